/*
 * Checks ViewImageActivity under Robolectric in two ways. One test loads a PNG from the Backend
 * rule's local server through the "image_url" extra and checks its centre pixel. The other puts a
 * blank 400×600 bitmap into the TouchImageView, replays synthetic two-finger pinches through
 * dispatchTouchEvent, and reads the zoom back from the view's image matrix. The pinch helper and
 * the scale reader connect the gestures to the assertions, so the zoom limits are checked on the
 * scale the matrix holds after layout.
 */
package com.vallara

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import com.vallara.TestSupport.app
import com.vallara.util.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ViewImageActivityTest {

    @get:Rule
    val backend = Backend()

    private fun open(url: String): ViewImageActivity =
            Robolectric.buildActivity(ViewImageActivity::class.java, Intent(app, ViewImageActivity::class.java).putExtra("image_url", url)).setup().get()

    /**
     * Builds one pinch centred on x=200, y=300: first finger down, second finger down at the same
     * spread, then ten moves that change the gap in equal steps from `from` to `to`. For example,
     * from=100, to=150 puts each finger 105, 110, … 150 px from the centre. No ACTION_UP is
     * dispatched; each call starts with its own ACTION_DOWN.
     */
    private fun TouchImageView.pinch(from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, spread: Float): MotionEvent {
            val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 200f + (if (it == 0) -spread else spread); y = 300f } }
            return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f - from, 300f, 0))
        // The pointer index sits in the action's upper bits, so this is ACTION_POINTER_DOWN for
        // pointer 1.
        dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        for (step in 1..10) {
            dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10))
        }
    }

    /**
     * MSCALE_X is the horizontal scale entry of the 3×3 matrix values, and the assertions read it
     * as the zoom level.
     */
    private fun TouchImageView.scale(): Float = FloatArray(9).also { imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    /**
     * NATIVE graphics mode makes Robolectric decode real pixels, so the centre of the served
     * in.png can be compared with a colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheStoredPhoto() {
        val picture = open(backend.url + "AttenImage/in.png").findViewById<TouchImageView>(R.id.tiv_picture)
        TestSupport.waitFor { picture.drawable != null }
        val bitmap = (picture.drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(46, 125, 50), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun pinchZoomsThePhotoWithinItsBounds() {
        val picture = open("").findViewById<TouchImageView>(R.id.tiv_picture)
        picture.setImageDrawable(BitmapDrawable(app.resources, Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)))
        // Laying the view out at the bitmap's own size gives a base scale, and every later
        // assertion is relative to it.
        picture.layout(0, 0, 400, 600)
        val fitted = picture.scale()

        picture.pinch(from = 100f, to = 150f)
        assertTrue(picture.scale() > 1.2f * fitted)
        // Two widening pinches must stop at five times the base scale, and two narrowing ones must
        // return to the base scale and go no lower.
        picture.pinch(from = 100f, to = 400f)
        picture.pinch(from = 100f, to = 400f)
        assertEquals(5 * fitted, picture.scale(), 0.01f)
        picture.pinch(from = 400f, to = 90f)
        picture.pinch(from = 400f, to = 90f)
        assertEquals(fitted, picture.scale(), 0.01f)
    }
}
