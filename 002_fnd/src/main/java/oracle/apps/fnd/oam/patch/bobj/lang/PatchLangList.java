package oracle.apps.fnd.oam.patch.bobj.lang;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * A sortable list of PatchLang objects.
 **/
public class PatchLangList {
	public static final String RCS_ID = "$Header: PatchLangList.java 120.5 2008/03/31 12:00:50 buser ship $";


	// The primary list to hold the objects
	private ArrayList m_list;

	// Sorting related
	/** Attribute to refer to the bugno of the PatchLang object in the existing sort order **/
	public static final int D_BUG_NO	= 0;

	/** Attribute to refer to the patch_id of the PatchLang object in the existing sort order **/
	public static final int D_PATCH_ID	= 0;

	/** Attribute to refer to the Language code of the PatchLang object in the existing sort order **/
	public static final int D_LANGUAGE_CODE	= 1;

	/** Attribute to refer to the Language name of the PatchLang object in the existing sort order **/
	public static final int D_LANGUAGE_NAME	= 2;

	/** Attribute to refer to the Language status of the PatchLang object in the existing sort order **/
	public static final int D_LANGUAGE_STATUS	= 3;

	/** Min valid sort attribute **/
	public static final int D_MIN = 0;

	/** Max valid sort attribute **/
	public static final int D_MAX = 3;  // Language Status


	// Default sorting order
	private int 	m_sortAttrib = D_PATCH_ID;
	/**
	 * Passed as the direction flag to JavaUtil.sortList; its meaning is defined there.
	 */
	private boolean m_sortOrder  = false;
	/**
	 * Only setSort clears this flag. addToList and clear leave it unchanged.
	 */
	private boolean m_isSorted   = false; // flag that stores the current sort status



	// Agg Types
	public static final String AGG_TYPE_NONE = "NONE";
	public static final String AGG_TYPE_PREREQ = "PREREQ";
	public static final String AGG_TYPE_ADHOC = "ADHOC";


	// Installed non-US languages (code, name, status)
	private ArrayList mNonUSLangs = new ArrayList();


	// Logging related variables
	public static final String clNm  = "oracle.apps.fnd.oam.patch.bobj.lang.PatchLangList";
	private static final String IN  = "IN";
	private static final String OUT = "OUT";


	// Constructors
	public PatchLangList() {
		m_list = new ArrayList();
	}


	// public methods

	/**
	 * Removes all the PatchLang objects from this PatchLangList.
	 **/
	public void clear() {
		if (!m_list.isEmpty()) {
			m_list.clear();
		}
	}


	/**
	 * Returns the underlying ArrayList object
	 **/
	public ArrayList getList() {
		// if the list hasn't been sorted in the new
		// sort order, sort the list
		if (!m_isSorted) {
			sortList();
		}

		// This is the live internal list, not a copy, so caller changes affect this object. A
		// later re-sort replaces m_list, and a list returned earlier then stops tracking it.
		return m_list;
	}


	/**
	 * Returns the PatchLang at the specified
	 * location in the PatchLangList
	 **/
	public PatchLang get(int pIndex) {
		return (PatchLang) m_list.get(pIndex);
	}


	/**
	 * Returns a subset of the underlying ArrayList. The parameters indicate a paging range. pCurrentIndex indicates the index
	 * on which the subset begins. pMaxRecords indicates the maximum number of records that are to be returned.
	 **/
	public ArrayList getList(int pCurrentIndex, int pMaxRecords) {
		ArrayList pSubsetList = new ArrayList();
		int       listSize    = m_list.size();

		if (!m_isSorted) {
			sortList();
		}

		// A start index outside 0..size-1, or a pMaxRecords of zero or less, gives an empty list.
		// Example: size 10, index 8, max 5 returns elements 8 and 9.
		if (pCurrentIndex >= 0 && pCurrentIndex < listSize) {
			for (int i = 0; i < pMaxRecords; i++) {
				if (i + pCurrentIndex < listSize) {
					pSubsetList.add(m_list.get(i + pCurrentIndex));
				}
				else {
					// Forces the loop to end once the list runs out.
					i = pMaxRecords + 1;
				}
			}
		}

		return pSubsetList;
	}



