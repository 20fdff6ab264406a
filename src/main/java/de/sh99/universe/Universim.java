/*
 * Loads the plugin's worlds at startup and keeps them in an in-memory list of Verse objects that
 * the command and GUI classes read and change. During enable it writes the default world's
 * settings under its name in the main config, then builds a Verse for every other top-level config
 * key and calls create() on it. The main config, keyed by world name, is the shared store:
 * VerseCommand reads the same keys to load, manage and list worlds. onUnversionedEnable must run
 * before the getters return anything but null.
 */
package de.sh99.universe;

import de.sh99.universe.command.VerseCommand;
import de.sh99.universe.configuration.TranslationConfiguration;
import de.sh99.universe.configuration.UniverseConfiguration;
import de.sh99.universe.configuration.resource.TranslationConfigurationResource;
import de.sh99.universe.configuration.resource.UniverseConfigurationResource;
import de.sh99.universe.entity.Verse;
import de.sh99.universe.listener.VerseGuiListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

import sh99.persistence.PersistenceJavaPlugin;
import sh99.persistence.PersistencePlugin;
import sh99.persistence.VersionedPlugin;

public class Universim extends PersistenceJavaPlugin implements PersistencePlugin, VersionedPlugin {

	/**
	 * Each permission is checked by VerseCommand together with operator status, in both command
	 * handling and tab completion.
	 */
	public static final String PERMISSION_VERSE_ADD = "universim.verse.add";
	public static final String PERMISSION_VERSE_LOAD = "universim.verse.load";
	public static final String PERMISSION_VERSE_UNLOAD = "universim.verse.unload";
	public static final String PERMISSION_VERSE_MANAGE = "universim.verse.manage";
	
	/**
	 * Loaded worlds, at most one per name when added through addVerse; null until
	 * onUnversionedEnable runs.
	 */
	private List<Verse> verses;
	
	private UniverseConfiguration universeConfig;
	
	private TranslationConfiguration transConfig;

	@Override
	public boolean needSql() {
		return false;
	}

	@Override
	public void configDeclarations() {
		// Registered here so onUnversionedEnable can fetch each one back by its class.
		this.addConfig(new UniverseConfiguration(new UniverseConfigurationResource(), this));
		this.addConfig(new TranslationConfiguration(new TranslationConfigurationResource(), this));
	}

	@Override
	public Universim definePlugin() {
		return this;
	}
	
	@Override
	public void versionDeclarations() {
		this.addSupportedVersion("1.15");
		this.addSupportedVersion("1.14");
		this.addSupportedVersion("1.13");
		this.addSupportedVersion("1.12");
		this.addSupportedVersion("1.11");
		this.addSupportedVersion("1.10");
		this.addSupportedVersion("1.9");
	}

