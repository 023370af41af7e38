/*
 * Implements the player-facing "shop" command. Run bare, it opens the shop category menu. Each
 * method tagged with SubCommand handles one sub command that lists, reloads, opens, creates or
 * deletes shops, or edits a shop's description, icon and items through the shared ShopManager. The
 * SubCommand annotations are read by reflection twice, once for the paged help text and once for
 * first-word tab completion, so any new annotated public method appears in both. Every handler
 * replies through Message templates whose placeholders, such as {shop}, are filled in before
 * sending.
 */
package com.telviro.simpleshop.commands;

import com.telviro.simpleshop.Main;
import com.telviro.simpleshop.managers.ShopManager;
import com.telviro.simpleshop.menus.ShopCategoryMenu;
import com.telviro.simpleshop.menus.ShopMenu;
import com.telviro.simpleshop.shop.Shop;
import com.telviro.simpleshop.shop.ShopItem;
import com.telviro.simpleshop.utilities.command.Command;
import com.telviro.simpleshop.utilities.command.CommandExecutor;
import com.telviro.simpleshop.utilities.command.SubCommand;
import com.telviro.simpleshop.utilities.general.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

@Command(name = "shop")
public class ShopCommand extends CommandExecutor implements TabCompleter {

    private final Main main;
    private final ShopManager shopManager;

    public ShopCommand(Main main) {
        this.main = main;
        this.shopManager = main.getShopManager();
    }

    @Override
    public void execute(Player player, String[] args) {
        new ShopCategoryMenu(main).open(player);
    }

    @SubCommand(name = "list", description = "Displays a list of shops.")
    public void onList(Player player, String[] args) {
        // Only a non-empty set reaches the substring below, so the built string always ends in a
        // ", " to cut; e.g. shops farm and mine give "farm, mine, " and then "farm, mine", in
        // whatever order the set yields them.
        if (shopManager.asSet().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            shopManager.asSet().forEach(shop -> stringBuilder.append(shop.getName()).append(", "));

            String shops = stringBuilder.toString();

            // strip the trailing ", " separator
            player.sendMessage(Message.SHOP_AVAILABLE.toString().replace("{shops}", shops.substring(0, shops.length() - 2)));
        } else player.sendMessage(Message.SHOP_NONE.toString());
    }

    @SubCommand(name = "reload", description = "Reloads the messages and shops.")
    public void onReload(Player player, String[] args) {

        // Shops are written out first and read back only if that write succeeded, so a failed save
        // keeps the in-memory shops; messages are re-registered either way.
        if (shopManager.unload()) shopManager.load();

        main.registerMessages(main.getYamlStorage());

        player.sendMessage(Message.RELOAD.toString());
    }

    @SubCommand(name = "open [shop]", description = "Opens a specified shop.", length = 2)
    public void onOpen(Player player, String[] args) {
        // Any argument count other than two sends nothing. The lookup ignores case, but the
        // permission node uses the stored name: "/shop open Farm" on a shop stored as "farm"
        // checks shop.open.farm.
        if (args.length == 2) {
            Shop shop = shopManager.getShop(args[1]);

            if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
            else {

                if (player.hasPermission("shop.open." + shop.getName())) {

                    // A shop with no items gets a message instead of an empty menu.
                    if (shop.getItems().size() <= 0)
                        player.sendMessage(Message.SHOP_NO_ITEMS.toString().replace("{shop}", shop.getName()));
                    else new ShopMenu(main, shop).open(player);

                } else player.sendMessage(Message.SHOP_PERMISSION.toString().replace("{shop}", shop.getName()));
            }
        }
    }

