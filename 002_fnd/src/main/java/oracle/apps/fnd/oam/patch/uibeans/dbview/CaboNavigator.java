package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.patch.uibeans.compat.FrameworkException;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This provides a simple way to create table navigators using declarative search
 * conditions.
 */

public class CaboNavigator {
  public static final String RCS_ID = "$Header: CaboNavigator.java 120.0.12020000.3 2016/06/30 21:13:07 devuser3 ship $";

  // View data
  private int size = 0;
  private String name = null;
  private String[] titles = null;
  private String[] columns = null;
  private int[] types = null;
  private String table = null;
  private String[] fnames = new String[0];
  private String[] filters = new String[0];
  private int[] ftypes = new int[0];
  /**
   * Pattern given to DBObject.toString for TIMESTAMP values passed to the DBObject[] form of
   * getFilter.
   */
  private String dateFormat = "YYYY/MM/DD:HH24:MI:SS";

  // Hashed set of filters and columns
  class Hash {
    /**
     * Maps a view column to its position in columns, titles and types; lookups prefer this map
     * when a name is in both.
     */
    final Hashtable column2index1 = new Hashtable();
    /**
     * Maps a filter column to its position in the accumulated filters, fnames and ftypes.
     */
    final Hashtable column2index2 = new Hashtable();
    Request request = null;
    ElementMetaData form = null;
    String destination = null;
    String description = null;
    final Vector filters = new Vector();
    /**
     * One shared spacer node is added to every value cell built by this navigator.
     */
    ElementMetaData spacer = new ElementMetaData("spacer width=10");
  }

  // User interface filter
  class UIFilter {
    String label = null;
    String[] prompts = null;
    String[] val = null;
    int code = 0;
    /**
     * Non-negative for a view column; filter column i is stored as -1 - i, e.g. filter 0 as -1 and
     * filter 2 as -3.
     */
    int index = 0;

    UIFilter(String label, String[] prompts, String[] val, int code, int index) {
      this.label = label;
      this.prompts = prompts;
      this.val = val;
      this.code = code;
      this.index = index;
    }
  }

  // Evaluated elements
  class Cache {
    /**
     * Set by eval(constant, types) and reused by eval() and every filter condition, so conditions
     * build up on this one object.
     */
    SQLFilter sql = null;
    ElementMetaData navigator = null;
    TableMetaData table = null;
  }

  // Private members
  private Hash hash = new Hash();
  private Cache cache = new Cache();

  // Condition types
  public static final int LIKE = 1;
  public static final int EQUAL = 2;
  public static final int LOV = 3;
  public static final int RANGE = 4;
  public static final int FIXED = 5;
  public static final int CHECK = 6;

  /**
   * Creates a navigator object. Request object in effect at the time of table navigation must
   * be used when creating the table object.
   * @param name name of the navigator (used in parameter names and the table name)
   * @param form form node
   * @param request JSP request object
   */

  public CaboNavigator(String name, ElementMetaData form, Request request) {
    // Null arguments are rejected here so later lookups need no checks.
    GenError.notNull(request, "request object cannot be null");
    GenError.notNull(name, "name cannot be null");
    GenError.notNull(form, "form node cannot be null");
    this.name = name;
    this.hash.request = request;
    this.hash.form = form;
  }

  /**
   * Sets "columns" columns for the view
   * @param titles titles of the columns (visible in the view)
   * @param columns names of the columns
   * @param types java.sql.Types types of the columns
   */

  public void setTitles(String[] titles, String[] columns, int[] types) {
    // The three arrays are checked against each other before anything is stored.
    GenError.dimcheck(titles, columns, "titles", "columns");
    GenError.dimcheck(columns, types, "columns", "types");
    this.titles = titles;
    this.columns = columns;
    this.types = types;
    // Entries are added, never removed; a later call with other names leaves the old names mapped.
    for (int i = 0; i < this.columns.length; i++)
        hash.column2index1.put(this.columns[i], new Integer(i));
    size = titles.length;
  }

  /**
   * Sets name and description of the table
   * @param table name of the table queried
   * @param description summary of the table
   */

  public void setTable(String table, String description) {
    this.table = table; hash.description = description;
  }

  /**
   * Sets the locale destination for the table navigator
   * @param destination such as /OA_HTML
   */

