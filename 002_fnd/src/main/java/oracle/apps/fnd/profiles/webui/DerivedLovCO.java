package oracle.apps.fnd.profiles.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Points one shared LOV region at a different view usage, chosen by the Meaning criterion, and
 * adjusts its labels.
 */
public class DerivedLovCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DerivedLovCO.java 120.0 2005/05/07 10:45:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /***
   * Framework extension point.
   * Called by the framework before rendering takes place.
   * @param pageContext - the Page Context.
   * @param webBean - Component that represents the region corresponding to this controller.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Retrieve the dictionary where the lov criteria are stored
    Dictionary lovCriteria = pageContext.getLovCriteriaItems();

    // Stays empty if Meaning matches none of the five names below. That empty name is then given
    // to every bean at the end.
    String optionSql = "";

    // Meaning must be present in the criteria, because equals is called on it directly.
    String meaning = (String)lovCriteria.get("Meaning");

    // find the code and description lov columns
    OAMessageStyledTextBean codeBean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode");
    // Both columns must exist in the region as message styled text beans. The branches below call
    // methods on them unchecked.
    OAMessageStyledTextBean descBean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Description");

    if (meaning.equals("PRINTER"))
    {
      optionSql = "PrinterLovVO";
      codeBean.setLabel(pageContext.getMessage("FND", "ML_NAME", null));
      descBean.setLabel(pageContext.getMessage("FND", "ML_DESCRIPTION", null));

    }
    else if (meaning.equals("GL_SET_OF_BKS_NAME"))
    {
      // GL books and AX application lists show only the code column.
      optionSql = "GLSetOfBooksLovVO";
      descBean.setRendered(false);

    }
    else if (meaning.equals("PER_SECURITY_PROFILE_ID"))
    {
      optionSql = "PerSecurityProfileLovVO";
      codeBean.setLabel(pageContext.getMessage("PER", "HR_ML_SECURITY_PROFILE", null));
      descBean.setLabel(pageContext.getMessage("PER", "HR_ML_BUSINESS_GROUP", null));

    }
    else if (meaning.equals("AX_APPLICATION_NAME"))
    {
      optionSql = "AxApplicationNameLovVO";
      descBean.setRendered(false);
    }
    else if (meaning.equals("FA_SECURITY_PROFILE_ID"))
    {
      optionSql = "FaSecurityProfileIdLovVO";
      codeBean.setLabel(pageContext.getMessage("PER", "HR_ML_SECURITY_PROFILE", null));
      descBean.setLabel(pageContext.getMessage("PER", "HR_ML_BUSINESS_GROUP", null));
    }

    ((OAListOfValuesBean)webBean).setViewUsageName(optionSql);
    // All six data beans must share one view usage so that they bind to the same query's rows.
    codeBean.setViewUsageName(optionSql);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("Meaning")).setViewUsageName(optionSql);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("DerivedValue")).setViewUsageName(optionSql);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("DerivedOption")).setViewUsageName(optionSql);
    descBean.setViewUsageName(optionSql);
  }

  /***
   * Framework extension point.
   * Called by the framework when form is submitted.
   * @param pageContext - the Page Context.
   * @param webBean - Component that represents the region corresponding to this controller.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
