/*
 * Lists the descriptive flexfields of one application, narrowed by a case-insensitive substring
 * search on flexfield name and title. getValues reads the application short name from the input
 * table under the key defined by FNDDFFInstalledAppsLov, so an application must already be chosen.
 * It then runs one prepared query and copies each row into a two-string array. Statement handling,
 * the empty-result constant and the cleanup call follow the same pattern as the application list.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

//===============================================================================
public class FNDDFFNameLov extends LovBase implements QALovInterface {

  // -----------------------------------------------------------------------------
public  static final String RCS_ID = "$Header: FNDDFFNameLov.java 120.0 2007/10/12 15:49:53 jdoe noship $";
  /**
   * Titles for the two fields each row of getValues fills.
   */
  private static final String[] HEADERS = {"Flexfield Name", "Flexfield Title"};

  /**
   * :1 must equal the short name exactly, while :2 is a pattern matched against "NAME:Title"
   * upper-cased on both sides.
   */
  private static final String DESCRIPTIVE_FLEXFIELD_NAME_SQL = " select fdf.descriptive_flexfield_name, fdf.title" +
                                                               " from fnd_descriptive_flexs_vl fdf, fnd_application_vl fa" +
                                                               " where fdf.application_id = fa.application_id" +
                                                               " and fa.application_short_name = :1" +
                                                               " and UPPER(fdf.descriptive_flexfield_name||':'||fdf.title) like UPPER(:2)" +
                                                               " order by 1 ";
/**
 * Key for the chosen flexfield name; the shell test registers its input under this text.
 */
public static final String FLEXFIELD_NAME = "Flexfield Name";

  // -----------------------------------------------------------------------------

  public String[]  getHeaders() {

    return HEADERS;

  }

  // -----------------------------------------------------------------------------

  public String   getDescription() {

   return "Please choose a flexfield from the list";

  }

  // -----------------------------------------------------------------------------

  public String[][]  getValues(Hashtable inputParams, String search) throws Exception
  {

   PreparedStatement  statement  = null;
   ResultSet          result     = null;
   String valuePrefix = null;
   String[][] values = null;

    Vector  v = new Vector();

    try {
          // A blank search gives "%", so every flexfield of the application is listed; otherwise
          // "dff" becomes "%DFF%".
          if(search == null || search.trim().equals("")) {

	     valuePrefix = "%";

          } else {
		valuePrefix = "%" + search.toUpperCase() + "%";
	  }

          // The statement is prepared before the short name is checked, so a missing name still
          // leaves a statement for the finally block to close.
          statement = super.getConnection().prepareStatement(DESCRIPTIVE_FLEXFIELD_NAME_SQL);

          // inputParams must not be null, and the value stored under the key must be a String.
          String appShortName = (String) inputParams.get(FNDDFFInstalledAppsLov.APPLICATION_SHORT_NAME);

          if ((appShortName==null) || (appShortName.trim().equals(""))) {

            // The exception leaves the method after the finally block runs, so cleanup() is
            // skipped.
            throw new FrameworkException("Application Short Name must be specified");
          }

          statement.setString(1, appShortName);
          statement.setString(2, valuePrefix);

          result = statement.executeQuery();

          while(result.next()){

             String[]  row = new String[2];

             row[0] = result.getString(1);
             row[1] = result.getString(2);

             // Rows are added in the query's order by flexfield name.
             v.addElement(row);

          }

          // Close the statement to insure resource will be freed //
          statement.close();

     }

    // Close the PreparedStatement and ResultSet regardless // 
    finally {

        if (result != null) {

           try{result.close();}catch(Exception e){}

        }

        if (statement != null) {

           try{statement.close();}catch(Exception e){}

        }

    }

    cleanup();

  if(v.size() == 0){

     // No matching flexfield returns the inherited NO_VALUES constant.
     return  NO_VALUES;

  } else  {

      values =  (String[][]) v.toArray(new String[v.size()][]);
  }

  return values;

  }

  //------------------------------------------------------------------------

  public int    getValueColumnIndex() {

    return 0;

  }

}
