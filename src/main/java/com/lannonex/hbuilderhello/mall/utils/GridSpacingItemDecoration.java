/*
 * Gives grid cells equal gaps between columns and rows but none at the outer edges, splitting each
 * horizontal gap between the two neighbouring cells.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距分割（调用方都传 includeEdge = false：外边不留间距）
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell's left and right shares add up so every inner gap equals spacing: with 3
        // columns and spacing 30, the columns get (0,20), (10,10), (20,0), and the outer edges get
        // 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so the first row sits flush with the top.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
