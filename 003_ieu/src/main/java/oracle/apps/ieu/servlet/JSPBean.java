/*
 * Lets a JSP pass its request to one shared DefaultRequestHandler. Each construction makes sure
 * ServletUtilWrapper is set up and tracing is ready, then creates the handler on first use;
 * handleRequest treats every request as a POST, so the processor map is shared by all beans in the
 * class loader.
 */
package oracle.apps.ieu.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

public class JSPBean {
    public static final String RCS_ID = "$Header: JSPBean.java 120.1.12020000.2 2012/07/20 05:23:50 spamujul ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

    /**
     * initialize servlet util and create the shared handler if needed
     *
     */
    public JSPBean() {
        // The argument is the negation of ServletUtilConfig.USE_JTF as it stands when the bean is
        // built.
        ServletUtilWrapper.getInstance(!ServletUtilConfig.USE_JTF);

        ServletUtilWrapper.getTrace();
        // Locking s_handlerSync makes the handler get created once even when beans are built
        // concurrently.
        synchronized (s_handlerSync) {
            if (s_handler == null) {
                s_handler = new DefaultRequestHandler();
            }
        }

    }

    public void handleRequest(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException
    {
        s_handler.handlePostRequest(request, response);
    }

    private void doTest(String name,
        HttpServletResponse resp) throws ServletException, IOException
    {
        PrintWriter out = resp.getWriter();

        out.println("<HTML>");
        out.println("<HEAD>");
        out.println("<TITLE>Hello, " + name + "</TITLE>");
        out.println("</HEAD>");
        out.println("<BODY>" + "You knew this trick eh ? " + name + "</BODY>");
        out.println("</HTML>");
    }

    static DefaultRequestHandler s_handler = null;
    static Object s_handlerSync = new Object();
}
