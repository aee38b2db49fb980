/*
 * Builds and shows the app's confirmation, text-input, warning and option dialogs from a singleton
 * with no fields, so each call creates a new dialog for the given context. Results go back through
 * caller lambdas: button callbacks for confirmations, the typed text for input dialogs, and a
 * Boolean for the metered warning. Most dialogs use MaterialDialog. Playlist removal and the
 * wrong-media alert use MaterialAlertDialogBuilder, and download options use a bottom sheet built
 * from a layout. The two create dialogs also return their dialog and can tie it to a lifecycle.
 */
package org.valnoria.medialibrary.ui.dialog

import android.content.Context
import android.text.InputType
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.input.input
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ext.LdsFileUtil
import org.valnoria.mobile.uikit.widget.list.LineItem

object DialogUtil {

    fun showRemoveDownloadDialog(
        context: Context,
        itemCount: Int = 1,
        onDismiss: () -> Unit = {},
        onPositiveClick: () -> Unit,
    ) {
        // A count below one means there is nothing to remove, so no dialog appears and neither
        // callback runs; otherwise the count picks the plural form of the message.
        if (itemCount < 1) return

        MaterialDialog(context).apply {
            message(text = context.resources.getQuantityString(R.plurals.confirm_delete, itemCount))
            negativeButton(R.string.cancel)
            positiveButton(R.string.remove) {
                onPositiveClick()
            }
            // This is wired apart from the buttons, so it runs whenever the dialog closes, not
            // only on Cancel.
            onDismiss { onDismiss() }
        }.show()
    }

    fun showRemovePlaylistDialog(
        context: Context,
        itemCount: Int = 1,
        onDismiss: () -> Unit = {},
        onPositiveClick: () -> Unit,
    ) {
        // The same rule as for downloads: a count below one shows nothing.
        if (itemCount < 1) return

        MaterialAlertDialogBuilder(context).apply {
            val message = context.resources.getQuantityString(R.plurals.confirm_delete_playlist, itemCount)
            setMessage(message)
            setNegativeButton(R.string.cancel, null)
            // Cancel has no listener, so it only closes the alert; only Remove reaches
            // onPositiveClick.
            setPositiveButton(R.string.remove) { _, _ -> onPositiveClick() }
        }.show()
    }

    fun showCreatePresentationDialog(
        context: Context,
        lifecycle: Lifecycle? = null,
        onDismiss: () -> Unit = {},
        onInput: (CharSequence) -> Unit,
    ): MaterialDialog {
        // The dialog is configured in apply and then shown in also, so the caller gets back a
        // dialog that is already visible and can keep it.
        return MaterialDialog(context).apply {
            // When a lifecycle is given, an observer wrapping this dialog is added to it; with
            // null, no observer is registered.
            if (lifecycle != null) lifecycle.addObserver(DialogDismissLifecycleObserver(this))

            title(R.string.new_presentation)
            // The input callback passes the entered text to onInput; sentence capitalisation only
            // sets the keyboard mode.
            input(hintRes = R.string.presentation_hint, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, callback = { _, text -> onInput(text) })
            positiveButton(R.string.save)
            negativeButton(R.string.cancel)
            onDismiss { onDismiss() }
        }.also { dialog ->
            dialog.show()
        }
    }

    fun showCreatePlaylistDialog(
        context: Context,
        lifecycle: Lifecycle? = null,
        onDismiss: () -> Unit = {},
        onInput: (CharSequence) -> Unit,
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            // This follows the presentation dialog step by step, with only the title and hint
            // strings changed.
            if (lifecycle != null) lifecycle.addObserver(DialogDismissLifecycleObserver(this))

            title(R.string.new_playlist)
            input(hintRes = R.string.playlist_hint, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, callback = { _, text -> onInput(text) })
            positiveButton(R.string.save)
            negativeButton(R.string.cancel)
            onDismiss { onDismiss() }
        }.also { dialog ->
            dialog.show()
        }
    }

    fun showEditPresentationTitleDialog(
        context: Context,
        title: String,
        onDismiss: () -> Unit = {},
        onInput: (CharSequence) -> Unit,
    ) {
        MaterialDialog(context).apply {
            title(R.string.edit_presentation)
            // prefill puts the current title in the field, so saving without edits passes that
            // same text to onInput.
            input(hint = context.getString(R.string.presentation_hint), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, prefill = title, callback = { _, text -> onInput(text) })
            positiveButton(R.string.save)
            negativeButton(R.string.cancel)
        }.show()
    }

    fun showDownloadOptions(
        context: Context,
        showDownload: Boolean,
        showRemove: Boolean,
        notDownloadedCount: Int,
        notDownloadedSize: Long,
        onDownloadClicked: () -> Unit,
        onRemoveClicked: () -> Unit,
    ) {
        val dialog = BottomSheetDialog(context).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // The content view must be set before the findViewById calls below, which search this
            // layout.
            setContentView(R.layout.download_options)
        }
        // If either row is missing from the layout, the method returns and the sheet is never
        // shown.
        val downloadItemView = dialog.findViewById<LineItem>(R.id.downloadItemView) ?: return
        val removeItemView = dialog.findViewById<LineItem>(R.id.removeItemView) ?: return
        // notDownloadedCount both selects the plural form and fills the first format slot; the
        // second slot is the size formatted by byteCountToDisplaySize.
        val message = context.resources.getQuantityString(
            R.plurals.download_options_subtitle,
            notDownloadedCount,
            notDownloadedCount,
            LdsFileUtil.byteCountToDisplaySize(notDownloadedSize)
        )
        downloadItemView.setSubtitle(message)
        // The two flags are applied independently, so both rows, one row or neither may be
        // visible.
        downloadItemView.isVisible = showDownload
        removeItemView.isGone = !showRemove
        // Each row runs its callback first and then closes the sheet.
        downloadItemView.setOnClickListener {
            onDownloadClicked()
            dialog.dismiss()
        }
        removeItemView.setOnClickListener {
            onRemoveClicked()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showMeteredWarningDialog(
        context: Context,
        onDismiss: () -> Unit = {},
        onClicked: (Boolean) -> Unit,
    ) {
        MaterialDialog(context).apply {
            title(R.string.warn_cell_dialog_title)
            message(R.string.warn_cell_dialog_message_stream)
            // onClicked gets true for OK and false for Cancel; closing the dialog any other way
            // calls only onDismiss.
            positiveButton(R.string.ok) { onClicked(true) }
            negativeButton(R.string.cancel) { onClicked(false) }
            onDismiss { onDismiss() }
        }.show()
    }

    fun showNoNetworkDialog(context: Context, onDismiss: () -> Unit) {
        MaterialDialog(context).apply {
            title(R.string.network_unavailable_title)
            message(R.string.network_unavailable_message)
            positiveButton(R.string.ok)
            onDismiss { onDismiss() }
        }.show()
    }

    fun showIncorrectMediaSelected(
        context: Context
    ) {
        // The OK button has no listener and only closes the alert.
        MaterialAlertDialogBuilder(context).apply {
            setTitle("Oops!")
            setMessage("This type of media is not allowed in playlists. Please select Audio or Video only")
            setPositiveButton("OK", null)
        }.show()
    }
}
