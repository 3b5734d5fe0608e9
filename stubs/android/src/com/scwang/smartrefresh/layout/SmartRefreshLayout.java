// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one scrolling view (its first child, given in XML). Pulled down while the content is
 * at its top, it shows the header and, when let go far enough, calls the refresh listener; pulled up
 * while the content is at its end, or when the content is scrolled to its end, it shows the footer and
 * calls the load-more listener. Each state lasts until finishRefresh or finishLoadMore. Takes no
 * custom XML attributes.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    private int state = IDLE;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int offset;
    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;
    private int lastScrollPosition;

    /** Content that scrolls to its end starts a load-more; a RecyclerView reports its scrolls itself. */
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkContentEnd();
        }
    };

    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkContentEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.onStateChanged(RefreshComponent.STATE_DONE);
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.onStateChanged(RefreshComponent.STATE_DONE);
            animateOffsetTo(0);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isComponent(child)) {
                return child;
            }
        }
        return null;
    }

    private boolean isComponent(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private static int scrollPosition(View content) {
        if (content instanceof RecyclerView) {
            return ((RecyclerView) content).computeVerticalScrollOffset();
        }
        return content.getScrollY();
    }

    private void checkContentEnd() {
        View content = getContent();
        if (content == null) {
            return;
        }
        int position = scrollPosition(content);
        boolean forward = position > lastScrollPosition;
        lastScrollPosition = position;
        if (forward && state == IDLE && !dragging && canLoadMore() && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        state = REFRESHING;
        header.onStateChanged(RefreshComponent.STATE_WORKING);
        animateOffsetTo(heightOf(header));
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        state = LOADING;
        footer.onStateChanged(RefreshComponent.STATE_WORKING);
        animateOffsetTo(-heightOf(footer));
        loadMoreListener.onLoadMore(this);
    }

    /** The component's height, measured now if it was added since the last layout. */
    private int heightOf(RefreshComponent component) {
        View view = component.getView();
        if (view.getMeasuredHeight() == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return view.getMeasuredHeight();
    }

    // ---- touch: a pull starts when the content can't scroll any further in the pull's direction ----

    private boolean canStartPull(float dy) {
        View content = getContent();
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0) {
            return canRefresh() && !content.canScrollVertically(-1);
        }
        return canLoadMore() && !content.canScrollVertically(1);
    }

    private void beginDrag(float y) {
        dragging = true;
        pullingDown = y > downY;
        dragStartY = y;
        if (animator != null) {
            animator.cancel();
        }
        if (pullingDown && header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        } else if (!pullingDown && footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartPull(ev.getY() - downY)) {
                    beginDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == IDLE && (canRefresh() || canLoadMore());
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (canStartPull(ev.getY() - downY)) {
                        beginDrag(ev.getY());
                    }
                    return true;
                }
                // The pull is a fixed half of the finger's travel, capped at three header or
                // footer heights. The library instead damps the pull more the further it goes.
                float pulled = (ev.getY() - dragStartY) / 2;
                RefreshComponent component = pullingDown ? header : footer;
                int height = heightOf(component);
                int distance = (int) Math.min(Math.abs(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled)), height * 3);
                setOffset(pullingDown ? distance : -distance);
                component.onStateChanged(distance >= height ? RefreshComponent.STATE_RELEASE : RefreshComponent.STATE_PULLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean farEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && offset != 0 && Math.abs(offset) >= heightOf(pullingDown ? header : footer);
                    if (farEnough && pullingDown) {
                        startRefresh();
                    } else if (farEnough) {
                        startLoadMore();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // ---- watching the content scroll to its end ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(listWatcher);
            ((RecyclerView) content).addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(listWatcher);
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- measuring and laying out: content inside, header above the top, footer below the bottom ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isComponent(child)) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
        int componentWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int componentHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.getView().measure(componentWidth, componentHeight);
        }
        if (footer != null) {
            footer.getView().measure(componentWidth, componentHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        setOffset(offset);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams in this stub. The library gives out its own
        // SmartRefreshLayout.LayoutParams, which extend MarginLayoutParams with per-child settings
        // such as a background colour.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
