/*
 * Shows a bottom sheet offering two targets, playlist or presentation, and reports the choice to a
 * listener given through setListener. onCreateView inflates the binding and onViewCreated wires
 * the two buttons. Each click dismisses the sheet first and then calls the listener, with false
 * for playlist and true for presentation. The listener sits in a plain field and is not saved in
 * any Bundle.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ListTypeBottomSheetFragmentBinding

@AndroidEntryPoint
class ListTypeBottomSheetDialogFragment : Hilt_ListTypeBottomSheetDialogFragment() {

    private lateinit var binding: ListTypeBottomSheetFragmentBinding

    /**
     * Null until setListener is called; with no listener, a click only dismisses the sheet.
     */
    private var listener: ListSelectorListener? = null

    interface ListSelectorListener {
        fun onListSelected(presentation: Boolean)
    }

    companion object {
        fun newInstance(): ListTypeBottomSheetDialogFragment {
            return ListTypeBottomSheetDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.list_type_bottom_sheet_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
    }

    fun setListener(listener: ListSelectorListener) {
        this.listener = listener
    }

    private fun setupBindings() {
        // Binds to the view's lifecycle, so bound data stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.addToPlaylist.setOnClickListener {
            dismiss()
            listener?.onListSelected(false)
        }
        binding.addToPresentation.setOnClickListener {
            dismiss()
            listener?.onListSelected(true)
        }
    }
}
