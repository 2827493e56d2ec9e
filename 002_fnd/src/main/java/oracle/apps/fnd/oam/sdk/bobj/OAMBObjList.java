package oracle.apps.fnd.oam.sdk.bobj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds the business objects in m_list and sorts them only when a page is read after the sort
 * settings change.
 */
public abstract class OAMBObjList {
    public static final String RCS_ID = "$Header: OAMBObjList.java 120.0 2005/05/07 10:28:53 builder noship $";

    protected int m_sortAttrib = -1;
    /**
     * These bounds are static, so the last setMinMaxSortIndexes call applies to every list
     * subclass. While both are -1, only attribute -1 passes the range checks.
     */
    protected static int s_minSortAttribIndex = -1;
    protected static int s_maxSortAttribIndex = -1;
    protected Comparator m_comparator;
    protected boolean m_sortOrder = true;
    protected boolean m_isCurrentListSorted = false;
    protected String m_appsName;
    protected Vector m_list;

    private static final String clNm = "oaosb.OAMBObjList";
    private static final boolean DEBUG = false;

    public OAMBObjList(String appsName) {
        m_appsName = appsName;
    }

    /**
     * Returns a list of <count> number of objects starting from
     * <startIndexInclusive>
     * @param startIndexInclusive - The index from which to return <c>count</c>
     * number of objects.
     * @param count - The number of objects to be returned.
     * @return List A list of <count> number of objects starting from
     * <startIndexInclusive>
     */
    public List getList(int startIndexInclusive, int count) {
        String methodName = "getList";
        Logger.println(clNm, methodName, "In", 0);
        ArrayList retList = new ArrayList();
        if (m_list != null) {
            
            // If there is no comparator or the attribute is out of range, sortList leaves the flag
            // false. The page is then returned unsorted, and sorting is tried again on the next
            // call.
            if (!m_isCurrentListSorted) {
                sortList();
            }
            
            int listSize = m_list.size();
            // A start outside the list or a count of zero or less gives an empty list, never an
            // exception. For example, with size 5, start 3 and count 4, elements 3 and 4 are
            // returned.
            if (startIndexInclusive >= 0 && startIndexInclusive < listSize)  {
                for (int i = 0;i<count;i++) {
                    if ((i+startIndexInclusive) < listSize) {
                        retList.add(m_list.get(i+startIndexInclusive));
                    } else {
                        // Jumping past count ends the loop once the end of the list is reached.
                        i = count+1;
                    }
                }
            }
        }
        Logger.println(clNm, methodName, "Out", 0);
        return retList;
    }

    /**
     * Returns the number of objects in the list.
     *
     * @return int the number of objects in the list.
     */
    public int size() {
        if (m_list != null) {
            return m_list.size();
        } else {
            return 0;
        }
    }

    /**
     * Sorts the list on the current sort attribute and sort order.
     */
    protected void sortList() {
        String methodName = "sortList";
        Logger.println(clNm, methodName, "In", 0);

        if (m_sortAttrib >= s_minSortAttribIndex &&
            m_sortAttrib <= s_maxSortAttribIndex && m_comparator != null) {

            /**
             * Sort the list using the comparator of the child class and
             * store the references of the sorted list in the list maintained
             * in this class
             */
            m_list = new Vector(JavaUtil.sortList(m_list,
                                                  m_comparator,
                                                  m_sortOrder));
            m_isCurrentListSorted = true;
        }
        Logger.println(clNm, methodName, "Out", 0);
    }

    public void setSort(int sortAttrib, boolean order) {
        
        String methodName = "setSort";
        Logger.println(clNm, methodName, "In", 0);
        
        /* If the parameters for sort are different from the existing values,
            ** change the values only then
        */

        if (sortAttrib >= s_minSortAttribIndex &&
            sortAttrib <= s_maxSortAttribIndex) {
            // Only a real change resets the comparator and forces a re-sort, so repeating the same
            // settings costs nothing. An out-of-range attribute is ignored.
            if (m_sortOrder!=order || m_sortAttrib!=sortAttrib) {
                this.m_sortAttrib = sortAttrib;
                m_sortOrder = order;
                setComparator();
                m_isCurrentListSorted = false;
            }
        }
        Logger.println(clNm, methodName, "Out", 0);
    }

    public void sortList(int sortAttrib, boolean order) {
        setSort(sortAttrib,order);
        // Sorts at once, even when the settings did not change.
        sortList();
    }

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    public boolean getSortOrder() {
        return m_sortOrder;
    }

    /**
     * With a list present, a bad index throws from Vector; null comes back only when no list
     * exists.
     */
    public Object get(int index) {
        if (m_list != null) {
            return m_list.get(index);
        } else {
            // NULL is returned if the list itself is NULL
            return null;
        }
    }
    
    public String getAppsName(){
        return m_appsName;
    }

    protected void setMinMaxSortIndexes(int min, int max) {
        s_minSortAttribIndex = min;
        s_maxSortAttribIndex = max;
    }
    
    // Subclasses override this to set m_comparator for the current sort attribute
    protected void setComparator() {
    }
}
