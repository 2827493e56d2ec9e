package oracle.apps.fnd.oam.diagnostics.report.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportUtilException;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.report.UIComponent;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * A functional utility class for database information.
 */
public class DBUtility
{
  public static final String RCS_ID = "$Header: DBUtility.java 120.1.12020000.4 2015/03/20 20:46:13 devuser ship $";

  private static final String COLUMN_EXISTS_SQL =
        "SELECT COL.COLUMN_NAME " +
        "FROM USER_SYNONYMS SYN, " +
        "ALL_TAB_COLUMNS COL " +
        "WHERE COL.COLUMN_NAME = :1 " +
        "AND SYN.SYNONYM_NAME = :2 " +
        "AND COL.OWNER = SYN.TABLE_OWNER " +
        "AND COL.TABLE_NAME = SYN.TABLE_NAME " +
        "UNION " +
        "SELECT COL.COLUMN_NAME " +
        "FROM USER_TAB_COLUMNS COL " +
        "WHERE COL.COLUMN_NAME = :3 " +
        "AND COL.TABLE_NAME = :4";

  /**
   * Check if the column exists in the synonym.
   *
   * @param columnName column name to check for.
   * @param synonymName synonym name to check for column.
   * @return <code>true</code> if column exists in synonym, else <code>false</code>
   * otherwise.
   * @exception SQLException is possible error from runtime.
   */
  public static boolean getColumnExists(String columnName, String synonymName)
    throws SQLException
  {
    // Only the result set and statement are closed here; the connection from ConnectionFactory is
    // not closed.
    Connection con = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean retval = false;


    try
    {
      pstmt = con.prepareStatement(COLUMN_EXISTS_SQL);

      // Positions 3 and 4 repeat the column and synonym names because the second UNION branch has
      // its own placeholders. That branch treats synonymName as the name of a table owned by the
      // current user.
      pstmt.setString(1, columnName);
      pstmt.setString(2, synonymName);

      pstmt.setString(3, columnName);
      pstmt.setString(4, synonymName);

      rs = pstmt.executeQuery();

      // A row means the column is reachable through the current user's synonym or exists in the
      // user's own table of that name. Names are compared exactly, so their case must match the
      // dictionary.
      if (rs.next())
        retval = true;
      else
        retval = false;

    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return retval;
  }


  /**
   * Reads the header line found in source lines 2 to 5 and splits it on spaces. File Name is the
   * text between the first and second space after "Header: ", and Version is the text between the
   * second and third. Example: "$Header: abc.pls 120.2 ..." gives File Name "abc.pls" and Version
   * "120.2". The statement ends inside the WHERE clause, so exclusions and ORDER BY can be
   * appended. :1 is the owning user name and :2 the name pattern.
   */
  private static final String PACKAGE_VERSION_SQL =
    " select distinct o.name \"Name\", " +
    "    ltrim(rtrim(substrb(substr(s.source, instr(s.source,'Header: ')), " +
    "   instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 1), " +
    "   instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 2) - " +
    "   instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 1) ))) \"File Name\", " +
    "  ltrim(rtrim(substrb(substr(s.source, instr(s.source,'Header: ')), " +
    "  instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 2), " +
    "   instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 3) - " +
    "   instr(substr(s.source, instr(s.source,'Header: ')), ' ', 1, 2) ))) \"Version\", " +
    "  decode(o.Type# , 9, 'SPEC', 11, 'BODY', o.Type# )                   \"Type\" , " +
    "  decode(o.status, 0, 'N/A', 1, 'VALID', 'INVALID')                   \"Status\", " +
    "  to_char(o.mtime, 'DD-MON-YYYY HH24:MI:SS')                          \"Compiled\" " +
    " from sys.source$ s, sys.obj$ o, sys.user$ u " +
    "where u.name  = :1 " +
    "  and o.owner# = u.user# " +
    "  and s.obj#   = o.obj# " +
    "  and s.line between 2 and 5 " +
    "  and s.source like '%Header: %' " +
    "  and o.name like :2 " +
    "  and (o.Type# = 9 or o.Type# = 11) ";

  /**
   * PACKAGE_BOTH is not an index into TYPES or TYPE_NAMES; only getPackageVersion accepts it.
   */
  public static final int PACKAGE_BOTH = -1;
  public static final int PACKAGE_SPEC = 0;
  public static final int PACKAGE_BODY = 1;
  public static final int PROCEDURE    = 2;
  public static final int FUNCTION     = 3;
  public static final int VIEW         = 4;
  public static final int TRIGGER      = 5;
  public static final int JAVA_CLASS   = 6;

  /**
   * Indexed by PACKAGE_SPEC through JAVA_CLASS. Each entry is the object type string used in
   * USER_OBJECTS and USER_SOURCE, so the order must stay aligned with the int constants and with
   * TYPE_NAMES.
   */
  private static final String[] TYPES      = {"PACKAGE",
                                              "PACKAGE BODY",
                                              "PROCEDURE",
                                              "FUNCTION",
                                              "VIEW",
                                              "TRIGGER",
                                              "JAVA CLASS"
                                             };
  /**
   * Display names in the same index order as TYPES.
   */
  private static final String[] TYPE_NAMES = {"Package",
                                              "Package Body",
                                              "Procedure",
                                              "Function",
                                              "View",
                                              "Trigger",
                                              "Java Class"
                                             };

  /**
   * sys.obj$ type# codes. DBTYPE_INDEX is concatenated into the index query, and 9 and 11 match
   * the SPEC and BODY decodes used in the package queries.
   */
  public static final int DBTYPE_INDEX = 1;
  public static final int DBTYPE_TABLE = 2;
  public static final int DBTYPE_VIEW = 4;
  public static final int DBTYPE_PROCEDURE = 7;
  public static final int DBTYPE_FUNCTION = 8;;
  public static final int DBTYPE_PACKAGE = 9;;
  public static final int DBTYPE_PACKAGE_BODY = 11;
  public static final int DBTYPE_TRIGGER = 12;;

  public static final String UNKNOWN_VERSION = "Unknown Version";

  /**
   * In LIKE, '_' is a single-character wildcard, so :1 || '_%' matches every short name that
   * starts with the prefix and has at least one more character, but not the prefix itself.
   * Example: prefix "AB" matches "ABC" and "AB_X" but not "AB".
   */
  private static final String LIST_OF_EXCLUDES_SQL =
    "select fa.application_short_name " +
    "  from fnd_application fa " +
    " where fa.application_short_name like :1 || '_%'";


  private static final String TRIGGERS_SELECT_SQL =
     "SELECT   TABLE_NAME       \"Table Name\", " +
     "  TRIGGER_NAME     \"Trigger Name\", " +
     "  TRIGGER_TYPE     \"Trigger Type\", " +
     "  TRIGGERING_EVENT \"Triggering Event\", " +
     "  STATUS           \"Status\" " +
     "FROM   ALL_TRIGGERS " +
     "WHERE   TABLE_OWNER  = :1 ";

  private static final String TRIGGERS_ORDER_BY_SQL =
     "ORDER BY   TABLE_NAME,   TRIGGER_NAME";

  private static final String OBJECT_STATUS_SQL =
     "SELECT STATUS "+
     "FROM USER_OBJECTS "+
     "WHERE OBJECT_NAME = :1 "+
     "AND OBJECT_TYPE = :2";

  /**
   * Java class names arrive in dotted form. replace turns them into slash form, and
   * dbms_java.shortname maps that to the name stored in USER_OBJECTS, which can be shortened for
   * long names. Example: "a.b.C" is looked up as the short name of "a/b/C".
   */
  private static final String JAVA_STATUS_SQL =
    "SELECT STATUS "+
    "FROM USER_OBJECTS "+
    "WHERE OBJECT_NAME = dbms_java.shortname(replace(:1,'.','/')) "+
    "AND OBJECT_TYPE = 'JAVA CLASS'";

  private static final String VIEW_VER_SQL =
    "SELECT TEXT "+
    "FROM USER_VIEWS "+
    "WHERE VIEW_NAME = :1";

  private static final String TRIGGER_VER_SQL =
    "SELECT DESCRIPTION "+
    "FROM USER_TRIGGERS "+
    "WHERE TRIGGER_NAME = :1";

  private static final String JAVA_VER_SQL =
    "BEGIN dbms_output.enable; fnd_aolj_util.getClassVersionfromDB(:1); END;";

  /**
   * NAME is compared with UPPER(:1), so only this lookup accepts a lower-case name. The view,
   * trigger and status lookups compare the name as given.
   */
  private static final String VERSION_SQL =
    "SELECT TEXT "+
    "FROM USER_SOURCE "+
    "WHERE TEXT LIKE '%$Header%' "+
    "AND NAME = UPPER(:1) "+
    "AND TYPE = :2";

  private static final String DBMS_OUTPUT_SQL =
    "BEGIN dbms_output.get_line(:1,:2); END;";

  /**
   * Obtain the file name, version, type, status and compile time of the
   * packages whose name starts with the given package name.
   */
  public static UIComponent getPackageInfo(ReportContext context,
                                           String heading,
                                           String packageName)
    throws ReportException, SQLException, ReportUtilException
  {

    // packageName is required because it becomes the LIKE prefix bound to :2.
    if (JavaUtil.isNullOrEmpty(packageName))
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[]{"packageName"});

    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    UIComponent retval = null;

    StringBuffer sb = new StringBuffer();

    sb.append(PACKAGE_VERSION_SQL);

    // The exclusions go after the base WHERE conditions and before the ORDER BY.
    sb.append(getListOfExcludes("o.name",packageName).toString());

    // Sorts by Name and then by Type, so within each package "BODY" sorts before "SPEC".
    sb.append(" order by 1, 4 ");

    try
    {
      con = ConnectionFactory.getConnection();
      pstmt = con.prepareStatement(sb.toString());
      // The owner bound here is the connected user's name, read through the Oracle connection, so
      // only that schema's packages are listed.
      pstmt.setString(1, ((OracleConnection)con).getUserName());
      pstmt.setString(2, packageName + '%');
      rs = pstmt.executeQuery();

      // The Table is built while rs is still open; the finally block closes rs afterwards.
      Table table = new Table(context,rs);

      heading = JavaUtil.isNullOrEmpty(heading)?
                HelperUtils.getValueFromResourceBundle(context, "DBUTIL_PACKAGE_INFO"):
                heading;

      Section section = new Section(context, heading);

      section.addTable(table);

      retval = section;

    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return retval;
  }

  /**
   * Builds one " and <fieldName> not like '<short name>%' " clause per application whose short
   * name extends startWith. This keeps a prefix search from pulling in objects of those
   * longer-named applications. Example: startWith "AB" with an application "ABC" yields " and
   * o.name not like 'ABC%' ". Each clause starts with " and ", so it must follow an existing WHERE
   * condition and precede any ORDER BY. When no application matches, the buffer is empty and the
   * query is unchanged.
   */
  private static StringBuffer getListOfExcludes(String fieldName, String startWith)
    throws SQLException
  {
    // excludes names of other applications whose short name starts with the prefix
    StringBuffer lstSets = new StringBuffer();

    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try
    {
      con = ConnectionFactory.getConnection();
      pstmt = con.prepareStatement(LIST_OF_EXCLUDES_SQL);
      pstmt.setString(1, startWith);
      rs = pstmt.executeQuery();

      while(rs.next())
      {
        lstSets.append(" and " + fieldName + " not like '");
        lstSets.append(rs.getString(1));
        lstSets.append("%' ");
      }
    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return lstSets;
  }

  /**
   * Obtain a list of DB triggers documented on a particular schema.
   *
   * @param tableOwner Schema owner of the DB trigger.
   * @param disabledOnly <code>true</code> to filter disabled triggers,
   * <code>false</code> to show all triggers.
   * @return The table showing documented triggers.
   * @see UIComponent
   */
  public static UIComponent getTriggers(ReportContext context,
                                        String heading,
                                        String tableOwner,
                                        boolean disabledOnly)
    throws ReportException, SQLException, ReportUtilException
  {

    if (JavaUtil.isNullOrEmpty(tableOwner))
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[]{"tableOwner"});

    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Section retval = null;

    StringBuffer sb = new StringBuffer();

    sb.append(TRIGGERS_SELECT_SQL);

    // The status filter must be appended before TRIGGERS_ORDER_BY_SQL, because TRIGGERS_SELECT_SQL
    // ends inside the WHERE clause.
    if ( disabledOnly )
    {
      sb.append(" AND STATUS = 'DISABLED'");
    }

    sb.append(TRIGGERS_ORDER_BY_SQL);

    try
    {
      con = ConnectionFactory.getConnection();
      pstmt = con.prepareStatement(sb.toString());
      pstmt.setString(1, tableOwner);
      rs = pstmt.executeQuery();
      UIComponent component = null;
      // isBeforeFirst() is false when the query produced no rows, which selects the not-found Note
      // instead of an empty table.
      if ( !rs.isBeforeFirst() )
      {
        component =
          new Note(context,
                   HelperUtils.getValueFromResourceBundle(context, "DBUTIL_TRG_NOT_FOUND"));
      }
      else
      {
        // The Table receives the heading as passed in, possibly null or empty. Only the Section
        // uses the default from the resource bundle.
        component =
          new Table(context,heading,rs);
      }

      heading = JavaUtil.isNullOrEmpty(heading)?
                HelperUtils.getValueFromResourceBundle(context, "DBUTIL_DB_TRIGGERS_HEADING"):
                heading;

      Section section = new Section(context,heading);
      section.addComponent(component);
      retval = section;
    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return retval;
  }

  /**
   * Obtain a list of disabled DB triggers documented on a particular schema.
   *
   * @param tableOwner Schema owner of the DB trigger.
   * @return The table showing documented disabled triggers.
   * @see UIComponent
   */
  public static UIComponent getDisabledTriggers(ReportContext context,
                                                String heading,
                                                String tableOwner)
    throws ReportException, SQLException, ReportUtilException
  {
    // Sets the disabled-trigger heading before delegating, so the default heading in getTriggers
    // is not used.
    if ( JavaUtil.isNullOrEmpty(heading) )
    {
      heading =
          HelperUtils.getValueFromResourceBundle(context, "DBUTIL_DISABLED_DB_TRIGGERS_HEADING");
    }

    return getTriggers(context, heading, tableOwner, true );
  }

  /**
   * Obtain the currently running package's $header from the database.
   * Note, the packageName should be uppercase.
   *
   * @param packageName Package's version to find.
   * @param which PACKAGE_BODY to look only into body,
   * PACKAGE_SPEC to look only into spec, and PACKAGE_BOTH to look two items.
   * @return Section with notes on the package status and version.
   * @see UIComponent
   */
  public static UIComponent getPackageVersion(ReportContext context,
                                              String heading,
                                              String packageName,
                                              int which)
    throws ReportException, ReportUtilException, SQLException
  {
    String note = null;

    // check to see if the type is within range.
    if ( which != PACKAGE_BODY &&
        which != PACKAGE_SPEC &&
        which != PACKAGE_BOTH)
    {
      throw new ReportUtilException("INVALID_ARGUMENT",
                                    new String[]{"type(which)"});
    }

    if ( JavaUtil.isNullOrEmpty(packageName) )
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[]{"packageName"});

    // The default heading is built from the package name, not taken from the resource bundle.
    heading = JavaUtil.isNullOrEmpty(heading) ?
                   "Package " + packageName  :
                  heading;

    Section section = new Section(context,heading);

    // PACKAGE_BOTH runs the status and version lookups for the spec first and then the body,
    // adding one note for each. Example note: "Package FOO is VALID and has the version 120.1".
    if ( which == PACKAGE_BOTH )
    {
      // package spec
      String statusSpec = getObjectStatus(packageName,PACKAGE_SPEC);
      String verSpec = getObjectVersion(packageName,PACKAGE_SPEC);
      String statusNoteSpec = null;

      if ( statusSpec != null )
      {
        statusNoteSpec = TYPE_NAMES[PACKAGE_SPEC] + " " +
          packageName + " is " + statusSpec;

        if ( verSpec != null )
        {
          statusNoteSpec = statusNoteSpec + " and has the version " + verSpec;
        }
      }
      else
      {
        statusNoteSpec = TYPE_NAMES[PACKAGE_SPEC] + " " +
          packageName + " does not exist";
      }
      
      section.addNote(new Note(context,statusNoteSpec));


      // package body
      String status = getObjectStatus(packageName,PACKAGE_BODY);
      String ver = getObjectVersion(packageName,PACKAGE_BODY);
      String statusNoteBody = null;

      if ( status != null )
      {
        statusNoteBody = TYPE_NAMES[PACKAGE_BODY] + " " +
          packageName + " is " + status;

        if ( ver != null )
        {
          statusNoteBody = statusNoteBody + " and has the version " + ver;
        }
      }
      else
      {
        statusNoteBody = TYPE_NAMES[PACKAGE_BODY] + " " +
          packageName + " does not exist";
      }

      section.addNote(new Note(context,statusNoteBody));

    }
    else
    {
      String status = getObjectStatus(packageName,which);

      String ver = getObjectVersion(packageName,which);

      if ( status != null )
      {
        // which is 0 or 1 here, so TYPE_NAMES[which] is in range.
        note = TYPE_NAMES[which] + " " + packageName + " is " + status;

        if ( ver != null )
        {
          note = note + " and has the version " + ver;
        }
      }
      else
      {
        note = TYPE_NAMES[which] + " " + packageName + " does not exist";
      }

      section.addNote(new Note(context,note));
    }

    return section;
  }

  /**
   * Obtain the status and version of the spec and body of each given package.
   */
  public static UIComponent getPackageVersions(ReportContext context,
                                               String heading,
                                               String[] packageNames)
    throws SQLException, ReportException, ReportUtilException
  {
    // Empty entries are skipped. Each remaining name gives two notes, spec then body, and a
    // missing object gets "does not exist." with no version.
    if ( packageNames == null || HelperUtils.isNullOrEmpty(packageNames) )
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[]{"packageNames"});

    Section section = null;

    // version and status per package
    String ver = null, status=null;

    heading = JavaUtil.isNullOrEmpty(heading)?
                 HelperUtils.getValueFromResourceBundle(context, "DBUTIL_PKG_VER_HEADING"):
                 heading;

    section = new Section(context,heading);

    String note = null;
    for ( int j=0; j < packageNames.length; j++ )
    {
      if ( JavaUtil.isNullOrEmpty(packageNames[j]) )
        continue;

      ver = getObjectVersion(packageNames[j],PACKAGE_SPEC);
      status = getObjectStatus(packageNames[j],PACKAGE_SPEC);

      if ( status != null )
        note = TYPE_NAMES[PACKAGE_SPEC] + " " +
          packageNames[j] + " is " + status + " and has version " + ver;
      else
        note = TYPE_NAMES[PACKAGE_SPEC] + " " + packageNames[j] +
          " does not exist.";

      section.addNote(new Note(context,note));

      ver = getObjectVersion(packageNames[j],PACKAGE_BODY);
      status = getObjectStatus(packageNames[j],PACKAGE_BODY);

      if ( status != null )
        note = TYPE_NAMES[PACKAGE_BODY] + " " +
          packageNames[j] + " is " + status + " and has version " + ver;
      else
        note = TYPE_NAMES[PACKAGE_BODY] + " " + packageNames[j] +
          " does not exist.";

      section.addNote(new Note(context,note));
    }

    return section;
  }

