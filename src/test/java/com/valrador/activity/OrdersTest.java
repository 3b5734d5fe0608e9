/*
 * Checks the order list screen and order details against orders seeded by orders(). That method
 * fills the fields paid, free and done, which the tests then look for. Each test opens
 * ActivityOrderActivity through a me-tab shortcut with fromMeTab and reads a page's rows through
 * page, rows and orderNos. It opens an order's details with open, which taps the row and builds
 * the screen that row started. Pages list their orders newest first, so expected lists run against
 * creation order.
 */
package com.valrador.activity;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.order.ActivityOrderActivity;
import com.valrador.activity.view.Actualize.order.ActivityOrderDetailsActivity;
import com.valrador.adapter.activity.ActivityOrderAllAdapter;
import com.valrador.bean.activity.order.OrderListBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.ToolsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My activity orders in five tabs, from the me tab, and an order's details. */
public class OrdersTest extends AppTestCase {
    /**
     * These hold the order numbers from the latest orders() call, which each test makes first.
     */
    private String paid, free, done;

    /** Three orders of one user: 3 paid tickets and 1 free ticket pending, 1 free ticket signed up. */
    private void orders(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean organiser = TestUsers.loggedIn(app, phone);
        // The organiser publishes an event with a free ticket and one at 19.9.
        String event = TestUsers.event(organiser.getPthUserNo(), "讲座", "北京市-北京市-东城区", "1",
                new PthTicketsBean("免费票", "0", 100), new PthTicketsBean("贵宾票", "19.9", 10));
        List<String> tickets = TestUsers.tickets(event);
        // The buyer's phone keeps the organiser's first ten digits and ends in 9, so it differs
        // from the organiser's, since every phone given here ends in 0.
        LoginUserBean me = TestUsers.loggedIn(app, phone.substring(0, 10) + "9");
        // Ticket 1 is the 19.9 one and ticket 0 the free one, as the 59.7 total for three of
        // ticket 1 confirms.
        paid = TestUsers.order(me.getPthUserNo(), event, tickets.get(1), 3);
        free = TestUsers.order(me.getPthUserNo(), event, tickets.get(0), 1);
        done = TestUsers.order(me.getPthUserNo(), event, tickets.get(0), 1);
        // Paying done at zero moves it out of the unpaid list, while the other two stay unpaid.
        ToolsUtil.initData().payZero(done).toBlocking().first();
    }

