/*
 * JSP tag that renders one region by including the region page with the tag's region code and
 * application id. The body is always skipped, and the include happens in doEndTag. The setters
 * must therefore have run before doEndTag, which the JSP container does when it applies the tag
 * attributes.
 */
package oracle.apps.fnd.framework.webui.tags;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders an individual region.
 */
public class ComponentTag extends TagSupport {
  public static final String RCS_ID = "$Header: ComponentTag.java 120.1 2005/06/03 10:50:06 builder noship $";

  public int doStartTag() throws JspException {
    return SKIP_BODY;
  }

  /**
   * Any failure during the include is printed to standard error and swallowed, and EVAL_PAGE lets
   * the rest of the page keep rendering.
   */
  public int doEndTag() throws JspException {
    try {
      renderRegion();
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    return EVAL_PAGE;
  }

  public final void setAppId(String appId) {
    mAppId = appId;
  }

  public final void setRegion(String region) {
    mRegion = region;
  }

  private void createPageBean() {
    if (getRequest().getAttribute(OA_PAGE_BEAN) == null) {
    }
  }

  private HttpServletRequest getRequest() {
    return (HttpServletRequest) pageContext.getRequest();
  }

  private HttpServletResponse getResponse() {
    return (HttpServletResponse) pageContext.getResponse();
  }

  private ServletConfig getServletConfig() {
    return pageContext.getServletConfig();
  }

  private ServletContext getServletContext() {
    return pageContext.getServletContext();
  }

  private HttpSession getSession() {
    return pageContext.getSession();
  }

  /**
   * Builds a context-relative URL and includes that page's output in place. For region "ABC_RN"
   * and application id "0", the path is
   * /OA_HTML/OARegion.jsp?akRegionCode=ABC_RN&akRegionApplicationId=0, and an attribute that was
   * never set appears as the text null.
   */
  private void renderRegion() throws IOException, ServletException {
    String comp1 = "akRegionCode" + "=" + mRegion;
    String comp2 = "akRegionApplicationId" + "=" + mAppId;

    String nm = "/OA_HTML" + "/OARegion.jsp" + "?" + comp1 + "&" + comp2;
    pageContext.include(nm);
  }

  private String mAppId;
  private String mRegion;
  private static final String OA_PAGE_BEAN = "OA_PAGE_BEAN";
}
