/*
 * Enables the plugin on a stub server whose data folder is a temporary directory, then overwrites
 * config.yml and checks that the ddis reload command re-reads it only when an operator sends it.
 */
package me.talbetra.DiamondDisassembler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiamondDisassemblerTest {

    /**
     * The record's components supply getName and isOp, which are the only abstract methods of the
     * stub sender, so a name and a flag make a full player.
     */
    record Sender(String getName, boolean isOp) implements Player {}

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reloadRereadsConfigForOperatorsOnly() throws Exception {
        DiamondDisassembler plugin = new DiamondDisassembler();
        plugin.init(new Server() {}, folder.getRoot());
        plugin.onEnable();
        // This is written after onEnable, so the new value 5 can only appear once something
        // re-reads the file.
        Files.writeString(folder.getRoot().toPath().resolve("config.yml"), "diamond_sword: {diamonds: 5}");
        Command ddis = new Command("ddis");
        String[] reload = {"reload"};
        Sender console = new Sender("CONSOLE", true);

        // A non-operator's reload still returns true, but the config stays as it was: the next
        // smelt gives 2, not 5.
        assertTrue(plugin.onCommand(new Sender("steve", false), ddis, "ddis", reload));
        assertEquals(2, Example.smelt(plugin, Material.DIAMOND_SWORD).getAmount());
        assertFalse(plugin.onCommand(console, ddis, "ddis", new String[0]));
        assertTrue(plugin.onCommand(console, ddis, "ddis", reload));
        assertEquals(5, Example.smelt(plugin, Material.DIAMOND_SWORD).getAmount());
    }
}
