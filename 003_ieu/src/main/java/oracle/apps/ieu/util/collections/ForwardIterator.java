package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The List Iterator class for LinkedList objects.
 */
public class ForwardIterator implements Iterator
{
    private static final String s_create = "$Header: ForwardIterator.java 120.0 2005/06/02 16:00:48 appldev noship $";
    private static final String s_class = "oracle.apps.ieu.util.collections";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public static final String RCS_ID = s_create;


    private LinkedList m_list;
    private ListNode m_current;

    protected ForwardIterator(LinkedList list)
        throws NullPointerException
    {
        m_list = null;
        m_current = null;

        m_list = list;
        // An empty list starts at the head node; otherwise iteration starts after it. A null list
        // throws NullPointerException here.
        m_current = (m_list.isEmpty()) ? m_list.getHead() : (m_list.getHead()).m_next;
    }

    /**
     * Method allows user to determine if this iterator represents a valid state.
     *
     * @return boolean true if so
     */
    public boolean isInList()
    {
        // A position counts as valid only on a non-null node other than the head.
        if(m_current != null && m_current != m_list.getHead())
            return true;
        else
            return false;
    }

    public Object getElement()
    {
        if(m_current != null)
            return m_current.m_element;
        else
            return null;
    }

    /**
     * Method resets the iterator to the start of the list.
     */
    public void reset()
    {
        m_current = (m_list.isEmpty()) ? m_list.getHead() : (m_list.getHead()).m_next;
    }

    public void next()
    {
        if(m_current != null)
            m_current = m_current.m_next;
    }

    public boolean end()
    {
        // && binds tighter than ||: iteration ends on a null node, or at the head when the head
        // has no successor.
        if(m_current == null || m_current == m_list.getHead() && m_current.m_next == null)
            return true;
        else
            return false;
    }

    public ListNode getCurrentNode()
    {
        return m_current;
    }

    /**
     * Does nothing.
     */
    public static void print(List list)
    {
    }
}
