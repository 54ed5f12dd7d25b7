// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private ItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta itself, while Bukkit returns a copy; with no meta set, each call
        // builds a new empty one.
        return meta == null ? new Meta() : meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments.putAll(enchantments);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // Returns the live map, while Bukkit returns a read-only copy.
        return enchantments;
    }

    private static class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;

        public void setDisplayName(String name) {
            displayName = name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        public boolean hasLore() {
            return lore != null && !lore.isEmpty();
        }

        public List<String> getLore() {
            return lore;
        }
    }
}
