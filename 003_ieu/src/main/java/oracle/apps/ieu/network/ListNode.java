package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines constructors and data for linked list objects.
 */
class ListNode
{
  public static final String RCS_ID =
    "$Header: ListNode.java 120.0 2005/06/02 16:01:12 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * The data element stored in this node.
   */
  Object m_element;

  /**
   * The next node in the list, or null if this is the last node.
   */
  ListNode m_next;

  /**
   * Constructs a ListNode with the specified Element and a null nextNode.
   */
  ListNode(Object element)
  {
    // A node built this way is the tail of its list.
    this(element, null);
  }

  /**
   * Constructs a ListNode which refers to the specified ListNode.
   */
  ListNode(Object element, ListNode nextNode)
  {
    // nextNode may be null, which ends the list.
    m_element = element;
    m_next = nextNode;
  }
}
