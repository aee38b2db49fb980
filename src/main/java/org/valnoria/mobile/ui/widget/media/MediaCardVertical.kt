/*
 * Builds a vertical media card by inflating a dedicated layout into this MaterialCardView and
 * binding its title, subtitle, label, image, icon, divider, progress bar and menu views. In init
 * it reads the MediaCard styleable attributes and passes each one through the same public setters
 * callers use later, so XML and code settings go through one path. No state is kept beyond the
 * child views. The subtitle color and font apply to both subtitle views, the divider follows the
 * second subtitle, and the label is hidden whenever its text is blank.
 */
package org.valnoria.mobile.ui.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

/**
 * Container for a vertical media content layout
 * - Image (optional)
 * - Primary Text (Title)
 * - Secondary Text (Subtitle)
 * - Tertiary Text (Subtitle 2 / Separate by divider)
 *
 * You can style this View in XML using the following attributes:
 *
 * ```
 * <org.valnoria.mobile.ui.widget.media.MediaCardVertical
 *   android:layout_width="xxx"
 *   android:layout_height="wrap_content"
 *   android:orientation="horizontal"
 *   android:gravity="center_vertical"
 *   app:cardElevation="0dp"
 *   app:cardBackgroundColor="@color/default_background"
 *   app:cornerRadius="0dp"
 *   app:rippleColor="@color/test_button_ripple_color"
 *   app:image="@drawable/image_name_demo"
 *   app:imageTint="@color/default_bg_icon"
 *   app:icon="@drawable/ic_name24px"
 *   app:iconTint="@color/default_link_text"
 *   app:title="Title Name"
 *   app:titleTextColor="@color/demo_large_font_color_text"
 *   app:titleFontFamily="sans-serif-medium"
 *   app:subtitle1="Subtitle 1 Name"
 *   app:subtitle2="Subtitle 2 Name"
 *   app:subtitleTextColor="@color/demo_medium_font_color_text"
 *   app:subtitleFontFamily="sans-serif-bold"
 *   app:label="Label Name"
 *   app:progressBarColor=""
 *   app:menuIconTint="@color/default_icon"
 *   />
 * ```
 *
 * @attr R.styleable#MediaCard_image Image drawable, optional
 * @attr R.styleable#MediaCard_imageTint Image tint color, optional
 * @attr R.styleable#MediaCard_icon Icon drawable, optional
 * @attr R.styleable#MediaCard_iconTint Icon tint color, optional
 * @attr R.styleable#MediaCard_title Title text
 * @attr R.styleable#MediaCard_titleTextColor Title text color
 * @attr R.styleable#MediaCard_titleFontFamily Title font family
 * @attr R.styleable#MediaCard_subtitle1 Subtitle 1 text
 * @attr R.styleable#MediaCard_subtitle2 Subtitle 2 text
 * @attr R.styleable#MediaCard_subtitleTextColor Subtitle text colors
 * @attr R.styleable#MediaCard_subtitleFontFamily Subtitle font family
 * @attr R.styleable#MediaCard_label Label text (hidden when blank)
 * @attr R.styleable#MediaCard_progressBarColor Media progress bar color (default R.color.gray_40)
 * @attr R.styleable#MediaCard_menuIconTint Menu icon tint (default R.color.default_icon)
 */
class MediaCardVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * The text views are private, so the setters that also update label and divider visibility are
     * the only way to change them.
     */
    private val primaryTextView: TextView
    private val secondaryTextView: TextView
    private val tertiaryTextView: TextView
    private val labelTextView: TextView
    /**
     * The image, icon, progress bar and menu views are public, so callers can configure them
     * directly.
     */
    val imageView: ImageView
    val iconView: ImageView
    private val dividerView: View
    val progressBar: ProgressBar
    val menuIconView: ImageView

    init {
        // Inflating with this as the root adds the children to the card, so the lookups below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.lds_media_card_vertical, this)

        primaryTextView = findViewById(R.id.titleTextView)
        secondaryTextView = findViewById(R.id.subtitle1TextView)
        tertiaryTextView = findViewById(R.id.subtitle2TextView)
        labelTextView = findViewById(R.id.labelTextView)
        imageView = findViewById(R.id.imageView)
        iconView = findViewById(R.id.iconImageView)
        dividerView = findViewById(R.id.dividerView)
        progressBar = findViewById(R.id.progressBar)
        menuIconView = findViewById(R.id.menuIcon)

        // Attributes resolve from XML, then the defStyleAttr style, then the theme, because
        // defStyleRes is 0. The finally block recycles the array even when a setter throws.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MediaCard, defStyleAttr, 0)
        try {
            readAttributes(context, typedArray)
        } finally {
            typedArray.recycle()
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

    fun setTitleTextColorId(colorId: Int) {
        // Turns a color resource id into a ColorInt before handing it to the titleTextColor
        // property.
        titleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * A null family keeps the existing typeface; otherwise the named family is created in NORMAL
     * style.
     */
    fun setTitleFontFamily(fontFamily: String?) {
        fontFamily?.let {
            primaryTextView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        }
    }

    fun setSubtitle1(subtitle1: CharSequence?) {
        secondaryTextView.text = subtitle1
    }

    fun setSubtitle1(@StringRes resId: Int) {
        // A resId of 0 sets null text rather than calling setText with 0.
        if (resId == 0) secondaryTextView.text = null else secondaryTextView.setText(resId)
    }

    fun setSubtitle2(subtitle2: CharSequence?) {
        // Delegates so that the divider's visibility tracks the second subtitle.
        setTertiaryText(subtitle2)
    }

    fun setSubtitle2(@StringRes resId: Int) {
        setTertiaryText(resId)
    }

    fun setSubtitleTextColorId(colorId: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorId)
    }

    /**
     * Both subtitle views receive the same Typeface object.
     */
    fun setSubtitleFontFamily(fontFamily: String?) {
        fontFamily?.let {
            val tf = Typeface.create(fontFamily, Typeface.NORMAL)
            secondaryTextView.typeface = tf
            tertiaryTextView.typeface = tf
        }
    }

    fun setLabel(label: CharSequence?) {
        labelTextView.text = label
        // The check uses the view's text after assignment, so, for example, "  " leaves the label
        // GONE.
        val displayLabelView = !labelTextView.text.isNullOrBlank()
        labelTextView.visibility = if (displayLabelView) VISIBLE else GONE
    }

    fun setLabel(@StringRes resId: Int) {
        labelTextView.setText(resId)
        val displayLabelView = !labelTextView.text.isNullOrBlank()
        labelTextView.visibility = if (displayLabelView) VISIBLE else GONE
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

    fun setProgressBarColor(progressBarColor: Int) {
        // Both drawables get the same SRC_IN filter, which replaces their color while keeping
        // their alpha, so determinate and indeterminate modes look alike.
        progressBar.progressDrawable.setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)
    }

    fun setProgressBarVisible(visible: Boolean) {
        progressBar.visibility = if (visible) VISIBLE else GONE
    }

    fun setMenuIconTint(color: Int) {
        // Only the current drawable is tinted; a drawable set on menuIconView later is not
        // retinted.
        menuIconView.drawable?.run { LdsDrawableUtil.tintDrawable(this, color) }
    }

    /**
     * The getter returns primaryTextView's current color; readAttributes relies on this to keep
     * the layout's color as the default.
     */
    @get:ColorInt
    var titleTextColor: Int
        get() = primaryTextView.currentTextColor
        set(color) = primaryTextView.setTextColor(color)

    /**
     * The getter reflects only secondaryTextView, while the setter updates both subtitle views.
     */
    @get:ColorInt
    var subtitleTextColor: Int
        get() = secondaryTextView.currentTextColor
        set(color) {
            secondaryTextView.setTextColor(color)
            tertiaryTextView.setTextColor(color)
        }

    /**
     * The properties used here compute their values from the views and have no backing field, so
     * calling them before their declaration is fine. Order matters only where later calls override
     * the same view.
     */
    private fun readAttributes(context: Context, typedArray: TypedArray) {
        loadImage(context, typedArray)
        loadIcon(context, typedArray)
        setTitle(typedArray.getString(R.styleable.MediaCard_title))
        // When the attribute is absent, the fallback is the layout's current title color, so
        // nothing changes.
        titleTextColor = typedArray.getColor(R.styleable.MediaCard_titleTextColor, titleTextColor)
        setTitleFontFamily(typedArray.getString(R.styleable.MediaCard_titleFontFamily))
        setSubtitle1(typedArray.getString(R.styleable.MediaCard_subtitle1))
        setSubtitle2(typedArray.getString(R.styleable.MediaCard_subtitle2))
        subtitleTextColor =
            typedArray.getColor(R.styleable.MediaCard_subtitleTextColor, subtitleTextColor)
        setSubtitleFontFamily(typedArray.getString(R.styleable.MediaCard_subtitleFontFamily))
        // An absent label attribute yields null, which hides the label.
        setLabel(typedArray.getString(R.styleable.MediaCard_label))

        // Without the attribute, the progress bar uses gray_40.
        setProgressBarColor(
            typedArray.getColor(
                R.styleable.MediaCard_progressBarColor,
                ContextCompat.getColor(context, R.color.gray_40)
            )
        )

        // Without the attribute, default_icon is used, and it applies only to the drawable
        // menuIconView holds right now.
        setMenuIconTint(
            typedArray.getColor(
                R.styleable.MediaCard_menuIconTint,
                ContextCompat.getColor(context, R.color.default_icon)
            )
        )
    }

    private fun loadImage(
        context: Context,
        typedArray: TypedArray
    ) {
        // A resource id of 0 means the attribute is absent, and the layout's image is left in
        // place.
        val imageResId = typedArray.getResourceId(R.styleable.MediaCard_image, 0)
        if (imageResId == 0) return
        // Tint 0 means untinted, so a tint that resolves to 0x00000000 cannot be applied this way.
        val imageTintColor = typedArray.getColor(R.styleable.MediaCard_imageTint, 0)
        setImage(
            when (imageTintColor) {
                0 -> LdsDrawableUtil.getDrawable(context, imageResId)
                else -> LdsDrawableUtil.tintDrawable(
                    LdsDrawableUtil.getDrawable(
                        context,
                        imageResId
                    ), imageTintColor
                )
            }
        )
    }

    private fun loadIcon(
        context: Context,
        typedArray: TypedArray
    ) {
        // No icon attribute (id 0) leaves the icon view as the layout defined it.
        val iconResId = typedArray.getResourceId(R.styleable.MediaCard_icon, 0)
        if (iconResId == 0) return
        // A tint color of 0 loads the icon without a tint.
        val iconTintColor = typedArray.getColor(R.styleable.MediaCard_iconTint, 0)
        setIcon(
            when (iconTintColor) {
                0 -> LdsDrawableUtil.getDrawable(context, iconResId)
                else -> LdsDrawableUtil.tintDrawable(
                    LdsDrawableUtil.getDrawable(
                        context,
                        iconResId
                    ), iconTintColor
                )
            }
        )
    }

    private fun setTertiaryText(charSequence: CharSequence?) {
        tertiaryTextView.text = charSequence
        // The divider is hidden for null or "" only; whitespace-only text still shows it.
        dividerView.visibility = if (charSequence.isNullOrEmpty()) GONE else VISIBLE
    }

    private fun setTertiaryText(@StringRes resId: Int) {
        // The divider follows resId rather than the loaded string, so any non-zero id makes it
        // visible.
        if (resId == 0) tertiaryTextView.text = null else tertiaryTextView.setText(resId)
        dividerView.visibility = if (resId == 0) GONE else VISIBLE
    }
}
