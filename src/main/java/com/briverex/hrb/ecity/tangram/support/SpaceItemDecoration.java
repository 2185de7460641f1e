/*
 * Item decoration that adds only a fixed bottom gap under each RecyclerView item.
 */
package com.briverex.hrb.ecity.tangram.support;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的行间距（像素），加在每一项下方。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left, right and top stay as RecyclerView passed them (zero), and the last item gets the
        // gap too; e.g. space 16 leaves 16 px under every cell.
        outRect.bottom = space;
    }
}