	@Override
	public void onUnversionedEnable() {
		this.saveConfig();
		
		FileConfiguration config = this.getConfig();
		
		// Both casts rely on configDeclarations having registered exactly these classes.
		this.universeConfig = (UniverseConfiguration)this.getConfig(UniverseConfiguration.class);
		this.transConfig = (TranslationConfiguration)this.getConfig(TranslationConfiguration.class);
		this.verses = new ArrayList<Verse>();
		
		VerseCommand verseCommand = new VerseCommand(this);
		
		// Top-level keys of this section are world names; each key holds one world's settings.
		ConfigurationSection section = config.getConfigurationSection("");
		
		if(null == section) {
			Bukkit.getPluginManager().disablePlugin(this);
            return;
		}
		
		// The default world must already be loaded by the server, since its settings are read from
		// the live World.
		World defWorld = Bukkit.getWorld(this.getUniverseConfig().getDefaultWorldName());
		if(null == defWorld) {
			Bukkit.getPluginManager().disablePlugin(this);
            return;
		}
		
		Verse defVerse = new Verse(
				defWorld.getName(),
				defWorld.getEnvironment().toString(),
				defWorld.getWorldType().toString(),
				defWorld.getDifficulty().toString(),
				defWorld.getPVP(),
				defWorld.getMonsterSpawnLimit(),
				defWorld.getAnimalSpawnLimit(),
				defWorld.getAmbientSpawnLimit(),
				defWorld.hasStorm(),
				defWorld.canGenerateStructures()
				);
		this.verses.add(defVerse);
		
		// The key "diffculty" is read with the same spelling in VerseCommand, so any rename must
		// change every reader and writer together.
		this.getConfig().set(defVerse.getName() + ".name", defVerse.getName());
		this.getConfig().set(defVerse.getName() + ".type", defVerse.getType());
		this.getConfig().set(defVerse.getName() + ".environment", defVerse.getEnvironment());
		this.getConfig().set(defVerse.getName() + ".diffculty", defVerse.getDifficulty());
		this.getConfig().set(defVerse.getName() + ".monster", defVerse.getMonster());
		this.getConfig().set(defVerse.getName() + ".animals", defVerse.getAnimals());
		this.getConfig().set(defVerse.getName() + ".ambients", defVerse.getAmbients());
		this.getConfig().set(defVerse.getName() + ".pvp", defVerse.isPvp());
		this.getConfig().set(defVerse.getName() + ".storm", defVerse.isStorm());
		this.getConfig().set(defVerse.getName() + ".structures", defVerse.isStructures());
		// Saved before the loop below, so the default world's entry is on disk even if creating a
		// later world fails.
		this.saveConfig();
		
		// The default world's key can show up here because it was just written, so it is skipped
		// to avoid adding it twice.
		for(String key : section.getKeys(false)) {
			if(key.equals(defVerse.getName())) {
				continue; //the default world is already provided above
			}
			// Missing settings come back as the config defaults (null, 0 or false) and are passed
			// to the Verse unchecked.
			Verse verse = new Verse(config.getString(key + ".name"));
			verse.setType(config.getString(key + ".type"));
			verse.setEnvironment(config.getString(key + ".environment"));
			verse.setDifficulty(config.getString(key + ".diffculty"));
			verse.setMonster(config.getInt(key + ".monster"));
			verse.setAnimals(config.getInt(key + ".animals"));
			verse.setAmbients(config.getInt(key + ".ambients"));
			verse.setPvp(config.getBoolean(key + ".pvp"));
			verse.setStorm(config.getBoolean(key + ".storm"));
			verse.setStructures(config.getBoolean(key + ".structures"));
			// create() runs before the verse is listed, so a world whose creation throws is never
			// added.
			verse.create();
			this.verses.add(verse);
		}
		
		// Registration comes last, so the command is only wired up if neither early return
		// disabled the plugin.
		this.getCommand("verse").setExecutor(verseCommand);
		this.getCommand("verse").setTabCompleter(verseCommand);
		
		this.getServer().getPluginManager().registerEvents(new VerseGuiListener(this), this);
		
	}

	@Override
	public void onVersionedEnable() {
	}
	
	public UniverseConfiguration getUniverseConfig() {
		return this.universeConfig;
	}
	
	public TranslationConfiguration getTransConfig() {
		return this.transConfig;
	}
	
	/**
	 * Returns the live list, so callers such as the unload command remove entries from it
	 * directly.
	 */
	public List<Verse> getVerses() {
		return this.verses;
	}
	
	/**
	 * Builds a new list that keeps every verse with a different name and then appends the new one,
	 * so a same-named verse is replaced and moves to the end: [a, b, c] plus a new b gives [a, c,
	 * b]. The field then points at the new list, so any list earlier obtained from getVerses no
	 * longer reflects changes.
	 */
	public void addVerse(Verse verse) {
		List<Verse> l = new ArrayList<Verse>();
		
		for(Verse v : this.verses) {
			if(v.getName().equals(verse.getName())) {
				continue; //if we found the same world replace them old by skipping here
			}
			l.add(v);
		}
		l.add(verse);
		
		this.verses = l;
	}
	
	/**
	 * Linear search by exact name; returns the first match, or null if the world is not loaded.
	 */
	public Verse getVerse(String name) {
		for(Verse v : this.verses) {
			if(v.getName().equals(name)) {
				return v;
			}
		}
		return null;
	}
	
}
