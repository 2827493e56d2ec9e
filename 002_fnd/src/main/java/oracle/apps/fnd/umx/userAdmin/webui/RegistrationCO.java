/*
 * Shapes the registration region. processRequest first binds the rendered attribute of three
 * content containers to ContentContainerDataBound objects. It then hides or shows the
 * registration, confirmation, account and password parts according to _umxPersonCustomize and the
 * MANUAL_PWD_RESET profile. B2B confirmation shows the username as text, and shows the
 * confirmation container when the current user can manage the person and the status is APPROVED.
 * B2C confirmation hides the registration container and the account rows. Otherwise, a profile
 * value of N hides the password row. The request parameter _umxUsernamePasswordEvent=REGISTRATION
 * is added last.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.cabo.ui.UIConstants;

public class RegistrationCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RegistrationCO.java 120.1.12020000.2 2016/02/04 10:10:01 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  public RegistrationCO()
  {
  }

  public void processRequest(OAPageContext pr, OAWebBean webBean)
  {
    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.RegistrationCO.processRequest.begin",
              "Entering Method processRequest of RegistrationCO",
              OAFwkConstants.PROCEDURE);
    }


    super.processRequest(pr, webBean);

     // The bindings are installed first, and the confirmation branches below then call setRendered
     // on ContentContainerRegRN.
     setContentContainers(webBean, pr);

     String personInfoMode = pr.getParameter("_umxPersonInfoMode");
     String customizeRegionMode = pr.getParameter("_umxPersonCustomize");
     // The profile matters only when neither confirmation mode matched, and a null value leaves
     // the password rows unchanged.
     String pwdReset = pr.getProfile("MANUAL_PWD_RESET");
     // The _umxRegPage transaction value must be present, because toString is called on it
     // directly.
     String regPage = pr.getTransactionValue("_umxRegPage").toString();


     if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
          pr.writeDiagnostics(
                      "UMX",
                      "The Person Info mode in pr of RegistrationCO is:"+personInfoMode+", and region customize mode is : "
                      +customizeRegionMode, OAFwkConstants.PROCEDURE);
    }
    if ( ("B2BConfirmation".equals(customizeRegionMode)))
    {
       OAContentContainerBean regBean =
         (OAContentContainerBean)webBean.findChildRecursive("ContentContainerRegRN");
       if (regBean != null)
       {
         regBean.setRendered(false);
       }

     // The party id comes from the request, and the container below is shown only when this check
     // passes and _umxStatusCode is APPROVED.
     boolean canManageUsers = SecurityUtil.canManageUser(pr,pr.getParameter("_umxPersonPartyId"));


     if ( (canManageUsers) &&("APPROVED".equals(pr.getParameter("_umxStatusCode"))) )  {

       OAContentContainerBean confRegBean =
         (OAContentContainerBean)webBean.findChildRecursive("ContentContainerConfRN");
       if (confRegBean != null)
       {
         confRegBean.setRendered(true);
       }
      }

      OAMessageStyledTextBean userNamePwd = (OAMessageStyledTextBean)webBean.findChildRecursive("UserNameForPassword");
      if (userNamePwd != null) {
        userNamePwd.setRendered(true);
        // Displays the username as it was submitted in the RegUserName request parameter.
        userNamePwd.setValue(pr, pr.getParameter("RegUserName"));
      }

      // On confirmation, the password entry row and the spacer row are hidden, and the username
      // text shown above takes their place.
      OARowLayoutBean rowBean = (OARowLayoutBean)webBean.findChildRecursive("UserPasswordRN");
      if (rowBean != null) {
        rowBean.setRendered(false);
      }

      rowBean = (OARowLayoutBean)webBean.findChildRecursive("DummyRowRN");
      if (rowBean != null) {
        rowBean.setRendered(false);
      }

    }
    else if ( ("B2CConfirmation".equals(customizeRegionMode)))
    {
        OAContentContainerBean confRegBean =
         (OAContentContainerBean)webBean.findChildRecursive("ContentContainerRegRN");
                   // In this branch the lookups are not null-checked, so all three regions must
                   // exist in B2C confirmation.
                   confRegBean.setRendered(false);
       webBean.findChildRecursive("AccountHeaderRow").setRendered(false);
       webBean.findChildRecursive("AcctTableLayoutRN").setRendered(false);
    }
    else if (pwdReset != null && "N".equals(pwdReset)) {
                webBean.findChildRecursive("UserPasswordRN").setRendered(false);
                webBean.findChildRecursive("AccountHeaderRow").setRendered(false);
    }


    //Set the event attribute after all possible renders are done.
      pr.putParameter("_umxUsernamePasswordEvent", "REGISTRATION");

    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
          pr.writeDiagnostics(
                    "fnd.umx.RegistrationCO.processRequest.end",
                    "Exiting Method processRequest of RegistrationCO",
                    OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Adds only diagnostics around the framework's form handling.
   */
  public void processFormRequest(OAPageContext pr, OAWebBean webBean)
  {
    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.RegistrationCO.processFormRequest.begin",
              "Entering Method processFormRequest of RegistrationCO",
              OAFwkConstants.PROCEDURE);
    }



    super.processFormRequest(pr, webBean);


    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.RegistrationCO.processRequest.end",
              "Exiting Method processRequest of RegistrationCO",
              OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Sets the rendered attribute of the forgot-password, registration and view-account containers
   * to a ContentContainerDataBound built from that container and the page context. The containers
   * are not null-checked, so all three must be present in the region.
   */
  private void setContentContainers(OAWebBean bean, OAPageContext pageContext )
  {
      OAWebBean cc = bean.findChildRecursive("ContentContainerFgPwdRN");
      ContentContainerDataBound ccdb = new ContentContainerDataBound(cc,pageContext);
      cc.setAttributeValue(UIConstants.RENDERED_ATTR,ccdb);

      cc = bean.findChildRecursive("ContentContainerRegRN");
      ContentContainerDataBound ccdb1 = new ContentContainerDataBound(cc,pageContext);
      cc.setAttributeValue(UIConstants.RENDERED_ATTR,ccdb1);

      cc = bean.findChildRecursive("ContentContainerViewAcct");
      ContentContainerDataBound ccdb2 = new ContentContainerDataBound(cc,pageContext);
      cc.setAttributeValue(UIConstants.RENDERED_ATTR,ccdb2);
  }




}
