/*
 * A grid of up to four thumbnails loaded with Coil. setImages copies the given list into four
 * fixed slots and then fills the four image views from those slots. With four or more items, every
 * view is shown and loaded in a fixed slot-to-view order. With fewer items, any view whose slot is
 * null is cleared and hidden. The background color comes from the ThumbnailGrid styled attribute
 * at construction.
 */
package org.valnoria.mobile.uikit.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import coil.Coil
import coil.request.ImageRequest

import kotlin.math.min

import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class ThumbnailGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Four slots, one per view; each setImages call overwrites all of them, so nothing from an
     * earlier call survives.
     */
    private var images: MutableList<Any?> = mutableListOf(null, null, null, null)

    private val imageView1: ImageView
    private val imageView2: ImageView
    private val imageView3: ImageView
    private val imageView4: ImageView
    private var imageViews: List<ImageView>

    init {
        inflate(context, R.layout.lds_thumbnail_grid, this)

        imageView1 = findViewById(R.id.image1)
        imageView2 = findViewById(R.id.image2)
        imageView3 = findViewById(R.id.image3)
        imageView4 = findViewById(R.id.image4)
        imageViews = listOf(imageView1, imageView2, imageView3, imageView4)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ThumbnailGrid, defStyleAttr, 0)
        try {
            readAttributes(a)
        } finally {
            a.recycle()
        }
    }

    /**
     * Sets the images to be displayed in this element.
     */
    fun setImages(imageList: List<Any?>, @DrawableRes placeholderResId: Int = 0, @DrawableRes errorResId: Int = 0, @ColorInt placeholderColorTint: Int? = null) {
        // Items past the fourth are dropped: a list of six gives a size of 4 and fills the slots
        // from its first four items.
        val size = min(imageList.size, MAX_IMAGE_COUNT)
        for (i in 0 until MAX_IMAGE_COUNT) {
            images[i] = if (i < imageList.size) imageList[i] else null
        }

        // The mapping differs by case: with four items, slot 1 goes to imageView4 and slot 2 to
        // imageView2, while with fewer items, slot i goes to the i-th view.
        if (size == 4) {
            populateMaxImages(placeholderResId, errorResId, placeholderColorTint)
        } else {
            populateImages(placeholderResId, errorResId, placeholderColorTint)
        }
    }

    private fun populateImages(@DrawableRes placeholderResId: Int, @DrawableRes errorResId: Int, @ColorInt placeholderColorTint: Int?) {
        imageViews.forEachIndexed { i, view ->
            val image = images[i]
            // A null slot hides its view even when later slots hold images, so the list [a, null,
            // c] shows views 1 and 3 only.
            if (image == null) {
                view.setImageDrawable(null)
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                loadImage(view, image, placeholderResId, errorResId, placeholderColorTint)
            }
        }
    }

    private fun populateMaxImages(@DrawableRes placeholderResId: Int, @DrawableRes errorResId: Int, @ColorInt placeholderColorTint: Int?) {
        // Each view is made visible here even if its slot is null, and a null slot is still passed
        // to Coil as the request data.
        imageView1.visibility = View.VISIBLE
        loadImage(imageView1, images[0], placeholderResId, errorResId, placeholderColorTint)
        imageView4.visibility = View.VISIBLE
        loadImage(imageView4, images[1], placeholderResId, errorResId, placeholderColorTint)
        imageView2.visibility = View.VISIBLE
        loadImage(imageView2, images[2], placeholderResId, errorResId, placeholderColorTint)
        imageView3.visibility = View.VISIBLE
        loadImage(imageView3, images[3], placeholderResId, errorResId, placeholderColorTint)
    }

    private fun loadImage(imageView: ImageView, image: Any?, @DrawableRes placeholderResId: Int, @DrawableRes errorResId: Int, @ColorInt placeholderColorTint: Int?) {
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(image)
            .target(imageView)
        // Tinting needs both a tint and a nonzero resource id; otherwise the id goes to Coil
        // untinted. The same tint colors both the placeholder and the error drawable.
        if (placeholderColorTint != null && placeholderResId != 0) {
            val drawable = LdsDrawableUtil.getDrawable(imageView.context, placeholderResId)
            LdsDrawableUtil.tintDrawable(drawable, placeholderColorTint)
            request.placeholder(drawable)
        } else {
            request.placeholder(placeholderResId)
        }
        if (placeholderColorTint != null && errorResId != 0) {
            val drawable = LdsDrawableUtil.getDrawable(imageView.context, errorResId)
            LdsDrawableUtil.tintDrawable(drawable, placeholderColorTint)
            request.error(drawable)
        } else {
            request.error(errorResId)
        }
        // Enqueue runs the request asynchronously; the target view receives the placeholder, the
        // result or the error drawable as Coil delivers them.
        loader.enqueue(request.build())
    }

    private fun readAttributes(a: TypedArray) {
        // Without the attribute the color is 0, which is fully transparent.
        setBackgroundColor(a.getColor(R.styleable.ThumbnailGrid_backgroundColor, 0))
    }

    companion object {
        private const val MAX_IMAGE_COUNT = 4
    }
}
