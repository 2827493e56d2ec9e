package oracle.apps.ieu.util.collections;

import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An implementation of a priorty queue (Binary heap).
 * In general, heaps do not support searching for a particular element. The
 * {@link #dequeue() dequeue} and
 * {@link #findMin() findMin} methods are provided for queue-like
 * access, while the
 * {@link #remove(java.lang.Object) remove(Object)} method is provided
 * for random access of any element.
 * If <code>dequeue()</code> or <code>findMin()</code> are called,
 * and a boolean indicating heap correctness is invalid, the
 * <code>fixHeap()</code> method is executed, which has a running time of
 * N.
 */
public class PriorityQueue implements List, ChangeableList, Queue
{
    public final static java.lang.String  RCS_ID = "$Header: PriorityQueue.java 120.0 2005/06/02 15:50:41 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    /**
     * The heap is stored from index 1 and slot 0 is never used, so the smallest capacity still
     * gives three usable slots.
     */
    private static final int MIN_CAPACITY = 3;
    private int     m_currentSize = 0;
    /**
     * False means the heap order may be broken. findMin, dequeue and sort repair it with fixHeap
     * before relying on the root.
     */
    private boolean m_orderOK = true;
    /**
     * This is a 1-based binary heap. Node i has its parent at i/2 and its children at 2i and 2i+1,
     * and live elements occupy 1..m_currentSize.
     */
    private Comparable[]    m_array;

    /**
     * Construct a binary heap with the given capacity. The capacity
     * is allowed to be smaller than 3; in this case the
     * default size of 3 is used instead.
     */
    public PriorityQueue(int capacity)
    {
        m_array = getArray( capacity );
    }

    /**
     * Make a copy of the given binary heap. This is done quickly
     * by avoiding wasteful element-by-element inserts.
     */
    public PriorityQueue(PriorityQueue q)
    {
        m_currentSize = q.m_currentSize;
        m_orderOK = q.m_orderOK;
        // The copy gets exactly max(size, 3) usable slots, so its next insert may grow the array
        // at once.
        m_array = getArray(m_currentSize);
        // The count is size+1 because the unused slot 0 is copied along with slots 1..size.
        System.arraycopy(q.m_array,0,m_array,0,m_currentSize+1);
    }

    /**
     * Determine whether the given object is contained in the heap.
     * This is a linear operation. The object is matched against the
     * contents of the heap using the equals() method of the given object.
     * If the argument of this method is null, false is returned.
     * If the argument is non-null but the heap contains any null entries, the
     * null entries do not cause the method to bail.
     *
     * @param target  the object to be matched against the contents of the heap
     * @return boolean indicating if object is contained in heap
     */
    public boolean contains(Object target)
    {
        boolean result = false;
        if (target != null && ! isEmpty())
        {
            for (int i = 1;i <= m_currentSize;i++)
            {
                // target.equals is the call made, so null slots in the heap are compared without
                // throwing.
                if (target.equals(m_array[i]))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Return a count of the number of elements currently in the heap.
     *
     * @return int number of objects in heap
     */
    public int size()
    {
        return m_currentSize;
    }


    /**
     * Insert objects into binary heap. This method will
     * attempt to keep the heap valid by assigning newly-inserted objects
     * immediately to their correct position.
     *
     * @param o object to be inserted into heap
     * @exception NullPointerException thrown when trying to insert object with value null
     * @exception IllegalArgumentException if the object is not Comparable
     */
    public void insert(Object o)
        throws NullPointerException, IllegalArgumentException
    {
        if (o == null)
            throw new NullPointerException("Attempt to insert null entry onto Priority Queue");
        if (!(o instanceof Comparable))
            throw new IllegalArgumentException("Can only insert Comparable objects into Priority Queue!");
        // An AdjustableMember is handed this queue through setList. Any exception from that call
        // is ignored and the insert goes ahead.
        if (o instanceof AdjustableMember)
        {
            try
            { ((AdjustableMember) o).setList(this); }
            catch (Exception ee)
            { }    // Eat exception
        }
        Comparable x = (Comparable) o;

        // Percolating up is pointless while the order is already broken. The element is appended
        // and the next fixHeap orders everything.
        if (!m_orderOK)
        {
            toss(x);
            return;
        }

        // This must run before m_currentSize is incremented, so the new slot exists.
        checkSize( );

            // Percolate up
        int hole = ++m_currentSize;
        // The strict < keeps an equal key below its parent, and hole/2 > 0 stops at the root. For
        // example, inserting 2 into [1,5,3] starts at hole 4, moves 5 from slot 2 down to slot 4,
        // then stops under 1 and places 2 in slot 2.
        for ( ; (hole/2) > 0 && x.compareTo( m_array[hole/2] )<0; hole /= 2)
            m_array[hole] =  m_array[hole/2];
        m_array[hole] = x;
    }

    /**
     * insert method for use when the heap is in a dirty state. This method
     * does not attempt to make the heap consistent, and instead will set
     * the dirty bit if this insertion takes the heap to an invalid state.
     * @param x object to be inserted into heap
     * @exception NullPointerException thrown when trying to insert object with value null
     */
    void toss(Comparable x) throws NullPointerException
    {
        // Only the new element's parent is checked. If it is smaller, the order flag goes false;
        // otherwise the flag is left as it was.
        if (x == null)
            throw new NullPointerException("Attempt to insert null entry onto Binary Heap");

        checkSize( );
          // Toss Percolate
        m_array[++m_currentSize] = x;
        // m_currentSize/2 is 0 only when the element is the root, which has no parent to compare
        // against.
        if( (m_currentSize/2)!=0 && x.compareTo( m_array[m_currentSize/2] ) < 0 )
            m_orderOK = false;
    }


    /**
     * Find the smallest item in the priority queue.
     *
     * @return Object the smallest item
     * @exception ArrayIndexOutOfBoundsException if empty
     */
    public Object findMin()
        throws ArrayIndexOutOfBoundsException
    {
        if (isEmpty())
            throw new ArrayIndexOutOfBoundsException("Attempt to retrieve from empty binary heap");

        // The repair is deferred until the minimum is actually needed.
        if (!m_orderOK)
            fixHeap();

        return m_array[1];
    }

    /**
     * Remove the item matching the specified object.
     * If the argument is non-null but the heap contains any null entries, the
     * null entries do not cause the method to bail but instead are not seen as a match.
     *
     * @param target the object to remove from the queue
     * @exception NoSuchElementException if the target is null or not on the heap
     */
    public void remove( Object target )
        throws NoSuchElementException
    {
        int hole = 0;
        // -1 marks "not found". A null target or an empty heap leaves it there, so both throw
        // NoSuchElementException.
        int oldLoc = -1;

        if (target != null && ! isEmpty())
        {
            for (int i = 1;i <= m_currentSize;i++)
            {
                if (target.equals(m_array[i]))
                {
                    oldLoc = i;
                    break;
                }
            }
        }

        // Target not found
        if (oldLoc < 0)
            throw new NoSuchElementException("Object " + target + " not on heap");

        // Copy last element to the hole; it may belong above or below it, so the order is
        // repaired when the minimum is next needed.
        m_array[oldLoc] = m_array[ m_currentSize-- ];
        m_orderOK = false;
    }

    /**
     * Remove the smallest item from the priority queue.
     *
     * @return Object the smallest item
     * @exception ArrayIndexOutOfBoundsException if empty
     */
    public Object dequeue()
        throws ArrayIndexOutOfBoundsException
    {
        // This throws on an empty heap and restores order first, so slot 1 really holds the
        // minimum.
        Object minItem = findMin();
        // The last element moves to the root and the count shrinks before it is sifted down.
        m_array[ 1 ] = m_array[ m_currentSize-- ];
        percolateDown( 1 );

        return minItem;
    }

    /**
     * Determine whether the priority queue is empty.
     *
     * @return boolean representing state of queue
     */
    public boolean isEmpty()
    {
        return m_currentSize == 0;
    }

    /**
     * Guarantees that the heap order of the contained objects is valid.
     */
    public void sort()
    {
        fixHeap();
    }

    /**
     * Remove all elements from the heap.
     */
    public void clear()
    {
        // Only the count is reset. The array keeps its current capacity.
        m_currentSize = 0;
    }

    /**
     * Return a new object that can be used to iterate through the elements in the list.
     *
     * @return Iterator iterator for traversing list. The object returned
     *   is guaranteed to implement the Iterator interface.
     */
    public Iterator getIterator()
    {
        return new PQIterator( this );
    }

    /**
     * An event indicating that an object's state has changed.<p>
     * <code>
     * <b>algorithm: </b><br>
     * <ul>
     * <li> toggle order flag
     * </ul>
     * </code>
     *
     * @param source the object that has sent this event.
     */
    public synchronized void elementStateChanged( Object source )
    {
        // Only the flag is set here. Reordering waits until the next findMin, dequeue or sort.
        m_orderOK = false;
    }

    /**
     * Return a copy of the heap. This avoids wasteful
     * element-by-element inserts.
     * @title copy
     * @return PriorityQueue copy of this heap
     */
    PriorityQueue copy()
    {
        return new PriorityQueue(this);
    }

    /**
     * Restore heap order by percolating down every non-leaf node.
     */
    private void fixHeap()
    {
        // Indexes above size/2 are leaves. Going from size/2 down to 1 ensures both child subtrees
        // are already heaps when a parent is sifted; for size 7 that means nodes 3, 2, 1.
        for (int i = m_currentSize / 2; i > 0; i--)
            percolateDown( i );

        m_orderOK = true;
    }

    /**
     * Internal method to percolate down in the heap.
     *
     * @param hole the index at which the percolate begins.
     */
    private void percolateDown( int hole )
    {
        int child;
        // The moving element is held aside, children shift up into the hole, and it is written
        // once at the end.
        Comparable tmp = m_array[ hole ];

        for( ; hole * 2 <= m_currentSize; hole = child )
        {
            child = hole * 2;
            // child != m_currentSize means a right child exists. The smaller of the two children
            // is taken.
            if( child != m_currentSize && m_array[ child + 1 ].compareTo( m_array[ child ] ) < 0 )
                child++;
            // The strict < stops at an equal child, so ties are not swapped.
            if( m_array[ child ].compareTo( tmp ) < 0 )
                m_array[ hole ] = m_array[ child ];
           else
               break;
        }
        m_array[ hole ] = tmp;
    }


    private Comparable[] getArray(int c)
    {
        if (c < MIN_CAPACITY)
            c = MIN_CAPACITY;

        // The extra slot is for the unused index 0.
        return new Comparable[c + 1];
    }

    private void checkSize()
    {
        // Resize array
        if( m_currentSize >= m_array.length - 1 )
        {
            Comparable[] temp = m_array;
            m_array = getArray(m_currentSize * 2 );
            System.arraycopy(temp,0,m_array,0,temp.length);
        }
    }

    /**
    * For debugging use only. This method assembles the contents of the
    * heap into a string. This is typically done to
    * 'see' the contents of a list when testing out new features.
    */
    public String debugPrint()
    {
        StringBuffer buffer = new StringBuffer("DEBUG PRINT B-HEAP: ");
        for (int i = 1;i <= m_currentSize;i++)
            buffer.append("Element " + i + ":" + (m_array[i] != null ? m_array[i].toString() : "null"));

        return buffer.toString();
    }
}
