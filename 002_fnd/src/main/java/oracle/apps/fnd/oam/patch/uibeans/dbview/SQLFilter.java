/*
 * Builds Oracle SQL text and bind arguments from a template whose '?' markers are filled by
 * parent-class logic, adding dynamic select columns (?s, ?ss) and order-by columns (?o or the last
 * marker) that callers can show, hide or sort before asking for the query. Construction records
 * each named column as a Select entry and files its position by name in table2, so setVisible and
 * setOrder can later flip every entry with that name. getQuery, getQueryArgs and getReturnRow read
 * that state, wrap the text for a row limit when one is set, and renumber each '?' as an Oracle
 * ':n' bind. Settings can be copied to another filter with applyFilterTo, or duplicated deeply
 * with clone or copyInto.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SQLFilter extends DBFilter implements DynSQLStmt, Filter
{
  public static final String RCS_ID = "$Header: SQLFilter.java 120.1 2005/08/17 01:59:44 devuser noship $";
  /**
   * Values for setOrder's isDescending flag: false sorts ascending, true adds " desc".
   */
  public static final boolean ascending = false; // <> desc
  public static final boolean descending = true;

  /**
   * Sort codes held in Select.type for order-by entries; _nosort keeps a column out of the order
   * by clause until setOrder picks a direction.
   */
  private static final int _ascending = 1; // <>  0:no ordering, -1:desc
  private static final int _descending = -1;
  private static final int _nosort = 0;

  /**
   * Static return types that always lead the return row; stays null when a constructor without
   * return_types was used, which then demands '?s' as the first marker.
   */
  private int[] header;

  public void setOffset(int offset)
  {
    // Always throws, so offset stays 0, which getCountQuery requires.
    throw new IllegalStateException("not supported yet");
  }

  public void setRowCount(int size)
  {
    // -1 means no row limit; any value 0 or more makes getQuery wrap the query with a rownum bound
    // and getQueryArgs append that bind.
    if (size >= -1)
      this.size = size;
    else
      throw new IllegalArgumentException("size must be -1 or non-negative: " + size);
  }

  public int getOffset()
  {
    return offset;
  }

  public int getRowCount()
  {
    return size;
  }

  private int offset = 0;
  private int size = -1;


  /**
   * Creates a dynamic SQL query whose returned columns come from the
   * dynamic-select '?s' marker.
   * @param query SQL with '?' markers ie.
   * "select ?s from JOBS where ?a order by JOB_ID ?s"
   * @param a column names for each marker
   * @param t db-types for each marker
   * @exception IllegalArgumentException if the query has no dynamic-select
   * '?s' as its first marker
  */
  public SQLFilter(String query, String[][] a, int[][] t)
  {
    super(query, a, t);
    header = null;

    // query[1] is the first marker; without static types the columns returned must come from a
    // leading '?s'.
    if (this.query.length <= 1 || !this.query[1].equals("?s"))
      throw new IllegalArgumentException(
        "either static-return-types or a dynamic-select '?s' is needed");
  }

  public SQLFilter(String query, String[] a, int[] t)
  {
    super(query, a, t);
    header = null;

    if (this.query.length <= 1 || !this.query[1].equals("?s"))
      throw new IllegalArgumentException(
        "either static-return-types or a dynamic-select '?s' is needed");
  }

  /**
   * Creates a dynamic SQL query with the given static return types that
   * will always be returned by the query.
   * @param query SQL with '?' markers ie.
   * "select ?s from JOBS where ?a order by JOB_ID ?s"
   * @param return_types the types of the static return columns ie.
   * <code>{STRING, STRING, NUMERIC, STRING}</code>
   * @param a column names for each marker
   * @param t db-types for each marker
   * A notnull is thrown if return_types[] is null.
  */
  public SQLFilter(String query, int[] return_types, String[][] a, int[][] t)
  {
    super(query, a, t);
    GenError.notNull(return_types, "static-return-types cannot be null");
    header = return_types;
  }

  public SQLFilter(String query, int[] return_types, String[] a, int[] t)
  {
    super(query, a, t);
    GenError.notNull(return_types, "static-return-types cannot be null");
    header = return_types;
  }

  /**
   * Same as the constructor without the column name and type arrays
   * @see this.SQLFilter(String query, int[] return_types, String[][] a, int[][] t)
   * for details.
  */
  public SQLFilter(String query, int[] return_types)
  {
    super(query);
    GenError.notNull(return_types, "static-return-types cannot be null");
    this.header = return_types;
  }

  protected SQLFilter() {}

  /**
   * The lookup tables and vectors are created before super.construct so they exist for
   * constructHelper during marker handling; p_cnt is zeroed again afterwards.
   */
  protected void construct(String[][] a, int[][] t)
  {
    table2 = new Hashtable[] { new Hashtable(), new Hashtable() };
    p_cnt = new int[] { 0, 0 };    // should match DynSQLStmt.p_s_xxx
    _select = new Vector();
    _order = new Vector();
    super.construct(a, t);
    for (int i = 0; i < p_cnt.length; i++)
      p_cnt[i] = 0;
  }

  /**
   * table2[0] maps a select name to its positions in _select, table2[1] maps an order name to its
   * positions in _order, so one name may cover several entries.
   */
  private Hashtable[] table2;// <> [ string:[int] ]
  private int[] p_cnt;       // <> # of ? of the temporary holder cols

  protected void constructHelper(String[] names, int[] types,
             String qmark, int qindex)
  {
    // '?s' columns start visible and '?ss' columns start hidden; each entry's index in _select is
    // the running count p_cnt[0], which is what table2[0] records.
    if (qmark.equals("?s") || qmark.equals("?ss"))
    {
      check(names, types, qindex);
      if (names == null)
        return;
      for (int i_s = 0; i_s < names.length; i_s++)
      {
        _select.addElement(new Select(qindex, names[i_s], types[i_s],
                                      qmark.equals("?s")));
        stor(table2[0], names[i_s], p_cnt[0]++);
      }
      return;
    }

    // order-by columns come from "?o" or from the last marker
    if (qmark.equals("?o") ||
        (qindex == query.length/2 - 1))
    {
      // '?o' takes only names; types are rejected.
      if (qmark.equals("?o") && types != null)
        throw new IllegalArgumentException(
          "'"+ qmark +"' should not have db-types associated with it; "+
          "col["+ qindex +"]:t["+ qindex + "]");

      if (names == null) return;

      for (int i_s = 0; i_s < names.length; i_s++)
      {
        if (names[i_s] == null)
          throw new IllegalArgumentException(
            "passed in arg: col["+qindex+"]["+i_s+"] is null");
        // Order entries start hidden with _nosort, so they produce no SQL until setOrder is called
        // for their name.
        _order.addElement(new Select(qindex, names[i_s],
                                     _nosort, false));
        stor(table2[1], names[i_s],
             p_cnt[1]++);
      }
      // The last marker, when it is not '?o', also goes on to the parent's normal handling, so its
      // names serve both purposes.
      if (qmark.equals("?o"))
        return;
    }
    super.constructHelper(names, types, qmark, qindex);
  }

  private String join(String first, String second)
  {
    // Adds a space only when both parts are non-empty: ("a","b") gives "a b", ("a","") gives "a".
    return (first.equals("") || second.equals(""))?
            first + second:first + ' ' + second;
  }

  protected String getClause(int q, String qmark)
  {
    if (qmark.equals("?s")) return getSelectFrom(q, "");
    if (qmark.equals("?ss")) return getSelectFrom(q, ", ");
    if (qmark.equals("?o")) return getOrderBy(q, "order by ");

    // The last marker's normal text is followed by any chosen order by columns, e.g. "x = 1" and
    // "order by A desc" join to "x = 1 order by A desc".
    if (q == query.length/2 - 1)
      return join(super.getClause(q, qmark), getOrderBy(q, "order by "));
    return super.getClause(q, qmark);
  }

  /**
   * Lists the visible select names at marker q, comma separated, after init; init ", " lets '?ss'
   * extend a select list already written in the template, and nothing visible yields "".
   */
  private String getSelectFrom(int q, String init)
  {
    StringBuffer sb = null;
    for (int i_s = 0; i_s < _select.size(); i_s++)
    {
      Select s = (Select)_select.elementAt(i_s);
      if (s.depth == q && s.visible)
      {
        if (sb == null)
          sb = new StringBuffer(init);
        else
          sb.append(", ");
        sb.append(s.name);
      }
    }
    return (sb == null)? "": sb.toString();
  }

  /**
   * The hashtable keeps only the first occurrence of each name; with A set descending and B never
   * ordered the result is "order by A desc".
   */
  private String getOrderBy(int q, String init)
  {
    StringBuffer sb = null;
    Hashtable t = new Hashtable();
    for (int i_s = 0; i_s < _order.size(); i_s++)
    {
      Select s = (Select)_order.elementAt(i_s);
      if (s.depth == q && s.visible && s.type != _nosort)
      {
        if (t.get(s.name) != null)
          continue;
        t.put(s.name, Boolean.TRUE);
        if (sb == null)
          sb = new StringBuffer(init);
        else
          sb.append(", ");
        sb.append(s.name);
        if (s.type == _descending)
          sb.append(" desc");
      }
    }
    return (sb == null)? "": sb.toString();
  }

  private String fixQueryString(String the_query)
  {
    // A '?' at the very end would otherwise leave no token after it and lose its bind number.
    the_query += " "; // trailing space so that within StringTokenizer
                      // it doesn't wipe out the last '?'
    StringTokenizer sttok = new StringTokenizer(the_query, "?");
    StringBuffer sb = new StringBuffer();
    int num_of_bind = 0;
    boolean first_time = true;
    while (sttok.hasMoreTokens())
    {
      // first element before the first "?" should not have preceding ":n ".
      if (num_of_bind == 0 && first_time)
      {
        sb.append(sttok.nextToken());
        first_time = false;
      }
      else
      {
        num_of_bind += 1;
        sb.append(" :" + num_of_bind + " " + sttok.nextToken());
      }
    }
    return sb.toString();
  }

  public String getQuery()
  {
    StringBuffer sb = getBaseQuery();
    String row_number = "";
    // With size 10 the base text becomes "select * from (...) where rownum <= ?", and that final
    // '?' is numbered last to match the INTEGER getQueryArgs appends.
    if (size >= 0)
      row_number = "select * from (" +sb.toString()+ ") where rownum <= ?";
    else
      row_number = sb.toString();

    Logger.println("DBVIEW.SQLFILTER: Query Before Fix: " +row_number, 0);
    row_number = fixQueryString(row_number);
    Logger.println("DBVIEW.SQLFILTER: Query After Fix: " +row_number, 0);
    return row_number;
  }

  public String getCountQuery()
  {
    // Count queries must cover the whole result, so any paging or row limit has to be cleared
    // first.
    if (offset != 0)
      throw new IllegalStateException("must setOffset(0) first");
    if (size != -1)
      throw new IllegalStateException("must setRowCount(-1) first");

    StringBuffer sb = getBaseQuery();
    return "select count(*) from (" +sb.toString()+ ")";
  }

  public String[] getReturnRowNames()
  {
    if (getStaticTypes() == null)
      return getVisibleDynamicNames();
    // The first slots, one per static type, are left null and the visible dynamic names follow
    // them.
    String[] names = getVisibleDynamicNames();
    String[] results = new String[getStaticTypes().length + names.length];
    for (int i = 0; i < names.length; i++)
      results[getStaticTypes().length + i] = names[i];
    return results;
  }

  public int[] getStaticTypes()
  {
    return header;
  }

  public String[] getVisibleDynamicNames()
  {
    Vector s = new Vector();
    for (int i = 0; i < _select.size(); i++)
    {
      Select sel = (Select)_select.elementAt(i);
      if (sel.visible)
      {
        s.addElement(sel.name);
      }
    }
    String results[] = new String[s.size()];
    s.copyInto(results);
    return results;
  }

  public String[] getAllDynamicNames()
  {
    String[] s = new String[_select.size()];
    for (int i = 0; i < _select.size(); i++)
    {
      Select sel = (Select)_select.elementAt(i);
      s[i] = sel.name;
    }
    return s;
  }

  public DBObject[] getQueryArgs()
  {
    Vector v = getBaseQueryArgs();
    // Appended last because the rownum placeholder is the last '?' in getQuery's text.
    if (size >= 0)
      v.addElement(new DBObject(new Integer(size), Types.INTEGER));
    DBObject[] result = new DBObject[v.size()];
    v.copyInto(result);
    return result;
  }

  public DBObject[] getReturnRow()
  {
    DBObject[] return_row = null;

    // With static types and a first marker other than '?ss', the return row is only the static
    // types, each a DBObject with a null value.
    if (header != null)  // they may not have passed in 'return_types'
    {
      return_row = new DBObject[header.length];
      for (int i = 0; i < header.length; i++)
        return_row[i] = new DBObject(null, header[i]);

      if (query.length <= 1 || !query[1].equals("?ss"))
        return return_row;
    }

    Vector v = new Vector();

    for (int i_s = 0; i_s < _select.size(); i_s++)
    {
      Select s = (Select)_select.elementAt(i_s);
      // Only visible columns of marker 0 enter the row, each as DBObject(name, type); e.g. two
      // static types plus one visible '?ss' column give three entries.
      if (s.depth == 0 && s.visible)
        v.addElement(new DBObject(s.name, s.type));
    }

    if (v.size() > 0)
    {
      if (return_row == null)
      {
        return_row = new DBObject[v.size()];
        v.copyInto(return_row);
      }
      else
      {
        DBObject[] temp = new DBObject[return_row.length + v.size()];
        for (int i = 0; i < return_row.length; i++)
          temp[i] = return_row[i];
        for (int i = 0; i < v.size(); i++)
          temp[return_row.length + i] = (DBObject)v.elementAt(i);
        return temp;
      }
    }
    else if (return_row != null)  // they received 'return_types'
      return return_row;
    else
    throw new IllegalStateException(
      "no return types specified by filters nor constructor");

    return return_row;
  }

  /**
   * Unknown or null names throw; the flag is applied to every entry registered under the name.
   */
  public void setVisible(String key, boolean flag)
  {
    if (key == null)
      throw new InvalidArgumentException("invalid column name:" + key);
    int a[] = (int[])table2[0].get(key);
    if (a == null)
      throw new InvalidArgumentException("invalid column name:" + key);
    for (int i = 0; i < a.length; i++)
    {
      Select sel = (Select)_select.elementAt(a[i]);
      sel.visible = flag;
    }
  }

  public void setOrder(String key, boolean descending)
  {
    if (key == null)
      throw new InvalidArgumentException(
          "invalid orderby name:" + key);
    int a[] = (int[])table2[1].get(key);
    if (a == null)
      throw new InvalidArgumentException(
          "invalid orderby name:" + key);
    for (int i = 0; i < a.length; i++)
    {
      Select sel = (Select)_order.elementAt(a[i]);
      // Choosing an order also makes the entry visible so getOrderBy will emit it.
      sel.visible = true;
      sel.type = descending?
                  _descending:
                  _ascending;
    }
  }

  /**
   * One column slot: depth is the marker index, type is a db-type for select entries or a sort
   * code for order entries, visible decides whether it is emitted.
   */
  private class Select
  {
    public int depth;
    public String name;
    public boolean visible;
    public int type;
    public Select(int d, String n, int t, boolean f)
    {
      depth = d;
      name = n;
      type = t;
      visible = f;
    }
    public Object clone()
    {
      return new Select(depth, name, type, visible);
    }
  }

  /**
   * Entry positions here must stay in step with the indices stored in table2, so entries are only
   * appended.
   */
  private Vector _select;    // <> vector(Select(string, boolean))
  private Vector _order;     // <> vector(Select(string, int sort))

  // purpose: to apply the 'this' filter settings
  public void applyFilterTo(SQLFilter o)
  {
    super.applyFilterTo(o);
    // Replays this filter's chosen sort columns and all select visibility onto o; any name that o
    // did not register makes setOrder or setVisible throw.
    for (int i = 0; i < _order.size(); i++)
    {
      Select s = (Select)_order.elementAt(i);
      if (s.visible && s.type != _nosort)
        o.setOrder(s.name, s.type == _descending);
    }
    for (int i = 0; i < _select.size(); i++)
    {
      Select s = (Select)_select.elementAt(i);
      o.setVisible(s.name, s.visible);
    }
  }

  /**
   * Clones each Select so visibility and order changes on a copy do not touch the original.
   */
  private Vector copySelect(Vector s)
  {
    Vector r = new Vector();
    for (int i = 0; i < s.size(); i++)
    {
      Select obj = (Select)s.elementAt(i);
      r.addElement(obj.clone());
    }
    return r;
  }

  protected void copyInto(SQLFilter o)
  {
    super.copyInto(o);
    o.table2 = new Hashtable[] { (Hashtable)table2[0].clone(),
                       (Hashtable)table2[1].clone() };
    o._select = copySelect(_select);
    o._order = copySelect(_order);
  }

  public Object clone()
  {
    SQLFilter v = (SQLFilter)super.clone();
    v.table2 = new Hashtable[] { (Hashtable)table2[0].clone(),
                       (Hashtable)table2[1].clone() };
    v._select = copySelect(_select);
    v._order = copySelect(_order);
    return v;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer(super.toString() + "\nreturn(");
    DBObject[] ret = getReturnRow();
    for (int i = 0; i < ret.length; i++)
    {
      // Static slots hold null values and print as "null:" followed by the type name.
      String s = (String)ret[i].getObject();
      sb.append("" + s + ":" + DBObject.name(ret[i].getType()) +
          (i + 1 < ret.length? ",": ""));
    }
    sb.append(")");
    return sb.toString();
  }
}
