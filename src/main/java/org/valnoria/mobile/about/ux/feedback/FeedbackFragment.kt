/*
 * Runs the feedback form on FeedbackViewModel. The FeedbackDetail from the arguments supplies the
 * categories, and the options menu either attaches an image or sends. Validation in submitFeedback
 * guards the view model's submit. Picked image URIs go to the view model, whose attachment list is
 * redrawn as removable bubbles. When the view model reports a successful send, the fragment shows
 * a toast and finishes its activity. Create it through newInstance, because onCreate requires the
 * detail argument.
 */
package org.valnoria.mobile.about.ux.feedback

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import org.valnoria.mobile.about.R
import org.valnoria.mobile.about.databinding.FeedbackFragmentBinding
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.mobile.about.widget.BubbleTextView

/**
 * Feedback form: name, reply address, category, description and attached images. Send hands the
 * message to the feedback worker and closes the screen.
 */
class FeedbackFragment : Fragment() {

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Set only between onCreateView and onDestroyView. Code that may run outside that span returns
     * early when it is null.
     */
    private var binding: FeedbackFragmentBinding? = null

    /**
     * Registered while the fragment is constructed, as the activity result API requires. A
     * cancelled pick gives a null URI and adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.addAttachment(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments, and the cast fails if the detail is
        // missing. The fragment must therefore come from newInstance.
        @Suppress("DEPRECATION")
        viewModel.feedbackDetail = requireArguments().getSerializable(ARG_FEEDBACK_DETAIL) as FeedbackDetail
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FeedbackFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.feedbackCategoryDropdownTextView.setAdapter(
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, viewModel.feedbackDetail.categories)
        )

        // Every change clears the layout and rebuilds every bubble, and a null list leaves it
        // empty.
        viewModel.attachmentListLiveData.observe(viewLifecycleOwner) { attachments ->
            binding.attachmentsFlexboxLayout.removeAllViews()
            attachments.orEmpty().forEach { attachment ->
                binding.attachmentsFlexboxLayout.addView(BubbleTextView(view.context, item = attachment).apply {
                    setText(attachment.name)
                    setDeleteVisible(true)
                    // Deleting passes the item's name to the view model. The bubbles are redrawn
                    // only when the view model posts a new list.
                    onDeleteListener = { viewModel.removeAttachment(it.name) }
                })
            }
        }

        // The check sent == true treats a null value like false, and in both cases the screen
        // stays open.
        viewModel.onFeedbackSuccessEvent.observe(viewLifecycleOwner) { sent ->
            if (sent == true) {
                Toast.makeText(view.context, R.string.feedback_sent, Toast.LENGTH_LONG).show()
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feedback, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuFeedbackAttach -> {
                pickImage.launch("image/*")
                true
            }
            R.id.menuFeedbackSend -> {
                submitFeedback()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sends only a form with a valid reply address, a category and a description; each missing
     * field shows its error.
     */
    private fun submitFeedback() {
        val binding = binding ?: return
        val name = binding.feedbackNameTextInputEditText.text?.toString()?.trim().orEmpty()
        // Fields are trimmed before validation, so surrounding spaces neither fail the address
        // check nor reach the message. The category is not trimmed.
        val email = binding.feedbackEmailTextInputEditText.text?.toString()?.trim().orEmpty()
        val category = binding.feedbackCategoryDropdownTextView.text?.toString().orEmpty()
        val description = binding.feedbackDescriptionEditText.text?.toString()?.trim().orEmpty()

        // An empty string never matches the pattern, so a reply address is required.
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // All three errors are set before the check below, so every bad field is marked at once. A
        // field that is now valid clears its previous error.
        binding.feedbackEmailTextInputLayout.error = if (emailValid) null else getString(R.string.feedback_invalid_email)
        binding.feedbackCategoryDropdown.error = if (category.isNotBlank()) null else getString(R.string.feedback_required)
        binding.feedbackDescriptionTextInputLayout.error = if (description.isNotBlank()) null else getString(R.string.feedback_required)

        // The name is not checked and may be sent empty.
        if (emailValid && category.isNotBlank() && description.isNotBlank()) {
            viewModel.submitFeedback(name, email, category, description)
        }
    }

    companion object {
        const val TAG = "FeedbackFragment"

        private const val ARG_FEEDBACK_DETAIL = "ARG_FEEDBACK_DETAIL"

        fun newInstance(feedbackDetail: FeedbackDetail): FeedbackFragment = FeedbackFragment().apply {
            arguments = bundleOf(ARG_FEEDBACK_DETAIL to feedbackDetail)
        }
    }
}
