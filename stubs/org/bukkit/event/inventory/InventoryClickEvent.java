// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled and has no view, slot number or click type, unlike Bukkit's event.
 */
public class InventoryClickEvent extends Event {

    private HumanEntity whoClicked;
    private InventoryType.SlotType slotType;
    private ItemStack currentItem;
    private boolean shiftClick;

    public InventoryClickEvent(HumanEntity whoClicked, InventoryType.SlotType slotType, ItemStack currentItem, boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.slotType = slotType;
        this.currentItem = currentItem;
        this.shiftClick = shiftClick;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }
}
