package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

public class FNDLangLov extends LovBase implements QALovInterface {
   
    public static final String RCS_ID=
      "$Header: FNDLangLov.java 120.0 2007/07/13 21:58:53 jwsmith noship $";
   
    private static final String[] HEADERS = new String[] {"Language", "Installed", "NLSLanguage"};
    
    private static final String INSTALLED_LANGUAGES_SQL = 
    "SELECT " 
    + "      language_code "
    + "     ,decode(installed_flag,'I','Installed', 'B','Base', 'Unknown') installed_flag "
    + "     ,nls_language "
    + "FROM  fnd_languages "
    + "WHERE installed_flag in ('I','B') "    
    + "and language_code like (:1)"
    + "ORDER BY installed_flag ";
        
    /**
     * Parameter name for the chosen language code.
     */
    public static final String LANG = "Language Code";


    public String[] getHeaders() {
      return HEADERS;
    }

    public String getDescription() {
      return "Please choose a language from the list.";
    }  
    
    
    
    /*
      Lists the installed and base languages whose code matches the
      given pattern (all of them when no pattern is given).
     */ 
    public String[][] getValues(Hashtable params, String partialMatch) throws Exception {
        String sqlValue;
        
        PreparedStatement pstm = null;
        ResultSet result  = null;
        int count = 0;
        Vector rows = new Vector();
        String output [][];    
        
        try
        {
          // Unlike the flexfield pick lists, the connection is obtained with the params table
          // passed in.
          pstm=getConnection(params).prepareStatement(INSTALLED_LANGUAGES_SQL); 
          
          // Used as given, without added wildcards or uppercasing, so "US" matches only the code
          // US, while "%S" matches any code ending in S. Blank or null text becomes "%" and lists
          // every installed or base language.
          if (partialMatch != null && !partialMatch.trim().equals(""))
            sqlValue = partialMatch;
          
          else  sqlValue = "%";
          
          pstm.setString(1,sqlValue);
            
          result=pstm.executeQuery();  
            
          while (result.next())
          {     
              String[] row = new String[3]; 
              row[0] = result.getString(1);
              row[1] = result.getString(2);
              row[2] = result.getString(3);

              rows.addElement(row);
              count++;
          }
        }
        finally 
        {   
          // Only a SQLException from close is swallowed; in that case the local reference is set
          // to null.
          if( result != null ) 
          {
              try
              {
                  result.close();
              }
              catch(SQLException dropFailed) 
              { result = null; }
          }
          
          if( pstm != null ) 
          {
              try
              {
                  pstm.close();
              }
              catch(SQLException dropFailed) 
              { pstm = null; }
          }
        }
        
        cleanup();
        
        // No matching rows yields the base class's NO_VALUES rather than an empty array.
        if(rows.size() == 0) {
            return NO_VALUES;
        }
        
        // Sized to the row count, so toArray fills and returns this same array.
        output = new String [rows.size()][];
        output = (String[][]) rows.toArray(output) ;
        return output;
    }
    
    /**
     * Column 0, the language code, is the value taken from the chosen row.
     */
    public int getValueColumnIndex() {
		return 0;
	}
}
