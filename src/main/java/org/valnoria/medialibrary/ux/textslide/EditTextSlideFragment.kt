/*
 * Runs a text slide editor screen that shares an activity-scoped TextSlideViewModel and reports
 * back to it. The view model's assetInfo loads the stored HTML and style into the editor, and
 * textSlideStyle recolors the editor. Its event channel asks the fragment to finish, save, or show
 * the delete or discard prompts. Whether the document is dirty is worked out fresh from the editor
 * on every check. Editor state goes into the instance Bundle, and after a restore the next asset
 * emission is skipped so it cannot overwrite the restored text.
 */
package org.valnoria.medialibrary.ux.textslide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice

import dagger.hilt.android.AndroidEntryPoint

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.EditTextSlideFragmentBinding
import org.valnoria.medialibrary.model.data.media.TextSlideStyle
import org.valnoria.mobile.ui.util.LdsDrawableUtil

@AndroidEntryPoint
class EditTextSlideFragment : Hilt_EditTextSlideFragment(), SlideDocumentUi {

    lateinit var binding: EditTextSlideFragmentBinding
    private val args: EditTextSlideFragmentArgs by navArgs()
    private val textSlideViewModel: TextSlideViewModel by activityViewModels()
    /**
     * One-shot flag that is set in onActivityCreated and cleared by the first assetInfo emission
     * that sees it.
     */
    private var restoredState = false
    /**
     * Enabled from the start, so every back press goes through the dirty check instead of closing
     * the screen directly.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    init {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_text_slide_fragment, container, false)
        return binding.root
    }

    /**
     * The flag must be set before setupViewModel, because LiveData hands the current value to a
     * new observer right away. For example, after rotation with an asset loaded, restoredState is
     * true and that first emission is skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null)
            binding.documentEditor.restoreState(savedInstanceState)
        // A restored editor keeps its own content and style, so the stored asset is not applied again.
        restoredState = savedInstanceState != null && textSlideViewModel.assetInfo.value != null

        setupOnBackPressed()
        setupViewModel()
    }

    /**
     * This runs before onActivityCreated, so the DARK defaults are applied first and any asset or
     * style emission replaces them afterward.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDocumentEditor()
    }

    private fun setupOnBackPressed() {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupViewModel() {
        // If the asset has no HTML, the editor keeps its current content. If it has no style, the
        // current colors stay.
        textSlideViewModel.assetInfo.observe(viewLifecycleOwner) { asset ->
            if (restoredState) {
                restoredState = false
                return@observe
            }
            asset?.let {
                asset.textSlideHtml?.let { binding.documentEditor?.setContent(it) }
                asset.textSlideStyle?.let { changeTheme(it) }
            }
        }

        // changeTheme also writes the style back through setTextSlideStyle.
        textSlideViewModel.textSlideStyle.observe(viewLifecycleOwner) { textSlideStyle ->
            textSlideStyle?.let { changeTheme(textSlideStyle) }
        }

        // The loop is suspended while the fragment is below STARTED, so events are handled only
        // while the screen is visible.
        lifecycleScope.launchWhenStarted {
            for (event in textSlideViewModel.eventChannel) {
                when (event) {
                    is TextSlideViewModel.Event.DismissView -> activity?.finish()
                    is TextSlideViewModel.Event.CreateTextSlide -> textSlideViewModel.createOrEditTextSlide(binding.documentEditor.getContent(), isDocumentDirty)
                    is TextSlideViewModel.Event.ShowDeleteTextSlidePrompt -> showDeleteTextSlideDialog()
                    is TextSlideViewModel.Event.ShowDiscardTextSlidePrompt -> showDiscardChangesDialog()
                }
            }
        }
    }

    /**
     * Font size is set only here; changeTheme changes colors but never the size.
     */
    private fun setupDocumentEditor() {
        binding.documentEditor?.run {
            clearFocus()
            hideTitle()
            setBaseFontSizeCssValue(TextSlideStyle.DARK.documentFontSize)
            setBaseThemeCssValue(TextSlideStyle.DARK.documentFontColorSchemeTheme)
            setBackgroundColor(ContextCompat.getColor(requireContext(), TextSlideStyle.DARK.documentBackgroundColorId))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the editor's own state is written; onActivityCreated reads it back through
        // restoreState.
        binding.documentEditor.saveState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_text_slide, menu)
        LdsDrawableUtil.tintAllMenuIconsForTheme(requireContext(), menu, R.attr.themeStyleColorToolbarIcon)
    }

