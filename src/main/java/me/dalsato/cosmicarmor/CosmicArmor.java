/*
 * Plugin entry point: on enable it creates the shared API and armor-item helpers, registers
 * listeners and the command, copies the bundled config.yml and phantom.yml into the data folder
 * when they are absent, and loads phantom.yml into one YamlConfiguration that the armor classes
 * read through getPhantom. The phantomFile field must be set before that file is created or
 * loaded. reloadPhantom swaps in a new configuration object, so readers should call getPhantom
 * each time rather than keep a reference.
 */
package me.dalsato.cosmicarmor;

import java.io.File;
import java.io.IOException;

import me.dalsato.cosmicarmor.armorset.phantom.Phantom;
import me.dalsato.cosmicarmor.armorset.phantom.PhantomArmor;
import me.dalsato.cosmicarmor.command.CAcmd;
import me.dalsato.cosmicarmor.method.CosmicArmorAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class CosmicArmor extends JavaPlugin implements Listener {

    public CosmicArmorAPI cosmicArmorAPI;
    public PhantomArmor phantomArmor;

    /**
     * Null until onEnable; reloadPhantom and saveDefaultPhantom set it themselves if they are
     * called earlier.
     */
    private File phantomFile = null;
    private YamlConfiguration phantom = new YamlConfiguration();

    @Override
    public void onEnable() {
        cosmicArmorAPI = new CosmicArmorAPI(this);
        phantomArmor = new PhantomArmor(this);

        phantomFile = new File(getDataFolder(), "phantom.yml");

        registerEvents();
        registerCommand();
        // Must run before getConfig is read below, so that on first start the blocked list comes
        // from the bundled defaults.
        saveDefaultConfig();
        createPhantomFile();
        loadYamls();

        // The blocked string list from config.yml is read here, at enable time.
        getServer().getPluginManager().registerEvents(new ArmorListener(getConfig().getStringList("blocked")), this);

        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "===================================");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "CosmicArmor has been enabled!");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Plugin Author: QuietLantern");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Plugin Version: " + this.getDescription().getVersion());
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "===================================");
    }

    public void registerEvents() {
        PluginManager pm = Bukkit.getServer().getPluginManager();

        pm.registerEvents(new Phantom(this), this);
        pm.registerEvents(this, this);

    }

    public void registerCommand() {
        this.getCommand("cosmicarmor").setExecutor(new CAcmd(this));
    }

    private void createPhantomFile() {
        if (!phantomFile.exists()) {
            // The false flag keeps any existing copy; the exists check above only avoids the call
            // when the file is already present.
            saveResource("phantom.yml", false);
        }
    }

    private void loadYamls() {
        try {
            phantom.load(phantomFile);
        } catch (IOException | InvalidConfigurationException e) {
            // The error is only printed, so enabling continues.
            e.printStackTrace();
        }
    }

    /**
     * Returns the live object, so edits made through it are shared with every reader and reach
     * disk only through savePhantom.
     */
    public YamlConfiguration getPhantom() {
        return this.phantom;
    }

    public void savePhantom()
    {
        try
        {
            phantom.save(this.phantomFile);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public void reloadPhantom()
    {

        if (this.phantomFile == null) {
            this.phantomFile = new File(this.getDataFolder(), "phantom.yml");
            saveResource("phantom.yml", false);
        }

        // Replaces the field with a new object; anything holding the previous reference keeps the
        // old values, while Phantom and PhantomArmor call getPhantom on each use and see the new
        // one.
        phantom = YamlConfiguration.loadConfiguration(this.phantomFile);
    }

    /**
     * Only copies the default file if it is missing; it does not load it into the configuration.
     */
    public void saveDefaultPhantom() {
        if (phantomFile == null)
            phantomFile = new File(this.getDataFolder(), "phantom.yml");
        if (!phantomFile.exists())
            saveResource("phantom.yml", false);

    }

    @Override
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "===================================");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "CosmicArmor has been disabled!");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Plugin Author: QuietLantern");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Plugin Version: " + this.getDescription().getVersion());
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "===================================");
    }
}
