/*
 * Passes a YmlResource and a plugin straight to the inherited AbstractConfiguration constructor
 * and adds nothing beyond what that base class provides.
 */
package de.sh99.universe.configuration;

import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.AbstractConfiguration;
import sh99.persistence.configuration.Configuration;
import sh99.persistence.storage.resource.YmlResource;

public class TranslationConfiguration extends AbstractConfiguration implements Configuration
{
    public TranslationConfiguration(YmlResource resource, Plugin plugin)
    {
        super(resource, plugin);
    }
}
