/*
 * A horizontal media tile view: it inflates its layout into itself, finds the image, icon, text,
 * divider, progress and menu views, then applies styled attributes once while it is being
 * constructed. After that, setters and properties write straight to those child views. The
 * subtitle and label setters also hide their views when the text is empty, and the second subtitle
 * shows or hides the divider along with it. Changing the aspect ratio rewrites the image's
 * dimension ratio in the container's constraints. The color and size properties have no backing
 * fields, so readAttributes can use them during init even though they are declared later.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.AspectRatio

class MediaTileHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The aspectRatio setter accepts only these ratios and throws for any other value.
         */
        val ACCEPTED_RATIOS: Array<AspectRatio> =
            arrayOf(AspectRatio.W_6_5, AspectRatio.W_5_6, AspectRatio.W_16_9, AspectRatio.W_8_3, AspectRatio.W_8_5, AspectRatio.W_5_8)
    }

    /**
     * The initializer writes the field without going through the setter, so updateAspectRatio is
     * not run here; readAttributes later assigns through the setter, which applies the constraint.
     */
    var aspectRatio: AspectRatio = AspectRatio.W_8_5
        set(value) {
            // Validation runs before the assignment, so a rejected value leaves both the stored
            // ratio and the layout constraints unchanged.
            if (!ACCEPTED_RATIOS.contains(value)) {
                throw java.lang.IllegalArgumentException("This aspect ratio cannot be accepted.")
            }
            field = value
            updateAspectRatio()
        }

    private val containerConstraintLayout: ConstraintLayout
    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val tertiaryTextView: TextView
    private val labelTextView: TextView
    private val dividerView: View
    val imageView: ImageView
    val iconView: ImageView
    val progressBar: ProgressBar
    val menuIconView: ImageView

    init {
        // Inflating with this view as the root attaches the layout's children to it, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.lds_media_tile_horizontal, this)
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

        // The numeric indices passed to ta in readAttributes are positions within the MediaTile
        // styleable. Recycling in finally also covers the case where readAttributes throws, for
        // example on an unaccepted aspect ratio.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaTile, defStyleAttr, 0)
        try {
            readAttributes(context, ta)
        } finally {
            ta.recycle()
        }
    }

    fun setImage(image: Drawable?) {
        imageView.setImageDrawable(image)
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setIcon(@DrawableRes resId: Int) {
        // A resource id of 0 clears the icon instead of resolving a drawable.
        setIcon(if (resId == 0) null else LdsDrawableUtil.getDrawable(context, resId))
    }

    fun setTitle(title: CharSequence?) {
        primaryTextView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        // Unlike the subtitle setters, the title setters never change visibility.
        primaryTextView.setText(resId)
    }

    fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    fun setTitleFontFamily(fontFamily: String?) {
        // A null family leaves the current typeface in place.
        if (fontFamily == null) return
        val typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        primaryTextView.typeface = typeface
    }

    fun setSubtitle1(subtitle1: CharSequence?) {
        secondaryTextView.text = subtitle1
        // Null or empty text collapses the view, so "" results in GONE.
        secondaryTextView.visibility = if (!subtitle1.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setSubtitle1(@StringRes resId: Int) {
        if (resId != 0) secondaryTextView.setText(resId) else secondaryTextView.text = null
        // Resource id 0 clears the text and hides the view.
        secondaryTextView.visibility = if (resId != 0) View.VISIBLE else View.GONE
    }

    fun setSubtitle2(subtitle2: CharSequence?) {
        tertiaryTextView.text = subtitle2
        tertiaryTextView.visibility = if (!subtitle2.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The divider's visibility always follows the second subtitle's visibility.
        dividerView.visibility = if (!subtitle2.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setSubtitle2(@StringRes resId: Int) {
        if (resId != 0) tertiaryTextView.setText(resId) else tertiaryTextView.text = null
        tertiaryTextView.visibility = if (resId != 0) View.VISIBLE else View.GONE
        dividerView.visibility = if (resId != 0) View.VISIBLE else View.GONE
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
        // This checks the view's resulting text with isNotBlank, so whitespace-only text such as "
        // " or a null label both hide the label.
        labelTextView.visibility = if (labelTextView.text.isNotBlank()) View.VISIBLE else View.GONE
    }

    fun setLabel(@StringRes stringRes: Int) {
        labelTextView.setText(stringRes)
        labelTextView.visibility = if (labelTextView.text.isNotBlank()) View.VISIBLE else View.GONE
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
     * The argument is a resolved color value. SRC_IN recolors both the determinate and the
     * indeterminate drawables.
     */
    fun setProgressBarColor(@ColorInt colorId: Int) {
        progressBar.progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
    }

    fun setProgressBarVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMenuIconTint(@ColorInt tintId: Int) {
        // Only the drawable the menu icon holds at call time is passed to the tint helper.
        menuIconView.drawable.let {
            LdsDrawableUtil.tintDrawable(it, tintId)
        }
    }

    var titleTextColor: Int
        @ColorInt get() = primaryTextView.currentTextColor
        set(@ColorInt value) = primaryTextView.setTextColor(value)

    var subtitleTextColor: Int
        /**
         * The getter reads only the first subtitle's color. The setter writes both subtitles, so
         * they match when set through this property.
         */
        @ColorInt get() = secondaryTextView.currentTextColor
        set(@ColorInt value) {
            secondaryTextView.setTextColor(value)
            tertiaryTextView.setTextColor(value)
        }

    /**
     * TextView.textSize returns pixels, while the setter takes sp. With a scaledDensity of 2,
     * setting 16 makes the getter return 32, so a get followed by a set is not a round trip.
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

    // Text sizes are read in pixels and converted back to sp before being applied
    private fun readAttributes(context: Context, ta: TypedArray) {
        loadImage(context, ta)
        loadIcon(context, ta)
        setTitle(ta.getString(13))
        titleTextColor = ta.getColor(15, titleTextColor)
        // The attribute is in pixels, so it is divided back to sp. For example, 24px at a
        // scaledDensity of 1.5 gives 16sp. When the attribute is absent, the current pixel size is
        // converted the same way, which keeps the size unchanged.
        titleTextSize = ta.getDimension(16, titleTextSize) / resources.displayMetrics.scaledDensity
        setTitleFontFamily(ta.getString(14))
        setSubtitle1(ta.getString(8))
        setSubtitle2(ta.getString(9))
        subtitleTextColor = ta.getColor(11, subtitleTextColor)
        subtitleTextSize = ta.getDimension(12, subtitleTextSize) / resources.displayMetrics.scaledDensity
        setSubtitleFontFamily(ta.getString(10))
        setLabel(ta.getString(5))
        // The integer attribute is mapped through fromOrdinal and assigned via the setter. A ratio
        // outside ACCEPTED_RATIOS therefore throws during construction.
        this.aspectRatio = AspectRatio.fromOrdinal(ta.getInteger(0, AspectRatio.W_8_5.ordinal))
        // The default is gray_40 when no progress color attribute is given.
        setProgressBarColor(ta.getColor(7, ContextCompat.getColor(context, org.valnoria.mobile.ui.R.color.gray_40)))
        setMenuIconTint(ta.getColor(6, ContextCompat.getColor(context, R.color.default_icon)))
    }

    private fun loadImage(context: Context, ta: TypedArray) {
        // An id of 0 means no image attribute was set, so the image stays as the layout defines
        // it.
        val imageResId = ta.getResourceId(3, 0)
        if (imageResId == 0) return
        // A color of 0 selects the untinted drawable, so a fully transparent color can never be
        // used as a tint.
        val color = ta.getColor(4, 0)
        setImage(
            if (color == 0) {
                LdsDrawableUtil.getDrawable(context, imageResId)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, imageResId), color)
            }
        )
    }

    private fun loadIcon(context: Context, ta: TypedArray) {
        // This mirrors loadImage, using the icon's resource and tint indices 1 and 2.
        val imageResId = ta.getResourceId(1, 0)
        if (imageResId == 0) return
        val color = ta.getColor(2, 0)
        setIcon(
            if (color == 0) {
                LdsDrawableUtil.getDrawable(context, imageResId)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, imageResId), color)
            }
        )
    }

    private fun updateAspectRatio() {
        // Cloning the container's current constraints and then changing only the image's ratio
        // preserves every other constraint when they are applied back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(containerConstraintLayout)
        constraintSet.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
        constraintSet.applyTo(containerConstraintLayout)
    }
}
