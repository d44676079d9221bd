/*
 * Lets furnaces turn diamond tools and armour back into diamonds. On enable it writes the default
 * config if none exists and reads each item's diamond count, experience and cooking time into
 * gearConfigs. It then registers itself as a listener and adds one furnace recipe per item. The
 * smelt handler then sets each output's diamond count from gearConfigs. The "ddis reload" command
 * rereads the config and replaces the recipes, so gearConfigs is the state shared by loading,
 * recipes, handlers and reload.
 */
package me.talbetra.DiamondDisassembler;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DiamondDisassembler extends JavaPlugin implements Listener {

    /**
     * Set near the end of onEnable and read by onCommand, so anything that logs earlier in
     * onEnable would find it null.
     */
    private static Logger logger;

    /**
     * Immutable settings for one gear material; a reload replaces instances rather than changing
     * them.
     */
    private static class GearSmeltConfig {
        private final int diamonds;
        private final float experience;
        private final int cookingTime;

        public GearSmeltConfig(int diamonds, float experience, int cookingTime) {
            this.diamonds = diamonds;
            this.experience = experience;
            this.cookingTime = cookingTime;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public float getExperience() {
            return experience;
        }

        public int getCookingTime() {
            return cookingTime;
        }
    }

    /**
     * Always holds the nine materials put by loadConfigValues; a reload only replaces their
     * values. Iteration follows HashMap order, not load order.
     */
    private final Map<Material, GearSmeltConfig> gearConfigs = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadConfigValues();
        getServer().getPluginManager().registerEvents(this, this);
        addCustomSmeltingRecipes();
        logger = getLogger();
        logger.info("[DiamondDisassembler] Plugin has been enabled!");
    }

    private void loadConfigValues() {
        FileConfiguration config = getConfig();

        loadGearConfig(config, Material.DIAMOND_SWORD, "diamond_sword");
        loadGearConfig(config, Material.DIAMOND_PICKAXE, "diamond_pickaxe");
        loadGearConfig(config, Material.DIAMOND_AXE, "diamond_axe");
        loadGearConfig(config, Material.DIAMOND_SHOVEL, "diamond_shovel");
        loadGearConfig(config, Material.DIAMOND_HOE, "diamond_hoe");
        loadGearConfig(config, Material.DIAMOND_HELMET, "diamond_helmet");
        loadGearConfig(config, Material.DIAMOND_CHESTPLATE, "diamond_chestplate");
        loadGearConfig(config, Material.DIAMOND_LEGGINGS, "diamond_leggings");
        loadGearConfig(config, Material.DIAMOND_BOOTS, "diamond_boots");
    }

    /**
     * Each setting falls back on its own, so a missing diamond_sword section gives 2 diamonds, 0.1
     * experience and 200 cooking ticks.
     */
    private void loadGearConfig(FileConfiguration config, Material material, String path) {
        int diamonds = config.getInt(path + ".diamonds", 2);
        float experience = (float) config.getDouble(path + ".experience", 0.1);
        int cookingTime = config.getInt(path + ".cooking_time", 200);

        gearConfigs.put(material, new GearSmeltConfig(diamonds, experience, cookingTime));
    }

    /**
     * Keys come from the material name, so DIAMOND_SWORD becomes diamond_sword_to_diamond;
     * clearCustomSmeltingRecipes rebuilds the same string, and the two must stay in step.
     */
    private void addCustomSmeltingRecipes() {
        for (Map.Entry<Material, GearSmeltConfig> entry : gearConfigs.entrySet()) {
            Material material = entry.getKey();
            GearSmeltConfig config = entry.getValue();

            ItemStack result = new ItemStack(Material.DIAMOND, config.getDiamonds());
            FurnaceRecipe recipe = new FurnaceRecipe(
                    new NamespacedKey(this, material.name().toLowerCase() + "_to_diamond"),
                    result, material, config.getExperience(), config.getCookingTime()
            );
            getServer().addRecipe(recipe);
        }
    }

    /**
     * Only removes keys for materials now in gearConfigs, which match those registered because the
     * key set never changes.
     */
    private void clearCustomSmeltingRecipes() {
        for (Material material : gearConfigs.keySet()) {
            NamespacedKey key = new NamespacedKey(this, material.name().toLowerCase() + "_to_diamond");
            getServer().removeRecipe(key);
        }
    }

    @EventHandler
    public void onFurnaceSmelt(FurnaceSmeltEvent event) {
        ItemStack smeltedItem = event.getSource();
        if (gearConfigs.containsKey(smeltedItem.getType())) {
            GearSmeltConfig config = gearConfigs.get(smeltedItem.getType());
            // Sets the output from the current map, so the count follows gearConfigs even if a
            // registered recipe says otherwise.
            event.setResult(new ItemStack(Material.DIAMOND, config.getDiamonds()));
        }
    }

    /**
     * Runs when a player takes output from a furnace and only acts when that output is diamonds.
     */
    @EventHandler
    public void onFurnaceExtract(FurnaceExtractEvent event) {
        if (event.getItemType() == Material.DIAMOND) {
            Player player = event.getPlayer();
            GearSmeltConfig config = gearConfigs.get(event.getItemType());
            if (config != null) {
                player.giveExp((int) (config.getExperience()));
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matches "ddis reload" in any case; any other input returns false, which makes Bukkit
        // show the command's usage.
        if (command.getName().equalsIgnoreCase("ddis") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            // The console and other non-player senders can always reload; players must be op.
            if (sender instanceof Player && !sender.isOp()) {
                sender.sendMessage(ChatColor.RED + "You don't have permission to reload the configuration.");
                return true;
            }
            // Order matters: the file is reread before the map is refilled, and old recipes are
            // removed before new ones are added from the refreshed map.
            reloadConfig();
            loadConfigValues();
            clearCustomSmeltingRecipes();
            addCustomSmeltingRecipes();
            sender.sendMessage(ChatColor.GREEN + "[DiamondDisassembler] Configuration reloaded!");
            logger.info("Configuration reloaded by " + sender.getName());
            return true;
        }
        return false;
    }
}
