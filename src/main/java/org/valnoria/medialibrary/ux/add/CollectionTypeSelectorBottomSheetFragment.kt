/*
 * Shows a bottom sheet of collection types built from two parallel navigation arguments and
 * reports the picked type to the previous back stack entry. getSelectorItems pairs each type index
 * with its label text. onSelection stores the choice in that entry's SavedStateHandle and closes
 * the sheet.
 */
package org.valnoria.medialibrary.ux.add

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.CollectionType

/**
 * Asks whether to add to a playlist or a presentation; the choice goes back to the screen below
 * under "selectedListType", where observeCollectionTypeSelection picks it up.
 */
@AndroidEntryPoint
class CollectionTypeSelectorBottomSheetFragment : Hilt_CollectionTypeSelectorBottomSheetFragment<CollectionType>() {

    /** Defines what options the user should see  */
    enum class CollectionTypeOptions(val map: Map<CollectionType, Int>) {
        /**
         * Each option maps the collection types it offers to the string resource that labels them.
         */
        ADD_TO(
            mapOf(
                CollectionType.PLAYLIST to R.string.add_to_playlist,
                CollectionType.PRESENTATION to R.string.add_to_presentation
            )
        ),
        ADD_PLAYLIST(
            mapOf(
                CollectionType.PLAYLIST to R.string.copy_to_playlist,
                CollectionType.PRESENTATION to R.string.copy_to_presentation
            )
        ),
        /**
         * Offers only PRESENTATION, so a playlist cannot be picked.
         */
        ADD_SINGLE_PRESENTATION_ONLY(
            mapOf(
                CollectionType.PRESENTATION to R.string.add_to_presentation
            )
        );

        companion object {
            val DEFAULT = ADD_TO
        }
    }

    private val args: CollectionTypeSelectorBottomSheetFragmentArgs by navArgs()

    override fun getSelectorItems(): List<SelectorItem<CollectionType>> {
        // Keys are ordinal indexes into CollectionType.values(), and zip stops at the shorter
        // list: keys [1, 0] with labels [a, b, c] give two items, and an index out of range
        // throws.
        return args.collectionTypeKeys
            .zip(args.textValues)
            .map { (type, text) -> SelectorItem(CollectionType.values()[type], text) }
    }

    override fun onSelection(item: CollectionType) {
        // With no previous entry nothing is sent, but the sheet still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(SELECTED_LIST_TYPE, item)
        dismiss()
    }

    companion object {
        private const val SELECTED_LIST_TYPE = "selectedListType"
    }
}
