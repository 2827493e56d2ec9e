// Stand-in for the outside class oracle.cabo.ui.expl.ServletVariableResolver: only the members this project uses; plain bodies.
package oracle.cabo.ui.expl;

import javax.servlet.jsp.PageContext;

public class ServletVariableResolver {
    public ServletVariableResolver() {
    }

    public ServletVariableResolver(PageContext pageContext) {
    }
}
