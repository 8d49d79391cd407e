/*
 * One Matrix owned by the view holds the picture's transform. fitImage resets it whenever the
 * drawable or the view size changes; zoom and one-finger drags then change it in small steps with
 * post operations. The scale field follows the zoom over the fitted size. It decides whether drags
 * pan the picture, whether lifting the fingers snaps back to the fitted view, and whether the
 * parent may intercept touches.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for viewing a picture: it starts fitted to the view, two fingers zoom it in (up to
 * four times) and out again, and one finger moves a zoomed picture. While zoomed it keeps the
 * touches from its parent, so a ViewPager turns pages only at the fitted size.
 */
public class TouchImageView extends ImageView {

    /**
     * Upper bound of scale; zoom clamps to [1, MAX_SCALE].
     */
    static final float MAX_SCALE = 4f;

    /**
     * post operations act in view coordinates, so each pan or zoom step composes on top of the
     * current transform.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom over the fitted size: 1 is fitted.
     */
    float scale = 1f;
    /**
     * Previous pointer position; drags move the picture by the difference from it.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix set by setImageMatrix, not its
        // own fit.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always starts fitted, and any zoom on the previous one is lost.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the picture to fit the view and centres it. (Also reached from the ImageView
     * constructor, before the fields are set.)
     */
    final void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth(), viewHeight = getHeight();
        // Reset even on the early return, so scale never claims a zoom that the matrix does not
        // have.
        scale = 1f;
        // Before the first layout the width and height are 0; onSizeChanged calls this again once
        // the view has a size.
        if (imageMatrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        // Example: a 1080×1920 view and a 2000×1000 picture give fit = min(0.54, 1.92) = 0.54, so
        // the picture becomes 1080×540.
        float fit = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
        imageMatrix.reset();
        imageMatrix.postScale(fit, fit);
        // Centring the example: x offset (1080 - 1080) / 2 = 0, y offset (1920 - 540) / 2 = 690.
        imageMatrix.postTranslate((viewWidth - dw * fit) / 2f, (viewHeight - dh * fit) / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * Zooms by factor around (focusX, focusY), kept between fitted and MAX_SCALE.
     */
    final void zoom(float factor, float focusX, float focusY) {
        // Example: scale 3 and factor 1.5 give 4.5, clamped to 4, so only 4/3 is applied; scale
        // 1.2 and factor 0.5 give 0.6, raised to 1, so 1/1.2 is applied.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs a zoomed picture and one finger, and no pinch in progress, so a
                // pinch's centre drift doesn't also move the picture.
                if (scale > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // Updated even when not panning, so the first drag after zooming starts from the
                // current finger position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the picture goes on moving it from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // scale never drops below 1, so 1 means fitted. Zooming out around an off-centre
                // focus can leave the picture shifted, and refitting centres it again.
                if (scale <= 1f) {
                    fitImage();
                }
                break;
        }
        if (getParent() != null) {
            // Re-evaluated on every event: a zoomed picture or a second finger keeps the parent,
            // such as a ViewPager, from taking the gesture.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Claiming every event, including DOWN, keeps the rest of each gesture coming to this
        // view.
        return true;
    }
}
