/*
 * Carries a cancellable notice that a player's worn armor may be changing, with the player and the
 * armor piece coming off, which is null when nothing is taken off; every instance returns the one
 * static handler list.
 */
package me.dalsato.cosmicarmor;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class ArmorEquipEvent extends Event implements Cancellable {

    private static HandlerList handlers = new HandlerList();

    private Player player;
    /**
     * Null when ArmorListener fires for a piece going into an empty worn slot, and also when an
     * empty armor slot is clicked, since the clicked slot's content is passed as is.
     */
    private ItemStack oldArmorPiece;
    private boolean cancelled;

    public ArmorEquipEvent(Player player, ItemStack oldArmorPiece) {
        this.player = player;
        this.oldArmorPiece = oldArmorPiece;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getOldArmorPiece() {
        return oldArmorPiece;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
