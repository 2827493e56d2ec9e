package oracle.apps.fnd.flexj.test.descriptive.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class DFFTestPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DFFTestPGCO.java 120.0.12020000.2 2015/03/02 12:55:22 tester noship $";
  /**
   * The field is assigned once, during class initialization, when the version is recorded.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   *@param pageContext the current OA page context
   *@param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    pageContext.getParameter("event");

    String ffEvent = pageContext.getParameter("FlexFormEvent");

    // get the descriptive flex bean
    OADescriptiveFlexBean dffBean = (OADescriptiveFlexBean)webBean.findChildRecursive("dff");

    // if the event is not null we are redisplaying
    if(ffEvent == null)
    {
        // init must run before getSearchKeys, because it creates and fills the search row that
        // getSearchKeys reads. initDFFTestVO then gives the flexfield a fresh current row to bind
        // to.
        am.invokeMethod("init");

        // invokeMethod returns Object, and the cast matches getSearchKeys. Either element may be
        // null if the search view object has no current row.
        String[] searchKeys = (String[])am.invokeMethod("getSearchKeys");
        // set the tags specific for DFFs
        dffBean.setAttributeValue(OAWebBeanConstants.FLEXFIELD_APPLICATION_SHORT_NAME, searchKeys[0]);
        // Application id 0 matches the AppID default written by init.
        dffBean.setAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID, new Integer(0));
        dffBean.setAttributeValue(OAWebBeanConstants.FLEXFIELD_NAME, searchKeys[1]);
        am.invokeMethod("initDFFTestVO");
    }
    else
    {
        // On a redisplay, the concatenated values are blanked so that results from an earlier
        // Validate are not shown again.
        am.invokeMethod("resetDFFVOAttrs");
    }
    // merge segments with parent page (used for inlined context sensitive segments)
    dffBean.mergeSegmentsWithParent(pageContext);
  }

  /**
   * Processing logic for a form submission for a region.
   *@param pageContext the current OA page context
   *@param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // A RenderDFF event sends the request back to this same page.
    if("RenderDFF".equals(pageContext.getParameter("event")))
    {
        pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
    }

    // if validate button is pressed push the current flexfield values into
    // the test view object.
    if(pageContext.getParameter("Validate") != null || "Validate".equals(pageContext.getParameter("event")))
    {
        // Validation is triggered either by the Validate button parameter or by an event named
        // Validate.
        OADescriptiveFlexBean dffBean = (OADescriptiveFlexBean)webBean.findChildRecursive("dff");

        // get the dff from the field bean
        DescriptiveFlexfield dff = 
          (DescriptiveFlexfield)dffBean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_REFERENCE);

        // The flexfield is assumed to be attached to the bean by this point, so dff must not be
        // null.
        String concatDisplay = dff.getConcatenatedDisplay();
        String concatStorage = dff.getConcatenatedStorage();

          // invokeMethod takes Serializable arguments. The order must stay display first, then
          // storage, to match setDFFVOAttrs.
          Serializable[] params = { concatDisplay, concatStorage };

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("setDFFVOAttrs", params);

        // The FLEXTYPE token is filled with "DFF". The message type is passed as a raw byte.
        OAException msg = new OAException("FND", "FND_FWKFLEX_TEST_SUCCESS", new MessageToken[]{new MessageToken("FLEXTYPE", "DFF")}, OAException.CONFIRMATION, null);
        pageContext.putDialogMessage(msg);

    }
  }
}
