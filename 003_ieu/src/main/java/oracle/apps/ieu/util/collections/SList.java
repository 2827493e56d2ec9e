package oracle.apps.ieu.util.collections;

import java.io.Serializable;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An implementation of a singly-linked list. The list has no upper bound
 * and accommodates any type of object; null entries are rejected.
 * This list is not sorted.
 * <p>
 * The internal head of the list is technically a dummy node that contains
 * no data and acts as a facade for the start of the list. This allows
 * for rapid method implementations on the list.
 * <p>
 */

public class SList implements LinkedList, Cloneable, Serializable
{
    public final static java.lang.String  RCS_ID = "$Header: SList.java 120.0 2005/06/02 15:56:51 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    /**
     * This is a dummy node with a null element. Real elements start at m_head.m_next.
     */
    protected ListNode  m_head  = null;
    /**
     * insert, remove, clear and sort keep this in step. isEmpty checks the head link instead.
     */
    protected int     m_size  = 0;


    /**
     * Construct a new list.
     */
    public SList()
    {
        m_head = new ListNode(null);
    }


    /**
     * Return a boolean indicating whether or not the list is empty,
     * ie contains no elements.
     *
     * @return boolean indicating whether list is empty
     */
    public boolean isEmpty()
    {
        return m_head.m_next == null;
    }

    /**
     * Remove all elements from the list, making it empty.
     */
    public synchronized void clear()
    {
        m_size = 0;
        m_head.m_next = null;
    }

    /**
     * Insert an object into the list. This method does not perform any
     * consistency checks; in other words, the element being inserted
     * is not checked for its presence in the list, and multiple insertions
     * of the same element will produce that many entries in the list.
     *
     * @param x object to be inserted into list
     * @exception NullPointerException thrown when trying to insert object with value null
     */

    public synchronized void insert( Object x )
        throws NullPointerException
    {
    if (x == null)
        throw new NullPointerException();

        // New elements go to the front, so iteration yields the most recent insert first.
        ListNode newNode = new ListNode(x, this.m_head.m_next);
        m_head.m_next = newNode;
        m_size++;
    }

    /**
     * Return a Iterator object that can be used to iterate through the
     * elements in the list without regard to list order. The object's
     * <code>getElement()</code> method gets the object for the current position
     * in the list.
     *
     * @return Iterator Iterator for traversing the list. The object returned
     *      implements Iterator precisely.
     */
    public Iterator getIterator()
    {
        return ( new ForwardIterator( this ) );
    }

    /**
     * Tell if the given element is contained in the list. A linear search
     * is performed to search the list. If element is contained in the list,
     * it returns true; otherwise it returns false.
     * <p>
     * The search is conducted using the <code>Object.equals()</code>
     * method.
     *
     * @param p  element to check for presence in the list
     * @return  boolean indicating if element is in the list
     */
    public synchronized boolean contains( Object p )
    {
        ListNode n = m_head.m_next;
        // n.m_element.equals(p) is called, so a null p returns false. Stored elements are never
        // null because insert rejects them.
        while ( n != null && !n.m_element.equals( p ) )
            n = n.m_next;
        if (n==null)
            return ( false );
        else
            return ( true );
    }

    /**
     * Removes the list element matching the given object parameter. Note
     * that if the list contains several objects that match <code>target</code>
     * only the first occurrence will be removed.
     * <p>
     * The matching is performed using the <code>Object.equals()</code>
     * method.
     *
     * @param target  element to delete from the list
     * @exception NoSuchElementException if target not on list
     */
    public synchronized void remove( Object target )
        throws NoSuchElementException
    {
        // The walk starts at the dummy head, so the node before the match is at hand for
        // unlinking. Only the first match is removed.
        ListNode n = m_head;
        while ( n.m_next != null && !n.m_next.m_element.equals( target ) )
            n = n.m_next;
        if ( n.m_next == null )
            throw new NoSuchElementException( "List Removal error" );
        else
        {
            n.m_next = n.m_next.m_next; // gc loitering object
            --m_size;
        }
    }

    /**
     * Get the internal head of the list.
     * @return ListNode internal head of the list
     */
    public ListNode  getHead()
    {
        // This exposes the internal dummy node itself. sort uses it to adopt another list's chain.
        return m_head;
    }

    /**
     * Compute the number of elements in the list.
     *
     * @return int number of elements in list
     */
    public synchronized int size()
    {
        return ( m_size );
    }

    /**
     * Sort the elements in list. The elements are assumed to implement the Comparable
     * interface.
     * <p>
     *
     * @exception ClassCastException is thrown if an element in the list does not
     *    implement the Comparable interface.
     */
    public synchronized void sort()
        throws ClassCastException
    {
        if ( isEmpty() )
            return;
        // Create sorted list
        SortedList listSorted = new SortedList();
        Iterator it = getIterator();
        while ( ! it.end() )
        {
            // A non-Comparable element makes SortedList throw IllegalArgumentException, which is
            // rethrown as ClassCastException. This list is untouched until the head swap below.
            try
            {
                // Add element to sorted list
                listSorted.insert(it.getElement());
            }
            catch ( NullPointerException e )
            {
                // This shouldn't occur
            }
            catch ( IllegalArgumentException e )
            {
                throw new ClassCastException(e.getMessage());
            }
            it.next();
        }

        // Adjust current list to match sorted list.
        m_head = listSorted.getHead();
        m_size = listSorted.size();
    }

    /**
     * Create and return a shallow copy of this object by calling
     * <code>super.clone()</code>. If the superclass's clone fails,
     * null is returned.
     *
     * @exception CloneNotSupportedException declared for subclasses
     *  that override the <code>clone</code> method.
     * @return A clone of this instance, or null.
     */
    public Object clone ()
        throws CloneNotSupportedException
    {
        Object object = null;
        try
        {
            // The copy is shallow. The elements are shared, but the clone gets its own m_head
            // node and chain, and m_size is copied by value.
            object = super.clone ();
            SList copy = (SList) object;
            copy.m_head = new ListNode(null);
            ListNode tail = copy.m_head;
            for ( ListNode n = m_head.m_next; n != null; n = n.m_next )
            {
                tail.m_next = new ListNode(n.m_element);
                tail = tail.m_next;
            }
        }
        catch( CloneNotSupportedException e )
        {
            // Error cloning
        }
        return ( object );
    }
}
