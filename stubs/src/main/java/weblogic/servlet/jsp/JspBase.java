// Stand-in for the outside class weblogic.servlet.jsp.JspBase (app server): the base of compiled JSP pages: a servlet whose service goes to _jspService.
package weblogic.servlet.jsp;

import java.io.IOException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

public abstract class JspBase extends HttpServlet implements HttpJspPage {
    public JspBase() {
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        jspInit();
    }

    public void destroy() {
        jspDestroy();
        super.destroy();
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        _jspService(req, res);
    }
}
