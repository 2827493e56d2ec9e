package oracle.apps.ieu.util.collections;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The basic node object for use in a Double Link List.
 */
class DListNode implements Serializable
{
    private static final String s_create  = "$Header: DListNode.java 120.0 2005/06/02 15:43:33 appldev noship $";
    private static final String s_class   = "oracle.apps.ieu.util.collections";    
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public  static final String RCS_ID = s_create;


    /**
     * Null for the list's sentinel node.
     */
    Object m_element; // The object for this node
    DListNode m_next; // The next node in the list
    DListNode m_prev; // The previous node in the linked list.


    /**
     * Constructor for a new DListNode head
     *
     * @param object to be held by this node.
     */
    DListNode(Object object)
    {
        // Leaves both links null; DList then points them at the node itself.
        this(null, object, null);
    }

    /**
     * Constructor for a new DListNode.
     *
     * @param prev DListNode pointer to the previous node in the list.
     * @param object to be held by this node.
     * @param next DListNode pointer to the next node in the list.
     */
    DListNode(DListNode prev, Object object, DListNode next)
    {
        m_prev = prev;
        m_element = object;
        m_next = next;
    }

    /**
     * Constructor for a new DListNode.
     *
     * @param prev DListNode pointer to the previous node in the list.
     * @param object to be held by this node.
     */
    DListNode(DListNode prev, Object object)
    {
        // The next link stays null; the caller must set it before any traversal.
        this(prev, object, null);
    }
}
