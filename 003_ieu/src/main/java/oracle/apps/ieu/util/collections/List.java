package oracle.apps.ieu.util.collections;

import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that defines contract for a List based object.
 */
public interface List
{
    /**
     * Failures are signalled by exceptions: insert() may reject null or wrong types, and remove()
     * throws NoSuchElementException for an absent element.
     */
    static final String RCS_ID = "$Header: List.java 120.0 2005/06/02 15:56:11 appldev noship $";
    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: List.java 120.0 2005/06/02 15:56:11 appldev noship $", "oracle.apps.ieu.util.collections");

    /**
     * Method to determine if list is currently empty.
     */
    public abstract boolean isEmpty();

    /**
     * Method to clear all elements from list.
     */
    public abstract void clear();

    /**
     * Method to obtain iterator for list.
     */
    public abstract Iterator getIterator();

    /**
     * Method used to insert specified element into the list.
     */
    public abstract void insert(Object obj)
        throws NullPointerException, IllegalArgumentException;

    /**
     * Method used to remove a specified element from list.
     */
    public abstract void remove(Object obj)
        throws NoSuchElementException;

    /**
     * Method used to query for reference to specified element.
     */
    public abstract boolean contains(Object obj);

    /**
     * Method used to sort the current list.
     */
    public abstract void sort()
        throws ClassCastException;

    /**
     * Method used to query for size of list.
     */
    public abstract int size();
}
