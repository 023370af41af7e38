// Stand-in for the Bukkit API (not served here): a handful of common materials.
package org.bukkit;

public enum Material {
    /**
     * Twelve values only, while Bukkit lists every block and item.
     */
    STONE, DIRT, COBBLESTONE, OAK_LOG, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, APPLE, BREAD, CHEST;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
