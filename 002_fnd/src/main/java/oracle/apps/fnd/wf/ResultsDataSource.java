/*
 * Holds search result strings for list display, keeping a count of valid items apart from the
 * backing array's length. Items arrive one at a time through addItem, with endAdd announcing the
 * remainder, or in blocks through addItems; removeItem and removeItems shrink the array and reset
 * clears it for a new search. Each change is sent through _dispatchEvent to registered
 * OneDDataSourceListeners as an added, removed or invalidated range, and nothing is sent before
 * the first listener is added.
 */
package oracle.apps.fnd.wf;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * This is a simple OneDDataSource implementation. It uses an array
 * of strings that grows as items are added.
 */
public class ResultsDataSource implements OneDDataSource
{
    public static final String RCS_ID = "$Header: ResultsDataSource.java 120.1 2005/06/09 19:37:34 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


  /**
   *   Constructor
   */
  public ResultsDataSource()
  {
     // Starts with room for INCREMENT_SIZE (40) items and a count of zero.
     this._count = 0;
     this._array = new String[INCREMENT_SIZE];   
     for (int i = 0; i < _array.length; i++)
         _array[i] = null;
  }

  /**
   * Copies count entries of aarray from startIndex, ahead of the current items when top is true,
   * else after them. A null first slot marks the first batch, and then the new array is exactly
   * count long: adding 3 items from index 2 to an empty source copies aarray[2..4] into a 3-slot
   * array and announces start 0.
   */
  public void addItems(String[] aarray, boolean top, int startIndex, int count)
  {
     String[] myArray;
     if ( _array[0] != null )
     {
         // this is not the first results returned
         myArray = new String[_array.length + count];
     }
     else
         myArray = new String[count];

     if (top)
     {
         System.arraycopy(aarray, startIndex, myArray, 0, count);

         if ( _array[0] != null )
               System.arraycopy(_array, 0, myArray, count, _array.length);

     }
     else
     {
         if ( _array[0] != null )
             System.arraycopy(_array, 0, myArray, 0, _array.length);

         System.arraycopy(aarray, startIndex, myArray, myArray.length - count, count);
     }
     _array = myArray;
     _count += count;

     if (top)
         _dispatchEvent(2001, 0, count);
     else
         _dispatchEvent(2001, _array.length - count, count);
  }

  /**
   * Adds a single item, growing the array when it is full.
   */
  public void addItem(String item)
  {
     // Grows by 40 slots when full, so the 41st item turns a 40-slot array into 80. An added event
     // fires only on every 40th item, covering the last 40 (at a count of 80 it fires start 40,
     // end 80); endAdd announces any items after that.
     if (_count == _array.length )
     {
        // Increase _array size
        Object[] lArray = new String[_array.length + INCREMENT_SIZE];
        System.arraycopy(_array, 0, lArray, 0, _array.length);
        _array = (String[])lArray;
      }
      _array[ _count ] = item;
     _count ++;

      // fire OneDDataSourceEvent to update display
      if ((_count % INCREMENT_SIZE) == 0 )
          _dispatchEvent(2001, _count - INCREMENT_SIZE, _count);
  }

  public void removeItem(int index)
  {
     // The new array is one slot shorter than the backing array; for a length of 5 and index 2,
     // slots 0..1 are kept and 3..4 move down to 2..3.
     int oriLength = _array.length;
     Object[] nArray = new String[oriLength - 1];
     if (! (index == 0) )
         System.arraycopy(_array, 0, nArray, 0, index);
     if (! (oriLength - 1 == index) )
         System.arraycopy(_array, index + 1, nArray, index, oriLength - (index +1));
     _array[index] = null;
     _array = (String[])nArray;
     _count --;
     _dispatchEvent(2002, index, 1);
  }

