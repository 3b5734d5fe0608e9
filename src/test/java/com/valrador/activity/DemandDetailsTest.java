/*
 * Drives the demand details screen the way a user does. Each test publishes demands and logs users
 * in through TestUsers, then opens ActivityDemandDetailsActivity, either from a row of the
 * activity tab or from a hand-built intent. It taps the screen's controls and checks both the
 * labels and what the request service then reads back from the server. The static details and
 * bidders helpers return only once the loaded content shows, and bidders expects a demand that
 * already has exactly one bid.
 */
package com.valrador.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsBiddersActivity;
import com.valrador.activity.view.Actualize.ActivityDetailsMoreActivity;
import com.valrador.base.BaseAppction;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A demand's details: favourite, follow, more, bids, and the owner's choice of the winner. */
public class DemandDetailsTest extends AppTestCase {

    @Test
    public void demandDetailsFavouriteFollowAndMoreFromTheFoundRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The owner publishes and a second user logs in afterwards, so the user who favourites and
        // follows is not the publisher; the favourites read back later are this second user's.
        LoginUserBean owner = TestUsers.loggedIn(app, "13800009201");
        String orNo = TestUsers.demand(owner.getPthUserNo(), "年会需求", "2099-01-01", "广东省-深圳市-南山区", "公司年会");
        LoginUserBean me = TestUsers.loggedIn(app, "13800009202");
        HomeActivity home = FindTest.activityTab(app);
        RecyclerView list = home.findViewById(R.id.finddemand_Recy);
        // The tab must list exactly this one demand before row 0 is tapped, so the tap is known to
        // open it.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle(100);
        tap(list, 0);
        // The details screen is built from the intent the home screen started, so it gets whatever
        // extras the tapped row put there.
        ActivityDemandDetailsActivity d = Robolectric.buildActivity(ActivityDemandDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The publisher's name arrives with the loaded content, so the assertions below run only
        // after it shows.
        waitFor(() -> owner.getPthUserName().equals(text(d, R.id.demandDetails_CommpayName)));
        // Starting state for a user who is not the owner: not yet following (+关注), and a button
        // offering to bid (立即竞标).
        assertEquals("+关注", text(d, R.id.demandDetails_follow));
        assertEquals("年会需求", text(d, R.id.demandDetails_Title));
        assertEquals("立即竞标", text(d, R.id.demandDetails_SignUp));

        // The request service reads the server directly, so the test checks what the clicks stored
        // and not only what the screen shows.
        RequestService server = ToolsUtil.initData();
        d.findViewById(R.id.demandDetails_star).performClick();
        waitFor(() -> "已收藏".equals(text(d, R.id.demandDetails_star)));
        // Page 1 of this user's favourites starts with the demand; toggling the star back must
        // leave that page empty.
        assertEquals(orNo, server.list_active_coll(me.getPthUserNo(), "", 1).toBlocking().first().getData().get(0).getPthOrNo());
        d.findViewById(R.id.demandDetails_star).performClick();
        waitFor(() -> "收藏".equals(text(d, R.id.demandDetails_star)));
        assertEquals(0, server.list_active_coll(me.getPthUserNo(), "", 1).toBlocking().first().getData().size());

        // Following toggles between 已关注 and +关注 the same way, checked by label only.
        d.findViewById(R.id.demandDetails_follow).performClick();
        waitFor(() -> "已关注".equals(text(d, R.id.demandDetails_follow)));
        d.findViewById(R.id.demandDetails_follow).performClick();
        waitFor(() -> "+关注".equals(text(d, R.id.demandDetails_follow)));

        // More opens ActivityDetailsMoreActivity; the company name shown is 公司 followed by the
        // owner's user number, and the type is the one given at publishing.
        d.findViewById(R.id.demand_More).performClick();
        Intent more = shadowOf(d).getNextStartedActivity();
        ActivityDetailsMoreActivity m = Robolectric.buildActivity(ActivityDetailsMoreActivity.class, more).setup().get();
        assertEquals("公司" + owner.getPthUserNo(), text(m, R.id.demandcompanyName));
        assertEquals("公司年会", text(m, R.id.demandActivityType));
    }

    @Test
    public void onlyACertifiedSupplierBidsAndNeverOnItsOwnDemand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean owner = TestUsers.loggedIn(app, "13800009203");
        String orNo = TestUsers.demand(owner.getPthUserNo(), "发布会", "2099-01-01");
        // One intent opens every details screen in this test, carrying the order number and the
        // publisher's user number under these extra names.
        Intent open = new Intent().putExtra("pthOrNo", orNo).putExtra("pthUserNo", owner.getPthUserNo());
        // The owner bidding on its own demand is refused with a toast.
        ActivityDemandDetailsActivity own = details(open, owner);
        own.findViewById(R.id.demandDetails_SignUp).performClick();
        assertEquals("您不能竞标自己的需求", ShadowToast.getTextOfLatestToast());

        // After the second user logs in, a freshly built screen answers the same click
        // differently: an uncertified user is asked to certify first, and the bid section stays
        // hidden.
        LoginUserBean me = TestUsers.loggedIn(app, "13800009204");
        ActivityDemandDetailsActivity d = details(open, owner);
        d.findViewById(R.id.demandDetails_SignUp).performClick();
        assertEquals("请先认证供应商", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.findViewById(R.id.demand_details_Bidding).getVisibility());

