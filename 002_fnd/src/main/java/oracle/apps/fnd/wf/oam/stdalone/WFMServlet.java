/*
 * Starts the Baja servlet, then marks the whole web application as the stand-alone workflow
 * manager, which connects directly to a database.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DynUtil;
import oracle.cabo.servlet.BajaServlet;

public class WFMServlet extends BajaServlet {

  public final static String RCS_ID = "$Header: WFMServlet.java 120.0 2005/05/07 11:29:51 builduser noship $";

  public void init(ServletConfig srvConfig) throws ServletException {
    // The base init runs first so that the servlet is configured before the flags are written.
    super.init(srvConfig);
    // add an application scoped stand-alone flag
    ServletContext srvCtx = srvConfig.getServletContext();
    // Both flags live in the servlet context, so every session and request of the application sees
    // them.
    DynUtil.setAttribute( srvCtx
                        , "oracle.apps.fnd.wf.oam.stdalone"
                        , Boolean.TRUE
                        );
    // add a flag for the connection type
    DynUtil.setAttribute( srvCtx
                         , "oracle.apps.fnd.wf.oam.stdalone.type"
                         , "DB"
                         );
  }//init

}//WFMServlet class
