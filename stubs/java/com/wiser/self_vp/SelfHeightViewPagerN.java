// Stand-in for the self-sizing view pager of an outside library that no registry here serves:
// a ViewPager as tall as the page it shows.
package com.wiser.self_vp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SelfHeightViewPagerN extends ViewPager {
    private int current;

    public SelfHeightViewPagerN(Context context) {
        super(context);
    }

    public SelfHeightViewPagerN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the pager as tall as the page at current (called when that page is selected). */
    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass adds the pages and sets the pager's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = pageAt(current);
        if (page != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The page view laid out at position: pages sit side by side, one page width plus the page
     * margin apart. Pages not laid out yet sit at 0, where the first one added counts as page 0.
     */
    private View pageAt(int position) {
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        if (pageWidth <= 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!((LayoutParams) child.getLayoutParams()).isDecor
                    && Math.round((float) (child.getLeft() - getPaddingLeft()) / pageWidth) == position) {
                return child;
            }
        }
        return null;
    }
}
