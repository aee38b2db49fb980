/*
 * Tints menu icons with a color resolved from a theme attribute. The attribute is resolved once,
 * then each item's icon is wrapped, mutated, tinted and set back; iconless items are skipped.
 */
package org.valnoria.mobile.about.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.AttrRes
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtil {

    fun tintAllMenuIconsForTheme(
        context: Context,
        menu: Menu,
        @AttrRes themeAttr: Int,
    ) {
        return tintAllMenuIcons(menu, resolvedColorIntResourceId(context, themeAttr))
    }

    /**
     * Only top-level items from index 0 until size are visited, so an empty menu does nothing.
     */
    private fun tintAllMenuIcons(menu: Menu, colorInt: Int) {
        (0 until menu.size()).map { menu.getItem(it) }
            .forEach { menuItem ->
                tintMenuItemIcon(menuItem, colorInt)
            }
    }

    private fun resolvedColorIntResourceId(
        context: Context,
        @AttrRes attrColorResId: Int,
    ): Int {
        val typedValue = TypedValue()
        val theme: Resources.Theme = context.theme
        // Passing true resolves references through to the final value, whose data is returned as
        // the color int.
        theme.resolveAttribute(attrColorResId, typedValue, true)
        return typedValue.data
    }

    private fun tintMenuItemIcon(menuItem: MenuItem, colorInt: Int) {
        val icon = menuItem.icon
        if (icon != null) {
            menuItem.icon = tintDrawable(icon, colorInt)
        }
    }

    private fun tintDrawable(drawable: Drawable, colorInt: Int): Drawable {
        // Mutating gives this drawable its own state, so the tint does not spread to drawables
        // sharing it.
        val wrap = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrap, colorInt)
        return wrap
    }
}
