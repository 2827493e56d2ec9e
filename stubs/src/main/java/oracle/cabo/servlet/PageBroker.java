// Stand-in for the outside class oracle.cabo.servlet.PageBroker: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

import javax.servlet.ServletConfig;

public class PageBroker {
    public PageBroker() {
    }

    public void destroy() {
    }

    public void init(Object oamServlet, ServletConfig pConfig) {
    }
}
