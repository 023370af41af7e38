/*
 * Builds the top-level menu with one clickable icon per shop from ShopManager. Clicking an icon
 * closes this menu and opens a ShopMenu for that shop if it has items; otherwise the player is
 * told it is empty. Each icon takes its name and lore from configured templates filled with the
 * shop's name and description, and shows the shop's material.
 */
package com.telviro.simpleshop.menus;

import com.telviro.simpleshop.Main;
import com.telviro.simpleshop.managers.ShopManager;
import com.telviro.simpleshop.shop.Shop;
import com.telviro.simpleshop.utilities.general.Chat;
import com.telviro.simpleshop.utilities.general.Item;
import com.telviro.simpleshop.utilities.general.Message;
import com.telviro.simpleshop.utilities.menu.Menu;
import com.telviro.simpleshop.utilities.menu.MenuExecutor;
import com.telviro.simpleshop.utilities.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Menu(name = "Shops")
public class ShopCategoryMenu extends MenuExecutor {

    private final Main main;
    private final ShopManager shopManager;

    public ShopCategoryMenu(Main main) {
        super(main);

        this.main = main;
        this.shopManager = main.getShopManager();
    }

    @Override
    protected void initialise() {
        // Slots go 0, 1, 2 in the order the set yields shops; an AtomicInteger is used because the
        // lambda can only capture an effectively final reference.
        AtomicInteger atomicInteger = new AtomicInteger(0);

        shopManager.asSet().forEach(shop -> add(new MenuItem(atomicInteger.getAndAdd(1), item(shop), event -> {
            final Player player = (Player) event.getWhoClicked();

            if (shop.getItems().size() <= 0) {

                player.sendMessage(Message.SHOP_NO_ITEMS.toString().replace("{shop}", shop.getName()));
                player.closeInventory();

            } else {
                // This menu is closed before the shop menu is opened for the same player.
                player.closeInventory();

                new ShopMenu(main, shop).open(player);
            }

        })));
    }

    private ItemStack item(Shop shop) {
        List<String> lore = Message.MENU_CATEGORY_LORE.toList();
        List<String> updated = new ArrayList<>();

        // Each configured lore line gets {description} replaced and its colour codes applied.
        for (String string : lore) {
            string = string.replace("{description}", shop.getDescription());

            updated.add(Chat.color(string));
        }

        return new Item().name(Message.MENU_CATEGORY_NAME.toString().replace("{name}", shop.getName())).lore(updated).material(shop.getMaterial()).build();
    }
}
