// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Material), which no registry serves: the materials the plug-in and its
// config.yml name, and the bow that Power goes on, with their 1.8 numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), WOOL(35), BARRIER(166), BOW(261), ARROW(262), COMPASS(345), EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
