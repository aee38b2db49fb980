/*
 * Builds a styled description for media of the unknown kind: a type label and a message are picked
 * from string resources by the raw type value, joined as "type: message", and the label part is
 * made bold and pink.
 */
package org.valnoria.medialibrary.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.media.MediaType

object MediaContentUtil {
    private fun getUnknownMediaDescription(context: Context, typeRes: Int, messageRes: Int): SpannableStringBuilder {
        val type = context.getString(typeRes)
        val message = context.getString(messageRes)

        val typeColor = ContextCompat.getColor(context, R.color.gm_pink_10)

        return SpannableStringBuilder("$type: $message").apply {
            // type format
            setSpan(StyleSpan(Typeface.BOLD), 0, type.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(typeColor), 0, type.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun buildUnknownMediaDescription(context: Context, mediaType: MediaType): SpannableStringBuilder {
        // Any other media type gives an empty builder rather than null.
        if (mediaType !is MediaType.Unknown) return SpannableStringBuilder()

        val typePair = when (mediaType.rawValue) {
            "INCOMPLETE" -> Pair(R.string.incomplete_media_type, R.string.message_incomplete_media_type)
            else -> Pair(R.string.unknown_media_type, R.string.message_unknown_media_type)
        }

        return getUnknownMediaDescription(context, typePair.first, typePair.second)
    }
}