    @SubCommand(name = "help [page]", description = "Displays the shop help.", length = 2)
    public void onHelp(Player player, String[] args) {

        // NumberUtils.toInt returns 0 for text that is not a number, so "abc", "0" and negative
        // pages all fall back to page 1.
        int index = 1;
        if (args.length > 1) {
            index = NumberUtils.toInt(args[1]);
            if (index < 1)
                index = 1;
        }

        // getMethods returns methods in no fixed order, so help numbering follows whatever order
        // reflection gives.
        List<SubCommand> subCommands = new ArrayList<>();
        Arrays.asList(this.getClass().getMethods()).forEach(method -> {
            SubCommand subCommand = method.getAnnotation(SubCommand.class);
            if (subCommand != null) subCommands.add(subCommand);
        });

        // four sub commands per help page
        int page = (int) Math.ceil(subCommands.size() / 4.0);
        player.sendMessage("");
        // A page past the last reports how many pages exist instead of listing anything.
        if (index > page)
            player.sendMessage(Message.HELP_PAGE_NULL.toString().replace("{page}", String.valueOf(page)));
        else {
            player.sendMessage(Message.HELP_HEADER.toString().replace("{index}", String.valueOf(index)).replace("{page}", String.valueOf(page)));
            player.sendMessage("");
            // Each page prints up to four rows, and row i of page index shows entry i + (index -
            // 1) * 4. On page 3 of ten, entries 8 and 9 are shown, then blank lines stand in for
            // 10 and 11, so pages keep the same height. Rows are numbered from one in the message.
            for (int i = 0; i < subCommands.size() && i < 4; i++) {
                int number = (i + ((index - 1) * 4));

                if (number >= subCommands.size())
                    player.sendMessage("");
                else {

                    SubCommand subCommand = subCommands.get(number);

                    player.sendMessage(Message.HELP_ITEM.toString()
                            .replace("{number}", String.valueOf(number + 1))
                            .replace("{command}", subCommand.name())
                            .replace("{description}", subCommand.description()));
                }
            }

            player.sendMessage("");
            // On the last page the footer points back to index - 1, otherwise forward to index +
            // 1.
            if (index + 1 > page) player.sendMessage(Message.HELP_PREVIOUS.toString().replace("{number}", String.valueOf(index -1)));
            else player.sendMessage(Message.HELP_NEXT.toString().replace("{number}", String.valueOf(index + 1)));
        }

        player.sendMessage("");
    }

    @SubCommand(name = "create [shop]", description = "Creates a new shop.", length = 2)
    public void onCreate(Player player, String[] args) {

        // Because getShop ignores case, "Farm" is refused when "farm" exists; a new shop starts
        // with a fixed default description.
        Shop shop = shopManager.getShop(args[1]);
        if (shop != null) player.sendMessage(Message.SHOP_NOT_NULL.toString().replace("{shop}", args[1]));
        else {

            shopManager.add(new Shop(args[1], "A General Shop"));

            player.sendMessage(Message.SHOP_CREATE.toString().replace("{shop}", args[1]));
        }

    }

    @SubCommand(name = "delete [shop]", description = "Deletes and existing shop.", length = 2)
    public void onDelete(Player player, String[] args) {
        Shop shop = shopManager.getShop(args[1]);

        if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
        else {

            shopManager.remove(shop);

            player.sendMessage(Message.SHOP_DELETE.toString().replace("{shop}", args[1]));
        }
    }

