package com.telviro.simpleshop.shop;

import org.bukkit.Material;

/**
 * An item a shop buys and sells; the sell price is half the price.
 */
public class ShopItem {
  
  private final Material material;
  private final int price;
  
  public ShopItem(Material material, int price) {
    this.material = material;
    this.price = price;
  }
  
  public Material getMaterial() {
    return this.material;
  }
  
  /**
   * A price of 40 sells for 20 in the shop menu.
   */
  public int getPrice() {
    return this.price;
  }
}
