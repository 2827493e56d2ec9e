/*
 * Package-private checked exception whose two constructors pass an optional message straight to
 * Exception.
 */
package oracle.apps.fnd.oam.bobj.workshift;

class WsInUseException extends Exception {

   public static final String RCS_ID =
         "$Header: WsInUseException.java 120.0 2005/05/07 10:23:39 appldev noship $";
   
    public WsInUseException() {
        super();
    }
    public WsInUseException(String msg) {
        super(msg);
    }    

}
