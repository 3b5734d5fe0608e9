/*
 * Robolectric tests of publishing an activity. They cover the whole form, from the home screen's
 * release popup to the activity list, the ticket type screens with their add, edit and delete
 * rules, and the date pickers' rules. Each input is driven as a user would drive it: taps, typed
 * text, picker choices, and results handed back with receiveResult on the intent the form started.
 * The result is then read back from the stub server. The ticket tests chain the price list screen
 * and its editor through the fee helper, which builds the editor from the started intent and
 * returns the editor's result to the list.
 */
package com.valrador.release;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.base.BaseAppction;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.release.view.Actualize.IssueActivityActivity;
import com.valrador.release.view.Actualize.IssueActivitysignPriceActivity;
import com.valrador.release.view.Actualize.IssueActivitysignPriceAddActivity;
import com.valrador.release.view.Actualize.IssueRichEitorActivity;
import com.valrador.tools.ToolsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IssueActivityActivityTest extends AppTestCase {

    @Test
    public void completedProfilePublishesAnActivitySeenInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean user = TestUsers.loggedIn(app, "13800001501");
        // the profile completed as CompanyPerfectinfoModel sends it; HomeActivity reloads the stored user
        assertEquals(1001, ToolsUtil.initData().editPersonal(user.getPthUserNo(), ToolsUtil.toRequestBudy(""), null, "示例文化传媒", "活动策划")
                .toBlocking().first().getStatus());
        // A new home screen is built after the profile edit, and the test waits until
        // BaseAppction.loginUserBean.isIstrue() holds before it opens the release popup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> BaseAppction.loginUserBean.isIstrue());
        home.findViewById(R.id.home_issue).performClick();
        // The popup's activity entry starts IssueActivityActivity, and the form is built from that
        // very intent.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.release_activity).performClick();
        Intent started = started(home);
        assertEquals(IssueActivityActivity.class.getName(), started.getComponent().getClassName());
        IssueActivityActivity form = Robolectric.buildActivity(IssueActivityActivity.class, started).setup().get();

        // the poster: the system picker's answer, as PictureSelector's stand-in asked for it
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permission is granted first, so the poster tap starts the content intent
        // directly.
        form.findViewById(R.id.issue_ActivityHaiBao).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("poster.jpg"))));
        type(form, R.id.issue_ActivityZhuti, "创业者夜谈");
        // On today's date no start passes both the picker's range and the start-not-before-today rule:
        // the dates are set as the picker sets them.
        ((RadioButton) form.findViewById(R.id.issue_ActivityStartTimeText)).setText("2025-12-20");
        ((RadioButton) form.findViewById(R.id.issue_ActivityEndTimeText)).setText("2025-12-21");
        // The class picker is empty until the classes arrive. Each try opens it, and an empty
        // picker is dismissed so the next try opens a fresh dialog.
        waitFor(() -> {                                  // the classes arrive from list_Class
            form.findViewById(R.id.issue_ActivityType).performClick();
            boolean loaded = inPicker(NumberPicker.class).get(0).getMaxValue() > 0;
            if (!loaded) ShadowDialog.getLatestDialog().dismiss();
            return loaded;
        });
        // Choice 2 of the picker is the class the server stores as "3", checked at the end.
        pick(2);                                         // 创业交流
        form.findViewById(R.id.issue_ActivityAddress).performClick();
        // Three indexes choose province, city and district in turn, and the server keeps the
        // joined text.
        pick(3, 0, 1);                                   // region.json: 浙江省-杭州市-西湖区
        type(form, R.id.issue_ActivityAddressDetails, "文三路 100 号");
        form.findViewById(R.id.issue_ActivityPrice).performClick();
        // The price screen's answer is handed back directly, with two ticket types in the
        // pthTicketsBeans extra. The list later shows the lower price of 99 and 299 as the
        // starting price.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("pthTicketsBeans",
                new ArrayList<>(Arrays.asList(new PthTicketsBean("早鸟票", "99", 50), new PthTicketsBean("VIP票", "299", 10)))));
        form.findViewById(R.id.issue_ActivityDetails).performClick();
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertEquals(IssueRichEitorActivity.class.getName(), editor.getComponent().getClassName());
        // The rich editor's HTML comes back in the Details extra and is stored unchanged.
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("Details", "<p>夜谈</p>"));
        type(form, R.id.issue_ActivityLianxiName, "李四");
        type(form, R.id.issue_ActivityLianxiPhone, "13800001501");

        form.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("活动发布成功,请耐心等待审核", ShadowToast.getTextOfLatestToast());

        // The find-activity button only exists once the activity tab has loaded, so the test waits
        // for it before the tap.
        home.findViewById(R.id.home_activity_radio).performClick();
        waitFor(() -> home.findViewById(R.id.activity_findactivity) != null);
        home.findViewById(R.id.activity_findactivity).performClick();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.findactivity_Recy)).getAdapter().getItemCount() == 1);
        settle(100);
        View row = ((RecyclerView) home.findViewById(R.id.findactivity_Recy)).getLayoutManager().findViewByPosition(0);
        assertEquals("创业者夜谈", text(row, R.id.findActivityTitle));
        assertEquals("活动时间:2025-12-20~2025-12-21", text(row, R.id.findActivityStartTime));
        assertEquals("99.0元起", text(row, R.id.findActivityPrice));

        // The event number comes from the user's first page of released events, where this event
        // is the only one.
        String eventNo = ToolsUtil.initData().ReleaseEventList(user.getPthUserNo(), 1).toBlocking().first().getData().get(0).getPthEventNo();
        MeActivityDetailsBean sent = ToolsUtil.initData().getPthIdEvent(eventNo, user.getPthUserNo()).toBlocking().first().getData();
        assertEquals("3", sent.getPth_class());
        assertEquals("浙江省-杭州市-西湖区", sent.getPth_addressdq());
        assertEquals("<p>夜谈</p>", sent.getPth_xq());
        assertEquals(2, sent.getPth_ticketno().size());
        // Only the presence of a stored poster URL is checked, not its value.
        assertTrue(sent.getPth_posters().length() > 0);
    }

    @Test
    public void ticketTypesAreAddedEditedAndDeletedButOneRemains() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.loggedIn(app, "13800001502");
        IssueActivityActivity form = Robolectric.buildActivity(IssueActivityActivity.class).setup().get();
        form.findViewById(R.id.issue_ActivityPrice).performClick();
        Intent toPrices = shadowOf(form).getNextStartedActivity();
        // The controller is kept so the list screen can be recreated in the middle of an edit.
        ActivityController<IssueActivitysignPriceActivity> screen = Robolectric.buildActivity(IssueActivitysignPriceActivity.class, toPrices).setup();
        IssueActivitysignPriceActivity prices = screen.get();
        RecyclerView rows = prices.findViewById(R.id.Registr_Recy);
        // The list starts with a single free default row.
        assertEquals("默认票种", text(rows.getChildAt(0), R.id.item_Name));
        assertEquals("免费", text(rows.getChildAt(0), R.id.item_Price));

        // add
        prices.findViewById(R.id.RegistrAtionFee_Add).performClick();
        fee(prices, null, "VIP票", "199", "20");
        assertEquals(2, rows.getAdapter().getItemCount());
        // edit the default row: the editor opens with its values; the list screen is recreated
        // (a rotation) meanwhile and keeps its rows
        rows.getChildAt(0).findViewById(R.id.item_Layout).performClick();
        // After recreation the list view is looked up again, because the old reference belongs to
        // the destroyed activity. The editor started before still answers to the new activity.
        prices = screen.recreate().get();
        rows = prices.findViewById(R.id.Registr_Recy);
        // The editor opens showing the default name, so the row's values were passed to it.
        fee(prices, "默认票种", "早鸟票", "59", "80");
        settle(50);
        assertEquals("早鸟票", text(rows.getChildAt(0), R.id.item_Name));
        assertEquals("59", text(rows.getChildAt(0), R.id.item_Price));
        // delete down to one
        rows.getChildAt(1).findViewById(R.id.item_clear).performClick();
        // After the first delete one row is left, and deleting that row is refused with a toast.
        settle(50);
        rows.getChildAt(0).findViewById(R.id.item_clear).performClick();
        assertEquals("票种不能少于一种", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        // The done button finishes the list, with the remaining ticket in its result intent.
        prices.findViewById(R.id.TitleRightView_right).performClick();
        assertTrue(prices.isFinishing());
        Intent back = shadowOf(prices).getResultIntent();
        ArrayList<PthTicketsBean> tickets = back.getParcelableArrayListExtra("pthTicketsBeans");
        assertEquals("早鸟票", tickets.get(0).getPthName());
        assertEquals(80, tickets.get(0).getPthSum());
        // The form gets the list's own result code and intent back, and marks the prices as set.
        shadowOf(form).receiveResult(toPrices, shadowOf(prices).getResultCode(), back);
        assertEquals("已设置", text(form, R.id.issue_ActivityPriceText));

        // the add screen wants a name and at least one seat
        prices.findViewById(R.id.RegistrAtionFee_Add).performClick();
        // The add screen is reached again from the finished list. Its checks run in order: the
        // name first, then a count of at least 1.
        IssueActivitysignPriceAddActivity add = Robolectric.buildActivity(IssueActivitysignPriceAddActivity.class, shadowOf(prices).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请输入票种名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.fee_Name, "学生票");
        type(add, R.id.fee_Count, "0");
        add.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请输入可购买数量,最小购买量为1", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void datesKeepToThePickersRangeStartNotBeforeTodayAndEndNotBeforeStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.loggedIn(app, "13800001503");
        IssueActivityActivity form = Robolectric.buildActivity(IssueActivityActivity.class).setup().get();
        // Both date fields are RadioButtons whose text holds either the chosen date or the unset
        // label.
        RadioButton start = form.findViewById(R.id.issue_ActivityStartTimeText);
        RadioButton end = form.findViewById(R.id.issue_ActivityEndTimeText);
        // the picker offers days up to 2025-12-31, all before today
        form.findViewById(R.id.issue_ActivityStartTime).performClick();
        // Confirming the picker's default start is refused, because it lies before today, and the
        // start stays unset.
        pick();
        assertEquals("您选择的时间不能小于今天哦", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置", start.getText().toString());

        // No pickable start passes both rules, so the start is set as text in the format the
        // picker writes.
        start.setText("2025-12-20");
        form.findViewById(R.id.issue_ActivityEndTime).performClick();
        // DatePicker months count from 0, so 11 is December. An end one day before the start is
        // refused.
        inPicker(DatePicker.class).get(0).updateDate(2025, 11, 19);
        pick();
        assertEquals("您选择的结束时间不能小于开始时间哦", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置", end.getText().toString());
        form.findViewById(R.id.issue_ActivityEndTime).performClick();
        // A date past the picker's range is clamped to its last day, which is what the end field
        // then shows.
        inPicker(DatePicker.class).get(0).updateDate(2026, 0, 31);
        pick();
        assertEquals("2025-12-31", end.getText().toString());

        // nothing is sent until every field is set, the poster first
        form.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请上传您的海报图", ShadowToast.getTextOfLatestToast());
    }

    /** Fills the ticket editor that the price screen just opened, taps 完成 and hands its answer back. */
    private static void fee(IssueActivitysignPriceActivity prices, String shownName,
                            String name, String price, String count) {
        // The next intent the price screen started, which must be the editor's. It is also the
        // request the result is matched to.
        Intent open = shadowOf(prices).getNextStartedActivity();
        IssueActivitysignPriceAddActivity add = Robolectric.buildActivity(IssueActivitysignPriceAddActivity.class, open).setup().get();
        // A null shownName skips the check, for adding a ticket, where no earlier name is
        // expected.
        if (shownName != null) {
            assertEquals(shownName, text(add, R.id.fee_Name));
        }
        type(add, R.id.fee_Name, name);
        type(add, R.id.fee_Price, price);
        type(add, R.id.fee_Count, count);
        add.findViewById(R.id.TitleRightView_right).performClick();
        // The editor's result code and intent are passed back as the editor set them, against the
        // intent that opened it.
        shadowOf(prices).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }
}
