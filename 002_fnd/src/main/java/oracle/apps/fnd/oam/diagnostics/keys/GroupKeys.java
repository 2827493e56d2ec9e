/*
 * String keys for diagnostics group data, held as static final constants that other classes read
 * directly.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

/**
 * This class contains the static keys that are used for diagnostics groups.
 */
public class GroupKeys 
{
    public static final String RCS_ID = 
            "$Header: GroupKeys.java 120.1 2005/08/12 07:21:24 bjones noship $";

    
    public static final String GROUP_NAME = "groupName";
    public static final String TEST_COUNT = "testCount";
    /**
     * Same value as TestKeys.SENSITIVITY, so both name one entry in any map keyed by these
     * strings.
     */
    public static final String SENSITIVITY= "sensitivity";      
    public static final String GROUP_LIST = "groupList";
    public static final String ADV_USER_APP_NAME = "advUserAppName";
    public static final String ADV_USER_APP_SHORT_NAME
        = "advUserAppShortName";
}
