package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that defines contract for a Iterator object that may
 * be queried for reference of each contained object.
 */
public interface Iterator
{
    /**
     * Callers reset(), then read getElement() and call next() until end(). PQIterator advances
     * inside getElement(), not next().
     */
    static final String RCS_ID = "$Header: Iterator.java 120.0 2005/06/02 15:46:32 appldev noship $";
    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: Iterator.java 120.0 2005/06/02 15:46:32 appldev noship $", "oracle.apps.ieu.util.collections");

    /**
     * Method used to reset this iterator.
     */
    public abstract void reset();

    /**
     * Method used to determine if iterator is at end of list.
     */
    public abstract boolean end();

    /**
     * Method used to obtain the element at the current position.
     *
     * @return Object reference to the current element.
     */
    public abstract Object getElement();

    /**
     * Method returns the ListNode to whom we are pointing.
     */
    public abstract ListNode getCurrentNode();

    /**
     * Method used to increment the iterator.
     */
    public abstract void next();
}
