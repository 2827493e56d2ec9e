package oracle.apps.ieu.util.collections;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An extension of DList which keeps the list in order by using the
 * <code>compareTo</code> operation of the Comparable object.
 * By default lower values appear nearer to the head.
 * <p>
 * Only Comparable objects may be stored in a SortedDList.
 * <p>
 * This class inherits from DList so that it may be accessed by either
 * forward and backward iterators.
 */
public class SortedDList extends  DList implements Cloneable, Serializable
{
    public final static java.lang.String  RCS_ID = "$Header: SortedDList.java 120.0 2005/06/02 15:41:54 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    public static final boolean ASCENDING = true;
    public static final boolean DESCENDING = false;

    /**
     * True sorts ascending and false sorts descending.
     */
    boolean m_order = ASCENDING;

    /**
     * Construct an ascending, sorted list.
     */
    public SortedDList()
    {
        super();
    }

    /**
     * Construct a sorted list which is either ascending or descending. The
     * constants <code>ASCENDING</code> and <code>DESCENDING</code> may be
     * used to increase readability.
     * Usage example: <code>list = new SortedDList(SortedDList.DESCENDING);</code>
     *
     *
     * @param order  an indicator of list order (either ascending or descending).
     */
    public SortedDList(boolean order)
    {
        super();
        m_order = order;
    }

    /**
     * Insert method for sorted list. Inserts given element into the list such that the
     * list remains sorted. The default behaviour of this list is to have
     * elements sorted in ascending order, so this method inserts the
     * element in its correct position in the list by comparing the given
     * object to objects in the list until the first instance is found that
     * does NOT precede the given object.
     *
     * @param x object to be inserted into the list
     * @exception NullPointerException thrown when trying to insert object with value null
     * @exception IllegalArgumentException if input does not implement the Comparable
     *   interface
     */
    public void  insert( Object x )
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
        // The list is circular through the dummy head, whose element alone is null. Inserting
        // before the head places x at the tail.
        if (isEmpty())
            super.insertBefore(x,m_head);
        else
        {
            DListNode t;
            Object compare = null;
            // This skips elements that x must follow: strictly smaller ones when ascending,
            // strictly larger ones when descending. The null element of the head ends the walk.
            // For example, ascending [1,3,5] with x=3 stops at the old 3, and the new 3 goes
            // before it.
            for( t = m_head.m_next; t.m_element != null && (m_order ? (x.compareTo(((Comparable)t.m_element)) > 0) : (x.compareTo(((Comparable)t.m_element)) < 0)); t = t.m_next)
                { }
            super.insertBefore(x,t);
        }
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
            // DList.clone gives the copy its own nodes; only the elements are shared.
            object = super.clone ();
        }
        catch( CloneNotSupportedException e )
        {
            // Error cloning
        }
        return ( object );
    }
}
