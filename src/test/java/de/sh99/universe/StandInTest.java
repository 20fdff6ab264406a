package de.sh99.universe;

import de.sh99.universe.gui.VerseGui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server on a new folder with the plug-in from the test class path, as the start command does with the jar,
 * and makes its player an operator.
 */
abstract class StandInTest {

	@TempDir
	File folder;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	StandInServer server;

	Player player;

	@BeforeEach
	void start() throws Exception {
		this.server = new StandInServer(this.folder, getClass().getClassLoader(), new PrintStream(this.out, true, StandardCharsets.UTF_8));
		this.player = this.server.getPlayer();
		this.player.setOp(true);
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) {
		this.out.reset();
		for(String line : lines) {
			this.server.console(line);
		}
		return this.out.toString(StandardCharsets.UTF_8);
	}

	/** The display name of a slot of the open view. */
	String slot(int slot) {
		return VerseGui.getValueFromGuiItem(this.player.getOpenInventory().getTopInventory().getItem(slot));
	}

	FileConfiguration config() {
		return FileConfiguration.loadConfiguration(new File(this.folder, "plugins/Universim/config.yml"));
	}
}
