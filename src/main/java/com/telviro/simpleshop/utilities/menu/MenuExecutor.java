/*
 * Base for chest menus that act as both the inventory holder and their own event listener.
 * Construction registers the listener. open has the subclass fill the item set in initialise,
 * builds an inventory titled by the Menu annotation, places each item at its slot and shows it.
 * Clicks in this inventory are cancelled and passed to the item at that raw slot. Closing it
 * unregisters the listener and clears the items, so a closed instance no longer reacts to events.
 */
package com.telviro.simpleshop.utilities.menu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

public abstract class MenuExecutor implements InventoryHolder, Listener {
  
  private Set<MenuItem> menuItems;
  private Inventory inventory;
  
  public MenuExecutor(Plugin plugin) {
    this.menuItems = new HashSet<>();
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
  
  protected void add(MenuItem... menuItems) {
    this.menuItems.addAll(Arrays.asList(menuItems));
  }
  
  @EventHandler
  public void onClick(InventoryClickEvent event) {
    if(event.getInventory().getHolder() != this) {
      return;
    }
    event.setCancelled(true);
    for(MenuItem menuItem : menuItems) {
      if(menuItem.getSlot() == event.getRawSlot()) {
        menuItem.getConsumer().accept(event);
      }
    }
  }
  
  protected abstract void initialise();
  
  public void open(Player player) {
    this.initialise();
    Menu menuAnnotation = getClass().getAnnotation(Menu.class);
    // Calculates size of the menu. [(items length + 8) / 9] * 9.
    inventory = Bukkit.createInventory(this, (menuItems.size() + 8) / 9 * 9, menuAnnotation.name());
    menuItems.forEach(menuItem -> inventory.setItem(menuItem.getSlot(), menuItem.getItemStack()));
    player.openInventory(inventory);
  }
  
  @EventHandler
  public void onClose(InventoryCloseEvent event) {
    if(event.getInventory().getHolder() == this) {
      HandlerList.unregisterAll(this);
      this.inventory = null;
      this.menuItems.clear();
    }
  }

  public Inventory getInventory() {
    return this.inventory;
  }
}
