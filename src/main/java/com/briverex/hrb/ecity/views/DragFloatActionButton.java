/*
 * Lets the user drag this layout around inside its parent, keeping it within the parent's bounds,
 * and on release slides it to the right edge. The vertical position at release is stored in
 * SharedPreferences and read back in every constructor, so the view reappears at the same height.
 * While the view rests at the left or right edge and is not being dragged, touches go to the
 * normal RelativeLayout handling so taps still work.
 */
package com.briverex.hrb.ecity.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class DragFloatActionButton extends RelativeLayout {
    /**
     * These are raw screen coordinates of the previous event; raw values are used because the
     * view's own coordinates move along with it during a drag.
     */
    private int lastX;
    private int lastY;
    private SharedPreferences sp;
    private boolean isDrag;
    /**
     * Captured on each ACTION_DOWN and used to clamp the position during the moves that follow.
     */
    private int parentHeight, parentWidth;

    public DragFloatActionButton(Context context) {
        super(context);
        initDragFloatButton();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragFloatButton();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragFloatButton();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragFloatButton();
    }

    public void initDragFloatButton() {
        // -1 is the default when nothing was saved; post defers setY until the view is attached.
        final float y = loadViewYFromSP();
        if (y != -1) {
            post(new Runnable() {
                @Override
                public void run() {
                    setY(y);
                    postInvalidate();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Keeps the parent from intercepting the gesture, for example a scrolling
                // container.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While the parent size is unknown the move is ignored and the view stays where it
                // is.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                // The clamping below keeps the view fully inside the parent; with a parent 1080
                // wide and a view 100 wide, x stays between 0 and 980.
                float x = getX() + dx;
                float y = getY() + dy;
                //左边越界
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    //右边越界
                    x = parentWidth - getWidth();
                }
                //上边越界
                if (y < 0) {
                    y = 0;
                    //下边越界
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!isNotDrag()) {
                    // The slide runs when the gesture dragged the view or when the view was left
                    // away from an edge.
                    setPressed(false);
                    //松手后贴到右边
                    animate().setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .xBy(parentWidth - getWidth() - getX())
                            .start();
                    // Only X is animated, so getY() here is already the final height to restore
                    // later.
                    saveViewYToSP(getY());
                }
                break;
        }
        // At an edge without a drag, super gets the event so clicks and the pressed state work;
        // otherwise the event is consumed here.
        return !isNotDrag() || super.onTouchEvent(event);
    }

    private boolean isNotDrag() {
        // The view counts as resting at an edge only when getX() is exactly 0 or exactly the right
        // limit.
        return (!isDrag && (getX() == 0 || getX() == parentWidth - getWidth()));
    }

    private void saveViewYToSP(float y) {
        if (sp == null)
            sp = getContext().getSharedPreferences("DragFloatButton", Context.MODE_PRIVATE);
        sp.edit().putFloat("DragFloatButtonY", y).apply();
    }

    private float loadViewYFromSP() {
        if (sp == null)
            sp = getContext().getSharedPreferences("DragFloatButton", Context.MODE_PRIVATE);
        return sp.getFloat("DragFloatButtonY", -1);
    }
}
