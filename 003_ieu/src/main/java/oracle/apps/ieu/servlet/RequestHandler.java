/*
 * Contract of a request handler: register binds an object class name to a processor class name and
 * reports an Integer result code, while the two handle methods take GET and POST requests.
 */
package oracle.apps.ieu.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

public interface RequestHandler {
    public static final String RCS_ID = "$Header: RequestHandler.java 120.0 2005/06/02 15:49:23 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    		"oracle.apps.ieu.servlet");
    
  /**
   * Any Throwable may escape, such as a failure to load the processor class.
   */
  public Integer register(String objectClassName, String processorName) throws Throwable;
  public void handleGetRequest(HttpServletRequest req,HttpServletResponse resp) throws ServletException, IOException;
  public void handlePostRequest(HttpServletRequest req,HttpServletResponse resp) throws ServletException, IOException;
}
