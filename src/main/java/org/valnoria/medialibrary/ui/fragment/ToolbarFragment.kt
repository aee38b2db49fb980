/*
 * Base fragment that connects a toolbar supplied by a subclass to the fragment's options-menu
 * handling. Assigning a toolbar through setToolbar triggers an observer. The observer unhooks the
 * previous toolbar's listeners. On the new toolbar it sets the menu click listener, inflates the
 * cast menu plus any subclass menu, and applies the tinted navigation and overflow icons. Menu
 * clicks and navigation taps both end in onOptionsItemSelected, the latter with HomeMenuItem,
 * whose id is android.R.id.home. Subclasses must provide castManager, because the observer uses it
 * whenever a toolbar is set while the fragment has a context.
 */
package org.valnoria.medialibrary.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteActionProvider

import kotlin.properties.Delegates

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.helper.tintCastIcon
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil

abstract class ToolbarFragment : Fragment() {

    /**
     * Zero means no subclass menu, so performCreateOptionsMenu inflates only the cast menu and
     * skips prepareOptionsMenu.
     */
    @get:MenuRes
    protected open val menuResId: Int = 0

    /**
     * Color used for the navigation, overflow and menu icons.
     */
    @get:ColorRes
    protected open val menuTintRes: Int = R.color.gray_40

    /**
     * Used only when displayHomeAsUp is true and the fragment has a context.
     */
    @get:DrawableRes
    protected open val navigationIconRes: Int = R.drawable.ic_arrow_back_24

    /**
     * Fixed MenuItem passed to onOptionsItemSelected on navigation taps, so subclasses can match
     * android.R.id.home as they would for an action-bar up button. Every setter ignores its
     * argument, and the getters describe an empty, disabled, invisible item.
     */
    object HomeMenuItem : MenuItem {
        override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem = this

        override fun collapseActionView(): Boolean = false

        override fun expandActionView(): Boolean = false

        override fun getActionProvider(): ActionProvider? = null

        override fun getActionView(): View? = null

        override fun getAlphabeticShortcut(): Char = ' '

        override fun getGroupId(): Int = 0

        override fun getIcon(): Drawable? = null

        override fun getIntent(): Intent? = null

        override fun getItemId(): Int = android.R.id.home

        override fun getMenuInfo(): ContextMenu.ContextMenuInfo? = null

        override fun getNumericShortcut(): Char = ' '

        override fun getOrder(): Int = 0

        override fun getSubMenu(): SubMenu? = null

        override fun getTitle(): CharSequence = ""

        override fun getTitleCondensed(): CharSequence = ""

        override fun hasSubMenu(): Boolean = false

        override fun isActionViewExpanded(): Boolean = false

        override fun isCheckable(): Boolean = false

        override fun isChecked(): Boolean = false

        override fun isEnabled(): Boolean = false

        override fun isVisible(): Boolean = false

        override fun setActionProvider(actionProvider: ActionProvider?): MenuItem = this

        override fun setActionView(resId: Int): MenuItem = this

        override fun setActionView(view: View?): MenuItem = this

        override fun setAlphabeticShortcut(alphaChar: Char): MenuItem = this

        override fun setCheckable(checkable: Boolean): MenuItem = this

        override fun setChecked(checked: Boolean): MenuItem = this

        override fun setEnabled(enabled: Boolean): MenuItem = this

        override fun setIcon(iconRes: Int): MenuItem = this

        override fun setIcon(icon: Drawable?): MenuItem = this

        override fun setIntent(intent: Intent?): MenuItem = this

        override fun setNumericShortcut(numericChar: Char): MenuItem = this

        override fun setOnMenuItemClickListener(menuItemClickListener: MenuItem.OnMenuItemClickListener?): MenuItem = this

        override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem = this

        /**
         * The interface declares this setter as returning Unit, so unlike the others it cannot
         * return this.
         */
        override fun setShowAsAction(actionEnum: Int) {

        }

        override fun setShowAsActionFlags(actionEnum: Int): MenuItem = this

        override fun setTitle(title: Int): MenuItem = this

        override fun setTitle(title: CharSequence?): MenuItem = this

