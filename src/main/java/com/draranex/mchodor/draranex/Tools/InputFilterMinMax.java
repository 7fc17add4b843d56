package com.draranex.mchodor.draranex.Tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter
{
    private int min, max;
    private TextTools textTools = new TextTools();

    /**
     * Both strings must hold ints, or this throws NumberFormatException.
     */
    public InputFilterMinMax(String min, String max)
    {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // The whole text after the edit is checked: typing "5" after "1" tests "15", not "5".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());

        try
        {
            if (textTools.isNumber(result))
            {
                int input = Integer.parseInt(result);
                if (input >= min && input <= max)
                {
                    // null keeps the edit as typed
                    return null;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            // too many digits for an int: refused below
        }

        // A deletion already has an empty source, so it still goes through: "10" can become "0".
        return "";
    }
}
