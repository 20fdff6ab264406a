// Stand-in for the Bukkit API's InventoryClickEvent: a player's click on a slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final InventoryView view;
	private final Player whoClicked;
	private final int slot;
	private final boolean left;
	private final boolean shift;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, Player whoClicked, int slot, boolean left, boolean shift) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.slot = slot;
		this.left = left;
		this.shift = shift;
	}

	public InventoryView getView() {
		return view;
	}

	/** The view's top inventory. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/** The clicked inventory: the top one for its slots, none outside them. */
	public Inventory getClickedInventory() {
		return slot >= 0 && slot < getInventory().getSize() ? getInventory() : null;
	}

	public ItemStack getCurrentItem() {
		return getClickedInventory() == null ? null : getClickedInventory().getItem(slot);
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isLeftClick() {
		return left;
	}

	public boolean isShiftClick() {
		return shift;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
