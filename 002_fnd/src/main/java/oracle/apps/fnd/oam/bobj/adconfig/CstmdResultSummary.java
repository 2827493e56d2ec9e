/*
 * Holds a list of AppsCtxtFileInfo rows with a parallel array of show/hide flags, one per
 * position. It also holds display state for a page: whether to show the table or a message, and an
 * invalidation message. addElement adds rows one at a time and grows the flag array to match.
 * getList re-sorts the rows on every call using the column and direction from setSort. setSort
 * resets every flag to FALSE, while the re-sort in getList leaves the flags where they are, so
 * flags follow positions rather than rows.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *  ************************************************
* Sortable, pageable list of context file entries
* with a show/hide flag per row
*
*
***************************************************/
public class CstmdResultSummary
{

  public static final String RCS_ID =
      "$Header: CstmdResultSummary.java 120.0 2005/05/07 10:15:41 builduser noship $";



  Hashtable variables = new Hashtable();
  
   /**
    * setSort accepts column indexes 0 to 6, and the comparator maps each one to an
    * AppsCtxtFileInfo getter.
    */
   private static final int COL_NAME =0;
   private static final int COL_PATH = 1;
   private static final int COL_NODE_NAME = 2;
   private static final int COL_LAST_SYNCHRONIZED = 3;
   private static final int COL_LAST_UPDATE_DATE = 4;
   private static final int COL_SYNCHRONIZED = 5;
   private static final int COL_TYPE = 6;
  

   private static final int COL_START =  COL_NAME;
   private static final int COL_END  = COL_TYPE;
   private int m_sortAttrib = COL_NODE_NAME; 
   private int m_compAttrib = COL_NODE_NAME;
   private boolean m_sortOrder = true; 
   private ArrayList m_list = new ArrayList();
   /**
    * Holds one flag per list position, the same length as m_list after addElement or setSort; it
    * stays null until the first call to addElement, setSort, clear or getShowList.
    */
   private Boolean[] m_show_list = null; 

   /**
    * true shows the table and false shows a message instead; setDisplayTable and setDisplayMessage
    * switch it.
    */
   private boolean display_table = true; 
   private String invalidate_msg = null;
   

  public int getSize() {
    return m_list.size();
  }
  
  /**
   * Appends the row and rebuilds the flag array one slot longer, copying the old flags and setting
   * the new slot to FALSE. For example, flags [TRUE, FALSE] become [TRUE, FALSE, FALSE] after a
   * third add.
   */
  public void addElement( AppsCtxtFileInfo aCtxtFile ) 
  {
    m_list.add(aCtxtFile );
    
    if ( m_show_list == null ) {
      m_show_list = new Boolean[ m_list.size() ]; 
      
      for ( int i=0; i < m_list.size(); i++ ) {
        m_show_list[i] = Boolean.FALSE; 
      }
    } else {
      
      Boolean val[]  = new Boolean[ m_list.size() ]; 

      for ( int i=0; i < m_list.size(); i++ ) {
        val[i] = Boolean.FALSE; 
      }
      for (int i = 0; i < m_show_list.length && i < m_list.size(); i++) {
        val[i] = m_show_list[i];
      }
      
      m_show_list = val; 
      
    }
   
  }

  /**
   * A column outside 0 to 6 changes nothing. A valid column stores the settings and resets every
   * flag to FALSE.
   */
  public void setSort(int attrib, boolean order) {

    if (attrib < COL_START || attrib > COL_END)
      return;

      m_sortAttrib = attrib;
      m_sortOrder = order;

     if (m_list != null) {
        m_show_list = new Boolean[ m_list.size()]; 
        for (int i=0; i < m_list.size(); i++) {
          m_show_list[i] = Boolean.FALSE;
        }
      }
  }

  public boolean getSortOrder() {
    return m_sortOrder;
  }

  public int getSortColumn() {
    return m_sortAttrib;
  }

  public void sortList(int sat, boolean b) {
    this.setSort(sat , b);
    sortList();
  }

  public List getList() {
    sortList();
    return m_list;
  }
  
  /**
   * Returns to the starting state: empty list, node-name column, direction true, and an empty flag
   * array rather than null.
   */
  public void clear() {
    m_list = new ArrayList();
    m_sortAttrib = COL_NODE_NAME; 
    m_compAttrib = COL_NODE_NAME;
    m_sortOrder = true;
    m_show_list = new Boolean[ 0] ; 
  }
  
  public void setDisplayMessage() {
    display_table = false; 
  }
  
