package oracle.apps.fnd.umx.regservices.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller class for RoleInformation Page
 */
public class RoleInformationCO extends OAControllerImpl

{
  public static final String RCS_ID="$Header: RoleInformationCO.java 120.1 2005/12/29 11:35:11 dev01 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /** 
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // All values come from the transaction. pageMode "CR" is the create flow and "UP" is the
    // update flow.
    String roleName = (String)pageContext.getTransactionValue("accessRole");
    String roleDisplayName = (String) pageContext.getTransactionValue("roleDisplayName");
    String regSvcType = (String) pageContext.getTransactionValue("regServiceType");
    String pageMode = (String) pageContext.getTransactionValue("pageMode");
    String roleOrigSystem = (String) pageContext.getTransactionValue("roleOrigSystem");



    //regSvcType should be present in transaction
    // In create mode the service type must already be in the transaction, or the page stops with
    // UMX_RGSVCTYPE_NULL. Other modes allow a null type here.
    if (regSvcType == null && "CR".equals(pageMode))
       throw new OAException("FND", "UMX_RGSVCTYPE_NULL");
    OAMessageStyledTextBean targetAudienceBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TargetAudience");
    OAFormValueBean regSvcTypeBean = (OAFormValueBean) webBean.findIndexedChildRecursive("RegSvcType");

    // In create mode the transaction value is copied into the hidden form field so that it is
    // posted with the page.
    if(regSvcTypeBean != null && "CR".equals(pageMode))
       regSvcTypeBean.setValue(pageContext,regSvcType);
    if ("UP".equals(pageMode))
    {
       // Update mode runs the other way. The form field is the source, and its value overwrites
       // regServiceType in the transaction.
       regSvcType = (String)regSvcTypeBean.getValue(pageContext);
       if(regSvcType == null)
          throw new OAException("FND", "UMX_ILLGL_REGSVC_CODE");
       else
          pageContext.putTransactionValue("regServiceType",regSvcType);
    }
    if(targetAudienceBean != null)
       targetAudienceBean.setValue(pageContext,getTargetAudience(pageContext,regSvcType));

    OAFormValueBean roleBean = (OAFormValueBean) webBean.findIndexedChildRecursive("RoleName");
    if(roleBean != null && "CR".equals(pageMode))
       roleBean.setValue(pageContext,roleName);
    // The role follows the same rule. Create copies accessRole into the field, and update copies
    // the field back into the transaction.
    if(roleBean != null && "UP".equals(pageMode))
       pageContext.putTransactionValue("accessRole",(String)roleBean.getValue(pageContext));
    OAMessageStyledTextBean accRoleBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("AccessRole");
    if(accRoleBean != null)
    {
       accRoleBean.setValue(pageContext,roleDisplayName);
       // Only the literal text "NULL" keeps the default prompt. A null reference fails this test
       // and is passed to setPrompt.
       if(!"NULL".equals(roleOrigSystem))
           accRoleBean.setPrompt(roleOrigSystem);
    }
  }
  
 /**
   * Procedure to handle form submissions for form elements în
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Returns whatever the root module's getRegSvcTypeMeaning yields for the type, unchanged,
   * including null.
   */
  private String getTargetAudience(OAPageContext pageContext,String regSvcType)
  {
      String targetAudience = null;
      targetAudience = (String) pageContext.getRootApplicationModule().invokeMethod("getRegSvcTypeMeaning", new Serializable[]{regSvcType});
      return targetAudience;
  }
}