  public void setLocale(String destination) {
    hash.destination = destination;
  }

  /**
   * Adds "filters" columns for the view
   * @param names description of the column filters (user search conditions)
   * @param columns names of the columns
   * @param types java.sql.Types types of the columns
   */

  public void addFilters(String[] names, String[] columns, int[] types) {
    GenError.dimcheck(names, columns, "names", "columns");
    GenError.dimcheck(columns, types, "columns", "types");
    // Filters accumulate across calls; names, columns and types stay aligned by position.
    this.fnames = (String[]) ObjectArray.append(this.fnames, names);
    this.filters = (String[]) ObjectArray.append(this.filters, columns);
    this.ftypes = ObjectArray.append(this.ftypes, types);
    // Reindexes everything, so positions count across calls: adding 2 then 3 columns yields
    // indices 0 to 4. A repeated name keeps its last position.
    for (int i = 0; i < this.filters.length; i++)
        hash.column2index2.put(this.filters[i], new Integer(i));
  }

  /**
   * Evaluates the filters and returns the generated SQL statement
   * @param constant constants to be used in the evaluation (e.g. sysdate)
   * @param types java.sql.Types of the constants
   * @return underlying SQL statement
   */

  public SQLFilter eval(String[][] constant, int[][] types) {
    GenError.dimcheck(constant, types, "columnsList", "typesList");
    // Layout: row 0 is the view columns, rows 1..n the constant rows, and the last row the view
    // columns followed by the filter columns. One constant row gives three rows.
    String[][] cols2d = new String[constant.length + 2][];
    int[][] typs2d = new int[types.length + 2][];
    cols2d[0] = this.columns;
    typs2d[0] = this.types;
    for (int i = 0; i < constant.length; i++) {
      cols2d[1 + i] = constant[i];
      typs2d[1 + i] = types[i];
    }
    cols2d[cols2d.length - 1] = (String[]) ObjectArray.append(this.columns, this.filters);
    typs2d[typs2d.length - 1] = ObjectArray.append(this.types, this.ftypes);
    // Replacing the cached SQLFilter drops every condition that earlier getFilter calls placed on
    // the old one.
    this.cache.sql = new SQLFilter("select ?s from " + this.table + " ?w", cols2d, typs2d);
    return this.cache.sql;
  }

  public SQLFilter eval() {
    // The first call builds the statement with no constant rows.
    return (this.cache.sql != null) ? this.cache.sql : eval(new String[0][], new int[0][]);
  }

  /**
   * Declares a list of values for the column with "manual" entries (user handle). This condition
   * is intended for "fixed" conditions only (where the user supplies no data).
   * @param column name of column
   * @param code CaboNavigator.LIKE, CaboNavigator.EQUAL, ...
   * @param prompts index 0 holds the prompt, index 1 holds prompts for each member of the values
   * @param values list of parameters to be used with the condition (if any)
   */

