// Stand-in for a Minecraft server's console (none is served here): enables the plug-in for one player
// and reads that player's commands and clicks, and the console's own commands, from standard input.
// Settings (system properties): console.data, the data folder; console.balance, the starting balance;
// console.permissions, when set, a comma-separated list that makes the player a non-operator holding
// only those permissions.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public final class Console {

    private Console() {
    }

    /**
     * Registers an in-memory economy, as an economy plug-in would, then loads and enables the plug-in.
     */
    public static Server start(File dataFolder, Player player, double balance) throws Exception {
        Server server = new Server(player);
        server.getServicesManager().register(Economy.class, new MemoryEconomy(balance));
        server.getPluginManager().enablePlugin(server.loadPlugin(dataFolder));
        return server;
    }

    public static void main(String[] args) throws Exception {
        String permissions = System.getProperty("console.permissions");
        Player player = permissions == null ? new Player("Steve", true)
                : new Player("Steve", false, permissions.isEmpty() ? new String[0] : permissions.split(","));
        Server server = start(new File(System.getProperty("console.data", "target/server/plugins/SimpleShop")), player,
                Double.parseDouble(System.getProperty("console.balance", "100")));
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        CommandSender consoleSender = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println("[console] " + message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        };
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = reader.readLine()) != null && !line.trim().equals("stop")) {
            if (System.console() == null) System.out.println("> " + line);
            String[] words = line.trim().split(" ");
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (line.startsWith("console /")) {
                server.dispatchCommand(consoleSender, line.substring(9));
            } else if (line.startsWith("tab /")) {
                System.out.println(server.tabComplete(player, line.substring(5)));
            } else if (words[0].equals("click") && words.length == 3 && words[1].matches("\\d+")
                    && Arrays.asList("left", "right").contains(words[2])) {
                player.click(Integer.parseInt(words[1]), ClickType.valueOf(words[2].toUpperCase()));
            } else if (words[0].equals("close")) {
                player.closeInventory();
            } else if (words[0].equals("status")) {
                System.out.println("Balance: " + economy.getBalance(player));
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item != null) System.out.println("  " + item.getType() + " x" + item.getAmount());
                }
            } else if (!line.trim().isEmpty()) {
                System.out.println("Commands: /shop ..., console /shop ..., tab /shop ..., click SLOT left|right, close, status, stop");
            }
        }
        server.getPluginManager().disablePlugin(server.getPlugin());
    }
}
