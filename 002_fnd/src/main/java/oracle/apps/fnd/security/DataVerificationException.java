/*
 * An AppsException subtype whose two constructors pass a message, and optionally a cause, straight
 * to the superclass.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.VersionInfo;

public class DataVerificationException extends AppsException
{
/**
* CVS ID string, recorded with the version details when the
* class is loaded.
*/
   public static final String RCS_ID=
                                VersionInfo.recordVersion("$Header: DataVerificationException.java 120.0 2005/05/07 11:00:30 builder noship $",
                                DataVerificationException.class);

   public DataVerificationException(String message){
      super( message );
   }

   /**
    * Passes the underlying exception as the cause, so its stack trace travels with this one.
    */
   public DataVerificationException(String message,
                                    Throwable cause){
      super( message, cause );
   }




}
