package oracle.apps.fnd.oam.bobj.config;

/**
 * Exception holds the different error message that can happen working with
 AppsInfo class
 */
public class AppsInfoException extends java.lang.Exception{


   /** RCS Id Construct defined to record the SCCS information */

   public static final String RCS_ID ="$Header: AppsInfoException.java 120.0 2005/05/07 10:16:10 appldev noship $";

   /**
    * Constructs an <code>AppsInfoException</code> with no detail  message.
    */
   public AppsInfoException() {
    // Leaves the detail message null, so getMessage() returns null; use the String form to report
    // text.
    super();
   }

   /**
    * Constructs an <code>AppsInfoException</code> with the specified detail message.
    *
    * @param message the detail message.
    */
   public AppsInfoException(String message) {
    super(message);
   }
}
