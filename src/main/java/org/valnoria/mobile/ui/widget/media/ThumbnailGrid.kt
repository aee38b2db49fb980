/*
 * Shows up to four images in a grid of four inflated ImageViews and loads each one asynchronously
 * with Coil. setImages copies its input into a fixed four-slot list and then takes one of two fill
 * paths. With fewer than four images, the slots fill the views in order and the empty views are
 * hidden. With four or more, the images are placed in a different view order. Placeholder and
 * error drawables, optionally tinted, are attached to every request. The only XML attribute read
 * is a background color.
 */
package org.valnoria.mobile.ui.widget.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.use

import coil.Coil
import coil.request.ImageRequest

import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class ThumbnailGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * There are always exactly four slots, one per ImageView, and null marks an empty slot.
     */
    private var images = mutableListOf<Any?>(null, null, null, null)

    private val imageView1: ImageView
    private val imageView2: ImageView
    private val imageView3: ImageView
    private val imageView4: ImageView
    private var imageViews: List<ImageView>

    init {
        LayoutInflater.from(context).inflate(R.layout.lds_thumbnail_grid, this, true)

        imageView1 = findViewById(R.id.image1)
        imageView2 = findViewById(R.id.image2)
        imageView3 = findViewById(R.id.image3)
        imageView4 = findViewById(R.id.image4)
        imageViews = listOf(imageView1, imageView2, imageView3, imageView4)

        context.theme.obtainStyledAttributes(attrs, R.styleable.ThumbnailGrid, defStyleAttr, 0).use {
            readAttributes(it)
        }
    }

    fun setImages(
        imageList: List<Any>,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = 0,
        @ColorInt placeholderColorTint: Int? = null
    ) {
        // Items past the fourth are dropped. For example, with six inputs imageCount is 4 and the
        // slots hold items 0 to 3.
        val imageCount = Math.min(imageList.size, MAX_IMAGE_COUNT)
        for (i in 0 until MAX_IMAGE_COUNT) {
            if (i < imageList.size) {
                this.images[i] = imageList[i]
            } else {
                this.images[i] = null
            }
        }

        // Example: two images give imageCount 2, so populateImages shows image1 and image2 and
        // hides image3 and image4. Four or more images take the max path.
        if (imageCount != MAX_IMAGE_COUNT) {
            populateImages(placeholderResId, errorResId, placeholderColorTint)
        } else {
            populateMaxImages(placeholderResId, errorResId, placeholderColorTint)
        }
    }

    private fun populateImages(
        @DrawableRes placeholderResId: Int,
        @DrawableRes errorResId: Int,
        @ColorInt placeholderColorTint: Int?
    ) {
        // The slot index matches the view position, so images[0] goes to imageView1 and so on. A
        // GONE view takes no space and has its drawable cleared.
        imageViews.forEachIndexed { index, imageView ->
            val image = images[index]
            if (image == null) {
                imageView.setImageDrawable(null)
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                loadImage(imageView, image, placeholderResId, errorResId, placeholderColorTint)
            }
        }
    }

    private fun populateMaxImages(
        @DrawableRes placeholderResId: Int,
        @DrawableRes errorResId: Int,
        @ColorInt placeholderColorTint: Int?
    ) {
        // With four images the mapping is not positional. images[1] goes to imageView4, while
        // images[2] and images[3] go to imageView2 and imageView3.
        imageView1.visibility = View.VISIBLE
        loadImage(imageView1, images[0], placeholderResId, errorResId, placeholderColorTint)

        imageView4.visibility = View.VISIBLE
        loadImage(imageView4, images[1], placeholderResId, errorResId, placeholderColorTint)

        imageView2.visibility = View.VISIBLE
        loadImage(imageView2, images[2], placeholderResId, errorResId, placeholderColorTint)

        imageView3.visibility = View.VISIBLE
        loadImage(imageView3, images[3], placeholderResId, errorResId, placeholderColorTint)
    }

    private fun loadImage(
        imageView: ImageView,
        image: Any?,
        @DrawableRes placeholderResId: Int,
        @DrawableRes errorResId: Int,
        @ColorInt placeholderColorTint: Int?
    ) {
        val context = imageView.context
        val imageLoader = Coil.imageLoader(context)

        val request = ImageRequest.Builder(context)
            .data(image)
            .target(imageView)

        // A tinted placeholder is built only when there is both a tint and a nonzero resource.
        // Otherwise the resource id is passed to Coil untinted.
        if (placeholderColorTint != null && placeholderResId != 0) {
            val drawable = LdsDrawableUtil.getDrawable(imageView.context, placeholderResId)
            LdsDrawableUtil.tintDrawable(drawable, placeholderColorTint)
            request.placeholder(drawable)
        } else {
            request.placeholder(placeholderResId)
        }

        // The error drawable is tinted with the same placeholderColorTint, under the same
        // condition that both values are present.
        if (placeholderColorTint != null && errorResId != 0) {
            val drawable = LdsDrawableUtil.getDrawable(imageView.context, errorResId)
            LdsDrawableUtil.tintDrawable(drawable, placeholderColorTint)
            request.error(drawable)
        } else {
            request.error(errorResId)
        }
        // enqueue returns at once. The target image view receives the placeholder first and the
        // result or the error drawable later.
        imageLoader.enqueue(request.build())
    }

    @Suppress("DEPRECATION")
    private fun readAttributes(typedArray: TypedArray) {
        // The background is transparent when the attribute is absent.
        @ColorInt val colorInt = typedArray.getColor(R.styleable.ThumbnailGrid_thumbnailBackgroundColor, Color.TRANSPARENT)
        this.setBackgroundColor(colorInt)
    }

    companion object {
        private const val MAX_IMAGE_COUNT = 4
    }
}
