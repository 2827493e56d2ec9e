package oracle.apps.fnd.common;

/**
 * This interface defines the context-aware <code>clone</code>
 * methods which classes should implement. It is the equivalent
 * to the <code>java.lang.Cloneable</code> interface, which
 * implies support for the <code>java.lang.Objects</code>
 * <code>clone</code> method.
 */

public interface AOLCloneable
{
    public static final String RCS_ID = "$Header: AOLCloneable.java 120.0 2005/05/07 09:27:18 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


    /**
     * Returns a copy made for the given context. AOLCloneableUtils.clone delegates here for any
     * instance of this interface.
     */
    public Object clone(Context context);

}// AOLCloneable
