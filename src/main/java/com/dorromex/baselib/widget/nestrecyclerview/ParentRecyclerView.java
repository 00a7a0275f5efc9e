/*
 * Acts as the nested-scrolling parent for ChildRecyclerView. Before the child moves,
 * onNestedPreScroll lets this list take scrolls toward its end while it can. After the child
 * moves, onNestedScroll takes what the child could not use on the way back up. A scroll listener
 * installed by init watches for the end and drives setHeaderState, which also sets scrollState and
 * tells changeListener.
 */
package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.widget.scroll.ScrollState;

import app.widget.ExpandStateListener;

/**
 * Outer list whose last item holds a ChildRecyclerView: scrolling up moves this list until its end,
 * then the child; scrolling down moves the child back to its top, then this list. The header state
 * is COLLAPSED while this list sits at its end, EXPANDED otherwise.
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    public interface ChildProvider {
        ChildRecyclerView getChildRecyclerView();
    }

    public ChildProvider childProvider;
    /**
     * When false, this list ignores both its own touches and nested scrolls, and the child scrolls
     * alone.
     */
    public boolean scrollEnabled = true;
    public ScrollState scrollState = ScrollState.DEF;
    public ExpandStateListener changeListener;
    public ExpandStateListener.State headerState = ExpandStateListener.State.EXPANDED;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Either initLayoutManager or init must run, or the header state never changes. Calling init
     * twice adds a second listener.
     */
    public void initLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        init(context);
    }

    public void init(Context context) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) becomes false once the bottom of the last item is
                // reached, and that is the collapsed state.
                setHeaderState(canScrollVertically(1) ? ExpandStateListener.State.EXPANDED : ExpandStateListener.State.COLLAPSED);
            }
        });
    }

    public void setChangeListener(ExpandStateListener listener) {
        changeListener = listener;
    }

    public ChildRecyclerView getCurrentChild() {
        return childProvider == null ? null : childProvider.getChildRecyclerView();
    }

    public boolean isScrolled() {
        return headerState == ExpandStateListener.State.COLLAPSED;
    }

    public void setHeaderState(ExpandStateListener.State state) {
        // Only a real change updates scrollState and notifies the listener, so the listener hears
        // each transition once.
        if (state != headerState) {
            headerState = state;
            scrollState = state == ExpandStateListener.State.COLLAPSED ? ScrollState.CHILD : ScrollState.DEF;
            if (changeListener != null) {
                changeListener.onExpandStateChanged(state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onTouchEvent(e);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts only vertical scrolls started by a ChildRecyclerView. A refused scroll gets none
        // of the other nested callbacks.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && target instanceof ChildRecyclerView;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Runs when the child has reached its top and the rest of an upward move is left over as a
        // negative value. For example, an unused dy of -25 scrolls this list back by 25 px.
        if (dyUnconsumed < 0 && scrollEnabled) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Runs before the child scrolls. While this list can still move toward its end, it takes
        // the whole dy, so a 30 px drag moves this list 30 and the child 0. Touch and fling steps
        // are treated alike because type is not checked.
        if (dy > 0 && scrollEnabled && canScrollVertically(1)) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }
}
