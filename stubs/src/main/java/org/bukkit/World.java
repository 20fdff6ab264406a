// Stand-in for the Bukkit API's World: a loaded world of the stand-in server with the settings that a
// plug-in reads and sets.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;
	private final WorldType type;
	private final boolean structures;
	private final UUID uid = UUID.randomUUID();
	private Difficulty difficulty = Difficulty.NORMAL;
	private boolean pvp = true;
	private int monsterSpawnLimit = 70;
	private int animalSpawnLimit = 10;
	private int ambientSpawnLimit = 15;
	private boolean storm;

	public World(String name, Environment environment, WorldType type, boolean structures) {
		this.name = name;
		this.environment = environment;
		this.type = type;
		this.structures = structures;
	}

	public String getName() {
		return name;
	}

	public UUID getUID() {
		return uid;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public WorldType getWorldType() {
		return type;
	}

	public boolean canGenerateStructures() {
		return structures;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	public void setMonsterSpawnLimit(int limit) {
		monsterSpawnLimit = limit;
	}

	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	public void setAnimalSpawnLimit(int limit) {
		animalSpawnLimit = limit;
	}

	public int getAmbientSpawnLimit() {
		return ambientSpawnLimit;
	}

	public void setAmbientSpawnLimit(int limit) {
		ambientSpawnLimit = limit;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	/**
	 * Always 0, 64, 0 in this stub; Bukkit gives the world's own spawn point, which can be
	 * changed.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** The online players who stand in this world. */
	public List<Player> getPlayers() {
		List<Player> inWorld = new ArrayList<>();
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.getLocation().getWorld() == this) {
				inWorld.add(player);
			}
		}
		return inWorld;
	}

	@Override
	public String toString() {
		return name + " (environment " + environment + ", type " + type + ", structures " + structures + ")";
	}
}
