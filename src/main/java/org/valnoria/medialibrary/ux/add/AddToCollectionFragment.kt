/*
 * Acts as a routing screen: as soon as it is created, it reads its navigation arguments and moves
 * on to the playlist or presentation add screen chosen by the collection type. The asset ID array
 * is forwarded unchanged.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsFragmentDirections
import org.valnoria.medialibrary.ux.presentation.list.PresentationsFragmentDirections
import org.valnoria.mobile.media.cast.CastManager

@AndroidEntryPoint
class AddToCollectionFragment : Hilt_AddToCollectionFragment() {

    @Inject
    override lateinit var castManager: CastManager

    /**
     * navArgs reads the fragment's arguments lazily on first access, so a missing or null argument
     * throws only when onCreate first uses it.
     */
    private val args: AddToCollectionFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation runs from onCreate, so the fragment must already be hosted by a NavHost, or
        // findNavController throws IllegalStateException.
        setListFragment(args.collectionType)
    }

    private fun setListFragment(collectionType: CollectionType) {
        when (collectionType) {
            CollectionType.PLAYLIST -> {
                findNavController().navigate(PlaylistsFragmentDirections.globalToAddToPlaylistsFragment(args.assetIdArray))
            }
            CollectionType.PRESENTATION -> {
                findNavController().navigate(PresentationsFragmentDirections.globalToAddToPresentationsFragment(args.assetIdArray))
            }
            else -> {}
        }
    }
}
