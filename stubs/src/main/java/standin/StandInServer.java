// Stand-in for the Minecraft server (the host), not a rebuild of it: starts with the default world
// "world", loads one plug-in jar through its plugin.yml, puts one player into the default world, and
// reads console lines that the player acts out. What the player would see is printed.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.WorldCreator;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private final Server server;
	private final JavaPlugin plugin;
	private final Player player;

	/** Usage: java -jar stand-in-server.jar PLUGIN.jar, in the folder that gets plugins/NAME/. */
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		StandInServer standIn = new StandInServer(new File("."), loader, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			standIn.console(line);
		}
		standIn.stop();
	}

	/** Starts the server in the folder and enables the plug-in whose plugin.yml the loader holds. */
	@SuppressWarnings("unchecked")
	public StandInServer(File folder, ClassLoader loader, PrintStream out) throws Exception {
		server = new Server(out);
		Bukkit.setServer(server);
		new WorldCreator("world").createWorld();
		Map<String, Object> description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			if (yml == null) {
				throw new IOException("no plugin.yml");
			}
			description = new Yaml().load(yml);
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(folder, "plugins/" + name));
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		if (commands != null) {
			commands.keySet().forEach(command -> server.addCommand(new PluginCommand(command, plugin)));
		}
		player = new Player("player", server.getWorlds().get(0).getSpawnLocation());
		server.addPlayer(player);
		server.print("[server] enabling " + name + " " + description.get("version"));
		server.getPluginManager().enablePlugin(plugin);
		server.print("[server] " + name + (plugin.isEnabled() ? " enabled" : " not enabled") + "; " + player.getName() + " joined " + player.getLocation().getWorld().getName());
	}

	public Player getPlayer() {
		return player;
	}

	/** Runs one console line: /COMMAND ARGS, tab /COMMAND ARGS, click SLOT [left|right|shift-left|shift-right], drag SLOT, op, deop. */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (!server.getOnlinePlayers().contains(player)) {
				server.print("[server] " + player.getName() + " is not online");
			} else if (line.startsWith("/") || line.startsWith("tab /")) {
				boolean tab = line.startsWith("tab ");
				// The -1 keeps trailing empty words, so "/cmd a " passes args "a" and "". Bukkit
				// does the same for tab completion but drops those empty words when it runs a
				// command.
				String[] parts = line.substring(tab ? 5 : 1).split(" ", -1);
				PluginCommand command = server.getPluginCommand(parts[0]);
				String[] args = Arrays.copyOfRange(parts, 1, parts.length);
				// A disabled plug-in's command counts as unknown here, whereas in Bukkit,
				// PluginCommand.execute throws a CommandException for it.
				if (command == null || !command.getPlugin().isEnabled()) {
					server.print("[server] Unknown command: " + parts[0]);
				} else if (tab) {
					server.print("[tab] " + command.tabComplete(player, parts[0], args));
				} else if (!command.execute(player, parts[0], args)) {
					// When execute returns false, Bukkit sends the usage text set in plugin.yml,
					// but this server reads no usage and prints only the label.
					server.print("[server] usage: /" + parts[0]);
				}
			} else if (words[0].equals("click") && words.length >= 2) {
				click(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "left");
			} else if (words[0].equals("drag") && words.length == 2 && player.getOpenInventory() != null) {
				InventoryDragEvent event = new InventoryDragEvent(player.getOpenInventory());
				server.getPluginManager().callEvent(event);
				server.print("[server] drag over slot " + words[1] + (event.isCancelled() ? " cancelled" : " done"));
			} else if (words[0].equals("op") || words[0].equals("deop")) {
				player.setOp(words[0].equals("op"));
				server.print("[server] " + player.getName() + (player.isOp() ? " is" : " is no longer") + " an operator");
			} else if (!line.isBlank()) {
				server.print("[server] unknown input (no open view?): " + line);
			}
		} catch (RuntimeException e) {
			server.print("[server] error: " + e);
		}
	}

	private void click(int slot, String kind) {
		if (player.getOpenInventory() == null || !kind.matches("(shift-)?(left|right)")) {
			server.print("[server] no open view, or not a click: " + kind);
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, slot, kind.endsWith("left"), kind.startsWith("shift"));
		server.getPluginManager().callEvent(event);
		server.print("[server] " + kind + " click on slot " + slot + (event.isCancelled() ? " cancelled" : " done"));
	}

	/** Disables the plug-in. */
	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
		server.print("[server] stopped");
	}
}
