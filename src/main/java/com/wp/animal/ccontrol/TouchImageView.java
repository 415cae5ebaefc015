/*
 * Lets an ImageView zoom with two fingers. Every touch goes to a ScaleGestureDetector, whose
 * onScale multiplies the current image matrix by the pinch factor about the fingers' focus point.
 */
package com.wp.animal.ccontrol;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pinch zooms the image around the fingers
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Starts from the current matrix so steps compound: factors 1.1 then 1.2 give
                // 1.32.
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // An image matrix only takes effect in MATRIX scale type; fit types would
                // recompute it.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claims every event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
