/*
 * Defines bit flags for log and event categories, which callers combine with | and test with &,
 * and turns a combined mask into readable text; an instance only wraps a single int type.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  $Header: EventCategory.java 120.0 2005/06/02 15:48:24 appldev noship $
 */

public class EventCategory
{
    public static final String RCS_ID = "$Header: EventCategory.java 120.0 2005/06/02 15:48:24 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

// CONSTANTS

    public static final short NONE      =      0;

    public static final short DETAIL    =      1;
    public static final short INFO      =      2;
    public static final short MINOR     =      4;

    public static final short CRITICAL  =      8;
        
    public static final short HTTP =        16;

    /**
     * NO_DETAIL is 14, every level bit except DETAIL; NO_HTTP is 15, the four level bits without
     * HTTP (16).
     */
    public static final short NO_DETAIL = (short)(INFO | CRITICAL | MINOR);
    public static final short NO_HTTP = (short)(DETAIL | INFO | CRITICAL | MINOR);
    public static final short ALL = 4095;

    /**
     *  Representation
     */

    public int _type;

    /**
     * Tests each bit in a fixed order and appends its name, so 12 gives MINOR:CRITICAL and 20
     * gives MINOR:HTTP:. A value with none of the five bits set, such as 0 or 32, gives UNKNOWN.
     */
    public static String toString (int type)
    {
        StringBuffer retVal = new StringBuffer();

        if ((type & EventCategory.DETAIL) > 0)
        {
            retVal.append ("DETAIL:");
        }
        if ((type & EventCategory.INFO) > 0)
        {
            retVal.append ("INFO:");
        }
        if ((type & EventCategory.MINOR) > 0)
        {
            retVal.append ("MINOR:");
        }
        if ((type & EventCategory.HTTP) > 0)
        {
            retVal.append ("HTTP:");
        }
        if ((type & EventCategory.CRITICAL) > 0)
        {
            retVal.append ("CRITICAL");
        }
        
        if (retVal.length() < 1)
        {
            retVal.append ("UNKNOWN");
        }

        return retVal.toString();
    }

    public EventCategory (int type)
    {
        _type = type;
    }

    /**
     * Only constructs and discards instances; it prints nothing.
     */
    public static void main (String[] args)
    {
        new EventCategory (ALL);
        new EventCategory (NONE);
        new EventCategory (DETAIL);
        new EventCategory (INFO);
        new EventCategory (MINOR);
        new EventCategory (CRITICAL);
    }

}
