/*
 * Displays an image in the image player layout through a MediaImageApi that is created for each
 * view and released when that view is destroyed. Subclasses supply the playlist manager, from
 * which the api is removed during teardown. They may also override exitPlayerClicked, which runs
 * when the image is tapped. The activity is forced to portrait on every resume.
 */
package org.valnoria.medialibrary.ux.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FragmentImagePlayerBinding
import org.valnoria.medialibrary.media.helper.MediaImageApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager

abstract class BaseImagePlayerFragment : Fragment() {

    protected abstract var mediaPlaylistManager: MediaPlaylistManager

    /**
     * Replaced in each onViewCreated; reading it before the first view exists throws.
     */
    lateinit var imageApi: MediaImageApi
        protected set

    protected lateinit var binding: FragmentImagePlayerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_player, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imageApi = MediaImageApi(binding.imagePlayerImageView)

        binding.imagePlayerImageView.setOnClickListener { exitPlayerClicked() }
    }

    override fun onDestroyView() {
        // The api is removed from the subclass's manager first and only then released, so that
        // manager must be initialized by this point.
        mediaPlaylistManager.removeMediaApi(imageApi)
        imageApi.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume; nothing here restores the previous orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    protected open fun exitPlayerClicked() {
        // Do nothing here
    }

}
