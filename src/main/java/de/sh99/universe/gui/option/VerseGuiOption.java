package de.sh99.universe.gui.option;

/**
 * What a verse view is for; the option text stands in the view's title.
 */
public enum VerseGuiOption
{
    ADD("Add"),
    MANAGE("Manage");

    private final String option;

    VerseGuiOption(String option)
    {
        this.option = option;
    }

    public String getOption()
    {
        return option;
    }
}
