/*
 * Checked exception for Conflict Resolution manager failures. Its text goes only into the public
 * reason field, not to Exception, so getMessage() returns null.
 */
package oracle.apps.fnd.oam.bobj.manager.crm;

public class ConflictResManagerException extends java.lang.Exception
{
     public static final String RCS_ID 
           = "$Header: ConflictResManagerException.java 120.0 2005/05/07 10:18:39 appldev noship $";  
   
     public String reason;

     public ConflictResManagerException()
     {
     }
     
     public ConflictResManagerException(String errorMessage) 
     {
          reason = errorMessage; 
     }
}
