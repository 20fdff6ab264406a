// Stand-in for the Bukkit API's WorldCreator: collects a new world's options and has the server
// create (or hand back the loaded) world of that name.
package org.bukkit;

public class WorldCreator {

	private final String name;
	private World.Environment environment = World.Environment.NORMAL;
	private WorldType type = WorldType.NORMAL;
	private boolean structures = true;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public World.Environment environment() {
		return environment;
	}

	public WorldCreator environment(World.Environment environment) {
		this.environment = environment;
		return this;
	}

	public WorldType type() {
		return type;
	}

	public WorldCreator type(WorldType type) {
		this.type = type;
		return this;
	}

	public boolean generateStructures() {
		return structures;
	}

	public WorldCreator generateStructures(boolean structures) {
		this.structures = structures;
		return this;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
