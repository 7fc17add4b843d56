package com.draranex.mchodor.draranex.Tools;

/**
 * Checks on text that the user typed.
 */
public class TextTools
{
    /**
     * True for a whole number; false for empty or other text.
     */
    public boolean isNumber(String text)
    {
        // Only the digits 0 to 9 match, with no sign, so "-3" is false.
        return text != null && text.matches("\\d+");
    }
}
