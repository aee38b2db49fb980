/*
 * A play button drawn as two stacked image views: a background disc and an icon, each showing a
 * fixed drawable with an optional tint. Setting either tint property reloads and tints that layer,
 * and 0 means untinted. Tints come from XML in init, after inflation. Enabled, clickable and click
 * listener are mirrored onto the inner ConstraintLayout.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class MediaPlayButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var playBackgroundTint: Int = 0
        set(@ColorInt playBackgroundTint) {
            field = playBackgroundTint
            // Each assignment reloads the drawable from resources, so setting the same colour
            // twice still rebuilds it.
            setImageResource(playBackgroundView, R.drawable.ic_lds_play_background_56dp, playBackgroundTint)
        }

    var playIconTint: Int = 0
        set(@ColorInt playIconTint) {
            field = playIconTint
            setImageResource(playIconView, R.drawable.ic_lds_play_icon_56dp, playIconTint)
        }

    /**
     * These delegates are declared above init, so they exist before readAttributes runs the tint
     * setters that read them.
     */
    private val playIconView: ImageView by lazy { findViewById<ImageView>(R.id.playIconView) }
    private val playBackgroundView: ImageView by lazy { findViewById<ImageView>(R.id.playBackgroundView) }
    private val constraintLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout) }

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_media_play_button, this)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaPlayButton, defStyleAttr, 0)
        try {
            readAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        constraintLayout.setOnClickListener(l)
    }

    /**
     * The colour resource id is converted to a colour int before the tint setter runs.
     */
    fun setPlayIconTintId(@ColorRes resId: Int) {
        playIconTint = ContextCompat.getColor(context, resId)
    }

    fun setPlayBackgroundTintId(@ColorRes resId: Int) {
        playBackgroundTint = ContextCompat.getColor(context, resId)
    }

    /**
     * Clicks are handled by the inner layout, so its enabled state must follow this view's state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        constraintLayout.isEnabled = enabled
    }

    /**
     * Clickability is mirrored for the same reason, so the inner layout can be stopped from
     * handling taps.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        constraintLayout.isClickable = clickable
    }

    /**
     * Callers here always pass a drawable resource, so the view ends up VISIBLE after every tint
     * change.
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

    private fun readAttributes(typedArray: TypedArray) {
        // An absent attribute still assigns 0, so both layers are drawn untinted even when no XML
        // attributes are given.
        playIconTint = typedArray.getColor(R.styleable.MediaPlayButton_mpb_playIconTint, 0)

        playBackgroundTint = typedArray.getColor(R.styleable.MediaPlayButton_mpb_playBackgroundTint, 0)
    }
}
