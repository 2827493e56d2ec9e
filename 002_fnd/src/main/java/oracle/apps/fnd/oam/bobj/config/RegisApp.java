/*
 * Holds one registered application's id, short name and base path as filled from fnd_application
 * by RegisAppList. The COL_ constants select the field RegisAppComparator compares and the range
 * RegisAppList.setSort accepts.
 */
package oracle.apps.fnd.oam.bobj.config;

/**
    The class is for keeping track of Registered Applications values.
 */
public class RegisApp
{
    public static final String RCS_ID =
        "$Header: RegisApp.java 120.0 2005/05/07 10:16:52 buildsys noship $";

    // private locals
    //
    private int    mAppID;
    private String mShortName;
    private String mBasePath;

    // columns for sort() comparison.
    //
    public static final int COL_ID         = 0;
    public static final int COL_SHORT_NAME = 1;
    public static final int COL_BASE_PATH  = 2;


    /**
     * Strings start as empty rather than null, so a comparator calling compareTo on an unfilled
     * object does not fail; the setters accept whatever value they are given, including null.
     */
    public RegisApp()
    {
        mAppID = 0;
        mShortName = "";
        mBasePath = "";
    }

    public void setShortName( String shortname )
    {
        this.mShortName = shortname;
    }


    public void setAppID( int appid )
    {
        this.mAppID = appid;
    }


    public void setBasePath( String basepath )
    {
        this.mBasePath = basepath;
    }

    public String getShortName()
    {
         return mShortName;
    }

    public int getAppID()
    {
         return mAppID;
    }

    public String getBasePath()
    {
        return mBasePath;
    }

}
