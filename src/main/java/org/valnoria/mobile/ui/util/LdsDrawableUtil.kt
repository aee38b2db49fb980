package org.valnoria.mobile.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object LdsDrawableUtil {

    /**
     * Returns a drawable from the resources
     */
    fun getDrawable(context: Context, drawableResourceId: Int): Drawable {
        // AppCompatDrawableManager also loads vector drawables on API levels that lack native
        // vector support.
        return AppCompatDrawableManager.get().getDrawable(context, drawableResourceId)
    }

    /**
     * Tints a drawable
     */
    fun tintDrawable(context: Context, drawableRes: Int, colorRes: Int): Drawable {
        return tintDrawable(context, getDrawable(context, drawableRes), colorRes)
    }

    /**
     * Tints a drawable
     */
    fun tintDrawable(context: Context, drawable: Drawable, colorRes: Int): Drawable {
        return tintDrawable(drawable, ContextCompat.getColor(context, colorRes))
    }

    /**
     * Tints a drawable
     */
    fun tintDrawable(drawable: Drawable, colorInt: Int): Drawable {
        // Wrapping allows tinting on older API levels, and mutate() keeps the tint from spreading
        // to other drawables loaded from the same resource, which share their constant state.
        val wrapDrawable: Drawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapDrawable, colorInt)
        return wrapDrawable
    }

    /**
     * Tints a drawable for the given theme attr
     */
    fun tintDrawableForTheme(context: Context, drawableRes: Int, themeAttr: Int): Drawable {
        val colorInt = LdsDrawableUtil.resolvedColorIntResourceId(context, themeAttr)
        return LdsDrawableUtil.tintDrawable(LdsDrawableUtil.getDrawable(context, drawableRes), colorInt)
    }

    /**
     * Tints a drawable for the given theme attr
     */
    fun tintDrawableForTheme(context: Context, drawable: Drawable, themeAttr: Int): Drawable {
        val colorInt = resolvedColorIntResourceId(context, themeAttr)
        return tintDrawable(drawable, colorInt)
    }

    /**
     * Loops through all of the menu items and applies the color
     * on top of the icon
     */
    fun tintAllMenuIcons(menu: Menu, colorInt: Int) {
        (0 until menu.size()).map { menu.getItem(it) }.forEach {
            LdsDrawableUtil.tintMenuItemIcon(it, colorInt)
        }
    }

    /**
     * Tints the menu icon by one color
     */
    fun tintMenuItemIcon(menuItem: MenuItem, colorInt: Int) {
        // Items without an icon are left alone. The tinted wrapper is assigned back because
        // tinting works on a mutated copy.
        menuItem.icon?.let { icon ->
            menuItem.icon = LdsDrawableUtil.tintDrawable(icon, colorInt)
        }
    }

    /**
     * Loops through all of the menu items and applies the color
     * on top of the icon
     */
    fun tintAllMenuIconsForTheme(context: Context, menu: Menu, themeAttr: Int) {
        tintAllMenuIcons(menu, LdsDrawableUtil.resolvedColorIntResourceId(context, themeAttr))
    }

    /**
     * Tints the menu icon by one color
     */
    fun tintMenuItemIconForTheme(context: Context, menuItem: MenuItem, themeAttr: Int) {
        tintMenuItemIcon(menuItem,LdsDrawableUtil.resolvedColorIntResourceId(context, themeAttr))
    }

    fun resolvedColorIntResourceId(context: Context, themeAttr: Int): Int {
        val typedValue = TypedValue()
        // Passing true resolves references, so an attribute that points at a color resource yields
        // that resource's id in typedValue.resourceId.
        context.theme.resolveAttribute(themeAttr, typedValue, true)
        // This expects the attribute to resolve to a color resource. A raw color literal in the
        // theme leaves resourceId at 0, and getColor then cannot find the resource.
        return ContextCompat.getColor(context, typedValue.resourceId)
    }

    fun resolveDrawableResResourceId(context: Context, themeAttr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(themeAttr, typedValue, true)
        // Returns 0 when the attribute is missing from the theme or resolves to an inline value
        // rather than a resource.
        return typedValue.resourceId
    }
}
