// Stand-in for the Bukkit API's PluginCommand: a command of plugin.yml, handed to the plug-in's
// executor and tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission or enabled check and no usage message; a missing executor
		// gives false.
		return executor != null && executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer == null ? new ArrayList<>() : completer.onTabComplete(sender, this, label, args);
	}
}
