/*
 * A vertical media tile that inflates a layout holding an image, an icon, a title, two subtitles,
 * a label, a divider, a progress bar and a menu icon. It looks each child view up once, then
 * applies the MediaTile styled attributes through the same public setters that callers use later.
 * Text, visibility and color setters write straight to the child views and keep no copy, so the
 * color and size properties read their values back from those views. The aspect ratio is the only
 * state kept here. Its setter checks the value against ACCEPTED_RATIOS and rewrites the image's
 * dimension ratio in the container's constraints. Every child view must be found before the
 * attributes are read, because the setters touch those views.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.AspectRatio

class MediaTileVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerConstraintLayout: ConstraintLayout
    val imageView: ImageView
    val iconView: ImageView
    val progressBar: ProgressBar
    val menuIconView: ImageView

    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val tertiaryTextView: TextView
    private val labelTextView: TextView
    private val dividerView: View

    /**
     * The initializer writes the backing field without running the setter, so the layout's ratio
     * is replaced only when readAttributes assigns this property during init. A value outside
     * ACCEPTED_RATIOS throws before the field changes, which leaves both the old ratio and the
     * layout untouched.
     */
    var aspectRatio: AspectRatio = AspectRatio.H_8_5
        set(value) {
            if (!ACCEPTED_RATIOS.contains(value)) {
                throw IllegalArgumentException("This aspect ratio cannot be accepted.")
            }
            field = value
            updateAspectRatio()
        }


    /**
     * Reads back the title view's current color, so it returns the layout's color until it is set;
     * readAttributes uses it as the fallback when titleTextColor is absent.
     */
    var titleTextColor: Int
        @ColorInt
        get() = primaryTextView.currentTextColor
        set(@ColorInt value) {
            primaryTextView.setTextColor(value)
        }

    /**
     * Writes both subtitle views but reads only the first; the two stay equal only while their
     * color is set through this property.
     */
    var subtitleTextColor: Int
        @ColorInt
        get() = secondaryTextView.currentTextColor
        set(@ColorInt value) {
            secondaryTextView.setTextColor(value)
            tertiaryTextView.setTextColor(value)
        }

    /**
     * The getter returns pixels but the setter takes sp, so readAttributes divides by
     * scaledDensity before assigning: at a scaledDensity of 2.0, a 32px dimension becomes 16sp.
     */
    var titleTextSize: Float
        get() = primaryTextView.textSize
        set(value) = primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)

    var subtitleTextSize: Float
        get() = secondaryTextView.textSize
        set(value) {
            secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
            tertiaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }


    init {
        inflate(context, R.layout.lds_media_tile_vertical, this)

        containerConstraintLayout = findViewById(R.id.containerConstraintLayout)

        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitle1TextView)
        tertiaryTextView = findViewById(R.id.subtitle2TextView)
        labelTextView = findViewById(R.id.labelTextView)
        imageView = findViewById(R.id.imageView)
        iconView = findViewById(R.id.iconImageView)
        dividerView = findViewById(R.id.dividerView)
        progressBar = findViewById(R.id.progressBar)
        menuIconView = findViewById(R.id.menuIcon)

        // Attributes resolve from the tag first, then from defStyleAttr; the TypedArray is
        // recycled in finally even when a setter throws, such as the aspect-ratio check.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaTile, defStyleAttr, 0)
        try {
            readAttributes(context, a)
        } finally {
            a.recycle()
        }
    }

    fun setImage(image: Drawable?) {
        imageView.setImageDrawable(image)
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        primaryTextView.setText(resId)
    }

    /**
     * Resolves the color resource to an int against this view's context and routes it through
     * titleTextColor.
     */
    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setTitleFontFamily(fontFamily: String?) {
        // A null family keeps the current typeface, so when the attribute is absent,
        // readAttributes changes nothing here.
        if (fontFamily == null) return
        primaryTextView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }

    fun setSubtitle1(subtitle1: CharSequence?) {
        secondaryTextView.text = subtitle1
        // An empty subtitle 1 is GONE and gives up its space, whereas subtitle 2 only turns
        // INVISIBLE.
        secondaryTextView.visibility = if (subtitle1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle1(@StringRes resId: Int) {
        // Zero stands for no text: the view is cleared and hidden without any resource lookup.
        if (resId == 0) secondaryTextView.text = null else secondaryTextView.setText(resId)
        secondaryTextView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    fun setSubtitle2(subtitle2: CharSequence?) {
        tertiaryTextView.text = subtitle2
        val visible = !subtitle2.isNullOrEmpty()
        // INVISIBLE keeps the row's space; the divider is shown and hidden together with subtitle
        // 2.
        tertiaryTextView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        dividerView.visibility = if(visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSubtitle2(@StringRes resId: Int) {
        if (resId == 0) tertiaryTextView.text = null else tertiaryTextView.setText(resId)
        tertiaryTextView.visibility = if (resId == 0) View.INVISIBLE else View.VISIBLE
        dividerView.visibility = if (resId == 0) View.INVISIBLE else View.VISIBLE
    }

    fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setSubtitleFontFamily(fontFamily: String?) {
        if (fontFamily == null) return
        val typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        secondaryTextView.typeface = typeface
        tertiaryTextView.typeface = typeface
    }

    fun setLabel(label: CharSequence?) {
        labelTextView.text = label
        // Visibility is judged from the text the view holds after the set, so a null, empty or
        // whitespace-only label hides the view.
        labelTextView.visibility = if (labelTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    fun setLabel(@StringRes resId: Int) {
        labelTextView.setText(resId)
        labelTextView.visibility = if (labelTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setSecondaryProgress(secondaryProgress: Int) {
        progressBar.secondaryProgress = secondaryProgress
    }

    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    /**
     * The same SRC_IN filter goes on both the determinate and the indeterminate drawable, so both
     * modes draw in this color.
     */
    fun setProgressBarColor(@ColorInt colorId:Int) {
        progressBar.progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
    }

    fun setProgressBarVisible(visible:Boolean) {
        progressBar.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun setMenuIconTint(@ColorInt tintId: Int) {
        LdsDrawableUtil.tintDrawable(menuIconView.drawable, tintId)
    }

    /**
     * Most fallbacks are the view's current value, so attributes missing from the tag keep what
     * the layout set. The progress bar and menu tints fall back to fixed colors, so they are
     * applied on every construction.
     */
    private fun readAttributes(context: Context, a: TypedArray) {
        loadImage(context, a)
        loadIcon(context, a)

        setTitle(a.getString(R.styleable.MediaTile_titleText))
        titleTextColor = a.getColor(R.styleable.MediaTile_titleTextColor, titleTextColor)
        titleTextSize = a.getDimension(R.styleable.MediaTile_titleTextSize, titleTextSize) / resources.displayMetrics.scaledDensity
        setTitleFontFamily(a.getString(R.styleable.MediaTile_titleFontFamily))
        setSubtitle1(a.getString(R.styleable.MediaTile_subtitle1Text))
        setSubtitle2(a.getString(R.styleable.MediaTile_subtitle2Text))
        subtitleTextColor = a.getColor(R.styleable.MediaTile_subtitleTextColor, subtitleTextColor)
        subtitleTextSize = a.getDimension(R.styleable.MediaTile_subtitleTextSize, subtitleTextSize) / resources.displayMetrics.scaledDensity
        setSubtitleFontFamily(a.getString(R.styleable.MediaTile_subtitleFontFamily))
        setLabel(a.getString(R.styleable.MediaTile_labelText))
        // Falls back to the current ratio's ordinal, so without the attribute the H_8_5 default
        // still passes through the setter and is written into the constraints.
        aspectRatio = AspectRatio.fromOrdinal(a.getInteger(R.styleable.MediaTile_aspectRatio, aspectRatio.ordinal))
        setProgressBarColor(a.getColor(R.styleable.MediaTile_progressBarTint, ContextCompat.getColor(context, org.valnoria.mobile.ui.R.color.gray_40)))
        setMenuIconTint(a.getColor(R.styleable.MediaTile_menuIconTint, ContextCompat.getColor(context, R.color.default_icon)))
    }

    private fun loadImage(context: Context, a: TypedArray) {
        // Without an image resource, the tint attribute is never read and the view keeps the
        // layout's drawable.
        val imageId = a.getResourceId(R.styleable.MediaTile_image, 0)
        if (imageId == 0) return

        // A tint of 0 counts as no tint, so a fully transparent tint cannot be applied through
        // this attribute; any other tint passes the drawable through tintDrawable first.
        val imageTint = a.getColor(R.styleable.MediaTile_imageTint, 0)
        setImage(if (imageTint == 0) LdsDrawableUtil.getDrawable(context, imageId) else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, imageId), imageTint))
    }

    private fun loadIcon(context: Context, a: TypedArray) {
        val iconId = a.getResourceId(R.styleable.MediaTile_icon, 0)
        if (iconId == 0) return

        val iconTint = a.getColor(R.styleable.MediaTile_iconTint, 0)
        setIcon(if (iconTint == 0) LdsDrawableUtil.getDrawable(context, iconId) else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, iconId), iconTint))
    }

    private fun updateAspectRatio() {
        // Cloning copies every current constraint of the container, so applying the set back
        // changes only the image's dimension ratio.
        val constraintSet = ConstraintSet().also { set ->
            set.clone(containerConstraintLayout)
            set.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
        }
        constraintSet.applyTo(containerConstraintLayout)
    }

    companion object {
        /**
         * The allow-list checked by the aspectRatio setter; it contains the H_8_5 default.
         */
        val ACCEPTED_RATIOS = arrayOf(
            AspectRatio.H_1_1,
            AspectRatio.H_6_5,
            AspectRatio.H_5_6,
            AspectRatio.H_16_9,
            AspectRatio.H_8_3,
            AspectRatio.H_8_5,
            AspectRatio.H_5_8,
        )
    }
}
