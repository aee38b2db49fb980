// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (library 3.4.0), whose served
// build needs the pre-AndroidX support library and cannot run here. It keeps only what the cast
// dashboard uses: a layout whose first child is the main content and whose second child is a panel
// that covers the layout when expanded and is out of sight when collapsed or hidden.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * The library also has ANCHORED and DRAGGING states, which this stub lacks.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        HIDDEN
    }

    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // A null state is ignored here; the library throws IllegalArgumentException for null.
        if (state == null || state == panelState) {
            return;
        }
        panelState = state;
        View panel = getPanel();
        if (panel != null) {
            // Collapsed hides the whole panel here and the change is instant, while the library
            // leaves the panel's head showing at the bottom and animates the slide.
            panel.setVisibility(state == PanelState.EXPANDED ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == getPanel()) {
            child.setVisibility(panelState == PanelState.EXPANDED ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        // Both the content and the panel take the whole inner area.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The panel slides below the bottom edge unless it is expanded.
            int childTop = (i == 1 && panelState != PanelState.EXPANDED) ? top + innerHeight : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
