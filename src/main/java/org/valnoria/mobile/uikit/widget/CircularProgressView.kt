/*
 * Draws a circular download progress indicator as a RelativeLayout that stacks two children: a
 * full-size, custom-drawn circle view and, centred above it, an ImageView showing a tinted
 * download or downloaded icon. The inner ProgressCircleView reads its own colors, widths, max,
 * progress and text attributes and turns progress/max into a 0..100 percent. Its onDraw paints the
 * background circle, an optional border and path ring, a progress arc, and then either a percent
 * label or a cancel square. The arc animates frame by frame because onDraw calls invalidate: it
 * runs an endless grow-and-shrink cycle when indeterminate and otherwise settles toward the target
 * sweep. The outer view forwards progress, max and indeterminate to the inner view and switches to
 * the downloaded icon once progress equals max, but no icon is applied until a positive laid-out
 * width and height have been recorded.
 */
package org.valnoria.mobile.uikit.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import org.valnoria.medialibrary.R

import kotlin.math.min

/**
 * The root container. Both this view and its inner ProgressCircleView are built from the same
 * attrs, and each reads its own subset of the CircularProgressView styleable.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * With a default of 0, the path ring stays hidden, because onDraw only draws it when its
         * width is above 0.
         */
        private const val DEFAULT_PATH_STROKE_WIDTH = 0F
        const val NO_SCALE = 0F
        const val FULL_SCALE = 1F
        const val ZERO_PERCENT = 0F
        const val ONE_HUNDRED_PERCENT = 100F
        /**
         * In Canvas arc angles, 0 is the 3 o'clock position and angles grow clockwise, so -90 is
         * the top of the circle; determinate arcs come to rest here.
         */
        const val PROGRESS_STARTING_DEGREE = -90F
        /**
         * This is -90 plus one full turn; onDraw treats an angle above it as the end of a
         * determinate animation cycle.
         */
        const val PROGRESS_STARTING_DEGREE_ALT = 270F
        const val DEGREES_IN_CIRCLE = 360F
        /**
         * 360 degrees spread over 100 percent, so 25 percent maps to a 90 degree sweep.
         */
        const val DEGREES_PER_PERCENT = 3.6F
        const val NO_ICON = 0
        const val NO_COLOR = 0
        /**
         * These are the sweep thresholds in degrees and the per-frame steps for the
         * grow-and-shrink cycle in onDraw; the Int maxima are compared directly against Float
         * sweeps.
         */
        const val INDETERMINATE_MIN_SWEEP = 15F
        const val INDETERMINATE_MIN_SWEEP_ADJUST = 27F
        const val INDETERMINATE_MAX_SWEEP = 300
        const val INDETERMINATE_MAX_SWEEP_ADJUST = 265
        const val INDETERMINATE_OFFSET_FASTEST = 9F
        const val INDETERMINATE_OFFSET_FAST = 6F
        const val INDETERMINATE_OFFSET_SHRINK = -1F
        const val INDETERMINATE_OFFSET_SLOW = 4F
        const val INDETERMINATE_OFFSET_SLOWEST = 2F
        const val ONE_HALF = 0.5F

        /**
         * Values for activeIconType. UNSET means setImage has not yet applied any icon, so none of
         * the icon setters re-apply one.
         */
        const val ICON_TYPE_UNSET = -1
        const val ICON_TYPE_DOWNLOAD = 0
        const val ICON_TYPE_DOWNLOADED = 1

        /**
         * These are indexes into the two-element attribute array built in init (layout_width, then
         * layout_height), not resource ids.
         */
        const val LAYOUT_WIDTH = 0
        const val LAYOUT_HEIGHT = 1

        // values
        private val DEFAULT_STROKE_WIDTH = 2 * Resources.getSystem().displayMetrics.density
        /**
         * These sizes are computed once from the system display metrics rather than the view's
         * context: 14 sp for the number, 10 sp for the percent sign and a 2 sp gap between them.
         */
        private val DEFAULT_TEXT_SIZE = 14 * Resources.getSystem().displayMetrics.scaledDensity
        private val DEFAULT_SYMBOL_TEXT_SIZE = 10 * Resources.getSystem().displayMetrics.scaledDensity
        private val SYMBOL_SPACING = 2 * Resources.getSystem().displayMetrics.scaledDensity

        // colors
        const val DEFAULT_PROGRESS_COLOR = android.R.color.black
        /**
         * A color resource id, not ARGB; the textColor setter resolves it.
         */
        private val DEFAULT_TEXT_COLOR = android.R.color.darker_gray
        const val DEFAULT_BORDER_COLOR = android.R.color.black
        const val DEFAULT_BORDER_WIDTH = 0F
        const val DEFAULT_CIRCLE_COLOR = android.R.color.transparent
        const val DEFAULT_MAX = 100
        const val DEFAULT_PROGRESS = 0

        // text
        const val DEFAULT_TEXT_STYLE = "normal"
        const val DEFAULT_FONT_FAMILY = "sans-serif"

        // download drawable
        private val DEFAULT_DOWNLOAD_ICON = R.drawable.ic_download_24
        /**
         * The fraction of the smaller laid-out side that the icon fills; the scale setters clamp
         * it to 0..1.
         */
        const val DEFAULT_DOWNLOAD_ICON_SCALE = 0.5F
        const val DEFAULT_ICON_COLOR = android.R.color.black
        const val DEFAULT_SHOW_DOWNLOAD_ICON = true

        // downloaded drawable
        private val DEFAULT_DOWNLOADED_ICON = R.drawable.ic_done_24

        const val DEFAULT_SHOW_DOWNLOADED_ICON = true

        // cancel download drawable
        const val DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR = android.R.color.white

        const val DEFAULT_SHOW_PROGRESS_TEXT = false

    }

    /**
     * The new value is re-applied at once only while the download icon is active; otherwise it
     * takes effect the next time setImage picks this type. When false, setImage shows a
     * transparent image.
     */
    var showDownloadIcon = DEFAULT_SHOW_DOWNLOAD_ICON
        set(value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
            }
            invalidate()
        }
    /**
     * A drawable resource id. It stays 0 until the outer readAttributes sets it from XML or from
     * the default download drawable.
     */
    var downloadIcon = 0
        set(@DrawableRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }

    /**
     * A color resource id, not ARGB; setImage resolves it with ContextCompat.getColor.
     */
    var downloadIconTint = DEFAULT_ICON_COLOR
        set(@ColorRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }
    var downloadIconScale = DEFAULT_DOWNLOAD_ICON_SCALE
        set(value) {
            field = value
            // Clamps the scale to 0..1, so 1.5 is stored as 1 and -0.2 as 0.
            if (field < NO_SCALE) {
                field = NO_SCALE
            } else if (field > FULL_SCALE) {
                field = FULL_SCALE
            }
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }
    var showDownloadedIcon = DEFAULT_SHOW_DOWNLOADED_ICON
        set(value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
            }
            invalidate()
        }
    /**
     * A value of 0 makes setImage fall back to downloadIcon for the downloaded state.
     */
    var downloadedIcon = 0
        set(@DrawableRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }

    /**
     * A value of 0 makes setImage fall back to downloadIconTint.
     */
    var downloadedIconTint = 0
        set(@ColorRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }
    /**
     * readAttributes defaults this to NO_SCALE, so unless XML sets it, setImage uses
     * downloadIconScale for the downloaded state as well.
     */
    var downloadedIconScale = DEFAULT_DOWNLOAD_ICON_SCALE
        set(value) {
            field = value
            if (field < NO_SCALE) {
                field = NO_SCALE
            } else if (field > FULL_SCALE) {
                field = FULL_SCALE
            }
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }
    /**
     * Delegates to the inner view without touching the icon.
     */
    var indeterminate: Boolean
        get() = progressView.indeterminate
        set(value) {
            progressView.indeterminate = value
        }

    /**
     * The inner view clamps the value to 0..max, so a read can differ from what was set;
     * updateImage then picks the icon from the clamped value.
     */
    var progress: Int
        get() = progressView.progress
        set(value) {
            progressView.progress = value
            updateImage()
        }
    /**
     * Lowering max below the current progress pulls progress down in the inner view. The two then
     * match, and updateImage switches to the downloaded icon.
     */
    var max: Int
        get() = progressView.max
        set(value) {
            progressView.max = value
            updateImage()
        }

    /**
     * Pixel size, taken either from a fixed XML dimension or from progressView's laid-out size. It
     * is -1 until known, and layoutViews and setImage do nothing while either side is not
     * positive.
     */
    private var layoutWidth = -1
    private var layoutHeight = -1
    /**
     * Records the icon type that setImage last chose. updateImage compares against it so the
     * drawable is not reloaded on every progress tick.
     */
    private var activeIconType = ICON_TYPE_UNSET

    /**
     * Created during property initialization, so its own init (which reads its attributes) runs
     * before this class's init block. It receives the same attrs and defStyleAttr.
     */
    private val progressView: ProgressCircleView = ProgressCircleView(context, attrs, defStyleAttr)
    /**
     * addViews centres this view with wrap_content; setImage sizes the icon through scaleX/scaleY
     * rather than layout params.
     */
    private val imageView: ImageView = ImageView(context)

    inner class ProgressCircleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context) {

        // Holds the single Paint used for both the number and the percent sign. The symbol methods
        // switch textSize temporarily and then restore it.
        inner class TextParams {
            var paint: Paint

            init {
                // Left alignment makes the x given to drawText the left edge of the text, which
                // onDraw's centring arithmetic relies on.
                paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    textAlign = Paint.Align.LEFT
                }
            }

            /**
             * Both bounds methods return this same Rect and overwrite it on every call, so a
             * caller must read its width and height before the next call.
             */
            private var bounds = Rect()
            /**
             * A no-op callback that receives each resolved text color.
             */
            private var setColor: (Int) -> Unit = {}

            /**
             * Size in pixels. The paint only gets it through this setter, which readAttributes
             * always calls.
             */
            var textSize = DEFAULT_TEXT_SIZE
                set(value) {
                    field = value
                    paint.textSize = value
                    postInvalidate()
                }

            /**
             * A color resource id; the setter resolves it to ARGB for the paint.
             */
            var textColor = DEFAULT_TEXT_COLOR
                set(value) {
                    field = value
                    paint.color = ContextCompat.getColor(context, value)
                    setColor.invoke(paint.color)
                    postInvalidate()
                }

            /**
             * Whenever either the style or the family changes, the typeface is rebuilt from both
             * of them.
             */
            var textStyle = DEFAULT_TEXT_STYLE
                set(value) {
                    field = value
                    paint.typeface = Typeface.create(fontFamily, getTextStyle(field))
                    postInvalidate()
                }

            var fontFamily = DEFAULT_FONT_FAMILY
                set(value) {
                    field = value
                    paint.typeface = Typeface.create(field, getTextStyle(textStyle))
                    postInvalidate()
                }

            /**
             * Applied to the paint only around the symbol measure and draw calls.
             */
            var symbolTextSize = DEFAULT_SYMBOL_TEXT_SIZE
                set(value) {
                    field = value
                    postInvalidate()
                }

            fun getTextBounds(text: String): Rect {
                paint.getTextBounds(text, 0, text.length, bounds)
                return bounds
            }

            /**
             * The bounds are measured at symbolTextSize, and then the paint is put back to
             * textSize so that later number text is unaffected.
             */
            fun getSymbolTextBounds(text: String): Rect {
                paint.textSize = symbolTextSize
                paint.getTextBounds(text, 0, text.length, bounds)
                paint.textSize = textSize
                return bounds
            }

            fun drawText(canvas: Canvas, text: String, x: Float, y: Float) {
                canvas.drawText(text, x, y, paint)
            }

            fun drawSymbolText(canvas: Canvas, text: String, x: Float, y: Float) {
                paint.textSize = symbolTextSize
                canvas.drawText(text, x, y, paint)
                paint.textSize = textSize
            }

            /**
             * Matching ignores case. Either order of "bold|italic" gives BOLD_ITALIC, and any
             * other string gives NORMAL.
             */
            private fun getTextStyle(textStyle: String): Int {
                return when {
                    textStyle.compareTo("bold", ignoreCase = true) == 0 -> Typeface.BOLD
                    textStyle.compareTo("italic", ignoreCase = true) == 0 -> Typeface.ITALIC
                    textStyle.compareTo("bold|italic", ignoreCase = true) == 0 -> Typeface.BOLD_ITALIC
                    textStyle.compareTo("italic|bold", ignoreCase = true) == 0 -> Typeface.BOLD_ITALIC
                    else -> Typeface.NORMAL
                }
            }
        }

        // Geometry cached by onDraw; it is recomputed only when rect is null or resetRect is set.
        private var circleX = 0F
        private var circleY = 0F
        // maxRadius is the outer circle radius, inset by half the border. minRadius is the radius
        // used for the arc, the path ring and the cancel square.
        private var maxRadius = ZERO_PERCENT
        private var minRadius = ZERO_PERCENT
        private var percent = ZERO_PERCENT // 0 - 100
        // Set by the width setters and by resetRect(), so the next onDraw recomputes the centre,
        // radii and rect.
        private var resetRect = false
        private var rect: RectF? = null
        // indeterminateSweep is the arc sweep in degrees that is drawn in both modes. The two
        // offsets are per-frame steps that are used only in indeterminate mode.
        private var indeterminateSweep = ZERO_PERCENT
        private var indeterminateSweepOffset = ZERO_PERCENT
        private var indeterminateAngleOffset = ZERO_PERCENT
        // keeps track of the animation
        private var currentProgress = ZERO_PERCENT
        // The start angle of the drawn arc in both modes. The determinate arc is idle when this is
        // -90 and the sweep equals currentProgress, which is the desired sweep stored on the
        // previous frame.
        private var indeterminateAngle = PROGRESS_STARTING_DEGREE

        var progressTextParams = TextParams()

        // A resource id above 0 is resolved to ARGB; any other value sets the paint to color 0,
        // which is fully transparent.
        var circleColor = DEFAULT_CIRCLE_COLOR
            set(color) {
                field = color
                if (color > NO_COLOR) {
                    circlePaint.color = ContextCompat.getColor(context, field)
                } else {
                    circlePaint.color = NO_COLOR
                }
                invalidate()
            }
        // Replaces circleColor for the background circle only when percent reaches 100 and this is
        // set above 0.
        var circleCompleteColor = NO_COLOR
            set(color) {
                field = color
                if (color > NO_COLOR) {
                    circleCompletePaint.color = ContextCompat.getColor(context, field)
                } else {
                    circleCompletePaint.color = NO_COLOR
                }
                invalidate()
            }
        var progressColor = DEFAULT_PROGRESS_COLOR
            set(color) {
                field = color
                if (color > NO_COLOR) {
                    progressPaint.color = ContextCompat.getColor(context, field)
                } else {
                    progressPaint.color = NO_COLOR
                }
                invalidate()
            }
        // Defaults to the same resource as progressColor; it is used only when pathStrokeWidth is
        // above 0.
        var progressPathColor = DEFAULT_PROGRESS_COLOR
            set(color) {
                field = color
                if (color > NO_COLOR) {
                    progressPathPaint.color = ContextCompat.getColor(context, field)
                } else {
                    progressPathPaint.color = NO_COLOR
                }
                invalidate()
            }
        // Negative widths are clamped to 0. At 0 the paint switches to FILL, and onDraw passes
        // useCenter, so the progress is drawn as a filled pie wedge instead of a ring.
        var strokeWidth = DEFAULT_STROKE_WIDTH
            set(lineWidth) {
                field = lineWidth
                if (field < ZERO_PERCENT) {
                    field = ZERO_PERCENT
                }
                progressPaint.strokeWidth = field
                progressPaint.style = if (strokeWidth > ZERO_PERCENT) {
                    Paint.Style.STROKE
                } else {
                    Paint.Style.FILL
                }
                resetRect = true
                invalidate()
            }
        // The style is always STROKE; a width of 0 only hides the ring, because onDraw skips it.
        var pathStrokeWidth = DEFAULT_PATH_STROKE_WIDTH
            set(lineWidth) {
                field = lineWidth
                if (field < ZERO_PERCENT) {
                    field = ZERO_PERCENT
                }
                progressPathPaint.strokeWidth = field
                progressPathPaint.style = Paint.Style.STROKE
                resetRect = true
                invalidate()
            }

        // A value of 0 leaves the paint's previous color in place; onDraw skips the border
        // whenever borderColor is 0.
        var borderColor = DEFAULT_BORDER_COLOR
            set(color) {
                field = color
                if (field > NO_COLOR) {
                    borderPaint.color = ContextCompat.getColor(context, field)
                }
                invalidate()
            }
        // Non-positive widths are stored as 0 and leave the paint's stroke width unchanged; onDraw
        // draws the border only above 0.
        var borderWidth = DEFAULT_BORDER_WIDTH
            set(lineWidth) {
                if (lineWidth > ZERO_PERCENT) {
                    field = lineWidth
                    borderPaint.strokeWidth = field
                } else {
                    field = ZERO_PERCENT
                }
                resetRect = true
                invalidate()
            }
        // Lowering max below progress re-clamps progress through its own setter before the percent
        // is recalculated.
        var max = DEFAULT_MAX
            set(max) {
                field = max
                if (progress > field) {
                    progress = field
                }
                calculatePercent()
            }
        var progress = DEFAULT_PROGRESS
            set(progress) {
                field = progress
                // Progress is clamped to 0..max. The order of attribute reads matters here:
                // max is read before progress, so an XML progress above 100 is not cut to the
                // default max of 100 first.
                if (field > max) {
                    field = max
                } else if (field < 0) {
                    field = 0
                }
                calculatePercent()
            }
        // restart is true only when switching from false to true, so setting true again keeps the
        // current cycle. Turning it off leaves the offsets unused, because the determinate branch
        // ignores them.
        var indeterminate = false
            set(indeterminate) {
                val restart = !field && indeterminate
                field = indeterminate
                updateIndeterminate(restart)
            }
        // While this is shown, onDraw draws a filled square in the centre and suppresses the
        // percent text.
        var showCancelDownloadIcon = false
            set(value) {
                field = value
                fillCancelDownloadIconPaint.style = Paint.Style.FILL
                invalidate()
            }
        // Any value of 0 or less falls back to white.
        var cancelDownloadIconColor = DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR
            set(@ColorRes value) {
                field = value
                if (field > NO_COLOR) {
                    fillCancelDownloadIconPaint.color = ContextCompat.getColor(context, field)
                } else {
                    fillCancelDownloadIconPaint.color = Color.WHITE
                }
                invalidate()
            }
        var showProgressText = DEFAULT_SHOW_PROGRESS_TEXT
            set(value) {
                field = value
                postInvalidate()
            }

        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val circleCompletePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val progressPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val fillCancelDownloadIconPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The paints are declared above this block, so they already exist when the setters called
        // from readAttributes write into them.
        init {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0)
            try {
                readAttributes(typedArray)
            } finally {
                typedArray.recycle()
            }
            circlePaint.style = Paint.Style.FILL
            circleCompletePaint.style = Paint.Style.FILL
            borderPaint.style = Paint.Style.STROKE
        }

        // Every assignment goes through a setter, so paints, the percent and the clamping are all
        // updated as each attribute is read.
        fun readAttributes(typedArray: TypedArray) {
            // colors
            progressColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_color, DEFAULT_PROGRESS_COLOR)
            progressPathColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_pathColor, DEFAULT_PROGRESS_COLOR)
            circleColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_circleColor, DEFAULT_CIRCLE_COLOR)
            circleCompleteColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_circleCompleteColor, NO_COLOR)
            // border
            borderColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_borderColor, DEFAULT_BORDER_COLOR)
            borderWidth = typedArray.getDimension(R.styleable.CircularProgressView_cpv_borderWidth, DEFAULT_BORDER_WIDTH)
            // values
            max = typedArray.getInt(R.styleable.CircularProgressView_cpv_max, DEFAULT_MAX)
            progress = typedArray.getInt(R.styleable.CircularProgressView_cpv_progress, DEFAULT_PROGRESS)
            strokeWidth = typedArray.getDimension(R.styleable.CircularProgressView_cpv_strokeWidth, DEFAULT_STROKE_WIDTH)
            pathStrokeWidth = typedArray.getDimension(R.styleable.CircularProgressView_cpv_pathStrokeWidth, DEFAULT_PATH_STROKE_WIDTH)
            // cancel download icon
            showCancelDownloadIcon = typedArray.getBoolean(R.styleable.CircularProgressView_cpv_showCancelDownloadIcon, false)
            cancelDownloadIconColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_cancelDownloadIconColor, DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR)
            // text
            showProgressText = typedArray.getBoolean(R.styleable.CircularProgressView_cpv_showProgressText, DEFAULT_SHOW_PROGRESS_TEXT)
            progressTextParams.textSize = typedArray.getDimension(R.styleable.CircularProgressView_cpv_textSize, DEFAULT_TEXT_SIZE)
            progressTextParams.symbolTextSize = typedArray.getDimension(R.styleable.CircularProgressView_cpv_symbolTextSize, DEFAULT_SYMBOL_TEXT_SIZE)
            progressTextParams.textColor = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_textColor, DEFAULT_TEXT_COLOR)
            typedArray.getString(R.styleable.CircularProgressView_cpv_textStyle)?.let {
                progressTextParams.textStyle = it
            }
            typedArray.getString(R.styleable.CircularProgressView_cpv_fontFamily)?.let {
                progressTextParams.fontFamily = it
            }
            // Puts the arc in its resting state at the current percent, so the first onDraw draws
            // it at once without animating; for example, progress 40 of 100 gives a sweep of 144.
            indeterminateAngle = PROGRESS_STARTING_DEGREE
            indeterminateSweep = percent * DEGREES_PER_PERCENT
            currentProgress = indeterminateSweep
        }

        // The outer layoutViews calls this once the size is known, so the cached geometry matches
        // the new bounds.
        fun resetRect() {
            resetRect = true
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // Example: with a 100x80 view, a border of 4 and a stroke of 6, the centre is (50,40),
            // the radius is 40, maxRadius is 38, minRadius is 38-3-2=33, and the rect spans 17..83
            // by 7..73.
            if (rect == null || resetRect) {
                resetRect = false
                circleX = width * ONE_HALF
                circleY = height * ONE_HALF
                val radius = min(circleX, circleY)
                maxRadius = radius - (borderWidth * ONE_HALF)
                minRadius = maxRadius - (strokeWidth * ONE_HALF) - (borderWidth * ONE_HALF)
                rect = RectF(circleX - minRadius, circleY - minRadius, circleX + minRadius, circleY + minRadius)
            }
            // The complete color is used only when percent is 100 and a complete color is set;
            // otherwise the normal circle paint is used.
            val paintCircle = if (percent < ONE_HUNDRED_PERCENT || circleCompleteColor == NO_COLOR) {
                circlePaint
            } else {
                circleCompletePaint
            }
            // The border stroke is centred on maxRadius, which is why maxRadius was inset by half
            // the border width.
            canvas.drawCircle(circleX, circleY, maxRadius, paintCircle)
            if (borderWidth > ZERO_PERCENT && borderColor != NO_COLOR) {
                canvas.drawCircle(circleX, circleY, maxRadius, borderPaint)
            }

            if (pathStrokeWidth > ZERO_PERCENT) {
                canvas.drawCircle(circleX, circleY, minRadius, progressPathPaint)
            }

            // If we are indeterminate, then we just need to draw the colored sweep. We don't need to calculate anything to do so other than
            // use the indeterminate angle and the indeterminate sweep.
            if (indeterminate) {
                checkNotNull(rect) { "Rect is null but shouldn't be" }
                // useCenter is true only when the stroke width is 0, which turns the filled arc
                // into a pie wedge.
                canvas.drawArc(rect!!, indeterminateAngle, indeterminateSweep, strokeWidth == ZERO_PERCENT, progressPaint)
                indeterminateAngle += indeterminateAngleOffset
                // Keeps the start angle within one turn; for example, 364 becomes 4.
                if (indeterminateAngle > DEGREES_IN_CIRCLE) {
                    indeterminateAngle -= DEGREES_IN_CIRCLE
                }
                // Now for the sweep. If the offset is positive, the sweep grows; past 300 degrees it starts to shrink
                // unless the progress is complete
                indeterminateSweep += indeterminateSweepOffset
                // Cycle traced from an empty sweep: the sweep grows 4 per frame; once it passes 27
                // it grows 7 per frame while the angle moves 2; past 265 both move 2; past 300 it
                // shrinks 7 while the angle jumps 9; below 27 it shrinks 1 while the angle moves
                // 6; and below 15 it grows 4 again.
                if (indeterminateSweepOffset > ZERO_PERCENT) {
                    if (indeterminateSweep > INDETERMINATE_MAX_SWEEP) {
                        // At 100 percent the sweep never switches to shrinking; it keeps growing
                        // until it is capped at a full 360 degree ring while the angle keeps
                        // turning.
                        if (percent < ONE_HUNDRED_PERCENT) {
                            indeterminateSweepOffset = -7F
                            indeterminateAngleOffset = INDETERMINATE_OFFSET_FASTEST
                        } else {
                            if (indeterminateSweep > DEGREES_IN_CIRCLE) {
                                indeterminateSweep = DEGREES_IN_CIRCLE
                            }
                        }
                    } else if (indeterminateSweep > INDETERMINATE_MAX_SWEEP_ADJUST) {
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOWEST
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                    } else if (indeterminateSweep > INDETERMINATE_MIN_SWEEP_ADJUST) {
                        indeterminateSweepOffset = 7F
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                    }
                } else if (indeterminateSweepOffset < ZERO_PERCENT) {
                    if (indeterminateSweep < INDETERMINATE_MIN_SWEEP) {
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOW
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOW
                    } else if (indeterminateSweep < INDETERMINATE_MIN_SWEEP_ADJUST) {
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SHRINK
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_FAST
                    }
                } else {
                    // A zero offset, for example before any restart has set one, starts growth at
                    // 7 per frame and leaves the angle offset as it is.
                    indeterminateSweepOffset = 7F
                }
                // Requesting another frame from inside onDraw keeps the indeterminate animation
                // running for as long as the flag stays on.
                invalidate()
            } else {
                // determinate is easy. We just compute the desired sweep and make sure to use the right direction
                val desired = percent * DEGREES_PER_PERCENT
                // We first check to see if the circle is the starting position.
                if (indeterminateSweep == currentProgress && indeterminateAngle == PROGRESS_STARTING_DEGREE) {
                    // At rest, a progress change makes the sweep jump straight to the new target
                    // without animating.
                    indeterminateSweep = desired
                } else {
                    // decide what direction it is growing/shrinking
                    // now adjust the speed at which it's growing/shrinking. We basically do this by just adjusting the indeterminate angle
                    if (indeterminateSweep > desired) {
                        // The start angle advances 9 degrees per frame while the sweep is
                        // shrinking and 6 otherwise, so the arc keeps rotating while it settles.
                        indeterminateAngle += INDETERMINATE_OFFSET_FASTEST
                    } else {
                        indeterminateAngle += INDETERMINATE_OFFSET_FAST
                    }
                    // The angle snaps to -90 only when the sweep has settled on the target, so the
                    // next frame takes the at-rest branch and the animation stops.
                    if (indeterminateAngle > PROGRESS_STARTING_DEGREE_ALT) {                    // At the end of a cycle, the circle should be back to the starting point.
                        if (indeterminateSweep == currentProgress) {
                            indeterminateAngle = PROGRESS_STARTING_DEGREE
                        } else {
                            indeterminateAngle -= DEGREES_IN_CIRCLE
                        }
                    }
                    // Keep the sweep moving in the expected direction and stop when it reaches the desired percent
                    if (indeterminateSweep > desired) {
                        // Moves 6 degrees per frame toward the target, clamped so it never
                        // overshoots; for example, going from 300 down to 180 takes 20 frames.
                        indeterminateSweep -= INDETERMINATE_OFFSET_FAST
                        if (indeterminateSweep < desired) {
                            indeterminateSweep = desired
                        }
                    } else if (indeterminateSweep < desired) {
                        indeterminateSweep += INDETERMINATE_OFFSET_FAST
                        if (indeterminateSweep > desired) {
                            indeterminateSweep = desired
                        }
                    } else {
                        indeterminateSweep = desired
                    }
                    // Keeps the animation going until the rest condition above is met.
                    invalidate()
                }
                // Stored after this frame's step so that the next frame's rest test compares the
                // sweep against this target.
                currentProgress = desired

                // Nothing is drawn at 0 percent. At 100 percent with a stroke width of 0, the
                // wedge is skipped and the background circle alone shows completion.
                if (percent > ZERO_PERCENT && (percent < ONE_HUNDRED_PERCENT || strokeWidth > ZERO_PERCENT)) {
                    checkNotNull(rect) { "Rect is null but shouldn't be" }
                    canvas.drawArc(rect!!, indeterminateAngle, indeterminateSweep, strokeWidth == ZERO_PERCENT, progressPaint)
                }
            }

            if (showProgressText && !showCancelDownloadIcon) {
                // Truncates the percent rather than rounding it, so 99.6 is shown as "99".
                val progress = percent.toInt().toString()
                val bounds = progressTextParams.getTextBounds(progress)
                val textWidth = bounds.width()
                val textHeight = bounds.height()
                // This call overwrites the shared bounds Rect, which is why the number's width and
                // height are copied into locals first.
                val symbolTextWidth = progressTextParams.getSymbolTextBounds("%").width()
                val widthOfAll = (textWidth + symbolTextWidth + SYMBOL_SPACING)
                // The number and the sign are centred as one group, and the baseline sits half the
                // number's height below the centre. Example: with a number 20 wide, a sign 8 wide
                // and a 4 px gap, the group is 32 wide; at centre x 50 the number starts at 34 and
                // the sign at 58.
                progressTextParams.drawText(canvas, progress, circleX - (widthOfAll * ONE_HALF), circleY + (textHeight * ONE_HALF))
                progressTextParams.drawSymbolText(canvas,"%", circleX - (widthOfAll * ONE_HALF) + (textWidth + SYMBOL_SPACING), circleY + (textHeight * ONE_HALF))
            }

            if (showCancelDownloadIcon) {
                // A filled square centred on the circle, with sides two thirds of minRadius; for a
                // minRadius of 33 that is 22 px.
                canvas.drawRect(
                    circleX - (minRadius / 3f),
                    circleY + (minRadius / 3f),
                    circleX + (minRadius / 3f),
                    circleY - (minRadius / 3f),
                    fillCancelDownloadIconPaint
                )
            }
        }

        // The offsets are chosen from the current sweep. For example, a sweep of 180 (50 percent)
        // grows by 7 while the angle moves 2, and a sweep of 330 starts by shrinking.
        private fun updateIndeterminate(restarted: Boolean) {
            if (restarted) {
                if (indeterminateSweep > INDETERMINATE_MAX_SWEEP) {                    // If we enter indeterminate mode using a large circle, then we need to have subsequent
                    // indeterminate sweeps shrink
                    indeterminateSweepOffset = -7F
                    indeterminateAngleOffset = INDETERMINATE_OFFSET_FASTEST
                } else if (indeterminateSweep < INDETERMINATE_MIN_SWEEP) {
                    // The sweep is rather small, so we need to continue to grow
                    indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOW
                    indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOW
                } else {
                    indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                    indeterminateSweepOffset = 7F
                }
            }
            invalidate()
        }

        private fun calculatePercent() {
            // This gives percent in the range 0..100. Example: progress 30 of max 120 gives 25.
            // With max 0 the percent is taken as 0, and setPercent clamps the result.
            setPercent(if (max != 0) progress * ONE_HUNDRED_PERCENT / max else ZERO_PERCENT)
        }

        // Clamps the value to 0..100 and redraws; onDraw derives all sweeps from the stored
        // percent.
        private fun setPercent(percent: Float) {
            var value = percent
            if (value > ONE_HUNDRED_PERCENT) {
                value = ONE_HUNDRED_PERCENT
            } else if (value < ZERO_PERCENT) {
                value = ZERO_PERCENT
            }
            this.percent = value
            invalidate()
        }
    }

    /**
     * Order of setup: the children are added first, then any fixed XML size is read, then the icon
     * attributes, and finally layoutViews applies the icon only if a size is already known.
     */
    init {
        addViews()
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)).apply {
            try {
                readLayoutAttributes(this)
            } finally {
                recycle()
            }
        }
        context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0).apply {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
        layoutViews()
    }

    /**
     * The progress view fills the whole container, and the image view sits centred above it
     * because it is added second.
     */
    private fun addViews() {
        LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            addRule(ALIGN_PARENT_LEFT, TRUE)
            addRule(ALIGN_PARENT_RIGHT, TRUE)
            addRule(ALIGN_PARENT_TOP, TRUE)
            addRule(ALIGN_PARENT_BOTTOM, TRUE)
            addView(progressView, this)
        }
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(CENTER_IN_PARENT, TRUE)
            addView(imageView, this)
        }
    }

    /**
     * A plain XML dimension such as 48dp gives a pixel size at once; otherwise the value stays -1
     * until layout supplies one.
     */
    private fun readLayoutAttributes(typedArray: TypedArray) {
        try {
            layoutWidth = typedArray.getDimensionPixelSize(LAYOUT_WIDTH, -1)
            layoutHeight = typedArray.getDimensionPixelSize(LAYOUT_HEIGHT, -1)
        } catch (e: UnsupportedOperationException) {
            // not a plain dimension (e.g. match_parent); the size is taken after layout instead
        }
    }

    /**
     * progressView's width and height come from the previous layout pass, so they are positive
     * only after the first layout; later size changes then refresh the geometry and the icon.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (progressView.width > 0 && progressView.height > 0) {
            layoutWidth = progressView.width
            layoutHeight = progressView.height
            layoutViews()
        }
    }

    /**
     * The setters run while activeIconType is still UNSET, so none of them calls setImage. The
     * image is then cleared to transparent until the first real setImage.
     */
    private fun readAttributes(typedArray: TypedArray) {
        // download icon
        downloadIcon = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_downloadIcon, DEFAULT_DOWNLOAD_ICON)
        downloadIconTint = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_downloadIconTint, DEFAULT_ICON_COLOR)
        downloadIconScale = typedArray.getFloat(R.styleable.CircularProgressView_cpv_downloadIconScale, DEFAULT_DOWNLOAD_ICON_SCALE)
        showDownloadIcon = typedArray.getBoolean(R.styleable.CircularProgressView_cpv_showDownloadIcon, DEFAULT_SHOW_DOWNLOAD_ICON)

        // downloaded icon
        downloadedIcon = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_downloadedIcon, DEFAULT_DOWNLOADED_ICON)
        downloadedIconTint = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_downloadedIconTint, NO_COLOR)
        downloadedIconScale = typedArray.getFloat(R.styleable.CircularProgressView_cpv_downloadedIconScale, NO_SCALE)
        showDownloadedIcon = typedArray.getBoolean(R.styleable.CircularProgressView_cpv_showDownloadedIcon, DEFAULT_SHOW_DOWNLOADED_ICON)
        imageView.setImageResource(android.R.color.transparent)

        // Waits until the progress view has a non-zero size, records that size, lays out once and
        // then unregisters, so it never fires again.
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (progressView.width > 0 && progressView.height > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutWidth = progressView.width
                        layoutHeight = progressView.height
                        layoutViews()
                    }
                }
            }
        )
    }

    /**
     * Does nothing until both sides are known. It forces the circle geometry to be recomputed and
     * then lets updateImage choose the icon.
     */
    private fun layoutViews() {
        if (layoutWidth > 0 && layoutHeight > 0) {
            progressView.resetRect()
            updateImage()
        }
    }

    private fun setImage(selectedStyle: Int) {
        // Returning here leaves activeIconType unchanged, so a later updateImage retries once the
        // size is known.
        if (layoutWidth <= 0 || layoutHeight <= 0) {
            return
        }
        val resId: Int
        val scale: Float
        val showIcon: Boolean
        val tintColor: Int
        when(selectedStyle) {
            ICON_TYPE_DOWNLOAD -> {
                scale = downloadIconScale
                resId = downloadIcon
                tintColor = downloadIconTint
                showIcon = showDownloadIcon
            }
            ICON_TYPE_DOWNLOADED -> {
                // For each of the icon, scale and tint, any downloaded setting that is unset (0 or
                // less) falls back to the matching download setting.
                resId = if (downloadedIcon > NO_ICON) downloadedIcon else downloadIcon
                scale = if (downloadedIconScale > NO_SCALE) downloadedIconScale else downloadIconScale
                tintColor = if (downloadedIconTint > NO_COLOR) downloadedIconTint else downloadIconTint
                showIcon = showDownloadedIcon
            }
            else -> return
        }
        // This is recorded before the drawable checks, so a hidden or missing icon still counts as
        // applied and is not retried on every progress tick.
        activeIconType = selectedStyle
        if (resId != 0 && showIcon) {
            val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
            if (drawable != null) {
                val color = ContextCompat.getColor(context, tintColor)
                DrawableCompat.setTint(drawable, color)
                imageView.setImageDrawable(drawable)
                // Example: a 96x80 layout at scale 0.5 gives a 40 px target, so a 24 px drawable
                // is scaled by 40/24, about 1.67, around the image view's centre.
                val minScale = min(layoutWidth, layoutHeight)
                val scaledDownloadIconSize = minScale * scale
                imageView.scaleX = scaledDownloadIconSize / drawable.intrinsicWidth
                imageView.scaleY = scaledDownloadIconSize / drawable.intrinsicHeight
            } else {
                imageView.setImageResource(android.R.color.transparent)
            }
        } else {
            imageView.setImageResource(android.R.color.transparent)
        }
    }

    private fun updateImage() {
        // The inner view clamps progress to max, so this match marks completion; with max 0,
        // progress is clamped to 0 and the downloaded icon shows.
        if (progressView.progress == progressView.max) {
            if (activeIconType != ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
            }
        } else if (activeIconType != ICON_TYPE_DOWNLOAD) {
            setImage(ICON_TYPE_DOWNLOAD)
        }
    }

    /**
     * Takes a color resource id, not an ARGB value.
     */
    fun setProgressColor(@ColorRes color: Int) {
        progressView.progressColor = color
    }

    /**
     * Takes a size in pixels, because it is handed straight to Paint.textSize.
     */
    fun setProgressTextSize(size: Float) {
        progressView.progressTextParams.textSize = size
    }
}
