package oracle.apps.fnd.oam.bobj.activity;

/**
 * An exception related to ConcProgByName.
 */
public class ConcProgByNameException
                extends Exception
{
  /*
   ** Internal variable to hold the RCS ID
   */
   public static final String RCS_ID =
      "$Header: ConcProgByNameException.java 120.0 2005/05/07 10:14:13 appldev noship $";

   /**
    * Carries no message; use the String constructor when getMessage should return text.
    */
   public ConcProgByNameException() {
   }

   public ConcProgByNameException(String message) {
      super(message);
   }

}
