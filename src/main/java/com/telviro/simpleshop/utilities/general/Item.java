/*
 * Fluent builder: each setter stores its value and returns the same builder, so calls chain, and
 * build turns the stored material, name and lore into a new stack.
 */
package com.telviro.simpleshop.utilities.general;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item stack with a display name and lore.
 */
public class Item {
  
  private String name;
  private List<String> lore;
  private Material material;
  
  public Item name(String name) {
    this.name = name;
    return this;
  }
  
  public Item lore(List<String> lore) {
    this.lore = lore;
    return this;
  }
  
  public Item material(Material material) {
    this.material = material;
    return this;
  }
  
  /**
   * Material must be set before this call; each call makes a fresh stack, so one builder can yield
   * several.
   */
  public ItemStack build() {
    ItemStack itemStack = new ItemStack(material);
    ItemMeta itemMeta = itemStack.getItemMeta();
    itemMeta.setDisplayName(name);
    itemMeta.setLore(lore);
    itemStack.setItemMeta(itemMeta);
    return itemStack;
  }
}
