// Stand-in for the Bukkit 1.8.8 API (org.bukkit.enchantments.Enchantment), which no registry serves: the one
// enchantment the plug-in names, with the item it may go on.
package org.bukkit.enchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Enchantment {

    /** Power: bows only. */
    public static final Enchantment ARROW_DAMAGE = new Enchantment(Material.BOW);

    private final Material target;

    private Enchantment(Material target) {
        this.target = target;
    }

    public boolean canEnchantItem(ItemStack item) {
        return item.getType() == target;
    }
}
