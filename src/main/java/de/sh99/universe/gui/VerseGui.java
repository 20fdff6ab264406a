/*
 * Builds a 54-slot inventory that shows one verse's settings as items and puts Cancel and Submit
 * items in the last two slots. Each setting item carries its current value in the display name and
 * its setting key as a single gray lore line, both written by createGuiItem. getValueFromGuiItem
 * reads a display name back, and createWorldItem builds a separate summary item for a loaded
 * World. The constructor fills the inventory once, and getInventory always returns that same
 * instance.
 */
package de.sh99.universe.gui;

import de.sh99.universe.Universim;
import de.sh99.universe.entity.Verse;
import de.sh99.universe.gui.option.VerseGuiOption;
import de.sh99.universe.holder.VerseHolder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * GUI for managing a Verse
 */
public class VerseGui
{

    /**
     * These keys become each item's lore line, so an item can be matched to its setting while its
     * display name holds the value.
     */
    public static final String KEY_ENVIRONMENT = "Environment";
    public static final String KEY_WORLDTYPE = "WorldType";
    public static final String KEY_DIFFICULTY = "Difficulty";
    public static final String KEY_MONSTER = "Monster";
    public static final String KEY_ANIMALS = "Animals";
    public static final String KEY_AMBIENTS = "Ambients";
    public static final String KEY_PVP = "Pvp";
    public static final String KEY_STORM = "Storm";
    public static final String KEY_STRUCTURES = "Structures";

    /**
     * These two keys mark the control items placed at slots 52 and 53.
     */
    public static final String KEY_CANCEL = "Cancel";
    public static final String KEY_SUBMIT  = "Submit";

    /**
     * Set only in the constructor, so every getInventory call returns the same object.
     */
    private Inventory inventory;

    private Universim universim;

