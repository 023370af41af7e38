/*
 * Stores a set of Gson-serialised objects as one pretty-printed .json file each, in a folder under
 * the plugin's data folder. load reads every .json file there into a set, and unload rewrites the
 * folder from a given set.
 */
package com.telviro.simpleshop.utilities.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class JsonStorage<T> {
  
  private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
  private final File directory;
  
  public JsonStorage(String directoryPath, Plugin plugin) {
    this.directory = new File(plugin.getDataFolder() + File.separator + directoryPath);
    if(!directory.exists()) {
      this.directory.mkdirs();
    }
  }
  
  public Set<T> load(Type type) throws IOException {
    Set<T> set = new HashSet<>();
    // listFiles returns null if the folder cannot be read, which results in an empty set.
    File[] files = directory.listFiles(pathname -> pathname.getName().endsWith(".json"));
    if(files != null) {
      for(File jsonFile : files) {
        try(JsonReader jsonReader = new JsonReader(new FileReader(jsonFile))) {
          T item = gson.fromJson(jsonReader, type);
          if(item != null) {
            set.add(item);
          }
        }
      }
    }
    return set;
  }
  
  public void unload(Set<T> set) throws IOException {
    String[] entries = directory.list();
    if(entries != null) {
      for(String entry : entries) {
        // Every entry in the folder is deleted first, not only .json files, so objects missing
        // from the set lose their files. The delete results are not checked.
        new File(directory, entry).delete();
      }
    }
    for(T item : set) {
      // Each object's toString names its file, so two objects with the same string write to one
      // file and the later one wins.
      File file = new File(directory, item.toString() + ".json");
      try(FileWriter fileWriter = new FileWriter(file)) {
        fileWriter.write(gson.toJson(item));
      }
    }
  }
}
