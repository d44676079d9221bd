// Stands in for Bukkit's Server.
package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {

    default PluginManager getPluginManager() {
        return (listener, plugin) -> System.out.println("Listener registered: " + listener);
    }

    default boolean addRecipe(Recipe recipe) {
        System.out.println("Recipe added: " + recipe);
        return true;
    }

    /**
     * This always returns true and removes nothing, whereas Bukkit reports whether a recipe was
     * removed.
     */
    default boolean removeRecipe(NamespacedKey key) {
        System.out.println("Recipe removed: " + key);
        return true;
    }
}
