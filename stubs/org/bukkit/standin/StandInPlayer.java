// Bukkit stand-in: an online player, also its inventory and its equipment.
package org.bukkit.standin;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player, PlayerInventory, EntityEquipment {

    private String name;
    private List<String> permissions;
    private PrintStream out;
    private ItemStack[] slots = new ItemStack[40];

    StandInPlayer(String name, List<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String name) {
        // Only the names listed on join count; there is no operator status and no permission
        // defaults as in Bukkit.
        return permissions.contains(name);
    }

    public PlayerInventory getInventory() {
        return this;
    }

    public EntityEquipment getEquipment() {
        return this;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            // Each item takes its own empty slot among the first 36 and is never stacked; when all
            // 36 are full, indexOf gives -1 and the store throws, while Bukkit returns the items
            // that did not fit.
            int slot = Arrays.asList(slots).subList(0, 36).indexOf(null);
            slots[slot] = item;
            ItemMeta meta = item.getItemMeta();
            // Also prints each added item, which Bukkit does not do.
            out.println(name + " slot " + slot + ": " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore() + " " + item.getEnchantments());
        }
        return new HashMap<>();
    }

    public ItemStack getHelmet() {
        return slots[39];
    }

    public ItemStack getChestplate() {
        return slots[38];
    }

    public ItemStack getLeggings() {
        return slots[37];
    }

    public ItemStack getBoots() {
        return slots[36];
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(slots, 36, 40);
    }

    void click(int slot) {
        ItemStack item = slots[slot];
        boolean armor = slot >= 36;
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(this, armor ? SlotType.ARMOR : SlotType.CONTAINER, item, !armor));
        if (!armor) {
            wear(slot);
        } else if (item != null) {
            slots[slot] = null;
            addItem(item);
        }
    }

    void rightClick(int slot, Material block) {
        Block clicked = block == null ? null : () -> block;
        Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, action, slots[slot], clicked));
        if (block != Material.CHEST) {
            wear(slot);
        }
    }

    void hit(double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(this, damage);
        Bukkit.getPluginManager().callEvent(event);
        out.println(name + " dealt " + event.getDamage() + " damage");
    }

    private void wear(int slot) {
        String[] endings = {"_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET"};
        for (int i = 0; i < endings.length; i++) {
            if (slots[slot] != null && slots[slot].getType().name().endsWith(endings[i]) && slots[36 + i] == null) {
                slots[36 + i] = slots[slot];
                slots[slot] = null;
            }
        }
    }
}
