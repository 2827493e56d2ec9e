package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
  * <p>Title: Oracle Applications Manager</p>
  *
  * <p>Description: This object will contain a list of objects of type WaitingOnLock.
  *   It has the necessary methods required to loop through,
  *   access and sort its members.</p>
  *
  */
public class WaitingOnLockList {
  public static final String RCS_ID="$Header: WaitingOnLockList.java 120.1 2005/10/10 11:11:54 devacct noship $";

  private ArrayList m_list;
  private String m_appsName;
  /**
   * Defaults: sort by request ID, with false, which setSort documents as descending.
   */
  private int m_sortAttrib=WaitingOnLock.COL_REQID;
  private boolean m_sortOrder=false;
  private String mUpdateTime = "";

  /**
   * @param appsName String, the database instance name.
   */
  public WaitingOnLockList(String appsName){
    m_appsName=appsName;
    m_list=new ArrayList();
  }

  /**
   * Leaves m_appsName null, so getAppsName returns null for lists built this way.
   */
  public WaitingOnLockList(){
    m_list = new ArrayList();
    mUpdateTime = "";
  }

 //Indexed Accessor
   /**
    * Returns a WaitingOnLock at the specified index
    *
    * @param i int, the index of the lock to return
    * @return WaitingOnLock object at the index specified
    */
  public WaitingOnLock get(int i){return (WaitingOnLock)m_list.get(i);}

  /**
   * Returns the List backing this collection
   */
  public ArrayList getList() {
     // Re-sorts on every call and replaces m_list with a new ArrayList. A list returned earlier is
     // therefore not the backing list after a later sort, and get(i) indexes the most recent
     // order.
     sortList();
     return m_list;
  }

  /** Set the last update time */
  public void setUpdateTime(String updateTime) {
    mUpdateTime = updateTime;
  }

  /**
   * Returns the last update time of the data
   *
   * @return String updatetime of list
   */
  public String getUpdateTime(){
   return mUpdateTime;
  }

  /**
    * Returns the database instance name this object is associated with.
    *
    * @return String, the database instance name.
    */
  public String getAppsName(){return m_appsName;}

  /**
   * Returns the number of WaitingOnLock objects that are currently
   * managed by this object.
   */
  public int size(){return m_list.size();}

  /**
    * Returns whether any WaitingOnLock objects are associated with this object
    *
    * @returns boolean true if no WaitingOnLock objects
    */
  public boolean isEmpty(){return m_list.isEmpty();}

  /**
   * Gets all the locks of concurrent requests and puts them into m_list.
   *
   * @throws SQLException is thrown if there's a problem with the database or the
   *                       sql statement
   */
  public void retrieveList(Connection con) throws SQLException{

    WaitingOnLock currRecord;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    // Joins each running request (phase_code 'R') whose session waits on a lock (lockwait = kaddr)
    // to every session holding that id1/id2 with a non-zero mode. One waiter blocked by two
    // holders yields two rows. The columns below are read by position, so the select list order
    // must not change.
    final String query =
        "select hs.audsid, " +     //1
        "r.request_id, " +         //2
        "r.program, " +            //3
         " r.user_name, " +        //4
        "r.argument_text, " +      //5
        "wl.type, " +              //6
        "wl.id1, " +               //7
        "wl.id2, " +               //8
        "decode(wl.request, " +    //9
        "      1, 'NULL', " +
        "      2, 'ROW SHARE', " +
        "      3, 'ROW EXCLUSIVE', " +
        "      4, 'SHARE', " +
        "      5, 'SHARE ROW EXCLUSIVE', " +
        "      6, 'EXCLUSIVE', " +
        "      '?') " +
        "from fnd_amp_requests_v r, " +
        "v$session ws, " +
        "v$lock wl, " +
        "v$lock hl, " +
        "v$session hs " +
        " where r.phase_code = 'R'" +
        " and r.oracle_session_id = ws.audsid" +
        " and ws.lockwait is not null" +
        " and ws.lockwait = wl.kaddr" +
        " and wl.id1 = hl.id1 and wl.id2 = hl.id2" +
        " and hl.sid = hs.sid and hl.lmode != 0 ";

    // Clears earlier results so repeated calls replace rows rather than append them.
    if (!m_list.isEmpty())
      m_list.clear();
    // If prepare or execute throws, the SQLException reaches the caller and the list stays
    // cleared.
    pstmt = con.prepareStatement(query);
    rs = pstmt.executeQuery();

    // Errors while reading rows are not passed on; rows added before the failure remain in the
    // list.
    try {
      while((rs != null) && (rs.next())) {
        currRecord = new WaitingOnLock();
        currRecord.setAudsid(rs.getInt(1));
        currRecord.setReqID(rs.getInt(2));
        currRecord.setProgram(rs.getString(3));
        // Index order follows the select list, not the setter order: argument_text is column 5 and
        // user_name is column 4.
        String argument = rs.getString(5);
        currRecord.setArgument(argument == null ? "" : argument);
        currRecord.setRequestor(rs.getString(4));
        currRecord.setLockType(rs.getString(6));
        currRecord.setResourceID1(rs.getInt(7));
        currRecord.setResourceID2(rs.getInt(8));
        currRecord.setMode(rs.getString(9));
        m_list.add(currRecord);
      }
    } catch (Exception e){
        //no need to throw exception
    } finally {
        try{
        rs.close();
        pstmt.close();
        } catch (SQLException sqle) {};
    }

  }

