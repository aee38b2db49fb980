/*
 * Shows one intro slide. newInstance packs three resource ids into the arguments bundle, and
 * navArgs decodes them lazily through IntroFragmentArgs. onViewCreated then hands the title and
 * content ids to the data binding and loads the image id into the main ImageView with Coil.
 */
package org.valnoria.medialibrary.ux.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.AppIntroFragmentBinding

@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {

    private val args: IntroFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView and first read in onViewCreated, which runs after it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AppIntroFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<AppIntroFragmentBinding>(inflater,
            R.layout.app_intro_fragment,
            container,
            false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            titleRes = args.titleRes
            contentRes = args.contentRes
            // The image request is enqueued asynchronously with the view as its target, so the
            // picture may appear after the text.
            Coil.imageLoader(introMainImageView.context).enqueue(
                ImageRequest.Builder(introMainImageView.context)
                    .data(args.imageRes)
                    .target(introMainImageView)
                    .build()
            )
        }
    }

    companion object {
        /**
         * The arguments must be set here, because args reads them on first access and throws if
         * any key is missing.
         */
        fun newInstance(titleRes: Int, contentRes: Int, imageRes: Int): IntroFragment {
            return IntroFragment().apply {
                arguments = IntroFragmentArgs(
                    titleRes = titleRes,
                    contentRes = contentRes,
                    imageRes = imageRes,
                ).toBundle()
            }
        }
    }
}
