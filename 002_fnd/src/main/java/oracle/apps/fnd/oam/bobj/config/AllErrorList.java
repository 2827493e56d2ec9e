package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  The AllErrorList class defines an error list.
 *
 */
public class AllErrorList {

    public static final String RCS_ID =  "$Header: AllErrorList.java 120.0 2005/05/07 10:16:08 appldev noship $";

    private ArrayList m_list;
    private String m_appsName;
    private int mObjID;
    private String mObjName;
    private String mUpdateTime;
    private int     m_sortAttrib         = AllError.COL_LINE;
    private boolean m_sortOrder          = false;

    // Constructor

    /**
    * Constructs a AllErrorList
    */
    public AllErrorList() {
        m_list = new ArrayList();
    }

    /**
    * Constructs a AllErrorList with appsname.
    */
    public AllErrorList (String appsName) {
        m_appsName = appsName;
        m_list = new ArrayList();
    }

    /**
    * Returns an AllError of this list with index.
    */
    public AllError get (int index) {
        return (AllError)m_list.get(index);
    }

    /**
    * Returns an ArrayList of this list
    */
    public ArrayList getList () {
        sortList();
        return m_list;
    }
    /**
     * Get the apps name of this AllErrorList
     */
    public String getAppsName () {
        return m_appsName;
    }

    /**
    *  Function: Set the object id (objid)
    */
    public void setObjID( int ObjID ) {
        mObjID = ObjID;
    }

    /**
    *  Function: Get the object id.(objid)
    */
    public int getObjID() {
        return mObjID;
    }

    public void setUpdateTime(String time) {
        mUpdateTime = time;
    }
    public String getUpdateTime() {
        return mUpdateTime;
    }

    /**
    *  Function: Set the object name (Objname)
    */
    public void setObjName(String ObjName) {
        mObjName = ObjName;
    }

    /**
    *  Function: Get the Object name.(ObjName)
    */
    public String getObjName() {
        return mObjName;
    }

    /**
    * Returns the size of the object list.
    */
    public int size() {
        return m_list.size();
    }

    /**
    * Checks for empty of the ObjectLIst object.
    */
    public boolean isEmpty() {
        return m_list.isEmpty();
    }

    /**
    *  retrieve list from database with the given sort settings.
    */
    public void retrieveList (Connection conn, String objName,
                              int sortAttrib, boolean sortOrder) throws InvalidObjException {

    // Only the sort settings change here. Sorting happens when getList is called.
    setSort(sortAttrib, sortOrder);
    getAllErrorList(conn, objName);
    }

    public void retrieveList (Connection conn,
                              String objName) throws InvalidObjException {

        getAllErrorList(conn, objName);
    }
 /**
    *   look up the all error messages for an invalid object.
    * @param conn             db connection
    * @param objName          name of invalid obj.
    */
  public void getAllErrorList (Connection conn, String objName)
     throws InvalidObjException {

   // Each lookup replaces earlier errors rather than appending.
   if (!m_list.isEmpty())
      m_list.clear();

    PreparedStatement  stmt = null;
    ResultSet          rset = null;
    AllError           d = null;

    String sql = getSql();
    try {
    // loading invalid objs
      stmt = conn.prepareStatement(sql);
      // objName is matched exactly against the object name, with no case change or wildcard.
      stmt.setString(1, objName);
      rset = stmt.executeQuery();
    while (rset!=null && rset.next())  {
        d = new AllError();
        // Column positions come from the COL_ constants plus one, matching the select order line,
        // position, text.
        d.setLine(rset.getInt(AllError.COL_LINE + 1 ) );
        d.setPosition(rset.getInt(AllError.COL_POSITION + 1 ) );
        d.setErrorMsg(rset.getString(AllError.COL_MSG + 1 ) );

        m_list.add(d);
    }

    rset.close();
    stmt.close();
    }
    catch (SQLException ex) {
     // SQL errors reach the caller as InvalidObjException carrying the formatted message; the full
     // exception is logged at level 1.
     String errMsg = SQLExceptionFormat.formatMessage (ex);

           Logger.println(ex, 1);
      throw new InvalidObjException(errMsg);
    }
  }

    /**
     * builds and returns a sql to look up the errors of an object name
     */
    private static String getSql () {

      // Errors are joined on name, type and owner, so objects of the same name in several schemas
      // or of several types all contribute rows.
      String sql =
         "select line,position,text from all_errors ae,"+
         " dba_objects ao where ao.object_name= :1"+
         " and ao.object_name=ae.name and ao.object_type=ae.type"+
         " and ao.owner=ae.owner";

    return sql;
    }
  /**
   * The specified sort attribute and order are set so the next call to sortList()
   * will sort the error list using these parameters.
   */
    public void setSort (int compAttrib, boolean ascending) {
        // An out-of-range attribute is ignored, and then the order flag is not changed either.
        if (compAttrib >= AllError.COL_LINE && compAttrib <= AllError.COL_MSG) {
            m_sortAttrib = compAttrib;
            m_sortOrder  = ascending;
        }
    }

    /**
  * Returns the sort attribute.
     */
    public int getSortAttrib() {
        return m_sortAttrib;
    }

    /**
     * Returns the sort order.
     */
    public boolean getSortOrder () {
        return m_sortOrder;
    }

    /**
     * Sorts the error list.
     */
    public void sortList (int sortAttrib, boolean sortOrder) {
        setSort (sortAttrib, sortOrder);
        sortList();
    }

    /**
     * Sort the error list with specific comparator.
     */
    private void sortList () {
        AllErrorComparator error_comparator = new
            AllErrorComparator(m_sortAttrib);
        // Replaces m_list with a new list, so a list returned earlier by getList keeps the old
        // order.
        m_list = new
            ArrayList(JavaUtil.sortList(m_list, error_comparator, m_sortOrder));
    }

    /**
     * Get error list from startRow with range.
     */
    public ArrayList getList (int startRow, int range) {
        // Sorts first, then returns at most range rows from startRow. Example: 12 errors, startRow
        // 10, range 5 gives errors 10 and 11. An out-of-range startRow returns an empty list.
        ArrayList snapList = new ArrayList();
        int listSize = m_list.size();

        sortList();

        if (startRow < 0 || startRow >= listSize) {
            return snapList;
        }

        for(int i=0; i<range; i++) {
            if ((startRow+i)<listSize) {
                snapList.add(m_list.get(i+startRow));
            } else {
                // Past the last row; this ends the loop.
                i = range + 1;
            }
        }
        return snapList;
    }
}
