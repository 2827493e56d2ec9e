/*
 * Adds an UNKNOWN component-type code to the constants inherited from TransactionContextConstants.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.general;

public interface BFConstants extends TransactionContextConstants {
   
   public static final String RCS_ID = "$Header: BFConstants.java 120.0 2005/05/07 10:10:22 appldev noship $";
    
   public static final String COMP_TYPE_UNKNOWN  = "UNKNOWN"; 

}
