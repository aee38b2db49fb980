/*
 * Data-binding adapters that layouts pick by attribute name to fill the app's media widgets. Most
 * of them load an image into a widget's ImageView with Coil, crossfading it and tinting an
 * optional error drawable. The others set icons, subtitles, durations, selection state, type
 * labels and titles. Many overloads share attribute names and differ only in their first
 * parameter, so the widget type in the layout decides which one runs. No adapter keeps state
 * between calls.
 */
package org.valnoria.medialibrary.ui.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.util.TimeUtil
import org.valnoria.medialibrary.ui.widget.CastDashboardView
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.getColorCompat
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.widget.media.MediaCardHorizontal
import org.valnoria.mobile.uikit.widget.list.ImageLineItem
import org.valnoria.mobile.uikit.widget.list.MediaListItem
import org.valnoria.mobile.uikit.widget.media.MediaThumbnail
import org.valnoria.mobile.uikit.widget.media.MediaTileHorizontal
import org.valnoria.mobile.uikit.widget.media.MediaTileVertical

object CustomBinders {

    /**
     * When no errorTint is bound, the tint falls back to white. When no errorDrawable is bound,
     * tintedDrawable stays null, so a failed load shows no error image.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions", "errorDrawable", "errorTint")
    fun bindImage(tile: MediaTileVertical, imageRenditions: String?, errorDrawable: Drawable?, @ColorInt errorTint: Int?) {
        val tintColor = errorTint ?: tile.context.getColorCompat(R.color.white)
        val tintedDrawable = errorDrawable?.let { LdsDrawableUtil.tintDrawable(it, tintColor) }
        // CENTER_CROP is set before the load so the image fills the tile and is cropped rather
        // than letterboxed.
        tile.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        tile.imageView.load(ImageRenditions(imageRenditions)) {
            error(tintedDrawable)
            crossfade(true)
        }
    }

    /**
     * Works the same way as the vertical-tile overload; the order of crossfade and error inside
     * the Coil builder makes no difference.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions", "errorDrawable", "errorTint")
    fun bindImage(tile: MediaTileHorizontal, imageRenditions: String?, errorDrawable: Drawable?, @ColorInt errorTint: Int?) {
        val tintColor = errorTint ?: tile.context.getColorCompat(R.color.white)
        val tintedDrawable = errorDrawable?.let { LdsDrawableUtil.tintDrawable(it, tintColor) }
        tile.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        tile.imageView.load(ImageRenditions(imageRenditions)) {
            crossfade(true)
            error(tintedDrawable)
        }
    }

    /**
     * Passes the card's inner ImageView to the plain ImageView overload below, so cards follow the
     * same tint, crop and crossfade rules.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions", "errorDrawable", "errorTint")
    fun bindImage(card: MediaCardHorizontal, imageRenditions: String?, errorDrawable: Drawable?, @ColorInt errorTint: Int?) =
        bindImage(card.imageView, imageRenditions, errorDrawable, errorTint)

    @JvmStatic
    @BindingAdapter("iconId", "iconTint")
    fun bindIcon(card: MediaCardHorizontal, @DrawableRes iconId: Int, @ColorInt iconTint: Int) {
        // Types without an icon (id 0) clear the icon of the last item.
        card.setIcon(if (iconId == 0) null else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(card.context, iconId), iconTint))
    }

    /**
     * Works like the card overload above: a non-zero id is loaded from the tile's context and
     * tinted with iconTint.
     */
    @JvmStatic
    @BindingAdapter("iconId", "iconTint")
    fun bindIcon(tile: MediaTileHorizontal, @DrawableRes iconId: Int, @ColorInt iconTint: Int) {
        tile.setIcon(if (iconId == 0) null else LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(tile.context, iconId), iconTint))
    }

    @JvmStatic
    @BindingAdapter("subTitle")
    fun bindSubTitle(card: MediaCardHorizontal, media: Media?) {
        // The second subtitle, after the divider, shows the duration of audio and video; other
        // types clear it.
        card.setSubtitle2(
            when (media?.type) {
                // A null media makes the when subject null, which falls to else and clears the
                // second subtitle.
                MediaType.Audio, MediaType.Video -> TimeUtil.formatMediaInterval(media?.duration)
                else -> null
            }
        )
    }

    /**
     * The same tint fallback, crop and crossfade pattern, applied to the line item's ImageView.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions", "errorDrawable", "errorTint")
    fun bindImage(imageLineItem: ImageLineItem, imageRenditions: String?, errorDrawable: Drawable?, @ColorInt errorTint: Int?) {
        val tintColor = errorTint ?: imageLineItem.context.getColorCompat(R.color.white)
        val tintedDrawable = errorDrawable?.let { LdsDrawableUtil.tintDrawable(it, tintColor) }
        imageLineItem.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLineItem.imageView.load(ImageRenditions(imageRenditions)) {
            crossfade(true)
            error(tintedDrawable)
        }
    }

    @JvmStatic
    @BindingAdapter("imageRenditions")
    fun bindImage(item: CastDashboardView, imageRenditions: String?) {
        // Only the renditions are passed on; this overload applies no error drawable, tint or
        // scale type.
        item.setImage(ImageRenditions(imageRenditions))
    }

    @JvmStatic
    @BindingAdapter("entry")
    fun bindTextSlide(item: CastDashboardView, entry: EntryInfo?) {
        // A null entry or asset skips the whole block and leaves the view as it was.
        entry?.asset?.let { asset ->
            val textSlide = asset.assetType is MediaType.Text
            if (textSlide) {
                // The style and the HTML are each applied only when present, so a text asset that
                // lacks one keeps the view's earlier value for it.
                asset.textSlideStyle?.let { textSlideStyle ->
                    item.setTextSlideTheme(textSlideStyle)
                }
                asset.textSlideHtml?.let { textSlideHtml ->
                    item.setTextSlideContent(textSlideHtml)
                }
            }
            // Receives true for text assets and false for every other asset type.
            item.setMediaVisible(textSlide)
        }

    }

    @JvmStatic
    @BindingAdapter("imageRenditions", "errorDrawable", "errorTint")
    fun bindImage(imageView: ImageView, imageRenditions: String?, errorDrawable: Drawable?, @ColorInt errorTint: Int?) {
        val tintColor = errorTint ?: imageView.context.getColorCompat(R.color.white)
        val tintedDrawable = errorDrawable?.let { LdsDrawableUtil.tintDrawable(it, tintColor) }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.load(ImageRenditions(imageRenditions)) {
            crossfade(true)
            error(tintedDrawable)
        }
    }

    @JvmStatic
    @BindingAdapter("image")
    fun bindImage(imageView: ImageView, image: Any?) {
        // Whatever object is bound goes straight to Coil. No error drawable or scale type is set,
        // so the view keeps its current scale type.
        imageView.load(image) {
            crossfade(true)
        }
    }

    /**
     * The doubled parameters make data binding pass the previous value and then the new value of
     * imageRenditions.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions")
    fun bindImage(item: MediaListItem, oldImageRenditions: String?, newImageRenditions: String?) {
        // skip reloading when the renditions haven't changed
        if (oldImageRenditions == newImageRenditions) {
            return
        }
        // The gray error drawable is built afresh on each bind whose value has changed.
        val errorDrawable = LdsDrawableUtil.tintDrawable(item.context, R.drawable.ic_lds_content_24dp, R.color.gray_20)

        item.mediaThumbnail.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Null or blank renditions never reach ImageRenditions; an empty-string request is made
        // instead, with the same gray error drawable attached.
        if (newImageRenditions.isNullOrBlank()) {
            item.mediaThumbnail.imageView.load("") {
                error(errorDrawable)
                crossfade(true)
            }
        } else {
            item.mediaThumbnail.imageView.load(ImageRenditions(newImageRenditions)) {
                error(errorDrawable)
                crossfade(true)
            }
        }
    }

    /**
     * Follows the same old/new comparison and blank handling as the MediaListItem overload, but
     * loads into the thumbnail's ImageView directly.
     */
    @JvmStatic
    @BindingAdapter("imageRenditions")
    fun bindImage(item: MediaThumbnail, oldImageRenditions: String?, newImageRenditions: String?) {
        // skip reloading when the renditions haven't changed
        if (oldImageRenditions == newImageRenditions) {
            return
        }
        val errorDrawable = LdsDrawableUtil.tintDrawable(item.context, R.drawable.ic_lds_content_24dp, R.color.gray_20)

        item.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (newImageRenditions.isNullOrBlank()) {
            item.imageView.load("") {
                error(errorDrawable)
                crossfade(true)
            }
        } else {
            item.imageView.load(ImageRenditions(newImageRenditions)) {
                error(errorDrawable)
                crossfade(true)
            }
        }
    }


    @JvmStatic
    @BindingAdapter("duration")
    fun bindDuration(mediaThumbnail: MediaThumbnail, duration: Long?) {
        // The Long is handed to TimeUtil as it is, including null when no duration is bound.
        mediaThumbnail.setDuration(TimeUtil.formatMediaInterval(duration))
    }

    @JvmStatic
    @BindingAdapter("selectionMode", "selected")
    fun bindSelection(item: MediaListItem, selectionMode: Boolean, selected: Boolean) {
        // Both flags go to the item in a single call. Because requireAll keeps its default here,
        // both attributes must be bound.
        item.toggleSelectionMode(selectionMode, selected)
    }

    @JvmStatic
    @BindingAdapter("mediaTypeLabel")
    fun bindMediaType(item: MediaListItem, mediaType: MediaType?) {
        // Only text assets get a label; any other type, and null, gets an empty string, which
        // replaces an earlier label.
        item.setMediaTypeLabel(if (mediaType is MediaType.Text) item.context.getString(R.string.text_slide) else "")
    }

    @JvmStatic
    @BindingAdapter("mediaTitle")
    fun bindMediaTitle(item: MediaListItem, title: String) {
        // The title is parsed as HTML in legacy mode, so markup in it is shown as styled text
        // rather than as raw tags.
        item.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

}
