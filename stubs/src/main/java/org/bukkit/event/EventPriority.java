// Stand-in for the Bukkit API's EventPriority: the priority the plug-in uses (the stand-in server keeps
// one order).
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
