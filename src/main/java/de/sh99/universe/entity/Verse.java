/*
 * Holds one world's settings as plain values and turns them into a live world. create() builds the
 * world through WorldCreator from name, environment, type and structures, then writes difficulty,
 * PvP, the three spawn limits and storm onto it. The enum settings stay strings until create()
 * parses them, so any value stored here must be an exact constant name. Getters and setters only
 * read and replace fields; no world is touched until create() runs.
 */
package de.sh99.universe.entity;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;

/**
 * The settings of one world. Type, environment and difficulty are enum constant names.
 */
public class Verse {

	private String name;

	/**
	 * Defaults for the one-argument constructor: NORMAL environment, type and difficulty, PvP on,
	 * spawn limits 70, 10 and 15, no storm, structures on.
	 */
	private String environment = World.Environment.NORMAL.toString();

	private String type = WorldType.NORMAL.toString();

	private String difficulty = Difficulty.NORMAL.toString();

	private boolean pvp = true;

	private int monster = 70;

	private int animals = 10;

	private int ambients = 15;

	private boolean storm = false;

	private boolean structures = true;

	/**
	 * Every other field keeps its default, so new Verse(name).create() gives a normal world with
	 * those limits.
	 */
	public Verse(String name) {
		this.name = name;
	}

	public Verse(String name, String environment, String type, String difficulty, boolean pvp, int monster, int animals, int ambients, boolean storm, boolean structures) {
		this.name = name;
		this.environment = environment;
		this.type = type;
		this.difficulty = difficulty;
		this.pvp = pvp;
		this.monster = monster;
		this.animals = animals;
		this.ambients = ambients;
		this.storm = storm;
		this.structures = structures;
	}

	/**
	 * Creates the world, or takes the loaded one of this name, and applies the settings.
	 * @return the world, or null if none could be created
	 */
	public World create() {
		// valueOf is case-sensitive and throws IllegalArgumentException for an unknown name
		// (NullPointerException for null) before any world is made: "FLAT" gives WorldType.FLAT,
		// "flat" throws.
		World world = new WorldCreator(this.name)
				.environment(World.Environment.valueOf(this.environment))
				.type(WorldType.valueOf(this.type))
				.generateStructures(this.structures)
				.createWorld();
		// On null the settings below are skipped and no world is changed.
		if(null == world) {
			return null;
		}
		// These go onto the world after creation, so they also reach a world that was already
		// loaded, while environment, type and structures only shape a new one; an unknown
		// difficulty throws here, after the world exists.
		world.setDifficulty(Difficulty.valueOf(this.difficulty));
		world.setPVP(this.pvp);
		world.setMonsterSpawnLimit(this.monster);
		world.setAnimalSpawnLimit(this.animals);
		world.setAmbientSpawnLimit(this.ambients);
		world.setStorm(this.storm);
		return world;
	}

	public String getName() {
		return this.name;
	}

	public String getEnvironment() {
		return this.environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDifficulty() {
		return this.difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public boolean isPvp() {
		return this.pvp;
	}

	public void setPvp(boolean pvp) {
		this.pvp = pvp;
	}

	public int getMonster() {
		return this.monster;
	}

	public void setMonster(int monster) {
		this.monster = monster;
	}

	public int getAnimals() {
		return this.animals;
	}

	public void setAnimals(int animals) {
		this.animals = animals;
	}

	public int getAmbients() {
		return this.ambients;
	}

	public void setAmbients(int ambients) {
		this.ambients = ambients;
	}

	public boolean isStorm() {
		return this.storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isStructures() {
		return this.structures;
	}

	public void setStructures(boolean structures) {
		this.structures = structures;
	}

}
