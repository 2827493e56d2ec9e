package oracle.apps.ieu.util.collections;

import java.io.Serializable;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Double Linked List implementation.
 */
public class DList implements Cloneable, Serializable {

    private static final String s_create = "$Header: DList.java 120.0 2005/06/02 15:50:37 appldev noship $";
    private static final String s_class = "oracle.apps.ieu.util.collections";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public static final String RCS_ID = s_create;

    /**
     * m_head is a sentinel whose element is null. When the list is empty, it links to itself both
     * ways; m_size counts only real nodes.
     */
    protected DListNode m_head;
    protected int m_size;


    /**
     * Create a new DList instance.
     */
    public DList() {
        m_head = null;
        m_size = 0;

        m_head = new DListNode(null);
        // Makes the ring circular, so insertBefore() and insertAfter() never meet a null link.
        m_head.m_next = m_head.m_prev = m_head;
    }

    /**
     * Return true if the list is currently empty.
     */
    public boolean isEmpty() {
        return (m_size == 0);
    }

    /**
     * Clear the list.
     */
    public void clear() {
        m_size = 0;
        // Only the sentinel is relinked; the dropped nodes keep their own links.
        m_head.m_next = m_head.m_prev = m_head;
    }

    /**
     * Insert an object reference in head of the list.
     * The reference may not be null.
     *
     * @param obj The object to insert.
     */
    public void insert(Object obj)
        throws NullPointerException {
        if (obj == null)
            throw new NullPointerException();
        // Placing the object before the sentinel's successor makes it the new first element.
        insertBefore(obj, m_head.m_next);
    }

    /**
     * Insert an object reference before the given node in the list.
     * The reference may be null however i advise against it.
     *
     * @param obj The object to insert.
     * @param node The node to insert the object reference before.
     */
    protected void insertBefore(Object obj, DListNode node) {
        // Works on any node of the ring. Passing m_head as the node appends at the tail.
        DListNode next = new DListNode(node.m_prev, obj, node);
        next.m_prev.m_next = next;
        next.m_next.m_prev = next;
        m_size++;
    }

    /**
     * Insert an object reference after the given node in the list.
     * The reference may be null however i advise against it.
     *
     * @param obj The object to insert.
     * @param node The node to insert the object reference after.
     */
    protected void insertAfter(Object obj, DListNode node) {
        DListNode next = new DListNode(node, obj, node.m_next);
        next.m_prev.m_next = next;
        next.m_next.m_prev = next;
        m_size++;
    }

    /**
     * Get an Iterator instance for this list so that you
     * may traverse the list.
     *
     * @return TwoWayIterator the list iterator
     */
    public TwoWayIterator getIterator() {
        return new TwoWayIterator(this);
    }

    /**
     * Finds the specified value in the list.
     *
     * @param obj Object to search for.
     * @return boolean True if found, false otherwise.
     */
    public boolean contains(Object obj) {
        if (m_size <= 0)
            return false;
        if (obj == null)
            return false;
        DListNode node = m_head.m_next;
        // The scan stops at the first null element, normally the sentinel. A null stored through
        // insertBefore() or insertAfter() ends it early. The match uses element.equals(obj), the
        // reverse of indexOf().
        for (; node.m_element != null; node = node.m_next) {
            if (node.m_element.equals((obj)))
                return true;
        }
        return false;
    }

    /**
     * Remove an object reference from the list.
     * The reference may not be null.
     *
     * @param obj The object to remove.
     */
    public void remove(Object obj)
        throws NoSuchElementException {
        DListNode node = m_head.m_next;
        // A missing or null obj reaches the sentinel, and the method throws
        // NoSuchElementException.
        for (; node.m_element != null && !node.m_element.equals(obj); node = node.m_next)
            ;
        if (node == m_head)
            throw new NoSuchElementException("List Removal error");

            node.m_prev.m_next = node.m_next;
            node.m_next.m_prev = node.m_prev;
            node.m_element = null;
        m_size--;
    }

    /**
     * Return the size of the list.
     *
     * @return int Size of the list.
     */
    public int size() {
        return (m_size);
    }

    /**
     * Returns the first element in the list, but
     * does not remove it.
     *
     * @return Object The first element in the list.
     */
    public Object getFirst() {
        // On an empty list this returns the sentinel's null element rather than throwing.
        return (m_head.m_next.m_element);
    }

    /**
     * Returns the last element in the list, but
     * does not remove it.
     *
     * @return Object The last element in the list.
     */
    public Object getLast() {
        return (m_head.m_prev.m_element);
    }

    /**
     * Returns the index of the list at the first
     * instance of the specified element, or
     * -1 if the element is not in the list.
     */
    public int indexOf(Object obj) {
        if (obj == null)
            return -1;
        int i = 0;
        DListNode node = m_head.m_next;
        // The walk stops at the sentinel by reference, so unlike contains() it passes stored
        // nulls.
        for (; node != m_head; node = node.m_next) {
            if (obj.equals(node.m_element))
                return i;
            i++;
        }
        return -1;
    }

    public Object clone()
        throws CloneNotSupportedException {
        Object obj = null;

        try {
            // The copy gets its own sentinel and nodes; only the elements are shared with the
            // original.
            obj = super.clone();
            DList copy = (DList) obj;
            copy.m_head = new DListNode(null);
            copy.m_head.m_next = copy.m_head.m_prev = copy.m_head;
            copy.m_size = 0;
            for (DListNode node = m_head.m_next; node != m_head; node = node.m_next)
                copy.insertBefore(node.m_element, copy.m_head);
        } catch (CloneNotSupportedException cloneexception) {
        }
        return obj;
    }



}
