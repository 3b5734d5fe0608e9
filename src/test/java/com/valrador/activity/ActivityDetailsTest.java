/*
 * Drives the activity details screen and the screens it opens as a user would, against the server
 * that AppTestCase resets before each test. Each test first calls music, which stores the
 * organiser and the event number in fields; details and the intents built in the tests read those
 * fields, so music must run before details. Sign-ups are made through TestUsers and checked
 * through the app's own list and order requests. The signUp helper walks both popups to reach the
 * pay screen, and the last test stops and restarts the server around a failed page load.
 */
package com.valrador.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsSingUpActivity;
import com.valrador.activity.view.Actualize.ActivityActivityUnderOrderActivity;
import com.valrador.activity.view.Actualize.order.ActivityOrderActivity;
import com.valrador.activity.view.Actualize.order.OrderPaySuccessActivity;
import com.valrador.bean.activity.order.OrderListBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.ToolsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An activity's details: favourite, follow, sign-ups, the ticket popup, the order and its payment. */
public class ActivityDetailsTest extends AppTestCase {
    /**
     * Set by music and read by details and the intents the tests build. It holds the publisher,
     * who is logged in before the signing-up user.
     */
    private LoginUserBean organiser;
    /**
     * Number of the event that music publishes, taken from the top of the server's list of the
     * organiser's releases.
     */
    private String eventNo;

    /** 音乐节 with a free ticket and a 50 yuan one; the user signing up is logged in last. */
    private LoginUserBean music(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // The organiser logs in first so that the event is published under their user number.
        organiser = TestUsers.loggedIn(app, phone);
        // The free ticket comes first and the 50 yuan one second, which is the row order the tests
        // pick by index, 0 and 1.
        eventNo = TestUsers.event(organiser.getPthUserNo(), "音乐节", "广东省-深圳市-南山区", "2",
                new PthTicketsBean("免费票", "0", 100), new PthTicketsBean("贵宾票", "50", 10));
        // This second login replaces BaseAppction.loginUserBean, so the signing-up user is the
        // current one. Its phone keeps the first ten digits and ends in 9, so 13800009300 gives
        // 13800009309.
        return TestUsers.loggedIn(app, phone.substring(0, 10) + "9");
    }

    /** The screen as a found row opens it. */
    private ActivityActivityDetailsActivity details() throws Exception {
        // The price extras give the lowest and highest ticket price; with 0.0 the price line reads
        // 0.0元起.
        Intent open = new Intent().putExtra("PthEventNo", eventNo).putExtra("pthUserNo", organiser.getPthUserNo())
                .putExtra("mintmonery", 0.0).putExtra("maxtmonery", 50.0);
        ActivityActivityDetailsActivity d = Robolectric.buildActivity(ActivityActivityDetailsActivity.class, open).setup().get();
        // The three texts stay empty until the loaded data is shown, so waiting on all of them
        // keeps the assertions from racing the requests.
        waitFor(() -> text(d, R.id.ActivityDetails_Title).length() > 0 && text(d, R.id.ActivityDetails_CommpayName).length() > 0
                && text(d, R.id.ActivityDetails_Number).length() > 0);
        return d;
    }

    @Test
    public void activityDetailsFavouriteFollowAndTheSignUpsShown() throws Exception {
        // This user is logged in before music, so it is not the current login, and its one free
        // sign-up gives the count of one checked below.
        LoginUserBean other = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "13800009310");
        LoginUserBean me = music("13800009300");
        TestUsers.join(other.getPthUserNo(), eventNo);
        ActivityActivityDetailsActivity d = details();
        assertEquals("音乐节", text(d, R.id.ActivityDetails_Title));
        assertEquals("0.0元起", text(d, R.id.ActivityDetails_Price));
        assertEquals("已报名(1)", text(d, R.id.ActivityDetails_BiddingCount));
        assertEquals("报名", text(d, R.id.ActivityDetails_SignUp));

        // The favourite toggles on each tap, and the server's favourite list for the current user
        // must then start with this event.
        d.findViewById(R.id.ActivityDetails_star).performClick();
        waitFor(() -> "已收藏".equals(text(d, R.id.ActivityDetails_star)));
        assertEquals(eventNo, ToolsUtil.initData().harvestList(me.getPthUserNo(), 1).toBlocking().first().getData().get(0).getPthEventNo());
        d.findViewById(R.id.ActivityDetails_star).performClick();
        waitFor(() -> "收藏".equals(text(d, R.id.ActivityDetails_star)));
        d.findViewById(R.id.ActivityDetails_follow).performClick();
        waitFor(() -> "已关注".equals(text(d, R.id.ActivityDetails_follow)));

        // Robolectric only records the started intent, so the sign-up list is built from it by
        // hand.
        d.findViewById(R.id.ActivityDetails_Bidding).performClick();
        ActivityActivityDetailsSingUpActivity people = Robolectric.buildActivity(ActivityActivityDetailsSingUpActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView rows = people.findViewById(R.id.singUpRecy);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("已参与(1)", text(people, R.id.TitleView_Name));
        // A short settle lets the list lay out its rows, so that getChildAt can find the first
        // one.
        settle(100);
        // The name is the one TestUsers.order sends with every order.
        assertEquals("李四", text(rows.getChildAt(0), R.id.singUpItemUserName));
    }

