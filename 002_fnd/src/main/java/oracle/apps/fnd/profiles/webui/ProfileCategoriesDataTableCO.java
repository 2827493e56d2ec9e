package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller class for the profile categories table within the region.
 */
public class ProfileCategoriesDataTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileCategoriesDataTableCO.java 120.0 2005/05/07 10:46:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * No form handling beyond the default.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {


    super.processFormRequest(pageContext, webBean);

  }

  /**
   * Procedure to intercept and handle events/requests from components in
   * a region BEFORE rendered.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This timing bracket closes only at the end of the method. Anything that throws or returns in
    // between leaves it open.
    pageContext.startTimedProcedure(this, "processRequest");


    super.processRequest(pageContext, webBean);


      // Stretch the table to full width and allow inserts
    ((OATableBean)webBean).setWidth("100%");
    ((OATableBean)webBean).setInsertable(true);


      // Get a reference to the existing message text input bean and set the ReadOnly bound value.
    OAMessageTextInputBean myLov = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileCatName");
    // Each row's ReadOnly attribute decides whether its category name can be edited.
    OADataBoundValueViewObject dbvo=new OADataBoundValueViewObject(myLov,"ReadOnly");
    myLov.setAttributeValue(READ_ONLY_ATTR,dbvo);


    pageContext.endTimedProcedure(this, "processRequest");
  }



}