  /**
   * Obtain the DB object's status.
   *
   * @param type One of the database object types, PACKAGE_SPEC to JAVA_CLASS.
   * @return String with a database object's status, or null if not found.
   * @see UIComponent
   * @see #PROCEDURE
   */
  public static String getObjectStatus(String name, int type)
    throws SQLException, ReportUtilException
  {
    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String status = null;

    con = ConnectionFactory.getConnection();

    if ( JavaUtil.isNullOrEmpty(name) )
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[]{"name"});

    // Accepts 0 through JAVA_CLASS, so PACKAGE_BOTH (-1) is rejected and callers must ask for spec
    // and body separately.
    if ( type < 0 || type >= TYPES.length )
      throw new ReportUtilException("INVALID_ARGUMENT", 
                                    new String[]{"type"});

    try
    {
      // JAVA_CLASS binds only the class name; every other type also binds its object type string
      // from TYPES.
      pstmt = con.prepareStatement((type != JAVA_CLASS)?OBJECT_STATUS_SQL:JAVA_STATUS_SQL);

      if ( type == JAVA_CLASS )
      {
        pstmt.setString(1, name );
      }
      else
      {
        pstmt.setString(1, name );
        pstmt.setString(2, TYPES[type]);
      }

      rs = pstmt.executeQuery();

      // Takes the first row's status, or null when there is none. The package methods report a
      // null status as "does not exist".
      if ( rs.next() )
      {
        status = rs.getString(1);
      }
      else
      {
        status = null;
      }
    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return status;
  }

