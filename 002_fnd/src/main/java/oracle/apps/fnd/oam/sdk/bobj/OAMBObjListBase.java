package oracle.apps.fnd.oam.sdk.bobj;

public abstract class OAMBObjListBase {
    public static final String RCS_ID =
        "$Header: OAMBObjListBase.java 120.0 2005/05/07 10:28:54 builder noship $";
    private static boolean DEBUG = false;

    public static final String clNm =
        "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet";

    /**
     * This flag indicates if the results after the last fetchall/fetch-range
     * call or after addFilter call is valid or not. If the criteria has not
     * changed since the last fetch, then this list is valid hence does not need
     * to fetch from backend again
     */
    protected boolean m_isValidList = false;
    protected int m_sortAttrib = -1;
    protected boolean m_sortOrder = true;

    /**
     * -1 until a subclass records a size, and size() returns it as is.
     */
    protected int m_size = -1;

    /**
    * Hook for applying a filter; does nothing by default.
    */
    public void addFilter() {
    }

    protected abstract boolean isValidList();

    public void removeFilter() {
    }

    public void setFilterOffSet() {
    }

    public int size() {
        return m_size;
    }

    /**
     * Any change of attribute or order marks the cached results invalid, so the next fetch goes
     * back to the backend. Unlike OAMBObjList, there is no range check here.
     */
    public void setSort(int sortAttrib, boolean order) {
        if (sortAttrib != m_sortAttrib) {
            m_sortAttrib = sortAttrib;
            m_isValidList = false;
        }
        
        if (m_sortOrder != order) {
            m_sortOrder = order;
            m_isValidList = false;
        }
        
    }

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    public boolean getSortOrder() {
        return m_sortOrder;
    }
}
