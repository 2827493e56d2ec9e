package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A two-way iterator for doubly-linked lists.
 * The iterator allows traversal of the list or elements within a list without regard to
 * how the list is actually implemented.
 * <p>
 * Iterator remove operations must be performed in tandem with list remove operations.
 * <p>
 *
 */
public class TwoWayIterator
{
    public final static java.lang.String  RCS_ID = "$Header: TwoWayIterator.java 120.0 2005/06/02 15:43:45 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    private DList       m_list = null;
    private DListNode   m_current = null;

    /**
     * Protected constructor: iterators are created by the lists.
     */
    protected TwoWayIterator( DList list ) throws NullPointerException
    {
        // A null list fails with NullPointerException in reset.
        m_list = list;
        reset();
    }

    /**
     * Is the current node not head node ?
     * @title isInList
     * @return boolean indicating if the current node holds an element,
     *   ie is not the head node of the list.
     */
    public boolean isInList()
    {
        // This relies on the head being the only node with a null element, which holds because the
        // lists reject null entries.
        return m_current.m_element != null;
    }


    /**
     * Get the object at the current marker position.
     * The element that is returned from this method may be null, for example
     * when the marker is at the head node of the list.
     *
     * @return Object has the object stored at the current marker position.
     */
    public Object  getElement()
    {
        return ( m_current.m_element );
    }


    /**
     * Reset this iterator. The marker is set to the node positioned
     * after the head node in the list.
     */
    public void reset()
    {
        m_current = m_list.m_head.m_next;
    }

    /**
     * Set the marker's position to be at the last node of the list,
     * ie the node preceding the head node.
     * <p>
     * The element can then be retrieved by the <code>getElement()</code> method
     * immediately, and subsequently executing a <code>previous()</code> operation
     * will move the marker backwards.
     *
     * @title resetEnd
     */
    public void resetEnd()
    {
        m_current = m_list.m_head.m_prev;
    }

    /**
     * Advance the iterator's marker by one node. Whether the
     * end of the list is reached may be tested using the end()
     * method at any time.
     */
    public void next()
    {
        // There is no bound check. Stepping from the last node lands on the head, where end() is
        // true, and stepping again continues to head.m_next.
        m_current = m_current.m_next;
    }


    /**
     * Move the iterator's marker backwards by one node.
     * Whether the marker is still on an element may be tested
     * using the isInList() method at any time.
     */
    public void previous()
    {
        // Stepping back from the first node reaches the head, where isInList is false.
        m_current = m_current.m_prev;
    }


    /**
     * Compute whether the iterator has reached the end of its list.
     * The end of the list is indicated by the current node being the head.
     *
     * @return boolean indicating if iterator has reached end of the list
     */
    public boolean end()
    {
        return  m_current == m_list.m_head;
    }


    /**
     * remove element from list.
     * Removes the current element from the list and
     * returns it. The marker moves to the previous node.
     * @title remove
     * @return deleted element, or null if the marker is at the head node.
     *   This method deletes the element
     *   that <code>getElement()</code> would return, so it works like an atomic
     *   <code>getElement()/remove()</code>
     */
    public Object remove()
    {
        Object element = m_current.m_element;
        // At the head nothing is removed and null is returned.
        if (element != null)
        {
            m_current.m_prev.m_next = m_current.m_next;    // Re-link list
            m_current.m_next.m_prev = m_current.m_prev;
            // Nulling the element makes the detached node look like a head to any other iterator
            // still on it.
            m_current.m_element = null;                      // Current is marked for gc
            // Moving back means a following next() lands on the node after the removed one.
            m_current = m_current.m_prev;             // Iterator moves towards the beginning of the list.
            // The list's count is adjusted directly here, since the list's own remove is bypassed.
            m_list.m_size--;
        }
        return element;
    }


    /**
     * Debugging hook; does nothing.
     */
    public static void print(DList list)
    {
    }
}
