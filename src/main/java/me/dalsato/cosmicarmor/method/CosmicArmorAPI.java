/*
 * Helpers for other plugin code: a check that all four armor slots hold an item, a percentage
 * chance roll, and '&' color-code translation.
 */
package me.dalsato.cosmicarmor.method;

import me.dalsato.cosmicarmor.CosmicArmor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CosmicArmorAPI {
	
	private CosmicArmor plugin;
	public CosmicArmorAPI(CosmicArmor plugin) {
		this.plugin = plugin;
	}
	
	public Boolean hasFullArmor(Player player) {
		if (player.getEquipment().getHelmet() == null) {
			return false;
		}
		else if (player.getEquipment().getChestplate() == null) {
			return false;
		}
		else if (player.getEquipment().getLeggings() == null) {
			return false;
		}
		else if (player.getEquipment().getBoots() == null) {
			return false;
		}
		else {
			return true;
		}
	}
	
	public boolean Chance(int chance) {
		// The cast truncates to 0–99, so Chance(25) succeeds for 0–24, which is 25 of 100 values.
		// Values of 0 or below never succeed, and 100 or above always do.
		int number = (int) (Math.random() * 100);
		if (number < chance) {
			return true;
		}
		return false;
	}
	
	public String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
