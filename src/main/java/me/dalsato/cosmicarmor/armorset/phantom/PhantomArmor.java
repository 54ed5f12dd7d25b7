/*
 * Builds the four Phantom armor items from phantom.yml, with each getter reading the same keys
 * under its own armor section. Those keys give the type as a Material name, the name and lore with
 * & color codes translated, and the enchants. The configuration is fetched through the plugin on
 * every call, so a reload is seen by the next item built, and each call returns a new ItemStack.
 */
package me.dalsato.cosmicarmor.armorset.phantom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalsato.cosmicarmor.CosmicArmor;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PhantomArmor {

    private CosmicArmor plugin;

    public PhantomArmor(CosmicArmor plugin) {
        this.plugin = plugin;
    }

    public ItemStack getPhantomHelmet() {
        List<String> list = plugin.getPhantom().getStringList("armor.helmet.lore");

        // The type must match a Material constant name exactly, since Material.getMaterial does no
        // case folding.
        ItemStack helmet = new ItemStack(Material.getMaterial(plugin.getPhantom().getString("armor.helmet.type")));
        ItemMeta helmetMeta = helmet.getItemMeta();
        helmetMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("armor.helmet.name")));

        ArrayList<String> lore = new ArrayList<>();
        for (String s: list)
            lore.add(ChatColor.translateAlternateColorCodes('&', s));

        // This lore must include the line that phantom-lore-detector names, or Phantom will not
        // count the piece toward the set bonus.
        helmetMeta.setLore(lore);
        // getItemMeta returns a copy, so the name and lore take effect only once the meta is set
        // back here.
        helmet.setItemMeta(helmetMeta);

        HashMap<Enchantment, Integer> enchantments = new HashMap<>();

        for (String en : plugin.getPhantom().getStringList("armor.helmet.enchants")) {
            // Each entry has the form NAME:level; for example, PROTECTION_ENVIRONMENTAL:5 gives
            // the key PROTECTION_ENVIRONMENTAL and level 5. An entry without a colon throws
            // ArrayIndexOutOfBoundsException, and a non-numeric level throws
            // NumberFormatException.
            String[] breakdown = en.split(":");
            String enchantment = breakdown[0];
            int lvl = Integer.parseInt(breakdown[1]);
            // The name is looked up among Bukkit's enchantment names; if the same name appears
            // twice, the map keeps the later level.
            enchantments.put(Enchantment.getByName(enchantment), lvl);
        }
        // The unsafe variant keeps levels above the vanilla maximum and enchantments not normally
        // allowed on this item; an empty enchants list leaves the item unenchanted.
        helmet.addUnsafeEnchantments(enchantments);
        return helmet;
    }

    /**
     * Same steps as the helmet, reading the armor.chestplate section.
     */
    public ItemStack getPhantomChestplate() {
        List<String> list = plugin.getPhantom().getStringList("armor.chestplate.lore");

        ItemStack chestplate = new ItemStack(Material.getMaterial(plugin.getPhantom().getString("armor.chestplate.type")));
        ItemMeta chestplateMeta = chestplate.getItemMeta();
        chestplateMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("armor.chestplate.name")));

        ArrayList<String> lore = new ArrayList<>();
        for (String s: list)
            lore.add(ChatColor.translateAlternateColorCodes('&', s));

        chestplateMeta.setLore(lore);
        chestplate.setItemMeta(chestplateMeta);

        HashMap<Enchantment, Integer> enchantments = new HashMap<>();

        for (String en : plugin.getPhantom().getStringList("armor.chestplate.enchants")) {
            String[] breakdown = en.split(":");
            String enchantment = breakdown[0];
            int lvl = Integer.parseInt(breakdown[1]);
            enchantments.put(Enchantment.getByName(enchantment), lvl);
        }
        chestplate.addUnsafeEnchantments(enchantments);
        return chestplate;
    }

    /**
     * Same steps, reading the armor.leggings section.
     */
    public ItemStack getPhantomLeggins() {
        List<String> list = plugin.getPhantom().getStringList("armor.leggings.lore");

        ItemStack leggins = new ItemStack(Material.getMaterial(plugin.getPhantom().getString("armor.leggings.type")));
        ItemMeta legginsMeta = leggins.getItemMeta();
        legginsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("armor.leggings.name")));

        ArrayList<String> lore = new ArrayList<>();
        for (String s: list)
            lore.add(ChatColor.translateAlternateColorCodes('&', s));

        legginsMeta.setLore(lore);
        leggins.setItemMeta(legginsMeta);

        HashMap<Enchantment, Integer> enchantments = new HashMap<>();

        for (String en : plugin.getPhantom().getStringList("armor.leggings.enchants")) {
            String[] breakdown = en.split(":");
            String enchantment = breakdown[0];
            int lvl = Integer.parseInt(breakdown[1]);
            enchantments.put(Enchantment.getByName(enchantment), lvl);
        }
        leggins.addUnsafeEnchantments(enchantments);
        return leggins;
    }

    /**
     * Same steps, reading the armor.boots section.
     */
    public ItemStack getPhantomBoots() {
        List<String> list = plugin.getPhantom().getStringList("armor.boots.lore");

        ItemStack boots = new ItemStack(Material.getMaterial(plugin.getPhantom().getString("armor.boots.type")));
        ItemMeta bootsMeta = boots.getItemMeta();
        bootsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("armor.boots.name")));

        ArrayList<String> lore = new ArrayList<>();
        for (String s: list)
            lore.add(ChatColor.translateAlternateColorCodes('&', s));

        bootsMeta.setLore(lore);
        boots.setItemMeta(bootsMeta);

        HashMap<Enchantment, Integer> enchantments = new HashMap<>();

        for (String en : plugin.getPhantom().getStringList("armor.boots.enchants")) {
            String[] breakdown = en.split(":");
            String enchantment = breakdown[0];
            int lvl = Integer.parseInt(breakdown[1]);
            enchantments.put(Enchantment.getByName(enchantment), lvl);
        }
        boots.addUnsafeEnchantments(enchantments);
        return boots;
    }
}
