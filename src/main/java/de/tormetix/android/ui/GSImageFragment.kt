/*
 * Shows one media item full-screen with its caption and lets the user pan and pinch-zoom the image
 * by setting the ImageView's matrix directly. Touches are ignored until 300 ms after setupUI. The
 * first accepted touch then captures the view's fitted matrix as the baseline and derives the
 * image bounds from it. Each move builds a candidate in tempMatrix from savedMatrix, checks it
 * against the zoom or slide limits, and copies it into matrix only if allowed; onTouch then
 * applies matrix to the view. A configuration change clears matrix so the baseline is captured
 * again.
 */
package de.tormetix.android.ui

import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.tormetix.android.app.databinding.FragmentImageBigBinding
import de.tormetix.android.client.model.MediaItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.ui.views.GlideImageView
import kotlin.math.sqrt

class GSImageFragment : BaseFragment(), View.OnTouchListener {

    companion object {
        val TAG = GSImageFragment::class.java.simpleName
        val KEY_MEDIA_COLLECTION = TAG + "_KEY_MEDIA_COLLECTION"
        val KEY_IMAGE = TAG + "_KEY_IMAGE"
    }

    private lateinit var binding: FragmentImageBigBinding

    private var img: MediaItem? = null

    private var initialMatrix: Matrix? = null
    private var matrix: Matrix? = null

    private var ivReady = false

    /**
     * Gesture state: DRAG starts on the first finger down, ZOOM on a second finger more than 5 px
     * from the first, and NONE on any finger lift.
     */
    private val NONE = 0
    private val DRAG = 1
    private val ZOOM = 2
    private var mode = NONE

    /**
     * Translation of the fitted image at the first touch; zero on an axis means the image filled
     * that axis.
     */
    private var xTrans = 0f
    private var yTrans = 0f

    private var savedMatrix = Matrix()
    private var tempMatrix = Matrix()
    private var ivVisibleRect: RectF = RectF()
    private var ivTempRect: RectF = RectF()
    private var ivImageBounds: RectF = RectF()

    private var start = PointF()
    private var mid = PointF()
    private var oldDist = 1f

    /**
     * Scratch buffer for Matrix.getValues, shared by onTouch and both check methods.
     */
    private var tmpArray = FloatArray(9)


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Makes onTouch capture the baseline matrix again for the new layout.
        this.matrix = null
        setupUI()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageBigBinding.inflate(inflater, container, false)
        img = arguments
                ?.getSerializable(KEY_IMAGE) as MediaItem?
        setupUI()
        return binding.root
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Returning false before the delay has passed leaves the touch unhandled.
        if (!ivReady) {
            return false
        }

        // The MATRIX scale type is needed for imageMatrix assignments to take effect.
        binding.ivImageBig.scaleType = ImageView.ScaleType.MATRIX

        if (matrix == null) {
            val imageMatrix = binding.ivImageBig.imageMatrix
            matrix = Matrix(imageMatrix)

            matrix?.getValues(tmpArray)

            initialMatrix = Matrix(binding.ivImageBig.imageMatrix)
            // A fitted scale above 500 % would exceed the zoom limit, so it is brought back to
            // 1.0; for example, a scale of 6 gives 600 > 500 and is multiplied by 1/6. postScale
            // without a pivot also divides the translation by the same factor.
            if (tmpArray[Matrix.MSCALE_X] * 100 > 500) {
                matrix?.postScale(1 / tmpArray[Matrix.MSCALE_X], 1 / tmpArray[Matrix.MSCALE_Y])
            }

            xTrans = tmpArray[Matrix.MTRANS_X]
            yTrans = tmpArray[Matrix.MTRANS_Y]

            savedMatrix = Matrix()
            tempMatrix = Matrix()

            val tempRect = Rect()

            binding.ivImageBig.getWindowVisibleDisplayFrame(tempRect)
            ivVisibleRect.set(tempRect)

            ivTempRect = RectF()

            ivImageBounds = RectF(tempRect)
            // Removes both margins from the frame; for example, a 1080-px-wide frame with left 0
            // and xTrans 90 gets a right edge of 900.
            ivImageBounds.right = ivImageBounds.right - 2 * xTrans
            ivImageBounds.bottom = ivImageBounds.bottom - 2 * yTrans
        }