        override fun setTitleCondensed(title: CharSequence?): MenuItem = this

        override fun setVisible(visible: Boolean): MenuItem = this
    }

    /**
     * Read only when a toolbar is assigned; changing it has no effect until setToolbar runs again.
     */
    protected open val displayHomeAsUp: Boolean = false

    /**
     * The observer runs after every assignment, including null or the same toolbar again.
     */
    private var currentToolbar: Toolbar?
        by Delegates.observable<Toolbar?>(null) { _, oldToolbar, newToolbar ->
            oldToolbar?.apply {
                // Detach the old toolbar so it no longer calls into this fragment.
                setOnMenuItemClickListener(null)
                setNavigationOnClickListener(null)
            }
            newToolbar?.apply {
                setOnMenuItemClickListener(menuClickListener)

                // Builds the menu on the new toolbar before its icons are set.
                performCreateOptionsMenu(this)

                // the fragment's context, not the toolbar's
                val context = this@ToolbarFragment.context
                if (displayHomeAsUp && context != null) {
                    navigationIcon = LdsDrawableUtil.tintDrawable(context, navigationIconRes,
                                                                  menuTintRes)
                    // Navigation taps go through the same handler as menu items.
                    setNavigationOnClickListener { onOptionsItemSelected(HomeMenuItem) }
                } else {
                    // Cleared explicitly so a reused toolbar keeps no up icon or listener from
                    // before.
                    navigationIcon = null
                    setNavigationOnClickListener(null)
                }

                // Without a context, the overflow icon is left as the toolbar already had it.
                if (context != null) {
                    overflowIcon = LdsDrawableUtil.tintDrawable(context, R.drawable.ic_lds_menu_vertical_24dp, menuTintRes)
                }
            }
        }

    // Subclasses set and read the toolbar through these accessor functions.
    protected fun setToolbar(toolbar: Toolbar?) { currentToolbar = toolbar }

    protected fun getToolbar(): Toolbar? = currentToolbar

    /**
     * Shared by every assigned toolbar.
     */
    internal val menuClickListener = Toolbar.OnMenuItemClickListener { item -> onOptionsItemSelected(item) }

    /**
     * Does nothing while no toolbar is set.
     */
    fun setTitle(title: String) {
        currentToolbar?.title = title
    }

    /**
     * GONE rather than INVISIBLE, so the hidden toolbar takes no layout space.
     */
    open fun showToolbar(show: Boolean) {
        currentToolbar?.apply { visibility = if (show) View.VISIBLE else View.GONE }
    }

    /**
     * The cast icon is tinted here only if the subclass set the toolbar before calling super; a
     * toolbar set later skips this step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the cast item is missing or its provider is another type, nothing is tinted.
        currentToolbar?.menu?.apply {
            (findItem(R.id.menuCast)?.let { MenuItemCompat.getActionProvider(it) } as? MediaRouteActionProvider)?.let { castActionProvider ->
                castActionProvider.tintCastIcon(view.context, menuTintRes)
            }
        }
    }

    /**
     * Called only when menuResId is non-zero, right after that menu is inflated.
     */
    protected open fun prepareOptionsMenu(menu: Menu) {
        // Allow overriding actions
    }

    internal fun performCreateOptionsMenu(toolbar: Toolbar) {
        // The cast menu is inflated on every toolbar, even when menuResId is 0.
        toolbar.inflateMenu(R.menu.cast)

        if (menuResId != 0) {
            toolbar.inflateMenu(menuResId)
            prepareOptionsMenu(toolbar.menu)
        }

        // Cast button setup and icon tinting need a context, so both are skipped while it is null.
        context?.let { context ->
            castManager.setupCastButton(context, toolbar.menu, R.id.menuCast)
            context.apply { LdsDrawableUtil.tintAllMenuIcons(toolbar.menu, ContextCompat.getColor(this, menuTintRes)) }
        }
    }

    /**
     * Used by performCreateOptionsMenu, so it must be ready whenever a toolbar is set while the
     * fragment has a context.
     */
    protected abstract val castManager: CastManager

}
