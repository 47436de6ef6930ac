// Stand-in for the support library's LinearLayoutManager; the layout itself is done by the
// android.widget.LinearLayout inside the stand-in RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Any value but HORIZONTAL counts as vertical; the support class throws.
     */
    public void setOrientation(int orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            if (recyclerView != null) {
                recyclerView.populate();
            }
        }
    }

    @Override
    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /** Scrolls so that item {@code position} starts {@code offset} pixels from the list's start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (recyclerView != null) {
            recyclerView.requestPendingScroll();
        }
    }
}