  /**
   * Obtain the DB object's version.
   *
   * @param name Name of the database object
   * @param type One of the database object types, PACKAGE_SPEC to JAVA_CLASS.
   * @return String with a database object's version.
   * @see UIComponent
   * @see #PROCEDURE
   */
  public static String getObjectVersion(String name, int type)
    throws SQLException, ReportUtilException
  {
    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    StringTokenizer tok = null;
    String val = null;
    String ver = null;
    boolean found = false;

    con = ConnectionFactory.getConnection();

    if ( JavaUtil.isNullOrEmpty(name) )
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[]{"name"});

    if ( type < 0 || type > JAVA_CLASS )
      throw new ReportUtilException("INVALID_ARGUMENT", 
                                    new String[]{"type"});

    // Java classes are read through dbms_output, so they leave before any statement is prepared
    // here.
    if ( type == JAVA_CLASS )
    {
      return getJavaClassVersion(name);
    }

    try
    {
      if ( type == VIEW )
      {
        pstmt = con.prepareStatement(VIEW_VER_SQL);
      }
      else if ( type == TRIGGER )
      {
        pstmt = con.prepareStatement(TRIGGER_VER_SQL);
      }
      else
      {
        pstmt = con.prepareStatement(VERSION_SQL);
      }

      if ( type == VIEW )
      {
        pstmt.setString(1, name );
      }
      else if ( type == TRIGGER )
      {
        // Description is there, take it.
        pstmt.setString(1, name );
      }
      else
      {
        // NAME = UPPER(:1)
        pstmt.setString(1, name );
        pstmt.setString(2, TYPES[type]);
      }

      rs = pstmt.executeQuery();

      // we really shouldn't receive more than one.
      if ( rs.next() )
      {
        // check the source, and tokenize it.
        val = rs.getString(1);
        tok = new StringTokenizer(val);

        while ( tok.hasMoreTokens() && !found )
        {
          val = tok.nextToken();
          if ( val.indexOf("$Header") > -1 )
          {
            found = true;
          }
        }

        // verify
        if ( found && (tok.countTokens() > 1) )
        {
          // we assume that the structure is like this.
          // $Header: package.pkb 100.0 min trailer
          tok.nextToken(); // not interested in file name
          ver = tok.nextToken(); // want version
        }
        else
        {
          ver = UNKNOWN_VERSION;
        }
      }
      else
      {
        ver = UNKNOWN_VERSION;
      }
    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return ver;
  }

