/*
 * Checks that enabling the plug-in writes universe.yml, translation.yml and a config.yml entry for
 * the default world, and that a restart creates each world listed in config.yml with its stored
 * settings.
 */
package de.sh99.universe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class UniversimTest extends StandInTest {

	@Test
	void enableWritesTheConfigurationsAndARestartCreatesTheWorldsOfConfigYml() throws Exception {
		this.run("/verse manage world");
		assertEquals("§7World Manager (§cManage§7) #world", this.player.getOpenInventory().getTitle());
		assertEquals("§eNormal", this.slot(2));
		assertEquals("§aSubmit", this.slot(53));
		File data = new File(this.folder, "plugins/Universim");
		assertTrue(new File(data, "universe.yml").isFile());
		assertTrue(new File(data, "translation.yml").isFile());
		FileConfiguration config = this.config();
		assertEquals("world", config.getString("world.name"));
		assertEquals("NORMAL", config.getString("world.diffculty"));
		assertEquals(70, config.getInt("world.monster"));
		// The server is stopped before config.yml is edited; start() then builds a fresh server on
		// the same temporary folder, so the plug-in reads the edited file when it enables.
		this.server.stop();

		// Keys left out here (pvp, animals, ambients, structures) are not checked below.
		config.set("nova.name", "nova");
		config.set("nova.type", "FLAT");
		config.set("nova.environment", "NETHER");
		config.set("nova.diffculty", "HARD");
		config.set("nova.monster", 3);
		config.set("nova.storm", true);
		config.save(new File(data, "config.yml"));
		this.start();
		World nova = Bukkit.getWorld("nova");
		assertEquals(World.Environment.NETHER, nova.getEnvironment());
		assertEquals(Difficulty.HARD, nova.getDifficulty());
		assertEquals(3, nova.getMonsterSpawnLimit());
		assertTrue(nova.hasStorm());
	}
}
