package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Compare interface used with priority queue classes to sort data elements.
 */
public interface Comparable
{
    /**
     * This is not java.lang.Comparable. compareTo takes this package's Comparable, and
     * same-package code resolves to this type unless it imports the other one.
     */
    public static final String RCS_ID = "$Header: Comparable.java 120.0 2005/06/02 15:54:28 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: Comparable.java 120.0 2005/06/02 15:54:28 appldev noship $", "oracle.apps.ieu.util.collections");

    /**
     * Method used to compare this class with another class.
     *
     * @return int result of the comparrison
     * return values result as follows:
     *     &lt;0 if this &lt; obj
     *     ==0 if this == obj
     *     &gt;0 if this &gt; obj
     *
     * @exception NullPointerException if comparee is null
     * @exception IllegalArgumentException if not the correct comparee type
     */
    public abstract int compareTo(Comparable obj)
        throws NullPointerException, IllegalArgumentException;
}
