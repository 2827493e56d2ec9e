/*
 * Keeps an in-memory copy of the rows of fnd_oam_context_custom. init loads them into a list, used
 * for sorting and paging, and into a hashtable keyed by AppsCustomVariable.getKey(type, oa_var),
 * used for lookup. insertVAR, updateVAR and deleteVAR each run one statement against the table,
 * commit, and call init so both collections match the table again. The object also carries
 * page-flow state between requests: the action, step and return URL, the variable being edited,
 * and a clone of it taken by setSubmitted that saveToFile compares against. setSort only records
 * the column and direction, and each getList call re-sorts with them.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class AppsCustomVariables
{

  public static final String RCS_ID =
      "$Header: AppsCustomVariables.java 120.4 2006/10/12 00:24:19 devuser noship $";
  /**
   * Maps the key built by AppsCustomVariable.getKey(type, oa_var) to the same objects held in
   * m_list, and init refills both together.
   */
  Hashtable variables = new Hashtable();




  public static final String ADD = "Add variable ";
  public static final String DELETE = "Delete variable ";
  public static final String MODIFY = "Modify variable ";
  public static final int TITLE_INDEX = 0;
  public static final int OA_VAR_INDEX = 1;
  public static final int TYPE_INDEX = 2;
  /**
   * Valid sort columns run from 0 to 2 inclusive; setSort ignores anything outside this range, and
   * the comparator falls back to OA_VAR_INDEX.
   */
  private int COL_START = TITLE_INDEX;
  private int COL_END = TYPE_INDEX;
  private int m_sortAttrib = OA_VAR_INDEX;
  private int m_compAttrib = OA_VAR_INDEX;
  /**
   * Direction flag handed unchanged to JavaUtil.sortList on every sort; it starts as true.
   */
  private boolean m_sortOrder = true;
  private ArrayList m_list = new ArrayList();
  private String action = null;
  private String current_step = "1";
  private String returnURL = null;
  /**
   * The variable being added or edited; old_var holds the clone taken when the edit is submitted,
   * so saveToFile can compare the two.
   */
  private AppsCustomVariable var = null;
  private AppsCustomVariable old_var = null;

  private String upTime = null;

  private boolean isSubmitted = false;
  private boolean invalidate = false;

  /**
   * Snapshots the current variable as the old value; setNewVariable must have been called first,
   * because var is cloned here without a null check.
   */
  public void setSubmitted()
  {
    isSubmitted = true;
    setOldVariable((AppsCustomVariable) var.clone());
  }

  public boolean isSubmitted()
  {
    return isSubmitted;
  }

  public void setInvalidate()
  {
    invalidate = true;
  }

  public boolean invalidate()
  {
    return invalidate;
  }

  private static final String table_name = "fnd_oam_context_custom";


  /**
   * init reads these columns by position (1 = name through 7 = description), so reordering this
   * list means changing the getString indexes there too.
   */
  private static final String readSQL =
    " select name," +
    "ctx_type, " +
    "oa_var," +
    "oa_type," +
    "default_value," +
    "title," +
    "description" +
    " from fnd_oam_context_custom";

  /**
   * Binds are positional and insertVAR sets them in this column order, so oa_var is :2 and
   * ctx_type is :3.
   */
  private static final String insertSQL =
    " insert into fnd_oam_context_custom" +
    " (name,oa_var, ctx_type, oa_type, default_value,title,description) " +
    "  values (:1, :2, :3, :4, :5, :6, :7)";

  /**
   * oa_var and ctx_type identify the row; both :2 and :8 are bound from the same getType value, so
   * an update never moves a row to another type or changes its oa_var.
   */
  private static final String updateSQL =
    " update fnd_oam_context_custom" +
    " set name=:1, ctx_type=:2, oa_type=:3, default_value=:4, title=:5, description=:6" +
    " where oa_var=:7 and ctx_type=:8 ";

  private static final String deleteSQL =
    " delete fnd_oam_context_custom" +
    " where oa_var=:1 and ctx_type=:2 ";



  /**
   * Expects a key already built with AppsCustomVariable.getKey, and returns null when no row
   * loaded by init matches it.
   */
  public AppsCustomVariable getVAR(String key) throws SQLException
  {
    return (AppsCustomVariable) variables.get(key);

  }

  public void setLastUpdateTime(String upTime)
  {
    this.upTime = upTime;
  }

  public String getLastUpdateTime()
  {
    return upTime;
  }

  /**
   * Builds one Hashtable for each loaded variable whose type equals the argument, holding oa_var
   * plus title and description when present; null title or description are left out because
   * Hashtable rejects null values. Results come in the hashtable's enumeration order, not the sort
   * settings, and each match is logged at level 0.
   */
  public Vector getAttibutes(String type)
  {
    Enumeration keys;
    Vector vals = new Vector();
    Hashtable attrs = null;
    AppsCustomVariable var = null;

    if (variables != null)
    {
      keys = variables.keys();
      while ((keys != null) && keys.hasMoreElements())
      {
        String element = (String) keys.nextElement();
        var = (AppsCustomVariable) variables.get(element);

        if (var.getType().equals(type))
        {
          attrs = new Hashtable();
          attrs.put("oa_var", var.getOA_VAR());
          if (var.getTitle() != null)
            attrs.put("title", var.getTitle());

          if (var.getDescription() != null)
            attrs.put("description", var.getDescription());
          Logger.println("oa_var=" + var.getOA_VAR(), 0);
          Logger.println("title=" + var.getTitle(), 0);
          Logger.println("description=" + var.getDescription(), 0);
          vals.addElement(attrs);

        }
      }
    }
    return vals;
  }

  public AppsCustomVariable getVAR(String oavar, String type) throws SQLException
  {
    // Key is built type first, then oavar, the same order init uses when it fills the table.
    String key = AppsCustomVariable.getKey(type, oavar);
    return (AppsCustomVariable) variables.get(key);
  }

  public int getSize()
  {
    // Counts the list, which init fills row for row alongside the hashtable.
    return m_list.size();
  }

  /**
   * Replaces both collections with the current table contents. Both are emptied first, then each
   * row becomes one AppsCustomVariable that is added to the list and stored in the hashtable. Two
   * rows with the same type and oa_var would both land in the list, but only the later one stays
   * in the hashtable. A SQLException during the read is not passed on to the caller.
   */
  public void init(Connection conn) throws SQLException
  {
    Statement stmt = null;
    ResultSet rs = null;


    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery(readSQL);
      String name = null;
      String type = null;
      String oa_var = null;
      String oa_type = null;

      String default_value = null;
      String title = null;
      String description = null;
      AppsCustomVariable aCustomVar = null;

      if (m_list != null)
        m_list.clear();
      else
        m_list = new ArrayList();

      if (variables != null)
        variables.clear();

      while ((rs != null) && rs.next())
      {
        name = rs.getString(1);
        type = rs.getString(2);
        oa_var = rs.getString(3);
        oa_type = rs.getString(4);

        default_value = rs.getString(5);

        title = rs.getString(6);
        description = rs.getString(7);

        aCustomVar = new AppsCustomVariable(name, type, oa_var, oa_type, default_value, title, description);

        // add to list
        m_list.add(aCustomVar);
        //put in hash table
        String hkey = AppsCustomVariable.getKey(type, oa_var);

        variables.put(hkey, aCustomVar);

      }


    }
    catch (SQLException e)
    {
      // read failures leave the list as loaded so far

    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (SQLException closeEx)
      {}

    }


    return;


  }



  public Hashtable getAllVariables() throws SQLException
  {

    return variables;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public String getAction()
  {
    return action;
  }

  /***
  *  Set sort parameteres
  *    attrib : attribute to sort on
  *    order  : sort direction passed to the sorter
  ************************************************/
  public void setSort(int attrib, boolean order)
  {
    // An out-of-range column leaves both column and direction unchanged; for example, setSort(5,
    // false) keeps the previous settings.
    if (attrib < COL_START || attrib > COL_END)
    {
      return;
    }

    m_sortAttrib = attrib;
    m_sortOrder = order;
  }

  public void setReturnURL(String newval)
  {
    returnURL = newval;
  }

  public String getReturnURL()
  {
    return returnURL;
  }

  public String getCurrentStep()
  {
    return current_step;
  }

  public void setCurrentStep(String step_index)
  {
    current_step = step_index;
  }

  public void setNewVariable(AppsCustomVariable aVar)
  {
    var = aVar;
  }

  public AppsCustomVariable getNewVariable()
  {
    return var;
  }

  public void setOldVariable(AppsCustomVariable aVar)
  {
    old_var = aVar;
  }

  public AppsCustomVariable getOldVariable()
  {
    return old_var;
  }

  /**
   * Returns false only when both the new and old variable exist and their default value and OA
   * type are equal, with two nulls counting as equal; every other case, including a missing
   * snapshot, gives true. For example, a change to the title alone returns false.
   */
  public boolean saveToFile()
  {

    boolean retval = true;

    if (!((old_var == null) || (var == null)))
    {

      if (equals(var.getDefaultValue(), old_var.getDefaultValue())
          && equals(var.getOA_TYPE(), old_var.getOA_TYPE()))
      {
        retval = false;
      }
    }
    return retval;
  }

  /**
   * Null-safe string equality: two nulls are equal, and a null never equals a value.
   */
  private boolean equals(String one, String two)
  {
    boolean retval = false;
    if ((one == null) && (two == null))
      return true;
    if ((one != null) && (two != null))
      retval = one.equals(two);
    return retval;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  public int getSortColumn()
  {
    return m_sortAttrib;
  }

  public void sortList(int sat, boolean b)
  {
    // Records the settings and then sorts at once; an invalid column leaves the earlier settings
    // in force for this sort.
    this.setSort(sat , b);
    sortList();
  }

  /**
   * Name, default value, title and description are bound with setNull when absent, while oa_var,
   * type and OA type go to setString as they are. After the commit, init reloads so the new row
   * appears in the list and the hashtable. Any SQLException is logged at level 3 and rethrown, and
   * the statement is closed either way.
   */
  public void insertVAR(Connection conn, AppsCustomVariable newvar) throws SQLException
  {
    PreparedStatement ps = null;
    try
    {

      ps = conn.prepareStatement(insertSQL);
      int idx = 1;
      String S = newvar.getName();
      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);

      ps.setString(idx++, newvar.getOA_VAR());
      ps.setString(idx++, newvar.getType());
      ps.setString(idx++, newvar.getOA_TYPE());

      S = newvar.getDefaultValue();

      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);

      S = newvar.getTitle();

      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);

      S = newvar.getDescription();
      // This is the last bind, index 7, so idx is not advanced.
      if (S == null)
        ps.setNull(idx, java.sql.Types.VARCHAR);
      else
        ps.setString(idx, S);
      ps.executeUpdate();

      conn.commit();

      init(conn);

    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw e;
    }
    finally
    {
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch (SQLException closeEx)
      {}

    }


  }

  public List getList()
  {
    // Returns the field itself after sorting, so the caller shares the live list.
    sortList(); //sorts based on member values
    return m_list;
  }



  /**
   * Returns up to numPerPage sorted entries starting at from, and an empty list when from is
   * outside 0 to size-1. For example, with 5 entries, from 3 and numPerPage 10 yields entries 3
   * and 4; the loop then ends early by pushing i past numPerPage.
   */
  public ArrayList getList(int from, int numPerPage)
  {

    ArrayList pageList = new ArrayList();

    int max = m_list.size();

    sortList();

    if (from < 0 || from >= max)
      return pageList;

    for (int i = 0; i < numPerPage; i++)
    {
      if ((i + from) < max)
        pageList.add(m_list.get(i + from));
      else
        i = numPerPage + 1;
    }

    return pageList;
  }

  /**
   * Binds :1 to :6 for the set clause and :7 and :8 for the where clause, in statement order. Both
   * the reload by init and the commit use conn, and a SQLException is logged at level 3 and
   * rethrown.
   */
  public void updateVAR(Connection conn, AppsCustomVariable updatevar) throws SQLException
  {
    PreparedStatement ps = null;
    try
    {

      ps = conn.prepareStatement(updateSQL);
      int idx = 1;
      String S = updatevar.getName();
      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);


      S = updatevar.getType();
      ps.setString(idx++, S);

      ps.setString(idx++, updatevar.getOA_TYPE());

      S = updatevar.getDefaultValue();

      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);

      S = updatevar.getTitle();

      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);

      S = updatevar.getDescription();
      if (S == null)
        ps.setNull(idx++, java.sql.Types.VARCHAR);
      else
        ps.setString(idx++, S);
      ps.setString(idx++, updatevar.getOA_VAR());

      S = updatevar.getType();
      ps.setString(idx++, S);
      ps.executeUpdate();
      init(conn);
      conn.commit();

    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw e;
    }
    finally
    {
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch (SQLException closeEx)
      {}

    }


  }

  /**
   * Removes the row matching the variable's oa_var and type, then reloads through init and
   * commits. When no row matches, nothing is deleted and no error is raised here.
   */
  public void deleteVAR(Connection conn, AppsCustomVariable delvar) throws SQLException
  {
    PreparedStatement ps = null;
    try
    {

      ps = conn.prepareStatement(deleteSQL);

      ps.setString(1, delvar.getOA_VAR());

      ps.setString(2, delvar.getType());
      ps.executeUpdate();
      init(conn);
      conn.commit();

    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw e;
    }
    finally
    {
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch (SQLException closeEx)
      {}

    }


  }
  /**************************************************************************************************************************************************
   * RESULT LIST SORTING
   *************************************************************************************************************************************************/
  /***********************************************************************************************************************************************************
  *  Compare class for sorting
  ***********************************************************************************************************************************************************/
  class AppsCustomVariablesComparator implements Comparator
  {
    // attribute to compare by

    private int m_compAttrib;

    //out-of-range columns fall back to OA_VAR_INDEX
    public AppsCustomVariablesComparator(int defaultPrio)
    {
      super();
      // The column is fixed at construction, but sortList builds a new comparator on each call, so
      // a later setSort takes effect on the next sort.
      if (defaultPrio < COL_START || defaultPrio > COL_END)
      {
        m_compAttrib = OA_VAR_INDEX;
      }
      else
        m_compAttrib = defaultPrio;
    }

    private int compareString(String one, String other)
    {
      int val = 0;

      // Nulls sort before any string, and two nulls compare equal.
      if (one == null && other != null)
        val = -1;
      else if (other == null && one != null)
        val = 1;
      else if (other == null && one == null)
        val = 0;
      else {
        val = one.compareTo(other);
      }
      return val;
    }

    private int compareDate(Date one, Date other)
    {
      int val = 0;

      if (one == null && other != null)
        val = -1;
      else if (other == null && one != null)
        val = 1;
      else if (other == null && one == null)
        val = 0;
      else {
        long a = one.getTime();
        long b = other.getTime();

        if (a < b)
          val = -1;
        else if (a == b)
          val = 0;
        else
          val = 1;
      }
      return val;
    }

    /***********************************************************************************************************************************************************
    *  compare two objects
    ***********************************************************************************************************************************************************/

    public int compare(Object one, Object other)
    {

      int retval = 0;

      AppsCustomVariable a = (AppsCustomVariable)one;
      AppsCustomVariable b = (AppsCustomVariable)other;

      // The constructor keeps m_compAttrib between 0 and 2, so one of these three branches always
      // applies.
      if (m_compAttrib == TITLE_INDEX)
        return compareString(a.getTitle(), b.getTitle());

      if (m_compAttrib == OA_VAR_INDEX)
        return compareString(a.getOA_VAR(), b.getOA_VAR());

      if (m_compAttrib == TYPE_INDEX)
        return compareString(a.getType(), b.getType());


      return 0;
    }
  }

  /***********************************************************************************************************************************************************
  *  Sort the arraylist.
  ***********************************************************************************************************************************************************/

  private void sortList()
  {
    // A fresh comparator picks up the current m_sortAttrib, and the sorted result is copied into a
    // new ArrayList that replaces m_list, so references obtained earlier from getList no longer
    // point at the field.
    AppsCustomVariablesComparator comparator = new AppsCustomVariablesComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));
  }




}
