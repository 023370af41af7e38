// Stand-in for the Bukkit API (not served here): the one player of the stand-in server. It prints each
// message it receives and each menu it opens, and an operator holds every permission.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps and prints each message sent and prints each menu opened, first closing the last one so
 * its close event fires. Unlike Bukkit, getOpenInventory gives null when no menu is open, and
 * click exists only here.
 */
public class Player implements CommandSender, OfflinePlayer {

    private final UUID uuid;
    private final boolean op;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private Inventory openInventory;

    public Player(String name, boolean op, String... permissions) {
        // The name-based UUID an offline-mode server gives; online-mode servers use account UUIDs.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        System.out.println("[menu] " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName()
                        + " " + item.getItemMeta().getLore());
            }
        }
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
        }
    }

    /**
     * Clicks a raw slot of the open menu: its own slots, then the player's inventory's; with none
     * open, nothing is clicked.
     */
    public InventoryClickEvent click(int slot, ClickType click) {
        if (openInventory == null) {
            System.out.println("No menu is open.");
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(openInventory, slot, this, click);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }
}
