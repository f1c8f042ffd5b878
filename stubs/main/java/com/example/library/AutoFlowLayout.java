// Stand-in for the AutoFlowLayout library (not served): a ViewGroup that lays its children out left to
// right, wrapping into new rows (at most maxLines rows, one when single line), and reports clicks on
// any child with the child's current position.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures every child at the layout's width with unbounded height, then place walks the visible
 * children in order and starts a new row when a child would pass the right padding edge, unless
 * that child is first in its row. Rows past the line limit are laid out at zero size and add no
 * height.
 */
public class AutoFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;
    private boolean singleLine;
    private int maxLines = Integer.MAX_VALUE;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    @Override
    public void addView(final View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(indexOfChild(child), child);
                }
            }
        });
    }

    public void clearViews() {
        removeAllViews();
    }

    public void deleteView(int position) {
        removeViewAt(position);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    // Puts the children in rows no wider than width; returns the height the rows take.
    private int place(int width, boolean layout) {
        int lines = singleLine ? 1 : maxLines;
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                row++;
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                if (row < lines) {
                    child.layout(x, y, x + w, y + h);
                } else {
                    child.layout(0, 0, 0, 0);
                }
            }
            if (row < lines) {
                rowHeight = Math.max(rowHeight, h);
            }
            x += w;
        }
        return y + rowHeight + getPaddingBottom();
    }
}
