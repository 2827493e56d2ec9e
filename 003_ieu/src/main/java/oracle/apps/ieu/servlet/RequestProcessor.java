/*
 * A processor is handed the deserialized request object, writes its reply to the response, and may
 * throw any Throwable, which the handler sends back serialized.
 */
package oracle.apps.ieu.servlet;

import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

public interface RequestProcessor {
    public static final String RCS_ID = "$Header: RequestProcessor.java 120.0 2005/06/02 16:02:12 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    	"oracle.apps.ieu.servlet");
    
    public void processObject(Object o, HttpServletResponse resp) throws Throwable;
}
