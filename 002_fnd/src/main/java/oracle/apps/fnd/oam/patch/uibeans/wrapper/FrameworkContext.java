/*
 * Bundles the state of one servlet request: the request and response fixed at construction, a JSP
 * page context set afterwards, and an EventResult slot that EventResult's static helpers read and
 * write.
 */
package oracle.apps.fnd.oam.patch.uibeans.wrapper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
  * Holds the servlet request and response, the JSP page context
  * and the event result of a request.
  */

public class FrameworkContext
{
    public static final String RCS_ID = "$Header: FrameworkContext.java " +
        "120.0 2005/05/07 10:27:27 builduser noship $";

    /**
     * Package-visible so EventResult.setEventResult and getEventResult can reach it; it stays null
     * until set.
     */
    EventResult eventResult;
    PageContext jspPageContext;

    private HttpServletRequest request;
    private HttpServletResponse response;

    public FrameworkContext ( HttpServletRequest request, 
                              HttpServletResponse response ) {
        this.request = request;
        this.response = response;
    }

    public HttpServletRequest getServletRequest(){
        return request;
    }

    public HttpServletResponse getServletResponse(){
        return response;
    }

    public void setJspPageContext( PageContext jspPageContext ) 
    {
        if ( jspPageContext == null ){
            throw new IllegalArgumentException("The JSP page context is null.");
        }

        this.jspPageContext = jspPageContext;
    }

    public PageContext getJspPageContext() 
    {
        // The constructor leaves this unset, so it returns null until setJspPageContext has been
        // called.
        return jspPageContext;
    }
}
