/*
 * Drives publishing a demand through the app's screens under Robolectric, then checks where the
 * demand shows up. The first test certifies a logged-in client and opens the issue popup on
 * HomeActivity. It fills IssueDemandActivity from the intent home started, takes detail HTML back
 * from IssueRichEitorActivity as an activity result, and sends. It then finds the demand in the
 * activity tab's list, the user's releases, a title search and load_active's record. The demand
 * number read from the releases list feeds that last query, so the steps run in this order. The
 * second test checks that sending stops at the first invalid field.
 */
package com.valrador.release;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.base.BaseAppction;
import com.valrador.adapter.me.MeMyReleaseDemandListAdapter;
import com.valrador.bean.activity.DemandDetailsBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.home.view.Actualize.HomeSearchActivity;
import com.valrador.me.view.Actualize.MeMyReleaseActivity;
import com.valrador.release.view.Actualize.IssueDemandActivity;
import com.valrador.release.view.Actualize.IssueRichEitorActivity;
import com.valrador.tools.ToolsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IssueDemandActivityTest extends AppTestCase {

    @Test
    public void certifiedClientPublishesADemandSeenInListsMyReleasesAndSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean user = TestUsers.loggedIn(app, "13800001401");
        // Certification is applied outside the app, which is why the wait below is needed before
        // the home screen's user shows the change.
        TestUsers.certify(user.getPthUserNo(), null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhenJia() == 3);   // HomeActivity reloads the stored user
        home.findViewById(R.id.home_issue).performClick();
        // The release_demand entry lives in the popup the issue button just showed; tapping it
        // must both dismiss that popup and start the form.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.release_demand).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        Intent started = started(home);
        assertEquals(IssueDemandActivity.class.getName(), started.getComponent().getClassName());
        // Building the form from the intent home started, not a bare one, carries over whatever
        // extras home attached.
        IssueDemandActivity form = Robolectric.buildActivity(IssueDemandActivity.class, started).setup().get();

        type(form, R.id.companycontactName, "王经理");
        type(form, R.id.companycontactPhone, "13800001401");
        type(form, R.id.companyEmail, "wang@example.com");
        type(form, R.id.companyTitle, "年会场地征集");
        form.findViewById(R.id.companyAddressLay).performClick();
        pick(2, 1, 2);                                   // region.json: 广东省-深圳市-南山区
        form.findViewById(R.id.companyStartTimeLay).performClick();
        pick();
        form.findViewById(R.id.companyLongLay).performClick();
        pick(1);                                         // 1天
        form.findViewById(R.id.companyActivityTypeLay).performClick();
        pick(0);                                         // 公司年会
        form.findViewById(R.id.companyYusuanLay).performClick();
        pick(2);                                         // 10万-30万
        form.findViewById(R.id.companyPersonNumber).performClick();
        pick(1);                                         // 100-300人
        // Rows are addressed by child index, so positions 0, 2 and 5 must be laid out after setup.
        // Toggling position 5 twice lets the final assertions prove that an unchecked service is
        // left out of pthDemandXq.
        RecyclerView services = form.findViewById(R.id.iissueTypeLxRecy);
        services.getChildAt(0).performClick();           // 会场
        services.getChildAt(2).performClick();           // 用餐
        services.getChildAt(5).performClick();           // 主持人, checked and unchecked again
        services.getChildAt(5).performClick();
        form.findViewById(R.id.companyActivityDetailsLayout).performClick();
        // getNextStartedActivity consumes the editor's intent; giving that same intent to
        // receiveResult delivers the result to the form under the request code it used.
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertEquals(IssueRichEitorActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("Details", "<b>三百人年会</b>"));
        assertEquals("已编辑", text(form, R.id.companyActivityDetailsRadio));

        form.findViewById(R.id.TitleRightView_right).performClick();
        // Sending is asynchronous and the form finishing marks success, so the toast is read only
        // after that.
        waitFor(form::isFinishing);
        assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());

        // the activity tab's demand list
        home.findViewById(R.id.home_activity_radio).performClick();
        // The list view exists only once the tab's content is inflated, hence the null check
        // before the cast.
        waitFor(() -> home.findViewById(R.id.finddemand_Recy) != null
                && ((RecyclerView) home.findViewById(R.id.finddemand_Recy)).getAdapter().getItemCount() == 1);
        // Lets the RecyclerView lay out its rows, since findViewByPosition returns null for a
        // position with no laid-out view.
        settle(100);
        View row = ((RecyclerView) home.findViewById(R.id.finddemand_Recy)).getLayoutManager().findViewByPosition(0);
        assertTrue(text(row, R.id.home_demand_person).contains("100-300人"));
        assertTrue(text(row, R.id.home_demand_budget).contains("10万-30万"));

        // 我发布的
        RecyclerView released = page(Robolectric.buildActivity(MeMyReleaseActivity.class).setup().get(), R.id.me_my_Viewpager, 0).findViewById(R.id.me_myBiddingRecy);
        waitFor(() -> released.getAdapter().getItemCount() == 1);

        // search by words of the title
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.searcheEditKey);
        // 年会场地 is only part of the title 年会场地征集, so a hit shows search matches words within a
        // title.
        key.setText("年会场地");
        // IME_ACTION_SEARCH plays the keyboard's search key, which is what starts the search.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.searchResultRecy)).getAdapter().getItemCount() == 1);

        // the demand as the details screen receives it
        String orNo = ((MeMyReleaseDemandListAdapter) released.getAdapter()).getDemandBeans().get(0).getPthOrNo();
        // Asks RequestService for the demand by its number and the owner's number, blocking on the
        // observable's first emission, so the values below are the fields the service returns.
        DemandDetailsBean sent = ToolsUtil.initData().load_active(orNo, user.getPthUserNo()).toBlocking().first().getData();
        assertEquals("广东省-深圳市-南山区", sent.getPthCitity());
        assertEquals("公司年会", sent.getPthTypeLx());
        assertEquals("<b>三百人年会</b>", sent.getPthText());
        assertTrue(sent.getPthDemandXq().contains("会场") && sent.getPthDemandXq().contains("用餐"));
        assertFalse(sent.getPthDemandXq().contains("主持人"));
    }

    /**
     * The send button validates in order: contact name, then phone format, then activity location.
     */
    @Test
    public void theFormStopsAtTheFirstMissingOrWrongField() throws Exception {
        TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "13800001402");
        IssueDemandActivity form = Robolectric.buildActivity(IssueDemandActivity.class).setup().get();
        View send = form.findViewById(R.id.TitleRightView_right);
        // With every field empty, the contact name is checked first, so its toast comes first.
        send.performClick();
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.companycontactName, "王经理");
        // 12345 is too short to pass the phone format check.
        type(form, R.id.companycontactPhone, "12345");
        send.performClick();
        assertEquals("您输入的号码格式有误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.companycontactPhone, "13800001402");
        type(form, R.id.companyEmail, "wang@example.com");
        // Everything through the title is now valid and no location is picked, so the location
        // check fails next.
        type(form, R.id.companyTitle, "年会");
        send.performClick();
        assertEquals("活动地点不能为空", ShadowToast.getTextOfLatestToast());
        // Waits out delayed work to show that a refused send neither publishes nor closes the
        // form.
        settle(200);
        assertFalse(form.isFinishing());
    }
}