    /**
     * getType, getEnvironment and getDifficulty must return exact enum constant names such as
     * "NORMAL", because valueOf throws IllegalArgumentException for "normal" and
     * NullPointerException for null.
     */
    public VerseGui(Universim universim, VerseGuiOption option, Verse verse)
    {
        this.universim = universim;
        // Six rows of nine give 54 slots, indexed 0 to 53. addItem fills the first free slot, so
        // value items land from slot 0 upward, while Cancel and Submit take the last two slots, 52
        // and 53. The option text and the verse name fill the two %s in the title.
        inventory = Bukkit.createInventory(new VerseHolder(), 6 * 9, String.format(ChatColor.GRAY + "World Manager (" + ChatColor.RED + "%s" + ChatColor.GRAY + ") #%s", option.getOption(), verse.getName()));
        // WorldType
        // Normal, Large Biomes, Amplified, Flat
        if (WorldType.valueOf(verse.getType()).equals(WorldType.NORMAL))
            inventory.addItem(createGuiItem(ChatColor.GREEN+"Normal", Material.FERN, KEY_WORLDTYPE));
        // valueOf runs again for each check, and at most one check can match. A type outside these
        // four adds no item, which moves every later item one slot earlier.
        if (WorldType.valueOf(verse.getType()).equals(WorldType.LARGE_BIOMES))
            inventory.addItem(createGuiItem(ChatColor.GREEN+"Large Biomes", Material.LARGE_FERN, KEY_WORLDTYPE));
        if (WorldType.valueOf(verse.getType()).equals(WorldType.AMPLIFIED))
            inventory.addItem(createGuiItem(ChatColor.GRAY+"Amplified", Material.CRACKED_STONE_BRICKS, KEY_WORLDTYPE));
        if (WorldType.valueOf(verse.getType()).equals(WorldType.FLAT))
            inventory.addItem(createGuiItem(ChatColor.GREEN+"Flat", Material.GREEN_CARPET, KEY_WORLDTYPE));
        // Environment
        // Normal, Nether, End
        if (World.Environment.valueOf(verse.getEnvironment()).equals(World.Environment.NORMAL))
            inventory.addItem(createGuiItem(ChatColor.GREEN+"Normal", Material.GRASS_BLOCK, KEY_ENVIRONMENT));
        // An environment other than these three adds no item and shifts the later items the same
        // way.
        if (World.Environment.valueOf(verse.getEnvironment()).equals(World.Environment.NETHER))
            inventory.addItem(createGuiItem(ChatColor.RED+"Nether", Material.NETHERRACK, KEY_ENVIRONMENT));
        if (World.Environment.valueOf(verse.getEnvironment()).equals(World.Environment.THE_END))
            inventory.addItem(createGuiItem(ChatColor.YELLOW+"End", Material.END_STONE, KEY_ENVIRONMENT));

        // Difficulty
        // Peaceful, Easy, Normal, Hard
        if (Difficulty.valueOf(verse.getDifficulty()).equals(Difficulty.PEACEFUL))
            inventory.addItem(createGuiItem(ChatColor.GRAY+"Peaceful", Material.BUCKET, KEY_DIFFICULTY));
        // These four checks cover every Difficulty constant, so exactly one difficulty item is
        // added.
        if (Difficulty.valueOf(verse.getDifficulty()).equals(Difficulty.EASY))
            inventory.addItem(createGuiItem(ChatColor.GREEN+"Easy", Material.MILK_BUCKET, KEY_DIFFICULTY));
        if (Difficulty.valueOf(verse.getDifficulty()).equals(Difficulty.NORMAL))
            inventory.addItem(createGuiItem(ChatColor.YELLOW+"Normal", Material.WATER_BUCKET, KEY_DIFFICULTY));
        if (Difficulty.valueOf(verse.getDifficulty()).equals(Difficulty.HARD))
            inventory.addItem(createGuiItem(ChatColor.RED+"Hard", Material.LAVA_BUCKET, KEY_DIFFICULTY));

        // Spawning
        inventory.addItem(createGuiItem(ChatColor.WHITE + String.valueOf(verse.getMonster()), Material.ZOMBIE_HEAD, KEY_MONSTER));
        // Each of the three spawning values always adds one item whose name is the value in white
        // text, so an animal value of 10 gives the name "§f10".
        inventory.addItem(createGuiItem(ChatColor.WHITE + String.valueOf(verse.getAnimals()), Material.RABBIT_HIDE, KEY_ANIMALS));
        // When one item comes from each enum group, these three and the three on/off items make
        // nine value items, which fill slots 0 to 8, the top row.
        inventory.addItem(createGuiItem(ChatColor.WHITE + String.valueOf(verse.getAmbients()), Material.CAMPFIRE, KEY_AMBIENTS));

        // PvP
        if (verse.isPvp())
            inventory.addItem(createGuiItem(ChatColor.GREEN + "on", Material.GOLDEN_SWORD, KEY_PVP));
        else
            inventory.addItem(createGuiItem(ChatColor.RED + "off", Material.IRON_SWORD, KEY_PVP));
        // Storm
        if (verse.isStorm())
            inventory.addItem(createGuiItem(ChatColor.GREEN + "on", Material.COBWEB, KEY_STORM));
        else
            inventory.addItem(createGuiItem(ChatColor.RED + "off", Material.STRING, KEY_STORM));
        // Structures
        if (verse.isStructures())
            inventory.addItem(createGuiItem(ChatColor.GREEN + "on", Material.OAK_PLANKS, KEY_STRUCTURES));
        else
            inventory.addItem(createGuiItem(ChatColor.RED + "off", Material.DIRT, KEY_STRUCTURES));

        // Cancel
        inventory.setItem(52, createGuiItem(ChatColor.RED + "Cancel", Material.BARRIER, KEY_CANCEL));
        // Submit
        inventory.setItem(53, createGuiItem(ChatColor.GREEN + "Submit", Material.EMERALD, KEY_SUBMIT));
    }

    /**
     * Get the Value of current Inventory Item
     * @param is ItemStack
     * @return display name of the item, or an empty string if there is none
     */
    public static String getValueFromGuiItem(ItemStack is)
    {
        // A null stack returns "" instead of throwing.
        if (null == is) return "";

        // Check Item Meta
        if (null == is.getItemMeta()) return "";

        // The name keeps the color prefix added by createGuiItem, so an item built from
        // ChatColor.GREEN+"Flat" returns "§aFlat" and will not equal the plain text "Flat".
        ItemMeta im = is.getItemMeta();

        // Get Name of Item
        return im.getDisplayName();
    }

