/*
 * A RecyclerView whose rows slide left to reveal a menu: the last child of a row's root ViewGroup,
 * placed beyond the visible width. onInterceptTouchEvent records the down point and the touched
 * row's scroll, and closes any other open row. Once a move passes the touch slop and is more
 * horizontal than vertical, the gesture is taken over and onTouchEvent scrolls the row with the
 * finger, kept between 0 and the menu width. On release the row snaps fully open if it is past
 * half the menu width, or shut otherwise, and openView records the single open row.
 */
package com.solnelor.yiheshangjia.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑删除的 RecyclerView：条目根布局的最后一个子 View（删除按钮）在可见宽度之外，左滑露出
 */
public class SlideRecyclerView extends RecyclerView {
    private int touchSlop;
    private float downX, downY;
    /**
     * This is the row's scrollX at touch-down, so dragging an already open row continues from its
     * open offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * touchView is the row under the finger for the current gesture, and openView is the row left
     * open by an earlier one.
     */
    private View touchView;
    private View openView;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                touchView = findChildViewUnder(downX, downY);
                // Touching any other row or empty space closes the open row first; touching the
                // open row leaves it open so it can be dragged shut.
                if (openView != null && openView != touchView) {
                    closeMenu();
                }
                startScroll = touchView == null ? 0 : touchView.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(e)) {
                    // Returning true takes the gesture away from the row's children, which receive
                    // ACTION_CANCEL, and later events go to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A swipe can also start here when no child took the down event and the events
                // reach the RecyclerView directly.
                if (swiping || startSwipe(e)) {
                    // scrollTo moves the row's content, so a positive x shifts it left and exposes
                    // the menu.
                    touchView.scrollTo(scrollFor(e), 0);
                    // Returning true keeps RecyclerView from scrolling vertically while a row is
                    // being dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    int menuWidth = menuWidth(touchView);
                    // For example, with a 200px menu a release at scroll 101 opens the row to 200,
                    // and a release at 100 closes it to 0.
                    if (scrollFor(e) > menuWidth / 2) {
                        touchView.scrollTo(menuWidth, 0);
                        openView = touchView;
                    } else {
                        touchView.scrollTo(0, 0);
                        openView = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean startSwipe(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // For example, with a slop of 8, a move of dx 20 and dy 5 starts a swipe, while dx 20 and
        // dy 25 does not and leaves vertical scrolling to RecyclerView.
        swiping = touchView != null && menuWidth(touchView) > 0 && dx > touchSlop && dx > Math.abs(e.getY() - downY);
        return swiping;
    }

    private int scrollFor(MotionEvent e) {
        // Moving the finger left raises the scroll: startScroll 0, down at 300 and now at 250
        // gives 50, which is then clamped to between 0 and the menu width.
        int scroll = startScroll + (int) (downX - e.getX());
        return Math.max(0, Math.min(scroll, menuWidth(touchView)));
    }

    private int menuWidth(View row) {
        // A row that is not a ViewGroup, or has fewer than two children, has no menu width, and
        // startSwipe then never starts a swipe on it.
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1).getWidth();
    }

    /**
     * Public so callers can close the open row, for example after a menu tap; the row jumps back
     * without animation.
     */
    public void closeMenu() {
        if (openView != null) {
            openView.scrollTo(0, 0);
            openView = null;
        }
    }
}