	/**
	 * Adds a single PatchLang object to the end of the underlying ArrayList.
	 **/
	public void addToList(PatchLang pPatchLangimpl) {
		m_list.add(pPatchLangimpl);
	}



	/**
	 * Adds all the PatchLang objects of the given list to the end of the underlying ArrayList
	 **/
	public void addToList(PatchLangList pPatchLangList) {
		if (pPatchLangList != null) {
			for (int i = 0; i < pPatchLangList.size(); i++) {
				addToList(pPatchLangList.get(i));
			}
		}
	}



	/**
	 * Remove a single PatchLang from the PatchLangList.
	 **/
	public void removeFromList(PatchLang pPatchLangImpl) {
		m_list.remove(pPatchLangImpl);
	}


	/**
	 * Returns the number of PatchLang objects in the PatchLangList
	 **/
	public int size() {
		return m_list.size();
	}




	/**
	 * Returns true if there are no elements in the PatchLangList. Otherwise returns false.
	 **/
	public boolean isEmpty() {
		return m_list.isEmpty();
	}


	/**
	 * Returns true, if the specified PatchLang is present in the PatchLangList. Returns false otherwise.
	 **/
	public boolean exists(PatchLang pPatchLangImpl) {
		boolean exists = false;

		if (pPatchLangImpl != null) {
			if ((m_list.indexOf((Object)pPatchLangImpl)) >= 0) {
				exists = true;
			}
		}

		return exists;
	}




	/**
	 * Sets the sort attribute and sort order that will be used for any residing elements.
	 * <P>
	 * If the specified sort attribute is not one of the valid sort attributes, the current settings are left unchanged.
	 * <P>
	 * The method only sets the sort attribute. The actual sorting of the pre-existing internal list takes place only when a
	 * get list command is executed.
	 **/
	public void setSort(int pSortAttrib, boolean pDirection) {
		// An out-of-range attribute leaves attribute, direction and sorted flag all unchanged.
		if ((pSortAttrib >= D_MIN && pSortAttrib <= D_MAX)) {
			m_sortAttrib = pSortAttrib;
			m_sortOrder  = pDirection;
			m_isSorted   = false;
		}

		return;
	}


	/**
	 * Returns the current sort attribute of the list
	 **/
	public int getSortAttrib() {
		return m_sortAttrib;
	}


	/**
	 * Returns the current sort order of the list.
	 **/
	public boolean getSortOrder() {
		return m_sortOrder;
	}


	/**
	 * This is a helper method that combines the setSort and sortList functionality. It sets the sort order of the list
	 * and sorts the underlying ArrayList right away.
	 **/
	public void sortList(int pSortAttrib, boolean pDirection) {
		setSort(pSortAttrib, pDirection);
		sortList();
	}



	// Class specific methods


  public static int queryCountNonUSLangPatches(Connection pConn, int pPatchId, int pSnapShotId)
    throws SQLException {
      String mthdNm = "queryCountNonUSLangPatches()";
      Logger.println(clNm, mthdNm, IN, 0);
      Logger.println(clNm, mthdNm, "patchId=" + pPatchId, 0);
	  Logger.println(clNm, mthdNm, "pSnapShotId=" + pSnapShotId, 0);

      // Returns req_trans_cnt multiplied by the number of installed non-US languages. Example:
      // req_trans_cnt 4 with 3 such languages gives 12. With no matching row the result stays 0;
      // with several rows only the first is read.
      String sql =
        " Select ls.req_trans_cnt * ( " +
        " Select count(fl.language_code) from fnd_languages fl " +
        " where fl.language_code <> 'US' " +
        " and fl.installed_flag in ('I','B') " +
        " ) " +
        " from fnd_imp_lang_summary ls " +
        " where ls.patch_id = :1 " +
        " and ls.snapshot_id = :2 ";

	  int count = 0;

      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try {
        pstmt = pConn.prepareStatement(sql);
        pstmt.setInt(1, pPatchId);
        pstmt.setInt(2, pSnapShotId);

        rs = pstmt.executeQuery();

        // Step 3: store the recordset
		if (rs.next()) {
          count = rs.getInt(1);
        }
	  } finally {
        // Close failures are swallowed so that an exception from the query is the one propagated.
        // When prepare fails, the null handles land here too.
        try { rs.close(); }  catch (Exception e){};
		try { pstmt.close(); }  catch (Exception e){};
      }

	  Logger.println(clNm, mthdNm, OUT, 0);

	  return count;
	}




