package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.Hashtable;
import java.util.Vector;

/**
  The data being tracked by this object ties to a backing database.  This class
  uses the Filter interface and the DBStmt interface, and applies the
  Filter against the base query, returning a statement that can be used
  directly against a database to refresh the associated table.

  NOTE:  to implement this class, be sure to list the column names 
         in the base query in the order defined by the "col"
         arrays passed into the constructor.

         No column name in the "col" argument may be null.
*/
public abstract class DBFilter extends FilterAbstract
    implements DBStmt, Filter, Cloneable
{
  /**
   * columns, depth and the inherited types array are parallel, indexed by global column index:
   * level 0 columns first, then level 1, and so on.
   */
  public static final String RCS_ID =
    "$Header: DBFilter.java 120.0 2005/05/07 10:26:47 devuser noship $";

  /*
    * Query is the tokenized base query.  Even entries hold the literal
    * text of the query, odd entries hold the "?w" / "?ws" delimiters,
    * which are replaced by the where clause built from the filters
    * applied to the columns of that level.
    *
    * "?w" starts the generated clause with WHERE, "?ws" with AND.
    * Nothing is inserted when no filter applies to that level.
    *
    * @see #constructHelper
    * @see #construct
    */
  protected String[] query;
  protected String[] columns;
  protected int[]    depth;
  private   int      colIndex=0; 
  private   Vector   _columns = new Vector();
  private   Vector   _types   = new Vector();
  private   Vector   _depth   = new Vector();
  /**
   * Per-column counts of type 6 and type 7 filters. Index 0 collects the IN values and index 1 the
   * NOT IN values. getWhere resets them for each column.
   */
  private   int[]    optimized = new int[2];

  /*
    * Returns the smallest index at which any of the given characters
    * occurs in text, starting at from, or -1 if none occurs.
    *
    * @param text The String that we're searching against.
    * @param args A list of characters that we're searching for.
    * @param from the minimum index into text we're looking for.
   */
  private static int indexOf(String text, char[] args, int from) {
    int min = -1;
    for(int i=0;i<args.length;i++) {
      int now = text.indexOf(args[i],from);
      if (now != -1
          && (min == -1 || now < min))
        min = now;
    }
    return min;
  }

  /*
    * Takes a query as input and breaks it up into a series of 
    * strings as described above.
    */
  private static String[] tokenize(String text, String delim) {
    GenError.notNull(text,"base query cannot be null");
    Vector args = new Vector();

    // Every '?' starts a delimiter token that runs up to the next space or ')'. For example,
    // "select x from t ?w order by x" gives ["select x from t ", "?w", " order by x"]. A query
    // that ends in a delimiter has no trailing literal.
    int from = 0;
    while (true) {
      // Any '?' counts, so a bind marker written into the base query is read as a delimiter and
      // rejected by constructHelper.
      int i = text.indexOf(delim,from);
      if (i == -1) {
        args.addElement(text.substring(from));
        break;
      }
      args.addElement(text.substring(from,i));

      // skip over this query until the next whitespace.
      char[] term = new char[] { ' ', ')' };
      int a = i;
      from = indexOf(text,term,i);

      // The delimiter runs to the end of the text.
      if (from == -1) {
        args.addElement(text.substring(a));
        break;
      }
      args.addElement(text.substring(a,from));
    }

    String[] retval = new String[args.size()];
    args.copyInto(retval);
    return retval;
  }

  /*
    * This method initializes the columns, types, depth and ptype fields
    * from the column and type arrays of each query level.
    */
  protected void construct(String[][] COLUMNS, int[][] types) {
    // There is one level per delimiter. "a ?w b ?ws" tokenizes to length 4 and two levels; a
    // trailing literal (odd length) adds no level.
    int maxDepth = (query.length/2);
    String str = "query depth:" + maxDepth + " vs ";

    GenError.dimcheck(COLUMNS,maxDepth,str+"col");
    GenError.dimcheck(types,maxDepth,str+"t");

    // With no delimiters, columns stays null. getBaseQueryArgs allows for that.
    if (maxDepth == 0) return;
  
    // Levels are visited in query order, so column indexes grow with depth. getBaseQueryArgs
    // depends on this to emit values in the order the clauses appear.
    for(int i=0;i<maxDepth;i++)
      constructHelper(COLUMNS[i],types[i],query[i*2+1],i);
    
    columns = new String[_columns.size()];
    this.types   = new int[columns.length];
    this.depth   = new int[columns.length];

    initp(columns.length);
    
    for(int i=0;i<columns.length;i++) {
      columns[i] = (String) _columns.elementAt(i);
      this.types[i]   = ((Integer) _types.elementAt(i)).intValue();
      this.depth[i]   = ((Integer) _depth.elementAt(i)).intValue();
    }

    // The vectors are dropped once copied, so a second call to construct on the same instance
    // fails.
    colIndex=0;
    _depth = null;
    _types = null;
    _columns = null;
  }

  protected void check(String[] COLUMN, int[] t, int d) {
    GenError.dimcheck(COLUMN,t,"col["+d+"]","t["+d+"]");
    // A null column list is allowed and gives a level with no filterable columns.
    if (COLUMN == null) return;

    for(int i=0;i<COLUMN.length;i++)
      if (COLUMN[i] == null)
        throw new IllegalArgumentException("passed in arg: col["+d+"]["+i+"] is null");
  }

  /**
   * Maps a column name to every global index it was registered under, in increasing order. A name
   * repeated across levels maps to several columns.
   */
  protected void stor(Hashtable q, String obj, int c) {
    int[] cols = (int[]) q.get(obj);
    if (cols == null) {
      q.put(obj,new int[] {c});
    } else {
      int[] clone = new int[cols.length+1];
      for(int j=0;j<cols.length;j++)
        clone[j] = cols[j];
      clone[cols.length] = c;
      q.remove(obj);
      q.put(obj,clone);
    }
  }

  // Only delimeter should be "?w" or "?ws" at this time.
  protected void constructHelper(String[] COLUMN, int[] t, String delim, int d) {
    // The delimiter is validated before the columns, so an unknown token fails even for a level
    // without columns.
    if (!delim.equals("?w") && !delim.equals("?ws"))
      throw new IllegalArgumentException("'"+ delim +"' not a valid delimiter");

    check(COLUMN,t,d);
    if (COLUMN == null) return;
    
    for(int i=0;i<COLUMN.length;i++) {
      _columns.addElement(COLUMN[i]);
      _types.addElement(new Integer(t[i]));
      _depth.addElement(new Integer(d));

      // colIndex equals the position just added to _columns, so the table entry points at the same
      // slot in columns.
      stor(table,COLUMN[i],colIndex++);
    }
  }

  /**
   * Default construct class takes in a multilevel query
   * and an associated list of multilevel columns with types.
   *
   * @param query can have occurances of: ?w or ?ws to be replaced by WHERE and AND.
   * @see #construct
   */
  public DBFilter(String query, String[][] COL, int[][] TYPES) {
    super();
    this.query = tokenize(query,"?");
    construct(COL,TYPES);
  }

  public DBFilter(String query, String[] COL, int[] TYPES) {
    super();
    this.query = tokenize(query,"?");
    construct(COL==null ? null : new String[][] { COL },
              new int[][] {TYPES});
  }

  public DBFilter(String query) {
    super();
    this.query = tokenize(query,"?");
    construct(null,null);
  }

  protected DBFilter() { super(); }

  /**
   * replicate("?", 3, ",") gives "?,?,?". Zero times gives null.
   */
  private static String replicate(String str, int times, String delim) {
    StringBuffer clone = null;
    for(int i=0;i<times;i++) {
      if (clone == null)
        clone = new StringBuffer(str);
      else {
        clone.append(delim);
        clone.append(str);
      }
    }
    return clone == null ? null : clone.toString();
  }

  /**
   * A single value becomes "col = ?" or "col != ?". Several become one list, so three type 6
   * filters give "col IN (?,?,?)".
   */
  private String getOptimizedWhere(int i, int j) {
    if (optimized[j] == 0)
      return null;

    if (optimized[j] == 1) {
      switch(j) {
      case 0:
        return columns[i] + " = ?";
      case 1:
        return columns[i] + " != ?";
      }
    } else {
      switch(j) {
      case 0:
        return columns[i] + " IN (" + replicate("?",optimized[j],",") + ")";
      case 1:
        return columns[i] + " NOT IN (" + replicate("?",optimized[j],",") + ")";
      }
    }
    throw new IllegalStateException("broken logic: i="+i+", j="+j);
  }

  /**
   * Each '?' written here is matched by one value from getBaseQueryArgs. Types 11 and 12 write two
   * markers, lower bound first.
   */
  private String getAtomWhere(int i, int k) {    
    int type = ((Integer) ptype[i].elementAt(k)).intValue();
    switch(type) {
    case -1:
      return columns[i] + " IS NULL";
    case -2:
      return columns[i] + " IS NOT NULL";

    case 1:
      return columns[i] + " like ?";

    // Lower bounds put the marker on the left, so the bound value comes before the column.
    case 4:
      return "? < " + columns[i];
    case 5:
      return columns[i] + " < ?";
    case 2:
      return "? <= " + columns[i];
    case 3:
      return columns[i] + " <= ?";

    case 12:
      return "? < "+ columns[i] +" and "+ columns[i] +" < ?";
    case 11:
      return "? <= "+ columns[i] +" and "+ columns[i] +" <= ?";

    case 6:
      // counted here, emitted as a single clause by getOptimizedWhere.
      optimized[0]++;
      return null;
    case 7:
      optimized[1]++;
      return null;
    }
    throw new IllegalStateException("broken logic: "+ name(type) +" not understood");
  }

  /*
    *
    * @param delim either ?w (clause starts with where) or ?ws (clause starts with and).
    * @return a non null string by default.
    */
  protected String getClause(int i, String delim) {
    if (delim.equals("?w"))
      return getWhere(i,"where");
    else if (delim.equals("?ws"))
      return getWhere(i,"and");
    throw new IllegalArgumentException("'" + delim + "' not an understood delimeter");
  }

  /**
   * Builds the clause for one level. The first condition is prefixed with start and the rest are
   * joined with " and". Returns "" when no filter applies at that level.
   */
  private String getWhere(int dep, String start) {
    StringBuffer where = null;

    for(int i=0;i<columns.length;i++) {
      if (depth[i] != dep) continue;

      // reset optimized index.
      for(int k=0;k<optimized.length;k++) optimized[k]=0;

      // This loop must run before the optimized pass, because getAtomWhere fills the type 6 and 7
      // counts.
      for(int k=0;k<ptype[i].size();k++) {
        String str = getAtomWhere(i,k);
        if (str == null) continue;

        if (where == null)
          where = new StringBuffer(start);
        else
          where.append(" and");
        where.append(" "+str);
      }

      // IN comes after the column's other conditions and before NOT IN, matching the value order
      // in getBaseQueryArgs.
      for(int j=0;j<optimized.length;j++) {
        String str = getOptimizedWhere(i,j);
        if (str == null) continue;

        if (where == null)
          where = new StringBuffer(start);
        else
          where.append(" and");
        where.append(" "+str);
      }
    }
    return (where == null) ? "" : where.toString();
  }
  
  /**
   * Returns an edited copy of the base query specified in the construct method.
   *
   * Each ?w / ?ws delimiter is replaced by the where clause built from the
   * filters applied to the columns of that level.  The returned query
   * contains '?' in place of each filter value.
   */
  protected StringBuffer getBaseQuery() {
    StringBuffer retval = new StringBuffer("");

    // Even entries are literals. The delimiter after entry i belongs to level i/2.
    for(int i=0;i<query.length;i+=2) {
      retval.append(query[i]);
      if (i+1 < query.length)
        retval.append(getClause(i/2,query[i+1]));
    }
    return retval;
  }

  /**
   * returns the query that matches against columns, in the
   * order given by the getQueryArgs() method call.
   *
   * @see #getQueryArgs
   */
  public String getQuery() {
    return getBaseQuery().toString();
  }


  /**
   * Values are gathered per column in the order getWhere writes markers: other filters as applied,
   * then type 6 values, then type 7 values. Each value takes its column's type.
   */
  protected Vector getBaseQueryArgs() {
    Vector retval = new Vector();  

    // columns is null when the query had no delimiters, which gives no arguments.
    for(int i=0;columns != null && i<columns.length;i++) {
      Vector[] optimize = new Vector[optimized.length];
      for(int k=0;k<optimize.length;k++)
        optimize[k] = new Vector();

      for (int j=0;j<ptype[i].size();j++) {
        int t = ((Integer) ptype[i].elementAt(j)).intValue();
        Vector v;
        switch(t) {
        case 6:
          v = optimize[0]; break;
        case 7:
          v = optimize[1]; break;
        default:
          v = retval;
        }

        int len = fields(t);
        if (len >= 1)
          v.addElement(new DBObject(param[i].elementAt(j),types[i]));
        if (len >= 2)
          v.addElement(new DBObject(param2[i].elementAt(j),types[i]));
      }

      for(int k=0;k<optimize.length;k++)
        for(int l=0;l<optimize[k].size();l++)
          retval.addElement(optimize[k].elementAt(l));
    }
    return retval;
  }
  
  /**
   * Returns an array of DBObjects.  It's
   * expected that the user is going to use this array to set
   * the PreparedStatement args to the values stored in the object.
   */
  public DBObject[] getQueryArgs() {
    Vector args = getBaseQueryArgs();
    DBObject[] retval = new DBObject[args.size()];
    args.copyInto(retval);
    return retval;
  }

  protected void copyInto(DBFilter clone) {
    super.copyInto(clone);
    
    // These arrays are shared with the clone, not copied. This class does not change them after
    // construct.
    clone.query   = query;
    clone.columns = columns;
    clone.depth   = depth;
  }

  public Object clone() {
    try {
      // super.clone() is shallow. copyInto then sets the fields this class owns.
      DBFilter retval = (DBFilter) super.clone();
      copyInto(retval);
      return retval;
    } catch (CloneNotSupportedException cnse) {
      throw new IllegalStateException("base object should clone");
    }
  }

  public String toString() {
    StringBuffer retval = new StringBuffer(
      "query: '" + getQuery() + "'\n" +
      "data(");
    DBObject[] params = getQueryArgs();
    for(int i=0;i<params.length;i++)
      retval.append(params[i].toString()
         + (i+1<params.length ? "," : ""));
    retval.append(")");
    return retval.toString();
  }

  public void setOrder(String order, boolean asc) {
    throw new IllegalStateException("not implemented.");
  }
}
