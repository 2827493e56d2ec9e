/*
 * Collects the saved history copies of one context-file row into a list, sorts that list by a
 * chosen column, and keeps a show/hide flag for each row position. retrieveList fills m_list from
 * the current row's history table, and it must run before getSize, getRow or either getList, which
 * all read m_list. Sorting goes through the inner comparator and JavaUtil.sortList, using the
 * column and order stored by setSort. m_show_list runs parallel to m_list by index, so setSort and
 * retrieveList both rebuild it to match the list.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 *  the list of history rows of an apps context file.
 */
public class AppsCtxtHistory 
{
    
    public static final String RCS_ID = "$Header: AppsCtxtHistory.java 120.1 2008/01/10 15:04:28 builder ship $";
    private static final int COL_CREATEION_DATE         = 0;
    private static final int COL_LAST_SYNCHRONIZED_DATE = 1;
    private static final int COL_LAST_UPDATE_DATE       = 2;
    private static final int COL_LAST_UPDATED_BY        = 3;
    private static final int COL_SYNCHRONIZED           = 4;
    private static final int COL_COMMENTS               = 5;
    /**
     * Valid sort columns are 0 through 4. COL_COMMENTS (5) lies outside this range, so setSort
     * ignores it and the comparator falls back to the last update date.
     */
    private static final int COL_START                  = COL_CREATEION_DATE;
    private static final int COL_END                    = COL_SYNCHRONIZED;               
    private static final int ROW_LOCKED_ERROR_CODE      = 54;
    private ArrayList    m_list;
    /**
     * Until setSort accepts another column, rows are sorted by last update date with order flag
     * false.
     */
    private int          m_sortAttrib   = COL_LAST_UPDATE_DATE;
    private boolean      m_sortOrder    = false;
    private int          m_selected_index = 0;
    private String       m_selected_key = null;
    private String mUpdateTime;
    
    public void setUpdateTime(String pUpdateTime) {
    	this.mUpdateTime = pUpdateTime;
    }

    public String getUpdateTime() {
    	return this.mUpdateTime;
    }
        
    /**Sets the attribute and order on which sorting has to be done **/
    public void setSort(int pSortAttrib, boolean pSortOrder)
    {
        // An out-of-range column leaves both the stored column and the stored order unchanged, and
        // nothing is logged.
        if (pSortAttrib >= COL_START &&
            pSortAttrib <= COL_END)
        {
            m_sortAttrib = pSortAttrib;
            m_sortOrder = pSortOrder;
            // The flags are reset because they are positional: once the rows are re-sorted, an old
            // flag would mark whatever row moved into that slot.
            if (m_list != null)
            {
                m_show_list = new Boolean[m_list.size()];
                for (int i = 0; i < m_list.size(); i++)
                {
                    m_show_list[i] = Boolean.FALSE;
                }
            }
            Logger.println ("set sort ="+m_sortAttrib+":pIsAscending"+pSortOrder, 0);
        }
    }         
    
    /** set the selected row index. **/     
    public void setSelectedIndex (int in){
        m_selected_index = in;
    }
    
    /** get the selected index.**/
    public int getSelectedIndex (){
        return m_selected_index;
    }

    public void setSelectedKey (String in){
        m_selected_key = in;
    }

    public String getSelectedKey(){
        return m_selected_key;
    } 
    
    public boolean isEmpty(){
        if(m_list != null){
            if(m_list.size()>0){
                return false;
            }
        }
        return true;
    }
    
    
    public int getSortAttrib()
    {
        return m_sortAttrib;
    } 
        
    
    public boolean getSortOrder()
    {
        return m_sortOrder;
    }
    
    public void sortList(int pSortAttrib, boolean pSortOrder)
    {
        setSort(pSortAttrib, pSortOrder);
        sortList();
    }
    
    /** Sort this List. **/
    private void sortList()
    {
        AppsCtxtHistoryComparator cmp
         = new AppsCtxtHistoryComparator(m_sortAttrib);
        // sortList needs m_list to be non-null. The sorted result is wrapped in a new ArrayList
        // before it replaces m_list.
        m_list =new ArrayList( JavaUtil.sortList(m_list,cmp,m_sortOrder) ); 
    }
        
