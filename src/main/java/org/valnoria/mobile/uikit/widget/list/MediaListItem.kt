/*
 * A list row built on FrameLayout that inflates its own layout, looks up the child views and
 * passes image, duration, media label and progress calls on to MediaThumbnail. It manages the
 * title and subtitle text itself, along with a selection icon and selection text, an action icon
 * and an action progress indicator. Construction reads styled XML attributes in a fixed order, and
 * each value goes through a property setter that updates its view at once. The selectionMode flag
 * is shared state: toggleSelectionMode stores it and then re-derives the selection icon, the
 * action icon's visibility and the selection text's visibility, and the setters for those pieces
 * consult it. Title and subtitle line counts are recomputed after every text change and every
 * measure pass.
 */
package org.valnoria.mobile.uikit.widget.list

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.widget.CircularProgressView
import org.valnoria.mobile.uikit.widget.media.MediaThumbnail

/**
 * View that resembles a standard line item, but with a thumbnail media icon on the left
 */
open class MediaListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val mediaIconView: ImageView
    private val selectionIconView: ImageView
    private val actionProgressView: CircularProgressView
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val selectionTextView: TextView
    val actionIconView: ImageView
    val mediaThumbnail: MediaThumbnail

    /**
     * Holds a resolved color int, set in init from ContextCompat.getColor. It is the tint for the
     * selection icon in every state except "selected while in selection mode".
     */
    private var defaultTintId: Int
    /**
     * Stays false until toggleSelectionMode is called. It is read by the selectedIconResId setter
     * and by the three update methods.
     */
    private var selectionMode: Boolean = false

    /**
     * Outside selection mode the selection slot shows this resource tinted with defaultTintId, and
     * 0 hides the slot. Inside selection mode the setter only stores the value, because the check
     * and outline icons take precedence.
     */
    var selectedIconResId: Int = 0
        set(value) {
            field = value
            if (!selectionMode) {
                setImageResource(selectionIconView, value, defaultTintId)
            }
        }

    /**
     * A color int for the check icon shown when the row is selected in selection mode. The setter
     * refreshes the icon so the new tint shows at once.
     */
    var selectedIconTint: Int = 0
        set(value) {
            field = value
            updateSelectionIcon()
        }

    /**
     * Null is stored as 0, and 0 hides the icon. setImageResource makes the view VISIBLE for a
     * non-zero id, then updateActionIcon hides it again if selection mode is on, so this order of
     * calls matters.
     */
    var actionIconResId: Int? = 0
        set(value) {
            field = value ?: 0
            setImageResource(actionIconView, value ?: 0, actionIconTint)
            updateActionIcon()
        }

    /**
     * Redraws the current action resource with the new tint. A tint of 0 leaves the drawable
     * untinted.
     */
    var actionIconTint: Int = 0
        set(value) {
            field = value
            setImageResource(actionIconView, actionIconResId ?: 0, value)
            updateActionIcon()
        }

    /**
     * The text's visibility is decided by selection mode alone, not by whether any text is set.
     */
    var selectionText: CharSequence?
        get() {
            return selectionTextView.getText()
        }
        set(text) {
            selectionTextView.setText(text)
            updateSelectionTextView()
        }

    /**
     * The getter returns the view's current color, which readAttributes uses as the default so
     * that a missing attribute keeps the layout's color.
     */
    var titleTextColor: Int
        get() {
            return titleTextView.getCurrentTextColor()
        }
        set(titleTextColor) {
            titleTextView.setTextColor(titleTextColor)
        }

    var subtitleTextColor: Int
        get() {
            return subtitleTextView.getCurrentTextColor()
        }
        set(subtitleTextColor) {
            subtitleTextView.setTextColor(subtitleTextColor)
        }

    var selectionTextColor: Int
        get() {
            return selectionTextView.getCurrentTextColor()
        }
        set(selectionTextColor) {
            selectionTextView.setTextColor(selectionTextColor)
        }

    init {
        // Passing this as the root attaches the inflated children here, so the findViewById calls
        // below can find them. It must run before those lookups.
        LayoutInflater.from(context).inflate(R.layout.lds_media_list_item, this)

        mediaThumbnail = findViewById(R.id.mediaThumbnail)
        actionIconView = findViewById(R.id.actionIconView)
        selectionIconView = findViewById(R.id.selectionIconView)
        mediaIconView = findViewById(R.id.mediaIconView)
        titleTextView = findViewById(R.id.titleTextView)
        subtitleTextView = findViewById(R.id.subtitleTextView)
        selectionTextView = findViewById(R.id.selectionTextView)
        actionProgressView = findViewById(R.id.actionProgressView)

        // Resolved before readAttributes runs, because the setters called there use it for the
        // selection icon.
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        val a = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.MediaListItem,
            defStyleAttr,
            0
        )

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            readAttributes(a)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only after super.onMeasure is the title's measuredWidth known, so the line counts are
        // recomputed here with the real width.
        calculateLineCounts()
    }

    /**
     * isSelected defaults to false, so entering or leaving selection mode clears the selection
     * unless the caller says otherwise.
     */
    open fun toggleSelectionMode(
        selectionMode: Boolean,
        isSelected: Boolean = false,
    ) {
        this.selectionMode = selectionMode

        // setSelected must run before updateSelectionIcon, which reads isSelected to choose the
        // check or outline icon.
        setSelected(isSelected)

        mediaThumbnail.toggleSelectionMode(selectionMode)

        updateSelectionIcon()
        updateActionIcon()
        updateSelectionTextView()
    }

    /**
     * Before the first measure, measuredWidth is 0, so any title with visible glyphs gives two
     * lines until onMeasure runs again. An empty title gives a bounds width of 0, and since 0 < 0
     * is false it gets one line.
     */
    fun setTitle(title: CharSequence?) {
        this.titleTextView.setText(title)

        calculateLineCounts()
    }

    fun setTitle(resId: Int) {
        this.titleTextView.setText(resId)

        calculateLineCounts()
    }

    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitleTextView.setText(subtitle)

        calculateLineCounts()
    }

    fun setSubtitle(resId: Int) {
        this.subtitleTextView.setText(resId)

        calculateLineCounts()
    }

    fun setDuration(duration: CharSequence?) {
        this.mediaThumbnail.setDuration(duration)
    }

    fun setDuration(resId: Int) {
        this.mediaThumbnail.setDuration(resId)
    }

    fun setMediaTypeLabel(mediaText: CharSequence?) {
        this.mediaThumbnail.setMediaTypeLabel(mediaText)
    }

    fun setMediaTypeLabel(resId: Int) {
        this.mediaThumbnail.setMediaTypeLabel(resId)
    }

    /**
     * Allows one to use libraries like Glide to set the image
     */
    @JvmOverloads
    fun setImage(model: Any, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0) {
        mediaThumbnail.setImage(model, placeholderResId, errorResId)
    }

    @DrawableRes
    fun setMediaIconResId(@DrawableRes mediaIconResId: Int) {
        mediaThumbnail.mediaIconResId = mediaIconResId
    }

    fun setMediaIconTint(@ColorInt mediaIconTint: Int) {
        mediaThumbnail.mediaIconTint = mediaIconTint
    }

    fun setMediaIconTintId(@ColorRes mediaIconTintId: Int) {
        mediaThumbnail.setMediaIconTintId(mediaIconTintId)
    }

    /**
     * Resolves the color resource to a color int, then goes through the actionIconTint setter so
     * the icon is redrawn.
     */
    fun setActionIconTintId(@ColorRes actionIconTintId: Int) {
        actionIconTint = ContextCompat.getColor(context, actionIconTintId)
    }

    fun setSelectedIconTintId(@ColorRes selectedIconTintId: Int) {
        selectedIconTint = ContextCompat.getColor(context, selectedIconTintId)
    }

    /**
     * @param progress to show in the progress bar
     */
    fun setProgress(progress: Int) {
        mediaThumbnail.setProgress(progress)
    }

    fun setSecondaryProgress(progress: Int) {
        mediaThumbnail.setSecondaryProgress(progress)
    }

    fun setProgressMax(position: Int) {
        mediaThumbnail.setProgressMax(position)
    }

    /**
     * Resolves the resource to a color int before passing it on to the thumbnail.
     */
    fun setProgressBarColor(@ColorRes colorId: Int) {
        mediaThumbnail.setProgressBarColor(ContextCompat.getColor(context, colorId))
    }

    fun setProgressBarVisible(progressBarVisible: Boolean) {
        mediaThumbnail.setProgressBarVisible(progressBarVisible)
    }

    fun setActionProgressVisible(progressBarVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden indicator takes up no space.
        actionProgressView.visibility = if (progressBarVisible) View.VISIBLE else View.GONE
    }

    var actionProgress: Int
        get() = actionProgressView.progress
        set(progress) {
            actionProgressView.progress = progress
        }

    var actionProgressMax: Int
        get() = actionProgressView.max
        set(max) {
            actionProgressView.max = max
        }

    fun setActionProgressBarColorResource(@ColorRes actionProgressBarColorResource: Int) {
        // Unlike setProgressBarColor, this passes the resource id on unchanged to
        // CircularProgressView.
        actionProgressView.setProgressColor(actionProgressBarColorResource)
    }

    fun setActionProgressIndeterminate(indeterminate: Boolean) {
        actionProgressView.indeterminate = indeterminate
    }

    fun setTitleTextColorId(@ColorRes titleTextColorId: Int) {
        titleTextColor = ContextCompat.getColor(context, titleTextColorId)
    }

    fun setSubtitleTextColorId(@ColorRes subtitleTextColorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, subtitleTextColorId)
    }

    fun setSelectionTextColorId(@ColorRes selectionTextColorId: Int) {
        selectionTextColor = ContextCompat.getColor(context, selectionTextColorId)
    }

    fun setOnActionIconClickListener(listener: () -> Unit) {
        // Wraps the Kotlin lambda in an OnClickListener and replaces any listener already set on
        // the icon.
        actionIconView.setOnClickListener { listener.invoke() }
    }

    private fun readAttributes(typedArray: TypedArray) {
        //Order is important
        selectedIconTint = typedArray.getColor(R.styleable.MediaListItem_lds_selectedIconTint, 0)

        // Runs after selectedIconTint is read, so its icon refresh uses that tint. It runs before
        // selectedIconResId is read, so that setter knows whether selection mode overrides the
        // custom icon.
        toggleSelectionMode(typedArray.getBoolean(R.styleable.MediaListItem_lds_selectionMode, false))

        selectedIconResId = typedArray.getResourceId(R.styleable.MediaListItem_lds_selectedIconResId, 0)

        selectionText = typedArray.getText(R.styleable.MediaListItem_lds_selectionText)

        actionIconTint = typedArray.getColor(R.styleable.MediaListItem_lds_actionIconTint, 0)

        // The tint is read first because this setter draws with the current actionIconTint. A
        // missing attribute gives 0 and a hidden icon.
        actionIconResId = typedArray.getResourceId(R.styleable.MediaListItem_lds_actionIconResId, 0)

        mediaThumbnail.mediaIconTint = typedArray.getColor(R.styleable.MediaListItem_lds_mediaIconTint, 0)

        mediaThumbnail.mediaIconResId = typedArray.getResourceId(R.styleable.MediaListItem_lds_mediaIconResId, 0)

        // The thumbnail's current value is the default, so an absent attribute leaves it
        // unchanged.
        mediaThumbnail.mediaTypeTextColorId = typedArray.getColor(R.styleable.MediaListItem_thumbnailMediaTypeTextColor, mediaThumbnail.mediaTypeTextColorId)

        setTitle(typedArray.getString(R.styleable.MediaListItem_lds_titleText))

        setSubtitle(typedArray.getString(R.styleable.MediaListItem_lds_subTitleText))

        setMediaTypeLabel(typedArray.getString(R.styleable.MediaListItem_lds_thumbnailMediaTypeLabel))

        // This line and the two color lines after it fall back to the view's current color when
        // the attribute is absent.
        titleTextColor = typedArray.getColor(R.styleable.MediaListItem_lds_titleTextColor, titleTextColor)

        subtitleTextColor = typedArray.getColor(R.styleable.MediaListItem_lds_subTitleTextColor, subtitleTextColor)

        selectionTextColor = typedArray.getColor(R.styleable.MediaListItem_lds_selectionTextColor, selectionTextColor)

        // Always sets a background color, using 0 when the attribute is absent.
        mediaThumbnail.setBackgroundColor(typedArray.getColor(R.styleable.MediaListItem_lds_thumbnailBackgroundColor, 0))
    }

    /**
     * In selection mode, a selected row gets the check circle tinted with selectedIconTint and an
     * unselected row gets the outline circle tinted with defaultTintId. Outside selection mode the
     * slot shows selectedIconResId.
     */
    private fun updateSelectionIcon() {
        if (selectionMode) {
            setImageResource(
                selectionIconView,
                (if (isSelected) R.drawable.ic_check_circle_24 else R.drawable.ic_circle_outline_24),
                (if (isSelected) selectedIconTint else defaultTintId),
            )
        } else {
            setImageResource(selectionIconView, selectedIconResId, defaultTintId)
        }
    }

    private fun updateSelectionTextView() {
        selectionTextView.visibility = if (selectionMode) View.VISIBLE else View.GONE
    }

    private fun updateActionIcon() {
        // Hidden when selection mode is on or no action resource is set. The checks only switch
        // between VISIBLE and GONE, so a view set to INVISIBLE from outside is left as it is.
        if (selectionMode || actionIconResId == 0) {
            // hide the action icon
            if (actionIconView.visibility == View.VISIBLE) {
                actionIconView.visibility = View.GONE
            }
        } else if (actionIconView.visibility == View.GONE) {
            actionIconView.visibility = View.VISIBLE
        }
    }

    /**
     * With resId 0 the old drawable stays in the view, but the view is hidden. Visibility is set
     * on every call, so a non-zero id always makes the view VISIBLE.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tint: Int = 0) {
        if (resId != 0) {
            // A tint of 0 means no tint: the plain drawable is used.
            val drawable: Drawable = if (tint == 0) {
                LdsDrawableUtil.getDrawable(context, resId)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tint)
            }

            imageView.setImageDrawable(drawable)
        }

        imageView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    private fun calculateLineCounts() {
        // measure the title text to decide whether it has to wrap onto a second line
        val bounds = Rect()
        val availableWidth = titleTextView.measuredWidth
        // Measures the full title on a single line with the title's own Paint.
        titleTextView.getPaint().getTextBounds(titleTextView.getText().toString(), 0, titleTextView.getText().length, bounds)
        val lines: Int
        // For example, with a measured width of 300px and text 420px wide, both views get two
        // lines. With text 250px wide, the title gets one line and the subtitle three. setLines
        // fixes each view's height to that many lines.
        if (availableWidth < bounds.width()) {
            // wrap
            lines = 2
            titleTextView.setLines(lines)
            subtitleTextView.setLines(lines)
        } else {
            // one line and alloted space
            lines = 1
            titleTextView.setLines(lines)
            subtitleTextView.setLines(3)
        }
        // Both views are invalidated so they redraw with their new line counts.
        titleTextView.invalidate()
        subtitleTextView.invalidate()
    }

    companion object {

        @JvmStatic
        @BindingAdapter("onActionIconClick")
        fun setOnActionIconClickListener(
            mediaListItem: MediaListItem,
            listener: View.OnClickListener,
        ) {
            // The listener receives the MediaListItem itself as the clicked view, not the action
            // icon.
            mediaListItem.setOnActionIconClickListener { listener.onClick(mediaListItem) }
        }

        @BindingAdapter("thumbnailMediaTypeLabel")
        @JvmStatic
        fun setMediaTypeLabel(mediaListItem: MediaListItem, mediaTypeLabel: String) {
            // Lets layout XML set the media label through data binding. The parameter is a
            // non-null String.
            mediaListItem.setMediaTypeLabel(mediaTypeLabel)
        }
    }
}
