/*
 * A bottom sheet that lets the user choose which collection type a file is imported as. Its
 * options come from navigation arguments given as two parallel arrays, enum ordinals and display
 * texts. Choosing an option passes that type to the activity-scoped ImportViewModel and then
 * closes the sheet.
 */
package org.valnoria.medialibrary.ux.importfile

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragmentArgs
import org.valnoria.medialibrary.ux.add.SelectorItem
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel

@AndroidEntryPoint
internal class ImportCollectionTypeSelectorBottomSheetFragment : Hilt_ImportCollectionTypeSelectorBottomSheetFragment<CollectionType>() {

    /** Defines what options the user should see  */
    enum class CollectionTypeOptions(val map: Map<CollectionType, Int>) {
        IMPORT_FILE_AS(
            mapOf(
                CollectionType.PLAYLIST to R.string.import_file_as_playlist,
                CollectionType.PRESENTATION to R.string.import_file_as_presentation
            )
        );

        companion object {
            /**
             * IMPORT_FILE_AS is the only option set, so it is also the default.
             */
            val DEFAULT = IMPORT_FILE_AS
        }
    }

    /**
     * Scoped to the activity, so the selection reaches the same view model instance as the screen
     * that opened this sheet.
     */
    private val importViewModel: ImportViewModel by activityViewModels()

    private val args: CollectionTypeSelectorBottomSheetFragmentArgs by navArgs()

    override fun onSelection(collectionType: CollectionType) {
        importViewModel.importFile(collectionType)
        dismiss()
    }

    override fun getSelectorItems(): List<SelectorItem<CollectionType>> {
        // Each key is used as an index into CollectionType.values(), and zip stops at the shorter
        // array. For example, keys [1, 0] with texts ["A", "B"] give ordinal 1 labelled "A" and
        // ordinal 0 labelled "B", and an index outside the enum's range throws.
        return args.collectionTypeKeys
            .zip(args.textValues)
            .map { (type, text) -> SelectorItem(CollectionType.values()[type], text) }
    }
}
