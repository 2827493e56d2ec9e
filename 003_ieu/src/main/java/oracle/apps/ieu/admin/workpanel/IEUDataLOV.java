/*
 * Builds list-of-values data for a work panel admin screen and returns it as a two-dimensional
 * string array. The rows are grid datasource view names, the columns of one view, or the rows of a
 * select statement supplied by the caller. Each method borrows a connection from TransactionScope
 * and runs one query. It collects the values flat into a Vector, releases the connection, and then
 * reshapes the Vector into fixed-width rows.
 */
package oracle.apps.ieu.admin.workpanel;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

public class IEUDataLOV {

  /**
   * When qType is "view", returns the view name, datasource name and translated title of each
   * datasource, three per row. Any other qType returns column names and labels of the view vName,
   * two per row. qLang selects the translation language.
   */
  public String[][] getLOVList(String qType, String qName,String vName, String qLang)
    throws Exception{
    Vector temp = new Vector(); 
    StringBuffer sql = new StringBuffer();
    String[][] retValues=null;

    if (qType.equals("view")) {

       sql.append("select a.db_view_name, a.grid_datasource_name, b.title_text ");
       sql.append("  from jtf_grid_datasources_b a, jtf_grid_datasources_tl b"); 
       sql.append(" where b.LANGUAGE = :lang");
       sql.append(" and a.grid_datasource_name = b.grid_datasource_name ");
       // The :b1 clause exists only for a non-empty qName, so the number of binds depends on
       // qName.
       if (!qName.equals("")) {
           sql.append(" and lower(a.db_view_name) like lower(:b1)");
       }
       sql.append(" order by a.db_view_name");

    } else {  
       sql.append("select a.db_col_name, b.label_text "); 
       sql.append("  from jtf_grid_cols_b a, jtf_grid_cols_tl b, jtf_grid_datasources_b c "); 
       sql.append(" where b.LANGUAGE = :lang");
       sql.append(" and a.grid_datasource_name = b.grid_datasource_name ");
       sql.append(" and a.grid_datasource_name = c.grid_datasource_name ");
       sql.append(" and a.grid_col_alias = b.grid_col_alias ");
       sql.append(" and c.db_view_name = :vname ");
       if (!qName.equals("")) {
          sql.append("and lower(db_col_name) like lower(:b1)");
       }
       sql.append(" order by db_col_name");   
    } // end else

    // Get the connection
    OracleConnection oraConn =
      (OracleConnection)TransactionScope.getConnection();

    CallableStatement myStmt =
       oraConn.prepareCall(sql.toString());

    // Binds are positional: language, then view name (column list only), then the name filter
    int bindIdx = 1;
    myStmt.setString(bindIdx++, qLang);
    if (!qType.equals("view")) {
        myStmt.setString(bindIdx++, vName);
    }

    if (!qName.equals("")) {
        // Prefix matching: "ieu" is bound as "ieu%", while a value already ending in % is bound
        // unchanged.
        if (qName.endsWith("%")) {
           myStmt.setString(bindIdx, qName);
        } else {
           myStmt.setString(bindIdx, qName+"%");
        }
    } 

    ResultSet myRset = myStmt.executeQuery();

    // Values are appended flat, three per row for views and two otherwise, matching the row width
    // used when the array is built below.
    while (myRset.next()) {
       temp.addElement(myRset.getString(1));
       temp.addElement(myRset.getString(2));

       if (qType.equals("view")) {
           temp.addElement(myRset.getString(3));
       }
    }

    // Close the ResultSet
    myRset.close();
    
    // Close the Statement
    myStmt.close();

    // Release the connection
    TransactionScope.releaseConnection(oraConn);
    retValues = null;

    // Rows are the Vector size divided by the row width, so 12 values from 4 view rows give a 4x3
    // array. No matches give a zero-length array, not null.
    if (qType.equals("view")) {
       retValues = new String[temp.size()/3][3];
    } else {
       retValues = new String[temp.size()/2][2];
    }

    for (int i=0; i < retValues.length; i++) {
       if (qType.equals("view")) {
    	retValues[i][0] = (String)temp.elementAt(i*3);
        retValues[i][1] = (String)temp.elementAt(i*3+1);
        retValues[i][2] = (String)temp.elementAt(i*3+2);
       } else {
        retValues[i][0] = (String)temp.elementAt(i*2);
        retValues[i][1] = (String)temp.elementAt(i*2+1);
       }
    }
    return retValues;
  }

   /**
    * qString must be a select with no where clause whose first two columns are returned and which
    * exposes ieu_lov_col1, because the filter and the ordering are appended to it. qName always
    * gets % appended, so an empty qName matches every non-null ieu_lov_col1.
    */
   public String[][] getConstantLOVList(String qString,
   String qName, String qType)
   throws Exception {
   Vector temp = new Vector();
   StringBuffer sql = new StringBuffer();

   sql.append(qString);
   sql.append(" where ieu_lov_col1 like :b1");
   sql.append(" order by IEU_LOV_COL1");


  // Get the connection
  OracleConnection oraConn =
   (OracleConnection)TransactionScope.getConnection();

  PreparedStatement myStmt = null;
  ResultSet myRset = null;
  try {
  myStmt =
    oraConn.prepareStatement(sql.toString());
  myStmt.setString(1, qName + "%");

  myRset = myStmt.executeQuery();

  while (myRset.next()) {
    temp.addElement(myRset.getString(1));
    temp.addElement(myRset.getString(2));
  }
  } finally {
    // The nested finally releases the connection even when closing the result set or statement
    // throws.
    try {
      // Close the ResultSet
      if (myRset != null) myRset.close();

      // Close the Statement
      if (myStmt != null) myStmt.close();
    } finally {
      // Release the connection
      TransactionScope.releaseConnection(oraConn);
    }
  }

  String[][] retValues = null;

  // Two values form each row, so 6 collected values make 3 rows.
  retValues = new String[temp.size()/2][2];

  for (int i=0; i < retValues.length; i++) {
    retValues[i][0] = (String)temp.elementAt(i*2);
    retValues[i][1] = (String)temp.elementAt(i*2+1);

  }
  return retValues;
  }

	public static final String RCS_ID = "$Header: IEUDataLOV.java 120.2 2011/04/08 16:44:48 devuser ship $";
	/**
	 * Evaluated once at class initialisation, passing the header string and package name to
	 * VersionInfo.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");

}
