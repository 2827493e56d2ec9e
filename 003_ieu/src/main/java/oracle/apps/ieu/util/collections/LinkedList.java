package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A specific interface for LinkedList. Defines certain specific methods.
 */
public interface LinkedList extends List
{
    /**
     * getHead() returns the package-private ListNode; ForwardIterator starts at the node after it.
     */
    public static final String RCS_ID = "$Header: LinkedList.java 120.0 2005/06/02 16:00:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LinkedList.java 120.0 2005/06/02 16:00:07 appldev noship $", "oracle.apps.ieu.util.collections");

    /**
     * Method to query for the head ListNode instance.
     */
    public abstract ListNode getHead();
}
