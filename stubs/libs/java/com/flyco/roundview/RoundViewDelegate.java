// Stand-in for the flyco RoundView library's RoundViewDelegate: only the members this app calls, written from its callers.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a view's background as a rounded, filled and stroked shape. Read from the RoundView
 * attributes: rv_backgroundColor, rv_cornerRadius, rv_strokeWidth, rv_strokeColor, rv_isRadiusHalfHeight.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private final int cornerRadius;
    private final int strokeWidth;
    private int strokeColor;
    private final boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        a.recycle();
        apply();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    /** Rebuilds the background; the views call it again on a size change (half-height radius). */
    void apply() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColor);
        shape.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(shape);
    }
}
