/*
 * Checked exception, with an optional message, for a lookup that finds no processor; it adds no
 * state beyond Exception.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

public class ProcessorNotFoundException extends Exception {
    public static final String RCS_ID = 
    	"$Header: ProcessorNotFoundException.java 120.0 2005/06/02 15:57:56 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
    	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");
    public ProcessorNotFoundException(){
        super();
    }

    public ProcessorNotFoundException(String msg){
        super(msg);
    }
}
