package com.vallara.util

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose image the user zooms with two fingers, between its fitted size and five
 * times that, around the point between the fingers.
 */
class TouchImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /** The zoom relative to the fitted image. */
    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM) / zoom
            zoom *= factor
            // Starts from the matrix that fits the image, then keeps scaling it by hand.
            val matrix = Matrix(imageMatrix)
            matrix.postScale(factor, factor, detector.focusX, detector.focusY)
            scaleType = ScaleType.MATRIX
            imageMatrix = matrix
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    companion object {
        private const val MAX_ZOOM = 5f
    }
}
