/*
 * Shows one mini-player page by inflating playlist_miniplayer_item through data binding and
 * putting the title and subtitle from its arguments into two text views. newInstance packs both
 * strings into the arguments bundle, and navArgs reads them back when args is first used. The
 * binding is set in onCreateView and read in onViewCreated, so that order must hold.
 */
package org.valnoria.medialibrary.ux.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.PlaylistMiniplayerItemBinding
import org.valnoria.mobile.media.cast.CastManager

@AndroidEntryPoint
class MiniPlayerTitleFragment : Hilt_MiniPlayerTitleFragment() {

    @Inject
    override lateinit var castManager: CastManager

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PlaylistMiniplayerItemBinding

    /**
     * Built lazily from the fragment arguments, and it throws if either the title key or the
     * subTitle key is missing.
     */
    private val args: MiniPlayerTitleFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<PlaylistMiniplayerItemBinding>(inflater, R.layout.playlist_miniplayer_item, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleTextView.text = args.title
        binding.subtitleTextView.text = args.subTitle
    }

    companion object {
        /**
         * Both keys are always written, even with null values, so reading args later passes the
         * required-key checks.
         */
        fun newInstance(title: String?, subtitle: String?): MiniPlayerTitleFragment = MiniPlayerTitleFragment().also { fragment ->
            fragment.arguments = MiniPlayerTitleFragmentArgs(title, subtitle).toBundle()
        }
    }
}