  /**
   * Obtain the java version of database objects
   *
   * @param name Name of the java object to find.
   * @return String with a database object's version.
   * @see UIComponent
   */
  public static String getJavaClassVersion(String name)
    throws SQLException, ReportUtilException
  {
    if ( JavaUtil.isNullOrEmpty(name) )
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[]{"name"});

    Connection con = null;
    CallableStatement lstmt = null;
    OracleCallableStatement ostmt = null;
    boolean another = true;


    String val = UNKNOWN_VERSION;
    StringTokenizer tok = null;
    boolean found = false;
    String ver = "Unknown Version"; // set default version to unknown;

    con = ConnectionFactory.getConnection();

    // the class version is written to the dbms_output buffer
    try
    {
      // The first call enables dbms_output and lets getClassVersionfromDB write into the buffer of
      // this database session. The get_line loop below must run afterwards on the same connection,
      // because the buffer belongs to the session.
      lstmt = con.prepareCall(JAVA_VER_SQL);
      lstmt.setString(1, name);
      lstmt.execute();
    }
    finally
    {
      // The first statement is closed before the second is prepared. An exception from execute
      // still propagates after the close.
      try { if (lstmt != null) lstmt.close(); }
      catch(SQLException e)   { Logger.println(e.getMessage(),3); }
    }

    // get the get_line and get the output
    try
    {
      // register the line (up to 2000 chars) and the status out parameters.
      ostmt = (OracleCallableStatement)
        (con.prepareCall(DBMS_OUTPUT_SQL));
      ostmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,2000);
      ostmt.registerOutParameter(2,java.sql.Types.INTEGER);
      // Status 1 from get_line ends the loop, and every other call overwrites val, so only the
      // last buffered line is parsed. If the buffer is empty from the start, val keeps
      // UNKNOWN_VERSION. If the last line read is NULL, ver and the return value are null.
      while ( another )
      {
        ostmt.execute();
        // status 1 means no more lines
        if (ostmt.getInt(2) == 1 )
        {
          another = false;
        }
        else
        {
          val = ostmt.getString(1); // keeps the last line read
        }
      }

