/*
 * Checked exception, with an optional message, for a failed processor registration; it keeps no
 * state beyond what Exception holds.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

public class RegisterException extends Exception {
    public static final String RCS_ID = 
    	"$Header: RegisterException.java 120.0 2005/06/02 15:59:16 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
    	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");
    public RegisterException(){
        super();
    }

    public RegisterException(String msg){
        super(msg);
    }
}