 /**
  * Construct a list of all the patches based on the aggregation criterias.
  */
  public void retrieve(Connection pConn, int pPatchId,
                             int pSnapShotId, String pAggType)
  throws SQLException {
    String mthdNm = "retrieve()";
    Logger.println(clNm, mthdNm, IN, 0);

    boolean error = false;

    Logger.println(clNm, mthdNm, "patchId=" + pPatchId, 0);
    Logger.println(clNm, mthdNm, "pSnapShotId=" + pSnapShotId, 0);
    Logger.println(clNm, mthdNm, "pAggType=" + pAggType, 0);


    // A null, empty or unrecognised type throws SQLException before any query runs, and the list
    // keeps its old contents.
    if (!JavaUtil.isNullOrEmpty(pAggType)) {
      if (pAggType.equals(AGG_TYPE_NONE)) {
        _retrieveNoAgg(pConn, pPatchId, pSnapShotId);
      } else if (pAggType.equals(AGG_TYPE_PREREQ)) {
        _retrievePrereqAgg(pConn, pPatchId, pSnapShotId);
      } else if (pAggType.equals(AGG_TYPE_ADHOC)) {
        _retrieveAdhocAgg(pConn, pPatchId, pSnapShotId);
      } else {
        error = true;
      }
    } else {
      error = true;
    }

    if(error) {
      throw new SQLException("Invalid Aggregation Type: " + pAggType);
    }

    Logger.println(clNm, mthdNm, OUT, 0);
  }


  /*
   * This is used if the patch is individually applied (without any prereqs).
   * The SQL returns the lang patch with pending translations for the given
   * patch_id and snapshot_id. We only need the patch_id and snapshot_id.
   */
  private void _retrieveNoAgg(Connection pConn, int pPatchId,
                             int pSnapShotId)
  throws SQLException {
    String mthdNm = "_retrieveNoAgg()";
    Logger.println(clNm, mthdNm, IN, 0);

    // Each retrieve replaces the list instead of appending. If no non-US language is installed,
    // the list is left empty and the patch query is skipped.
    if (!isEmpty()) {
      clear();
    }

    // Must run before _populateFromRS, which expands each patch row over mNonUSLangs.
    int cnt = _retrieveNonUSLanguages(pConn);
    if(cnt > 0) {
      // setup query
      String sql = _getSQLNoAgg();
      Logger.println(clNm, "_retrieveNoAgg()", "SQL: " + sql, 0);

      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try {

        // Step 1: Prepare the statement
        pstmt = pConn.prepareStatement(sql);
        pstmt.setInt(1, pPatchId);
        pstmt.setInt(2, pSnapShotId);

        // Step 2: Execute the query
        rs = pstmt.executeQuery();

        // Step 3: store the recordset
        _populateFromRS(rs);

      } finally {
        try { rs.close(); }  catch (Exception e){};
		try { pstmt.close(); }  catch (Exception e){};
      }
    }

    Logger.println(clNm, mthdNm, OUT, 0);
  }

