// Stand-in for the support library's RecyclerView, built on android.widget.FrameLayout holding a
// ScrollView (vertical) or HorizontalScrollView (horizontal) around a LinearLayout with one item
// view per adapter position. Items are created and bound all at once; nothing is recycled.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private View.OnTouchListener snapListener;
    private int itemMainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    FrameLayout container;
    LinearLayout items;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            // A manager still attached to another RecyclerView is taken over here without a check;
            // the support class throws IllegalArgumentException instead.
            layout.recyclerView = this;
        }
        resetScroll();
        populate();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            // An adapter keeps only the last RecyclerView it was set on, so notifyDataSetChanged
            // refreshes only that one; in the support library every attached RecyclerView observes
            // the adapter.
            newAdapter.recyclerView = this;
        }
        resetScroll();
        populate();
    }

    /** A new layout manager or adapter starts at item 0 unless a scroll is pending. */
    private void resetScroll() {
        if (container != null) {
            container.scrollTo(0, 0);
        }
    }

    void setSnapListener(View.OnTouchListener listener) {
        snapListener = listener;
        if (container != null) {
            container.setOnTouchListener(listener);
        }
    }

    /** (Re)creates the scroll container for the current orientation and one item per position. */
    void populate() {
        if (layoutManager == null || adapter == null) {
            if (items != null) {
                items.removeAllViews();
            }
            return;
        }
        boolean horizontal = layoutManager.isHorizontal();
        if (container == null || (container instanceof HorizontalScrollView) != horizontal) {
            if (container != null) {
                removeView(container);
            }
            container = horizontal ? new HorizontalScrollView(getContext()) {
                @Override
                public void fling(int velocityX) {
                    // With a snap helper the snap animation replaces the fling.
                    if (snapListener == null) {
                        super.fling(velocityX);
                    }
                }
            } : new ScrollView(getContext()) {
                @Override
                public void fling(int velocityY) {
                    if (snapListener == null) {
                        super.fling(velocityY);
                    }
                }
            };
            container.setOnTouchListener(snapListener);
            items = new ItemLayout(getContext());
            items.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            items.setBaselineAligned(false);
            container.addView(items, new FrameLayout.LayoutParams(
                    horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            // Item views sit inside an inner LinearLayout, so this view's only child is the scroll
            // container, whereas the support class adds the item views as its own children.
            addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        items.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            items.addView(createItem(adapter, items, position));
        }
    }

    private static <VH extends ViewHolder> View createItem(Adapter<VH> adapter, ViewGroup parent, int position) {
        // The parent passed here is the inner LinearLayout, so inflated item views get
        // LinearLayout params; the support class passes the RecyclerView itself.
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Applies the layout manager's pending scroll now if laid out, else after the next layout. */
    void requestPendingScroll() {
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    private void applyPendingScroll() {
        if (layoutManager == null || layoutManager.pendingPosition < 0
                || items == null || items.getChildCount() == 0) {
            return;
        }
        int position = layoutManager.pendingPosition;
        layoutManager.pendingPosition = -1;
        if (position < items.getChildCount()) {
            View item = items.getChildAt(position);
            if (container instanceof HorizontalScrollView) {
                container.scrollTo(items.getLeft() + item.getLeft() - layoutManager.pendingOffset, 0);
            } else {
                container.scrollTo(0, items.getTop() + item.getTop() - layoutManager.pendingOffset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items that are match_parent along the list get this size, as in the real RecyclerView.
        boolean horizontal = layoutManager != null && layoutManager.isHorizontal();
        int spec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        int padding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        itemMainSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(spec) - padding), MeasureSpec.getMode(spec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyPendingScroll();
    }

    /** Lays items out in a row or column; measures them itself so the scroll view cannot squash them. */
    private final class ItemLayout extends LinearLayout {

        ItemLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            boolean horizontal = getOrientation() == HORIZONTAL;
            int crossSpec = horizontal ? heightMeasureSpec : widthMeasureSpec;
            int crossPadding = horizontal ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
            int total = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
            int crossMax = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int mainMargins = horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int crossMargins = horizontal ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                int mainLp = horizontal ? lp.width : lp.height;
                // Along the list wrap_content is unbounded and match_parent gets the RecyclerView's size.
                int mainSpec = mainLp == LayoutParams.WRAP_CONTENT
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : getChildMeasureSpec(itemMainSpec, mainMargins, mainLp);
                int childCrossSpec = getChildMeasureSpec(crossSpec, crossPadding + crossMargins,
                        horizontal ? lp.height : lp.width);
                child.measure(horizontal ? mainSpec : childCrossSpec, horizontal ? childCrossSpec : mainSpec);
                total += (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight()) + mainMargins;
                crossMax = Math.max(crossMax,
                        (horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth()) + crossMargins);
            }
            int crossSize = resolveSize(crossMax + crossPadding, crossSpec);
            setMeasuredDimension(horizontal ? total : crossSize, horizontal ? crossSize : total);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * A null itemView is accepted here; the support class throws IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int pendingPosition = -1;
        int pendingOffset;

        boolean isHorizontal() {
            return false;
        }
    }
}