  /**
   * Saves the attribute and order of desired sorted list.
   *
   * @param attribute Component attribute num to sort by
   * @param order if true, sort in ascending order
   *              otherwise, sort in descending order
   */
  public void setSort(int attribute, boolean order){
    // Out-of-range columns are ignored and the previous setting is kept, unlike the comparator,
    // which falls back to request ID.
    if ((attribute<WaitingOnLock.COL_REQID) ||
        (attribute>WaitingOnLock.COL_MODE))
          return; // column num is wrong
    m_sortAttrib=attribute;
    m_sortOrder=order;
  }

  /**
   * Gets the sort attribute
   */
  public int getSortAttrib(){
    return m_sortAttrib;
  }

  /**
    * Gets the sort order
    */
  public boolean getSortOrder(){
    return m_sortOrder;
  }

  /**
   * Sorts objects in list according to data member attribute
   * and the boolean sortDirection
   * @param attrib Attribute num to sort by
   * @param direction if true, sort in ascending order, else sort in descending order
   */
  public void sortList(int attrib, boolean direction){
    setSort(attrib, direction);
    sortList();
  }

  /**
   * Sorts objects in list according to the saved sort attribute
   * and sort order
   */
  private void sortList(){
    Comparator comp;

    comp = new WaitingOnLockComparator(m_sortAttrib);
    // The sorted result is copied into a new ArrayList, which becomes the backing list.
    m_list = new ArrayList(JavaUtil.sortList(m_list,
        comp, m_sortOrder));
  }

  /**
   * Get an arraylist containing a subset of the objects in this class's
   * m_list arraylist
   *
   * @param offset int the (zero-based) index from which to start fetching rows
   * @param max int the maximum number of objects to fetch
   * @return ArrayList, the subset of the entire arraylist
   *
   */
  public ArrayList getList(int offset, int max) {

    ArrayList sublist = new ArrayList();
    int i, tmpRow;
    int rowCount = m_list.size();
    // Sorts before slicing so that pages follow the current sort setting; sorting does not change
    // rowCount.
    sortList();
    // offset must lie in [0, rowCount); an empty list or a max of 0 or less also gives an empty
    // result.
    if (offset < 0 || offset >= rowCount) {
      return sublist; //return empty list if invalid offset
    }

    // Example: with 10 rows, offset 8 and max 5 return rows 8 and 9. Setting i past max ends the
    // loop at the last row.
    for (i = 0; i < max; i++) {
      if ((tmpRow = offset +i) < rowCount) {
        sublist.add(m_list.get(tmpRow));
      }
      else
        i = max+1; //reached end of list
    }

    return sublist;
  }


}