  public void setDisplayTable() {
    display_table = true;
  }
  
  public void setInvalidateMessage( String msg ) {
    invalidate_msg = msg; 
  }
  
  public String getInvalidateMessage() {
    return invalidate_msg; 
  }
  
  public boolean getDisplayTable() {
     return display_table; 
  }

  /**
   * Pages the same way as the other getList overload: entries from `from` up to from+numPerPage-1
   * in sorted order, or empty when `from` is out of range.
   */
  public ArrayList getList(int from, int numPerPage) {

    ArrayList pageList = new ArrayList();

    int max = m_list.size();

    sortList();
  
    if (from < 0 || from >= max )
      return pageList;
    
    for ( int i=0; i < numPerPage; i++) {
      if ( ( i + from) < max )
        pageList.add( m_list.get( i + from ));
     else
       i = numPerPage + 1; // break
    }


    return pageList;
  }
  
  /**
   * Never returns null; before any row exists it creates and keeps an empty array.
   */
  public Boolean[] getShowList() {
    if (m_show_list == null )
      m_show_list = new Boolean[0];
    return m_show_list; 
  }
  
  /**
   * Toggles the flag at index by unboxing it; index must be below the flag array length, which
   * equals the list size after addElement.
   */
  public void setHideShow(int index) {
      if( m_show_list[index] )
        m_show_list[index] = Boolean.FALSE; 
      else
        m_show_list[index] = Boolean.TRUE; 
        }

  /***********************************************************************************************************************************************************
   * compare class for sorting a list of AppsCtxtFileInfo elements 
   ***********************************************************************************************************************************************************/
  class CstmdResultSummaryComparator implements Comparator {

    private int m_compAttrib;

    //default  configuration
    public CstmdResultSummaryComparator(int defaultCol) {
      super();
      // Out-of-range columns fall back to COL_NAME.
      if (defaultCol < COL_START || defaultCol > COL_END) {
        m_compAttrib = COL_START;
      }
      else
        m_compAttrib = defaultCol;
    }

    private int compareString(String one, String other) {
      int val = 0;

      // Nulls order before values, for strings and dates alike.
      if (one == null && other != null )
        val = -1;
      else if (other == null && one != null )
        val = 1;
      else if (other == null && one == null )
        val = 0;
      else 
        val = one.compareTo(other);

      return val;
    }

    private int compareDate(Date one, Date other) {
      
      int val = 0;

      if (one == null && other != null )
        val = -1;
      else if (other == null && one != null )
        val = 1;
      else if (other == null && one == null )
        val = 0;
      else {
        long a = one.getTime();
        long b = other.getTime();

        if (a < b)
          val = -1;
        else if (a == b)
          val = 0;
        else
          val = 1;
      }
      return val;
    }

    /***********************************************************************************************************************************************************
     *  compare two objects
     ***********************************************************************************************************************************************************/

    public int compare(Object one, Object other) {


      AppsCtxtFileInfo a = (AppsCtxtFileInfo) one;
      AppsCtxtFileInfo b = (AppsCtxtFileInfo) other;

      // Date columns compare by milliseconds and text columns by String.compareTo; the constructor
      // keeps the column between 0 and 6, so the final return 0 is not reached.
      if (m_compAttrib == COL_NAME)
        return compareString(a.getName(), b.getName());

      if (m_compAttrib == COL_PATH)
        return compareString(a.getPath(), b.getPath());

      if (m_compAttrib == COL_NODE_NAME)
        return compareString(a.getNodeName(), b.getNodeName());
        
      if (m_compAttrib == COL_LAST_UPDATE_DATE)
         return compareDate(a.getLastUpdateDate(), b.getLastUpdateDate()); 
         
       if (m_compAttrib == COL_LAST_SYNCHRONIZED)
         return compareDate(a.getLastSynchronized(), b.getLastSynchronized()); 
         
       if (m_compAttrib == COL_SYNCHRONIZED)
          return compareString(a.getSynchronizedOrNot(), b.getSynchronizedOrNot()); 
         
       if (m_compAttrib == COL_TYPE)
          return compareString(a.getType(), b.getType()); 
          
      return 0;
    }
  }

  /***********************************************************************************************************************************************************
   *  Sort the arraylist.                                                                                                                                    *
   ***********************************************************************************************************************************************************/

  private void sortList() {
    // Each sort uses a new comparator for the current column and replaces m_list with a copy of
    // the sorted result; the flag array is not reordered.
    CstmdResultSummaryComparator comparator = new CstmdResultSummaryComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));
  }

}