    /**
     * Undo and redo act on the editor directly. Delete goes through the view model, which answers
     * with a prompt event.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return with (menuItem) {
            when (itemId) {
                R.id.menu_delete -> {
                    textSlideViewModel.onDeleteTextSlideClickEvent()
                    true
                }
                R.id.menu_undo -> {
                    binding.documentEditor.undo()
                    true
                }
                R.id.menu_redo -> {
                    binding.documentEditor.redo()
                    true
                }
                R.id.menu_theme -> showThemeDialog()
                else -> super.onOptionsItemSelected(menuItem)
            }
        }
    }

    private fun showThemeDialog(): Boolean {
        // With no style chosen yet, the first style is preselected. The list index maps back
        // through the same values() order, so index 2 gives the third style.
        val selectedTheme = textSlideViewModel.textSlideStyle.value?.ordinal ?: 0
        MaterialDialog(requireContext()).apply {
            listItemsSingleChoice(items = TextSlideStyle.values().map { getString(it.label) }, initialSelection = selectedTheme) { _, index, _ ->
                changeTheme(TextSlideStyle.values()[index])
            }
            lifecycleOwner(viewLifecycleOwner)
            show()
        }
        return true
    }

    /**
     * Updates the view first, then the view model, so the stored style matches what is on screen.
     */
    override fun changeTheme(textSlideStyle: TextSlideStyle) {
        binding.documentEditor.run {
            setBackgroundColor(ContextCompat.getColor(requireContext(), textSlideStyle.documentBackgroundColorId))
            setBaseThemeCssValue(textSlideStyle.documentFontColorSchemeTheme)
        }
        textSlideViewModel.setTextSlideStyle(textSlideStyle)
    }

    private fun showDiscardChangesDialog() {
        // A clean document closes without asking.
        if (isDocumentDirty) {
            MaterialDialog(requireContext()).apply {
                message(R.string.text_slide_discard_changes)
                positiveButton(R.string.discard) { activity?.finish() }
                negativeButton(R.string.cancel)
                lifecycleOwner(viewLifecycleOwner)
                show()
            }
        } else {
            activity?.finish()
        }
    }

    private fun showDeleteTextSlideDialog() {
        // The slide is deleted only on the positive button; Cancel just dismisses the dialog.
        MaterialDialog(requireContext()).apply {
            message(R.string.text_slide_delete)
            positiveButton(R.string.delete) { textSlideViewModel.deleteTextSlide() }
            negativeButton(R.string.cancel)
            lifecycleOwner(viewLifecycleOwner)
            show()
        }
    }

    /**
     * Reached only when the document is dirty, so the save passes true instead of checking again.
     */
    private fun saveAndExitEditing() {
        MaterialDialog(requireContext()).apply {
            message(R.string.text_slide_save_changes)
            positiveButton(R.string.yes) {
                textSlideViewModel.createOrEditTextSlide(binding.documentEditor.getContent(), true)
            }
            // Discard finishes the activity without saving.
            negativeButton(R.string.discard) { activity?.finish() }
            lifecycleOwner(viewLifecycleOwner)
            show()
        }
    }

    /**
     * The view model combines the editor's HTML with the editor's own content flag to decide.
     */
    private val isDocumentDirty: Boolean
        get() = textSlideViewModel.isDocumentDirty(binding.documentEditor.getContent(), isContentDirty)

    private val isContentDirty: Boolean
        get() = binding.documentEditor.getTitleAndContentData().contentDirty

    /**
     * Mirrors showDiscardChangesDialog, but a dirty document offers to save instead of only to
     * discard.
     */
    private fun onBackPressed() {
        if (isDocumentDirty) {
            saveAndExitEditing()
        } else {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        // The editor is destroyed before super.onDestroy.
        binding.documentEditor.destroy()
        super.onDestroy()
    }
}
