// Plays the Minecraft server's part: enables the plugin and smelts the items named in the args.
package me.talbetra.DiamondDisassembler;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.ItemStack;

public class Example {

    /**
     * Runs one item through the plugin's smelt handler and returns whatever result the handler
     * set, or null if it set none.
     */
    static ItemStack smelt(DiamondDisassembler plugin, Material material) {
        FurnaceSmeltEvent event = new FurnaceSmeltEvent(new ItemStack(material, 1));
        plugin.onFurnaceSmelt(event);
        return event.getResult();
    }

    public static void main(String[] args) {
        DiamondDisassembler plugin = new DiamondDisassembler();
        // The config.yml file is resolved under plugins/DiamondDisassembler, relative to the
        // working directory.
        plugin.init(new Server() {}, new File("plugins/DiamondDisassembler"));
        plugin.onEnable();
        for (String name : args) {
            // Material.valueOf throws IllegalArgumentException for any name that is not an exact
            // constant, which stops the loop.
            System.out.println(name + ": " + smelt(plugin, Material.valueOf(name)));
        }
    }
}
