/*
 * Runs the plug-in end to end on the console server: each test starts in a temporary folder with
 * one player holding 100, drives /shop commands, menu clicks and tab completion, and checks the
 * player's last chat line, open inventory, balance and files. Helpers strip section-sign colour
 * codes so assertions compare plain text. startAs builds a new server over the same folder, which
 * is how tests see that shops and messages outlast a stop and start.
 */
package com.telviro.simpleshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telviro.simpleshop.shop.Shop;
import com.telviro.simpleshop.utilities.general.Message;

import console.Console;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleShopTest {

    /**
     * A fresh folder per test keeps shop and message files from leaking between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Player player;
    private Server server;

    @Before
    public void start() throws Exception {
        // Steve is built as an operator, as Console does when no permission list is set, so
        // permission checks pass.
        startAs(new Player("Steve", true));
    }

    private void startAs(Player player) throws Exception {
        this.player = player;
        // The 100 is every player's starting balance in the registered MemoryEconomy; balance
        // assertions count down from it.
        server = Console.start(folder.getRoot(), player, 100);
    }

    private void stop() {
        // Disabling runs Main.onDisable, which the tests rely on to write shops/A.json.
        server.getPluginManager().disablePlugin(server.getPlugin());
    }

    /** Runs a command and gives the last message, colour codes stripped. */
    private String run(String commandLine) {
        server.dispatchCommand(player, commandLine);
        return last();
    }

    private String last() {
        List<String> messages = player.getMessages();
        // The pattern drops each section sign and the character after it, so "§aReloaded!" becomes
        // "Reloaded!"; with no messages yet the result is "".
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).replaceAll("\u00a7.", "");
    }

    private Main main() {
        return (Main) server.getPlugin();
    }

    private Shop shop(String name) {
        return main().getShopManager().getShop(name);
    }

    private double balance() {
        return main().getEconomy().getBalance(player);
    }

    private void openDiamondShop() {
        run("shop create A");
        run("shop add A DIAMOND 40");
        run("shop open A");
    }

    @Test
    public void startWritesMessagesAndStopSavesShops() throws Exception {
        // Reading messages.yml from disk proves onEnable saved every default, not just kept it in
        // memory.
        FileConfiguration messages = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "messages.yml"));
        for (Message message : Message.values()) assertTrue(message.getPath(), messages.contains(message.getPath()));
        assertEquals(Message.SHOP_NONE.getDefault(), messages.getString("Messages.shop.none", null));

        run("shop create A");
        run("shop description A Tools and more");
        run("shop icon A DIAMOND");
        run("shop add A COAL 5");
        stop();
        assertTrue(new File(folder.getRoot(), "shops/A.json").exists());

        // Same folder, new server: A is read back from its file, so description, icon and COAL
        // price must match what was set.
        startAs(player);
        assertEquals("Tools and more", shop("A").getDescription().trim());
        assertEquals(Material.DIAMOND, shop("A").getMaterial());
        assertEquals(5, shop("A").getItem(Material.COAL).getPrice());

        // a shop file that does not parse disables the plug-in, which then saves nothing over the files
        stop();
        // The JSON lacks its closing brace, so it cannot parse.
        Files.write(new File(folder.getRoot(), "shops/B.json").toPath(), "{\"name\": \"B\"".getBytes());
        startAs(player);
        stop();
        // A.json surviving shows the failed start wrote nothing over it.
        assertTrue(new File(folder.getRoot(), "shops/A.json").exists());
    }

    @Test
    public void listCreateAndDelete() {
        assertTrue(run("shop list").contains("No shops have been created"));
        assertTrue(run("shop create A").contains("created the A shop"));
        assertTrue(run("shop create A").contains("already exists"));
        run("shop create B");
        String list = run("shop list");
        // Shop order is not fixed, so either order passes.
        assertTrue(list, list.equals("Available Shops: A, B") || list.equals("Available Shops: B, A"));
        assertTrue(run("shop delete A").contains("deleted the A shop"));
        // After delete the manager no longer finds A.
        assertNull(shop("A"));
        assertTrue(run("shop delete A").contains("does not seem to exist"));
    }

    @Test
    public void descriptionAndIcon() {
        run("shop create A");
        run("shop description A Tools for every miner");
        assertEquals("Tools for every miner", shop("A").getDescription().trim());
        assertTrue(run("shop icon A DIAMOND").contains("set the icon for A to DIAMOND"));
        // A bad material leaves the earlier DIAMOND icon in place.
        assertTrue(run("shop icon A NOPE").contains("not a valid material"));
        assertEquals(Material.DIAMOND, shop("A").getMaterial());
    }

    @Test
    public void addAndRemove() {
        run("shop create A");
        assertTrue(run("shop add A DIAMOND 40").contains("added DIAMOND to the A shop"));
        // Prices are whole numbers, so 1.5 is refused; adding DIAMOND again is refused too,
        // leaving one item at 40.
        assertTrue(run("shop add A COAL 1.5").contains("Could not add item"));
        assertTrue(run("shop add A DIAMOND 50").contains("Could not add item"));
        assertEquals(1, shop("A").getItems().size());
        assertEquals(40, shop("A").getItem(Material.DIAMOND).getPrice());
        assertTrue(run("shop remove A DIAMOND").contains("removed DIAMOND from the A shop"));
        assertTrue(run("shop remove A DIAMOND").contains("does not seem to have the DIAMOND"));
        assertTrue(shop("A").getItems().isEmpty());
    }

    @Test
    public void openNeedsPermissionAndItems() throws Exception {
        run("shop create A");
        // A shop with no items refuses to open.
        assertTrue(run("shop open A").contains("because it has no items"));
        run("shop add A DIAMOND 40");
        run("shop open A");
        Inventory menu = player.getOpenInventory();
        assertEquals("Test", menu.getTitle());
        assertEquals("Diamond", menu.getItem(0).getItemMeta().getDisplayName().replaceAll("\u00a7.", ""));
        // Sell is half the buy price: 40 buys, 20 sells; only the first two lore lines are
        // compared, colour codes kept.
        assertEquals(Arrays.asList("\u00a77Buy for: \u00a7c$40", "\u00a77Sell for: \u00a7a$20"), menu.getItem(0).getItemMeta().getLore().subList(0, 2));
        stop();

        // Alex is a non-operator holding only shop.open, which is not enough to open A, so no menu
        // opens.
        startAs(new Player("Alex", false, "shop.open"));
        assertTrue(run("shop open A").contains("do not have permissions to open the A shop"));
        assertNull(player.getOpenInventory());
    }

    @Test
    public void helpPages() {
        server.dispatchCommand(player, "shop help 1");
        // Page 1 lists 4 commands, counted by their ". §f/shop " prefix.
        assertEquals(4, player.getMessages().stream().filter(message -> message.contains(". \u00a7f/shop ")).count());
        player.getMessages().clear();
        server.dispatchCommand(player, "shop help 9");
        // The error is the second message sent, so index 1 is checked rather than the last.
        assertEquals("Error! There are only 3 help pages.", player.getMessages().get(1).replaceAll("\u00a7.", ""));
    }

    @Test
    public void reloadReadsMessagesAgain() throws Exception {
        run("shop create A");
        File file = new File(folder.getRoot(), "messages.yml");
        FileConfiguration messages = YamlConfiguration.loadConfiguration(file);
        // &a becomes a colour code that last() strips, so the new text proves reload reread the
        // file.
        messages.set("Messages.general.reload", "&aReloaded!");
        messages.save(file);
        assertEquals("Reloaded!", run("shop reload"));
        assertTrue(run("shop list").contains("A"));

        // a save that fails keeps the shops rather than loading the files again
        File shops = new File(folder.getRoot(), "shops");
        // A's file goes first because File.delete removes only an empty directory; a plain file
        // named shops then blocks saving.
        new File(shops, "A.json").delete();
        shops.delete();
        shops.createNewFile();
        run("shop reload");
        assertEquals("A", shop("A").getName());
    }

    @Test
    public void shopListMenuOpensShops() {
        run("shop create A");
        run("shop add A DIAMOND 40");
        run("shop create B");
        run("shop");
        Inventory menu = player.getOpenInventory();
        assertEquals("Shops", menu.getTitle());
        // Slot order of A and B is not fixed, so A is found by display name and B is the other of
        // slots 0 and 1.
        int a = menu.getItem(0).getItemMeta().getDisplayName().contains("A") ? 0 : 1;
        // A shop whose description was never set shows this lore line.
        assertEquals("\u00a77A General Shop", menu.getItem(a).getItemMeta().getLore().get(0));

        // Clicking B, which has no items, sends the no-items message and leaves no inventory open.
        player.click(1 - a, ClickType.LEFT);
        assertTrue(last().contains("can't open the B because it has no items"));
        assertNull(player.getOpenInventory());

        run("shop");
        player.click(a, ClickType.LEFT);
        // Clicking A opens its menu, titled Test as in openNeedsPermissionAndItems.
        assertEquals("Test", player.getOpenInventory().getTitle());
    }

    @Test
    public void leftClickBuys() {
        run("shop create A");
        run("shop add A DIAMOND 60");
        run("shop open A");
        player.click(0, ClickType.LEFT);
        // 100 - 60 leaves 40.
        assertEquals(40, balance(), 0);
        assertTrue(player.getInventory().contains(Material.DIAMOND));

        player.click(0, ClickType.LEFT);
        // A second buy needs 60 with 40 left, so it is refused and the one diamond stays.
        assertTrue(last().contains("do not seem to have sufficient funds"));
        assertEquals(40, balance(), 0);
        assertEquals(1, player.getInventory().getItem(0).getAmount());

        // with no room for the item, the money is paid back
        run("shop add A COAL 10");
        run("shop open A");
        // Slot 0 holds a full stack of 64 diamonds and slots 1 to 35 hold dirt, so the 36 slots
        // leave no room for coal and the 10 must not stay spent.
        player.getInventory().getItem(0).setAmount(64);
        for (int slot = 1; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        player.click(1, ClickType.LEFT);
        assertEquals(40, balance(), 0);
    }

    @Test
    public void rightClickSells() {
        openDiamondShop();
        player.click(0, ClickType.RIGHT);
        // Selling with no diamond is refused and the balance stays 100.
        assertTrue(last().contains("You need DIAMOND to sell"));
        assertEquals(100, balance(), 0);

        run("shop open A");
        player.click(0, ClickType.LEFT);
        player.click(0, ClickType.RIGHT);
        // Buying costs 40 (100 to 60), selling pays half, 20, giving 80 and taking the only
        // diamond.
        assertEquals(80, balance(), 0);
        assertFalse(player.getInventory().contains(Material.DIAMOND));
    }

    @Test
    public void tabCompletion() {
        run("shop create A");
        run("shop add A DIAMOND 40");
        // "shop " splits into "shop" and one empty argument, so all 10 sub-commands are offered.
        assertEquals(10, server.tabComplete(player, "shop ").size());
        assertTrue(server.tabComplete(player, "shop ").containsAll(Arrays.asList("list", "add", "remove", "help")));
        // The second word completes shop names.
        assertEquals(Arrays.asList("A"), server.tabComplete(player, "shop add "));
        // The material argument offers every Material value.
        assertEquals(Material.values().length, server.tabComplete(player, "shop add A ").size());
        // remove offers only items the shop holds.
        assertEquals(Arrays.asList("DIAMOND"), server.tabComplete(player, "shop remove A "));
    }

    @Test
    public void commandNeedsPermissionAndArgumentCount() throws Exception {
        startAs(new Player("Alex", false, "shop.list"));
        // Alex holds only shop.list, so create is refused and no shop is made.
        assertTrue(run("shop create A").contains("do not have permissions for this action"));
        assertNull(shop("A"));
        assertTrue(run("shop list").contains("No shops"));
        // list takes no arguments, so an extra word gives its usage.
        assertEquals("Usage: /shop list", run("shop list now"));

        startAs(new Player("Steve", true));
        assertEquals("Usage: /shop create [shop]", run("shop create"));
        assertEquals("Usage: /shop add [shop] [material] [price]", run("shop add A DIAMOND"));
        assertEquals("Usage: /shop description [description]", run("shop description"));
        // None of the short commands above created a shop.
        assertTrue(main().getShopManager().asSet().isEmpty());

        List<String> said = new ArrayList<>();
        // This sender is not a Player, so even with every permission the command refuses it.
        server.dispatchCommand(new CommandSender() {
            @Override
            public void sendMessage(String message) {
                said.add(message.replaceAll("\u00a7.", ""));
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        }, "shop create A");
        assertEquals(Arrays.asList("Sorry! Only players can use this command."), said);
    }

    @Test
    public void menuTakesOnlyItsOwnClicksWhileOpen() {
        openDiamondShop();
        Inventory menu = player.getOpenInventory();
        // A click in an inventory that is not the menu is neither cancelled nor charged.
        InventoryClickEvent other = new InventoryClickEvent(Bukkit.createInventory(null, 9, "Chest"), 0, player, ClickType.LEFT);
        server.getPluginManager().callEvent(other);
        assertFalse(other.isCancelled());
        assertEquals(100, balance(), 0);

        player.click(9, ClickType.LEFT);
        assertEquals(100, balance(), 0);
        // A click on the diamond both buys it, 100 - 40 = 60, and is cancelled.
        assertTrue(player.click(0, ClickType.LEFT).isCancelled());
        assertEquals(60, balance(), 0);

        player.closeInventory();
        // Once closed, the old menu's clicks are ignored: no cancel, no charge.
        InventoryClickEvent late = new InventoryClickEvent(menu, 0, player, ClickType.LEFT);
        server.getPluginManager().callEvent(late);
        assertFalse(late.isCancelled());
        assertEquals(60, balance(), 0);
    }
}
