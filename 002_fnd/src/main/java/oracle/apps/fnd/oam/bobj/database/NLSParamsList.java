/*
 * Loads NLS parameter name/value pairs from gv$nls_parameters into NLSParams objects and hands
 * them out sorted. retrieveList fills the list through a JDBC connection. setSort chooses the sort
 * attribute and order, and both getList variants apply them through NLSParamsComparator and
 * JavaUtil.sortList on every call, returning either the whole list or a page.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *
 * Object to group a list of NLSParams
 *
 */
public class NLSParamsList {
  public static final String RCS_ID =
      "$Header: NLSParamsList.java 120.0 2005/05/07 10:17:16 appldev noship $";

  private ArrayList m_list;

  private String m_appsName;

  private String mUpdateTime;

  /**
   * Sort key given to NLSParamsComparator: 0 sorts by name and 1 by value.
   */
  private int m_sortAttrib = 0;
  /**
   * Order flag passed to JavaUtil.sortList together with the comparator.
   */
  private boolean m_sortOrder = true;

  /**
   * Constructor
   *
   */
  public NLSParamsList() {
    m_list = new ArrayList();
  }

  public NLSParamsList(String AppsName) {
    m_appsName = AppsName;
    m_list = new ArrayList();
  }

   /**
    * Reads by position in the current order, which is either the query order or the last sort; it
    * does not sort first.
    */
   public NLSParams get(int index) {
      return (NLSParams)m_list.get(index);
    }

    /**
     * Sorts before returning the internal list; a later sort stores a new list object, so a list
     * returned earlier keeps its old order.
     */
    public ArrayList getList() {
      sortList();
      return m_list;
    }

  public String getAppsName() {
    return m_appsName;
  }

  public void setUpdateTime(String updatetime) {
    mUpdateTime = updatetime;
  }

  public String getUpdateTime() {
    return mUpdateTime;
  }

   public int size() {
     return m_list.size();
   }

   public boolean isEmpty() {
     return m_list.isEmpty() ;
   }

  public void retrieveList(Connection connection,int sortAttrib, boolean order) throws NLSParamsException {
   setSort(sortAttrib,order);
   retrieveList(connection);
 }

  /** retrieveList method of NLSParamsList
   * @param connection connection used to query the database
   */
  public void retrieveList(Connection connection)  throws NLSParamsException {

    // If m_list is not empty,clear the m_list
    if (!m_list.isEmpty()) {
      m_list.clear();
    }
    NLSParams current = null;

    ResultSet result = null;
    PreparedStatement pst = null;
    String sql = null;
    String errorMessage = null;


    sql = "select parameter, value from gv$nls_parameters";

    try {
      pst = connection.prepareStatement(sql);
      result = pst.executeQuery();

      while ((result != null) && (result.next())) {
        current = new NLSParams();

        current.setName(result.getString(1));
        current.setValue(result.getString(2));

        m_list.add(current);
      }
    result.close();
    pst.close();
    } catch (SQLException sqlex) {
        errorMessage = SQLExceptionFormat.formatMessage(sqlex);
      Logger.println(sqlex,1);
      throw new NLSParamsException(errorMessage);
    }
  }


  //
  // Comparator related calls
  //
  public void setSort(int sortAttrib, boolean order) {
    // Values outside 0..1 are ignored, and both the previous attribute and the previous order are
    // kept.
    if ((sortAttrib >= 0) && (sortAttrib <= 1)) {
      m_sortAttrib = sortAttrib;
      m_sortOrder = order;
    }
  }

  public int getSortAttrib() {
    return m_sortAttrib;
  }

  public boolean getSortOrder() {
    return m_sortOrder;
  }


  public void sortList(int sortAttrib, boolean order) {
    setSort(sortAttrib,order);
    sortList();
  }

  private void sortList() {
    NLSParamsComparator comp;
    java.util.List sortedList = null;

    comp = new NLSParamsComparator(m_sortAttrib);

    sortedList = JavaUtil.sortList(m_list,comp,m_sortOrder);
    // Copying into a new ArrayList means references from an earlier getList are not reordered.
    m_list = new ArrayList(sortedList);
  }

  //
  // Useful function to limit the returned List to just
  // what we will be displaying.
  //
  public ArrayList getList(int fromIndex, int rcdCount) {
    ArrayList list = new ArrayList();
    int size = m_list.size();
    sortList();

    if ((fromIndex >= 0) && (fromIndex < size)) {
      for (int i=0;i < rcdCount;i++) {
          if ((i+fromIndex) < size) {
            list.add(m_list.get(i+fromIndex));
          } else {
            // Pushes i past rcdCount to end the loop once the list runs out.
            i = rcdCount+1;
          }
      }
    }

    return list;
  }
}
