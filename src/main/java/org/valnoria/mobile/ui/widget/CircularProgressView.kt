/*
 * Draws a circular download-progress indicator. It has a ring with a fixed or animated
 * indeterminate arc, an optional percent label or cancel square, and a centered icon that switches
 * from a download icon to a downloaded icon once progress reaches max. The outer RelativeLayout
 * stacks a full-size ProgressCircleView under a centered ImageView and forwards progress, max and
 * styling calls to the ring. Both views read the same CircularProgressView styleable: the ring
 * owns progress, max and percent, and the outer view owns the icon settings. Icon work waits for a
 * known size, and every progress or max set on the outer view reruns the icon choice. The ring
 * animates by calling invalidate from its own onDraw until the arc reaches its target sweep.
 */
package org.valnoria.mobile.ui.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import org.valnoria.mobile.ui.core.R

/**
 * A composite view: the ring child does all drawing of progress, and this layout only positions
 * the two children and manages which icon the ImageView shows.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The ring owns progress, max, percent and all paint state; the outer progress, max and
     * indeterminate properties read and write through to it.
     */
    private lateinit var progressView: ProgressCircleView
    private lateinit var imageView: ImageView

    /**
     * Size used to scale the icon, in pixels; -1 means unknown, and setImage does nothing while
     * either value is 0 or less.
     */
    private var layoutWidth: Int = -1
    private var layoutHeight: Int = -1
    /**
     * Which icon setImage last applied, or ICON_TYPE_UNSET before the first call that had a size.
     * The icon setters compare against it so they only redraw the icon that is on screen.
     */
    private var activeIconType: Int = ICON_TYPE_UNSET

    var indeterminate: Boolean
        get() = progressView.indeterminate
        set(value) { progressView.indeterminate = value }

    /**
     * Children are added ring first, then image, so the icon is drawn on top of the ring; the ring
     * fills the parent and the image is centered at its own wrapped size.
     */
    private fun addViews() {
        val progressParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_LEFT, TRUE)
            addRule(ALIGN_PARENT_RIGHT, TRUE)
            addRule(ALIGN_PARENT_TOP, TRUE)
            addRule(ALIGN_PARENT_BOTTOM, TRUE)
        }
        addView(progressView, progressParams)

        val imageParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, TRUE)
        }
        addView(imageView, imageParams)
    }

    /**
     * Reads explicit layout_width and layout_height so the icon can be sized before the first
     * layout.
     */
    private fun readLayoutAttributes(typedArray: TypedArray) {
        try {
            // TypedArray throws UnsupportedOperationException when the value is not a dimension,
            // such as match_parent or wrap_content; the catch keeps -1 for that value and for any
            // value not yet read.
            layoutWidth = typedArray.getDimensionPixelSize(LAYOUT_WIDTH, -1)
            layoutHeight = typedArray.getDimensionPixelSize(LAYOUT_HEIGHT, -1)
        } catch (_: UnsupportedOperationException) { }
    }

    /**
     * After measuring, copies the ring's size into layoutWidth and layoutHeight and relayouts the
     * ring and icon. The ring's width and height come from its last layout, so on the very first
     * pass they are 0 and this step is skipped.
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
     * Runs while activeIconType is still unset, so each icon setter below only stores its value
     * and does not call setImage.
     */
    private fun readAttributes(typedArray: TypedArray) {
        downloadIcon = typedArray.getResourceId(R.styleable.CircularProgressView_downloadIcon, DEFAULT_DOWNLOAD_ICON)
        downloadIconTint = typedArray.getResourceId(R.styleable.CircularProgressView_downloadIconTint, DEFAULT_ICON_COLOR)
        downloadIconScale = typedArray.getFloat(R.styleable.CircularProgressView_downloadIconScale, DEFAULT_DOWNLOAD_ICON_SCALE)
        showDownloadIcon = typedArray.getBoolean(R.styleable.CircularProgressView_showDownloadIcon, DEFAULT_SHOW_DOWNLOAD_ICON)

        downloadedIcon = typedArray.getResourceId(R.styleable.CircularProgressView_downloadedIcon, DEFAULT_DOWNLOADED_ICON)
        // NO_COLOR (0) here makes setImage fall back to downloadIconTint.
        downloadedIconTint = typedArray.getResourceId(R.styleable.CircularProgressView_downloadedIconTint, NO_COLOR)
        // NO_SCALE (0) here makes setImage fall back to downloadIconScale.
        downloadedIconScale = typedArray.getFloat(R.styleable.CircularProgressView_downloadedIconScale, NO_SCALE)
        showDownloadedIcon = typedArray.getBoolean(R.styleable.CircularProgressView_showDownloadedIcon, DEFAULT_SHOW_DOWNLOADED_ICON)

        // The icon stays blank until setImage runs with a known size.
        imageView.setImageResource(android.R.color.transparent)

        // Catches the first layout in which the ring has a positive size, when explicit XML
        // dimensions were not available, and feeds that size to layoutViews.
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (progressView.width > 0 && progressView.height > 0) {
                    // The listener removes itself after its first useful call; later size changes
                    // arrive through onMeasure.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutWidth = progressView.width
                    layoutHeight = progressView.height
                    layoutViews()
                }
            }
        })
    }

    /**
     * resets all attributes of the elements that are dependent on the view's width & height as
     * well as calling the resetRect() method on the ProgressCircleView (used to reset the progress
     * arc elements).
     */
    private fun layoutViews() {
        // Skipped until a size is known; it asks the ring to rebuild its drawing rect on the next
        // draw and rechecks which icon should show.
        if (layoutWidth > 0 && layoutHeight > 0) {
            progressView.resetRect()
            updateImage()
        }
    }

    /**
     * Tint, scale, icon and visibility setters below share one rule: they store the value and
     * redraw the icon only if that icon type is the one on screen. Otherwise the value is picked
     * up when updateImage next switches to that type.
     */
    var downloadIconTint: Int = DEFAULT_ICON_COLOR
        set(@ColorRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }

    var downloadIconScale: Float = DEFAULT_DOWNLOAD_ICON_SCALE
        set(value) {
            // Clamps to 0..1 of the smaller layout side, so -0.2 becomes 0 and 1.5 becomes 1.
            field = when {
                value < 0f -> NO_SCALE
                value > FULL_SCALE -> FULL_SCALE
                else -> value.toFloat()
            }
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }

    /**
     * Unlike the other icon setters, this always invalidates, even when the download icon is not
     * active.
     */
    var showDownloadIcon: Boolean = DEFAULT_SHOW_DOWNLOAD_ICON
        set(value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
            }
            invalidate()
        }

    var downloadIcon: Int = NO_ICON
        set(@DrawableRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOAD) {
                setImage(ICON_TYPE_DOWNLOAD)
                invalidate()
            }
        }

    var downloadedIcon: Int = NO_ICON
        set(@DrawableRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }

    var downloadedIconTint: Int = NO_COLOR
        set(@ColorRes value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }

    /**
     * A value of 0 or less makes setImage use downloadIconScale for the downloaded icon.
     */
    var downloadedIconScale: Float = DEFAULT_DOWNLOAD_ICON_SCALE
        set(value) {
            field = when {
                value < 0f -> NO_SCALE
                value > FULL_SCALE -> FULL_SCALE
                else -> value.toFloat()
            }
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
                invalidate()
            }
        }

    var showDownloadedIcon: Boolean = DEFAULT_SHOW_DOWNLOADED_ICON
        set(value) {
            field = value
            if (activeIconType == ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
            }
            invalidate()
        }

    /**
     * Forwards to the ring, which re-clamps progress, then reruns the icon choice because max may
     * now equal progress.
     */
    var max: Int
        get() = progressView.max
        set(value) {
            progressView.max = value
            updateImage()
        }

    /**
     * The ring clamps the value to 0..max; updateImage then switches to the downloaded icon when
     * progress equals max.
     */
    var progress: Int
        get() = progressView.progress
        set(value) {
            progressView.progress = value
            updateImage()
        }

    /**
     * Loads, tints and scales the icon for the given type, or blanks the image when the icon is
     * hidden or missing. It needs a known size; without one it returns before recording the type,
     * so updateImage tries again on its next call.
     */
    private fun setImage(iconType: Int) {
        if (layoutWidth <= 0 || layoutHeight <= 0) {
            return
        }
        var resourceId = -1
        var iconScale = NO_SCALE
        @ColorRes var colorId = NO_COLOR
        var show = false
        when (iconType) {
            ICON_TYPE_DOWNLOAD -> {
                resourceId = downloadIcon
                iconScale = downloadIconScale.toFloat()
                colorId = downloadIconTint
                show = showDownloadIcon
            }
            ICON_TYPE_DOWNLOADED -> {
                // The downloaded icon falls back field by field to the download settings. For
                // example, with downloadedIcon 0, downloadedIconScale 0 and a tint set, it shows
                // the download drawable at the download scale with the downloaded tint.
                resourceId = if(downloadedIcon > 0)
                    downloadedIcon
                else
                    downloadIcon
                iconScale = if(downloadedIconScale > 0f)
                    downloadedIconScale.toFloat()
                else
                    downloadIconScale.toFloat()
                colorId = if(downloadedIconTint > 0)
                    downloadedIconTint
                else
                    downloadIconTint
                show = showDownloadedIcon
            }
            else -> return
        }
        // Recorded before the visibility check, so a hidden icon still counts as active and its
        // show setter can bring it back.
        activeIconType = iconType
        if (resourceId == 0 || !show) {
            imageView.setImageResource(android.R.color.transparent)
            return
        }

        val icon = ContextCompat.getDrawable(context, resourceId)
        if (icon == null) {
            imageView.setImageResource(android.R.color.transparent)
            return
        }
        // colorId is resolved as a color resource before tinting, so it must name an existing
        // color.
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, colorId))
        imageView.setImageDrawable(icon)

        // scale the scalable image
        val scaledSize = Math.min(layoutWidth, layoutHeight) * iconScale
        imageView.scaleX = scaledSize / icon.intrinsicWidth
        imageView.scaleY = scaledSize / icon.intrinsicHeight
    }

    /**
     * shows the downloaded icon when progress == max,
     * otherwise the download icon
     */
    private fun updateImage() {
        // Complete means progress equals max exactly. For example, 100 of 100 selects the
        // downloaded icon, and so does 0 of max 0. The type guards avoid reloading the drawable
        // when the type has not changed.
        if (progressView.progress == progressView.max) {
            if (activeIconType != ICON_TYPE_DOWNLOADED) {
                setImage(ICON_TYPE_DOWNLOADED)
            }
        } else if (activeIconType != ICON_TYPE_DOWNLOAD) {
            setImage(ICON_TYPE_DOWNLOAD)
        }
    }

    /**
     * These styling methods forward to the ring, whose setters resolve color resource ids to
     * colors and invalidate.
     */
    fun setCircleColor(@ColorRes resourceId: Int) {
        progressView.circleColor = resourceId
    }

    fun setCircleCompleteColor(@ColorRes resourceId: Int) {
        progressView.circleCompleteColor = resourceId
    }

    fun setProgressColor(@ColorRes resourceId: Int) {
        progressView.progressColor = resourceId
    }

    fun setProgressStrokeWidth(width: Float) {
        progressView.strokeWidth = width
    }

    fun setCircleBorderColor(@ColorRes resourceId: Int) {
        progressView.borderColor = resourceId
    }

    fun setCircleBorderWidth(width: Float) {
        progressView.borderWidth = width
    }

    fun setProgressPathStrokeWidth(width: Float) {
        progressView.pathStrokeWidth = width
    }

    fun setProgressPathColor(@ColorRes resourceId: Int) {
        progressView.progressPathColor = resourceId
    }

    fun showProgressText(show: Boolean) {
        progressView.showProgressText = show
    }

    fun showCancelDownloadIcon(show: Boolean) {
        progressView.showCancelDownloadIcon = show
    }

    /**
     * Sizes are in pixels, as with the dimension attributes read by the ring.
     */
    fun setProgressTextSize(size: Float) {
        progressView.progressTextParams.textSize = size
    }

    fun setProgressSymbolTextSize(size: Float) {
        progressView.progressTextParams.symbolTextSize = size
    }

    fun setProgressTextColor(@ColorRes resourceId: Int) {
        progressView.progressTextParams.textColor = resourceId
    }

    /**
     * Matched case-insensitively by getTextStyle against bold, italic and either bold|italic
     * order; anything else gives a normal style.
     */
    fun setProgressTextStyle(style: String) {
        progressView.progressTextParams.textStyle = style
    }

    fun setProgressFontFamily(family: String) {
        progressView.progressTextParams.fontFamily = family
    }

    /**
     * Draws, in order, the filled inner circle, the border, the background path ring, the progress
     * arc, then either the percent text or the cancel square. Progress, max and percent live here.
     * Both the fixed and indeterminate modes share indeterminateAngle and indeterminateSweep, so
     * switching modes continues from the arc currently drawn.
     */
    inner class ProgressCircleView: View {

        /**
         * circleX, circleY, radius and minRadius are computed in onDraw whenever the rect is
         * rebuilt.
         */
        private var circleX: Float = 0.toFloat()
        private var circleY: Float = 0.toFloat()
        private var radius: Float = 0.toFloat()
        private var minRadius: Float = 0.toFloat()
        /**
         * Progress as 0..100, kept as a float; for example, 1 of 3 gives 33.33.
         */
        private var percent: Float = 0.toFloat()
        /**
         * The target sweep of the previous frame in fixed mode; equality with indeterminateSweep
         * marks the arc as settled.
         */
        private var currentProgress: Float = 0.toFloat()
        /**
         * Length in degrees of the arc actually drawn, in both modes.
         */
        private var indeterminateSweep: Float = 0.toFloat()
        /**
         * Degrees added each indeterminate frame to the arc's start angle and length; the sign of
         * the sweep offset tells whether the arc is growing or shrinking.
         */
        private var indeterminateAngleOffset: Float = 0.toFloat()
        private var indeterminateSweepOffset: Float = 0.toFloat()
        /**
         * Set by any change that alters the geometry; onDraw then recomputes centers, radii and
         * rect.
         */
        private var resetRect = false
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val circleCompletePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val progressPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val fillCancelDownloadIconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Start angle of the drawn arc in Canvas degrees, where 0 is 3 o'clock and angles run
         * clockwise.
         */
        private var indeterminateAngle = PROGRESS_STARTING_DEGREE
        /**
         * Null until the first onDraw builds it.
         */
        private var rect: RectF? = null

        var progressTextParams = TextParams()

        var showProgressText: Boolean = false
            set(value) {
                field = value
                postInvalidate()
            }

        /**
         * Forces a fill style so the cancel square is drawn solid.
         */
        var showCancelDownloadIcon: Boolean = false
            set(value) {
                field = value
                fillCancelDownloadIconPaint.style = Paint.Style.FILL
                invalidate()
            }

        /**
         * A resource id of 0 or less gives white instead of resolving a resource.
         */
        @ColorRes
        var cancelDownloadIconColor: Int = DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR
            set(@ColorRes value) {
                field = value
                if (value > NO_COLOR) {
                    fillCancelDownloadIconPaint.color = ContextCompat.getColor(context, value)
                } else {
                    fillCancelDownloadIconPaint.color = Color.WHITE
                }
                invalidate()
            }

        /**
         * Only a false to true change starts the animation phases. Turning it off just
         * invalidates, and onDraw then eases the arc back toward the fixed sweep.
         */
        var indeterminate: Boolean = false
            set(value) {
                val indeterminateOn = (field == false && value == true)
                field = value
                updateIndeterminate(indeterminateOn)
            }

        /**
         * Clamped to 0..max. The setter reads max, so readAttributes sets max before progress.
         */
        var progress: Int = 0
            set(value) {
                // Clamps against the ring's own max: with max 100, 150 stores 100 and -5 stores 0.
                var progress = value
                if (progress > max) {
                    progress = max
                } else if (progress < 0) {
                    progress = 0
                }
                field = progress
                calculatePercent()
            }

        var max: Int = DEFAULT_MAX
            set(value) {
                field = value
                // Lowering max below progress re-clamps through the progress setter, which also
                // recomputes percent.
                if (progress > field) {
                    progress = field
                }
                calculatePercent()
            }

        @ColorRes
        var progressColor: Int = DEFAULT_PROGRESS_COLOR
            set(@ColorRes value) {
                field = value
                // Resource ids of 0 or less set the color int 0, which is fully transparent. The
                // other color setters here do the same, except where noted.
                if (value > 0) {
                    progressPaint.color = ContextCompat.getColor(context, value)
                } else {
                    progressPaint.color = NO_COLOR
                }
                invalidate()
            }

        @ColorRes
        var progressPathColor: Int = DEFAULT_PROGRESS_COLOR
            set(@ColorRes value) {
                field = value
                if (value > 0) {
                    progressPathPaint.color = ContextCompat.getColor(context, value)
                } else {
                    progressPathPaint.color = NO_COLOR
                }
                invalidate()
            }

        @ColorRes
        var circleColor: Int = DEFAULT_CIRCLE_COLOR
            set(@ColorRes value) {
                field = value
                if (value > 0) {
                    circlePaint.color = ContextCompat.getColor(context, value)
                } else {
                    circlePaint.color = NO_COLOR
                }
                invalidate()
            }

        @ColorRes
        var circleCompleteColor: Int = NO_COLOR
            set(@ColorRes value) {
                field = value
                if (value > 0) {
                    circleCompletePaint.color = ContextCompat.getColor(context, value)
                } else {
                    circleCompletePaint.color = NO_COLOR
                }
                invalidate()
            }

        /**
         * Negative widths become 0. A width of 0 switches the paint to fill, and onDraw passes
         * useCenter true, so the progress is drawn as a filled pie wedge instead of a stroke.
         */
        var strokeWidth: Float = DEFAULT_STROKE_WIDTH
            set(value) {
                field = if (value < NO_COLOR) {
                    0f
                } else {
                    value
                }
                progressPaint.strokeWidth = field
                progressPaint.style = if (field > NO_COLOR)
                    Paint.Style.STROKE
                else
                    Paint.Style.FILL
                // minRadius depends on strokeWidth, so the rect must be rebuilt.
                resetRect = true
                invalidate()
            }

        var pathStrokeWidth: Float = DEFAULT_PATH_STROKE_WIDTH
            set(value) {
                // Negative values fall back to the default of 0, which hides the path ring in
                // onDraw.
                field = if (value < NO_COLOR) {
                    DEFAULT_PATH_STROKE_WIDTH
                } else {
                    value
                }
                progressPathPaint.strokeWidth = field
                progressPathPaint.style = Paint.Style.STROKE
                resetRect = true
                invalidate()
            }

        var borderWidth: Float = 0.toFloat()
            set(value) {
                // Values of 0 or less store 0 and leave the paint's stroke width untouched; onDraw
                // skips the border while the width is 0.
                if (value > 0) {
                    field = value
                    borderPaint.strokeWidth = value
                } else {
                    field = 0f
                }
                resetRect = true
                invalidate()
            }

        @ColorRes
        var borderColor: Int = DEFAULT_BORDER_COLOR
            set(@ColorRes value) {
                field = value
                // Ids of 0 or less keep the previous paint color; onDraw skips the border when the
                // id is NO_COLOR.
                if (value > 0) {
                    borderPaint.color = ContextCompat.getColor(context, value)
                }
                invalidate()
            }

        /**
         * Reads the same styleable as the outer view; fill and stroke styles for the circle and
         * border paints are set after the attributes, since those setters do not set styles.
         */
        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context) {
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

        /**
         * Geometry is recomputed lazily on the next onDraw, when width and height are current.
         */
        fun resetRect() {
            resetRect = true
            invalidate()
        }

        /**
         * Each assignment goes through its setter, so paints, percent and the rect flag are
         * updated as the values arrive.
         */
        fun readAttributes(typedArray: TypedArray) {
            progressColor = typedArray.getResourceId(R.styleable.CircularProgressView_progressColor, DEFAULT_PROGRESS_COLOR)
            progressPathColor = typedArray.getResourceId(R.styleable.CircularProgressView_progressPathColor, DEFAULT_PROGRESS_COLOR)
            circleColor = typedArray.getResourceId(R.styleable.CircularProgressView_circleColor, DEFAULT_CIRCLE_COLOR)
            circleCompleteColor = typedArray.getResourceId(R.styleable.CircularProgressView_circleCompleteColor, NO_COLOR)
            borderColor = typedArray.getResourceId(R.styleable.CircularProgressView_circleBorderColor, DEFAULT_BORDER_COLOR)
            // borderWidth is set before max and progress. Max must come first, because the progress
            // setter clamps against the current max; both setters recompute percent.
            borderWidth = typedArray.getDimension(R.styleable.CircularProgressView_circleBorderWidth, DEFAULT_BORDER_WIDTH)
            max = typedArray.getInt(R.styleable.CircularProgressView_max, DEFAULT_MAX)
            progress = typedArray.getInt(R.styleable.CircularProgressView_progress, DEFAULT_PROGRESS)
            strokeWidth = typedArray.getDimension(R.styleable.CircularProgressView_progressStrokeWidth, DEFAULT_STROKE_WIDTH)
            // path stroke width will also affect the rect on which the progress circle draws - recalculate it
            pathStrokeWidth = typedArray.getDimension(R.styleable.CircularProgressView_progressPathStrokeWidth, DEFAULT_PATH_STROKE_WIDTH)
            showCancelDownloadIcon = typedArray.getBoolean(R.styleable.CircularProgressView_showCancelDownloadIcon, DEFAULT_SHOW_PROGRESS_TEXT)
            cancelDownloadIconColor = typedArray.getResourceId(R.styleable.CircularProgressView_cancelDownloadIconColor, DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR)
            showProgressText = typedArray.getBoolean(R.styleable.CircularProgressView_showProgressText, DEFAULT_SHOW_PROGRESS_TEXT)
            progressTextParams.textSize = typedArray.getDimension(R.styleable.CircularProgressView_progressTextSize, DEFAULT_TEXT_SIZE)
            progressTextParams.symbolTextSize = typedArray.getDimension(R.styleable.CircularProgressView_symbolTextSize, DEFAULT_SYMBOL_TEXT_SIZE)
            progressTextParams.textColor = typedArray.getResourceId(R.styleable.CircularProgressView_progressTextColor, DEFAULT_TEXT_COLOR)
            typedArray.getString(R.styleable.CircularProgressView_progressTextStyle)?.let {
                progressTextParams.textStyle = it
            }
            typedArray.getString(R.styleable.CircularProgressView_progressFontFamily)?.let {
                progressTextParams.fontFamily = it
            }

            // Puts the arc at rest at 12 o'clock with its final length, so the first onDraw takes
            // the settled branch and draws without animating. For example, 25 of 100 gives 90
            // degrees.
            indeterminateAngle = PROGRESS_STARTING_DEGREE
            indeterminateSweep = percent * DEGREES_PER_PERCENT
            currentProgress = indeterminateSweep
        }

        /**
         * Draws one frame and, while animating, schedules the next with invalidate.
         */
        override fun onDraw(canvas: Canvas) {
            // Geometry is rebuilt on the first draw and after any width change.
            if (rect == null || resetRect) {
                resetRect = false

                circleX = width * ONE_HALF
                circleY = height * ONE_HALF

                // The border stroke is centered on radius and the arc stroke on minRadius, so they
                // meet without overlap. For a 100x80 view with border 4 and stroke 6: the center
                // is (50, 40), radius 38, minRadius 33 and rect 17,7 to 83,73.
                radius = Math.min(circleX, circleY)
                radius = radius - (borderWidth * ONE_HALF)
                minRadius = radius - (strokeWidth * ONE_HALF) - (borderWidth * ONE_HALF)
                rect = RectF(circleX - minRadius, circleY - minRadius, circleX + minRadius, circleY + minRadius)
            }

            // draw inner circle
            canvas.drawCircle(circleX, circleY, radius, if (percent < ONE_HUNDRED_PERCENT
                || circleCompleteColor == NO_COLOR)
                    circlePaint
                    else
                    circleCompletePaint)

            // draw border
            if (borderWidth > NO_COLOR) {
                // The border needs both a positive width and a color id.
                if (borderColor != NO_COLOR) {
                    canvas.drawCircle(circleX, circleY, radius, borderPaint)
                }
            }

            // draw progress circle path (shows up although progress is 0%)
            if (pathStrokeWidth > NO_COLOR) {
                // Drawn on the same circle as the arc, so it shows the empty track even at 0%.
                canvas.drawCircle(circleX, circleY, minRadius, progressPathPaint)
            }

            // In indeterminate mode the arc spins and breathes: each frame adds the angle offset
            // to the start and the sweep offset to the length, then a small state machine picks
            // the next offsets from the current length.
            if (indeterminate) {
                // With strokeWidth 0 the paint fills and useCenter is true, giving a wedge.
                canvas.drawArc(rect ?: throw IllegalStateException("Rect is null but shouldn't be"), indeterminateAngle, indeterminateSweep, strokeWidth == 0f, progressPaint)
                // The angle wraps after passing 360 so it stays bounded.
                indeterminateAngle += indeterminateAngleOffset
                if (indeterminateAngle > DEGREES_IN_CIRCLE) {
                    indeterminateAngle -= DEGREES_IN_CIRCLE
                }
                indeterminateSweep += indeterminateSweepOffset

                // Growing phase. Past 27 degrees the arc grows by 7 per frame while rotating by 2.
                // Past 265 both move by 2, so it grows slowly. Past 300 it starts shrinking,
                // unless percent is 100, in which case it keeps growing and clamps at a full
                // circle.
                if (indeterminateSweepOffset > NO_SCALE) {
                    // expanding indeterminate progress arc in up to 3 steps
                    if (indeterminateSweep > INDETERMINATE_MAX_SWEEP) {
                        if (percent >= ONE_HUNDRED_PERCENT) {
                            if (indeterminateSweep > DEGREES_IN_CIRCLE) {
                                indeterminateSweep = DEGREES_IN_CIRCLE
                            }
                        } else {
                            // start shrinking the arc
                            indeterminateSweepOffset = -7f
                            indeterminateAngleOffset = INDETERMINATE_OFFSET_FASTEST
                        }
                    } else if (indeterminateSweep > INDETERMINATE_MAX_SWEEP_ADJUST) { // almost at the same speed to make the arc look longer
                        // Equal offsets mean the arc's end moves 4 degrees per frame and its start
                        // 2.
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOWEST
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                    } else if (indeterminateSweep > INDETERMINATE_MIN_SWEEP_ADJUST) { // speed up to get longer arc
                        // Sweep 7 against angle 2: the end races ahead, lengthening the arc
                        // quickly.
                        indeterminateSweepOffset = 7f
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                    }
                } else if (indeterminateSweepOffset < NO_SCALE) {
                    // shrinking the indeterminate progress arc (in 2 steps)
                    if (indeterminateSweep < INDETERMINATE_MIN_SWEEP) {
                        // arc is short enough: start expanding again
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOW
                        // Shrinking phase. Below 27 degrees the sweep loses 1 per frame while the
                        // start rotates by 6; below 15 it switches back to growing at 4 and 4.
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOW
                    } else if (indeterminateSweep < INDETERMINATE_MIN_SWEEP_ADJUST) {
                        // almost at the same speed to make the arc look shorter
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SHRINK
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_FAST
                    }
                } else {
                    // start the arc
                    indeterminateSweepOffset = 7f
                }

                // Keeps the animation running for as long as indeterminate stays on.
                invalidate()
            } else {
                // For example, 33.33% gives a target of 120 degrees.
                val targetProgress = percent * DEGREES_PER_PERCENT

                // if progress has been re-set
                if (indeterminateSweep == currentProgress && indeterminateAngle == PROGRESS_STARTING_DEGREE) {
                    // Settled: the arc is at 12 o'clock and the last target was reached, so a new
                    // progress is drawn at once without animation.
                    indeterminateSweep = targetProgress

                } else {
                    // Animating back from indeterminate: the arc keeps rotating, faster (9 per
                    // frame) while it shortens and at 6 otherwise.
                    if (indeterminateSweep > targetProgress) {
                        // shrinking progress: rotate faster
                        indeterminateAngle += INDETERMINATE_OFFSET_FASTEST
                    } else {
                        indeterminateAngle += INDETERMINATE_OFFSET_FAST
                    }

                    // Each time the start passes 270, a settled length snaps it to -90; otherwise
                    // it wraps by 360 and keeps rotating. After the snap, the next frame takes the
                    // settled branch and stops invalidating.
                    if (indeterminateAngle > PROGRESS_STARTING_DEGREE_ALT) {
                        if (indeterminateSweep == currentProgress) {
                            indeterminateAngle = PROGRESS_STARTING_DEGREE
                        } else {
                            indeterminateAngle -= DEGREES_IN_CIRCLE
                        }
                    }

                    // Moves the length 6 degrees per frame toward the target without overshooting.
                    // For example, from 200 toward 90: 92 after 18 frames, then 86, clamped to 90.
                    if (indeterminateSweep > targetProgress) {
                        indeterminateSweep -= INDETERMINATE_OFFSET_FAST
                        if (indeterminateSweep < targetProgress) {
                            indeterminateSweep = targetProgress
                        }
                    } else if (indeterminateSweep < targetProgress) {
                        indeterminateSweep += INDETERMINATE_OFFSET_FAST
                        if (indeterminateSweep > targetProgress) {
                            indeterminateSweep = targetProgress
                        }
                    } else {
                        indeterminateSweep = targetProgress
                    }
                    invalidate()
                }
                // Stored for the next frame's settled check.
                currentProgress = targetProgress
                // draw progress arc if progress is > 0%; at 100% only with a stroke width
                if (percent > ZERO_PERCENT && (percent < ONE_HUNDRED_PERCENT || strokeWidth > NO_COLOR)) {
                    // At 0% nothing is drawn. At 100% the arc is drawn only with a positive stroke
                    // width; otherwise the full wedge is left out and the inner circle paint shows
                    // completion.
                    canvas.drawArc(rect ?: throw IllegalStateException("Rect is null but shouldn't be"), indeterminateAngle, indeterminateSweep, strokeWidth == 0f, progressPaint)
                }
            }

            // The percent label and the cancel square are mutually exclusive; the square wins.
            if (showProgressText && !showCancelDownloadIcon) {
                val progressText = percent.toInt().toString()
                // Both bounds methods return the same shared Rect, so width and height are copied
                // out before the symbol is measured.
                val progressBounds = progressTextParams.getTextBounds(progressText)
                val progressTextWidth = progressBounds.width()
                val progressTextHeight = progressBounds.height()
                val percentTextBounds = progressTextParams.getSymbolTextBounds("%")
                // Centers the number, spacing and percent symbol as one group; percent.toInt()
                // truncates, so 33.9% shows 33. The baseline at circleY plus half the text height
                // roughly centers the digits vertically.
                val progressX = circleX - ((progressTextWidth + percentTextBounds.width() + SYMBOL_SPACING) * 0.5f)
                val progressY = circleY + (progressTextHeight * 0.5f)
                progressTextParams.drawText(canvas, progressText, progressX, progressY)
                val textX = progressX + progressTextWidth + SYMBOL_SPACING
                val textY = circleY + (progressTextHeight * 0.5f)
                progressTextParams.drawSymbolText(canvas, "%", textX, textY)
            }

            if (showCancelDownloadIcon) {
                // A filled square centered on the circle, with a half-side of one third of
                // minRadius.
                canvas.drawRect(circleX - minRadius / 3f, circleY + minRadius / 3f, circleX + minRadius / 3f, circleY - minRadius / 3f, fillCancelDownloadIconPaint)
            }
        }

        /**
         * Chooses the first animation phase from the arc's current length, so the spinner starts
         * smoothly from what is on screen. Over 300 degrees it shrinks, under 15 it grows slowly,
         * and otherwise it grows fast.
         */
        private fun updateIndeterminate(indeterminateOn: Boolean) {
            if (indeterminateOn) {
                // reset animation to first indeterminate animation step
                when {
                    indeterminateSweep > INDETERMINATE_MAX_SWEEP -> {
                        indeterminateSweepOffset = -7f
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_FASTEST
                    }
                    indeterminateSweep < INDETERMINATE_MIN_SWEEP -> {
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOW
                        indeterminateSweepOffset = INDETERMINATE_OFFSET_SLOW
                    }
                    else -> {
                        indeterminateAngleOffset = INDETERMINATE_OFFSET_SLOWEST
                        indeterminateSweepOffset = 7f
                    }
                }
            }
            invalidate()
        }

        private fun calculatePercent() {
            // Integer progress and max are converted to float before dividing, so fractional
            // percents are kept. A max of 0 gives a percent of 0; setPercent clamps the result.
            setPercent(if (max != 0) 100f * progress / max else ZERO_PERCENT)
        }

        /**
         * Clamps to 0..100 and redraws; for example, 120 becomes 100.
         */
        private fun setPercent(percent: Float) {
            this.percent = when {
                percent > ONE_HUNDRED_PERCENT -> ONE_HUNDRED_PERCENT
                percent < ZERO_PERCENT -> ZERO_PERCENT
                else -> percent
            }
            invalidate()
        }

        /**
         * Holds the label's color, sizes and typeface on one shared paint. The symbol size is
         * applied only briefly while measuring or drawing the symbol, and the paint is then set
         * back to textSize.
         */
        inner class TextParams {

            @ColorRes
            var textColor: Int = DEFAULT_TEXT_COLOR
                set(@ColorRes value) {
                    field = value
                    paint.color = ContextCompat.getColor(context, value)
                    // Notifies the setColor hook with the resolved color int; the hook does
                    // nothing by default.
                    setColor.invoke(paint.color)
                    postInvalidate()
                }
            var textSize: Float = DEFAULT_TEXT_SIZE
                set(value) {
                    field = value
                    paint.textSize = value
                    postInvalidate()
                }
            var textStyle = DEFAULT_TEXT_STYLE
                set(value) {
                    field = value
                    // Style and family are combined into one typeface, so changing either rebuilds
                    // it from both current values.
                    paint.typeface = Typeface.create(fontFamily, getTextStyle(value))
                    postInvalidate()
                }
            var fontFamily = DEFAULT_FONT_FAMILY
                set(value) {
                    field = value
                    paint.typeface = Typeface.create(value, getTextStyle(textStyle))
                    postInvalidate()
                }
            var symbolTextSize = DEFAULT_SYMBOL_TEXT_SIZE
                set(value) {
                    field = value
                    postInvalidate()
                }
            /**
             * A hook called with each new text color; nothing here replaces it.
             */
            private var setColor: (Int) -> Unit = { }
            /**
             * Reused by both bounds methods; callers must read a result before the next call
             * overwrites it.
             */
            private val bounds = Rect()
            var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.LEFT
            }

            fun getTextBounds(text: String): Rect {
                paint.getTextBounds(text, 0, text.length, bounds)
                return bounds
            }

            /**
             * Temporarily switches the paint to the symbol size, measures, then restores textSize.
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

            /**
             * Same swap as getSymbolTextBounds, so drawText keeps using the main size.
             */
            fun drawSymbolText(canvas: Canvas, text: String, x: Float, y: Float) {
                paint.textSize = symbolTextSize
                canvas.drawText(text, x, y, paint)
                paint.textSize = textSize
            }

            private fun getTextStyle(textStyle: String) =
                when {
                    textStyle.equals("bold", true) -> Typeface.BOLD
                    textStyle.equals("italic", true) -> Typeface.ITALIC
                    textStyle.equals("bold|italic", true) -> Typeface.BOLD_ITALIC
                    textStyle.equals("italic|bold", true) -> Typeface.BOLD_ITALIC
                    else -> Typeface.NORMAL
                }

        }
    }

    /**
     * Angles are in Canvas degrees; sizes derived from system display metrics are in pixels.
     */
    companion object {
        const val DEGREES_IN_CIRCLE = 360f
        /**
         * 3.6 degrees per percent, so 50% sweeps 180 degrees.
         */
        const val DEGREES_PER_PERCENT = (DEGREES_IN_CIRCLE / 100f)
        /**
         * -90 puts the arc's start at 12 o'clock.
         */
        const val PROGRESS_STARTING_DEGREE = -90f
        /**
         * 270: the same 12 o'clock position one turn later, used as the wrap point in fixed mode.
         */
        const val PROGRESS_STARTING_DEGREE_ALT = DEGREES_IN_CIRCLE + PROGRESS_STARTING_DEGREE
        const val INDETERMINATE_MIN_SWEEP = 15f
        const val INDETERMINATE_MAX_SWEEP = 300
        /**
         * These work out to 265 and 27 degrees, the phase thresholds of the indeterminate
         * animation.
         */
        const val INDETERMINATE_MAX_SWEEP_ADJUST = INDETERMINATE_MAX_SWEEP - 35
        const val INDETERMINATE_MIN_SWEEP_ADJUST = INDETERMINATE_MIN_SWEEP + 12
        const val INDETERMINATE_OFFSET_SLOWEST = 2f
        const val INDETERMINATE_OFFSET_SLOW = 4f
        const val INDETERMINATE_OFFSET_FAST = 6f
        const val INDETERMINATE_OFFSET_FASTEST = 9f
        const val INDETERMINATE_OFFSET_SHRINK = -1f
        const val NO_SCALE = 0f
        const val FULL_SCALE = 1f
        const val ONE_HALF = 1f / 2f
        const val ZERO_PERCENT = 0f
        const val ONE_HUNDRED_PERCENT = 100f
        /**
         * 2 sp in pixels, using the system's scaled density rather than the view's context.
         */
        private val SYMBOL_SPACING = 2f * Resources.getSystem().displayMetrics.scaledDensity
        const val NO_ICON = 0
        const val ICON_TYPE_DOWNLOAD = 0
        const val ICON_TYPE_DOWNLOADED = 1
        const val ICON_TYPE_UNSET = -1
        /**
         * 0 serves both as the "no resource" id and as a numeric zero in width and percent
         * comparisons.
         */
        const val NO_COLOR = 0

        private val DEFAULT_DOWNLOAD_ICON = R.drawable.ic_lds_action_download_24dp
        const val DEFAULT_DOWNLOAD_ICON_SCALE = ONE_HALF
        const val DEFAULT_ICON_COLOR = android.R.color.black
        const val DEFAULT_SHOW_DOWNLOAD_ICON = true

        private val DEFAULT_DOWNLOADED_ICON = R.drawable.ic_lds_action_done_24dp
        const val DEFAULT_SHOW_DOWNLOADED_ICON = true

        /**
         * Indices into the two-entry attribute array built in init: width first, then height.
         */
        const val LAYOUT_WIDTH = 0
        const val LAYOUT_HEIGHT = 1

        const val DEFAULT_MAX = 100
        const val DEFAULT_PROGRESS = 0
        const val DEFAULT_CIRCLE_COLOR = android.R.color.transparent
        const val DEFAULT_PROGRESS_COLOR = android.R.color.black
        const val DEFAULT_BORDER_COLOR = android.R.color.black
        const val DEFAULT_BORDER_WIDTH = 0f
        const val DEFAULT_SHOW_PROGRESS_TEXT = false

        const val DEFAULT_CANCEL_DOWNLOAD_ICON_COLOR = android.R.color.white

        /**
         * 2 dp in pixels.
         */
        private val DEFAULT_STROKE_WIDTH = 2f * Resources.getSystem().displayMetrics.density
        private const val DEFAULT_PATH_STROKE_WIDTH = 0f

        private val DEFAULT_TEXT_SIZE = 14f * Resources.getSystem().displayMetrics.scaledDensity
        private val DEFAULT_SYMBOL_TEXT_SIZE = 10f * Resources.getSystem().displayMetrics.scaledDensity
        private val DEFAULT_TEXT_COLOR = android.R.color.darker_gray
        const val DEFAULT_TEXT_STYLE = "normal"
        const val DEFAULT_FONT_FAMILY = "sans-serif"
    }

    /**
     * Order matters. The ring is built first and reads its own attributes, then the children are
     * added. Explicit layout sizes are read before the icon attributes, so the final layoutViews
     * can size the icon at once when the XML gives dimensions.
     */
    init {
        progressView = ProgressCircleView(context, attrs, defStyleAttr)
        imageView = ImageView(context)
        addViews()
        context.obtainStyledAttributes(attrs, intArrayOf(
            android.R.attr.layout_width,
            android.R.attr.layout_height
        )).run {
            try {
                readLayoutAttributes(this)
            } finally {
                recycle()
            }
        }
        context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0).run {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
        // Shows the download or downloaded icon right away if a size came from XML; otherwise this
        // does nothing until layout supplies one.
        layoutViews()
    }
}
