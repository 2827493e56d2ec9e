/*
 * Defines three fixed cache priority levels, LOW, NORMAL and HIGH, with ascending level values, so
 * compareTo orders them LOW < NORMAL < HIGH.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Cache priority levels. toString() returns the name;
 * compareTo() compares the level values.
 */
public class Priority
{
    public final static String RCS_ID =
       "$Header: Priority.java 120.0 2005/05/07 08:13:48 buildacct ship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  public static final Priority LOW      = new Priority( "LOW", 20 );
  public static final Priority NORMAL   = new Priority( "NORMAL", 40 );
  public static final Priority HIGH     = new Priority( "HIGH", 60 );

    private int level;
    private String name;

    /**
     * The constructor is private, so the three constants are the only instances.
     */
    private Priority( String name, int level )
    {
        this.name = name;
        this.level = level;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return this.name;
    }

    /**
     * Subtracts the levels, so the sign gives the order: NORMAL.compareTo(HIGH) is 40 - 60 = -20.
     * A non-Priority argument throws ClassCastException.
     */
    public int compareTo( Object obj )
    {
        return level - ((Priority)obj).level;
    }
}