  /*
   * Retrieves the lang patches of the prereqs of the passed patch_id
   * together with the patch itself.
   */
  private void _retrievePrereqAgg(Connection pConn, int pPatchId,
                             int pSnapShotId)
  throws SQLException {
    String mthdNm = "_retrievePrereqAgg()";
    Logger.println(clNm, mthdNm, IN, 0);

    if (!isEmpty()) {
      clear();
    }

    int cnt = _retrieveNonUSLanguages(pConn);
    if(cnt > 0) {
      // setup query
      String sql = _getSQLPrereqAgg();
      Logger.println(clNm, "_retrievePrereqAgg()", "SQL: " + sql, 0);

      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try {

        // Step 1: Prepare the statement
        pstmt = pConn.prepareStatement(sql);
        // Positions follow the order the placeholders appear in _getSQLPrereqAgg. :1/:2 select the
        // monitor row, :3/:4 the bugset, :5 the negated self id and :6 the summary snapshot.
        pstmt.setInt(1, pPatchId);
        pstmt.setInt(2, pSnapShotId);
        pstmt.setInt(3, pPatchId);
        pstmt.setInt(4, pSnapShotId);
        pstmt.setInt(5, pPatchId);
        pstmt.setInt(6, pSnapShotId);

        // Step 2: Execute the query
        rs = pstmt.executeQuery();

        // Step 3: store the recordset
        _populateFromRS(rs);
      } finally {
        try { rs.close(); }  catch (Exception e){};
		try { pstmt.close(); }  catch (Exception e){};
      }
    }
    Logger.println(clNm, mthdNm, OUT, 0);
  }





   /*
   * Retrieves the lang patches of the adhoc bugset of the passed
   * virtual patch_id.
   */
  private void _retrieveAdhocAgg(Connection pConn, int pPatchId,
                             int pSnapShotId)
  throws SQLException {
    String mthdNm = "_retrieveAdhocAgg()";
    Logger.println(clNm, mthdNm, IN, 0);

    if (!isEmpty()) {
      clear();
    }

    int cnt = _retrieveNonUSLanguages(pConn);
    if(cnt > 0) {
      // setup query
      String sql = _getSQLAdhocAgg();
      Logger.println(clNm, "_retrieveAdhocAgg()", "SQL: " + sql, 0);

      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try {

        // Step 1: Prepare the statement
        pstmt = pConn.prepareStatement(sql);
        // The snapshot is bound twice: once for the bugset and once for the summary rows.
        pstmt.setInt(1, pPatchId);
        pstmt.setInt(2, pSnapShotId);
        pstmt.setInt(3, pSnapShotId);

        // Step 2: Execute the query
        rs = pstmt.executeQuery();

        // Step 3: store the recordset
        _populateFromRS(rs);
      } finally {
        try { rs.close(); }  catch (Exception e){};
		try { pstmt.close(); }  catch (Exception e){};
      }
    }
    Logger.println(clNm, mthdNm, OUT, 0);
  }

  // populate lang patch records from a ResultSet object
  private void _populateFromRS(ResultSet pRS) throws SQLException {
    Logger.println(clNm, "_populateFromRS()", IN, 0);

    PatchLang item = null;
    String[] prop = null;
    int patchId, snapShotId;

    // Produces one item per row per language. Example: 2 patch rows and 3 languages add 6 items.
    // The list is not re-flagged as unsorted here.
    while (pRS.next()) {
      patchId = pRS.getInt(1);
      snapShotId = pRS.getInt(2);

      for(int i = 0; i < mNonUSLangs.size(); i++) {
        prop = (String[]) mNonUSLangs.get(i);
        // Create patchLang item from the query result
        item = new PatchLang();
        item.setPatchId(patchId);
        item.setSnapshotId(snapShotId);

        if(prop != null) {
          item.setLanguageCode(prop[0]);
          item.setLanguageName(prop[1]);
          item.setLanguageStatus(prop[2]);
        }

        // Add it to the list
        addToList(item);
      }
    }

    Logger.println(clNm, "_populateFromRS()", OUT, 0);
  }

