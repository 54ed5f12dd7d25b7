// Bukkit stand-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    Player getPlayer(String name);

    BukkitScheduler getScheduler();
}
