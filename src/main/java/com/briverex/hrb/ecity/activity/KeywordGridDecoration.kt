/*
 * Derives each cell's left and right inset from its column, so the spacing is shared evenly
 * between cells.
 */
package com.briverex.hrb.ecity.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格的列间距：相邻两列之间留 spacing 像素，两侧不留，各列宽度相同。
 */
class KeywordGridDecoration(
    private val layoutManager: GridLayoutManager,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = layoutManager.spanCount
        // The column is the adapter position modulo spanCount, which holds when every item takes
        // one span.
        val column = parent.getChildAdapterPosition(view) % spanCount
        // With 3 columns and spacing 30, columns get left/right 0/20, 10/10 and 20/0. Every gap is
        // then 30, and each cell gives up 20 px of width.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}
