// Stand-in for a Bukkit server (none is served here): loads one plug-in from its plugin.yml,
// runs its commands and tab completion for one player, and holds the plug-in and services managers.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Player player;
    private JavaPlugin plugin;

    public Server(Player player) {
        this.player = player;
        Bukkit.server = this;
    }

    /**
     * Creates the class that plugin.yml names as main, with its data folder and its commands.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File dataFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(inputStream);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), dataFolder);
        Map<String, Object> commandNames = (Map<String, Object>) description.get("commands");
        if (commandNames != null) {
            commandNames.keySet().forEach(name -> commands.put(name, new PluginCommand()));
        }
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        if (!plugin.isEnabled()) {
            sender.sendMessage("The plug-in of this command is disabled.");
            return false;
        }
        // Unlike Bukkit, this stub checks no plugin.yml permission and sends no usage message when
        // the executor returns false; its result is passed back as is.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        // Bukkit falls back to completing player names when a command has no tab completer; this
        // stub gives null.
        if (command == null || command.getTabCompleter() == null) return null;
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        return player.getUniqueId().equals(uuid) ? player : () -> uuid;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
