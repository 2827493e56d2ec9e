package oracle.apps.ieu.diagnostics;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.regress.qatool.QALovAbstract;
import oracle.apps.jtf.regress.qatool.Util;

public class ObjLovImpl extends QALovAbstract
{

   public static final String RCS_ID ="$Header: ObjLovImpl.java 120.3 2010/12/09 13:04:12 devone ship $";

   String[] heading = {"Work Document Code", "Work Document Name"};
   /**
    * Index 0 makes the Work Document Code column the value picked from the list.
    */
   int valueIndex = 0;
   public final String APPLICATION_ID="APPLICATIONID";      // case insensitive key for getting the Application Id
   public final String USER_NAME="USERNAME";


   /**
    * returns the column headings
    */
   public String[] getHeaders()
   {
      return heading;
   }

   /**
    * returns a 2D array
    */
   public String[][] getValues(Hashtable atHt, String otStr)
   throws FrameworkException, SQLException
   {
      Hashtable ht = new Hashtable( atHt.size() );

     //First Get Attribute Value Pair and populate new AttributeHashtable with al uppercase
     // attributes.
     Enumeration attributeEnumeration = atHt.keys();
     if (attributeEnumeration == null) {
             throw new FrameworkException("Not enough data supplied to get LOV.");

     }
     while( attributeEnumeration.hasMoreElements()) {
             String attributeString = (String)attributeEnumeration.nextElement();
             if(attributeString == null) {

                     throw new FrameworkException("Enumeration gave back anull object. Something really wrong");
             }
             // Keys are upper-cased so lookups such as IEU_DIAG_USER match any case; keys
             // differing only in case collapse into one entry, the last one enumerated winning.
             ht.put(attributeString.toUpperCase() ,atHt.get(attributeString));
     }     // Above code is to make Case Insensitive Hashtable.
     String userString = (String)ht.get("IEU_DIAG_USER");

        try
        {
          return getData(otStr);
        } catch (SQLException se) {
                throw se;
        } catch (FrameworkException fe) {
                throw fe;
        }
   }

   /**
    * returns the column array index which rec's the value column
    * counting starts from 0
    */
   public int getValueColumnIndex()
   {

    return valueIndex;
   }

   /**
    * runs the query, starting a standalone session if none is started yet
    */
   private String[][] getData(String otStr)
   throws FrameworkException, SQLException
   {
    // Session state is read once and passed down, so starting and ending the standalone session
    // depend on the same value.
    return getData(otStr, Util.isSessionStarted());
   }

    private String[][] getData(String otStr, boolean b)throws  FrameworkException, SQLException
    {


        StringBuffer sbSql = new StringBuffer ();

        /*
         * Begin the SQL construction.
         */


        sbSql.append(" select OBJECT_CODE, NAME ");
        sbSql.append(" from jtf_objects_vl ");

       /*
        * Add on the user defined WHERE clause
        */
        sbSql.append(" where lower(object_code) like lower( '");
        // quotes are doubled so the value stays inside the string literal
        sbSql.append(String.valueOf(otStr).replace("'", "''"));
        // Both sides are lowered, so the match ignores case; % and _ in otStr still act as LIKE
        // wildcards, and a null otStr becomes the text "null".
        sbSql.append("') ");
       /*
        * Sort by object code and name.
        */

        sbSql.append(" order by lower(OBJECT_CODE), lower(NAME) ASC");
       /*
        * End the SQL query construction.
        */

      String[][] data = (String[][]) null;
      // A standalone JTF session is opened only when the caller has none, and closed below under
      // the same flag, so a session the caller already holds stays open.
      if ( ! b )
      {
        ServletSessionManager.startStandAloneSession("JTF",true);
     }
      /*
       * Now, get the string array from Util and return it.
       */
      data = Util.getTable(sbSql.toString());
     if ( ! b )
     {
        ServletSessionManager.endStandAloneSession();
     }

        return (data);
    }


   /**
    * validate the incoming ht before handling it over to getValues
    */
   public void validate(Hashtable atHt)
   throws InvalidLovInputException
   {
   }


   public static void main(String[] args) {
   }

}
