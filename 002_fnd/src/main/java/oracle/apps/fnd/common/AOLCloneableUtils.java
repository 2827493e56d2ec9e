package oracle.apps.fnd.common;

/**
 * This class contains a utility set of methods
 * useful for cloning object instances.
 */

public class AOLCloneableUtils
{
    public static final String RCS_ID = "$Header: AOLCloneableUtils.java 120.0 2005/05/07 09:27:19 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


    /**
     * Static helper class; it is never instantiated.
     */
    private AOLCloneableUtils()
    {
    }


    /**
     * This method attempts to clone an arbitrary object instance
     * based on whether or not the object's class implements the
     * <code>oracle.apps.fnd.common.AOLCloneable</code> interface (or one
     * of it's subinterfaces). If the object does not implement
     * the interface, this method simply returns null.
     */

    public static Object clone(Context context, Object orig)
    {
        // A null orig fails instanceof and returns null, the same result as an object that does
        // not implement AOLCloneable. Callers cannot tell the two cases apart.
        if(orig instanceof AOLCloneable)
        {
            return ((AOLCloneable)orig).clone(context);
        }
        return null;

    }// clone


}
