/*
 * Every touch event goes first to the scale detector. Its onScale keeps a running scale clamped to
 * 1–5 and applies only the relative step, around the pinch focus, to a shared matrix. On the first
 * zoom the view switches to MATRIX mode, starting from the matrix currently drawn. One-finger
 * moves pan that matrix while the view is zoomed. scale, matrix and lastX/lastY are shared between
 * the listener and onTouchEvent.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (1x to 5x) and can be dragged while zoomed. Back at 1x
 * it returns to the scale type it was given.
 */
public class ZoomableImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float lastX, lastY;
    private ScaleType initialScaleType;
    private ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This runs after the super constructor has applied the XML attributes, so a scaleType set
        // in the layout is what resetZoom restores; later setScaleType calls do not change it.
        initialScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running scale is clamped first and the step is then derived from it, so the
                // matrix stays in step with scale. For example, at scale 4 a pinch factor of 1.5
                // gives 6, which is clamped to 5, and the matrix is scaled by 5 / 4 = 1.25.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                // Pinching down to 1x discards the matrix, including any pan offset, instead of
                // scaling it further.
                if (scale <= 1f) {
                    resetZoom();
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starts from what the view shows now, so the image does not jump.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void resetZoom() {
        scale = 1f;
        matrix.reset();
        setScaleType(initialScaleType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector has to see every event, including the ones handled below, or it loses track
        // of the pointers.
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Keeps dragging with the finger that stays down.
                int remaining = index == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // There is no pan during a pinch, at 1x, or with several fingers down; the last
                // position is still updated, so a later pan starts without a jump.
                if (!scaleDetector.isInProgress() && scale > 1f && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Returning true below consumes every event, so the click is raised here on finger
                // up.
                performClick();
                break;
        }
        return true;
    }
}