    @SubCommand(name = "description [description]", description = "Set shop description.", length = 3, ignoreLength = true)
    public void onDescription(Player player, String[] args) {
        // args[1] names the shop and every word from index 2 on is joined with a space after each,
        // so "description farm Sells crops" stores "Sells crops " with that final space.
        Shop shop = shopManager.getShop(args[1]);

        if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
        else {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < args.length; i++) {
                if (i != 0 && i != 1) stringBuilder.append(args[i]).append(" ");
            }

            shop.setDescription(stringBuilder.toString());

            player.sendMessage(Message.SHOP_DESCRIPTION.toString().replace("{shop}", args[1]).replace("{description}", stringBuilder.toString()));
        }
    }

    @SubCommand(name = "icon [material]", description = "Set shop icon.", length = 3)
    public void onIcon(Player player, String[] args) {
        Shop shop = shopManager.getShop(args[1]);

        if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
        else {
            // An unknown material name gives null and stops here without changing the shop.
            Material material = Material.getMaterial(args[2]);

            if (material == null) {
                player.sendMessage(Message.SHOP_MATERIAL_INVALID.toString());
                return;
            }

            shop.setMaterial(material);

            player.sendMessage(Message.SHOP_ICON.toString().replace("{shop}", args[1]).replace("{material}", args[2]));
        }
    }

    @SubCommand(name = "add [shop] [material] [price]", description = "Adds item to shop.", length = 4)
    public void onAdd(Player player, String[] args) {
        Shop shop = shopManager.getShop(args[1]);

        if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
        else {
            Material material = Material.getMaterial(args[2]);

            // toInt with a default of -1 turns non-numeric text into -1, so this single check
            // refuses unknown materials, a material the shop already sells, bad numbers and
            // negative prices; once it passes, parseInt below cannot fail. E.g. "abc" becomes -1
            // and is refused, while "50" adds the item at 50.
            if (material == null || shop.hasMaterial(material) || NumberUtils.toInt(args[3], -1) < 0)
                player.sendMessage(Message.SHOP_ADD_ITEM_NULL.toString());
            else {
                shop.add(new ShopItem(material, Integer.parseInt(args[3])));

                player.sendMessage(Message.SHOP_ADD_ITEM.toString().replace("{shop}", shop.getName()).replace("{material}", material.name()));
            }
        }
    }

    @SubCommand(name = "remove [shop] [material]", description = "Removes an item from shop.", length = 3)
    public void onRemove(Player player, String[] args) {
        Shop shop = shopManager.getShop(args[1]);

        if (shop == null) player.sendMessage(Message.SHOP_NULL.toString().replace("{shop}", args[1]));
        else {
            Material material = Material.getMaterial(args[2]);

            if (material == null) {
                player.sendMessage(Message.SHOP_MATERIAL_INVALID.toString());
                return;
            }

            // An unknown material and a material the shop does not sell get different messages.
            if (shop.hasMaterial(material)) {
                shop.remove(material);

                player.sendMessage(Message.SHOP_REMOVE_ITEM.toString().replace("{shop}", shop.getName()).replace("{material}", material.name()));
            } else
                player.sendMessage(Message.SHOP_MATERIAL_NULL.toString().replace("{shop}", shop.getName()).replace("{material}", material.name()));

        }
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, org.bukkit.command.Command command, String label, String[] args) {
        List<String> items = new ArrayList<>();

        // First argument: the first word of each sub command name, so "add [shop] [material]
        // [price]" offers "add".
        if (args.length == 1) {

            Arrays.asList(this.getClass().getMethods()).forEach(method -> {
                SubCommand subCommand = method.getAnnotation(SubCommand.class);

                if (subCommand != null) {
                    items.add(subCommand.name().split(" ")[0]);
                }
            });

            return items;
        }

        if (args.length == 2) {

            // Second argument: shop names only after these four sub commands; icon and description
            // get an empty list here.
            for (String name : Arrays.asList("remove", "add", "delete", "open")) {

                if (args[0].equalsIgnoreCase(name)) {
                    shopManager.asSet().forEach(shop -> items.add(shop.getName()));
                    return items;
                }

            }

        } else if (args.length == 3) {

            // Third argument: every material for add and icon, and the shop's own item materials
            // for remove, each only when args[1] names an existing shop.
            if (args[0].equalsIgnoreCase("add")) {

                Shop shop = shopManager.getShop(args[1]);
                if (shop != null) Arrays.asList(Material.values()).forEach(material -> items.add(material.name()));

                return items;
            } else if (args[0].equalsIgnoreCase("icon")) {
                Shop shop = shopManager.getShop(args[1]);
                if (shop != null) Arrays.asList(Material.values()).forEach(material -> items.add(material.name()));

                return items;
            } else if (args[0].equalsIgnoreCase("remove")) {
                Shop shop = shopManager.getShop(args[1]);

                if (shop != null) shop.getItems().forEach(shopItem -> items.add(shopItem.getMaterial().name()));

                return items;
            }
        }

        // Any other position gets an empty list.
        return items;
    }
}
