/*
 * The sealed hierarchy lets an adapter pick a view type per row with an exhaustive when. The data
 * classes compare by value, which suits list diffing.
 */
package org.valnoria.mobile.ui.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The rows of a settings list: section headers, dividers, plain items and items with a switch.
 */
sealed class SettingUiModel {

    data class Header(@StringRes val textId: Int) : SettingUiModel()

    object Divider : SettingUiModel()

    data class Item(
        val setting: Setting,
        val enabled: Boolean,
        val secondaryText: CharSequence?,
        @DrawableRes val startIcon: Int?
    ) : SettingUiModel()

    /**
     * Has the same fields as Item plus checked, so a change in checked alone makes the row unequal
     * to its previous version.
     */
    data class Switch(
        val setting: Setting,
        val enabled: Boolean,
        val checked: Boolean,
        val secondaryText: CharSequence?,
        @DrawableRes val startIcon: Int?
    ) : SettingUiModel()

    /**
     * A setting the app offers, with its label and an optional fixed second line.
     */
    data class Setting(@StringRes val label: Int, @StringRes val secondaryTextId: Int?)
}