    /**
     * One entry per row of m_list. setSort and retrieveList fill every slot with FALSE, so the
     * unboxing in setHideShow never meets a null.
     */
    private Boolean[] m_show_list; 
    /** To return size **/
    public int getSize()
    {
        return m_list.size();
    }
    
    public List getList()
    {
        // Sorts again on every call, so the returned order always reflects the latest setSort.
        sortList();
        return m_list;
    }

    public Boolean[] getShowList() {
        return m_show_list;
    }

    public void setHideShow(int i) {
        // Flips the flag for row position i. i must be below the array length.
        if(m_show_list[i]) {
            m_show_list[i] = Boolean.FALSE;
        } else {
            m_show_list[i] = Boolean.TRUE;
        }
    }

    public AppsCtxtFileInfo getRow(int pIndex)
    {
        return (AppsCtxtFileInfo) m_list.get(pIndex);
    }

    /** Returns the row whose key matches pKey, ignoring case, or null. **/
    public AppsCtxtFileInfo getRow(String pKey)
    {
        AppsCtxtFileInfo result = null;
        // Scans linearly in the current list order and stops at the first match. getKey builds the
        // key from the node name and path with separators replaced, so two copies with the same
        // node and path share a key, and the earlier one wins.
        for(int i=0; i<getSize(); i++){
            AppsCtxtFileInfo el = getRow(i);
            if(el.getKey().equalsIgnoreCase(pKey)){
                result = el;
                break;
            }
        }

        return result;
    }

    
  /**  Method returns up to "pRowCount" rows of the sorted list,
   *   starting at row "pFromRow"
   */
    public ArrayList getList(int pFromRow, int pRowCount)
    {
        ArrayList list = new ArrayList();
        // The size is taken before sorting; this is fine because sorting reorders rows but never
        // changes their count.
        int size = m_list.size();
        sortList();
        if (pFromRow >= 0 && pFromRow < size){
            // For example, with size 5, pFromRow 3 and pRowCount 4, rows 3 and 4 are added. At i =
            // 2 the index passes the end, so i is set to 5 and the loop stops. A pFromRow outside
            // 0..size-1 returns an empty list.
            for (int i = 0; i < pRowCount; i++){
                if (i+pFromRow < size){
                    list.add (m_list.get(i+pFromRow));
                }else{
                    i = pRowCount+1;
                }
            }
        }
        return list;
    }
/**
 * get all the history of the AppsCtxtFileInfo whose row is expanded in UI. 
 * 
 * @param pBajaContext
 * @param pPage
 * @param pPstate
 * @param current AppsCtxtFileInfo
 */
    public void retrieveList(BajaContext pBajaContext, Page pPage,
                             Connection pPstate, AppsCtxtFileInfo current, String query_node_name,
                             String query_app_tier)  throws Exception{
        ArrayList pList = new ArrayList();

        Vector history = new Vector();
        Hashtable ht = current.getHistory();
        
        if(ht != null){
            // Hashtable enumeration order is unspecified, so pList has no meaningful order until
            // it is sorted.
            Enumeration vn = ht.keys();
            while(vn != null && vn.hasMoreElements()){
                AppsCtxtFileInfo oneCopy = (AppsCtxtFileInfo)ht.get((String)vn.nextElement() );
                history.addElement(oneCopy);
            }
        }
        
        
        int pRecord = history.size();


        for(int i=0; i<pRecord; i++){

            AppsCtxtFileInfo tmpCtxt =(AppsCtxtFileInfo)history.elementAt(i);
            pList.add (tmpCtxt);
        }
         
       
        // Existing flags are kept by position rather than reset, so rows stay expanded when the
        // same history is retrieved again.
        if (m_show_list == null)
        {
            m_show_list = new Boolean[pList.size()];
            for (int i = 0; i < pList.size() ; i++)
            {
                m_show_list[i] = Boolean.FALSE;
            }
        }
        else 
        {
            Boolean[] itemp = new Boolean[pList.size()];
            for ( int i = 0; i < pList.size() ; i++)
            {
                itemp[i] = Boolean.FALSE;
            }
            // For example, if the old array has 3 flags and the new list has 2 rows, the first two
            // flags are copied. If the new list has 5 rows, the first three are copied and the
            // last two stay FALSE.
            for ( int i = 0; i < m_show_list.length; i++)
            {
                if ( i<pList.size() )
                {
                    itemp[i] = m_show_list[i];
                }
            }
            m_show_list = itemp;
        }
        m_list = pList;
    }    

