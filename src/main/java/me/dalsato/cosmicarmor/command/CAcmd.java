/*
 * Handles the /cosmicarmor admin command by branching on how many arguments were given. One
 * argument lists the armor or reloads the config files. Four arguments give phantom armor pieces
 * to a named online player. Shorter or partial forms print a usage line. Handled paths return true
 * so Bukkit prints no usage text of its own.
 */
package me.dalsato.cosmicarmor.command;

import me.dalsato.cosmicarmor.CosmicArmor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CAcmd implements CommandExecutor {
	
	private CosmicArmor plugin;
	public CAcmd(CosmicArmor plugin) {
		this.plugin = plugin;
	}
	public String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String alias, String[] args) {
        // Senders without cosmicarmor.admin skip everything below and get the denial message in
        // the else branch.
        if (s.hasPermission("cosmicarmor.admin")) {
		// If the permission is held but the command name differs, control reaches the final return
		// false, and Bukkit then shows the command's registered usage.
		if (cmd.getName().equalsIgnoreCase("cosmicarmor")) {
			if (args.length == 0) {
				s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCorrect Usage: /cosmicarmor <give|list|reload> <player> <type> <armortype>"));
				return true;
			}
			
			// A single word that is not give, list or reload gets no message; it falls through to
			// the return true at the end.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("give")) {
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCorrect Usage: /cosmicarmor <give|list|reload> <player> <type> <armortype>"));
					return true;
				}
				
				if (args[0].equalsIgnoreCase("list")) {
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------&r &b&lCosmic&d&lArmor &8&m--------------------"));
					s.sendMessage("");
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPhantom&f:"));
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f* &7This armor will give the person that"));
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f* &7have the full set &c&l&n+25% Damage&7."));
					s.sendMessage("");
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------&r &b&lCosmic&d&lArmor &8&m--------------------"));
					return true;
				}
				// The phantom settings are reloaded and their defaults saved through the plugin,
				// then the main config through Bukkit's reloadConfig and saveDefaultConfig.
				if (args[0].equalsIgnoreCase("reload")) {
					plugin.getPhantom();
					plugin.reloadPhantom();
					plugin.saveDefaultPhantom();
					plugin.getConfig();
					plugin.reloadConfig();
					plugin.saveDefaultConfig();
					s.sendMessage(color("&b&lCosmic&d&lArmor&f&l+ &7&l>> &f&lThe config files have been reloaded!"));
					return true;
				}
				
			}
			
			// The target is looked up only to pick a message: an offline or unknown name gets the
			// unavailable notice, otherwise the usage line, because type and piece are still
			// missing.
			if (args.length == 2) {
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if (target == null) {
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l(!) &cThe target that you have selected is not available!"));
					return true;
				}
				s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCorrect Usage: /cosmicarmor <give|list|reload> <player> <type> <armortype>"));
				return true;
				
			}
			// With three arguments only the phantom type gets a usage hint; any other type ends
			// silently at the final return true.
			if (args.length == 3) {
				if (args[2].equalsIgnoreCase("phantom")) {
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCorrect Usage: /cosmicarmor <give|list|reload> <player> <type> <armortype>"));
					return true;
				}
			}
			
			// The four-argument form is player, type, piece, e.g. "give Steve phantom boots". The
			// first word is not checked here. Each branch gives items only when the type is
			// phantom and the player is online. An unknown piece, other type or offline player
			// gives nothing and sends no message.
			if (args.length == 4) {

				if (args[3].equalsIgnoreCase("helmet")) {
					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomHelmet());
							return true;
						}
					}
				}
				if (args[3].equalsIgnoreCase("helmet")) {
					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomHelmet());
							return true;
						}
					}
				}
				if (args[3].equalsIgnoreCase("chestplate")) {
				
					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomChestplate());
							return true;
						}
					}
				}
				if (args[3].equalsIgnoreCase("leggings")) {
				
					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomLeggins());
							return true;
						}
					}
				}
				if (args[3].equalsIgnoreCase("boots")) {
					
					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomBoots());
							return true;
						}
					}
				}

				// The four pieces are added in helmet, chestplate, leggings, boots order, each
				// with its own addItem call.
				if (args[3].equalsIgnoreCase("full")) {

					if (args[2].equalsIgnoreCase("phantom")) {
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (target != null) {
							target.getInventory().addItem(plugin.phantomArmor.getPhantomHelmet());
							target.getInventory().addItem(plugin.phantomArmor.getPhantomChestplate());
							target.getInventory().addItem(plugin.phantomArmor.getPhantomLeggins());
							target.getInventory().addItem(plugin.phantomArmor.getPhantomBoots());
							return true;
						}
					}
				}
				
			}
			
			// Reached by every argument combination that no branch above handled.
			return true;
		}
        }
		else if (!s.hasPermission("cosmicarmor.admin")) {
			s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&l&c(!) &cYou can't not use this command!"));
			return true;
		}
		return false;
	}
}
