// Stand-in for the Bukkit API (not served here): the mouse button of an inventory click.
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * Bukkit's enum has more kinds, such as SHIFT_LEFT and MIDDLE.
     */
    LEFT, RIGHT
}
