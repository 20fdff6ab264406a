// Stand-in for the Bukkit API's ItemStack: an item of one material, with its meta (the amount is not kept).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.meta = type == Material.AIR ? null : new ItemMeta();
	}

	/** A copy of the meta, or null for a material without meta; setItemMeta writes it back. */
	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		if (this.meta == null) {
			return false;
		}
		this.meta = meta.clone();
		return true;
	}

	@Override
	public String toString() {
		return type + (meta == null ? "" : " " + meta);
	}
}
