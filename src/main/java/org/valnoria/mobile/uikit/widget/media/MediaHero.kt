/*
 * A media header view that inflates a layout holding an image, a scrim, a duration label, a play
 * button and a toolbar, and binds them in init. It then applies XML attributes through the same
 * setters callers use. The child views must be assigned before readAttributes runs, because those
 * setters touch them. Play tints are passed on to the embedded MediaPlayButton, and the image
 * loads asynchronously through Coil. Changing aspectRatio rewrites the image's dimension-ratio
 * constraint. A data-binding adapter exposes the play button click as onPlayButtonClick.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import coil.Coil
import coil.request.ImageRequest

import kotlin.jvm.JvmStatic

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.AspectRatio

open class MediaHero @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The initializer writes the backing field without calling the setter, so updateAspectRatio is
     * not called before constraintLayout exists.
     */
    var aspectRatio: AspectRatio = AspectRatio.H_16_9
        set(aspectRatio) {
            field = aspectRatio
            updateAspectRatio()
        }

    private val constraintLayout: ConstraintLayout
    private val durationTextView: TextView
    val imageView: ImageView
    private val imageScrimView: View
    private val playButton: MediaPlayButton
    val toolbar: Toolbar
    private var defaultTintId: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_hero_coordinator, this)

        constraintLayout = findViewById(R.id.constraintLayout)
        durationTextView = findViewById(R.id.durationTextView)
        imageView = findViewById(R.id.imageView)
        imageScrimView = findViewById(R.id.imageScrimView)
        playButton = findViewById(R.id.playButton)
        toolbar = findViewById(R.id.toolbar)
        defaultTintId = ContextCompat.getColor(context, R.color.line_item_default_icon)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaHero, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A hidden button is GONE, so it takes no layout space, and the getter reports true only for
     * VISIBLE.
     */
    var playButtonVisible: Boolean
        get() = playButton.visibility == View.VISIBLE
        set(visible) {
            playButton.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var toolbarFitsSystemWindows: Boolean
        get() = toolbar.fitsSystemWindows
        set(toolbarFitsSystemWindows) {
            toolbar.fitsSystemWindows = toolbarFitsSystemWindows
        }

    /**
     * The listener goes on the inner ConstraintLayout rather than on this FrameLayout itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        constraintLayout.setOnClickListener(l)
    }

    /**
     * The label hides itself when its text is blank: null, "" or "  " all give GONE.
     */
    fun setDuration(subtitle: CharSequence?) {
        durationTextView.text = subtitle
        durationTextView.visibility =
            if (durationTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    fun setDuration(@StringRes resId: Int) {
        durationTextView.setText(resId)
        durationTextView.visibility =
            if (durationTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * The request only names imageView as its target and is queued, so this returns before the
     * image arrives. `image` can be any data Coil accepts.
     */
    fun setImage(image: Any, placeholderResId: Int = 0, errorResId: Int = 0) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(image)
            .target(imageView)
            .apply {
                placeholder(placeholderResId)
                error(errorResId)
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * The setter forwards to the play button, which reloads and retints its background drawable.
     */
    var playBackgroundTint: Int
        get() = playButton.playBackgroundTint
        set(playBackgroundTint) {
            playButton.playBackgroundTint = playBackgroundTint
        }

    var playIconTint: Int
        get() = playButton.playIconTint
        set(playIconTint) {
            playButton.playIconTint = playIconTint
        }

    fun setImageScrimResource(@DrawableRes resId: Int) {
        imageScrimView.setBackgroundResource(resId)
    }

    fun setImageScrim(drawable: Drawable?) {
        imageScrimView.background = drawable
    }

    /**
     * The lambda ignores the clicked view, so callers get no View argument.
     */
    fun setOnPlayButtonClickListener(listener: () -> Unit) {
        playButton.setOnClickListener { listener() }
    }

    private fun readAttributes(typedArray: TypedArray) {
        // A missing colour gives 0, which the play button treats as no tint.
        playBackgroundTint = typedArray.getColor(R.styleable.MediaHero_mh_playBackgroundTint, 0)

        playIconTint = typedArray.getColor(R.styleable.MediaHero_mh_playIconTint, 0)

        // A missing scrim gives resource id 0, and setBackgroundResource(0) removes any
        // background.
        setImageScrimResource(typedArray.getResourceId(R.styleable.MediaHero_mh_scrim, 0))

        // This assignment goes through the setter, so the constraint is rebuilt here, which needs
        // constraintLayout and imageView to be assigned already.
        aspectRatio = AspectRatio.fromOrdinal(typedArray.getInteger(R.styleable.MediaHero_mh_aspectRatio, 0))

        toolbar.fitsSystemWindows = typedArray.getBoolean(R.styleable.MediaHero_mh_toolbarFitsSystemWindows, true)
    }

    /**
     * With resId 0 the view is hidden and left unchanged. A nonzero resId with tint 0 shows the
     * plain drawable, and any other tint shows a tinted copy.
     */
    private fun setImageResource(imageView: ImageView, @DrawableRes resId: Int, @ColorInt tintId: Int = 0) {
        if (resId != 0) {
            val drawable = if (tintId == 0)
                LdsDrawableUtil.getDrawable(context, resId)
            else
                LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, resId), tintId)

            imageView.setImageDrawable(drawable)
        }
        imageView.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    /**
     * The current constraints are cloned so that only the image's ratio changes and every other
     * constraint survives applyTo.
     */
    private fun updateAspectRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.setDimensionRatio(imageView.id, aspectRatio.dimensionRatio)
        constraintSet.applyTo(constraintLayout)
    }

    companion object {
        /**
         * In layouts this is set as app:onPlayButtonClick. The listener receives the MediaHero,
         * not the play button, as the clicked view.
         */
        @BindingAdapter("onPlayButtonClick")
        @JvmStatic
        fun setOnActionIconClickListener(mediaHero: MediaHero, listener: View.OnClickListener) {
            mediaHero.setOnPlayButtonClickListener { listener.onClick(mediaHero) }
        }
    }
}
