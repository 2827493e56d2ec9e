/*
 * A checked exception that carries only a message. CpConnectionPool throws it with localized
 * connection-error text.
 */
package oracle.apps.fnd.oam.sdk.connection;

public class CpInvalidLoginException extends Exception {

    public static final String RCS_ID = "$Header: CpInvalidLoginException.java 120.0 2005/05/07 10:30:08 buildsys noship $";
    
   public CpInvalidLoginException (String errMsg) {
               super(errMsg);
             }

   
}
