/*
 * Supplies a pick list of structures for one key flexfield. getValues needs two earlier choices
 * from params: the application short name under FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME and
 * the flexfield code under FNDKFFCodeLov.FLEXFIELD_CODE. It binds both, plus a substring pattern,
 * into KEY_FLEXFIELD_STRUCTURE_ID_SQL and returns one id/name row per structure. The id column is
 * the value taken from a chosen row.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

public class FNDKFFStructureIdLov extends LovBase implements QALovInterface {
   
    /**
     * Version explicitly declared
     */
    public static final String RCS_ID =
      "$Header: FNDKFFStructureIdLov.java 120.0 2007/10/12 16:09:04 tebarnes noship $";
    
    /**
     * Labels for row[0] (structure number as text) and row[1] (structure name), in that order.
     */
    private static final String[] HEADERS = 
      new String[] {"Flexfield Structure Id", "Flexfield Structure Name"};
    
    
    /**
     * The structure number goes through to_char, so every column can be read with getString and
     * the pattern can match digits. Ordering by that text puts "101" before "20". Joining
     * fnd_id_flexs on both code and application keeps only structures of the flexfield that
     * belongs to the named application.
     */
    private static final String KEY_FLEXFIELD_STRUCTURE_ID_SQL =
       " select to_char(fifs.id_flex_num) struct_id, fifs.id_flex_structure_name "
     +" from fnd_id_flex_structures_vl fifs, fnd_application_vl fa, fnd_id_flexs fid "
     +" where fifs.application_id = fa.application_id "
     +" and fa.application_short_name = :1 "
     +" and fifs.id_flex_code = fid.id_flex_code "
     +" and fid.application_id = fa.application_id "
     +" and fid.id_flex_code = :2 "
     +" and UPPER(fifs.id_flex_structure_name||':'||to_char(fifs.id_flex_num)) like UPPER(:3)"
     +" order by 1";
      
    /**
     * Key under which the chosen structure id is stored in params and registered as a test input.
     */
    public static final String FLEXFIELD_STRUCTURE_ID = "Flexfield Structure Id";
    
    public String[] getHeaders() {
      return HEADERS;
    }
    
    public String getDescription() {
      return "Please choose a flexfield structure from the list";
    }  
    
    
    
    /*
      Lists the structures of the key flexfield given by the
      "Application Short Name" and "Flexfield Code" parameters,
      filtered by the partial match.
     */ 
    public String[][] getValues(Hashtable params, String partialMatch) throws Exception {
        String sqlValue;
        
        PreparedStatement pstm = null;
        ResultSet result  = null;
        Vector rows = new Vector();
    
        try
        {
            // Text "101" becomes "%101%", which matches any structure whose name or number
            // contains 101, because :3 is compared with "name:number". Blank or null text becomes
            // "%" and lists all structures.
            if (partialMatch != null && !partialMatch.trim().equals(""))
                sqlValue = "%" + partialMatch.toUpperCase() + "%";
            else
                sqlValue = "%";
            
            pstm = getConnection().prepareStatement(KEY_FLEXFIELD_STRUCTURE_ID_SQL);
            String appShortName = (String) params.get(FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME);
            // Both parameters are required. Whichever is missing first throws, after the statement
            // was prepared; the finally block closes it, and cleanup() is not reached.
            if (appShortName == null || appShortName.trim().equals(""))
                throw new FrameworkException ("Application Short Name must be specified");
            
            String flexCode = (String) params.get(FNDKFFCodeLov.FLEXFIELD_CODE);
            if (flexCode == null || flexCode.trim().equals(""))
                throw new FrameworkException ("Flexfield Code must be specified");
            
            // Bind positions follow the placeholders: :1 application, :2 flexfield code, :3
            // pattern. Application and code are matched exactly, not with like.
            pstm.setString(1, appShortName);
            pstm.setString(2, flexCode);
            pstm.setString(3, sqlValue);
            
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
        
        // Reached only when the query completed without an exception.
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
     * Column 0, the structure id as text, is the value taken from the chosen row.
     */
    public int getValueColumnIndex() {
		return 0;
	}
}
