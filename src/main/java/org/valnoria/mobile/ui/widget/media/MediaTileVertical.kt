/*
 * Builds a vertical media card by inflating a fixed layout into a FrameLayout and keeping
 * references to its title, two subtitle, label, image, icon, divider, progress and menu views.
 * Setter calls and properties are forwarded to those child views. Construction reads the MediaTile
 * styled attributes right after the child views are found, so XML attributes go through the same
 * setters and properties that calling code uses later. The title style maps to one view, while the
 * subtitle color, size and font are applied to both subtitle views. The aspectRatio property is
 * validated and then written into the container's ConstraintSet as the image's dimension ratio.
 */
package org.valnoria.mobile.ui.widget.media

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.res.TypedArray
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
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.use

import org.valnoria.mobile.media.AspectRatio
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class MediaTileVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Only these ratios pass the aspectRatio setter, and any other value throws. Because
         * readAttributes assigns aspectRatio, an XML aspectRatio outside this set makes
         * construction throw as well.
         */
        val ACCEPTED_RATIOS: Array<AspectRatio> = arrayOf(
            AspectRatio.H_1_1,
            AspectRatio.H_6_5,
            AspectRatio.H_5_6,
            AspectRatio.H_16_9,
            AspectRatio.H_8_3,
            AspectRatio.H_8_5,
            AspectRatio.H_5_8
        )
    }

    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(value) {
            primaryTextView.setTextColor(value)
        }

    /**
     * Colors both subtitle views together. The getter reads only secondaryTextView, so it matches
     * both views as long as colors are set through this property.
     */
    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(value) {
            secondaryTextView.setTextColor(value)
            tertiaryTextView.setTextColor(value)
        }

    /**
     * The getter returns TextView.textSize in pixels, while the setter interprets its value as sp.
     * Writing a read value straight back scales it by scaledDensity, which is why readAttributes
     * divides by that density first.
     */
    var titleTextSize: Float
        get() = primaryTextView.textSize
        set(value) {
            primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    /**
     * Uses the same pixel getter and sp setter as titleTextSize, applied to both subtitle views.
     * The getter reads only secondaryTextView.
     */
    var subtitleTextSize: Float
        get() = secondaryTextView.textSize
        set(value) {
            secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
            tertiaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    /**
     * The initializer writes the backing field without running the setter, so the ratio reaches
     * the layout only when it is assigned. readAttributes makes that assignment during init.
     */
    var aspectRatio: AspectRatio = AspectRatio.H_8_5
        set(value) {
            if (!ACCEPTED_RATIOS.contains(value))
                throw IllegalArgumentException("This aspect ratio cannot be accepted.")

            field = value
            updateAspectRatio()
        }

    private val containerConstraintLayout: ConstraintLayout
    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val tertiaryTextView: TextView
    private val labelTextView: TextView
    val imageView: ImageView
    val iconView: ImageView
    private val dividerView: View
    val progressBar: ProgressBar
    val menuIconView: ImageView

    /**
     * The child lookups must finish before attributes are read, because readAttributes calls
     * setters that dereference these views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_tile_vertical, this)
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

        // use recycles the TypedArray once readAttributes returns. defStyleAttr lets a theme
        // attribute supply default values.
        context.theme.obtainStyledAttributes(attrs, R.styleable.MediaTile, defStyleAttr, 0).use {
            readAttributes(context, it)
        }
    }

    /**
     * Sets the image of [imageView].
     */
    public fun setImage(image: Drawable?) {
        imageView.setImageDrawable(image)
    }

    /**
     * Sets the icon of [iconView].
     */
    public fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    /**
     * Sets the text of [primaryTextView].
     */
    public fun setTitle(title: CharSequence?) {
        primaryTextView.text = title
    }

    public fun setTitle(@StringRes resId: Int) {
        primaryTextView.setText(resId)
    }

    public fun setTitleTextColorId(@ColorRes colorId: Int) {
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    public fun setTitleFontFamily(fontFamily: String?) {
        fontFamily?.let {
            primaryTextView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        }
    }

    /**
     * Sets the text of [secondaryTextView].
     */
    public fun setSubtitle1(subtitle1: CharSequence?) {
        secondaryTextView.text = subtitle1
        // A null or empty first subtitle becomes GONE, which removes its space from the layout.
        // The second subtitle only becomes INVISIBLE.
        secondaryTextView.visibility = if (subtitle1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    public fun setSubtitle1(@StringRes resId: Int) {
        // A resource id of 0 means no text, so the view is cleared and hidden instead of calling
        // setText with that id.
        if (resId == 0) secondaryTextView.text = null else secondaryTextView.setText(resId)
        secondaryTextView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    /**
     * Sets the text of [tertiaryTextView].
     */
    public fun setSubtitle2(subtitle2: CharSequence?) {
        tertiaryTextView.text = subtitle2
        // INVISIBLE keeps the second subtitle's space reserved. The divider follows the same rule,
        // so it shows only when there is a second subtitle beside it.
        tertiaryTextView.visibility = if (subtitle2.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        dividerView.visibility = if (subtitle2.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    public fun setSubtitle2(@StringRes resId: Int) {
        if (resId == 0) tertiaryTextView.text = null else tertiaryTextView.setText(resId)
        tertiaryTextView.visibility = if (resId == 0) View.INVISIBLE else View.VISIBLE
        dividerView.visibility = if (resId == 0) View.INVISIBLE else View.VISIBLE
    }

    public fun setSubtitleTextColorId(@ColorRes colorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorId)
    }

    public fun setSubtitleFontFamily(fontFamily: String?) {
        fontFamily?.let {
            val typeface = Typeface.create(fontFamily, Typeface.NORMAL)
            secondaryTextView.typeface = typeface
            tertiaryTextView.typeface = typeface
        }
    }

    /**
     * Sets the text of [labelTextView].
     */
    public fun setLabel(label: CharSequence?) {
        labelTextView.text = label
        // Visibility is decided from the text the view actually holds, so a label made only of
        // whitespace is hidden too.
        labelTextView.visibility = if (labelTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    public fun setLabel(@StringRes resId: Int) {
        labelTextView.setText(resId)
        labelTextView.visibility = if (labelTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    public fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    public fun setSecondaryProgress(secondaryProgress: Int) {
        progressBar.secondaryProgress = secondaryProgress
    }

    public fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    /**
     * Despite the parameter name, this takes a resolved color int. SRC_IN replaces the drawable's
     * colors with it but keeps the drawable's alpha shape. It is applied to both the determinate
     * and the indeterminate drawable, so either mode shows the same color.
     */
    public fun setProgressBarColor(@ColorInt colorId: Int) {
        progressBar.progressDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
    }

    public fun setProgressBarVisible(visible: Boolean) {
        progressBar.visibility = if (visible)
            View.VISIBLE
        else
            View.GONE
    }

    public fun setMenuIconTint(@ColorInt tintId: Int) {
        // Tints the drawable that the menu icon holds at the time of the call.
        LdsDrawableUtil.tintDrawable(menuIconView.drawable, tintId)
    }

    @Suppress("DEPRECATION")
    private fun readAttributes(context: Context, typedArray: TypedArray) {
        // The steps run in order. Each fallback is the value the inflated layout already has, so
        // an absent attribute leaves the layout default in place.
        loadImage(context, typedArray)
        loadIcon(context, typedArray)
        setTitle(typedArray.getString(R.styleable.MediaTile_title))
        titleTextColor = typedArray.getColor(R.styleable.MediaTile_titleTextColor, titleTextColor)
        // getDimension returns pixels, and dividing by scaledDensity turns them into sp for the
        // setter. Example: 16sp at scaledDensity 2.0 is read as 32px, 32 / 2.0 gives 16, and the
        // setter applies 16sp. When the attribute is absent, the pixel fallback goes through the
        // same division and comes back unchanged.
        titleTextSize = typedArray.getDimension(R.styleable.MediaTile_titleTextSize, titleTextSize) / resources.displayMetrics.scaledDensity
        setTitleFontFamily(typedArray.getString(R.styleable.MediaTile_titleFontFamily))
        setSubtitle1(typedArray.getString(R.styleable.MediaTile_subtitle1))
        setSubtitle2(typedArray.getString(R.styleable.MediaTile_subtitle2))
        subtitleTextColor = typedArray.getColor(R.styleable.MediaTile_subtitleTextColor, subtitleTextColor)
        subtitleTextSize = typedArray.getDimension(R.styleable.MediaTile_subtitleTextSize, subtitleTextSize) / resources.displayMetrics.scaledDensity
        setSubtitleFontFamily(typedArray.getString(R.styleable.MediaTile_subtitleFontFamily))
        setLabel(typedArray.getString(R.styleable.MediaTile_label))
        // The default is the ordinal of H_8_5, which is in ACCEPTED_RATIOS. The assignment runs
        // the validating setter and applies the ratio to the layout.
        aspectRatio = AspectRatio.fromOrdinal(typedArray.getInteger(R.styleable.MediaTile_aspectRatio, AspectRatio.H_8_5.ordinal))
        // Without these attributes, the progress bar uses gray_40 and the menu icon uses
        // default_icon.
        setProgressBarColor(typedArray.getColor(R.styleable.MediaTile_progressBarColor, ContextCompat.getColor(context, R.color.gray_40)))
        setMenuIconTint(typedArray.getColor(R.styleable.MediaTile_menuIconTint, ContextCompat.getColor(context, R.color.default_icon)))
    }

    @Suppress("DEPRECATION")
    private fun loadImage(context: Context, typedArray: TypedArray) {
        // A value of 0 means the attribute is absent, so the image from the layout stays.
        val image = typedArray.getResourceId(R.styleable.MediaTile_image, 0)

        if (image == 0) {
            return
        }

        // A tint of 0 is treated as no tint, and the drawable is used as loaded. Any other color
        // goes through LdsDrawableUtil.tintDrawable.
        val tint = typedArray.getColor(R.styleable.MediaTile_imageTint, 0)
        setImage(
            if (tint == 0) {
                LdsDrawableUtil.getDrawable(context, image)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, image), tint)
            }
        )
    }

    @Suppress("DEPRECATION")
    private fun loadIcon(context: Context, typedArray: TypedArray) {
        // Mirrors loadImage for the icon view and its iconTint attribute, where 0 again means
        // absent.
        val icon = typedArray.getResourceId(R.styleable.MediaTile_icon, 0)

        if (icon == 0) {
            return
        }

        val tint = typedArray.getColor(R.styleable.MediaTile_iconTint, 0)
        setIcon(
            if (tint == 0) {
                LdsDrawableUtil.getDrawable(context, icon)
            } else {
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, icon), tint)
            }
        )
    }

    private fun updateAspectRatio() {
        val set = ConstraintSet()
        // Cloning copies every existing constraint of the container. As a result, applyTo changes
        // only the image's dimension ratio and does not reset the rest of the layout.
        set.clone(containerConstraintLayout)
        set.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
        set.applyTo(containerConstraintLayout)
    }
}
