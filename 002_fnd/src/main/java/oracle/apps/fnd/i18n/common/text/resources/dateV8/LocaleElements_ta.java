/*
 * Supplies fixed Tamil date-formatting text as a ListResourceBundle keyed by string: twelve short
 * and twelve long month names, short and long weekday names, AM/PM markers, a two-digit-year start
 * and a leniency flag. The ResourceBundle machinery obtains the table through getContents. When
 * the class is initialized, it also reports its header string through VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Tamil (Common)
//
// Various locale-specific data elements for Tamil language (Common)
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_ta extends ListResourceBundle
{
    /**
     * Hands back the shared static table itself, not a copy. ListResourceBundle reads it on the
     * first lookup and stores each key/value pair in its own map, throwing NullPointerException if
     * a key or value is null.
     */
    public Object [][] getContents()
    {
        return contents;
    }

    /**
     * Each row is {key, String[]}. Even single values such as twoDigitYearStart and isLenient are
     * one-element String arrays, so they must be read with getStringArray; getString would fail
     * its cast to String. Month arrays start at index 0 for the first month. Weekday arrays keep
     * index 0 empty, so the first weekday name sits at 1. The fifth, sixth and seventh short month
     * names are the same strings as the long ones, and AmPm and AmPmPeriod both use Latin AM and
     * PM.
     */
    static final Object[][] contents =
    {
        {"ShortMonth", new String[]
            {
                "\u0b9c\u0ba9",
                "\u0baa\u0bbf\u0baa\u0bcd",
                "\u0bae\u0bbe\u0bb0\u0bcd",
                "\u0b8f\u0baa\u0bcd",
                "\u0bae\u0bc7",
                "\u0b9c\u0bc0\u0ba9\u0bcd",
                "\u0b9c\u0bc0\u0bb2\u0bc8",
                "\u0b86\u0b95",
                "\u0b9a\u0bc6\u0baa\u0bcd",
                "\u0b85\u0b95\u0bcd",
                "\u0ba8\u0bb5",
                "\u0b9f\u0bbf\u0b9a"
            }
        },

        {"LongMonth", new String[]
            {
                "\u0b9c\u0ba9\u0bb5\u0bb0\u0bbf",
                "\u0baa\u0bbf\u0baa\u0bcd\u0bb0\u0bb5\u0bb0\u0bbf",
                "\u0bae\u0bbe\u0bb0\u0bcd\u0b9a\u0bcd",
                "\u0b8f\u0baa\u0bcd\u0bb0\u0bb2\u0bcd",
                "\u0bae\u0bc7",
                "\u0b9c\u0bc0\u0ba9\u0bcd",
                "\u0b9c\u0bc0\u0bb2\u0bc8",
                "\u0b86\u0b95\u0bb8\u0bcd\u0b9f\u0bcd",
                "\u0b9a\u0bc6\u0baa\u0bcd\u0b9f\u0bae\u0bcd\u0baa\u0bb0\u0bcd",
                "\u0b85\u0b95\u0bcd\u0b9f\u0bcb\u0baa\u0bb0\u0bcd",
                "\u0ba8\u0bb5\u0bae\u0bcd\u0baa\u0bb0\u0bcd",
                "\u0b9f\u0bbf\u0b9a\u0bae\u0bcd\u0baa\u0bb0\u0bcd"
            }
        },

        {"ShortDay", new String[]
            {
                "", // slot 0 is unused
                "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1",
                "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd",
                "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd",
                "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd",
                "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd",
                "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf",
                "\u0b9a\u0ba9\u0bbf"
            }
        },

        {"LongDay", new String[]
            {
                "", // slot 0 is unused
                "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0b9f\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
                "\u0b9a\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8"
            }
        },

        {"AmPm",
             new String[]
             {
                 "AM",
                 "PM"
             }
        },

        {"AmPmPeriod",
             new String[]
             {
                 "AM",
                 "PM"
             }
        },

        // first year in the two-digit year range
        {"twoDigitYearStart", new String[] {"1950"}},

        // Is the date/time parsing lenient by default
        {"isLenient", new String[] {"false"}}
    };

    public static final String RCS_ID =
        "$Header: LocaleElements_ta.java 120.0 2005/05/07 08:28:08 appldev noship $";

    /**
     * Set once, when the class is initialized, from VersionInfo.recordClassVersion, which receives
     * the header string and this class's own package name.
     */
    public static final boolean RCS_ID_RECORDED;
    static {
        RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8");
    }

}
