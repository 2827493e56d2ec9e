package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

/**
 * LOV of installed or shared applications that define at least one key flexfield. It is the first
 * step in the chain of application, flexfield code and structure.
 */
public class FNDKFFInstalledAppsLov extends LovBase implements QALovInterface {
   
    public static final String RCS_ID=
      "$Header: FNDKFFInstalledAppsLov.java 120.0 2007/10/12 16:03:41 tebarnes noship $";
    private static final String[] HEADERS =
         new String[] {"Application Short Name", "Application Name", "Application Id", "Installed Status"};
    

    /**
     * Uses the same installation and key flexfield conditions as KFF_APPLICATION_VALIDATION_SQL in
     * FNDKeyFlexfieldDiag115sh, so any row picked here passes that check. Only 'I' and 'S' rows
     * are kept, so the decode fallback to the raw status never shows.
     */
    private static final String INSTALLED_APPLICATIONS_SQL = 
      " select t.application_short_name ,"
    + "   t.application_name ,"
    + "    t.application_id ,"
    + "   decode(i.status, 'I','Installed','S', 'Shared', i.status) "
    + "   from  fnd_application_vl t, fnd_product_installations i "
    + "   where t.application_id = i.application_id "
    + "  and i.status in ('I', 'S')"
    + "   and UPPER(t.application_short_name||':'||t.application_name) like UPPER(:1)"
    + " and exists (select 1 from fnd_id_flexs fid where fid.application_id = i.application_id)"
    + " order by 1 ";

    /**
     * FNDKFFCodeLov and FNDKFFStructureIdLov read the chosen value under this parameter key, so
     * renaming it breaks their lookups.
     */
    public static final String APPLICATION_SHORT_NAME = "Application Short Name";
    
  /**
   * Override the LOV helper class to generate the LOV description
   */
  public String getDescription() {
    return "Please choose an Application from the list";
    }
  
  /**
   * Override the LOV helper class to provide the LOV header information.
   */
  public String[] getHeaders() {
     return HEADERS;
     }
  
  /*
   * Override the LOV helper class to provide the LOV data: the installed or
   * shared applications that have key flexfields, filtered by the partial match.
   */
  public String[][] getValues(Hashtable params, String partialMatch) throws Exception {

      String sqlValue;
    
      PreparedStatement pstm = null;
      ResultSet result  = null;
      Vector rows = new Vector();

      try
      {
          // A null or blank partial match lists everything. Otherwise "inv" becomes "%INV%" and
          // matches either the short name or the application name.
          if (partialMatch != null && !partialMatch.trim().equals(""))
            sqlValue = "%" + partialMatch.toUpperCase() + "%";
          else
            sqlValue = "%";

          pstm = getConnection().prepareStatement(INSTALLED_APPLICATIONS_SQL);
          pstm.setString(1, sqlValue);
          result = pstm.executeQuery();  

          while (result.next())
          {     
            String[] row = new String[4]; 
            row[0] = result.getString(1);
            row[1] = result.getString(2);
            // The numeric application id is read as text, so every row is a String array of four
            // that lines up with HEADERS.
            row[2] = result.getString(3);
            row[3] = result.getString(4); 
            rows.addElement(row);
          }

          pstm.close();
      }
      finally 
      {
          if (result != null)
          {
            try
            {
                result.close();
            }
            catch(Exception dropFailed) 
            { /* ignore */ }
          }
          if( pstm != null ) 
          {
            try
            {
                pstm.close();
            }
            catch(Exception dropFailed) 
            { /* ignore */ }
          }
      }
    
        cleanup();

        // An empty result returns NO_VALUES rather than a zero-length array.
        if(rows.size() == 0) {
            return NO_VALUES;
        }

        String output [][] = new String [rows.size()][];
        output = (String[][]) rows.toArray(output) ;
        return output;
    }
  
  /**
   * Return the column of the LOV that should be returned to the host program.
   * This is always zero.
   */
  public int getValueColumnIndex() {
		return 0;
	}
	
}
