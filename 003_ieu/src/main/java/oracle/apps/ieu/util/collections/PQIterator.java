package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The List Iterator class for Priority Queue objects.
 */
public class PQIterator implements Iterator
{
    private static final String s_create = "$Header: PQIterator.java 120.0 2005/06/02 15:50:37 appldev noship $";
    private static final String s_class = "oracle.apps.ieu.util.collections";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public static final String RCS_ID = s_create;


    private PriorityQueue m_masterList;
    private PriorityQueue m_currentList;


    protected PQIterator(PriorityQueue pq)
        throws NullPointerException
    {
        m_masterList = null;
        m_currentList = null;
        m_masterList = pq;
        // Iteration uses the result of copy(); elements are dequeued from it, not from
        // m_masterList.
        m_currentList = m_masterList.copy();
    }

    /**
     * Returns true if the working copy of the queue is empty.
     *
     * @return boolean true if so
     */
    public boolean isInList()
    {
        // Despite the name, true means the working copy has no elements left.
        return m_currentList.isEmpty();
    }

    // Removes and returns the next element from the working copy.
    public Object getElement()
    {
        // Each call consumes one element, so two calls per step skip elements.
        if(!m_currentList.isEmpty())
            return m_currentList.dequeue();
        else
            return null;
    }

    /**
     * Method resets the iterator to the start of the list.
     */
    public void reset()
    {
        // A fresh copy restarts iteration from the queue's current contents.
        m_currentList = m_masterList.copy();
    }

    // Advancing happens in getElement().
    public void next()
    {
    }

    public boolean end()
    {
        return m_currentList.size() < 1;
    }

    public ListNode getCurrentNode()
    {
        // Always null; this iterator exposes no nodes.
        return null;
    }
}