  public int getFilter(String column, int code, String[] prompts, DBObject[] values) {
    Integer index1 = (Integer) hash.column2index1.get(column);
    Integer index2 = (Integer) hash.column2index2.get(column);
    if ((index1 == null) && (index2 == null))
      throw new IllegalArgumentException("invalid column name: " + column);
    int index = (index1 != null) ? index1.intValue() : index2.intValue();
    // values must not be null, and each value must carry exactly the column's java.sql.Types type.
    String[] vals = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      int type = (index1 != null) ? this.types[index] : this.ftypes[index];
      if (values[i].getType() != type)
        throw new InvalidArgumentException("column " + column + " (" + DBObject.name(type) + ")" +
                                           " vs " + "value val[" + i + "] (" + values[i].getTypeName() + ")");
      // TIMESTAMP values are rendered with dateFormat; all other types use plain toString.
      vals[i] = (values[i].getType() == java.sql.Types.TIMESTAMP)
                ? values[i].toString(this.dateFormat)
                : values[i].toString();
    }
    return getFilter(column, code, prompts, vals);
  }

  /**
   * Declares a list of values for the column (LOV), created using a select statement.
   * @param column name of column
   * @param select list source
   */

  public int getFilter(String column, SQLStmt select)
    throws FrameworkException, SQLException {
    return getFilter(column, select, null, null);
  }

  public int getFilter(String column, SQLStmt select, String option, String prompt)
    throws FrameworkException, SQLException {
    Integer index1 = (Integer) hash.column2index1.get(column);
    Integer index2 = (Integer) hash.column2index2.get(column);
    if ((index1 == null) && (index2 == null))
      throw new IllegalArgumentException("invalid column name: " + column);
    // Each fetched row becomes a matrix row: column 0 is the value, and column 1, if present, is
    // the displayed text.
    String[][] rows = DBView.getTable(select, new DefaultParser(), 0, -1);
    return getFilter(column, rows, option, prompt);
  }

  /**
   * Declares a list of values for the column with "manual" entries (matrix). This condition
   * is intended for "fixed" conditions only (where the user supplies no data). The matrix
   * consists of first the list of values, then prompts (optional).
   * @param column name of column
   * @param matrix values and optionally prompts for the values
   */

  public int getFilter(String column, String[][] matrix) {
    return getFilter(column, matrix, null, null);
  }

  public int getFilter(String column, String[][] matrix, String option, String prompt) {
    Integer index1 = (Integer) hash.column2index1.get(column);
    Integer index2 = (Integer) hash.column2index2.get(column);
    if ((index1 == null) && (index2 == null))
      throw new IllegalArgumentException("invalid column name: " + column);
    int index = (index1 != null) ? index1.intValue() : index2.intValue();
    // The leading entry is added only when option and prompt are both non-null.
    int offset = ((option != null) && (prompt != null)) ? 1 : 0;
    String[] vals = new String[matrix.length + offset];
    String[] prts = new String[matrix.length + offset];
    if (offset == 1) {
      // The leading entry shows option as its text and submits prompt as its value.
      prts[0] = option;
      vals[0] = prompt;
    }
    for (int i = 0; i < matrix.length; i++) {
      vals[i + offset] = matrix[i][0];
      // A row with one column shows its value as its own text.
      if (matrix[i].length > 1)
        prts[i + offset] = matrix[i][1];
      else
        prts[i + offset] = vals[i + offset];
    }
    // vals[0] is repeated in front as the preselected value, keeping vals aligned with the prompts
    // once the title is prepended. Example: {{"A","Alpha"},{"B"}} gives vals {"A","A","B"} and
    // prompts {title,"Alpha","B"}. An empty matrix gives vals {""} and an empty choice list.
    if (vals.length == 0)
      vals = new String[] { "" };
    else
      vals = (String[]) ObjectArray.append(new String[] { vals[0] }, vals);
    return getFilter(column, CaboNavigator.LOV, (String[]) ObjectArray.append(new String[] { (index1 != null) ? this.titles[index] : this.fnames[index] }, prts), vals);
  }

  /**
   * Declares a filter for the column. This filter is intended for "fixed" conditions only
   * (where the user supplies no data).
   * @param column name of column
   * @param code CaboNavigator.LIKE, CaboNavigator.EQUAL, ...
   */

  public int getFilter(String column, int code) {
    // With no prompts or values, only the submitted request parameter supplies the value.
    return getFilter(column, code, (String[]) null, (String[]) null);
  }

  /**
   * Declares a filter for the column
   * @param column name of column
   * @param code CaboNavigator.LIKE, CaboNavigator.EQUAL, ...
   * @param prompts description of the condition (usually one prompt), more for objects
   * @param values list of parameters to be used with the condition (if any)
   */

  public int getFilter(String column, int code, String[] prompts, String[] values) {
    Integer index1 = (Integer) hash.column2index1.get(column);
    Integer index2 = (Integer) hash.column2index2.get(column);
    if ((index1 == null) && (index2 == null))
      throw new IllegalArgumentException("invalid column name: " + column);
    int index = (index1 != null) ? index1.intValue() : index2.intValue();
    // A missing prompt array or first prompt falls back to the column title, or to the filter name
    // for filter columns.
    if (prompts == null) {
      prompts = new String[1];
      prompts[0] = (index1 != null) ? this.titles[index] : this.fnames[index];
    }
    if (prompts[0] == null)
      prompts[0] = (index1 != null) ? this.titles[index] : this.fnames[index];
    // Request parameter name: navigator "p", column "STATUS" and EQUAL give
    // "jtf.dbview.p.STATUS.equal". An unknown code adds no suffix here but fails later in
    // getFilterNode.
    String label = "jtf.dbview." + this.name + "." + column;
    switch (code) {
      case LIKE: label += ".like"; break;
      case EQUAL: label += ".equal"; break;
      case LOV: label += ".lov"; break;
      case RANGE: label += ".range"; break;
      case FIXED: label += ".fixed"; break;
      case CHECK: label += ".check"; break;
    }
    // RANGE keeps the first two submitted values and every other code keeps the first one; extra
    // values are dropped, and an absent parameter yields none.
    String[] request = hash.request.getParameterValues(label);
    if (request != null) {
      if (code == CaboNavigator.RANGE) {
        if (request.length > 1)
          request = new String[] { request[0], request[1] };
        else
          throw new IllegalStateException("must receive two values for parameter: " + label);
      }
      else {
        if (request.length > 0)
          request = new String[] { request[0] };
        else
          throw new IllegalStateException("must receive one value for parameter: " + label);
      }
    }
    else
      request = new String[0];
    for (int i = 0; i < request.length; i++)
      if (request[i] == null)
        throw new IllegalStateException("request parameter cannot be null: " + label + "[" + i + "]");
    // Declared values are the base and submitted values overwrite the leading positions, so a
    // submission wins. Non-null values must hold at least as many entries as are kept from the
    // request: 2 for RANGE, otherwise 1.
    String[] java = (values != null) ? values.clone() : request.clone();
    for (int i = 0; i < java.length; i++)
      if (java[i] == null)
        throw new IllegalStateException("java parameter cannot be null: index(" + i + ")");
    for (int i = 0; i < request.length; i++)
      java[i] = request[i];
    // Nothing declared and nothing submitted gives a single empty value.
    if (java.length == 0)
       java = new String[] { "" };
    // An empty first value adds no SQL condition, but the filter is still recorded below so it can
    // be drawn.
    if ((java[0] != null) && !java[0].equals("")) {
      // Builds the statement only if none is cached, so conditions from earlier filters are kept.
      eval();
      int type = (index1 != null) ? this.types[index] : this.ftypes[index];
      switch (code) {
        case LIKE: this.cache.sql.setLike(column, java[0]); break;
        case EQUAL: this.cache.sql.setMatch(column, DBObject.parseObj(java[0], type).getObject()); break;
        case LOV: this.cache.sql.setMatch(column, DBObject.parseObj(java[0], type).getObject()); break;
        case RANGE: this.cache.sql.setRange(column, DBObject.parseObj(java[0], type).getObject(), DBObject.parseObj(java[1], type).getObject()); break;
        case FIXED: this.cache.sql.setMatch(column, DBObject.parseObj(java[0], type).getObject()); break;
        case CHECK:
          // Checked box: with more than three entries, each value from index 1 on is matched; with
          // exactly three, index 1 to 2 is a range; otherwise index 1 is matched alone, so at
          // least two entries are needed. Unchecked matches the parsed empty string.
          if (java[0].equals("on")) {
            if (java.length > 3) {
              for (int i = 1; i < java.length; i++)
                this.cache.sql.setMatch(column, DBObject.parseObj(java[i], type).getObject());
            }
            else if (java.length > 2)
              this.cache.sql.setRange(column, DBObject.parseObj(java[1], type).getObject(), DBObject.parseObj(java[2], type).getObject());
            else
              this.cache.sql.setMatch(column, DBObject.parseObj(java[1], type).getObject());
          }
          else
            this.cache.sql.setMatch(column, DBObject.parseObj("", type).getObject());
          break;
      }
    }
    // The returned number is this filter's position, the value getNavigator and getUINode expect.
    hash.filters.addElement(new UIFilter(label, prompts, java, code, (index1 != null) ? index : -1 - index));
    return hash.filters.size() - 1;
  }

  /**
   * Constructs the UI layout of the navigator. A navigator layout consists of rows
   * of filter conditions.
   * @param filters rows of indices, one per filter (index returned by getFilter)
   * @return table layout holding the formatted filter conditions
   */

  public ElementMetaData getNavigator(int[][] filters) {
    // Each inner array becomes one row; every filter adds a right-aligned prompt cell and a
    // left-aligned cell holding the spacer and the widget.
    ElementMetaData navigator = new ElementMetaData("tableLayout");
    ElementMetaData[] rows = new ElementMetaData[filters.length];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = new ElementMetaData("rowLayout");
      for (int j = 0; j < filters[i].length; j++) {
        CellFormatBean prompt = new CellFormatBean("right", "center");
        CellFormatBean value = new CellFormatBean("left", "center");
        ElementMetaData[] ui = getFilterNode(filters[i][j]);
        prompt.addIndexedChild(ui[0]);
        value.addIndexedChild(hash.spacer);
        value.addIndexedChild(ui[1]);
        rows[i].add(prompt);
        rows[i].add(value);
      }
      navigator.add(rows[i]);
    }
    this.cache.navigator = navigator;
    return navigator;
  }

  /**
   * Constructs the UI row of a navigator. The row consists of filter prompt and filter value.
   * @param filter index of a filter condition
   * @return formatted UI filter condition (formatted row)
   */

  public ElementMetaData getUINode(int filter) {
    ElementMetaData[] ui = getFilterNode(filter);
    ElementMetaData rows = new ElementMetaData("rowLayout");
    CellFormatBean prompt = new CellFormatBean("right", "center");
    CellFormatBean value = new CellFormatBean("left", "center");
    prompt.addIndexedChild(ui[0]);
    value.addIndexedChild(hash.spacer);
    value.addIndexedChild(ui[1]);
    rows.add(prompt);
    rows.add(value);
    return rows;
  }

  // Helper method for getNavigator

  ElementMetaData[] getFilterNode(int filter) {
    ElementMetaData[] filterNode = null;
    UIFilter f = (UIFilter) hash.filters.elementAt(filter);
    switch (f.code) {
      case LIKE:
         ElementMetaData p1 = new ElementMetaData("styledText text='" + f.prompts[0] + "' styleClass='OraPromptText'");
         ElementMetaData v1 = new ElementMetaData("textInput name='" + f.label + "'");
         v1.setAttribute("text", f.val[0]);
         filterNode = new ElementMetaData[] { p1, v1 };
         break;
      case EQUAL:
         ElementMetaData p2 = new ElementMetaData("styledText text='" + f.prompts[0] + "' styleClass='OraPromptText'");
         ElementMetaData v2 = new ElementMetaData("textInput name='" + f.label + "'");
         v2.setAttribute("text", f.val[0]);
         filterNode = new ElementMetaData[] { p2, v2 };
         break;
      case LOV:
         ElementMetaData p3 = new ElementMetaData("styledText text='" + f.prompts[0] + "' styleClass='OraPromptText'");
         ElementMetaData l3 = new ElementMetaData("choice name='" + f.label + "'");
         l3.setAttribute("selectedValue", f.val[0]);
         // prompts[0] is the label, so options pair prompts[1..] with val[1..]; val[0] is the
         // preselected value, and a missing value becomes "".
         DictionaryData[] data = new DictionaryData[f.prompts.length - 1];
         for (int j = 0; j < data.length; j++) {
           data[j] = new DictionaryData();
           data[j].put("text", (j + 1 < f.prompts.length) ? ("" + f.prompts[j + 1]) : "<out of bounds>");
           data[j].put("value", (j + 1 < f.val.length) ? ("" + f.val[j + 1]) : "");
         }
         l3.setAttribute("optionData", new ArrayDataSet(data));
         filterNode = new ElementMetaData[] { p3, l3 };
         break;
      case RANGE:
         // Decodes the index stored by getFilter: -1 - index gives back the filter position.
         int type5 = (f.index >= 0) ? this.types[f.index] : this.ftypes[-1 - f.index];
         // Only TIMESTAMP columns render as a range.
         if (type5 != java.sql.Types.TIMESTAMP)
            throw new IllegalArgumentException("condition(RANGE) does not support: " + DBObject.name(type5));
         ElementMetaData p5 = new ElementMetaData("styledText text='" + f.prompts[0] + "' styleClass=Prompt");
         // Needs a second prompt, the text between the two dates; the single default prompt from
         // getFilter is not enough.
         ElementMetaData p6 = new ElementMetaData("styledText text='" + f.prompts[1] + "' styleClass=Prompt");
         ElementMetaData dt1 = new ElementMetaData("dateField name='" + f.label + "'");
         dt1.setAttribute("text", f.val[0]);
         // Both date fields share the label as their name, so a submission returns the two values
         // RANGE requires.
         ElementMetaData dt2 = new ElementMetaData("dateField name='" + f.label + "'");
         dt2.setAttribute("text", f.val[1]);
         ElementMetaData rl = new ElementMetaData("flowLayout");
         rl.add(dt1); rl.add(hash.spacer); rl.add(p6); rl.add(hash.spacer); rl.add(dt2);
         filterNode = new ElementMetaData[] { p5, rl };
         break;
      case FIXED:
         ElementMetaData p7 = new ElementMetaData("styledText text='" + f.prompts[0] + "' styleClass='OraPromptText'");
         ElementMetaData fl7 = new ElementMetaData("flowLayout");
         ElementMetaData v7 = new ElementMetaData("formValue name='" + f.label + "'");
         v7.setAttribute("value", f.val[0]);
         // Needs a second prompt, shown next to the value carried in the form.
         ElementMetaData p8 = new ElementMetaData("styledText text='" + f.prompts[1] + "' styleClass='OraInstructionTextStrong'");
         fl7.add(v7); fl7.add(p8);
         filterNode = new ElementMetaData[] { p7, fl7 };
         break;
      case CHECK:
         // Checked only when the stored first value is exactly "on".
         String check = (f.val[0].equals("on")) ? "true" : "";
         ElementMetaData p9 = new ElementMetaData("styledText text='' styleClass='OraPromptText'");
         ElementMetaData ck9 = new ElementMetaData("checkBox text='" + f.prompts[0] + "' name='" + f.label + "' checked ='" + check + "'");
         filterNode = new ElementMetaData[] { p9, ck9 };
         break;
      default:
         throw new IllegalArgumentException("invalid condition");
    }
    return filterNode;
  }

  /**
   * -1 leaves CaboView's own table size untouched.
   */
  private int tableSize = -1;

  public void setSize(int size) {
    this.tableSize = size;
  }

  DefaultParser parser = new DefaultParser();

  public void setParser(DefaultParser parser) {
    this.parser = parser;
  }

  /**
   * Creates a table from the submitted request.
   * @return table formatted (cabo)
   */

  public TableMetaData getTable() throws SQLException, FrameworkException {
    // Ensures a statement exists when no filter call has built one.
    if (this.cache.table == null)
      eval();
    CaboView caboView = new CaboView(this.name + "_tbl", hash.form, hash.request);
    if (this.tableSize != -1)
      caboView.__tbl_sz = this.tableSize;
    caboView.setContent(this.titles, this.cache.sql, this.parser);
    // Every column is marked sortable.
    int[] sortable = new int[this.titles.length];
    for (int i = 0; i < sortable.length; i++)
         sortable[i] = 1;
    caboView.setSortableColumns(sortable, 0);
    TableMetaData table = caboView.getCaboTable();
    table.setAttribute("destination", hash.destination);
    table.setAttribute("formSubmitted", "true");
    table.setAttribute("summary", hash.description);
    this.cache.table = table;
    return table;
  }

  /**
   * Creates a table from the submitted request.
   * @param refreshTable passed on to CaboView.getCaboTable
   * @return table formatted (cabo)
   */

  public TableMetaData getTable(boolean refreshTable) throws SQLException, FrameworkException {
    // Same as getTable() except refreshTable is forwarded to getCaboTable.
    if (this.cache.table == null)
      eval();
    CaboView caboView = new CaboView(this.name + "_tbl", hash.form, hash.request);
    if (this.tableSize != -1)
      caboView.__tbl_sz = this.tableSize;
    caboView.setContent(this.titles, this.cache.sql, this.parser);
    int[] sortable = new int[this.titles.length];
    for (int i = 0; i < sortable.length; i++)
         sortable[i] = 1;
    caboView.setSortableColumns(sortable, 0);
    TableMetaData table = caboView.getCaboTable(refreshTable);
    table.setAttribute("destination", hash.destination);
    table.setAttribute("formSubmitted", "true");
    table.setAttribute("summary", hash.description);
    this.cache.table = table;
    return table;
  }

}
