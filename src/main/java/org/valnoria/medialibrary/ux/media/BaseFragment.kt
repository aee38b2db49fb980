package org.valnoria.medialibrary.ux.media

import org.valnoria.medialibrary.ui.fragment.ToolbarFragment

/**
 * Base of the asset detail page: a fragment with its own toolbar, menu and cast button.
 */
abstract class BaseFragment : ToolbarFragment()
