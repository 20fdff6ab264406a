// Stand-in for the Bukkit API's Inventory: numbered slots of items, with the holder and the title it was
// created with.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] items;
	final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot; returns those that found none, by their index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			int slot = 0;
			while (slot < items.length && items[slot] != null) {
				slot++;
			}
			if (slot < items.length) {
				items[slot] = added[i];
			} else {
				left.put(i, added[i]);
			}
		}
		return left;
	}
}