        // certified as a supplier; HomeActivity refreshes the stored user at start
        TestUsers.certify(me.getPthUserNo(), "公关活动类");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting for level 3 makes sure the refreshed user is stored before screen d, built
        // earlier, is clicked again.
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhen() == 3);
        d.findViewById(R.id.demandDetails_SignUp).performClick();
        // One successful bid: the count reads (1), the button turns to 已报名 and the bid section
        // appears.
        waitFor(() -> "已竞标（1）".equals(text(d, R.id.demand_details_BiddingCount)));
        assertEquals("已报名", text(d, R.id.demandDetails_SignUp));
        assertEquals(View.VISIBLE, d.findViewById(R.id.demand_details_Bidding).getVisibility());
        RecyclerView bidders = d.findViewById(R.id.details_BiddingRecy);
        // The pause lets the bidder row attach, since getChildAt only returns rows that have
        // views.
        settle(100);
        assertEquals(me.getPthUserName(), text(bidders.getChildAt(0), R.id.bidders_CName));
        // A new screen for the same demand shows the bid already made as 已竞标.
        assertEquals("已竞标", text(details(open, owner), R.id.demandDetails_SignUp));
    }

    @Test
    public void theOwnerPicksTheWinnerAndABiddersRowOpensThatSupplier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean owner = TestUsers.loggedIn(app, "13800009205");
        String orNo = TestUsers.demand(owner.getPthUserNo(), "展会", "2099-01-01");
        LoginUserBean bidder = TestUsers.loggedIn(app, "13800009206");
        TestUsers.certify(bidder.getPthUserNo(), "公关活动类");
        // The bid is placed before any screen opens, so the bidders list holds one row from the
        // start.
        TestUsers.bid(orNo, bidder.getPthUserNo(), owner.getPthUserNo(), false);
        Intent open = new Intent().putExtra("pthOrNo", orNo).putExtra("pthUserNo", owner.getPthUserNo());

        // a bidder sees the list without the owner's choice
        ActivityDemandDetailsBiddersActivity seen = bidders(details(open, owner));
        // Here the stored current user is still the bidder, who logged in last, so the title's
        // right-hand action is blank.
        assertEquals("", text(seen, R.id.TitleRightView_right));

        // Making the owner the stored current user turns on the choose-winner action of a newly
        // built bidders screen.
        BaseAppction.loginUserBean = owner;
        ActivityDemandDetailsBiddersActivity b = bidders(details(open, owner));
        View choose = b.findViewById(R.id.TitleRightView_right);
        assertEquals("选择中标公司", text(b, R.id.TitleRightView_right));
        // The action works in two steps: the first click enters choosing mode and relabels it 确定,
        // the second confirms; confirming with no row checked only shows a toast.
        choose.performClick();
        assertEquals("确定", text(b, R.id.TitleRightView_right));
        choose.performClick();
        assertEquals("您还没有选择中标的公司，请先选择你需要中标的公司", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = b.findViewById(R.id.Bidders_Recy);
        // Checking the only bidder's box lets the next confirm succeed, after which the action
        // disappears.
        rows.getChildAt(0).findViewById(R.id.bidders_recy_item_cheked).performClick();
        choose.performClick();
        waitFor(() -> "设置竞标公司成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(b, R.id.TitleRightView_right));
        // On the server the chosen bid's state becomes "2".
        assertEquals("2", ToolsUtil.initData().list_cy(orNo, 1).toBlocking().first().getData().get(0).getPthState());

        // Tapping a bidder row outside its checkbox opens that supplier's homepage with the
        // bidder's user number.
        rows.getChildAt(0).findViewById(R.id.bidders_recy_item_Layout).performClick();
        Intent supplier = shadowOf(b).getNextStartedActivity();
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), supplier.getComponent().getClassName());
        assertEquals(bidder.getPthUserNo(), supplier.getStringExtra("pthUserNo"));
    }

    /** The details screen once the demand and its publisher's card have arrived. */
    static ActivityDemandDetailsActivity details(Intent open, LoginUserBean owner) throws Exception {
        ActivityDemandDetailsActivity d = Robolectric.buildActivity(ActivityDemandDetailsActivity.class, open).setup().get();
        // Both the title and the publisher's name must show; the second holds only when the user
        // passed in is the demand's publisher.
        waitFor(() -> text(d, R.id.demandDetails_Title).length() > 0 && owner.getPthUserName().equals(text(d, R.id.demandDetails_CommpayName)));
        return d;
    }

    /**
     * Opens the bidders list of a details screen whose demand has exactly one bid. It waits for
     * that (1) count before clicking the bid section, then waits for the one row on the new
     * screen.
     */
    static ActivityDemandDetailsBiddersActivity bidders(ActivityDemandDetailsActivity d) throws Exception {
        waitFor(() -> "已竞标（1）".equals(text(d, R.id.demand_details_BiddingCount)));
        d.findViewById(R.id.demand_details_Bidding).performClick();
        ActivityDemandDetailsBiddersActivity b = Robolectric.buildActivity(ActivityDemandDetailsBiddersActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView rows = b.findViewById(R.id.Bidders_Recy);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The pause after the row count lets the row view attach, since callers read it through
        // getChildAt.
        settle(100);
        return b;
    }
}
