/*
 * Supplies a pick list of key flexfields for one application. getValues reads the application
 * short name held in params under FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME, binds it and a
 * substring pattern into KEY_FLEXFIELD_CODE_SQL, and returns one code/name row per match.
 * getHeaders labels those two columns, and getValueColumnIndex picks the code as the chosen value.
 * FNDKFFStructureIdLov later reads that code back under FLEXFIELD_CODE.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

public class FNDKFFCodeLov extends LovBase implements QALovInterface {
   
    public static final String RCS_ID=
      "$Header: FNDKFFCodeLov.java 120.0 2007/10/12 16:06:23 tebarnes noship $";

    
    /**
     * Header order must match the row layout built in getValues: row[0] is the code and row[1] is
     * the name.
     */
    private static final String[] HEADERS = new String[] {"Flexfield Code", "Flexfield Name"};
    
    
    /**
     * Both the bound pattern and the text "code:name" are uppercased, so search text can hit
     * either part in any case. Binding :1 limits the rows to the one application.
     */
    private static final String KEY_FLEXFIELD_CODE_SQL = 
      " select fid.id_flex_code, fid.id_flex_name"
    + " from fnd_id_flexs fid, fnd_application_vl fa"
    + " where fid.application_id = fa.application_id"
    + " and fa.application_short_name like :1"
    + " and UPPER(fid.id_flex_code||':'||fid.id_flex_name) like UPPER(:2)"
    + " order by 1 ";
    
    /**
     * Key under which the chosen code is stored in params. The structure LOV and the shell test's
     * inputs look it up by this exact text.
     */
    public static final String FLEXFIELD_CODE = "Flexfield Code";
    
    public String[] getHeaders() {
      return HEADERS;
    }

    public String getDescription() {
      return "Please choose a flexfield from the list";
    }  
    
    
    
    /*
      Lists the key flexfields of the application given by the
      "Application Short Name" parameter, filtered by the partial match.
     */ 
    public String[][] getValues(Hashtable params, String partialMatch) throws Exception {
        String sqlValue;
        
        PreparedStatement pstm = null;
        ResultSet result  = null;
        Vector rows = new Vector();
    
        try
        {
            // Uppercases the text and wraps it in wildcards, so "mst" becomes "%MST%". Null, empty
            // or blank text becomes "%", which lists every flexfield of the application.
            if (partialMatch != null && !partialMatch.trim().equals(""))
                sqlValue = "%" + partialMatch.toUpperCase() + "%";
            else
                sqlValue = "%";
            
            pstm = getConnection().prepareStatement(KEY_FLEXFIELD_CODE_SQL);
            String appShortName = (String) params.get(FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME);
            // A missing or blank application name throws here. The finally block still closes the
            // prepared statement, and cleanup() below is not reached.
            if (appShortName == null || appShortName.trim().equals(""))
                throw new FrameworkException ("Application Short Name must be specified");
            
            pstm.setString(1, appShortName);
            pstm.setString(2, sqlValue);
            
            result = pstm.executeQuery();  
            
            while (result.next())
            {     
                String[] row = new String[2]; 
                row[0] = result.getString(1);
                row[1] = result.getString(2);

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
        
        // Runs only after the query has completed without an exception.
        cleanup();
        
        if(rows.size() == 0) {
            return NO_VALUES;
        }
        
        // Sized to the row count, so toArray fills and returns this same array.
        String output [][] = new String [rows.size()][];
        output = (String[][]) rows.toArray(output) ;
        return output;
        
    }
    
    /**
     * Column 0, the flexfield code, is the value taken from the chosen row.
     */
    public int getValueColumnIndex() {
		return 0;
	}
}
