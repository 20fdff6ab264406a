// Stand-in for the Bukkit API's InventoryDragEvent: a player's drag over slots of an open view.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent {

	private final InventoryView view;
	private boolean cancelled;

	public InventoryDragEvent(InventoryView view) {
		this.view = view;
	}

	/** The view's top inventory. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
