/*
 * Feeds a grid from a list of service items that the caller supplies and that is kept by
 * reference, so all reordering here changes the caller's list. Each cell shows an icon loaded with
 * Glide, a title and a status badge. Items whose pool id is "lock" get a fixed icon, no badge and
 * a white background, and isLocked keeps them from being dragged or moved over. During a drag,
 * DragGridView calls hideView, then swapView on each move, then showHideView, and each call
 * redraws the grid.
 */
package com.briverex.hrb.ecity.views.draggridview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.MServiceItem;

import java.util.List;

public class DragGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<MServiceItem> gridList;
    /**
     * Index of the cell drawn blank while its item is being dragged; -1 means no cell is blank.
     */
    private int hidePosition = -1;

    public DragGridViewAdapter(Context context, List<MServiceItem> gridList) {
        this.context = context;
        this.gridList = gridList;
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public MServiceItem getItem(int position) {
        return gridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions and change after a move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // The holder keeps the child views found on first inflation, so a recycled cell skips
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_top_service, null);
            myHolder = new MyHolder();
            myHolder.iv_icon =  convertView.findViewById(R.id.iv_icon);
            myHolder.tv_name =  convertView.findViewById(R.id.tv_name);
            myHolder.iv_status =  convertView.findViewById(R.id.iv_status);
            myHolder.ll_bg_layout =  convertView.findViewById(R.id.ll_bg_layout);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }
        MServiceItem serviceItem = getItem(position);
        if ("lock".equals(serviceItem.getServPoolId())) {
            // Cancelling any Glide load still pending on a recycled view stops it from later
            // replacing the fixed icon.
            Glide.with(context).clear(myHolder.iv_icon);
            myHolder.iv_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_service_all));
        } else {
            Glide.with(context).load(serviceItem.getIcon()).into(myHolder.iv_icon);
        }
        if (!TextUtils.isEmpty(serviceItem.getTitle())) {
            myHolder.tv_name.setText(serviceItem.getTitle());
        } else {
            // Clears the text a recycled cell may still show from another item.
            myHolder.tv_name.setText("");
        }
        myHolder.iv_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.more_remove));
        if (serviceItem.showStatus) {
            myHolder.iv_status.setVisibility(View.VISIBLE);
        } else {
            myHolder.iv_status.setVisibility(View.INVISIBLE);
        }
        // Visibility is set in both branches because a recycled view may come from the hidden
        // cell; INVISIBLE keeps the blank cell's space in the grid.
        if (position != hidePosition) {
            myHolder.iv_icon.setVisibility(View.VISIBLE);
            myHolder.tv_name.setVisibility(View.VISIBLE);
            myHolder.iv_status.setVisibility(serviceItem.showStatus ? View.VISIBLE : View.INVISIBLE);
            myHolder.ll_bg_layout.setBackgroundResource(R.drawable.shape_stroke_btn_4);
        } else {
            myHolder.iv_icon.setVisibility(View.INVISIBLE);
            myHolder.tv_name.setVisibility(View.INVISIBLE);
            myHolder.iv_status.setVisibility(View.INVISIBLE);
            myHolder.ll_bg_layout.setBackgroundColor(Color.WHITE);
        }

        // The lock rule runs last, so it overrides both the normal and the hidden styling and
        // removes the badge entirely.
        if ("lock".equals(serviceItem.getServPoolId())) {
            myHolder.iv_status.setVisibility(View.GONE);
            myHolder.ll_bg_layout.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    private static class MyHolder {
        ImageView iv_icon;
        TextView tv_name;
        ImageView iv_status;
        ViewGroup ll_bg_layout;
    }

    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The index must be within the list, or List.remove throws.
     */
    public void removeView(int pos) {
        gridList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Moves the item rather than swapping two items: [A,B,C,D,E] with 1 to 3 adds B at 4 then
     * removes index 1, giving [A,C,D,B,E]; with 3 to 1 it adds D at 1 then removes index 4, giving
     * [A,D,B,C,E].
     */
    public void swapView(int draggedPos, int destPos) {
        if (draggedPos < destPos) {
            gridList.add(destPos + 1, getItem(draggedPos));
            gridList.remove(draggedPos);
        } else if (draggedPos > destPos) {
            gridList.add(destPos, getItem(draggedPos));
            gridList.remove(draggedPos + 1);
        }
        // The blank cell follows the moved item; equal positions change only this value.
        hidePosition = destPos;
        notifyDataSetChanged();
    }


    /**
     * An index outside the list makes the lookup throw; DragGridView catches that and treats it as
     * unlocked.
     */
    public boolean isLocked(int targetPosition) {
        if ("lock".equals(getItem(targetPosition).getServPoolId())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the same list the adapter draws from, including any order made by dragging.
     */
    public List<MServiceItem> getCurList() {
        return gridList;
    }
}
