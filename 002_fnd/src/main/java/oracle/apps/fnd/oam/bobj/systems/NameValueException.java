/*
 * Checked exception that carries only an optional message string, with no fields of its own.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class NameValueException extends Exception
{
   public final static String RCS_ID 
        = "$Header: NameValueException.java 120.0 2005/05/07 10:22:36 appldev noship $";        
   public NameValueException()
   {
      
   }

   public NameValueException(String pWhat)
   {
      super(pWhat);
   }
   

}
