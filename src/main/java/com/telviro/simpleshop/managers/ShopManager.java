/*
 * Keeps the loaded shops in the Manager set, reads and writes them through a JsonStorage named
 * "shops", and finds shops by name for the command and menus. load and unload pair up for a
 * reload: unload saves the current set and reports whether that worked, and load replaces the set
 * from storage.
 */
package com.telviro.simpleshop.managers;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telviro.simpleshop.Main;
import com.telviro.simpleshop.shop.Shop;
import com.telviro.simpleshop.utilities.general.Manager;
import com.telviro.simpleshop.utilities.storage.JsonStorage;

import java.io.IOException;

public class ShopManager extends Manager<Shop> {

    private Main main;
    private final JsonStorage<Shop> jsonStorage;

    public ShopManager(Main main) {
        this.main = main;

        this.jsonStorage = new JsonStorage<>("shops", main);
    }

    public void load() {
        try {
            // On a read or parse failure the stack trace is printed and null is passed to toSet;
            // if asSet then yields null, the plugin disables itself.
            toSet(jsonStorage.load(new TypeToken<Shop>() {}.getType()));
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            toSet(null);
        }

        if (asSet() != null) this.main.getLogger().info("Registered " + asSet().size() + " shop(s).");
        else {
            this.main.getLogger().info("An error occurred while loading shops. Shutting down...");

            this.main.getServer().getPluginManager().disablePlugin(main);
        }
    }

    public boolean unload() {
        try {
            jsonStorage.unload(asSet());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public Shop getShop(String name) {
        // Names match ignoring case; the first match wins and null means no shop has that name.
        return asSet().stream().filter(shop -> shop.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
