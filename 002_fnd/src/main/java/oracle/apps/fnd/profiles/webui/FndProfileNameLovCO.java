package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * LOV controller that rebinds the shown columns to a different VO, depending on the
 * ProfileDescription search-by criterion: CATEGORY, USER, or anything else.
 */
public class FndProfileNameLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileNameLovCO.java 120.0 2005/05/07 10:46:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to set up the LOV region before it is rendered.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    Dictionary selectedParams =    pageContext.getLovCriteriaItems();
    OAApplicationModule myAm = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // This value chooses the branch below. It is also passed to GetMeaningForPrompt to label the
    // first column.
    String ProfileDescription = (String)selectedParams.get("ProfileDescription");

      // Get the OAWebBeanData and base OAWebBeanDataAttribute objects so we can rebind them.
      // These objects map to the attributes that are shown in the LOV.
    OAWebBeanData myData = (OAWebBeanData)webBean.findIndexedChildRecursive("Profileoptionname");
    // myData and myAttr are the same bean, seen through two interfaces. The same holds for myData2
    // and myAttr2.
    OAWebBeanDataAttribute myAttr = (OAWebBeanDataAttribute)myData;

    OAWebBeanData myData2 = (OAWebBeanData)webBean.findIndexedChildRecursive("ProfileDescription");
    OAWebBeanDataAttribute myAttr2 = (OAWebBeanDataAttribute)myData2;


    Serializable     methodArgs[] = null;
    methodArgs = new Serializable[] {ProfileDescription};
    String Prompt =(String)((OAViewObject)myAm.findViewObject("ProfileSearchByVO")).invokeMethod("GetMeaningForPrompt", methodArgs);


    // Profileoptionname is the first column; its label changes with the search-by choice.
    OAMessageStyledTextBean myBreak = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Profileoptionname");
    myBreak.setLabel(Prompt);

    // CATEGORY shows one column bound to categoryVO Description. The description column is hidden,
    // so myData2 is left unbound.
    if (ProfileDescription.equals("CATEGORY"))
    {
        // Clear any where clause parameters left from a previous call
      ((OAViewObject)myAm.findViewObject("categoryVO")).setWhereClauseParams(null);

        // Connect the WebBeanData up to the right VO, then connect up the Attribute
      myData.setViewUsageName("categoryVO");
      myAttr.setViewAttributeName("Description");

      webBean.findIndexedChildRecursive("ProfileDescription").setRendered(false);

        //Connect up the table to this VO.
      OAListOfValuesBean myLov = (OAListOfValuesBean)webBean;
      myLov.setViewUsageName("categoryVO");


    } else if (ProfileDescription.equals("USER")) {
      ((OAViewObject)myAm.findViewObject("profileOptionsLOV")).setWhereClauseParams(null);

      // USER shows the user-facing profile name from profileOptionsLOV.
      myData.setViewUsageName("profileOptionsLOV");
      myAttr.setViewAttributeName("UserProfileOptionName");

      myData2.setViewUsageName("profileOptionsLOV");
      myAttr2.setViewAttributeName("Description");

      OAListOfValuesBean myLov = (OAListOfValuesBean)webBean;
      myLov.setViewUsageName("profileOptionsLOV");


    } else {
      ((OAViewObject)myAm.findViewObject("profileOptionsLOV")).setWhereClauseParams(null);

      // Any other value shows the profile code (ProfileOptionName) from the same VO. A missing
      // criterion would make the equals calls above fail before reaching here.
      myData.setViewUsageName("profileOptionsLOV");
      myAttr.setViewAttributeName("ProfileOptionName");

      myData2.setViewUsageName("profileOptionsLOV");
      myAttr2.setViewAttributeName("Description");

      OAListOfValuesBean myLov = (OAListOfValuesBean)webBean;
      myLov.setViewUsageName("profileOptionsLOV");
    }


  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }


}
