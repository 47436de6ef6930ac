package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

/**
 * Text view whose text size follows a pinch: spreading the fingers enlarges it, closing them
 * shrinks it.
 */
public class ZoomTextView extends TextView {
    private ScaleGestureDetector scaleGestureDetector;

    public ZoomTextView(Context context) {
        this(context, null);
    }

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The size multiplies the current pixel size, so steps compound, for example 1.1
                // on 20 px gives 22 px. No minimum or maximum is applied.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, single-finger ones included, so it sees the first
        // finger of a pinch.
        scaleGestureDetector.onTouchEvent(event);
        // A pinch keeps the gesture here, so that the scroll view around the text does not take it.
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // One finger is handled as a normal text view, so scrolling and selection still work.
        return super.onTouchEvent(event);
    }
}
