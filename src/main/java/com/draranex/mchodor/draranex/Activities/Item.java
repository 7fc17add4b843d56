/*
 * Holds one result row: an icon resource id, a header and a description text. ResultActivity
 * builds one per player description, pairing them by index, and stores the list on the Player for
 * its list adapter.
 */
package com.draranex.mchodor.draranex.Activities;

public class Item
{
    private Integer icon;
    private String header;
    private String description;

    public Item(Integer icon, String header, String description)
    {
        this.icon = icon;
        this.header = header;
        this.description = description;
    }

    public void setIcon(Integer icon)
    {
        this.icon = icon;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Integer getIcon()
    {
        return icon;
    }

    public String getHeader()
    {
        return header;
    }

    public String getDescription()
    {
        return description;
    }
}
