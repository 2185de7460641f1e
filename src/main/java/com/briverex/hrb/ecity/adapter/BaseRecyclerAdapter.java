/*
 * Generic RecyclerView adapter. Subclasses supply a layout id and a convert method that fills one
 * row. This class creates the holders, binds each position, and forwards clicks and long clicks to
 * optional listeners. MyViewHolder inflates the layout into the parent and caches child views by
 * id. Item count and bound entries both come from the shared mDatas list.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * <p>
 * 描述：            RecyclerView的通用适配器
 * <p>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.MyViewHolder> {

    public List<T> mDatas;
    public Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnLongClickListener mOnLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.mDatas = datas;
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void convert(MyViewHolder myViewHolder, T entity, int position);

    @NonNull
    @Override
    public BaseRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the one layout from getLayoutId; viewType is ignored.
        return MyViewHolder.get(parent, getLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.MyViewHolder holder, int position) {
        // convert fills the row first. Both listeners are then set again on every bind, so a
        // recycled row reports the position it was last bound to.
        convert(holder, mDatas.get(position), position);
        holder.mConvertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClicked(BaseRecyclerAdapter.this, position);
                }
                // The long press is always consumed, even when no listener is set, so no ordinary
                // click follows it.
                return true;
            }
        });
        holder.mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(BaseRecyclerAdapter.this, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnLongClickListener getOnLongClickListener() {
        return mOnLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(BaseRecyclerAdapter baseRecyclerAdapter, int position);
    }

    public interface OnLongClickListener {
        void onLongClicked(BaseRecyclerAdapter baseRecyclerAdapter, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views cached by id, so each id is looked up with findViewById once per holder.
         */
        private SparseArray<View> mViews;

        private View mConvertView;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }

        public static MyViewHolder get(ViewGroup parent, int layoutId) {
            // The layout is inflated against the parent to get its layout params, but not
            // attached, because RecyclerView attaches holder views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * The cast is unchecked, so the caller's type must match the view's real class. An id that
         * is not found is cached as null and is therefore looked up again on the next call.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }
    }
}
