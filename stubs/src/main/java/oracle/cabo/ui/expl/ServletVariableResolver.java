// Stand-in for the outside class oracle.cabo.ui.expl.ServletVariableResolver: only the members this project uses.
package oracle.cabo.ui.expl;

import javax.servlet.jsp.PageContext;

/** Resolves variables from the page, request, session and application scopes of a JSP page. */
public class ServletVariableResolver extends UIVariableResolver {
    private final PageContext mPageContext;

    public ServletVariableResolver(PageContext pageContext) {
        mPageContext = pageContext;
    }

    public Object resolveVariable(String name) {
        return (mPageContext == null) ? null : mPageContext.findAttribute(name);
    }
}
