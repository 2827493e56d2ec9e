/*
 * Supplies a list of values of installed or shared applications that own at least one descriptive
 * flexfield, narrowed by a case-insensitive substring search. getValues turns the search text into
 * a LIKE pattern and runs one prepared query on the connection inherited from LovBase. It copies
 * each row into a four-string array in the same order as getHeaders. getValueColumnIndex points at
 * column 0, the short name, and APPLICATION_SHORT_NAME is the key other classes use to read that
 * choice back.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

//=============================================================================== 
public class FNDDFFInstalledAppsLov extends LovBase implements QALovInterface {

  // ----------------------------------------------------------------------------- 
  public  static final String RCS_ID = "$Header: FNDDFFInstalledAppsLov.java 120.0 2007/10/12 15:33:30 jdoe noship $";
  /**
   * Column titles, in the same order as the four fields each row of getValues fills.
   */
  private static final String[] HEADERS = {"Application Short Name", "Application Name", "Application Id", "Installed Status"};
  
  private static final String INSTALLED_APPLICATIONS_SQL = 
                              " select t.application_short_name" + 
                              " ,   t.application_name" + 
                              " ,  t.application_id" + 
                              " ,  decode(i.status, 'I','Installed','S', 'Shared',i.status) " + 
                              " from  fnd_application_vl t, fnd_product_installations i " + 
                              " where t.application_id = i.application_id " +
                              "  and i.status in ('I', 'S') " +
                              " and UPPER(t.application_short_name||':'|| t.application_name) like UPPER(:1)" +
                              " and exists (select 1 from fnd_descriptive_flexs_vl fdf where fdf.application_id = i.application_id)" + 
                              " order by 1 ";

  /**
   * Same text as the first header; FNDDFFNameLov and the shell test use this key to find the
   * chosen short name.
   */
  public static final String APPLICATION_SHORT_NAME = "Application Short Name";

  // ----------------------------------------------------------------------------- 

  public String[]  getHeaders() {

    return HEADERS;

  }

  // ----------------------------------------------------------------------------- 

  public String   getDescription() {

   return "Please choose an Application from the list";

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

      		// A null, empty or blank search becomes "%", which matches every row.
      		if(search == null || search.trim().equals("")) {

      			valuePrefix = "%";

      		} else {

      			// The search is not trimmed, so "inv" gives "%INV%" but " gl" gives "% GL%", with
      			// the space kept in the pattern.
      			valuePrefix = "%" + search.toUpperCase() + "%";

      		}

                   statement = super.getConnection().prepareStatement(INSTALLED_APPLICATIONS_SQL);

                   statement.setString(1, valuePrefix);

                   result = statement.executeQuery();

                   while(result.next()){

                      String[]  row = new String[4];

                      row[0] = result.getString(1);
                      row[1] = result.getString(2);
                      // The numeric application id is read back as a string so every row stays a
                      // String array.
                      row[2] = result.getString(3);                      
                      row[3] = result.getString(4);                      

                      v.addElement(row);

                   }

                   // Close the statement to insure resource will be freed // 
                   statement.close();

         }


        // Close the PreparedStatement and ResultSet regardless 

        finally {

            // Runs on both success and failure; on success the statement is already closed, and
            // any error from closing again is swallowed.
            if (result != null) {

               try{result.close();}catch(Exception e){}

            }

            if (statement != null) {

               try{statement.close();}catch(Exception e){}

            }

        }

        // Reached only when no exception left the try block; a failed query skips this call.
        cleanup();

      if(v.size() == 0){

         // An empty result returns the inherited NO_VALUES constant, not a zero-length array.
         return  NO_VALUES;

      } else  {

          // The Vector keeps query order, so the returned rows stay sorted by short name.
          values =  (String[][]) v.toArray(new String[v.size()][]);
      }

      return values;

   }

   //--------------------------------------------------------------------------

    public int    getValueColumnIndex() {

      return 0;

    }

   //--------------------------------------------------------------------------
}
