/*
 * Turns a SQLException into display text by returning only its message, leaving out the SQL state,
 * vendor code and chained exceptions.
 */
package oracle.apps.fnd.oam.sdk.util;

import java.sql.SQLException;

/**
* Utility implementation for formatting SQLExceptions
* <p>
*
*
 */
public class SQLExceptionFormat
{

   public static final String RCS_ID =
       "$Header: SQLExceptionFormat.java 120.0 2005/05/07 10:35:16 bldacct noship $";


   /**
    * A null argument throws NullPointerException, and the result is null when the exception has no
    * message.
    */
   public static String formatMessage(SQLException sqlex) 
   {
   String errortext = "";

      errortext = sqlex.getMessage();  
   
      return errortext;
   }
}
