// Stand-in for the Bukkit API's JavaPlugin: a plug-in's main class, its data folder, config.yml and
// commands. setEnabled runs onEnable or onDisable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server that loads the plug-in, before it is enabled. */
	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** config.yml of the data folder, read once; empty when the file is missing. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.print("[server] could not save config.yml: " + e);
		}
	}
}
