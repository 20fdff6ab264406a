// Stand-in for the Bukkit API's WorldType: the world types that the plug-in offers.
package org.bukkit;

public enum WorldType {
	NORMAL, FLAT, LARGE_BIOMES, AMPLIFIED;

	public String getName() {
		return name();
	}
}
