/*
 * Holds one player's data as get/set pairs with no checks: the name and sex set on the players
 * screen, the number entered later, and the drawn descriptions, image resource ids and items. The
 * tests read these values back after the list has crossed screens in an Intent extra, so every
 * field's type has to stay Serializable.
 */
package com.draranex.mchodor.draranex.Activities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One player of the game; Serializable because the list of players rides in the "playerList"
 * extra from screen to screen.
 */
public class Player implements Serializable
{
    private String playerName;
    /**
     * Boxed Character; the tests see 'F' or 'M', and 'M' for a player whose sex box was never
     * ticked.
     */
    private Character sex;
    // null until the player enters a number
    private Integer number;
    private ArrayList<String> descriptions;
    private ArrayList<Integer> images;
    /**
     * Item must itself be Serializable, or writing the player list into an Intent extra fails.
     */
    private ArrayList<Item> itemArrayList;

    public String getPlayerName()
    {
        return playerName;
    }

    public void setPlayerName(String playerName)
    {
        this.playerName = playerName;
    }

    public Character getSex()
    {
        return sex;
    }

    public void setSex(Character sex)
    {
        this.sex = sex;
    }

    public Integer getNumber()
    {
        return number;
    }

    public void setNumber(Integer number)
    {
        this.number = number;
    }

    public ArrayList<String> getDescriptions()
    {
        return descriptions;
    }

    public void setDescriptions(ArrayList<String> descriptions)
    {
        this.descriptions = descriptions;
    }

    public ArrayList<Integer> getImages()
    {
        return images;
    }

    public void setImages(ArrayList<Integer> images)
    {
        this.images = images;
    }

    public ArrayList<Item> getItemArrayList()
    {
        return itemArrayList;
    }

    public void setItemArrayList(ArrayList<Item> itemArrayList)
    {
        this.itemArrayList = itemArrayList;
    }
}