        // ACTION_MASK strips the pointer index bits, so secondary-pointer events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        when (event!!.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                start.set(event.x, event.y)
                mode = DRAG
            }
            MotionEvent.ACTION_POINTER_UP -> mode = NONE
            MotionEvent.ACTION_UP -> mode = NONE
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The 5 px threshold keeps oldDist from being tiny, which would turn newDist /
                // oldDist into a huge scale.
                oldDist = spacing(event)
                if (oldDist > 5f) {
                    savedMatrix.set(matrix)
                    midPoint(mid, event)
                    mode = ZOOM
                }
            }
            MotionEvent.ACTION_MOVE ->
                if (mode == DRAG) {
                    handleDrag(event)
                } else if (mode == ZOOM) {
                    handleZoom(event)
                }
        }

        binding.ivImageBig.imageMatrix = matrix

        return true
    }

    // Applies the drag only along the axes on which sliding is allowed.
    fun handleDrag(event: MotionEvent) {
        // Works step by step: start is reset after each move, so the delta is measured from the
        // previous event, and savedMatrix collects the result.
        tempMatrix.set(savedMatrix)
        tempMatrix.postTranslate(event.x - start.x, event.y - start.y)

        val doTranslate = checkSlideAllowed(tempMatrix)
        if (!doTranslate[0] || !doTranslate[1]) {
            if (doTranslate[0]) {
                tempMatrix.set(savedMatrix)
                tempMatrix.postTranslate(event.x - start.x, 0f)
            } else if (doTranslate[1]) {
                tempMatrix.set(savedMatrix)
                tempMatrix.postTranslate(0f, event.y - start.y)
            } else {
                // Moving start drops a blocked move, so the finger's travel while blocked does not
                // make the image jump later.
                start.set(event.x, event.y)
                return
            }
        }

        matrix?.set(tempMatrix)

        savedMatrix.set(tempMatrix)
        start.set(event.x, event.y)
    }

    fun handleZoom(event: MotionEvent) {
        val newDist = spacing(event)
        if (newDist > 5f) {
            tempMatrix.set(savedMatrix)
            // The scale is relative to savedMatrix from the second finger down; for example,
            // fingers moving from 200 to 300 px apart give 1.5 around the midpoint.
            val scale = newDist / oldDist
            tempMatrix.postScale(scale, scale, mid.x, mid.y)

            if (checkZoomAllowed(tempMatrix)) {
                matrix?.set(tempMatrix)
            }
        }
    }

    // Scales at or below 105 % snap back to the initial matrix; up to 500 % is allowed.
    fun checkZoomAllowed(matrix: Matrix): Boolean {
        matrix.getValues(tmpArray)
        val x = (tmpArray[Matrix.MSCALE_X] * 100).toInt()
        if (x <= 105) {
            // This changes the caller's matrix, which is tempMatrix in handleZoom, so the reset is
            // what handleZoom copies into matrix; a 600 % result instead returns false and matrix
            // keeps its previous value.
            matrix.set(initialMatrix)
            return true
        }

        return x in 106..500
    }

    // Returns whether horizontal and vertical sliding is allowed for the given matrix.
    fun checkSlideAllowed(matrix: Matrix): BooleanArray {
        matrix.getValues(tmpArray)
        val x = (tmpArray[Matrix.MSCALE_X] * 100).toInt()
        if (x <= 105) {
            return booleanArrayOf(false, false)
        }

        matrix.mapRect(ivTempRect, ivImageBounds)

        // With no initial horizontal margin, sliding is allowed only while the mapped image still
        // covers the visible frame on both sides; if there was a margin and the image is now
        // narrower than the frame, it must stay inside the frame instead.
        val horizontalCheck = if (xTrans == 0f) {
            ivTempRect.left <= 0f && ivTempRect.right - ivVisibleRect.right >= 0f
        } else {
            if (ivTempRect.width() >= ivVisibleRect.width()) {
                ivTempRect.left <= 0f && ivTempRect.right - ivVisibleRect.right >= 0f
            } else {
                ivTempRect.left >= 0 && ivTempRect.right - ivVisibleRect.right <= 0f
            }
        }

        // The same rule on the vertical axis, using yTrans, top and bottom.
        val verticalCheck = if (yTrans == 0f) {
            ivTempRect.top <= 0f && ivTempRect.bottom - ivVisibleRect.bottom >= 0f
        } else {
            if (ivTempRect.height() >= ivVisibleRect.height()) {
                ivTempRect.top <= 0f && ivTempRect.bottom - ivVisibleRect.bottom >= 0f
            } else {
                ivTempRect.top >= 0 && ivTempRect.bottom - ivVisibleRect.bottom <= 0f
            }
        }

        return booleanArrayOf(horizontalCheck, verticalCheck)
    }

    /**
     * Distance between the first two pointers; it needs two pointers, so it is called only for a
     * second finger down and for zoom moves.
     */
    fun spacing(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * Stores the midpoint of the first two pointers in point, which is used as the zoom pivot.
     */
    fun midPoint(point: PointF?, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point?.set(x / 2, y / 2)
    }

    fun setupUI() {
        GlideImageView.resetDimensions()

        binding.ivImageBig.apply {
            useH = true
            setImageURL(img?.url, "Bild auf Vollbildschirm", null)
            setOnTouchListener(this@GSImageFragment)
            postDelayed({ this@GSImageFragment.ivReady = true }, 300)
        }

        binding.tvCustomText.apply {
            text = img?.ueberschrift
            movementMethod = ScrollingMovementMethod()
        }
        // Records the page view and its custom attribute with WipeBase on each setupUI call, so a
        // configuration change records them again.
        WipeBase.page("Detailseite_Vollbild")
        binding.tvPhotoDateName.visibility = View.INVISIBLE

        WipeBase.setCustomPageAttribute("Detailseite_Vollbild", "DS_Bild_Verlag")
    }
}
