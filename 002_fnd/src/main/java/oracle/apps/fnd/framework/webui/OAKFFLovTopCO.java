package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAKFFListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAKFFLovBean;
import oracle.bali.share.util.IntegerUtils;

public class OAKFFLovTopCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OAKFFLovTopCO.java 120.2.12020000.8 2020/06/10 05:30:21 jdoe ship $"; 
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion(RCS_ID, "%packagename%"); 

  /**
   * Read once when the class loads; only the exact value "Y" forces the legacy LOV, and later
   * changes to the property have no effect.
   */
  static final boolean isLegacyKFFLov = "Y".equals(System.getProperty("FWK_LEGACY_KFF_LOV"));
  /**
   * Procedure to perform controller logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();
    String compatMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();

    OAWebBean lovBean = null;

    String fndEnableOpenLovInPopupAllowed = pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP");
    String isPopupRegion = pageContext.getParameter("isPopupRegion");

    // The new KFF LOV UI is only used for popup regions when the profile allows it,
    // the compatibility mode is not 12.2 and the legacy LOV is not forced.
    boolean newKFFUI = !"12.2".equals(compatMode)
                         && !isLegacyKFFLov
                         && "Y".equals(isPopupRegion)
                         && !"FALSE".equals(fndEnableOpenLovInPopupAllowed);

    // Only the exact profile value "FALSE" blocks the new UI, so an unset profile allows it.
    // isPopupRegion must be exactly "Y".
    if (newKFFUI)
    {
      lovBean = (OAKFFListOfValuesBean)beanFactory.createWebBean(pageContext, "KFF_LIST_OF_VALUES_BEAN");
      lovBean.setAttributeValue("NEW_KFF_LOV_UI", Boolean.TRUE);
    }
    else
    {
      // The legacy LOV bean shows 10 rows at a time; the new bean keeps its own default.
      lovBean = (OAKFFLovBean)beanFactory.createWebBean(pageContext, "KFF_LOV_BEAN");
    ((OAKFFLovBean)lovBean).setNumberOfRowsDisplayed(10);
    }

    // Both bean kinds get the same region, application ids of 0, view usage and controller, so
    // OAKFFLovCO runs against FlexDynamicKFFLovVO in either UI.
    lovBean.setAttributeValue(REGION_CODE, 
    "/oracle/apps/fnd/framework/webui/OAKFFLOVRG");
    
    lovBean.setAttributeValue(REGION_APPLICATION_ID, 
                              IntegerUtils.getInteger(0));

    lovBean.setAttributeValue(LOV_REGION_APPLICATION_ID, 
                              IntegerUtils.getInteger(0));

    lovBean.setViewUsageName("FlexDynamicKFFLovVO");
    lovBean.setControllerClass("oracle.apps.fnd.framework.webui.OAKFFLovCO");

    lovBean.setStyleClass("OraLovHeader");

    webBean.addIndexedChild(lovBean);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }


    static final String[] validateList = {"lovBaseItemName"};
    
    /**
     * Returns the same static array on every call, whatever the arguments.
     */
    public String[] validateParameters(OAPageContext oapagecontext, Vector vector)
    {
        return validateList;
    }
  
  /** 
    Returns the parameter names that should be validated for XSS issues.
  
    @param pageContext the current context handle
    @param validWebBeanNames a vector of web bean names
  */  
public String[] validateParametersXSS(OAPageContext pageContext, Vector validWebBeanNames)
  {
      
    final String lovTableName="lovTable" ;
    final String lovFieldName="AK_LovHiddenField" ;
    // Covers the hidden LOV field in both the lovTable and kffLovTable layouts, so either LOV
    // variant's submitted value is checked.
    final String parameterOne = pageContext.getTableParameterName(lovTableName, lovFieldName);
   
    final String kffLovTableName="kffLovTable" ;
    final String parameterTwo = pageContext.getTableParameterName(kffLovTableName, lovFieldName);

    final String[] result = new String[] {
      parameterOne,
        parameterTwo};          
                  
    return result;
  }
}