  // retrieve the Non US  languages from the target system
  private int _retrieveNonUSLanguages(Connection pConn) throws SQLException {
    Logger.println(clNm, "_retrieveNonUSLanguages()", IN, 0);

    // Rebuilt on every call, so languages installed since the last call are picked up.
    if(!mNonUSLangs.isEmpty()) {
      mNonUSLangs.clear();
    }

    int cnt = 0;

    // setup query
    String sql = _getSQLInstalledNonUSLanguages();
    Logger.println(clNm, "_retrieveNonUSLanguages()", "SQL: " + sql, 0);

    Statement stmt = null;
    ResultSet rs = null;
    try {

      // Step 1: Prepare the statement
      stmt = pConn.createStatement();

      // Step 2: Execute the query
      rs = stmt.executeQuery(sql);

      // Step 3: store the recordset
      while(rs.next()) {
             String[] values = new String[3];
             values[0] = rs.getString(1);
             values[1] = rs.getString(2);
			 values[2] = rs.getString(3);
             mNonUSLangs.add(values);
             cnt++;
      }
	} finally {
       try { rs.close(); }  catch (Exception e){};
	   try { stmt.close(); }  catch (Exception e){};
    }

    Logger.println(clNm, "_retrieveNonUSLanguages()", OUT, 0);
    return cnt;
  }



private String _getSQLNoAgg() {
  // Only summaries with pending translations (req_trans_cnt > 0) are returned; distinct removes
  // duplicate patch/snapshot pairs.
  return " Select distinct ls.patch_id, ls.snapshot_id " +
        " from fnd_imp_lang_summary ls " +
        " where ls.patch_id = :1 " +
        " and ls.snapshot_id = :2 " +
        " and ls.req_trans_cnt > 0 ";
}



private String _getSQLPrereqAgg() {
  return  " Select ls.patch_id, ls.snapshot_id " +
          " from fnd_imp_lang_summary ls " +
          " where ls.patch_id in (  " +

		  // first get all the patches that are prereqs
		  " select x.patch_id   " +
          " from fnd_imp_bugset x   " +
          " where x.set_type = 'm'   " +
          " and x.request_id = ( " +
		  " select m.r1_requestor  " +
          " from fnd_imp_monitor m  " +
		  " where m.request_id IS NULL  " +
          " and m.set_type = 'M'  " +
		  " and m.virtual_patch_id = :1  " +
		  " and m.snapshot_id = :2" +
          " )  " +
		  " and x.virtual_patch_id = :3  " +
		  " and x.snapshot_id = :4 " +

		  " union  " +

		  // now get - pPatchId itself
		  " select ls2.patch_id   " +
 		  " from fnd_imp_lang_summary ls2   " +
		  " where ls2.patch_id = ( 0 - :5 ) " +

		  " ) " +
          " and ls.snapshot_id = :6 " +
          " and ls.req_trans_cnt > 0 ";

}


private String _getSQLAdhocAgg() {
    return  " Select ls.patch_id, ls.snapshot_id " +
          " from fnd_imp_lang_summary ls " +
          " where ls.patch_id in ( " +
		  " select x.patch_id  " +
          " from fnd_imp_bugset x  " +
          " where x.set_type = 'a'  " +
		  " and x.virtual_patch_id = :1 and x.snapshot_id = :2 " +
          " ) " +
          " and ls.snapshot_id = :3 " +
          " and ls.req_trans_cnt > 0 ";

}



private String _getSQLAggNew(List pList) {

  // Builds the SQL that retrieves the lang patches of the given patch ids for the current snapshot-id.
  // Each patch id and the snapshot-id are bound as parameters.
  String sql =  " Select distinct ls.patch_id, ls.snapshot_id " +
          " from fnd_imp_lang_summary ls " +
          " where ls.patch_id in (";

	// Generates one positional placeholder per id and closes the IN list on the last one. Example:
	// three ids give ":1, :2, :3)", and the snapshot becomes :4. pList needs at least one element
	// for the IN list to be closed.
	for (int i = 0; i < pList.size(); i++) {
		if (i == pList.size()-1) {
			sql = sql + ":" + (i + 1) + ")";
		} else {
			sql = sql + ":" + (i + 1) + ", ";
		}
	}

  sql = sql + " and ls.snapshot_id = :" + (pList.size() + 1) +
          " and ls.req_trans_cnt > 0 ";

  return sql;
}


public void retrieveAggNew(Connection pConn, List pList, int pSnapShotId)
  throws SQLException {
    String mthdNm = "_retrieveAggNew()";
    Logger.println(clNm, mthdNm, IN, 0);

    if (!isEmpty()) {
      clear();
    }

    int cnt = _retrieveNonUSLanguages(pConn);
    if(cnt > 0) {
      // setup query
      String sql = _getSQLAggNew(pList);
      Logger.println(clNm, "_retrieveNoAgg()", "SQL: " + sql, 0);

      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try {

        // Step 1: Prepare the statement
        pstmt = pConn.prepareStatement(sql);
        for (int i = 0; i < pList.size(); i++) {
          // Every element must be a String because of this cast; ids are bound as strings, not
          // ints.
          pstmt.setString(i + 1, (String) pList.get(i));
        }
        // The snapshot always takes the position after the last id, matching _getSQLAggNew.
        pstmt.setInt(pList.size() + 1, pSnapShotId);

        // Step 2: Execute the query
        rs = pstmt.executeQuery();

        // Step 3: store the recordset
        _populateFromRS(rs);

      } finally {
        try { rs.close(); }  catch (Exception e){};
		try { pstmt.close(); }  catch (Exception e){};
      }
    }

    Logger.println(clNm, "_retrieveNoAgg()", OUT, 0);
  }