  public void removeItems(int start, int range)
  {
     // For a length of 10, start 2 and range 3, slots 0..1 and 5..9 form a 7-slot array, and the
     // count becomes that length.
     int oriLength = _array.length;
     Object[] nArray = new String[oriLength - range];
     if (! (start == 0) )
         System.arraycopy(_array, 0, nArray, 0, start);
     if (! (oriLength - range == start) )
         System.arraycopy(_array, start + range, nArray, start, oriLength - (start + range));

     for (int i = start; i < (start + range); i++)
         _array[i] = null;
     _array = (String[])nArray;
     _count = _array.length;
     _dispatchEvent(2002, start, range);
  }

  /**
   *   Each user action will trigger a fresh search, which resets the counter
   *   If many items were held, the new _array is set to default size
   *   @see #addItem
   */
  public void reset()
  {
     // Announces removal of every counted item before clearing. Above 200 items (5 *
     // INCREMENT_SIZE) a fresh 40-slot array replaces the old one; otherwise every slot is nulled
     // in place, which also lets the next addItems see a null first slot and treat it as the first
     // batch.
     int count = _count;
     _count = 0;
     if (count > 0)
     {
        _dispatchEvent(2002, 0, count);
     }
     if ( count > 5 * INCREMENT_SIZE )
     {
         this._array = new String[INCREMENT_SIZE];
     }
     else
     {
         for (int i = 0; i < _array.length; i++)
             _array[i] = null;
     }
  }

  /**
   * @see #addItem
   */
  public void endAdd()
  {
     // Announces items left over after addItem's per-40 events: with 95 items it fires start 55,
     // end 95, with 25 items start 0, end 25, and with an exact multiple of 40 nothing.
     if (!(_count % INCREMENT_SIZE == 0))
     {
         if (_count > INCREMENT_SIZE)
              _dispatchEvent(2001, _count - INCREMENT_SIZE, _count);
        else 
            _dispatchEvent(2001, 0, _count);
     }
  }

  public void invalidateItems()
  {
     // Type 2003 falls to the default branch of _dispatchEvent and reaches listeners as
     // invalidateItems.
     _dispatchEvent(2003, 0, _count);
  }

  /**
   *   getItemCount, this is used only to calculate how many rows to display
   *   regardless with null assigned values.
   */
  public int getItemCount()
  {
     // Counts only valid items; the backing array may be longer.
     return _count;
  }
    
  public Object getData(int index)
  {
     // Only an index greater than _count yields null; any other index reads the backing array
     // directly.
     if (index > _count)
         return null;
     return _array[index];
  }

  public void setData(int index, Object data)
  {
  }

  public void addDataSourceListener(OneDDataSourceListener listener)
  {
      // The listener manager is created on the first registration, so events sent before it are
      // dropped.
      if (_manager == null)
           _manager = new ListenerManager();
      _manager.addListener(listener);
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
      this._manager.removeListener(listener);
  }

    //
    // Private Data Members
    //
    private int                  _count;
    /**
     * Backing store; slots from _count up are unused, though addItems and removal size their
     * arrays from its full length.
     */
    private String[]             _array;
    private ListenerManager      _manager;
    /**
     * Step by which addItem grows the array, and the batch size of its added events.
     */
    private final int INCREMENT_SIZE = 40;
     
    //
    // Private methods
    //
    private void _dispatchEvent(int type, int start, int end)
    {
        // One event object is built and handed to each listener, routed by type.
        OneDDataSourceEvent event = new OneDDataSourceEvent(this, type, start, end);
      
        if (_manager != null)
        {
            Enumeration Listeners = _manager.getListeners();
            
            if (Listeners != null)
            {
                while (Listeners.hasMoreElements())
                {
                    OneDDataSourceListener l = (OneDDataSourceListener)Listeners.nextElement();

                    // 2001 = items added, 2002 = items removed, otherwise invalidate
                    switch(type)
                    {
                        case 2001:
                           l.itemsAdded(event);
                           break;
                        case 2002:
                           l.itemsRemoved(event);
                           break;
                        default:
                           l.invalidateItems(event);
                           break;
                    }
                }
            }
        }
    }
}
