/*
 * Lets the user long-press a grid cell and drag it to a new place, with the adapter's list
 * reordered live as the finger moves. The long press takes a snapshot of the cell and shows it in
 * a floating window 1.2 times larger, centred on the point recorded at ACTION_DOWN. The long press
 * also blanks the original cell through the adapter. While the drag lasts, each move repositions
 * the floating image and asks the adapter to move the item under the finger. Up or cancel removes
 * the image and shows the cell again. The touch handler and the long-click listener share the down
 * coordinates, the drag flag and the last hovered position, so ACTION_DOWN must come before the
 * long press.
 */
package com.briverex.hrb.ecity.views.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView {

    private static final String LOG_TAG = "DragGridView";
    /**
     * True only from a successful long press until the next up or cancel; move, up and cancel
     * handling is skipped otherwise.
     */
    private boolean isViewOnDrag = false;
    /**
     * 布局参数设置
     **/
    private ImageView dragImageView;
    /**
     * Hosts the floating drag image as its own window, so the image can move over the whole screen
     * rather than inside the grid.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragImageViewParams;
    /**
     * 拖动的item项目在列表中的位置
     **/
    private int preDraggedOverPositon = -1;
    /**
     * 动态创建的ImageView展示的图片的放大倍数
     **/
    private static final float AMP_FACTOR = 1.2f;

    public DragGridView(Context context) {
        super(context);
        initView();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // The field initializer for onLongClickListener has already run here, because instance
        // initializers run after super() and before the rest of the constructor, so a non-null
        // listener is registered.
        setOnItemLongClickListener(onLongClickListener);
        dragImageView = new ImageView(getContext());
        // The tag records whether the image is attached to the window manager; it starts detached.
        dragImageView.setTag(DRAG_IMG_NOT_SHOW);
        dragImageViewParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Screen (raw) coordinates of the last ACTION_DOWN, used to place the floating image when the
     * long press fires.
     */
    private int downRawX, downRawY;
    private OnItemLongClickListener onLongClickListener = new OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Any exception from the lock check, including a cast failure, counts as not locked.
            boolean isLocked;
            try {
                isLocked = ((DragGridViewAdapter) getAdapter()).isLocked(position);
            } catch (Exception ex) {
                ex.printStackTrace();
                isLocked = false;
            }
            if (isLocked) {
                // Locked items consume the long press without starting a drag.
                return true;
            }
            preDraggedOverPositon = position;
            // Dropping the old cache before re-enabling it makes the snapshot reflect the cell's
            // current look.
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            /** 设置Image View **/
            dragImageViewParams.gravity = Gravity.TOP | Gravity.LEFT;
            dragImageViewParams.width = (int) (bitmap.getWidth() * AMP_FACTOR);
            dragImageViewParams.height = (int) (bitmap.getHeight() * AMP_FACTOR);
            // Centres the image on the press point, e.g. a 100x80 cell becomes 120x96 and a press
            // at (500,300) gives x=440, y=252.
            dragImageViewParams.x = downRawX - (dragImageViewParams.width / 2);
            dragImageViewParams.y = downRawY - (dragImageViewParams.height / 2);
            // Not touchable and not focusable, so touches keep reaching the grid underneath;
            // layout in screen keeps x and y in the same raw coordinates as the touch.
            dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            dragImageViewParams.format = PixelFormat.TRANSLUCENT;
            dragImageViewParams.windowAnimations = 0;
            // An image left attached from an earlier drag is removed first, because the same view
            // cannot be added to the window manager twice.
            if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
                windowManager.removeView(dragImageView);
                dragImageView.setTag(DRAG_IMG_NOT_SHOW);
            }
            dragImageView.setImageBitmap(bitmap);
            windowManager.addView(dragImageView, dragImageViewParams);
            dragImageView.setTag(DRAG_IMG_SHOW);
            // Next the original cell is blanked so only the floating copy appears to move.
            isViewOnDrag = true;
            ((DragGridViewAdapter) getAdapter()).hideView(position);
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    private static final int DRAG_IMG_NOT_SHOW = 0;
    private static final int DRAG_IMG_SHOW = 1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Recorded on every down so the values are ready if this press turns into a long press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isViewOnDrag) {
            Log.i(LOG_TAG, ev.getRawX() + " " + ev.getRawY());
            // Keeps the image centred under the finger using its laid-out size.
            dragImageViewParams.x = (int) (ev.getRawX() - (dragImageView.getWidth() / 2));
            dragImageViewParams.y = (int) (ev.getRawY() - (dragImageView.getHeight() / 2));
            windowManager.updateViewLayout(dragImageView, dragImageViewParams);
            // Uses view-local coordinates; returns -1 when the finger is not over any item.
            final int targetPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            boolean isLocked;
            try {
                // For -1 the list lookup throws, which is caught and treated as not locked; the -1
                // check below then skips the move.
                isLocked = ((DragGridViewAdapter) getAdapter()).isLocked(targetPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
                isLocked = false;
            }
            // Hovering a locked item moves nothing and keeps the last hovered position.
            if (isLocked) {
                return super.onTouchEvent(ev);
            }
            // Moves the dragged item each time the finger enters a new cell, e.g. from 2 to 5; the
            // adapter then hides position 5, where the item now sits.
            if (targetPosition != -1 && targetPosition != preDraggedOverPositon) {
                ((DragGridViewAdapter) getAdapter()).swapView(preDraggedOverPositon, targetPosition);
                preDraggedOverPositon = targetPosition;
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) && isViewOnDrag) {
            ((DragGridViewAdapter) getAdapter()).showHideView();
            // The adapter has just cleared its hidden position, so every cell draws normally
            // again.
            if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
                windowManager.removeView(dragImageView);
                dragImageView.setTag(DRAG_IMG_NOT_SHOW);
            }
            isViewOnDrag = false;
        }
        // Every event still goes to GridView, so its own scrolling and click handling keep
        // working.
        return super.onTouchEvent(ev);
    }
}
