package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Utility node object for use in a List.
 */
class ListNode
{
    private static final String s_create  = "$Header: ListNode.java 120.0 2005/06/02 15:42:06 appldev noship $";
    private static final String s_class   = "oracle.apps.ieu.util.collections";    
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public  static final String RCS_ID = s_create;



    Object m_element; // The object for this node
    /**
     * Singly linked: null means there is no successor, which ForwardIterator.next() and end()
     * check for.
     */
    ListNode m_next; // The next node in the list

    /**
     * Constructor for a new ListNode.
     *
     * @param obj The object to hold for this node.
     */
    ListNode(Object obj)
    {
        this(obj, null);
    }

    /**
     * Constructor for a new ListNode.
     *
     * @param obj The object to hold for this node.
     * @param next ListNode pointer to this nodes next.
     */
    ListNode(Object obj, ListNode next)
    {
        m_element = obj;
        m_next = next;
    }
}
