package oracle.apps.fnd.oam.bobj.config;

public class AOLProfileException extends Exception{

     public static final String RCS_ID = "$Header: AOLProfileException.java 120.0 2005/05/07 10:16:03 appldev noship $";

     /**
      * Constructs an <code>AOLProfileException</code> with no detail  message.
      */
     public AOLProfileException() {
	  // No detail message; getMessage() returns null. Use the String form to carry text to the
	  // caller.
	  super();
     }

    /**
     * Constructs an <code>AOLProfileException</code> with the specified detail message.
     *
     * @param message the detail message.
     */
     public AOLProfileException(String message ) {
	  super(message);
     }
}
