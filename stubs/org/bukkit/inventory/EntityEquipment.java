// Bukkit stand-in.
package org.bukkit.inventory;

public interface EntityEquipment {

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    ItemStack[] getArmorContents();
}
