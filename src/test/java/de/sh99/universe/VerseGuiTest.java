/*
 * Drives the verse view with console clicks: how each slot cycles or steps its setting, what
 * Submit builds and saves, how a managed loaded world is rebuilt, and how Cancel and drags behave.
 * Slots 0 to 8 hold type, environment, difficulty, the monster, animal and ambient limits, PvP,
 * storm and structures; 52 is Cancel and 53 Submit.
 */
package de.sh99.universe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sh99.universe.gui.VerseGui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.junit.jupiter.api.Test;

class VerseGuiTest extends StandInTest {

	/** Clicks the slot once for each kind of click and returns its name after each. */
	private List<String> clicks(int slot, String... kinds) {
		// The slot is read back after each click, so the list shows every step of the cycle.
		List<String> names = new ArrayList<>();
		for(String kind : kinds) {
			this.run("click " + slot + " " + kind);
			names.add(this.slot(slot));
		}
		return names;
	}

	@Test
	void clicksCycleTheSettingsAndTypeAndEnvironmentOnlyInTheAddView() {
		this.run("/verse add nova");
		// Left clicks cycle the type Normal, Flat, Large Biomes, Amplified and back to Normal.
		assertEquals(List.of("§aFlat", "§aLarge Biomes", "§7Amplified", "§aNormal"), this.clicks(0, "left", "left", "left", "left"));
		assertEquals(List.of("§cNether", "§eEnd", "§aNormal"), this.clicks(1, "left", "left", "left"));
		assertEquals(List.of("§cHard", "§7Peaceful", "§aEasy", "§eNormal"), this.clicks(2, "left", "left", "left", "left"));
		// From 70: left adds 1 (71), shift-left adds 6 (77), right takes 1 (76), shift-right takes
		// 6 (70).
		assertEquals(List.of("§f71", "§f77", "§f76", "§f70"), this.clicks(3, "left", "shift-left", "right", "shift-right"));
		// Ambients start at 15: shift-right gives 9, then 3, then 0 instead of -3, and a further
		// right click stays at 0, so the limit does not go below zero.
		assertEquals(List.of("§f9", "§f3", "§f0", "§f0"), this.clicks(5, "shift-right", "shift-right", "shift-right", "right"));
		assertEquals(List.of("§coff", "§aon"), this.clicks(6, "left", "left"));
		assertEquals(List.of("§aon"), this.clicks(7, "left"));
		assertEquals(List.of("§coff"), this.clicks(8, "left"));

		// In the manage view type and environment ignore clicks, while difficulty still cycles.
		this.run("/verse manage world");
		assertEquals(List.of("§aNormal"), this.clicks(0, "left"));
		assertEquals(List.of("§aNormal"), this.clicks(1, "left"));
		assertEquals(List.of("§cHard"), this.clicks(2, "left"));
	}

	@Test
	void submitCreatesTheWorldWithTheChosenSettings() {
		// Sets Flat, Nether, Hard, monster 71, animals 9, PvP off and storm on, leaves ambients at
		// 15 and structures on, then submits.
		this.run("/verse add nova", "click 0", "click 1", "click 2", "click 3", "click 4 right", "click 6", "click 7", "click 53");
		assertNull(this.player.getOpenInventory());
		World nova = Bukkit.getWorld("nova");
		assertEquals(WorldType.FLAT, nova.getWorldType());
		assertEquals(World.Environment.NETHER, nova.getEnvironment());
		assertEquals(Difficulty.HARD, nova.getDifficulty());
		assertEquals(71, nova.getMonsterSpawnLimit());
		assertEquals(9, nova.getAnimalSpawnLimit());
		assertEquals(15, nova.getAmbientSpawnLimit());
		assertFalse(nova.getPVP());
		assertTrue(nova.hasStorm());
		assertTrue(nova.canGenerateStructures());
		// The chosen settings are also saved to config.yml under the world's name.
		assertEquals("FLAT", this.config().getString("nova.type"));
		assertEquals(9, this.config().getInt("nova.animals"));
		this.run("/verse join nova");
		assertSame(nova, this.player.getLocation().getWorld());
	}

	@Test
	void submitRebuildsALoadedWorldAndBringsItsPlayersBack() {
		this.run("/verse add nova", "click 1", "click 53", "/verse join nova");
		UUID old = Bukkit.getWorld("nova").getUID();
		// Nether was chosen at add; in the manage view the click on slot 1 changes nothing, and
		// slot 2 makes the world Hard.
		this.run("/verse manage nova", "click 1", "click 2", "click 53");
		World nova = Bukkit.getWorld("nova");
		// A new UID shows Submit replaced the loaded world with a new one, and the player who
		// stood in nova ends up in the new world.
		assertNotEquals(old, nova.getUID());
		assertEquals(World.Environment.NETHER, nova.getEnvironment());
		assertEquals(Difficulty.HARD, nova.getDifficulty());
		assertEquals("HARD", this.config().getString("nova.diffculty"));
		assertSame(nova, this.player.getLocation().getWorld());
	}

	@Test
	void cancelClosesWithoutAChangeAndDragsAreCancelledOnlyInVerseViews() {
		// Cancel after a change creates no world and writes nothing to config.yml.
		this.run("/verse add nova", "click 2", "click 52");
		assertNull(this.player.getOpenInventory());
		assertNull(Bukkit.getWorld("nova"));
		assertFalse(this.config().contains("nova"));
		this.run("/verse manage world");
		assertTrue(this.run("drag 3").contains("drag over slot 3 cancelled"));
		// A chest with a null holder is not a verse view, so its click and drag go through.
		this.player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
		assertTrue(this.run("click 0").contains("left click on slot 0 done"));
		assertTrue(this.run("drag 0").contains("drag over slot 0 done"));
	}

	@Test
	void worldItemSaysStormOnForAWorldWithAStorm() {
		World world = Bukkit.getWorld("world");
		world.setStorm(true);
		// Lore entry 8 is the storm line, which reads on once the world has a storm.
		assertTrue(VerseGui.createWorldItem(world).getItemMeta().getLore().get(8).endsWith("Storm:§r §aon"));
	}
}
