// Stand-in for the Bukkit API (not served here): slots of item stacks with a holder and a title.
// A stack whose amount has dropped to 0 counts as gone.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        ItemStack item = contents[slot];
        return item != null && item.getAmount() > 0 ? item : null;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /**
     * The stacks themselves, so a change to one changes the inventory.
     */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    public boolean contains(Material material) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (getItem(slot) != null && contents[slot].getType() == material) return true;
        }
        return false;
    }

    /**
     * Stacks each item onto a stack of its material below 64, else puts it in the first empty slot;
     * gives the items that did not fit, by their index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            ItemStack item = items[index];
            int free = -1;
            ItemStack stack = null;
            for (int slot = 0; slot < contents.length; slot++) {
                ItemStack current = getItem(slot);
                if (current == null) {
                    if (free < 0) free = slot;
                } else if (stack == null && current.getType() == item.getType() && current.getAmount() + item.getAmount() <= 64) {
                    stack = current;
                }
            }
            if (stack != null) stack.setAmount(stack.getAmount() + item.getAmount());
            else if (free >= 0) contents[free] = item;
            else leftover.put(index, item);
        }
        return leftover;
    }
}
