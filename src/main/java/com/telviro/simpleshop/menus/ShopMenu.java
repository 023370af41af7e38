/*
 * Shows one icon per ShopItem of a shop and trades through the economy from main.getEconomy(). A
 * left click buys one of that material at full price, and a right click sells one back for half.
 * The icon lore shows both prices, worked out the same way as the trades, so a change to the sell
 * rate must be made in both item() and the click handler. Other click types do nothing.
 */
package com.telviro.simpleshop.menus;

import com.telviro.simpleshop.Main;
import com.telviro.simpleshop.shop.Shop;
import com.telviro.simpleshop.shop.ShopItem;
import com.telviro.simpleshop.utilities.general.Chat;
import com.telviro.simpleshop.utilities.general.Item;
import com.telviro.simpleshop.utilities.general.Message;
import com.telviro.simpleshop.utilities.menu.Menu;
import com.telviro.simpleshop.utilities.menu.MenuExecutor;
import com.telviro.simpleshop.utilities.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.milkbowl.vault.economy.EconomyResponse;

import org.apache.commons.lang.WordUtils;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@Menu(name = "Test")
public class ShopMenu extends MenuExecutor {

    private final Main main;

    private final Shop shop;

    public ShopMenu(Main main, Shop shop) {
        super(main);

        this.main = main;
        this.shop = shop;
    }

    @Override
    protected void initialise() {
        // Slots follow the shop's item order from 0, as in the category menu.
        AtomicInteger atomicInteger = new AtomicInteger(0);

        shop.getItems().forEach(shopItem -> add(new MenuItem(atomicInteger.getAndAdd(1), item(shopItem), event -> {

            // left click buys one item
            if (event.getClick() == ClickType.LEFT) {
                OfflinePlayer offlinePlayer = main.getServer().getOfflinePlayer(event.getWhoClicked().getUniqueId());

                // The balance is checked before withdrawing; a short balance sends a message and
                // closes the menu.
                if (main.getEconomy().getBalance(offlinePlayer) >= shopItem.getPrice()) {

                    // The item is handed over only after a successful withdrawal; addItem returns
                    // the stacks it could not place, so a non-empty result means the inventory was
                    // full.
                    EconomyResponse economyResponse = main.getEconomy().withdrawPlayer(offlinePlayer, shopItem.getPrice());
                    // an item that does not fit is paid back
                    if (economyResponse.transactionSuccess() && !event.getWhoClicked().getInventory().addItem(new ItemStack(shopItem.getMaterial())).isEmpty())
                        main.getEconomy().depositPlayer(offlinePlayer, shopItem.getPrice());

                } else {
                    event.getWhoClicked().sendMessage(Message.INSUFFICIENT_FUNDS.toString());
                    event.getWhoClicked().closeInventory();
                }
            }

            // right click sells one item
            if (event.getClick() == ClickType.RIGHT) {
                Inventory inventory = event.getWhoClicked().getInventory();

                // A player holding none of the material gets a message and the menu closes.
                if (inventory.contains(shopItem.getMaterial())) {

                    // Slots are scanned in order and one item is taken from the first matching
                    // stack, only after the half-price deposit succeeds; break stops after that
                    // one item. E.g. a price of 50 pays 25.
                    for (ItemStack itemStack : event.getWhoClicked().getInventory().getContents()) {

                        if (itemStack != null && itemStack.getType() == shopItem.getMaterial()) {
                            OfflinePlayer offlinePlayer = main.getServer().getOfflinePlayer(event.getWhoClicked().getUniqueId());

                            EconomyResponse economyResponse = main.getEconomy().depositPlayer(offlinePlayer, shopItem.getPrice() / 2);
                            if (economyResponse.transactionSuccess()) {
                                itemStack.setAmount(itemStack.getAmount() - 1);
                                break;
                            }
                        }
                    }

                } else {
                    event.getWhoClicked().sendMessage(Message.INSUFFICIENT_ITEMS.toString().replace("{item}", shopItem.getMaterial().name()));
                    event.getWhoClicked().closeInventory();
                }
            }
        })));
    }

    private ItemStack item(ShopItem shopItem) {
        // The material constant becomes a readable name, e.g. DIAMOND_SWORD gives "Diamond Sword".
        String name = WordUtils.capitalize(shopItem.getMaterial().name().toLowerCase().replace("_", " "));
        List<String> lore = Message.MENU_LORE.toList();
        List<String> updated = new ArrayList<>();

        for (String string : lore) {
            // Sell price is half the buy price, so an item priced 50 shows buy 50 and sell 25.
            string = string.replace("{sell-price}", String.valueOf(shopItem.getPrice() / 2));
            string = string.replace("{buy-price}", String.valueOf(shopItem.getPrice()));

            updated.add(string);
        }

        // Colour codes are applied after the price placeholders are filled in.
        return new Item().name(Message.MENU_ITEM_NAME.toString().replace("{name}", name)).material(shopItem.getMaterial()).lore(updated.stream().map(Chat::color).collect(Collectors.toList())).build();
    }
}
