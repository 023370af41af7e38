/*
 * Enables the shop plug-in in order: it takes the Vault economy, or disables itself when none is
 * registered, then writes missing messages, loads the shops and binds one command object as both
 * executor and tab completer. On disable it calls the manager's unload only when enabling produced
 * a manager with a shop set.
 */
package com.telviro.simpleshop;

import com.telviro.simpleshop.commands.ShopCommand;
import com.telviro.simpleshop.managers.ShopManager;
import com.telviro.simpleshop.utilities.general.Message;
import com.telviro.simpleshop.utilities.storage.YamlStorage;

import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private Economy economy;
    private YamlStorage yamlStorage;
    private ShopManager shopManager;

    @Override
    public void onEnable() {
        RegisteredServiceProvider<Economy> provider = getServer().getServicesManager().getRegistration(Economy.class);

        if (provider == null) {
            getLogger().severe("Vault found no economy. Shutting down...");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here leaves economy, storage and manager null; the null check in onDisable
            // covers this path.
            return;
        }

        this.economy = provider.getProvider();

        this.yamlStorage = new YamlStorage("messages", this);
        registerMessages(yamlStorage);

        this.shopManager = new ShopManager(this);
        shopManager.load();

        ShopCommand shopCommand = new ShopCommand(this);
        // getCommand gives null for a name plugin.yml does not declare, so the name ShopCommand
        // reports must match a plugin.yml command.
        PluginCommand command = getCommand(shopCommand.getCommand().name());
        command.setExecutor(shopCommand);
        command.setTabCompleter(shopCommand);
    }

    @Override
    public void onDisable() {
        // a failed load leaves no shops to save over the files
        if (shopManager != null && shopManager.asSet() != null) shopManager.unload();
    }

    public void registerMessages(YamlStorage yamlStorage) {
        FileConfiguration configuration = yamlStorage.load();

        for (Message message : Message.values()) {
            // Only absent paths get a default, so text already edited in messages.yml survives
            // each start; a message with no single default string takes its default list.
            if (!configuration.contains(message.getPath()))
                configuration.set(message.getPath(), message.getDefault() != null ? message.getDefault() : message.getDefaultList());
        }

        try {
            yamlStorage.save();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Message.setConfiguration(configuration);
    }

    public Economy getEconomy() {
        return economy;
    }

    public YamlStorage getYamlStorage() {
        return yamlStorage;
    }

    public ShopManager getShopManager() {
        return shopManager;
    }
}
