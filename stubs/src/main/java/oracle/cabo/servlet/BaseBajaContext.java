// Stand-in for the outside class oracle.cabo.servlet.BaseBajaContext: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseBajaContext {
    public BaseBajaContext() {
    }

    public BaseBajaContext(Object oamServlet, PageBroker pageBroker, HttpServletRequest pRequest, HttpServletResponse pResponse) {
    }
}
