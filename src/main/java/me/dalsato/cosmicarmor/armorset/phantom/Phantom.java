/*
 * Gives players who wear a full Phantom set 25% more damage when they hit an entity. Each equip
 * event schedules a check of the player's armor one tick later. If every piece carries the
 * configured detector lore line, the player's name joins the in-memory list; otherwise the name is
 * removed. The damage handler then scales hits by players on that list. The list lives only in
 * this listener instance and is not saved.
 */
package me.dalsato.cosmicarmor.armorset.phantom;

import java.util.ArrayList;

import me.dalsato.cosmicarmor.ArmorEquipEvent;
import me.dalsato.cosmicarmor.CosmicArmor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Phantom implements Listener {

    private CosmicArmor plugin;

    public Phantom(CosmicArmor plugin) {
        this.plugin = plugin;
    }


    /**
     * Names of players whose set bonus is active; the contains guards keep each name in the list
     * at most once.
     */
    ArrayList<String> phantom = new ArrayList<>();

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();

            if (phantom.contains(player.getName())) {
                // For example, an 8.0 hit becomes 10.0.
                event.setDamage(1.25 * event.getDamage());
            }
        }

    }

    @EventHandler
    public void onArmor(ArmorEquipEvent e) {


        // This is read on each event, so toggling phantom-enabled affects later equips, while
        // names already listed keep their bonus because onDamage does not check the flag.
        if(plugin.getPhantom().getBoolean("phantom-enabled")) {
            if (!e.isCancelled()) {
                // Checked one tick later so the equipment change has been applied
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        if (plugin.cosmicArmorAPI.hasFullArmor(e.getPlayer())) {
                            boolean hasRightLore = true;

                            // A piece passes only if its lore contains the detector line after &
                            // color codes are translated, so the config text must use the same
                            // codes as the item lore.
                            for (ItemStack armor : e.getPlayer().getEquipment().getArmorContents()) {
                                if ((armor.hasItemMeta()) && (armor.getItemMeta().hasLore()) && (armor.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("phantom-lore-detector")))))
                                    continue;
                                hasRightLore = false;
                                break;
                            }

                            if (hasRightLore) {
                                if (!phantom.contains(e.getPlayer().getName())) {
                                    phantom.add(e.getPlayer().getName());
                                    // Sent only when the player first joins the list, not on every
                                    // re-equip.
                                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("phantom-activated-msg")));
                                }
                            } else {
                                if (phantom.contains(e.getPlayer().getName())) {
                                    phantom.remove(e.getPlayer().getName());
                                }
                            }
                        } else if (e.getOldArmorPiece() != null) {
                            // Reached when the set is no longer full; the name is dropped only if
                            // the piece taken off carried the detector line.
                            if ((e.getOldArmorPiece().hasItemMeta()) && (e.getOldArmorPiece().getItemMeta().hasLore()) && (e.getOldArmorPiece().getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', plugin.getPhantom().getString("phantom-lore-detector"))))) {
                                if (phantom.contains(e.getPlayer().getName())) {
                                    phantom.remove(e.getPlayer().getName());
                                }
                            }
                        }
                    }
                }.runTaskLater(Bukkit.getPluginManager().getPlugin("CosmicArmor"), 1L);
            }
        }
    }
}
