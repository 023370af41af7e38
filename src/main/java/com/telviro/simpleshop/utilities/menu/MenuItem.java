/*
 * Pairs a slot index, the stack shown there and the action for a click on it; all three are final,
 * fixed at construction and only read back through the getters.
 */
package com.telviro.simpleshop.utilities.menu;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An item in a menu slot; the consumer is called with the click event.
 */
public class MenuItem {
  
  private final int slot;
  private final ItemStack itemStack;
  private final Consumer<InventoryClickEvent> consumer;
  
  public MenuItem(int slot, ItemStack itemStack, Consumer<InventoryClickEvent> consumer) {
    this.slot = slot;
    this.itemStack = itemStack;
    this.consumer = consumer;
  }
  
  public int getSlot() {
    return this.slot;
  }
  
  public ItemStack getItemStack() {
    return this.itemStack;
  }
  
  public Consumer<InventoryClickEvent> getConsumer() {
    return this.consumer;
  }
}