    /** Compares AppsCtxtFileInfo rows by the selected column. **/
    class AppsCtxtHistoryComparator implements Comparator
    {
        private int m_compAttrib;
        
        public AppsCtxtHistoryComparator(int pSortAttrib)
        {
            // Any out-of-range column falls back to comparing by last update date.
            if (pSortAttrib >= COL_START &&
                pSortAttrib <= COL_END)
            {
                m_compAttrib = pSortAttrib;
            }                
            else
                m_compAttrib = COL_LAST_UPDATE_DATE;
        }           
        
        /** Null-safe compare for strings; null sorts first. **/
        private int compareString(String str1, String str2)
        {
            int retval = 0;
            // Null sorts before any non-null string, and two nulls compare as equal.
            if (str1 == null && str2 != null)
            {
                retval = -1;
            }
            else if (str2 == null && str1 != null)
            {
                retval = 1;
            }
            else if (str2 == null && str1 == null)
            {
                retval = 0;
            }
            else
            {
                retval = str1.compareTo(str2);
            }
            return retval;
        }
        
        /** Implements compare() for dates, similar to above **/
        private int compareDate(Date pDate1, Date pDate2)
        {
            int retval = 0;
            if (pDate1 == null && pDate2 != null)
            {
                retval = -1;
            }
            else if (pDate2 == null && pDate1 != null)
            {
                retval = 1;
            }
            else if (pDate2 == null && pDate1 == null)
            {
                retval = 0;
            }
            else
            {
                // Dates are ordered by their millisecond values, with nulls placed first, as in
                // compareString.
                long dt1 = pDate1.getTime();
                long dt2 = pDate2.getTime();
                if (dt1 < dt2)
                    retval = -1;
                else if (dt1 == dt2)
                    retval = 0;
                else 
                    retval = 1;
            }

            return retval;
        }            
        
        public int compare(Object pObj1, Object pObj2)
        {
            AppsCtxtFileInfo   p1 = (AppsCtxtFileInfo) pObj1;
            AppsCtxtFileInfo   p2 = (AppsCtxtFileInfo) pObj2;
            
            String str1 = null, str2 = null;
            Date   dt1  = null, dt2  = null;
          
            if (m_compAttrib == COL_CREATEION_DATE) 
            {                
                dt1 = p1.getCreationDate();
                dt2 = p2.getCreationDate();
            
                return compareDate(dt1, dt2);
            } 
            else if (m_compAttrib == COL_LAST_SYNCHRONIZED_DATE) 
            {
                dt1 = p1.getLastSynchronized();
                dt2 = p2.getLastSynchronized();
                
                return compareDate(dt1, dt2); 
            }
            else if (m_compAttrib == COL_LAST_UPDATE_DATE) 
            {
                dt1 = p1.getLastUpdateDate();
                dt2 = p2.getLastUpdateDate();
                    
                return compareDate(dt1, dt2);
            }
            else if (m_compAttrib == COL_LAST_UPDATED_BY) 
            {
                str1 = p1.getLastUpdatedByName();
                str2 = p2.getLastUpdatedByName();
                    
                return compareString(str1, str2);
            } 
             else if (m_compAttrib == COL_SYNCHRONIZED) 
            {
                // The values compared are "yes" and "no", so "no" rows come first when the order
                // is ascending. A null status counts as "yes".
                str1 = p1.getSynchronizedOrNot();
                str2 = p2.getSynchronizedOrNot();
                    
                return compareString(str1, str2);
            }

            return 0; //Defaults
        }            
    }
   
}
