/*
 * Tests SupplierpersonalhomepageActivity against server data. Reviews are made through real
 * demand, bid and evaluate calls, then the page is opened by supplier number and checked: title,
 * banner, intro, cases, review order, the end of load-more, a case tap and the message popup. The
 * second test covers three cases: a logged-out visitor sent to LoginActivity, a number with no
 * user whose sections hide and whose message is refused, and the title on one's own page. open
 * builds the activity from an Intent carrying pthUserNo. leaveMessage drives the comment popup and
 * returns it so its dismissal can be checked.
 */
package com.valrador.supplier;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.adapter.supplier.SupplierPersonalCommentAdapter;
import com.valrador.bean.me.SupplierPersonlCommentBean;
import com.valrador.bean.supplier.SupplierDetailsCommentBean;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.home.view.Actualize.TuijianCaseDetailsActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.user.view.Actualize.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SupplierHomePageTest extends AppTestCase {

    /**
     * Opens the page for a supplier number passed as the pthUserNo extra.
     */
    private static SupplierpersonalhomepageActivity open(String pthUserNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierpersonalhomepageActivity.class).putExtra("pthUserNo", pthUserNo);
        return Robolectric.buildActivity(SupplierpersonalhomepageActivity.class, intent).setup().get();
    }

    /** The owner of a demand that the supplier won rates the supplier, as MeIssueScoreActivity sends it. */
    private static void review(String ownerPhone, String supplierNo, int stars, String text) {
        // Each call leaves the owner logged in, so the visitor has to log in after all reviews are
        // made.
        String owner = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), ownerPhone).getPthUserNo();
        String orNo = TestUsers.demand(owner, text, "2099-01-01");
        TestUsers.bid(orNo, supplierNo, owner, true);
        // The star count goes to addEvaluate as a string.
        ToolsUtil.initData().addEvaluate(owner, orNo, text, "" + stars).toBlocking().first();
    }

    /**
     * Returns the popup even when the send is refused, so the caller can later check whether it
     * was dismissed.
     */
    private static PopupWindow leaveMessage(SupplierpersonalhomepageActivity activity, String message) {
        activity.findViewById(R.id.supplier_homepageComment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.reply_edit)).setText(message);
        popup.getContentView().findViewById(R.id.reply_Send).performClick();
        return popup;
    }

    @Test
    public void supplierPageShowsBannerIntroCasesAndRatedReviewsAndTakesAMessage() throws Exception {
        review("01392000001", "S1", 4, "执行专业");
        review("01392000002", "S1", 2, "沟通一般");
        String me = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "01392000003").getPthUserNo();
        SupplierpersonalhomepageActivity activity = open("S1");
        // Page data loads asynchronously; the count label reaching 评价(2) shows both reviews
        // arrived.
        waitFor(() -> "评价(2)".equals(text(activity, R.id.supplier_CommentCount)));
        assertEquals("他的主页", text(activity, R.id.TitleView_Name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        waitFor(() -> "十年大型活动执行经验".equals(text(activity, R.id.personal_jianjie)));
        RecyclerView cases = activity.findViewById(R.id.personal_homepageCaseRecy);
        assertEquals(2, cases.getAdapter().getItemCount());
        List<SupplierDetailsCommentBean> reviews = ((SupplierPersonalCommentAdapter) ((RecyclerView) activity.findViewById(R.id.personal_CommentRecy)).getAdapter()).getSupplierDetailsCommentBeans();
        assertEquals(2, reviews.size());
        // The later review, with 2 stars, comes first and the 4-star one follows.
        assertEquals("沟通一般", reviews.get(0).getPthContent());
        assertEquals(2, reviews.get(0).getPthLevel());
        assertEquals(4, reviews.get(1).getPthLevel());

        // The reviews end after the first page.
        loadMore(activity.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, reviews.size());

        tap(cases, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TuijianCaseDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The tapped case travels as the parcelable anlisBean extra.
        assertEquals("科技公司年会", started.<SupplierPersonalBean.AnlisBean>getParcelableExtra("anlisBean").getPthAnliName());

        // An empty message is refused with a toast; the popup from this attempt is kept to check
        // that it closes after a successful send.
        PopupWindow popup = leaveMessage(activity, "");
        assertEquals("不能评论空白消息", ShadowToast.getTextOfLatestToast());
        leaveMessage(activity, "想咨询年会报价");
        waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup.isShowing());
        // Reading back from the server shows one message stored under S1, with the logged-in
        // visitor as sender.
        List<SupplierPersonlCommentBean> messages = ToolsUtil.initData().list_comment("S1", 1).toBlocking().first().getData();
        assertEquals(1, messages.size());
        assertEquals("想咨询年会报价", messages.get(0).getPthValue());
        assertEquals(me, messages.get(0).getPthUserNo());
    }

    @Test
    public void messagesNeedALoginAndGoToThePagesUser() throws Exception {
        // No one is logged in here, so tapping to comment must start LoginActivity and open no
        // popup.
        SupplierpersonalhomepageActivity loggedOut = open("S2");
        waitFor(() -> "品牌视觉与展台设计".equals(text(loggedOut, R.id.personal_jianjie)));
        loggedOut.findViewById(R.id.supplier_homepageComment).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(loggedOut));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // A page whose home data is empty (no such user): its sections hide, and a message is
        // refused by the server rather than sent to another user.
        String me = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "01392000004").getPthUserNo();
        SupplierpersonalhomepageActivity gone = open("S9");
        waitFor(() -> gone.findViewById(R.id.caseListLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, gone.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.personl_JianJieLayout).getVisibility());
        leaveMessage(gone, "还在营业吗");
        // The refusal comes back as the server's 用户不存在 toast.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // On the visitor's own page the title reads 我的主页 rather than 他的主页.
        assertEquals("我的主页", text(open(me), R.id.TitleView_Name));
    }
}