    /** The order screen as the me tab's shortcut opens it. */
    private ActivityOrderActivity fromMeTab(int shortcut) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_me_radio).performClick();
        // The shortcut view exists only once the me tab is shown, hence the wait before clicking
        // it.
        waitFor(() -> home.findViewById(shortcut) != null);
        home.findViewById(shortcut).performClick();
        ActivityOrderActivity screen = Robolectric.buildActivity(ActivityOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabLayout tabs = screen.findViewById(R.id.orderAll_Tablayout);
        // The selected tab's title must equal the shortcut's own label, which shows the screen
        // opened on the tab asked for.
        assertEquals(text(home, shortcut), String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        return screen;
    }

    @Test
    public void eachTabListsItsStatusStartingWithTheOneAsked() throws Exception {
        orders("13800009400");
        ActivityOrderActivity screen = fromMeTab(R.id.me_nopay);
        TabLayout tabs = screen.findViewById(R.id.orderAll_Tablayout);
        ViewPager pager = screen.findViewById(R.id.orderAll_ViewPager);
        // The unpaid shortcut opens index 1 in both the pager and the tabs.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Page 1 lists the two unpaid orders, and free comes first because it was created after
        // paid.
        waitFor(() -> orderNos(screen, 1).equals(Arrays.asList(free, paid)));

        tabs.getTabAt(0).select();
        // Tab 0 lists all three, newest first.
        waitFor(() -> orderNos(screen, 0).equals(Arrays.asList(done, free, paid)));
        // Moving the pager moves the tab selection too, and page 2 holds only the order paid at
        // zero.
        pager.setCurrentItem(2);                       // a swipe
        assertEquals(2, tabs.getSelectedTabPosition());
        waitFor(() -> orderNos(screen, 2).equals(Collections.singletonList(done)));
        tabs.getTabAt(4).select();
        // Page 4 holds none of these orders and shows its placeholder, and page 1 is unchanged
        // after the other pages loaded.
        waitFor(() -> page(screen, 4).findViewById(R.id.notData).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(free, paid), orderNos(screen, 1));
        // Each remaining shortcut opens the screen on its own tab, as fromMeTab checks.
        for (int shortcut : new int[]{R.id.me_noAvailable, R.id.me_refund, R.id.me_complete}) {
            fromMeTab(shortcut);
        }
    }

    @Test
    public void orderDetailsPayFreeRefuseRefundAndDeleteWithConfirmation() throws Exception {
        orders("13800009410");
        ActivityOrderActivity screen = fromMeTab(R.id.me_nopay);
        waitFor(() -> orderNos(screen, 1).size() == 2);

        // the free pending order signs up, and each page keeps its own status
        ActivityOrderDetailsActivity details = open(screen, 1, free);
        // A free unpaid order offers sign-up (马上报名) instead of payment; the click finishes the
        // details screen with 报名成功.
        assertEquals("马上报名", text(details, R.id.details_orderPay));
        details.findViewById(R.id.details_orderPay).performClick();
        waitFor(details::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The list behind it updates: free leaves page 1 and joins page 2 after done, which was
        // created later.
        waitFor(() -> orderNos(screen, 1).equals(Collections.singletonList(paid)));
        screen.<TabLayout>findViewById(R.id.orderAll_Tablayout).getTabAt(2).select();
        waitFor(() -> orderNos(screen, 2).equals(Arrays.asList(done, free)));
        // Page 3 stays empty; orderNos gives an empty list even before a page exists.
        assertEquals(Collections.emptyList(), orderNos(screen, 3));

        // a signed-up free order cannot be refunded
        ActivityOrderDetailsActivity signedUp = open(screen, 2, free);
        // The button now reads 退款, but a free order answers with a toast saying it cannot be
        // refunded.
        assertEquals("退款", text(signedUp, R.id.details_orderPay));
        signedUp.findViewById(R.id.details_orderPay).performClick();
        assertEquals("该活动为免费任务，无法进行退款", ShadowToast.getTextOfLatestToast());

        // the paid one stays unpaid, then is deleted once confirmed
        screen.<TabLayout>findViewById(R.id.orderAll_Tablayout).getTabAt(1).select();
        ActivityOrderDetailsActivity pending = open(screen, 1, paid);
        assertEquals("付款", text(pending, R.id.details_orderPay));
        // Three tickets at 19.9 make 59.7, shown after the ticket count.
        assertEquals("共3张票   合计：￥59.7", text(pending, R.id.details_orderTotalPrice));
        // Choosing WeChat and pressing pay still leaves the screen open after a one-second pause.
        pending.findViewById(R.id.orderDetailsActivityPayWeixin).performClick();
        pending.findViewById(R.id.details_orderPay).performClick();
        settle(1000);
        assertFalse(pending.isFinishing());
        // Delete asks for confirmation: the dialog's left button cancels and keeps the screen,
        // while the right one deletes, finishes it and shows 订单删除成功.
        pending.findViewById(R.id.details_orderDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Left).performClick();
        settle(300);
        assertFalse(pending.isFinishing());
        pending.findViewById(R.id.details_orderDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Right).performClick();
        waitFor(pending::isFinishing);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        // With paid gone, page 1 shows its placeholder and page 2 keeps its two orders.
        waitFor(() -> page(screen, 1).findViewById(R.id.notData).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(done, free), orderNos(screen, 2));
    }

    @Test
    public void anOrderWhoseDetailsFailStillSendsItsDelete() throws Exception {
        orders("13800009420");
        ToolsUtil.initData().delOrder(paid).toBlocking().first();      // deleted on another device
        // The screen is opened directly with the extras the list would pass: the order number and
        // the status text under both orderStauts and orderType.
        ActivityOrderDetailsActivity d = Robolectric.buildActivity(ActivityOrderDetailsActivity.class, new Intent()
                .putExtra("orderno", paid).putExtra("orderStauts", "待付款").putExtra("orderType", "待付款")).setup().get();
        // Loading the deleted order fails with 订单不存在, and the screen stays open.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts means the next wait can only be met by a toast from the delete, not
        // by the one from loading.
        ShadowToast.reset();
        // The confirmed delete is still sent, the server answers with the same 订单不存在, and the
        // screen does not finish.
        d.findViewById(R.id.details_orderDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Right).performClick();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
    }

    static View page(ActivityOrderActivity screen, int index) {
        // Delegates to the shared page helper with this screen's ViewPager.
        return page(screen, R.id.orderAll_ViewPager, index);
    }

    static ActivityOrderAllAdapter rows(ActivityOrderActivity screen, int index) {
        View page = page(screen, index);
        // Returns null while the page or its list does not exist yet, so orderNos can be polled
        // inside waitFor.
        RecyclerView list = page == null ? null : page.findViewById(R.id.allorderRecy);
        return list == null ? null : (ActivityOrderAllAdapter) list.getAdapter();
    }

    /** The order numbers a page lists. */
    static List<String> orderNos(ActivityOrderActivity screen, int index) {
        List<String> out = new ArrayList<>();
        ActivityOrderAllAdapter rows = rows(screen, index);
        if (rows != null) {
            for (OrderListBean b : rows.getOrderListBeans()) out.add(b.getPthOrderNo());
        }
        return out;
    }

    /** Taps the order's row on the page and opens the details screen it starts. */
    static ActivityOrderDetailsActivity open(ActivityOrderActivity screen, int index, String orderNo) throws Exception {
        RecyclerView list = page(screen, index).findViewById(R.id.allorderRecy);
        // The position comes from the page's current order numbers, so the page must already have
        // loaded.
        int position = orderNos(screen, index).indexOf(orderNo);
        tap(list, position);
        Intent started = shadowOf(screen).getNextStartedActivity();
        ActivityOrderDetailsActivity details = Robolectric.buildActivity(ActivityOrderDetailsActivity.class, started).setup().get();
        // Returns only once the details show this order's number.
        waitFor(() -> text(details, R.id.details_orderNo).contains(orderNo));
        return details;
    }
}
