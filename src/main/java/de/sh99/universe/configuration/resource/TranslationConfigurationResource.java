/*
 * Supplies the YmlResource read from /translation.yml, holding one message text that players see
 * when access is refused, with a getter and a setter.
 */
package de.sh99.universe.configuration.resource;

import sh99.persistence.storage.resource.YmlResource;

public class TranslationConfigurationResource implements YmlResource
{
    @Override
    public String path()
    {
        return "/translation.yml";
    }
    
    /**
     * §c is the legacy Minecraft formatting code for red, so the default message shows in red.
     */
    private String accessDeclined = "§cYou are not permitted to use this.";

    public String getAccessDeclined()
    {
        return accessDeclined;
    }
    
    public void setAccessDeclined(String accessDeclined)
    {
        this.accessDeclined = accessDeclined;
    }
}
