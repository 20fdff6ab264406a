package de.sh99.universe.holder;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Marks an inventory as a verse view.
 */
public class VerseHolder implements InventoryHolder {

    /**
     * The holder is made before its view, so it keeps no inventory.
     */
    @Override
    public Inventory getInventory() {
        return null;
    }
}
