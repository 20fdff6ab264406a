/*
 * Drives the /verse command through console lines, as an operator or as a player with single
 * permissions: join, add, manage, load and unload, their tab completion, their permission checks
 * and each error answer. Most tests first make the world nova through addNova, so they start from
 * a world that is in config.yml and loaded on the server.
 */
package de.sh99.universe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.junit.jupiter.api.Test;

class VerseCommandTest extends StandInTest {

	/** Makes the world nova through the add view's Submit, with Hard difficulty. */
	private void addNova() {
		// Slot 2 is the difficulty, and one left click turns Normal into Hard; slot 53 is Submit.
		this.run("/verse add nova", "click 2", "click 53");
	}

	@Test
	void joinTeleportsToTheWorldAndBack() {
		this.addNova();
		// Goes to nova and back to the default world, checked through the world of the player's
		// location.
		this.run("/verse join nova");
		assertEquals("nova", this.player.getLocation().getWorld().getName());
		this.run("/verse join world");
		assertEquals("world", this.player.getLocation().getWorld().getName());
	}

	@Test
	void addOpensTheAddViewOfANewWorld() {
		this.run("/verse add nova");
		assertEquals("§7World Manager (§cAdd§7) #nova", this.player.getOpenInventory().getTitle());
		// A new world shows the Verse defaults: slot 0 type Normal, slot 2 difficulty Normal, slot
		// 3 monster limit 70, slot 8 structures on.
		assertEquals("§aNormal", this.slot(0));
		assertEquals("§eNormal", this.slot(2));
		assertEquals("§f70", this.slot(3));
		assertEquals("§aon", this.slot(8));
		assertEquals("§cCancel", this.slot(52));
	}

	@Test
	void manageShowsAnUnloadedWorldFromConfigYml() {
		this.addNova();
		// After unloading, nova is kept only in config.yml, yet manage still opens it with the
		// saved Hard difficulty.
		this.run("/verse unload nova", "/verse manage nova");
		assertEquals("§7World Manager (§cManage§7) #nova", this.player.getOpenInventory().getTitle());
		assertEquals("§cHard", this.slot(2));
	}

	@Test
	void unloadAndLoadAgainWithTheSavedSettings() {
		this.addNova();
		assertTrue(this.run("/verse unload nova").contains("World has been unloaded."));
		assertNull(Bukkit.getWorld("nova"));
		assertTrue(this.run("/verse load nova").contains("World has been loaded successfully."));
		// Hard comes back after loading, so the settings were read from config.yml and not from
		// the world object that was dropped.
		assertEquals(Difficulty.HARD, Bukkit.getWorld("nova").getDifficulty());
		this.run("/verse unload nova");
		assertNull(Bukkit.getWorld("nova"));
	}

	@Test
	void tabCompletesTheAllowedActionsAndTheWorldNames() {
		// Without op the player gets only the actions their permissions allow; join needs none.
		this.run("deop");
		assertEquals("[tab] [join]", this.run("tab /verse ").trim());
		this.player.addPermission(Universim.PERMISSION_VERSE_LOAD);
		assertEquals("[tab] [join, load]", this.run("tab /verse ").trim());
		this.run("op");
		assertEquals("[tab] [join, add, manage, load, unload]", this.run("tab /verse ").trim());
		this.addNova();
		// The world names follow join; world is expected twice in the list, then nova.
		assertEquals("[tab] [world, world, nova]", this.run("tab /verse join ").trim());
	}

	@Test
	void addManageLoadAndUnloadNeedAnOperatorOrTheirPermission() {
		this.run("deop");
		for(String action : new String[] {"add nova", "manage world", "load world", "unload world"}) {
			assertTrue(this.run("/verse " + action).contains("You do not have permission to do this."), action);
		}
		// No view is opened when permission is refused.
		assertNull(this.player.getOpenInventory());
		this.player.addPermission(Universim.PERMISSION_VERSE_ADD);
		this.run("/verse add nova");
		assertEquals("§7World Manager (§cAdd§7) #nova", this.player.getOpenInventory().getTitle());
	}

	@Test
	void errorAnswers() {
		assertTrue(this.run("/verse join").contains("You need to specify a name"));
		assertTrue(this.run("/verse manage mars").contains("A world with this name does not exist."));
		assertTrue(this.run("/verse add world").contains("A world with this name does already exist."));
		assertTrue(this.run("/verse load world").contains("This world is already loaded."));
		// The default world stays loaded, so unload fails and the next load still reports it as
		// loaded.
		assertTrue(this.run("/verse unload world").contains("This world could not be unloaded."));
		assertTrue(this.run("/verse load world").contains("This world is already loaded."));
		this.addNova();
		this.run("/verse unload nova");
		// Once nova is unloaded, a second unload and a join both find it no longer loaded.
		assertTrue(this.run("/verse unload nova").contains("This world is not provided."));
		assertTrue(this.run("/verse join nova").contains("Seems this world is currently not available."));
	}
}
