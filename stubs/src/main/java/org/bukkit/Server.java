// Stand-in for the Bukkit API's Server: keeps the worlds, the online players, the commands and the
// plug-in manager of the stand-in server, and prints to its console what a player would see.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	public Server(PrintStream out) {
		this.out = out;
	}

	/** Prints a console line, without the colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	public String getBukkitVersion() {
		return "1.15.2";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	/** The loaded worlds, the default world first. */
	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name());
		if (world == null) {
			world = new World(creator.name(), creator.environment(), creator.type(), creator.generateStructures());
			worlds.add(world);
			print("[server] world created: " + world);
		}
		return world;
	}

	/** Like a server, keeps the default world and any world that players stand in. */
	public boolean unloadWorld(World world, boolean save) {
		if (!worlds.contains(world) || worlds.get(0) == world || !world.getPlayers().isEmpty()) {
			print("[server] world not unloaded: " + world.getName());
			return false;
		}
		worlds.remove(world);
		print("[server] world unloaded: " + world.getName() + (save ? " (saved)" : ""));
		return true;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public Player getPlayer(UUID id) {
		for (Player player : players) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void addCommand(PluginCommand command) {
		commands.put(command.getName(), command);
	}
}
