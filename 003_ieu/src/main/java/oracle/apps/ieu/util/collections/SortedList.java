package oracle.apps.ieu.util.collections;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An extension of SList which keeps the list in order by using the
 * <code>compareTo</code> operation of the Comparable object.
 * Lower values appear nearer to the head.
 * <p>
 * Only Comparable objects may be stored in a SortedList.
 * <p>
 */
public class SortedList extends  SList implements Cloneable, Serializable
{
    public final static java.lang.String  RCS_ID = "$Header: SortedList.java 120.0 2005/06/02 15:50:56 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    /**
     * Insert method for sorted list. Inserts given element into the list such that the
     * list remains sorted in ascending order. This method inserts the
     * element in its correct position in the list by comparing the given
     * object to objects in the list until the first instance is found that
     * does NOT precede the given object.
     *
     * @param x object to be inserted into the list
     * @exception NullPointerException thrown when trying to insert object with value null
     * @exception IllegalArgumentException if input does not implement the Comparable
     *   interface
     */
    public synchronized void  insert( Object x )
        throws NullPointerException, IllegalArgumentException
    {
        if (x == null)
            throw new NullPointerException();
        else if (!(x instanceof Comparable))
            throw new IllegalArgumentException("Can only insert Comparable objects into Sorted List!");
        else
            insertSorted((Comparable)x);
    }

    /**
     * private method for inserting into the list
     * @title insertSorted
     * @param x object to be inserted into list
     */
    private void insertSorted(Comparable x)
    {
        if (isEmpty())
        {
            // An empty list gets x linked directly after the dummy head.
            m_head.m_next = new ListNode(x, m_head.m_next);
        }
        else
        {
            // t trails the iterator by one node, because a singly linked node can only be linked
            // in after its predecessor. Starting at the head lets a smallest x go to the front.
            ListNode t = m_head;

            Iterator it = getIterator();
            // The walk stops at the first element x is not greater than, so a new element lands
            // before existing equal ones.
            while (!it.end() && (x.compareTo(((Comparable)it.getElement()))>0))
            {
                t = it.getCurrentNode();
                it.next();
            }
            t.m_next = new ListNode(x, t.m_next);
        }
        // This count is kept here because insertSorted does not go through SList.insert.
        m_size++;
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
            object = super.clone ();
        }
        catch( CloneNotSupportedException e )
        {
            // Error cloning
        }
        return ( object );
    }
}