  // Util methods : helper methods for this class

 // get sql to retrive Non US Installed languages from fnd_languages_vl
  private String _getSQLInstalledNonUSLanguages() {
    // Column order must stay code, description, installed_flag to match the values[0..2] reads.
    return  " select language_code, description, installed_flag" +
            " from fnd_languages_vl " +
            " where installed_flag in ('I','B')" +
            " and language_code <> 'US' ";
  }



  // sorting
  private void sortList() {

    // create a Comparator object out of the existing
    // sort attributes
    PatchLangComparator plc = new PatchLangComparator(m_sortAttrib);

    // call the generic sortList method with the PatchLang list
    // and PatchLangComparator objects
    m_list = new ArrayList(JavaUtil.sortList(m_list, plc, m_sortOrder));

    // finally flip the is sorted flag
    m_isSorted = true;
  }


    // Debugging methods
  public void debugPrint() {
    for (int i = 0; i < this.size(); i++ ) {
	  Logger.println("Patch Lang " + i + ": " + this.get(i).toString(), 0);
	  Logger.systemOutPrintln("Patch Lang " + i + ": " + this.get(i).toString());
    }

  }


 public static void main(String args[])  {

    String connStr = "jdbc:oracle:thin:@dbhost.example:1525:ADOAG901";
    Connection connection = null;

    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cfne) {
      Logger.print_stack_trace(cfne);
    }

    try{
      DriverManager.registerDriver(new OracleDriver());
      connection  = DriverManager.getConnection(connStr, "apps", "<password>");
      PatchLangList plist = new PatchLangList();
      int patchId = 4003579;
      int snapShotId = 20135;
	  int virtPatchId = 262078;
	  int cnt;

	  cnt = PatchLangList.queryCountNonUSLangPatches(connection, patchId, snapShotId);
      Logger.systemOutPrintln("Count: " + cnt);
	  plist.retrieve(connection, patchId, snapShotId,
                           AGG_TYPE_NONE);
	  Logger.systemOutPrintln("Retrieved AGG_TYPE_NONE");
	  plist.debugPrint();

	  // PREREQ and ADHOC are given negated ids, matching the "0 - :5" self lookup in the
	  // prerequisite query.
	  cnt = PatchLangList.queryCountNonUSLangPatches(connection, 0-patchId, snapShotId);
      Logger.systemOutPrintln("Count: " + cnt);
      plist.retrieve(connection, 0-patchId, snapShotId,
                               AGG_TYPE_PREREQ);
      Logger.systemOutPrintln("Retrieved AGG_TYPE_PREREQ");
      plist.debugPrint();

	  cnt = PatchLangList.queryCountNonUSLangPatches(connection, 0-virtPatchId, snapShotId);
      Logger.systemOutPrintln("Count: " + cnt);
      plist.retrieve(connection, 0-virtPatchId, snapShotId,
                               AGG_TYPE_ADHOC);
      Logger.systemOutPrintln("Retrieved AGG_TYPE_ADHOC");
      plist.debugPrint();

      connection.close();
    }
    catch(Exception e){
      Logger.print_stack_trace(e);
    }
  }

}
