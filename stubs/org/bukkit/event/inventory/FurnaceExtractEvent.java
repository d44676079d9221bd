// Stands in for Bukkit's FurnaceExtractEvent.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public record FurnaceExtractEvent(Player getPlayer, Material getItemType) {
}
