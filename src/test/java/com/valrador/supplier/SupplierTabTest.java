/*
 * Robolectric tests of the home screen's supplier tab and of the supplier list for one type. Each
 * test seeds certified suppliers through TestUsers, builds the activity, and waits for its
 * RecyclerViews to fill from StubServer. It then drives load-more, row clicks and follow toggles,
 * and checks the started intents, the toasts and what the server now holds. openTab and
 * followButton hold the shared steps: the first returns the tab's view only once both supplier
 * lists have rows, the second reads a row's follow label after a short settle. count, waitFor,
 * settle, loadMore, tap, type and text are inherited from AppTestCase.
 */
package com.valrador.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.adapter.supplier.SupplierCompanyAdapter;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.supplier.view.Actualize.SupplierListActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.user.view.Actualize.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupplierTabTest extends AppTestCase {

    /**
     * Clicks the tab's radio button, then polls until the fragment tagged "supplier" exists and
     * both its company and recommended lists hold rows; the lists fill asynchronously, so
     * returning earlier would let the counts in the tests read zero.
     */
    private static View openTab(HomeActivity activity) throws Exception {
        activity.findViewById(R.id.home_supply_radio).performClick();
        waitFor(() -> {
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("supplier");
            return tab != null && count(tab.getView(), R.id.supplier_companyRecy) > 0 && count(tab.getView(), R.id.supplier_QualityRecy) > 0;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("supplier").getView();
    }

    /**
     * Narrows the inherited single-view count to the child with the given id inside the tab's
     * view.
     */
    private static int count(View tab, int id) {
        return count(tab.findViewById(id));
    }

    /** Registered users, certified as suppliers of 媒体代理类, with the phones that follow the prefix. */
    private static void suppliers(String prefix, int n) {
        // The phone is the prefix plus a zero-padded four-digit index, e.g. prefix "0109000" and k
        // = 7 give "01090000007"; the tests in this file use different prefixes, so their users
        // get different numbers.
        for (int k = 0; k < n; k++) {
            TestUsers.certify(TestUsers.registered(String.format("%s%04d", prefix, k)).getPthUserNo(), "媒体代理类");
        }
    }

    private static TextView followButton(View tab, int row) throws Exception {
        RecyclerView quality = tab.findViewById(R.id.supplier_QualityRecy);
        // Lets the list lay out again after a click, so findViewByPosition returns the row as it
        // is now and its label shows the current follow state.
        settle(100);
        return quality.getLayoutManager().findViewByPosition(row).findViewById(R.id.quality_guanzu);
    }

    @Test
    public void supplierTabListsTypesRecommendedAndAllSuppliersToTheEnd() throws Exception {
        suppliers("0109000", 9);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = openTab(activity);
        // Five type entries, and ten rows in each supplier list on the first page.
        assertEquals(5, count(tab, R.id.supplier_TypeRecy));
        assertEquals(10, count(tab, R.id.supplier_QualityRecy));
        assertEquals(10, count(tab, R.id.supplier_companyRecy));

        View more = tab.findViewById(R.id.smartRefreshLayout);
        loadMore(more);
        // The first load-more appends exactly one row, giving 11.
        waitFor(() -> count(tab, R.id.supplier_companyRecy) == 11);
        loadMore(more);
        // The second load-more should change nothing, so there is no condition to poll for; a
        // fixed settle followed by the count checks that no rows were added.
        settle(500);
        assertEquals(11, count(tab, R.id.supplier_companyRecy));
        // A type opens the suppliers of that type, a row the supplier's page.
        RecyclerView types = tab.findViewById(R.id.supplier_TypeRecy);
        // The first type row opens SupplierListActivity with "公关活动类" as the pthComType extra.
        types.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("公关活动类", started.getStringExtra("pthComType"));
        RecyclerView all = tab.findViewById(R.id.supplier_companyRecy);
        // Tapping row 0 must pass that row's pthUserNo, as read from the adapter's own list.
        tap(all, 0);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((SupplierCompanyAdapter) all.getAdapter()).getSupplierBeans().get(0).getPthUserNo(), started.getStringExtra("pthUserNo"));

        // Following needs a login.
        followButton(tab, 0).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(activity));
    }

    @Test
    public void followAndUnfollowARecommendedSupplier() throws Exception {
        suppliers("0109100", 9);
        // The logged-in user's number is kept to ask the server for that user's follow list after
        // each toggle.
        String me = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "01391000001").getPthUserNo();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The user picked a city (HomeLocationActivity posts it).
        EventBus.getDefault().postSticky(new EventHomeBean("上海", false));
        View tab = openTab(activity);
        assertEquals("上海", text(tab, R.id.home_city));
        // The chosen city is both shown in the tab and saved to shared preferences.
        assertEquals("上海", SharedpreferencesUtil.getlastCity(activity));

        View more = tab.findViewById(R.id.smartRefreshLayout);
        loadMore(more);
        waitFor(() -> count(tab, R.id.supplier_companyRecy) == 11);

        followButton(tab, 0).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已关注".equals(followButton(tab, 0).getText().toString()));
        // The server's first page of follows for this user now holds exactly the one supplier just
        // followed.
        List<SupplierBean> followed = ToolsUtil.initData().list_user_guanzhu(me, 1).toBlocking().first().getData();
        assertEquals(1, followed.size());

        // A second click on the same row reverses the follow; the label goes back to "+关注" and the
        // server's list is empty again.
        followButton(tab, 0).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "+关注".equals(followButton(tab, 0).getText().toString()));
        assertEquals(0, ToolsUtil.initData().list_user_guanzhu(me, 1).toBlocking().first().getData().size());

        // The next load-more after a follow asks for the page after the last one shown.
        loadMore(more);
        settle(800);
        // The count stays 11, so the load-more after the toggles appended no rows already shown.
        assertEquals(11, count(tab, R.id.supplier_companyRecy));
    }

    @Test
    public void suppliersOfOneTypePageToTheEnd() throws Exception {
        // Eleven suppliers of this type, one more than the first page of ten.
        suppliers("0109200", 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierListActivity.class).putExtra("pthComType", "媒体代理类");
        SupplierListActivity activity = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.supplier_ListRecy);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("媒体代理类", text(activity, R.id.TitleView_Name));
        View more = activity.findViewById(R.id.smartRefreshLayout);
        // page 2 fails without the server: the list stays, and page 2 is asked for again
        StubServer.stop();
        try {
            loadMore(more);
            // Polls for a TextView in the refresh footer showing "加载完成", the sign that the failed
            // load has ended.
            waitFor(() -> !views(more, TextView.class, "加载完成").isEmpty());
        } finally {
            StubServer.start(StubServer.PORT);
        }
        // After the failure the list stays visible and keeps its ten rows.
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        // The same eleven phones are seeded again before page 2 is asked for a second time.
        suppliers("0109200", 11);
        loadMore(more);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Past the last row, the next load-more adds nothing and shows "暂无更多数据".
        loadMore(more);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());
        // Every row returned has the requested pthComType.
        for (SupplierBean supplier : ((SupplierCompanyAdapter) list.getAdapter()).getSupplierBeans()) {
            assertEquals("媒体代理类", supplier.getPthComType());
        }
        // Row 10 is the one that came from page 2; its pthUserNo must be the one sent to the
        // supplier's page.
        tap(list, 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((SupplierCompanyAdapter) list.getAdapter()).getSupplierBeans().get(10).getPthUserNo(), started.getStringExtra("pthUserNo"));

        // A type without suppliers shows the empty view.
        intent.putExtra("pthComType", "演绎经纪类");
        SupplierListActivity empty = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().get();
        waitFor(() -> empty.findViewById(R.id.notData).getVisibility() == View.VISIBLE);
        // When the list is empty, the refresh layout is hidden and the notData view is shown.
        assertEquals(View.GONE, empty.findViewById(R.id.smartRefreshLayout).getVisibility());
    }
}
