package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds the environment variables of a concurrent process and sorts them by the stored attribute
 * and order whenever the list is read.
 */
public class SvcProcEnvList {

  public final static String RCS_ID = "$Header: SvcProcEnvList.java 120.0 2005/05/07 10:20:12 appldev noship $";

  private ArrayList m_list = null;
  private String m_appsName = null;

  // default is sort by SvcProcEnv name in ascending order
  private int m_sortAttrib = 0;
  private boolean m_sortOrder = false;

  public SvcProcEnvList() {
    m_list = new ArrayList();
  }

  public SvcProcEnvList(String appsName) {
    m_appsName = appsName;
    m_list = new ArrayList();
  }

  public SvcProcEnv get(int index) {

    // no sorting here; see getList.
    return (SvcProcEnv) m_list.get(index);
  }

  /**
   * @return the internal arraylist representing the list
   */
  public ArrayList getList() {
    // sort the list before providing it
    sortList();
    // sortList replaces m_list each time, so a list returned earlier does not see later retrievals
    // or sorts.
    return m_list;
  }

  public String getAppsName() {
    return m_appsName;
  }

  public int size() {
    return m_list.size();
  }

  public boolean isEmpty() {
    return m_list.isEmpty();
  }

  /**
   * @param conn,     the connection to query the db against.
   * @param sortAttrib, attribute being sorted on
   * @param sortOrder, sorting in asc or desc order (true = desc, false = asc)
   *
   * This method sets the sort and fills the arraylist with the ICM
   * environment using the connection passed in.
   *
   */
  public void retrieveList(
    Connection conn,
    int sortAttrib,
    boolean sortOrder)
    throws SvcProcEnvException {

    // An out-of-range sortAttrib is ignored and the previous sort is kept.
    setSort(sortAttrib, sortOrder);
    retrieveList(conn);

  } // end method retrieveLIst

  public void retrieveList(
		  Connection conn, int procID,
		    int sortAttrib,
		    boolean sortOrder)
		    throws SvcProcEnvException {

		    setSort(sortAttrib, sortOrder);
		    // Null filters mean every variable of the process is returned.
		    retrieveList(conn,procID,null,null);
  
  }
    /**
   * @param conn,     the connection to query the db against.
   *
   * This method fills the arraylist with the environment of the latest ICM
   * process using the connection passed in.
   *
   */
  public void retrieveList(Connection conn) throws SvcProcEnvException {

    // reset list
    if (!m_list.isEmpty())
      m_list.clear();

    ResultSet rset = null;
	// The latest ICM process is taken as the highest Concurrent_Process_ID for queue 1 of
	// application 0.
	String query=getIcmSql();
    try {
    	PreparedStatement pstmt = conn.prepareStatement(query);
      rset = pstmt.executeQuery();
      while (rset.next()) {
        SvcProcEnv svcProcEnv = new SvcProcEnv();
        svcProcEnv.setName(rset.getString(1));
        svcProcEnv.setValue(rset.getString(2));

        m_list.add(svcProcEnv);
      }
      rset.close();
      pstmt.close();
    } catch (SQLException sqe) {
      String msg = SQLExceptionFormat.formatMessage(sqe);
      Logger.println(sqe, 1);
      // The list keeps any rows added before the failure.
      throw new SvcProcEnvException(msg);
    }

  }
  
  
  /**
   * @param conn,     the connection to query the db against.
   *
   * This method fills the arraylist with the environment of the given
   * process, optionally filtered by a variable name prefix.
   *
   */
  public void retrieveList(Connection conn, int procID,String filterColumn, String filterValue) throws SvcProcEnvException {

    // reset list
    if (!m_list.isEmpty())
      m_list.clear();

    ResultSet rset = null;
	// filterColumn only switches the filter on; the filter always applies to Variable_Name.
	String query=getProcSql(filterColumn,filterValue);
    try {
    	PreparedStatement pstmt = conn.prepareStatement(query);
		pstmt.setInt(1,procID);
	    boolean isWhere = false;
	    String filterValString = "";
	    if ((filterColumn != null) && (filterValue != null)) {
	      isWhere = true;
	      filterValString = filterValue.trim();
		  // Case-insensitive prefix match: " path " becomes "PATH%". A % or _ in the value acts as
		  // a LIKE wildcard.
		  filterValString = filterValString.toUpperCase() + '%';
				// :2 exists only when both filter arguments are non-null; this test must match the
				// one in getProcSql or the bind fails.
				pstmt.setString(2, filterValString);
	    }
      
	  rset = pstmt.executeQuery();
	  while (rset.next()) {
        SvcProcEnv svcProcEnv = new SvcProcEnv();
        svcProcEnv.setName(rset.getString(1));
        svcProcEnv.setValue(rset.getString(2));

        m_list.add(svcProcEnv);
      }
      rset.close();
      pstmt.close();
    } catch (SQLException sqe) {
      String msg = SQLExceptionFormat.formatMessage(sqe);
      Logger.println(sqe, 1);
      throw new SvcProcEnvException(msg);
    }

  }