    @Test
    public void signUpChoosesTicketAndCountAndOrdersWhatTheTotalShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean me = music("13800009320");
        ActivityActivityDetailsActivity d = details();
        d.findViewById(R.id.ActivityDetails_SignUp).performClick();
        // This is the ticket popup's content view. The first row, the free ticket, starts chosen,
        // so the total is 0.00.
        View part = shadowOf(app).getLatestPopupWindow().getContentView();
        settle(100);
        assertEquals("合计 ￥0.00", text(part, R.id.partNum));
        ((RecyclerView) part.findViewById(R.id.partRecy)).getChildAt(1).findViewById(R.id.part_Layout).performClick();
        // Choosing the 50 yuan row gives one ticket, 1 × 50 = 50.00.
        assertEquals("合计 ￥50.00", text(part, R.id.partNum));
        part.findViewById(R.id.partincrease).performClick();
        assertEquals("2", text(part, R.id.partCount));
        // Two tickets at 50 give 100.00.
        assertEquals("合计 ￥100.00", text(part, R.id.partNum));
        // The first reduce brings the count to 1; the second is refused with a toast and the count
        // stays at 1.
        part.findViewById(R.id.partreduce).performClick();
        part.findViewById(R.id.partreduce).performClick();
        assertEquals("您的购买数量不能少于一张", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(part, R.id.partCount));
        // This goes back to two tickets, the choice the rest of the test relies on.
        part.findViewById(R.id.partincrease).performClick();
        // closed and opened again, the popup keeps the choice and its total
        part.findViewById(R.id.partColse).performClick();
        d.findViewById(R.id.ActivityDetails_SignUp).performClick();
        // The same view still shows 100.00, so reopening the popup reuses its content and keeps
        // both the choice and the total.
        assertEquals("合计 ￥100.00", text(part, R.id.partNum));

        part.findViewById(R.id.partNext).performClick();
        // The form popup follows the ticket popup and carries the same total.
        View form = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("合计 ￥100.00", text(form, R.id.setCountPrice));
        form.findViewById(R.id.setSubmit).performClick();
        // The name is checked before the phone.
        assertEquals("请填写您的名字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.setUserName)).setText("张三");
        ((EditText) form.findViewById(R.id.setUserPhone)).setText("1380000");
        form.findViewById(R.id.setSubmit).performClick();
        // A seven-digit phone fails the format check.
        assertEquals("您的手机格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.setUserPhone)).setText("13800009329");
        form.findViewById(R.id.setSubmit).performClick();
        // The order goes out as a request, so the pay screen is only started once its reply
        // arrives; peek leaves the intent in place for the next line.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        ActivityActivityUnderOrderActivity pay = Robolectric.buildActivity(ActivityActivityUnderOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("张三(13800009329)", text(pay, R.id.orderDetailsUser));
        assertEquals("贵宾票", text(pay, R.id.orderDetailsActivityPartName));
        // Two tickets at 50 yuan give the 100.00 total.
        assertEquals("共2张票  合计:  ￥100.00", text(pay, R.id.orderDetailsActivityPartTotal));
        assertEquals("马上支付", text(pay, R.id.orderDetailsActivityPaySumBtn));
        // The server's newest order for the current user must match what was sent: the ticket's
        // name and 2 × 50 = 100.0.
        OrderListBean sent = ToolsUtil.initData().OrderList(me.getPthUserNo(), "", 1).toBlocking().first().getData().get(0);
        assertEquals("贵宾票", sent.getPthTicketName());
        assertEquals(100.0, sent.getPthTotalPrice(), 0);
    }

    @Test
    public void aPaidOrderStaysUnpaidAndAFreeOneSignsUpThroughPayZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean me = music("13800009330");
        ActivityActivityDetailsActivity d = details();
        // One 50 yuan ticket, so a payment is needed.
        ActivityActivityUnderOrderActivity pay = signUp(d, 1);
        pay.findViewById(R.id.orderDetailsActivityPayWeixin).performClick();
        pay.findViewById(R.id.orderDetailsActivityPaySumBtn).performClick();
        // No payment result reaches the pay screen here. After a second it is still open, nothing
        // else has been started, and the server still lists the order as awaiting payment.
        settle(1000);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("待付款", ToolsUtil.initData().OrderList(me.getPthUserNo(), "", 1).toBlocking().first().getData().get(0).getPthStatus());

        // This signs up for the free ticket on the same details screen; its pay button reads as a
        // direct sign-up.
        ActivityActivityUnderOrderActivity free = signUp(d, 0);
        assertEquals("立即报名", text(free, R.id.orderDetailsActivityPaySumBtn));
        free.findViewById(R.id.orderDetailsActivityPaySumBtn).performClick();
        // Paying zero closes the pay screen with a success toast. The details count then shows
        // one, so the unpaid order is not counted as a sign-up.
        waitFor(free::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "已报名(1)".equals(text(d, R.id.ActivityDetails_BiddingCount)));
        assertEquals("已报名", text(d, R.id.ActivityDetails_SignUp));
        // Once the button shows the user has signed up, another tap is refused with a toast.
        d.findViewById(R.id.ActivityDetails_SignUp).performClick();
        assertEquals("您已经报名过了哦", ShadowToast.getTextOfLatestToast());
        // the favourite is untouched by the sign-up
        d.findViewById(R.id.ActivityDetails_star).performClick();
        waitFor(() -> "已收藏".equals(text(d, R.id.ActivityDetails_star)));
    }

