/*
 * Has the region's application module run populateRowsforComponent on plain render requests, and
 * leaves form posts to the standard handling.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Populates the component rows when the page is first rendered
 */
public class ComponentStyleCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: ComponentStyleCO.java 120.0.12020000.1 2016/08/23 08:07:17 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme.webui");

  public ComponentStyleCO()
  {
  }

  @Override
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);

    // The isFormSubmission check keeps a post that re-renders the page from running the population
    // again. The method is invoked with no arguments.
    if (!(oapagecontext.isFormSubmission()))
      oapagecontext.getApplicationModule(oawebbean).invokeMethod("populateRowsforComponent", null);
  }

  @Override
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
  }
}
