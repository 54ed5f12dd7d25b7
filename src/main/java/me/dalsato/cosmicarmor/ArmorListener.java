/*
 * Turns inventory clicks and right-clicks into ArmorEquipEvent calls sent through the plugin
 * manager. A click on an armor slot fires every time and passes whatever sat in that slot. A
 * shift-click on any other slot, or a right-click in air or on a block whose material name is not
 * in the blocked list, fires with a null old piece. It fires only when the item involved is armor
 * whose matching worn slot is empty. fitsEmptySlot makes that check from the end of the item's
 * material name, and callEquip does the firing for all three cases.
 */
package me.dalsato.cosmicarmor;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ArmorListener implements Listener {

    /**
     * Compared with the clicked block's Material enum name, so entries must spell those names
     * exactly, such as CHEST.
     */
    private List<String> blocked;

    public ArmorListener(List<String> blocked) {
        this.blocked = blocked;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == SlotType.ARMOR) {
            callEquip(player, event.getCurrentItem());
        } else if (event.isShiftClick() && fitsEmptySlot(player, event.getCurrentItem())) {
            callEquip(player, null);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        // A block named in the list ends the handler before the armor check, so holding armor
        // there fires nothing; a right-click in air has no clicked block and skips this test.
        if (event.getClickedBlock() != null && blocked.contains(event.getClickedBlock().getType().name())) {
            return;
        }
        if (fitsEmptySlot(event.getPlayer(), event.getItem())) {
            callEquip(event.getPlayer(), null);
        }
    }

    private boolean fitsEmptySlot(Player player, ItemStack item) {
        if (item == null) {
            return false;
        }
        // Kept in the order getArmorContents uses, boots first and helmet last, so index i here
        // matches worn[i].
        String[] endings = {"_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET"};
        ItemStack[] worn = player.getEquipment().getArmorContents();
        for (int i = 0; i < endings.length; i++) {
            if (item.getType().name().endsWith(endings[i])) {
                // The first matching ending decides: DIAMOND_LEGGINGS matches index 1 and fits
                // only if worn[1], the leggings slot, is null.
                return worn[i] == null;
            }
        }
        // Any material without one of the four endings, such as STONE or CHEST, never fits.
        return false;
    }

    private void callEquip(Player player, ItemStack oldArmorPiece) {
        Bukkit.getPluginManager().callEvent(new ArmorEquipEvent(player, oldArmorPiece));
    }
}
