// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.ItemStack), which no registry serves.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type, amount, damage, null);
    }

    /** The data byte of 1.8's MaterialData is not kept: the durability carries it, as for wool. */
    public ItemStack(Material type, int amount, short damage, Byte data) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(int type) {
        this(Material.getMaterial(type));
    }

    public ItemStack(int type, int amount) {
        this(Material.getMaterial(type), amount);
    }

    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(int type, int amount, short damage, Byte data) {
        this(Material.getMaterial(type), amount, damage, data);
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        this.meta = stack.meta == null ? null : stack.meta.clone();
        this.enchantments.putAll(stack.enchantments);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy of the meta, or a new one from the item factory; null for AIR. */
    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    /**
     * Always returns true and stores any meta, while Bukkit returns false when the item factory
     * finds the meta not applicable to this material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Refuses an enchantment that this item can't take, as Bukkit does. */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (!enchantment.canEnchantItem(this)) {
            throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        }
        addUnsafeEnchantment(enchantment, level);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemStack)) return false;
        ItemStack stack = (ItemStack) obj;
        return type == stack.type && amount == stack.amount && durability == stack.durability
                && Objects.equals(meta, stack.meta) && enchantments.equals(stack.enchantments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta, enchantments);
    }

    /** What a player sees of the item: material:data xamount, name, lore, enchanted. */
    @Override
    public String toString() {
        // Bukkit's toString gives another form, ItemStack{TYPE x amount, meta}, so this text only
        // matches this stub.
        String text = type + ":" + durability + " x" + amount;
        if (meta != null && meta.getDisplayName() != null) text += " '" + meta.getDisplayName() + "'";
        if (meta != null && meta.getLore() != null) text += " " + meta.getLore();
        return enchantments.isEmpty() ? text : text + " (enchanted)";
    }
}