      ver = val;
      if ( val != null )
      {
        // Same rule as getObjectVersion: the first token containing "$Header", then the file name,
        // then the version.
        tok = new StringTokenizer(val);

        while ( tok.hasMoreTokens() && !found )
        {
          val = tok.nextToken();
          if ( val.indexOf("$Header") > -1 )
          {
            found = true;
          }
        }

        // verify
        if ( found && (tok.countTokens() > 1) )
        {
          // we assume that the structure is like this.
          // $Header: package.pkb 100.0 min trailer
          tok.nextToken(); // not interested in file name
          ver = tok.nextToken(); // want version
        }
        else
        {
          ver = UNKNOWN_VERSION;
        }
      }
    }
    finally
    {
      try { if (ostmt != null) ostmt.close(); }
      catch(SQLException e)   { Logger.println(e.getMessage(),3); }
    }

    return ver;
  }

  /**
   * Used both as quoted column aliases in TABLESPACE_BASE_SQL and as the Table headers, so the
   * index order must match the select list.
   */
  private static final String[] TABLESPACE_HEADERS_SQL = new String[]{
     "\"Tablespace Name\"",
     "\"Initial Extent\"",
     "\"Next Extent\"",
     "\"Min Extents\"",
     "\"Max Extents\"",
     "\"Pct Increase\"",
     "\"Space Used (Mb)\"",
     "\"Space Free (Mb)\""
   };

   /**
    * Bytes are divided by 1024 in the subqueries and again in the select list, giving megabytes:
    * 10485760 bytes becomes 10240 and then 10. The (+) outer joins keep tablespaces that have no
    * free-space or data-file rows, showing null in those columns.
    */
   private static final String TABLESPACE_BASE_SQL =
     "SELECT ts.tablespace_name " + TABLESPACE_HEADERS_SQL[0] +
     "  , " + "   initial_extent " + TABLESPACE_HEADERS_SQL[1] +
     "  , " + "   next_extent " + TABLESPACE_HEADERS_SQL[2] +
     "  , " + "   min_extents " + TABLESPACE_HEADERS_SQL[3] +
     "  , " + "   max_extents " + TABLESPACE_HEADERS_SQL[4] +
     "  , " + "   pct_increase " + TABLESPACE_HEADERS_SQL[5] +
     "  , " + "   us.space_used/1024 " + TABLESPACE_HEADERS_SQL[6] +
     "  , " + "   fs.space_left/1024 " + TABLESPACE_HEADERS_SQL[7] +
     "  FROM dba_tablespaces ts, " +
     "       (select tablespace_name, sum(bytes)/1024 space_left from dba_free_space group by tablespace_name) fs, " +
     "       (select tablespace_name, sum(bytes)/1024 space_used from dba_data_files group by tablespace_name) us " +
     " WHERE ts.tablespace_name = fs.tablespace_name (+) " +
     "   and ts.tablespace_name = us.tablespace_name (+) ";

   /**
    * nvl lets a NULL bind match every application. Tablespaces are limited to those named in the
    * product installations of the matching applications.
    */
   private static final String TABLESPACE_WHERE2_SQL =
     "   and " + "ts.tablespace_name in " +
     "       (" + "SELECT i.tablespace " +
     "          FROM fnd_product_installations i " +
     "          ,    fnd_application           a " +
     "          ,    fnd_oracle_userid         u " +
     "          WHERE a.application_short_name = nvl(:1, a.application_short_name) " +
     "           AND a.application_id = i.application_id " +
     "           AND u.oracle_id = i.oracle_id" +
     ")";

   public static UIComponent getTableSpaceInfo(ReportContext context,
                                               String heading,
                                               String appShortName)
     throws ReportException, SQLException
   {
     Connection con = null;
     PreparedStatement pstmt = null;
     ResultSet rs = null;
     Section retval = null;
     StringBuffer sb = new StringBuffer();

     con = ConnectionFactory.getConnection();

     sb.append(TABLESPACE_BASE_SQL);

     try
     {
       if ( !JavaUtil.isNullOrEmpty(heading) )
       {
         retval = new Section(context, heading);
       }
       else
       {
         retval =
         new Section(context,
            HelperUtils.getValueFromResourceBundle(context,"DBUTIL_TABLESPACE_INFO"));
       }

       // The clause and its bind are both guarded by appShortName != null and must change
       // together. An empty string still adds the clause, and Oracle binds '' as NULL, so every
       // application matches.
       if ( appShortName != null )
       {
         sb.append(TABLESPACE_WHERE2_SQL);
       }

       pstmt = con.prepareStatement(sb.toString());

       if ( appShortName != null )
       {
         pstmt.setString(1,appShortName);
       }

       rs = pstmt.executeQuery();
       retval.addTable(new Table(context,TABLESPACE_HEADERS_SQL,rs));
     }
     finally
     {
       try { if (rs != null) rs.close(); }
       catch(Exception e)   { Logger.println(e.getMessage(),3); }

       try { if (pstmt != null) pstmt.close(); }
       catch(Exception e)   { Logger.println(e.getMessage(),3); }
     }

     return retval;
   }

  /**
   * A null application short name leaves out the installation filter.
   */
  public static UIComponent getTableSpaceInfo(ReportContext context, String heading)
  throws ReportException, SQLException
  {
    // overloaded with app short name for product installations.
    return getTableSpaceInfo(context,heading,null);
  }

  /**
   * Obtain the source file name of the DB object from its $Header.
   *
   * @param type One of the database object types, PACKAGE_SPEC to TRIGGER.
   * @return String with a database object's source file name.
   * @see UIComponent
   * @see #PROCEDURE
   */
  public static String getObjectFile(String name, int type)
    throws SQLException, ReportUtilException
  {
    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    StringTokenizer tok = null;
    String val = null;
    boolean found = false;
    String file = null;

    con = ConnectionFactory.getConnection();

    if ( JavaUtil.isNullOrEmpty(name) )
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[] {"name"});

    // Accepts 0 through TRIGGER; JAVA_CLASS is rejected here.
    if ( type < 0 || type > TRIGGER ) // java classes are not supported here
      throw new ReportUtilException("INVALID_ARGUMENT",
                                    new String[] {"type"});

    try
    {
      if ( type == VIEW )
      {
        pstmt = con.prepareStatement(VIEW_VER_SQL);
      }
      else if ( type == TRIGGER )
      {
        pstmt = con.prepareStatement(TRIGGER_VER_SQL);
      }
      else
      {
        // type is package, procedure or function
        pstmt = con.prepareStatement(VERSION_SQL);
      }

      if ( type == VIEW )
      {
        pstmt.setString(1, name );
      }
      else if ( type == TRIGGER )
      {
        pstmt.setString(1, name );
      }
      else
      {
        // NAME = UPPER(:1)
        pstmt.setString(1, name );
        pstmt.setString(2, TYPES[type]);
      }

      rs = pstmt.executeQuery();

      // we really shouldn't receive more than one.

      if ( rs.next() )
      {
        // check the source, and tokenize it.
        val = rs.getString(1);
        tok = new StringTokenizer(val);
        // This message is returned when no such token exists or nothing follows it.
        file = "Could not parse (header = " + val + ")"; // just in case
        while ( tok.hasMoreTokens() && !found )
        {
          val = tok.nextToken();
          // Requires a token that ends in "$Header:" with the colon, which is stricter than the
          // contains test in getObjectVersion. The token after it is taken as the file name.
          // Example: "-- $Header: foo_pkg.pls 120.1 ..." gives "foo_pkg.pls".
          if ( val.endsWith("$Header:") )
          {
            found = true;
          }
        }

        // verify
        if ( found && (tok.countTokens() > 0) )
        {
          // we assume that the structure is like this.
          // $Header: package.pkb 100.0 min trailer
          file = tok.nextToken(); // this is the file name
        }
      }
      else
      {
        // When no row matches, callers get a message string rather than null.
        file = "Not found (name = " + name + ")"; // just in case.
      }
    }
    finally
    {
      try { if (rs != null) rs.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }

      try { if (pstmt != null) pstmt.close(); }
      catch(Exception e)   { Logger.println(e.getMessage(),3); }
    }

    return file;
  }

    /**
     * Columns to display for get_index_info method
     */
    private static final String[] GET_INDEX_INFO_HEADERS_SQL = new String[] {"Owner",
                                                                             "IndexName",
                                                                             "Type",
                                                                             "Last Analyzed",
                                                                             "Pct Free",
                                                                             "IniTrans",
                                                                             "MaxTrans",
                                                                             "Degree",
                                                                             "Status",
                                                                             "Table Name"};
    /**
     * Base query of get_index_info method. This query retrieve information about index such as
     * status, table name and type
     */
    private static final String GET_INDEX_INFO_BASE_SQL = "" +
        "select u.name \"" + GET_INDEX_INFO_HEADERS_SQL[0] + "\"" +
        "     , o.name \"" + GET_INDEX_INFO_HEADERS_SQL[1] + "\"" +
        "     , 'INDEX' \"" + GET_INDEX_INFO_HEADERS_SQL[2] + "\"" +
        "     , idx.analyzetime \"" + GET_INDEX_INFO_HEADERS_SQL[3] + "\"" +
        "     , decode(bitand(idx.property, 32+64), 0, mod(idx.pctfree$, 100), 64, 0, null) \"" +
                   GET_INDEX_INFO_HEADERS_SQL[4] + "\"" +
        "     , decode(bitand(idx.property, 32), 0, idx.initrans, null) \"" +
                   GET_INDEX_INFO_HEADERS_SQL[5] + "\"" +
        "     , decode(bitand(idx.property, 32), 0, idx.maxtrans, null) \"" +
                   GET_INDEX_INFO_HEADERS_SQL[6] + "\"" +
        "     , idx.degree \"" + GET_INDEX_INFO_HEADERS_SQL[7] + "\"" +
        "     , decode(bitand(idx.property, 2), 2, decode(idx.type#, 9, decode(bitand(idx.flags, 8), 8, 'INPROGRS', 'VALID'), 'N/A'), " +
        "             decode(bitand(idx.flags, 1), 1, 'UNUSABLE', decode(bitand(idx.flags, 8), 8, 'INPROGRS','VALID'))) \"" +
                   GET_INDEX_INFO_HEADERS_SQL[8] + "\"" +
        "     , idxtab.name \"" + GET_INDEX_INFO_HEADERS_SQL[9] + "\"" +
        "  from sys.obj$ o, sys.user$ u, sys.ind$ idx, sys.obj$ idxtab " +
        " where o.type# = " + DBTYPE_INDEX +
        "   and o.owner# = u.user# " +
        "   and (idxtab.name like :1 or o.name like :2) " +
        "   and o.obj# = idx.obj# (+) " +
        "   and idx.bo# = idxtab.obj# ";

    /**
     * Portion of the base query if the notValidOnly flag is set to true then if
     * will be added to base query of get_index_info method.
     */
    private static final String GET_INDEX_INFO_NOTVALID_SQL = "   and o.status != 1 ";

    /**
     * Order by to be added in base query of get_index_info method. Result is expected to be
     * sorted in owner and index name
     */
    private static final String GET_INDEX_INFO_ORDERBY_SQL = " order by 1, 2";

    /**
     * Retrieves information about index such as status, last_analyzed, partitioned, table name, and
     * type. This query accepts 2 parameters - startWiths, this is used to filter valid DB prefixes
     * that must be used. The startsWiths argument is expected to be in
     * uppercase. - notValidOnly, this is used to add invalid objects or not in the query.
     *
     * @param context report context
     * @param heading table heading
     * @param startWiths database prefixes to look for in the query result.
     * @param notValidOnly, if this is set to true, only invalid index will be added in the index
     *                      information table
     * @return section component
     * @throws ReportException
     * @throws SQLException
     */
    public static UIComponent getIndexInformation(ReportContext context,
                                                  String heading,
                                                  String[] startWiths,
                                                  boolean notValidOnly) throws ReportException,
                                                                               SQLException, ReportUtilException {
        // At least one prefix is required, and empty entries are skipped.
        if (startWiths == null || HelperUtils.isNullOrEmpty(startWiths))
            throw new ReportUtilException("EMPTY_ARGUMENT", new String[]{"startWith"});

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sb = null;

        Connection con = ConnectionFactory.getConnection();

        heading = JavaUtil.isNullOrEmpty(heading)?
                  HelperUtils.getValueFromResourceBundle(context, "DBUTIL_INDEX_INFO_HEADING"):
                  heading;

        Section section = new Section(context, heading);

        ArrayList data = new ArrayList();
        String[] rsData = null;

        try {
            for (int i = 0; i < startWiths.length; i++) {
                if (JavaUtil.isNullOrEmpty(startWiths[i]))
                    continue;

                // The SQL is rebuilt for each prefix because the exclusions depend on it. The
                // optional status filter and the exclusions must precede the ORDER BY, and the
                // filter keeps indexes whose object status is not 1, the value reported as VALID.
                sb = new StringBuffer();
                sb.append(GET_INDEX_INFO_BASE_SQL);
                if (notValidOnly)
                    sb.append(GET_INDEX_INFO_NOTVALID_SQL);

                sb.append(getListOfExcludes("o.name", startWiths[i]).toString());

                sb.append(GET_INDEX_INFO_ORDERBY_SQL);

                pstmt = con.prepareStatement(sb.toString());
                // Both placeholders take the same prefix, so an index is listed if its own name or
                // its table's name starts with it. The exclusions test only the index name.
                pstmt.setString(1, startWiths[i] + "%");
                pstmt.setString(2, startWiths[i] + "%");

                rs = pstmt.executeQuery();
                // Rows from all prefixes go into one table. Each prefix's rows are sorted by owner
                // and index name, but the combined list is not re-sorted, and overlapping prefixes
                // can list an index twice. Columns are read by position as strings, up to the
                // header count.
                while (rs.next()) {
                    rsData = new String[DBUtility.GET_INDEX_INFO_HEADERS_SQL.length];
                    for (int j = 0; j < DBUtility.GET_INDEX_INFO_HEADERS_SQL.length; j++) {
                        rsData[j] = rs.getString(j + 1);
                    }
                    data.add(rsData);
                }
                // Closed on every pass so no cursor stays open between prefixes. The finally block
                // may close the last ones again, which JDBC treats as a no-op.
                rs.close();
                pstmt.close();
            }
            // The SQL passed with the table is the one built for the last non-empty prefix only.
            section.addTable(new Table(context, DBUtility.GET_INDEX_INFO_HEADERS_SQL,
                                       (String[][])data.toArray(new String[data.size()][])), sb.toString());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }

        return section;
    }

    /**
     * Columns to display for the get_invalid_objects method
     */
    private static final String[] INVALID_OBJECTS_HEADER = {"Name",
                                                                  "Type",
                                                                  "Owner"
                                                                  };
    /**
     * SQL Portion 1 that is used in the base query of get_invalid_objects
     */
    private static final String INVALID_OBJECTS_1_SQL    =
        "SELECT OBJECT_NAME \"" + INVALID_OBJECTS_HEADER[0] + "\"" +
        "     , OBJECT_TYPE \"" + INVALID_OBJECTS_HEADER[1] + "\"" +
        "     , OWNER       \"" + INVALID_OBJECTS_HEADER[2] + "\"" +
        "  FROM ALL_OBJECTS " +
        " WHERE STATUS != 'VALID' " +
        "   AND OBJECT_TYPE != 'UNDEFINED' " +
        "   AND OWNER = :1 ";
    /**
     * SQL Portion 2 that is used in the base query of get_invalid_objects
     */
    private static final String INVALID_OBJECTS_2_SQL    =
        "ORDER BY   " + "OWNER" + ",   " + "OBJECT_TYPE" + ",   " + "OBJECT_NAME";

    /**
     * Retrieves invalid objects in database<br>
     * Table header of invalid_objects contains the following columns<br>
     * - Name : object name<br>
     * - Type : object type<br>
     * - Owner: database owner<br>
     *
     * @param context report context
     * @param heading table heading
     * @param objectName object name prefixes that you should look for.  <br>
     *                   null       - will retrieve all invalid objects<br>
     *                   NAME       - retrieve objects whose name starts with NAME<br>
     *                   NAME1,NAME2- retrieve objects whose name starts with any of the arguments<br>
     *
     * @param objectType object type that you should look for.   <br>
     *                   null       -  will retrieve all objects with any type<br>
     *                   TYPE       - retrieves object with specific type<br>
     *                   TYPE1,TYPE2- retrieves any object with argument types<br>
     * @return component object
     * @throws ReportException
     * @throws SQLException
     */
    public static UIComponent getInvalidObjects(ReportContext context,
                                                String heading,
                                                String[] objectName,
                                                String[] objectType) throws SQLException,
                                                                            ReportException {
      // Lists objects whose status is not VALID and whose type is not UNDEFINED. Name terms are
      // ORed together, type terms are ORed together, and the two groups are ANDed.
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      StringBuffer sb = new StringBuffer();
      String apps = null;
      int i = 0;
      // values bound after the owner (:1), in order of appearance
      ArrayList binds = new ArrayList();

      // The owner bound to :1 is always the schema from FNDUtility.getAppsSchemaName().
      apps = FNDUtility.getAppsSchemaName();

      sb.append(INVALID_OBJECTS_1_SQL);


      // add granularity to the format (ie use LIKE instead of =)

      if ( objectName != null && !HelperUtils.isNullOrEmpty(objectName) )
      {
        sb.append(" AND " + "( ");

        for ( i = 0; i < objectName.length; i++ )
        {
          if ( JavaUtil.isNullOrEmpty(objectName[i]) )
            continue;

          // Names get a trailing '%', so each entry acts as a prefix.
          binds.add(objectName[i] + '%');
          // Placeholder numbers follow the bind list. :1 is always the owner, and each added value
          // takes :(its position in binds + 1), so the bind loop below sets entry b at position b
          // + 2. Example: names {"AB","CD"} and types {"VIEW"} give OBJECT_NAME LIKE :2 OR
          // OBJECT_NAME LIKE :3 and then OBJECT_TYPE LIKE :4.
          sb.append(" OBJECT_NAME LIKE :" + (binds.size() + 1) + " OR ");
        }

        // Removes the three characters "OR " left by the last term, so " OBJECT_NAME LIKE :2 OR "
        // becomes " OBJECT_NAME LIKE :2 " before the closing parenthesis.
        sb.delete(sb.length()-3, sb.length()); // get rid of last or
        sb.append(" ) ");
      }

      if ( objectType != null && !HelperUtils.isNullOrEmpty(objectType) )
      {
        sb.append(" AND (");

        for ( i = 0; i < objectType.length; i++ )
        {
          if ( JavaUtil.isNullOrEmpty(objectType[i]) )
            continue;

          // Types are bound without a wildcard, so LIKE matches the type exactly unless the caller
          // supplies % or _ itself.
          binds.add(objectType[i]);
          sb.append(" OBJECT_TYPE LIKE :" + (binds.size() + 1) + " OR ");
        }

        sb.delete(sb.length()-3,sb.length());// get rid of last or
        sb.append(")");
      }

      sb.append(INVALID_OBJECTS_2_SQL);

      Section section = null;

      Connection con = ConnectionFactory.getConnection();

      try
      {
        pstmt = con.prepareStatement(sb.toString());
        pstmt.setString(1, apps);
        for (int b = 0; b < binds.size(); b++)
        {
          pstmt.setString(b + 2, (String) binds.get(b));
        }
        rs = pstmt.executeQuery();

        /*
         *
         * We want a filter to say records not found.
         *
         */

        heading = JavaUtil.isNullOrEmpty(heading)?
                  HelperUtils.getValueFromResourceBundle(context, "DBUTIL_INV_OBJ_HEADING"):
                  heading;

        section = new Section(context,heading);

        UIComponent component = null;
        // isBeforeFirst() is true only when rows were returned; otherwise a not-found Note
        // replaces the table.
        if ( rs.isBeforeFirst() )
          component = new Table(context,INVALID_OBJECTS_HEADER,rs);
        else
          component =
            new Note(context,
                     HelperUtils.getValueFromResourceBundle(context,"DBUTIL_INV_OBJ_NOT_FOUND"));

        section.addComponent(component);
      }
      finally
      {
        try { if (rs != null) rs.close(); }
        catch(Exception e)   { Logger.println(e.getMessage(),3); }

        try { if (pstmt != null) pstmt.close(); }
        catch(Exception e)   { Logger.println(e.getMessage(),3); }
      }

      return section;
    }

    /**
     * a public interface that retrieves invalid objects in the database.
     *
     * @param context report context
     * @param heading table heading
     * @param objectName object name prefix that you should look for.  <br>
     *                   null       - retrieve all objects<br>
     *                   NAME       - retrieve objects whose name starts with NAME<br>
     * @return component object
     * @throws SQLException
     * @throws ReportException
     */
    public static UIComponent getInvalidObjects(ReportContext context,
                                                String heading,
                                                String objectName) throws SQLException,
                                                                          ReportException {

      // A null or empty name means no name filter and no type filter.
      if ( JavaUtil.isNullOrEmpty(objectName) )
        return getInvalidObjects(context,heading,null,null);
      else
        return getInvalidObjects(context,heading,new String[]{objectName},null);

    }

    /**
     * Columns to display for get_package_info method
     */
    private static final String[] GET_PACKAGE_INFO_HEADERS_SQL = new String[] {"Owner",
                                                                               "Name",
                                                                               "Type",
                                                                               "Filename",
                                                                               "Version",
                                                                               "Status" };
    /**
     * Base query of get_package_info method. This query retrieve information about packages such
     * as version, filename and status.
     */
    private static final String GET_PACKAGE_INFO_BASE_SQL              = "" +
        "select u.name \"" + GET_PACKAGE_INFO_HEADERS_SQL[0] + "\"" +
        "     , o.name \"" + GET_PACKAGE_INFO_HEADERS_SQL[1] + "\"" +
        "     , decode(o.type#, 7, 'PROCEDURE', 8, 'FUNCTION', 9,'PACKAGE', 11, 'PACKAGE BODY', 'other') \"" +
                                                      GET_PACKAGE_INFO_HEADERS_SQL[2] + "\"" +
        "     , substr(src.text,1,instr(src.text,' ')-1) \"" +
                                                      GET_PACKAGE_INFO_HEADERS_SQL[3] + "\"" +
        "     , substr(src.text,instr(src.text,' ')+1,instr(substr(src.text,instr(src.text,' ')+1),' ',2)-1) \"" +
                                                      GET_PACKAGE_INFO_HEADERS_SQL[4] + "\"" +
        "     , decode(o.status,1,'VALID','INVALID') \"" + GET_PACKAGE_INFO_HEADERS_SQL[5] + "\"" +
        "  from sys.obj$ o, sys.user$ u, " +
        "       (select s.obj#, ltrim(substr(s.source,instr(s.source,'$Header:')+8)) text " +
        "          from sys.source$ s " +
        "         where s.line < 4 " +
        "           and s.source like '%$Header%') src " +
        " where o.type# in (7, 8, 9, 11) " +
        "   and o.owner# = u.user# " +
        "   and o.obj# = src.obj# (+) " +
        "   and o.name like :1 ";
    /**
     * Portion of the base query if the notValidOnly flag is set to true then if
     * will be added to base query of get_package_info method.
     */
    private static final String GET_PACKAGE_INFO_INVALID_SQL           = "   and o.status != 1 ";
    /**
     * Order by to be added in base query of get_package_info method. Result is expected to be
     * sorted in ascending owner and name.
     */
    private static final String GET_PACKAGE_INFO_ORDERBY_SQL           =
        " order by 1, 2";

    /**
     * Retrieves information about packages such as version, filename and status. The
     * table header of this information contains the following columns<br>
     * - Owner   - database owner<br>
     * - Name    - object's name<br>
     * - Type    - object's type<br>
     * - Filename- source filename<br>
     * - Version - the version of the source file<br>
     * - Status  - the status of the object<br>
     * packageNames argument contains the data to retrieve, this value is expected to be
     * in UPPER CASE. This method accepts the following types of arguments as
     * <b>packageNames</b><br>
     * - NAME    - will filter 1 object that contains "NAME" as prefix<br>
     * - NAME1,NAME2 - will filter all objects that contains NAME1 or NAME2 as prefix<br>
     *
     * @param context report context
     * @param heading table heading
     * @param packageNames, objects to look for in the database.
     * @param notValidOnly, if this is set to true, only invalid packages will be added in the table
     * @return component object
     * @throws ReportException
     * @throws SQLException
     * @throws ReportUtilException
     */
    public static UIComponent getPackageInformation(ReportContext context,
                                                    String heading,
                                                    String[] packageNames,
                                                    boolean notValidOnly) throws ReportException,
                                                                                 SQLException, ReportUtilException {
        if (packageNames == null || HelperUtils.isNullOrEmpty(packageNames))
            throw new ReportUtilException("EMPTY_ARGUMENT", new String[]{"startWith"});

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sb = null;
        String[] rsData = null;

        ArrayList data = new ArrayList();

        Connection con = ConnectionFactory.getConnection();

        heading =
            JavaUtil.isNullOrEmpty(heading) ? HelperUtils.getValueFromResourceBundle(context, "DBUTIL_PACKAGE_INFO") :
            heading;

        Section section = new Section(context, heading);

        try {
            for (int i = 0; i < packageNames.length; i++) {
                if (JavaUtil.isNullOrEmpty(packageNames[i]))
                    continue;

                sb = new StringBuffer();
                sb.append(GET_PACKAGE_INFO_BASE_SQL);
                if (notValidOnly)
                    sb.append(GET_PACKAGE_INFO_INVALID_SQL);

                sb.append(getListOfExcludes("o.name", packageNames[i]).toString());

                sb.append(GET_PACKAGE_INFO_ORDERBY_SQL);

                pstmt = con.prepareStatement(sb.toString());
                // This query has a single placeholder, the name prefix, unlike the index and
                // trigger queries.
                pstmt.setString(1, packageNames[i] + "%");

                rs = pstmt.executeQuery();
                // Rows from every prefix are added to one table, read by position as strings.
                while (rs.next()) {
                    rsData = new String[DBUtility.GET_PACKAGE_INFO_HEADERS_SQL.length];
                    for (int j = 0; j < DBUtility.GET_PACKAGE_INFO_HEADERS_SQL.length; j++) {
                        rsData[j] = rs.getString(j + 1);
                    }
                    data.add(rsData);
                }
                rs.close();
                pstmt.close();
            }
            section.addTable(new Table(context, DBUtility.GET_PACKAGE_INFO_HEADERS_SQL,
                                       (String[][])data.toArray(new String[data.size()][])));
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }

        return section;
    }

    /**
     * Columns to display for getTriggerInformation method
     */
    private static final String[] GET_TRIGGER_INFO_HEADERS_SQL    = new String[] {"Owner",
                                                                                     "Trigger Name",
                                                                                     "Table Name",
                                                                                     "Type",
                                                                                     "Status"};
    /**
     * Base query of getTriggerInformation. This query retrieve information about triggers such
     * as<br>
     * - owner<br>
     * - trigger name<br>
     * - table name<br>
     * - type of trigger<br>
     * - status<br>
     */
    private static final String GET_TRIGGER_INFO_BASE_SQL         =
        "" + "select trg.owner \"" + GET_TRIGGER_INFO_HEADERS_SQL[0] + "\"" +
        "     , trg.trigger_name \"" + GET_TRIGGER_INFO_HEADERS_SQL[1] + "\"" +
        "     , trg.table_name \"" + GET_TRIGGER_INFO_HEADERS_SQL[2] + "\"" +
        "     , 'TRIGGER' \"" + GET_TRIGGER_INFO_HEADERS_SQL[3] + "\"" +
        "     , trg.status \"" + GET_TRIGGER_INFO_HEADERS_SQL[4] + "\"" +
        "  from dba_triggers trg " +
        " where (trg.trigger_name like :1 or trg.table_name like :2) ";
    /**
     * Portion of the base query if the notValidOnly flag is set to true then if
     * will be added to base query of getTriggerInformation method.
     */
    private static final String GET_TRIGGER_INFO_NOTVALID_SQL     =
        "   and exists (select 1 from dba_objects obj " +
        "                where obj.owner = trg.owner " +
        "                  and obj.object_name = trg.trigger_name " +
        "                  and obj.object_type = 'TRIGGER' " +
        "                  and obj.status != 'VALID') ";
    /**
     * Order by to be added in base query of getTriggerInformation method. Result is expected to be
     * sorted in ascending owner and trigger name.
     */
    private static final String GET_TRIGGER_INFO_ORDERBY_SQL      =
        " order by 1, 2";
    /**
     * Retrieves information about triggers such as owner, trigger name, table name, type and
     * status. The table header of this table contains the following columns<br>
     * - Owner      : database owner<br>
     * - Trigger Name:  trigger name<br>
     * - Table Name : table name where the trigger is defined<br>
     * - Type       : type of trigger<br>
     * - Status     : status of the trigger in the database<br>
     * Patterns to retrieve table information<br>
     * - PATTERN      : one database prefix<br>
     * - PATTERN1,PATTERN2 : multiple database prefixes<br>
     *
     * @param context report context
     * @param heading table heading
     * @param triggerNames the trigger name patterns
     * notValidOnly     - list only triggers that aren't valid.
     * @return component  object
     *
     * @throws ReportException
     * @throws SQLException
     * @throws ReportUtilException
     */
    public static UIComponent getTriggerInformation(ReportContext context,
                                                    String heading,
                                                    String[] triggerNames,
                                                    boolean notValidOnly) throws ReportException,
                                                                                 SQLException,
                                                                                 ReportUtilException {
        // Lists DBA_TRIGGERS rows whose trigger name or table name starts with each prefix. The
        // exclusions test only the trigger name. Rows from all prefixes share one table with an
        // empty heading inside the section.
        if (triggerNames == null || HelperUtils.isNullOrEmpty(triggerNames))
            throw new ReportUtilException("EMPTY_ARGUMENT", new String[]{"startWith"});

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sb = null;

        String[] rsData = null;

        ArrayList data = new ArrayList();

        Connection con = ConnectionFactory.getConnection();

        heading =
            JavaUtil.isNullOrEmpty(heading) ? HelperUtils.getValueFromResourceBundle(context, "DBUTIL_DB_TRIGGERS_HEADING") :
            heading;

        Section section = new Section(context, heading);

        try {
            for (int i = 0; i < triggerNames.length; i++) {
                if (JavaUtil.isNullOrEmpty(triggerNames[i]))
                    continue;

                sb = new StringBuffer();
                sb.append(GET_TRIGGER_INFO_BASE_SQL);
                if (notValidOnly)
                    sb.append(GET_TRIGGER_INFO_NOTVALID_SQL);

                sb.append(getListOfExcludes("trg.trigger_name", triggerNames[i]).toString());

                sb.append(GET_TRIGGER_INFO_ORDERBY_SQL);

                pstmt = con.prepareStatement(sb.toString());
                pstmt.setString(1, triggerNames[i] + "%");
                pstmt.setString(2, triggerNames[i] + "%");

                rs = pstmt.executeQuery();
                while (rs.next()) {
                    rsData = new String[GET_TRIGGER_INFO_HEADERS_SQL.length];
                    for (int j = 0; j < GET_TRIGGER_INFO_HEADERS_SQL.length; j++) {
                        rsData[j] = rs.getString(j + 1);
                    }
                    data.add(rsData);
                }
                rs.close();
                pstmt.close();
            }
            // As in getIndexInformation, the SQL passed along is the one built for the last
            // non-empty prefix.
            section.addTable(new Table(context, "", GET_TRIGGER_INFO_HEADERS_SQL,
                                       (String[][])data.toArray(new String[data.size()][])),
                             sb.toString());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }

        return section;
    }
}
