// Stand-in for the Bukkit 1.8.8 API (org.bukkit.enchantments.Enchantment), which no registry serves: the one
// enchantment the plug-in names, with the item it may go on.
package org.bukkit.enchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Enchantment {

    /** Power: bows only. */
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", Material.BOW);

    private final String name;
    private final Material target;

    private Enchantment(String name, Material target) {
        this.name = name;
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public boolean canEnchantItem(ItemStack item) {
        return item.getType() == target;
    }
}
