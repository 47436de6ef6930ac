package utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * Springs list items into place as they are bound: each new item view starts out of place (off
 * the list's edge, or scaled to nothing) and a Rebound spring brings it back.
 */
public class SpringyAdapterAnimator {
    private RecyclerView recyclerView;
    private SpringSystem springSystem;
    /**
     * Used by every spring created after it is set. addConfig replaces it.
     */
    private SpringConfig springConfig = SpringConfig.defaultConfig;
    private SpringyAdapterAnimationType animationType = SpringyAdapterAnimationType.SLIDE_FROM_BOTTOM;

    public SpringyAdapterAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        springSystem = SpringSystem.create();
    }

    public void setSpringAnimationType(SpringyAdapterAnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * Tension and friction in Origami units. Springs already created keep their old config.
     */
    public void addConfig(int tension, int friction) {
        springConfig = SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
    }

    /**
     * Call this when the view is created, so it is already out of place before the first bind
     * starts its spring.
     */
    public void onSpringItemCreate(View item) {
        moveOutOfPlace(item, 1);
    }

    public void onSpringItemBind(final View item, int position) {
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(springConfig);
        // The spring starts fully out at 1 and settles at 0. A bouncy config can overshoot below
        // 0, carrying the view a little past its slot.
        spring.setCurrentValue(1);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                moveOutOfPlace(item, (float) spring.getCurrentValue());
            }
        });
        // Setting the end value starts the motion. Each update calls moveOutOfPlace with the
        // current value.
        spring.setEndValue(0);
    }

    /**
     * Moves the item by the given fraction of the way out: 1 is fully out, 0 is in place.
     */
    private void moveOutOfPlace(View item, float fraction) {
        switch (animationType) {
            case SLIDE_FROM_BOTTOM:
                // For example, 0.5 in a 1000 px list puts the item 500 px below its slot. A list
                // not laid out yet has height 0, so the item does not move.
                item.setTranslationY(fraction * recyclerView.getHeight());
                break;
            case SLIDE_FROM_RIGHT:
                item.setTranslationX(fraction * recyclerView.getWidth());
                break;
            case SLIDE_FROM_LEFT:
                item.setTranslationX(-fraction * recyclerView.getWidth());
                break;
            case SCALE:
                // Scale 0 at fraction 1 and full size at 0.
                item.setScaleX(1 - fraction);
                item.setScaleY(1 - fraction);
                break;
        }
    }
}
