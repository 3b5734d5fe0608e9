package com.valrador.supplier;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.adapter.me.MeFollowSupplierCompanyAdapter;
import com.valrador.me.view.Actualize.MeFollowSupplierActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FollowedSuppliersTest extends AppTestCase {

    /** The "删除" item of the open swipe menu in this row. */
    private static View deleteItem(View view) {
        if (view instanceof TextView && "删除".contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = deleteItem(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followedSuppliersOpenAndUnfollowBySwipe() throws Exception {
        String me = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "01393000001").getPthUserNo();
        RequestService requestService = ToolsUtil.initData();
        requestService.add_GuanZhu("S1", me).toBlocking().first();
        requestService.add_GuanZhu("S2", me).toBlocking().first();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_me_radio).performClick();
        waitFor(() -> home.findViewById(R.id.me_guanzu) != null);
        home.findViewById(R.id.me_guanzu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MeFollowSupplierActivity.class.getName(), intent.getComponent().getClassName());
        MeFollowSupplierActivity activity = Robolectric.buildActivity(MeFollowSupplierActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.meFollowSupplierRecy);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        MeFollowSupplierCompanyAdapter adapter = (MeFollowSupplierCompanyAdapter) ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter();
        assertEquals("S2", adapter.getSupplierBeans().get(0).getPthUserNo());

        Suppliers.tap(list, 1);
        settle(100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S1", started.getStringExtra("pthUserNo"));

        Suppliers.swipeLeft(list, 0);
        deleteItem(list.getLayoutManager().findViewByPosition(0)).performClick();
        waitFor(() -> "关注取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("S1", adapter.getSupplierBeans().get(0).getPthUserNo());
        assertEquals(1, requestService.list_user_guanzhu(me, 1).toBlocking().first().getData().size());

        ShadowToast.reset();
        Suppliers.swipeLeft(list, 0);
        deleteItem(list.getLayoutManager().findViewByPosition(0)).performClick();
        waitFor(() -> "关注取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notData).getVisibility());
        assertEquals(0, requestService.list_user_guanzhu(me, 1).toBlocking().first().getData().size());
    }
}
