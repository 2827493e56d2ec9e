/*
 * Package-private checked exception whose two constructors pass an optional message straight to
 * Exception.
 */
package oracle.apps.fnd.oam.bobj.workshift;

class WsNameException extends Exception {

   public static final String RCS_ID =
         "$Header: WsNameException.java 120.0 2005/05/07 10:23:42 appldev noship $";
   
    public WsNameException() {
        super();
    }
    public WsNameException(String msg) {
        super(msg);
    }    

}
