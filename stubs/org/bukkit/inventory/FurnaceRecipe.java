// Stands in for Bukkit's FurnaceRecipe.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record FurnaceRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime)
        implements Recipe {
}
