/*
 * Page controller for a four-step flow: it reads the step request parameter, shows that step in
 * the NavigationBar bean and renders the Validate button only on step 4; form submits go straight
 * to the superclass.
 */
package oracle.apps.fnd.calendar.setup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

public class ValidationNavigationCO extends BaseControllerCO
{
  public final static String          RCS_ID=
    "$Header: ValidationNavigationCO.java 120.0.12020000.1 2017/02/09 01:41:00 calendardev noship $";
  public final static boolean         RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);

    OANavigationBarBean navBarBean = (OANavigationBarBean) oawebbean.findChildRecursive("NavigationBar");

    int step = 0;
    try
    {
      String currentStep = oapagecontext.getParameter("step");
      step = Integer.parseInt(currentStep);
    }
    catch(NumberFormatException e)
    {
    }

    // Missing, non-numeric or out-of-range values all fall back to step 1; e.g. "7" or "abc" shows
    // step 1 and hides Validate.
    if((step < 1) || (step > 4))
    {
      step = 1;
    }

    navBarBean.setValue(step);

    // hide validate button if NOT inside Step 4
    OASubmitButtonBean validate = (OASubmitButtonBean) oawebbean.findIndexedChildRecursive("Validate");
    // Validate is only ever hidden here, never set rendered, so on step 4 it keeps whatever
    // rendered state the page gives it.
    if(step != 4)
    {
      validate.setRendered(false);
    }
  }

  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
  }

}