    /* Builds the query for the environment variables of the latest
       * ICM process.
       * @return the query
       */
      private static String getIcmSql(){
          
      String query = "select Variable_Name vname, Value "
                       + "from  fnd_env_context E "                                                             
                       + "where E.Concurrent_Process_ID = (select max(Concurrent_Process_ID)"
                       + " from Fnd_Concurrent_processes where concurrent_queue_id = 1 "
                       + "And Queue_application_Id = 0)";
    
       return query;
    }

  /* Builds the query for the environment variables of a given process,
       * with a variable name filter when both filter arguments are set.
       * @return the query
       */
      private static String getProcSql(String filterColumn, String filterValue){
          
      String query = "select Variable_Name vname, Value "+
             "from  fnd_env_context E "+                                                             
             "where E.Concurrent_Process_ID = :1 " ;
              
             if ((filterColumn != null) && (filterValue != null)) {
  	      query += " and upper(Variable_Name" + ") LIKE :2";
  	     }
    
       return query;
    }  
   
    
	/**
	 * Sets the sort attribs for the current list.
	 * 
	 * @param sortAttrib
	 *            int representing the attribute on which to sort
	 *            (0 = name, 1 = value)
	 * @param sortOrder
	 *            if true, sort in desc order, if false, in asc order
	 */
	public void setSort(int sortAttrib, boolean sortOrder) {

		// check to set undefined sort values
		if ((sortAttrib < 0)
				|| (sortAttrib > 1)) {
			// no sort, or bad/undef sort attrib
			return;
		} else {
			// update sort attrib
			m_sortAttrib = sortAttrib;
			m_sortOrder = sortOrder;
		}

	} // end method setSort

	/**
	 * @return int, attribute being sorted on
	 */
	public int getSortAttrib() {
		return m_sortAttrib;
	}

	/**
	 * @return boolean, sort order (true = desc, false = asc)
	 */
	public boolean getSortOrder() {
		return m_sortOrder;
	}

	/**
	 * Sort the cached arraylist. we update the sort attribute then sort the
	 * list.
	 * 
	 * @param sortAttrib
	 * @param sortOrder
	 */
	public void sortList(int sortAttrib, boolean sortOrder) {

		// update sort attrib and sort
		setSort(sortAttrib, sortOrder);
		sortList();
	}

	/**
	 * Sort the cached arraylist. The caller should have set the fields
	 * determining sortAttribute and order prior to this call.
	 * 
	 * @see SvcProcEnvComparator
	 * @see SvcProcEnv
	 */
	private void sortList() {

		// set comparator for sorting
		SvcProcEnvComparator dirComparator = new SvcProcEnvComparator(
				m_sortAttrib);
		// and sort
		m_list = new ArrayList(JavaUtil.sortList(m_list, dirComparator,
				m_sortOrder));
	}

	/**
	 * 
	 * @param startRow
	 *            int, row to start at
	 * @param numRows
	 *            int, total rows to retrieve (if availaible)
	 * @return ArrayList, starting at row startRw and spanning numRows
	 **/
	public ArrayList getList(int startRow, int numRows) {

		ArrayList tempList = new ArrayList();
		int listSize = m_list.size();

		// sort the list before returning our view of it
		sortList();

		// A start outside the list, or numRows of zero or less, gives an empty list.
		if ((startRow < 0) || (startRow >= listSize))
			return tempList;

		// we know the startRow is in range and so is the numRows: the total of
		// the two could be more than listsize
		for (int i = 0; i < numRows; i++) {
			if ((i + startRow) < listSize)
				tempList.add(m_list.get(i + startRow));
			else
				// stop looking
				i = numRows + 1;
		}

		return tempList;
	}

} // end class
