/*
 * Cast screen frame that shows either an image loaded with Coil or a styled HTML text slide. It
 * inflates its layout once into binding. Callers choose the mode with setMediaVisible, then fill
 * the matching view through setImage, or through setTextSlideContent and setTextSlideTheme.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.WidgetCastDashboardBinding
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

class CastDashboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WidgetCastDashboardBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_cast_dashboard, this, true)
    }

    fun setImage(model: Any) {
        val imageView = binding.imageView
        // model goes straight to Coil, which takes any type it can map, such as a URL or a file;
        // each load fades in.
        imageView.load(model) {
            crossfade(true)
        }
    }

    fun setMediaVisible(isTextSlide: Boolean) {
        // Text slides show the scroll view and hide the image, and other media do the reverse, so
        // only one of the two is ever visible.
        binding.scrollView.isVisible = isTextSlide
        binding.imageView.isVisible = !isTextSlide
    }

    fun setTextSlideContent(htmlContent: String) {
        binding.documentViewer.setContent(htmlContent)
    }

    fun setTextSlideTheme(textSlideStyle: TextSlideStyle) {
        // The root and the document viewer both get the style's background color, so the frame
        // around the viewer matches it.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, textSlideStyle.documentBackgroundColorId))

        with (binding.documentViewer) {
            hideTitle()
            setBaseFontSizeCssValue(textSlideStyle.documentFontSize)
            setBackgroundColor(ContextCompat.getColor(context, textSlideStyle.documentBackgroundColorId))
            setBaseThemeCssValue(textSlideStyle.documentFontColorSchemeTheme)
        }
    }
}
