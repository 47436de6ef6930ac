// Stand-in for the support library's LinearSnapHelper, built on android.animation.ObjectAnimator
// animating the scroll of the stand-in RecyclerView's ScrollView/HorizontalScrollView.
package android.support.v7.widget;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LinearSnapHelper {
    private ObjectAnimator animator;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setSnapListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    // A new touch stops a running snap so it does not fight the drag.
                    if (animator != null) {
                        animator.cancel();
                    }
                } else {
                    // Posted so the scroll view finishes handling the event first.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            snap(recyclerView);
                        }
                    });
                }
                return false;
            }
        });
    }

    /** Smooth-scrolls so that the item whose start is nearest the list's start begins there. */
    private void snap(RecyclerView recyclerView) {
        View container = recyclerView.container;
        if (container == null || recyclerView.items.getChildCount() == 0) {
            return;
        }
        // Aligns starts, whereas LinearSnapHelper centres the item nearest the list's centre.
        boolean horizontal = container instanceof HorizontalScrollView;
        int scroll = horizontal ? container.getScrollX() : container.getScrollY();
        int target = scroll;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.items.getChildCount(); i++) {
            View item = recyclerView.items.getChildAt(i);
            int start = horizontal ? item.getLeft() : item.getTop();
            if (item.getVisibility() != View.GONE && Math.abs(start - scroll) < best) {
                best = Math.abs(start - scroll);
                target = start;
            }
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofInt(container, horizontal ? "scrollX" : "scrollY", target);
        animator.setDuration(250);
        animator.start();
    }
}
