package oracle.apps.fnd.wf.diagnose;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovAbstract;
import oracle.apps.jtf.regress.qatool.Util;

/**
 * This Lov provides the list of business event names
 */


public class EventDiagnosticLovImpl extends QALovAbstract
{
  public static final String RCS_ID =
  "$Header: EventDiagnosticLovImpl.java 120.0 2008/01/14 15:30:41 tvargas noship $";

  /** Heading that will appear in the LOV */
  private String[] heading = {"Event Name"};

  /** Value column index */
  private int valueIndex = 0;



  /**
   * Returns the headings
   */
  @Override
  public String[] getHeaders()
  {
    return heading;
  }


  /**
   * Return the column index to use as value.  0 based.
   */
  @Override
  public int getValueColumnIndex()
  {
    return valueIndex;
  }

  /**
   * Obtain values to display in the lov.  The key/value pairs
   * in the condMap parameter can be used to do some conditioning.
   */
  @Override
  public String[][] getValues(Hashtable condMap, String event_name)
    throws FrameworkException, SQLException {

    String sql;
    String[][] result = null;

    try
    {
        // quotes are doubled so the search text stays inside the SQL literal
        String escapedName = (event_name == null) ? null : event_name.replace("'", "''");
        // The search text is used as a LIKE pattern, so without '%' only an exact name matches;
        // "oracle.apps%" matches every name starting with it. A null search text becomes the
        // literal 'null'.
        sql = "select a.NAME from WF_EVENTS a where a.NAME like '"+ escapedName+"'";

        result = Util.getTable(sql);
    }
    catch (SQLException e)
    {
      // The exception is rethrown unchanged; the finally block still runs first.
      throw e;
    }
    finally
    {
  

      // When no rows are found, a single row holding the default event name from
      // EventDiagnosticTest is returned.
      if (result == null) 
      {
      result = new String[1][1];
      result[0][0] = "oracle.apps.fnd.wf.bes.Test";
      }
    }

    return result;
  }


  /**
   * Return a description that will be displayed under the input field.
   */
  @Override
  public String getDescription()
  {
    return "You can restrict the list by giving a partial " +
      "Event Name in the search field along with '%' as a wildcard";
  }
}
