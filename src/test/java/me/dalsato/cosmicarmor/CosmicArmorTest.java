/*
 * Runs the plugin end to end on StandInServer, which loads it from plugin.yml into a fresh
 * temporary folder before each test. All console and player output goes to one in-memory stream.
 * Each test feeds script lines such as joins, commands, clicks, right-clicks and hits through run,
 * then checks the printed text. The tests cover enabling and disabling, giving pieces, listing,
 * reloading and refusal messages, and the phantom set's damage bonus as pieces are worn and
 * removed.
 */
package me.dalsato.cosmicarmor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CosmicArmorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Passed to the server and from it to every joined player, so a reset also drops the players'
     * earlier output.
     */
    private ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    /**
     * Public so that StandInServer's callEvent, which finds handlers with getMethods and invokes
     * them by reflection, can reach onArmor.
     */
    public static class EquipCounter implements Listener {

        private int count;

        @EventHandler
        public void onArmor(ArmorEquipEvent event) {
            count++;
        }
    }

    @Before
    public void start() throws Exception {
        // Building the server runs the plugin's onEnable, so each test starts with the data files
        // written and the enable messages already printed; autoflush keeps the stream current.
        server = new StandInServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
    }

    private String run(String... lines) throws Exception {
        // Clearing first means the returned text holds only what these lines printed.
        output.reset();
        for (String line : lines) {
            server.line(line);
        }
        return output.toString("UTF-8");
    }

    @Test
    public void enablesWithItsFilesAndDisables() throws Exception {
        // Enabling alone must have written both files under plugins/CosmicArmor, the folder named
        // after plugin.yml's name.
        assertTrue(new File(folder.getRoot(), "plugins/CosmicArmor/config.yml").exists());
        assertTrue(new File(folder.getRoot(), "plugins/CosmicArmor/phantom.yml").exists());
        // Read straight from the stream because nothing has reset it since the plugin was enabled.
        assertTrue(output.toString("UTF-8").contains("Plugin Version: 1.0"));
        server.stop();
        assertTrue(output.toString("UTF-8").contains("CosmicArmor has been disabled!"));
    }

    @Test
    public void givesTheConfiguredPieces() throws Exception {
        // Steve's storage is empty, so the helmet lands in slot 0 and the boots in slot 3; each
        // line is StandInPlayer's printout of the type, display name, lore list and enchantment
        // map.
        String shown = run("join Steve", "/cosmicarmor give Steve phantom full");
        assertTrue(shown.startsWith("Steve slot 0: DIAMOND_HELMET \u00a7cPhantom Helmet [\u00a7c\u00a7lPHANTOM ARMOR, "
                + "\u00a77Full set: +25% damage] {PROTECTION_ENVIRONMENTAL=4, DURABILITY=3}\n"));
        assertTrue(shown.contains("Steve slot 3: DIAMOND_BOOTS \u00a7cPhantom Boots"));
    }

    @Test
    public void listsReloadsAndRefuses() throws Exception {
        assertTrue(run("/cosmicarmor list").contains("\u00a7cPhantom\u00a7f:"));
        Path phantomFile = folder.getRoot().toPath().resolve("plugins/CosmicArmor/phantom.yml");
        String phantom = new String(Files.readAllBytes(phantomFile), "UTF-8");
        // Editing the file on disk before the reload shows that reload rereads phantom.yml and
        // does not reuse the data loaded at enable.
        Files.write(phantomFile, phantom.replace("Phantom Helmet", "Ghost Helmet").getBytes("UTF-8"));
        // Steve joins with cosmicarmor.admin because a player holds only the permissions listed on
        // join, while the console holds every permission.
        run("/cosmicarmor reload", "join Steve cosmicarmor.admin");
        assertTrue(run("Steve /cosmicarmor give Steve phantom helmet").contains("\u00a7cGhost Helmet"));
        assertTrue(run("/cosmicarmor give").contains("Correct Usage"));
        assertTrue(run("/cosmicarmor give Nobody").contains("not available"));
        // Alex joins with no permissions, so the list command must be refused.
        assertTrue(run("join Alex", "Alex /cosmicarmor list").contains("You can't not use this command!"));
    }

    @Test
    public void fullPhantomSetAddsAQuarterToDamage() throws Exception {
        String activated = "[Steve] \u00a7c\u00a7l(!) \u00a7cPhantom set bonus active: +25% damage!\n";
        // Slots 0 to 2 hold the helmet, chestplate and leggings, and clicking each one wears it;
        // the boots in slot 3 then complete the set.
        run("join Steve", "/cosmicarmor give Steve phantom full", "Steve click 0", "Steve click 1", "Steve click 2");
        assertEquals(activated, run("Steve click 3"));
        // With the bonus, 8 damage becomes 8 × 1.25 = 10.0.
        assertEquals("Steve dealt 10.0 damage\n", run("Steve hit 8"));
        // Slot 39 is the worn helmet; clicking it sends the helmet back to slot 0, the first empty
        // storage slot, which breaks the set.
        run("Steve click 39");
        EquipCounter counter = new EquipCounter();
        // Registered after the plugin's listeners, so it counts only equip events fired from this
        // point on.
        Bukkit.getPluginManager().registerEvents(counter, null);
        // A right-click on a CHEST fires no equip event and does not wear the helmet, so the
        // damage stays at 8.0.
        assertEquals("Steve dealt 8.0 damage\n", run("Steve rightclick 0 CHEST", "Steve hit 8"));
        assertEquals(0, counter.count);
        // A right-click in air wears the helmet again from slot 0, and the bonus comes back.
        assertEquals(activated + "Steve dealt 10.0 damage\n", run("Steve rightclick 0 AIR", "Steve hit 8"));

        run("Steve click 39");
        // The phantom helmet is back in slot 0, so this plain helmet with no meta goes to slot 1;
        // wearing it must not give the bonus.
        Bukkit.getServer().getPlayer("Steve").getInventory().addItem(new ItemStack(Material.DIAMOND_HELMET));
        assertEquals("Steve dealt 8.0 damage\n", run("Steve click 1", "Steve hit 8"));
    }
}
