/*
 * String keys for responsibilities and kinds of user, held as static final constants that other
 * classes read directly.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

/**
 * This class contains the static keys that are used for diagnostics
 * security.
 */
public class SecurityKeys 
{
    public static final String RCS_ID = 
            "$Header: SecurityKeys.java 120.2 2005/11/23 00:29:40 asmith noship $";
    
    public static final String RESPONSIBILTY = "responsibility";
    public static final String SUPER_USER = "superUser";
    public static final String APP_SUPER_USER = "appSuperUser";
    public static final String END_USER = "endUser";    
    public static final String USER_ROLE = "userRole";
    
    /**
     * These two values differ, so available and selected responsibilities are kept under separate
     * entries.
     */
    public static final String AVAILABLE_RESPONSIBILITIES =
            "availableResponsibilities";
            
    public static final String SELECTED_RESPONSIBILITIES  = 
            "selectedResponsibilities"; 
}
