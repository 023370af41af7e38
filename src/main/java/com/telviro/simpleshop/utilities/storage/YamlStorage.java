package com.telviro.simpleshop.utilities.storage;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stores one YAML file, named after the storage, in the plugin data folder.
 */
public class YamlStorage {
  
  private final File file;
  private FileConfiguration configuration;
  
  public YamlStorage(String name, Plugin plugin) {
    // The name gets .yml added, so "messages" gives messages.yml.
    this.file = new File(plugin.getDataFolder(), name + ".yml");
    if(!plugin.getDataFolder().exists()) {
      // So that save has a folder to write into.
      plugin.getDataFolder().mkdirs();
    }
  }
  
  /**
   * Reads the file afresh; a missing file gives an empty configuration.
   */
  public FileConfiguration load() {
    this.configuration = YamlConfiguration.loadConfiguration(file);
    return this.configuration;
  }
  
  /**
   * load must run first, because save writes the configuration from the last load.
   */
  public void save() throws IOException {
    this.configuration.save(file);
  }
}
