/*
 * Shows a bottom sheet with two ways to add a slide to the presentation named by the required
 * presentationId navigation argument. Each button dismisses the sheet and then navigates through
 * this fragment's NavController, passing that id to the matching destination.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.SlideTypeBottomSheetFragmentBinding
import org.valnoria.medialibrary.intent.InternalIntents

@AndroidEntryPoint
class SlideTypeBottomSheetDialogFragment : Hilt_SlideTypeBottomSheetDialogFragment() {

    private lateinit var binding: SlideTypeBottomSheetFragmentBinding

    @Inject lateinit var internalIntents: InternalIntents
    private val args: SlideTypeBottomSheetDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.slide_type_bottom_sheet_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBindings()
    }

    private fun setupBindings() {
        // Lets the layout's bindings observe LiveData against the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.addMedia.setOnClickListener {
            dismiss()
            // The second navigation argument is passed as null; only the presentation id is
            // forwarded.
            findNavController().navigate(SlideTypeBottomSheetDialogFragmentDirections.actionToAddBrowserActivity(args.presentationId, null))
        }

        binding.addTextSlide.setOnClickListener {
            dismiss()
            findNavController().navigate(SlideTypeBottomSheetDialogFragmentDirections.actionToTextSlideActivity(args.presentationId))
        }
    }
}