    /**
     * Create GUI Item
     * @param name Name of Item
     * @param material Enum Material
     * @param key Key written into the lore
     * @return ItemStack - Item to Select
     */
    public static ItemStack createGuiItem(String name, Material material, String key)
    {
        // The stack amount is always one.
        final ItemStack is = new ItemStack(material, 1);
        // Set the name of the item
        final ItemMeta im = is.getItemMeta();
        // A material without item meta, such as AIR, makes this method return null.
        if (null == im) return null;
        im.setDisplayName(name);
        final List<String> lore = new ArrayList<>();
        // The key is the only lore line, so KEY_PVP is stored as "§7Pvp".
        lore.add(ChatColor.GRAY+key); // set key
        im.setLore(lore);
        // The name and lore reach the stack only when the edited meta is written back here.
        is.setItemMeta(im);

        return is;
    }

    /**
     * Builds a summary item for a live world, with the block chosen by environment, the world name
     * in green as the display name, and the UID in the first lore line followed by one line per
     * setting.
     */
    public static ItemStack createWorldItem(World world)
    {
        // Grass is the default for NORMAL and for any environment not matched below.
        Material material = Material.GRASS_BLOCK;

        if (world.getEnvironment().equals(World.Environment.NETHER)) material = Material.NETHERRACK;
        // The two checks exclude each other, so their order does not matter.
        if (world.getEnvironment().equals(World.Environment.THE_END)) material = Material.END_STONE;

        final ItemStack is = new ItemStack(material, 1);
        // Set the name of the item
        final ItemMeta im = is.getItemMeta();
        if (null == im) return null;
        // A null world type returns null before any lore is built, because the Type line calls
        // getName on it.
        if (null == world.getWorldType()) return null;
        im.setDisplayName(ChatColor.GREEN+world.getName());
        final List<String> lore = new ArrayList<>();
        // The UID comes first and has no color codes, so its text is exactly the UUID string.
        lore.add(world.getUID().toString());
        // The leading +"" turns the first ChatColor into a String so the rest concatenate. The
        // RESET after the label ends the bold before the value.
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Environment:"+ChatColor.RESET+" "+ChatColor.WHITE+""+world.getEnvironment().name());
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Type:"+ChatColor.RESET+" "+ChatColor.WHITE+""+world.getWorldType().getName());
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Difficulty:"+ChatColor.RESET+" "+ChatColor.WHITE+""+world.getDifficulty().name());
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"PvP:"+ChatColor.RESET+" "+(world.getPVP() ? ChatColor.GREEN+"enabled" : ChatColor.RED+"disabled"));
        // A limit of zero or below shows a red "none", while a limit of 70 shows a yellow "70".
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Monster:"+ChatColor.RESET+" "+(world.getMonsterSpawnLimit() <= 0 ? ChatColor.RED+"none" : ChatColor.YELLOW+""+world.getMonsterSpawnLimit()));
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Animals:"+ChatColor.RESET+" "+(world.getAnimalSpawnLimit() <= 0 ? ChatColor.RED+"none" : ChatColor.YELLOW+""+world.getAnimalSpawnLimit()));
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Ambient:"+ChatColor.RESET+" "+(world.getAmbientSpawnLimit() <= 0 ? ChatColor.RED+"none" : ChatColor.YELLOW+""+world.getAmbientSpawnLimit()));
        // hasStorm chooses between a green "on" and a red "off".
        lore.add(ChatColor.RESET+""+ChatColor.GRAY+""+ChatColor.BOLD+"Storm:"+ChatColor.RESET+" "+(world.hasStorm() ? ChatColor.GREEN+"on" : ChatColor.RED+"off"));
        im.setLore(lore);
        is.setItemMeta(im);
        return is;
    }

    /**
     * Get the GUI Inventory
     * @return the inventory of this GUI
     */
    public Inventory getInventory()
    {
        // Always returns the instance built in the constructor, including any items changed since
        // then.
        return inventory;
    }
}
