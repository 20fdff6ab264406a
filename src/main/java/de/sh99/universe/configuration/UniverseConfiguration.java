/*
 * Passes the YML resource and the plug-in to AbstractConfiguration and adds one value, the default
 * world's name, read from the server's loaded worlds at each call rather than from the file.
 */
package de.sh99.universe.configuration;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.AbstractConfiguration;
import sh99.persistence.configuration.Configuration;
import sh99.persistence.storage.resource.YmlResource;

public class UniverseConfiguration extends AbstractConfiguration implements Configuration
{
    public UniverseConfiguration(YmlResource resource, Plugin plugin)
    {
        super(resource, plugin);
    }

    /**
     * The name of the server's default world, the first one it loads.
     */
    public String getDefaultWorldName()
    {
        // Index 0 of the world list; if no world were loaded, get(0) on the empty list would throw
        // IndexOutOfBoundsException.
        return Bukkit.getWorlds().get(0).getName();
    }
}
