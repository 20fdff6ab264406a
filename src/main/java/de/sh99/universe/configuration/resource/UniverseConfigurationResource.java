package de.sh99.universe.configuration.resource;

import sh99.persistence.storage.resource.YmlResource;

/**
 * Universe Configuration.
 * All Configured Values for Universe
 */
public class UniverseConfigurationResource implements YmlResource {

    @Override
    public String path() {
        // File this resource is bound to; it declares no values of its own.
        return "/universe.yml";
    }
}
