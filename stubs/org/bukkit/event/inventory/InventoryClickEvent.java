// Stand-in for the Bukkit API (not served here): a player's click on a slot of an open inventory. Raw
// slots count the open inventory's slots first, then the player's own inventory's, in order.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

    private final Inventory inventory;
    private final int rawSlot;
    /**
     * Bukkit gives a HumanEntity from getWhoClicked.
     */
    private final Player whoClicked;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, int rawSlot, Player whoClicked, ClickType click) {
        this.inventory = inventory;
        this.rawSlot = rawSlot;
        this.whoClicked = whoClicked;
        this.click = click;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
