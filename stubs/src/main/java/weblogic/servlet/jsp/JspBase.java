// Stand-in for the outside class weblogic.servlet.jsp.JspBase: only the members this project uses; plain bodies.
package weblogic.servlet.jsp;

public class JspBase {
    public JspBase() {
    }
}
