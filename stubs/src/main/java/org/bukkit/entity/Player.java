// Stand-in for the Bukkit API's Player: an online player of the stand-in server; what the player would
// see is printed to the server's console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {

	private final String name;
	private final UUID id = UUID.randomUUID();
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private InventoryView openView;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location target) {
		// Always succeeds here and fires no event; in Bukkit a teleport can be refused and return
		// false.
		location = target;
		Bukkit.getServer().print("[server] " + name + " teleported to " + target);
		return true;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isPermissionSet(String permission) {
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void kickPlayer(String message) {
		closeInventory();
		Bukkit.getServer().removePlayer(this);
		Bukkit.getServer().print("[server] " + name + " kicked: " + message);
	}

	public InventoryView openInventory(Inventory inventory) {
		openView = new InventoryView(inventory);
		updateInventory();
		return openView;
	}

	/** The open view, or null when none is open. */
	public InventoryView getOpenInventory() {
		// Bukkit never returns null here: with no view open it gives the player's own inventory
		// view.
		return openView;
	}

	public void closeInventory() {
		if (openView != null) {
			openView = null;
			Bukkit.getServer().print("[view] closed");
		}
	}

	/** Shows the open view again: its title, then each filled slot. */
	public void updateInventory() {
		if (openView != null) {
			Bukkit.getServer().print("[view] " + openView.getTitle());
			Inventory top = openView.getTopInventory();
			for (int slot = 0; slot < top.getSize(); slot++) {
				if (top.getItem(slot) != null) {
					Bukkit.getServer().print("  " + slot + ": " + top.getItem(slot));
				}
			}
		}
	}
}
