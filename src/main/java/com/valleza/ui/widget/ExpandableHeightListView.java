/*
 * Swaps in its own height spec while expanded, so the list's measured height is the sum of its
 * rows and the enclosing ScrollView does all the scrolling.
 */
package com.valleza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a ScrollView. Once expanded it takes the height of all its rows, so
 * it does not scroll on its own and the ScrollView shows every row.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * Off by default, so the view measures like a plain ListView until setExpanded(true) is
     * called.
     */
    private boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // requestLayout makes the new flag take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest AT_MOST height lets the ListView measure every row, instead of the one
            // row it shows under the ScrollView's UNSPECIFIED spec.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
