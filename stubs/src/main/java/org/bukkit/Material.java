// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Material), which no registry serves: the materials the plug-in, its
// config.yml and the stand-in server's console name, with their 1.8 numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WOOL(35), BARRIER(166), BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
    COMPASS(345), EMERALD(388);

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
