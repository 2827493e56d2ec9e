/*
 * Checked exception that ConcProgList throws when loading or saving program data fails, carrying
 * only the underlying error's message.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class ConcProgException extends Exception {

      public static final String RCS_ID =
         "$Header: ConcProgException.java 120.0 2005/05/07 10:22:22 builduser noship $";

      private static final String clNm =
          "oracle.apps.fnd.oam.bobj.systems.ConcProgException";

	public ConcProgException(){
		super();
	}

	public ConcProgException(String message){
		super(message);
	}

}