    @Test
    public void thePaymentResultShowsThePaidTotalAndLeadsToTheOrders() throws Exception {
        music("13800009340");
        // One 50 yuan ticket, which the result screen shows as the paid amount.
        ActivityActivityUnderOrderActivity pay = signUp(details(), 1);
        // what the pay screen hands on once a payment is confirmed
        Intent paid = new Intent().putExtra("activityUnderOrderBean", (android.os.Parcelable) pay.getIntent().getParcelableExtra("ActivityUnderOrderBean"));
        // The bean is passed under a key with a lower-case first letter, the key the result screen
        // reads.
        OrderPaySuccessActivity result = Robolectric.buildActivity(OrderPaySuccessActivity.class, paid).setup().get();
        // 1 × 50 = 50.00.
        assertEquals("实付¥50.00", text(result, R.id.pay_Price));
        result.findViewById(R.id.pay_Order).performClick();
        // startedName skips intents that are only permission requests.
        assertEquals(ActivityOrderActivity.class.getName(), startedName(result));
        result.findViewById(R.id.pay_GoHome).performClick();
        assertEquals(HomeActivity.class.getName(), startedName(result));
    }

    @Test
    public void withoutTheServerTheDetailsWaitAndAFailedPageOfSignUpsComesOnTheNextPull() throws Exception {
        LoginUserBean me = music("13800009350");
        // Eleven sign-ups give a first load of ten rows and one row left for the next page.
        for (int i = 0; i < 11; i++) TestUsers.join(me.getPthUserNo(), eventNo);
        ActivityActivityDetailsSingUpActivity people = Robolectric.buildActivity(ActivityActivityDetailsSingUpActivity.class,
                new Intent().putExtra("PthEventNo", eventNo)).setup().get();
        RecyclerView rows = people.findViewById(R.id.singUpRecy);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // With the server stopped, the pull for the next page fails.
        StubServer.stop();
        try {
            // The list's parent is the refresh layout that loadMore pulls.
            loadMore((View) rows.getParent());
            settle(500);
            // the event and its publisher never arrive: the buttons wait for them
            ActivityActivityDetailsActivity d = Robolectric.buildActivity(ActivityActivityDetailsActivity.class, new Intent()
                    .putExtra("PthEventNo", eventNo).putExtra("pthUserNo", organiser.getPthUserNo())).setup().get();
            // None of these taps starts a screen before the sign-up list, which needs only the
            // event number from the intent.
            for (int id : new int[]{R.id.ActivityDetails_SignUp, R.id.ActivityDetails_follow, R.id.ActivityDetails_star}) {
                d.findViewById(id).performClick();
            }
            d.findViewById(R.id.ActivityDetails_Bidding).performClick();
            assertEquals(eventNo, shadowOf(d).getNextStartedActivity().getStringExtra("PthEventNo"));
        } finally {
            // The server is restarted in finally, so later tests have one even if an assertion
            // above fails.
            StubServer.start(StubServer.PORT);
        }
        // the restarted server is given the same sign-ups again
        me = music("13800009350");
        // These sign-ups are for the event number that music stored again.
        for (int i = 0; i < 11; i++) TestUsers.join(me.getPthUserNo(), eventNo);
        // The same list pulls again, and the page that failed is asked for again, bringing the
        // count from ten to eleven.
        loadMore((View) rows.getParent());
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }

    /** Signs up for one ticket of the given kind through the popups and opens the pay screen. */
    static ActivityActivityUnderOrderActivity signUp(ActivityActivityDetailsActivity d, int ticket) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the ticket popup; settle lets its rows lay out so that getChildAt finds the chosen
        // one, 0 for free and 1 for the 50 yuan ticket.
        d.findViewById(R.id.ActivityDetails_SignUp).performClick();
        View part = shadowOf(app).getLatestPopupWindow().getContentView();
        settle(100);
        ((RecyclerView) part.findViewById(R.id.partRecy)).getChildAt(ticket).findViewById(R.id.part_Layout).performClick();
        part.findViewById(R.id.partNext).performClick();
        View form = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.setUserName)).setText("张三");
        ((EditText) form.findViewById(R.id.setUserPhone)).setText("13800009399");
        // A name and an eleven-digit phone pass the form's checks, so submitting places the order.
        form.findViewById(R.id.setSubmit).performClick();
        // The pay screen is started only after the order's reply, and is then built from the
        // recorded intent.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ActivityActivityUnderOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
    }
}
