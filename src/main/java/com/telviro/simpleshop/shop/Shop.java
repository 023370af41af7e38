/*
 * Holds a named shop with a fixed name, an editable description and icon material, and a list of
 * items found by material. Lookups and removal scan the list for the first item whose material is
 * the same enum constant, so getItem, hasMaterial and remove all act on that first match. Callers
 * see the list only through a read-only view.
 */
package com.telviro.simpleshop.shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;

public class Shop {
  
  private final String name;
  private String description;
  private Material material;
  private final List<ShopItem> shopItems;
  
  public Shop(String name, String description) {
    this.name = name;
    this.description = description;
    // New shops show stone as their icon until setMaterial changes it.
    this.material = Material.STONE;
    this.shopItems = new ArrayList<>();
  }
  
  public void add(ShopItem shopItem) {
    this.shopItems.add(shopItem);
  }
  
  public void remove(Material material) {
    ShopItem shopItem = getItem(material);
    if(shopItem != null) {
      // Only the first matching item is removed, so a second item added with the same material
      // stays in the list.
      shopItems.remove(shopItem);
    }
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  public void setMaterial(Material material) {
    this.material = material;
  }
  
  public ShopItem getItem(Material material) {
    return shopItems.stream()
        .filter(shopItem -> shopItem.getMaterial() == material)
        .findFirst().orElse(null);
  }
  
  public boolean hasMaterial(Material material) {
    return shopItems.stream().anyMatch(shopItem -> shopItem.getMaterial() == material);
  }
  
  public String getName() {
    return this.name;
  }
  
  public List<ShopItem> getItems() {
    return Collections.unmodifiableList(shopItems);
  }
  
  public Material getMaterial() {
    return this.material;
  }
  
  public String getDescription() {
    // A null description is replaced by the default text and kept, so later reads return the same
    // string.
    if(this.description == null) {
      this.description = "A General Shop.";
    }
    return this.description;
  }
  
  public String toString() {
    return this.name;
  }
}
