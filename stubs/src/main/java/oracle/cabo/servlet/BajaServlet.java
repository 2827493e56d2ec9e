// Stand-in for the outside class oracle.cabo.servlet.BajaServlet: only the members this project uses.
package oracle.cabo.servlet;

import java.io.IOException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A page-flow servlet: the page broker named by the init parameter oracle.cabo.servlet.pageBroker
 * answers its requests (GET and POST alike).
 */
public class BajaServlet extends HttpServlet {
    public static final String PAGE_BROKER_PARAM = "oracle.cabo.servlet.pageBroker";

    private PageBroker mBroker;

    public BajaServlet() {
    }

    public void init(ServletConfig srvConfig) throws ServletException {
        super.init(srvConfig);
        String name = srvConfig.getInitParameter(PAGE_BROKER_PARAM);
        try {
            mBroker = (PageBroker) Class.forName(name, true, getClass().getClassLoader()).newInstance();
        } catch (Exception e) {
            throw new ServletException("Cannot create the page broker " + name + " (init parameter "
                    + PAGE_BROKER_PARAM + ")", e);
        }
        mBroker.init(this, srvConfig);
    }

    public void destroy() {
        if (mBroker != null) {
            mBroker.destroy();
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PageBrokerHandler.sharedInstance().handleRequest(new BaseBajaContext(this, mBroker, request, response));
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        doGet(request, response);
    }
}
