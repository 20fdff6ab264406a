/*
 * Handles drag and click events on inventories held by a VerseHolder and cancels them, so the menu
 * works as a settings form and never as storage. Each editable item stores its key in the first
 * lore line. A click either cycles the item's display name through fixed values or steps a number,
 * then writes a rebuilt item into the same slot of the top inventory. The submit key reads slots 0
 * to 8 back into a Verse and unloads any loaded world with that name. It then calls create on the
 * verse, writes the settings to the plugin config, registers the verse and moves displaced players
 * onto the returned world.
 */
package de.sh99.universe.listener;

import de.sh99.universe.Universim;
import de.sh99.universe.entity.Verse;
import de.sh99.universe.gui.VerseGui;
import de.sh99.universe.gui.option.VerseGuiOption;
import de.sh99.universe.holder.VerseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VerseGuiListener implements Listener {

    /**
     * Plugin object used here to look up and register verses, read the default world name, and set
     * and save config entries.
     */
    private Universim universim;

    public VerseGuiListener(Universim universim) {
        this.universim = universim;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onVerseDrag(InventoryDragEvent event) {
        // A drag is cancelled whenever the event's inventory belongs to a VerseHolder, even when
        // the dragged slots lie in the player's own inventory.
        InventoryHolder inventoryHolder = event.getInventory().getHolder();
        if (null == inventoryHolder)
            return;

        if (!(inventoryHolder instanceof VerseHolder))
            return;

        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onVerseClick(InventoryClickEvent event) {
        // Clicks outside any inventory have no clicked inventory. Clicks in the player's own lower
        // inventory have a holder that is not a VerseHolder. Both leave here uncancelled.
        if (null == event.getClickedInventory())
            return;
        InventoryHolder inventoryHolder = event.getClickedInventory().getHolder();
        if (null == inventoryHolder)
            return;
        if (!(inventoryHolder instanceof VerseHolder))
            return;

        // The click is cancelled before any item checks, so empty slots and items without a key
        // still cannot be picked up.
        event.setCancelled(true);

        // A clicker that is not a Player stays cancelled but gets no handling and no inventory
        // update.
        if (!(event.getWhoClicked() instanceof Player))
            return;

        ItemStack clickedItem = event.getCurrentItem();
        Player p = (Player) event.getWhoClicked();

        // Items without a display name or lore act as plain decoration. The method returns before
        // updateInventory for them.
        if (null == clickedItem)
            return;
        ItemMeta im = clickedItem.getItemMeta();
        if (null == im)
            return;
        if (!im.hasDisplayName())
            return;
        if (null == im.getLore())
            return;

        List<String> lore = im.getLore();
        if (lore.size() <= 0)
            return;

        int slot = event.getSlot();
        String name = im.getDisplayName();
        // The key is the first lore line with the gray color code removed. The display name holds
        // the value the item shows, such as "§aFlat" or "§f12".
        String possibleKey = lore.get(0).replace("§7", "");

        // A key that matches no case falls through to the inventory update with nothing changed.
        switch (possibleKey) {
            case VerseGui.KEY_WORLDTYPE:
                // World type and environment can only be changed when the view title contains the
                // ADD option text. In other views these items stay fixed, though the click is
                // still cancelled.
                if (event.getView().getTitle().contains(VerseGuiOption.ADD.getOption())) {

                    // The if statements are not chained with else, but name was read before any
                    // setItem. Only one branch matches, so each click moves exactly one step:
                    // Normal, Flat, Large Biomes, Amplified, then back to Normal.
                    if (name.equals("§aNormal"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aFlat", Material.GREEN_CARPET, VerseGui.KEY_WORLDTYPE));
                    if (name.equals("§aFlat"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aLarge Biomes", Material.LARGE_FERN, VerseGui.KEY_WORLDTYPE));
                    if (name.equals("§aLarge Biomes"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§7Amplified", Material.CRACKED_STONE_BRICKS, VerseGui.KEY_WORLDTYPE));
                    if (name.equals("§7Amplified"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aNormal", Material.FERN, VerseGui.KEY_WORLDTYPE));

                }
                break;

            case VerseGui.KEY_ENVIRONMENT:
                if (event.getView().getTitle().contains(VerseGuiOption.ADD.getOption())) {

                    // Environment cycles Normal, Nether, End, Normal, and the material changes
                    // with each step.
                    if (name.equals("§aNormal"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§cNether", Material.NETHERRACK, VerseGui.KEY_ENVIRONMENT));
                    if (name.equals("§cNether"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§eEnd", Material.END_STONE, VerseGui.KEY_ENVIRONMENT));
                    if (name.equals("§eEnd"))
                        p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aNormal", Material.GRASS_BLOCK, VerseGui.KEY_ENVIRONMENT));

                }
                break;

            // Difficulty has no title check, so it can be changed in any verse view. It cycles
            // Peaceful, Easy, Normal, Hard, then back to Peaceful.
            case VerseGui.KEY_DIFFICULTY:
                if (name.equals("§7Peaceful"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aEasy", Material.MILK_BUCKET, VerseGui.KEY_DIFFICULTY));
                if (name.equals("§aEasy"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§eNormal", Material.WATER_BUCKET, VerseGui.KEY_DIFFICULTY));
                if (name.equals("§eNormal"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§cHard", Material.LAVA_BUCKET, VerseGui.KEY_DIFFICULTY));
                if (name.equals("§cHard"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§7Peaceful", Material.BUCKET, VerseGui.KEY_DIFFICULTY));
                break;

            case VerseGui.KEY_MONSTER:
                // The display name must be "§f" followed by decimal digits. Any other text makes
                // parseInt throw NumberFormatException, and the slot is left unchanged.
                int monsterAmount = Integer.parseInt(name.replace("§f", ""));
                monsterAmount = calcAmount(monsterAmount, event.isLeftClick(), event.isShiftClick());
                p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§f" + monsterAmount, Material.ZOMBIE_HEAD, VerseGui.KEY_MONSTER));
                break;

            case VerseGui.KEY_ANIMALS:
                int animalsAmount = Integer.parseInt(name.replace("§f", ""));
                animalsAmount = calcAmount(animalsAmount, event.isLeftClick(), event.isShiftClick());
                p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§f" + animalsAmount, Material.RABBIT_HIDE, VerseGui.KEY_ANIMALS));
                break;

            case VerseGui.KEY_AMBIENTS:
                int ambientsAmount = Integer.parseInt(name.replace("§f", ""));
                ambientsAmount = calcAmount(ambientsAmount, event.isLeftClick(), event.isShiftClick());
                p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§f" + ambientsAmount, Material.CAMPFIRE, VerseGui.KEY_AMBIENTS));
                break;

            // These toggles only test for "§aon". Any other name, not just "§coff", is switched to
            // "§aon".
            case VerseGui.KEY_PVP:
                if (name.equals("§aon"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§coff", Material.IRON_SWORD, VerseGui.KEY_PVP));
                else
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aon", Material.GOLDEN_SWORD, VerseGui.KEY_PVP));
                break;

            case VerseGui.KEY_STORM:
                if (name.equals("§aon"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§coff", Material.STRING, VerseGui.KEY_STORM));
                else
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aon", Material.COBWEB, VerseGui.KEY_STORM));
                break;

            case VerseGui.KEY_STRUCTURES:
                if (name.equals("§aon"))
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§coff", Material.DIRT, VerseGui.KEY_STRUCTURES));
                else
                    p.getOpenInventory().getTopInventory().setItem(slot, VerseGui.createGuiItem("§aon", Material.OAK_PLANKS, VerseGui.KEY_STRUCTURES));
                break;

            // Returns instead of breaking, so updateInventory is skipped after the menu closes.
            case VerseGui.KEY_CANCEL:
                p.closeInventory();
                return;

            case VerseGui.KEY_SUBMIT:
                // The verse name is the second part of the title split on '#', so a title like
                // "Edit#alpha" yields "alpha". A title without '#' throws
                // ArrayIndexOutOfBoundsException.
                String invName = p.getOpenInventory().getTitle();
                String[] invNameParts = invName.split("#");

                // The form layout is fixed. Slot 0 is type, 1 environment, 2 difficulty, 3 to 5
                // monster, animal and ambient counts, and 6 to 8 PvP, storm and structures.
                Inventory inv = event.getInventory();

                // An already registered verse is reused, so submitting edits that verse. Otherwise
                // a new verse is built from the name in the title.
                Verse verse = universim.getVerse(invNameParts[1]);
                if (null == verse)
                    verse = new Verse(invNameParts[1]);

                // Set world type
                if (VerseGui.getValueFromGuiItem(inv.getItem(0)).equals("§aNormal"))
                    verse.setType(WorldType.NORMAL.toString());
                // If the slot's value matches none of these names, setType is not called and the
                // verse keeps whatever type it already had.
                if (VerseGui.getValueFromGuiItem(inv.getItem(0)).equals("§aFlat"))
                    verse.setType(WorldType.FLAT.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(0)).equals("§aLarge Biomes"))
                    verse.setType(WorldType.LARGE_BIOMES.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(0)).equals("§7Amplified"))
                    verse.setType(WorldType.AMPLIFIED.toString());

                // Set Environment
                if (VerseGui.getValueFromGuiItem(inv.getItem(1)).equals("§aNormal"))
                    verse.setEnvironment(World.Environment.NORMAL.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(1)).equals("§cNether"))
                    verse.setEnvironment(World.Environment.NETHER.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(1)).equals("§eEnd"))
                    verse.setEnvironment(World.Environment.THE_END.toString());

                // Set Difficulty
                if (VerseGui.getValueFromGuiItem(inv.getItem(2)).equals("§7Peaceful"))
                    verse.setDifficulty(Difficulty.PEACEFUL.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(2)).equals("§aEasy"))
                    verse.setDifficulty(Difficulty.EASY.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(2)).equals("§eNormal"))
                    verse.setDifficulty(Difficulty.NORMAL.toString());
                if (VerseGui.getValueFromGuiItem(inv.getItem(2)).equals("§cHard"))
                    verse.setDifficulty(Difficulty.HARD.toString());

                // Set monster amounts
                verse.setMonster(Integer.parseInt(VerseGui.getValueFromGuiItem(inv.getItem(3)).replace("§f", "")));

                // Set animals amount
                verse.setAnimals(Integer.parseInt(VerseGui.getValueFromGuiItem(inv.getItem(4)).replace("§f", "")));

                // Set ambients amount
                verse.setAmbients(Integer.parseInt(VerseGui.getValueFromGuiItem(inv.getItem(5)).replace("§f", "")));

                // Set pvp
                if (VerseGui.getValueFromGuiItem(inv.getItem(6)).equals("§aon"))
                    verse.setPvp(true);
                else
                    verse.setPvp(false);

                // Set storm
                if (VerseGui.getValueFromGuiItem(inv.getItem(7)).equals("§aon"))
                    verse.setStorm(true);
                else
                    verse.setStorm(false);

                // Set structures
                if (VerseGui.getValueFromGuiItem(inv.getItem(8)).equals("§aon"))
                    verse.setStructures(true);
                else
                    verse.setStructures(false);

                p.closeInventory();

                // The broadcast reaches every online player before generation starts. The create
                // call below runs on this event's thread.
                Bukkit.getServer().broadcastMessage("§7A new world is generating now...");

                // Unload world and teleport players, if its reloaded.
                World world = Bukkit.getWorld(verse.getName());
                // UUIDs are kept rather than Player objects so that players can be looked up again
                // after the world is rebuilt. Anyone who logged out in between is skipped.
                List<UUID> teleportedPlayers = new ArrayList<UUID>();
                if (null != world) {
                    for (Player wp : world.getPlayers()) {
                        // A player is kicked if the default world is not loaded or is the same
                        // world being reloaded, because there is no other world to move them to.
                        World defWorld = Bukkit.getWorld(universim.getUniverseConfig().getDefaultWorldName());
                        if (null == defWorld || defWorld.getUID().equals(world.getUID())) {
                            wp.kickPlayer("World has been unloaded, no target world found.");
                            continue;
                        }

                        wp.teleport(defWorld.getSpawnLocation());
                        wp.sendMessage("§eYou has been teleported to default world, as your current has been reloaded.");
                        teleportedPlayers.add(wp.getUniqueId());
                    }
                    // The old world is unloaded with saving before the verse is created again
                    // under the same name. The result of the unload call is not checked.
                    Bukkit.unloadWorld(world, true);
                }
                world = null;

                // The world returned by create is kept so displaced players can be sent to its
                // spawn. When it is null, nobody is teleported back.
                world = verse.create();
                Bukkit.getServer().broadcastMessage("§aWorld generation has been finished.");

                // Save settings
                universim.getConfig().set(verse.getName() + ".name", verse.getName());
                universim.getConfig().set(verse.getName() + ".type", verse.getType());
                universim.getConfig().set(verse.getName() + ".environment", verse.getEnvironment());
                universim.getConfig().set(verse.getName() + ".diffculty", verse.getDifficulty());
                universim.getConfig().set(verse.getName() + ".monster", verse.getMonster());
                universim.getConfig().set(verse.getName() + ".animals", verse.getAnimals());
                universim.getConfig().set(verse.getName() + ".ambients", verse.getAmbients());
                universim.getConfig().set(verse.getName() + ".pvp", verse.isPvp());
                universim.getConfig().set(verse.getName() + ".storm", verse.isStorm());
                universim.getConfig().set(verse.getName() + ".structures", verse.isStructures());
                // The config is written once, after every key for this verse has been set.
                universim.saveConfig();

                // Add world to universe class.
                universim.addVerse(verse);

                // Only players who were teleported out, not kicked, and who are still online are
                // moved to the new world's spawn.
                if (null != world) {
                    for (UUID tpUUid : teleportedPlayers) {
                        Player tp = Bukkit.getPlayer(tpUUid);
                        if (null == tp)
                            continue;

                        tp.teleport(world.getSpawnLocation());
                        tp.sendMessage("§eYou has been teleported to default world, as your current has been reloaded.");
                    }
                }

                break;
        }

        // Resends the inventory to the client so it shows the replaced item and drops any item the
        // cancelled click seemed to move.
        p.updateInventory();
    }

    /**
     * Worked examples: a left click on 3 gives 4, and a shift-left click on 3 gives 9. A right
     * click on 3 gives 2. A shift-right click on 8 gives 3 and then 2, and on 3 it gives 0. Any
     * click that is not a left click, middle included, counts as a decrease.
     */
    private int calcAmount(int amount, boolean isLeftClick, boolean isShiftClick) {
        if (isLeftClick == true) {
            amount++;
            if (isShiftClick == true)
                amount += 5;
        } else {
            if (isShiftClick == true)
                amount = Math.max((amount - 5), 0);
            // The decrement never goes below 0, so a count of 0 stays 0 on right clicks. There is
            // no upper limit on increases.
            amount = amount < 1 ? 0 : --amount;
        }
        return amount;
    }

}
