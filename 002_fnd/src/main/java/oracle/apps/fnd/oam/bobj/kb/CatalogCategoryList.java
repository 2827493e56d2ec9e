/*
 * Wraps an ArrayList of CatalogCategory with add, remove, membership and paging helpers. getList()
 * returns the backing list itself, so a caller's edits change this object. Membership and removal
 * use equals, which for CatalogCategory means the same instance. The main method only tries to
 * load the Oracle JDBC driver class and logs a stack trace if it is missing.
 */
package oracle.apps.fnd.oam.bobj.kb;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class holds a list of Catalog Categories.
 *
 *
 */
public class CatalogCategoryList {
    public static final String RCS_ID = "$Header: CatalogCategoryList.java 120.2 2008/01/10 15:59:19 jdoe ship $";
    private ArrayList m_list; // of type CatalogCategory


    public CatalogCategoryList() {
        m_list = new ArrayList();
    }

    public void clear() {

        if(!m_list.isEmpty())
            m_list.clear();
    }

    public ArrayList getList() {
        return m_list;
    }

    public CatalogCategory get(int index) {
        return ((CatalogCategory)m_list.get(index));
    }

    /**
     * Returns up to displayLength entries starting at listFrom. Setting i past displayLength ends
     * the loop once the list runs out. With 4 entries, listFrom 2 and displayLength 5, it returns
     * entries 2 and 3. An out-of-range listFrom gives an empty list.
     */
    public ArrayList getList(int listFrom, int displayLength) {

        ArrayList subList = new ArrayList();
        int sz = m_list.size();

        if((listFrom >= 0) && (listFrom < sz)){
            for(int i=0; i< displayLength; i++){
                if((i + listFrom) < sz){
                    subList.add(m_list.get(i + listFrom));
                }
                else{
                    i = displayLength+1;
                }
            }
        }
        return subList;
    }

    public void addToList(CatalogCategory category) {
        m_list.add(category);
    }

    /**
     * Appends every entry of newList in order, with no duplicate check. A null newList adds
     * nothing.
     */
    public void addToList(CatalogCategoryList newList) {
        if (newList != null) {
            for (int i = 0; i < newList.size(); i++)
                addToList(newList.get(i));
        }
    }

    public void removeFromList(CatalogCategory category) {
        m_list.remove(category);
    }

    public int size() {
        return m_list.size();
    }

    public boolean isEmpty() {
        return m_list.isEmpty();
    }

    /**
     * A null category always gives false, even if the list holds a null entry.
     */
    public boolean exists(CatalogCategory category) {
        boolean ret = false;

        if ((category != null) &&
            (m_list.indexOf(category) >= 0))
            ret = true;
        return ret;
    }

    public void debugPrint() {
        int i = 0;

        int sz = size();
        for (i = 0; i < sz; i++)
            Logger.println("Catalog Category " +i + ": " + get(i).toString(),0);
    }

    public static void main(String args[]) {

        try {
            Class.forName ("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException cnfe) {
            Logger.print_stack_trace(cnfe);
        }

    }
} // CatalogCategoryList
