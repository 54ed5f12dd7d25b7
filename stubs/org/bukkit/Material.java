// Bukkit stand-in.
package org.bukkit;

public enum Material {
    /**
     * Only six materials exist here, far fewer than in Bukkit.
     */
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, CHEST, STONE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
