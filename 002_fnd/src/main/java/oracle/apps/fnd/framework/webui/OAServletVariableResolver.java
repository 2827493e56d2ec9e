package oracle.apps.fnd.framework.webui;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.expl.ServletVariableResolver;

/** 
 * Variable resolver that reads request parameters through the
 * OAPageContext instead of the servlet request.
 */
public class OAServletVariableResolver extends ServletVariableResolver
  implements OAWebBeanConstants
{

  public static final String RCS_ID=
    "$Header: OAServletVariableResolver.java 120.1 2005/06/03 07:42:43 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAServletVariableResolver(PageContext pageContext,
                                   OAPageContext oaPageContext)
  {
    // Call super.
    super(pageContext);
    // oaPageContext must be non-null, since both parameter lookups dereference it.
    _oaPageContext = oaPageContext;
  }


  // Return the parameter with the name passed from the OAPageContext
  // Overriding this method from ServletVariableResolver
  protected Object getParameter(String name)
  {
    // Parameters are read from the OAPageContext, not the servlet request, so expressions see the
    // same values as the rest of the page.
    return(_oaPageContext.getParameter(name));
  }

  // Return the parameter values with the name passed from the OAPageContext
  protected Object getParameterValues(String name)
  {
    return(_oaPageContext.getParameterValues(name));
  }

  private final OAPageContext _oaPageContext;
}
