/*
 * Handles the player command "verse" with the subcommands join, add, manage, load and unload, plus
 * tab completion for it. Whether a world exists is decided by a top-level key in the plugin's main
 * config, while whether it is loaded is decided by Universim's verse list and the server's world
 * list. The add and manage subcommands only open a VerseGui inventory and leave the actual changes
 * to it. The load and unload subcommands change the verse list and the server's worlds directly.
 */
package de.sh99.universe.command;

import de.sh99.universe.Universim;
import de.sh99.universe.entity.Verse;
import de.sh99.universe.gui.VerseGui;
import de.sh99.universe.gui.option.VerseGuiOption;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class VerseCommand implements CommandExecutor, TabCompleter {
	
	private Universim universim;
	
	public VerseCommand(Universim universim) {
		this.universim = universim;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			// Returning false makes Bukkit show the command's usage to the console or other
			// non-player sender.
			return false;
		}
		
		Player p = (Player)sender;
		
		if(args.length <= 0) {
			return true;
		}
		
		String action = args[0];
		
		// Only add and manage set this; for every other branch it stays null and no inventory is
		// opened.
		VerseGui verseGui = null;
		
		switch(action) {
		
			// join has no permission check; it needs the world both in the config and loaded on
			// the server.
			case "join":
				if(args.length <= 1) {
					p.sendMessage("§cYou need to specify a name for the world you want to manage.");
					return true;
				}
			
				if(!this.universim.getConfig().contains(args[1])) {
					p.sendMessage("§cA world with this name does not exist.");
					return true;
				}
				
				World jw = Bukkit.getWorld(args[1]);
				if(null == jw) {
					p.sendMessage("§cSeems this world is currently not available.");
					return true;
				}
				
				p.teleport(jw.getSpawnLocation());
				p.sendMessage("§aYou has been teleported to target world.");
				
				return true;
		
			case "add":
				if(!p.isOp() && !p.isPermissionSet(Universim.PERMISSION_VERSE_ADD)) {
					p.sendMessage("§cYou do not have permission to do this.");
					return true;
				}
				
				if(args.length <= 1) {
					p.sendMessage("§cYou need to specify a name for the world you want to create.");
					return true;
				}
			
				if(this.universim.getConfig().contains(args[1])) {
					p.sendMessage("§cA world with this name does already exist.");
					return true;
				}
				
				// The new Verse carries only the name; the ADD GUI is where its other settings get
				// chosen.
				verseGui = new VerseGui(this.universim, VerseGuiOption.ADD, new Verse(args[1]));
				break;
				
			case "manage":
				if(!p.isOp() && !p.isPermissionSet(Universim.PERMISSION_VERSE_MANAGE)) {
					p.sendMessage("§cYou do not have permission to do this.");
					return true;
				}
				
				if(args.length <= 1) {
					p.sendMessage("§cYou need to specify a name for the world you want to manage.");
					return true;
				}
			
				if(!this.universim.getConfig().contains(args[1])) {
					p.sendMessage("§cA world with this name does not exist.");
					return true;
				}
				
				// An already loaded verse is preferred. Otherwise one is rebuilt from the config
				// without create(), so managing an unloaded world does not load it.
				Verse mVerse = this.universim.getVerse(args[1]);
				if(null == mVerse) {
					mVerse = new Verse(this.universim.getConfig().getString(args[1] + ".name"));
					mVerse.setType(this.universim.getConfig().getString(args[1] + ".type"));
					mVerse.setEnvironment(this.universim.getConfig().getString(args[1] + ".environment"));
					mVerse.setDifficulty(this.universim.getConfig().getString(args[1] + ".diffculty"));
					mVerse.setMonster(this.universim.getConfig().getInt(args[1] + ".monster"));
					mVerse.setAnimals(this.universim.getConfig().getInt(args[1] + ".animals"));
					mVerse.setAmbients(this.universim.getConfig().getInt(args[1] + ".ambients"));
					mVerse.setPvp(this.universim.getConfig().getBoolean(args[1] + ".pvp"));
					mVerse.setStorm(this.universim.getConfig().getBoolean(args[1] + ".storm"));
					mVerse.setStructures(this.universim.getConfig().getBoolean(args[1] + ".structures"));
				}
				
				verseGui = new VerseGui(this.universim, VerseGuiOption.MANAGE, mVerse);
				break;
				
			case "load":
				if(!p.isOp() && !p.isPermissionSet(Universim.PERMISSION_VERSE_LOAD)) {
					p.sendMessage("§cYou do not have permission to do this.");
					return true;
				}
				
				if(args.length <= 1) {
					p.sendMessage("§cYou need to specify a name for the world you want to manage.");
					return true;
				}
				
				if(!this.universim.getConfig().contains(args[1])) {
					p.sendMessage("§cA world with this name does not exist.");
					return true;
				}
				
				// Stops the same world from being created twice while it is already in the list.
				if(null != this.universim.getVerse(args[1])) {
					p.sendMessage("§cThis world is already loaded.");
					return true;
				}
				
				FileConfiguration config = this.universim.getConfig();
				
				Verse verse = new Verse(config.getString(args[1] + ".name"));
				verse.setType(config.getString(args[1] + ".type"));
				verse.setEnvironment(config.getString(args[1] + ".environment"));
				verse.setDifficulty(config.getString(args[1] + ".diffculty"));
				verse.setMonster(config.getInt(args[1] + ".monster"));
				verse.setAnimals(config.getInt(args[1] + ".animals"));
				verse.setAmbients(config.getInt(args[1] + ".ambients"));
				verse.setPvp(config.getBoolean(args[1] + ".pvp"));
				verse.setStorm(config.getBoolean(args[1] + ".storm"));
				verse.setStructures(config.getBoolean(args[1] + ".structures"));

				Bukkit.getServer().broadcastMessage("§7An existing world is loading right now...");
				verse.create();
				// addVerse replaces any same-named entry, though the check above means none is
				// present here.
				this.universim.addVerse(verse);
				Bukkit.getServer().broadcastMessage("§aWorld has been loaded successfully.");
				return true;
				
			case "unload":
				if(!p.isOp() && !p.isPermissionSet(Universim.PERMISSION_VERSE_UNLOAD)) {
					p.sendMessage("§cYou do not have permission to do this.");
					return true;
				}
				
				if(args.length <= 1) {
					p.sendMessage("§cYou need to specify a name for the world you want to manage.");
					return true;
				}
				
				if(!this.universim.getConfig().contains(args[1])) {
					p.sendMessage("§cA world with this name does not exist.");
					return true;
				}
				
				Verse lVerse = this.universim.getVerse(args[1]);
				if(null == lVerse) {
					p.sendMessage("§cThis world is not provided.");
					return true;
				}
				
				World uw = Bukkit.getWorld(lVerse.getName());
				if(null == uw) {
					p.sendMessage("§cA world with this name does not exist.");
					return true;
				}
				
				// Only when the server actually unloads the world is the verse dropped from the
				// list. The config entry stays, so the world can be loaded again later.
				if(!Bukkit.unloadWorld(uw, true)) { //true because we want to save world data even if unload
					p.sendMessage("§cThis world could not be unloaded.");
					return true;
				}
				// Removes from the live list returned by getVerses, which is the field itself
				// until the next addVerse.
				this.universim.getVerses().remove(lVerse);
				
				Bukkit.getServer().broadcastMessage("§cWorld has been unloaded.");
				
				break;
				
			default:
				// Unknown subcommands end without any message.
				break;
		}
		
		if(null == verseGui) {
			return true;
		}
		p.openInventory(verseGui.getInventory());
		
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		List<String> l = new ArrayList<String>();
		
		if(!(sender instanceof Player)) {
			return l;
		}
		
		Player p = (Player)sender;
		
		// While the first argument is being typed, only subcommands the player may use are
		// offered; join is always offered. No prefix filtering is done here.
		if(args.length <= 1) {
			l.add("join");
			if(p.isOp() || p.isPermissionSet(Universim.PERMISSION_VERSE_ADD)) {
				l.add("add");
			}
			if(p.isOp() || p.isPermissionSet(Universim.PERMISSION_VERSE_MANAGE)) {
				l.add("manage");
			}
			if(p.isOp() || p.isPermissionSet(Universim.PERMISSION_VERSE_LOAD)) {
				l.add("load");
			}
			if(p.isOp() || p.isPermissionSet(Universim.PERMISSION_VERSE_UNLOAD)) {
				l.add("unload");
			}
			return l;
		}
		
		if(args.length <= 2) {
			// The default world is also stored as a config key by onUnversionedEnable, so its name
			// normally appears twice in this list.
			l.add(this.universim.getUniverseConfig().getDefaultWorldName());
			FileConfiguration config = this.universim.getConfig();
			ConfigurationSection section = config.getConfigurationSection("");
			for(String key : section.getKeys(false)) {
				// Uses the stored name field, not the key itself, so an entry without a name adds
				// null.
				l.add(config.getString(key + ".name"));
			}
		}
		
		
		// For a third or later argument nothing is suggested, so an empty list is returned.
		return l;
	}
	
}
