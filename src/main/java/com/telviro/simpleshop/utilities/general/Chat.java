/*
 * Turns ampersand colour codes such as &a into Minecraft chat colour codes.
 */
package com.telviro.simpleshop.utilities.general;

import org.bukkit.ChatColor;

public class Chat {
  
  public static String color(String string) {
    return ChatColor.translateAlternateColorCodes('&', string);
  }
}
