// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;

public interface Player extends HumanEntity, CommandSender {

    EntityEquipment getEquipment();
}
