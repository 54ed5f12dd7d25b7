// Bukkit stand-in.
package org.bukkit.plugin;

public final class PluginDescriptionFile {

    private String name;
    private String version;

    public PluginDescriptionFile(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
