package pl.mellarel.bedwarsaddoncompass;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The look of an item: type, amount, durability, name and lore, as read from a config section.
 */
public class ItemBuilder {

    private final Material type;
    private int amount = 1;
    private short durability;
    private String name;
    private List<String> lore = new ArrayList<>();

    public ItemBuilder(Material type) {
        this.type = type;
    }

    /**
     * Reads "type" (a Material name), "amount" (1 when absent), "durability", "name" and "lore".
     */
    public ItemBuilder(ConfigurationSection section) {
        this(Material.valueOf(section.getString("type").toUpperCase()));
        this.amount = section.getInt("amount", 1);
        this.durability = (short) section.getInt("durability", 0);
        this.name = section.getString("name");
        this.lore = section.getStringList("lore");
    }

    /**
     * Returns a new builder whose name and lore lines went through the function; this one stays as it was.
     */
    public ItemBuilder replace(Player player, BiFunction<Player, String, String> function) {
        ItemBuilder clone = new ItemBuilder(type);
        clone.amount = amount;
        clone.durability = durability;
        clone.name = name == null ? null : function.apply(player, name);
        for (String line : lore) {
            clone.lore.add(function.apply(player, line));
        }
        return clone;
    }

    public ItemBuilder setDurability(short durability) {
        this.durability = durability;
        return this;
    }

    public ItemStack build() {
        ItemStack itemStack = new ItemStack(type, amount, durability);
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta != null) {
            if (name != null) itemMeta.setDisplayName(name);
            if (!lore.isEmpty()) itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
        }
        return itemStack;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

}
