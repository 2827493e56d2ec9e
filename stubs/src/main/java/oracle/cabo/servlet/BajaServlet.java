// Stand-in for the outside class oracle.cabo.servlet.BajaServlet: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class BajaServlet {
    public BajaServlet() {
    }

    public void init(ServletConfig srvConfig) throws ServletException {
    }
}
