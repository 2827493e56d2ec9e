/*
 * Shapes a person information region that is reused by several pages. processRequest reads the
 * _umxPersonInfoMode and _umxPersonCustomize request parameters to pick a branch. UPDATE queries
 * an existing person and hides the account, organization and phone fields. B2BPage and B2CPage
 * start a new person and apply the username policy. The two confirmation modes turn the entry
 * fields into read-only text. The org row count, default org and username policy are read from
 * transaction values that this controller does not set, and the count is read only after
 * checkNumberOfOrgs has been invoked. processFormData copies the entered username into a second
 * parameter and can set a flag to skip validation.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.util.SecurityUtil;

public class PersonInformationCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PersonInformationCO.java 120.3 2005/10/04 15:41:41 devuser1 noship $";
  /**
   * Registers the RCS_ID header string with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  public PersonInformationCO()
  {
  }

  public void processRequest(OAPageContext pr, OAWebBean webBean)
  {
    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.PersonInformationCO.processRequest.begin",
              "Entering Method processRequest of PersonInformationCO",
              OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pr, webBean);

    // Stays 0 unless a non-empty _umxOrgRowCount transaction value is parsed, and 0 is the count
    // that triggers the no-organization error in the B2BPage branch.
    int orgRowCount=0;
    OAApplicationModule am = pr.getApplicationModule(webBean);
    // Unlike the other lookups, this one uses findIndexedChildRecursive, and the result may be
    // null.
    OAMessageStyledTextBean singleOrgBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SingleOrganization");

    // Assigned only in the UPDATE branch, which runs after the diagnostic below, so that message
    // always prints partyId as null.
    String partyId = null;
    String personInfoMode = pr.getParameter("_umxPersonInfoMode");
    String customizeRegionMode = pr.getParameter("_umxPersonCustomize");

    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "UMX",
              "The Person Info mode in pr of PersonInformationCO is:"+personInfoMode+", and region customize mode is : "
              +customizeRegionMode+", and the partyId is :"+partyId, OAFwkConstants.PROCEDURE);
    }

    // personInfoMode is tested first, and the confirmation values of customizeRegionMode are
    // consulted only when personInfoMode is none of UPDATE, B2BPage or B2CPage.
    if ("UPDATE".equals(personInfoMode)) {
      partyId = pr.getParameter("_umxPersonPartyId");
      // Loads the existing person for the party id taken from the request; the argument goes
      // through invokeMethod as a Serializable array.
      am.invokeMethod(
                "queryPersonInfo",
                new Serializable[] {partyId});

      // In update mode the username, registration username, organization LOV, phone table and
      // single organization text are hidden, and each lookup is null-checked.
      OAWebBean beanAttr = webBean.findChildRecursive("Username");

      if (beanAttr != null) {
          beanAttr.setRendered(false);
      }

      beanAttr = webBean.findChildRecursive("RegUserName");

      if (beanAttr != null) {
          beanAttr.setRendered(false);
      }

      beanAttr = webBean.findChildRecursive("Organization");

      if (beanAttr != null) {
          beanAttr.setRendered(false);
      }

       beanAttr = webBean.findChildRecursive("PhoneTableLayoutRN");

      if (beanAttr != null) {
          beanAttr.setRendered(false);
      }

      if (singleOrgBean != null) {
          singleOrgBean.setRendered(false);
        }


      // When _umxPersonReadOnly is Y, the remaining name fields are also turned into read-only
      // text.
      String personRO = pr.getParameter("_umxPersonReadOnly");
      if ("Y".equals(personRO)) {
            if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                pr.writeDiagnostics("UMX","Rendering readonly person information - pr of PersonInformationCO",
                                    OAFwkConstants.PROCEDURE);
           }
       prepareForConfirmationPage(pr, webBean);
       }
    }
    else if ("B2BPage".equals(personInfoMode))
    {
       // A new person row is created before setUsernamePolicy labels the username field.
       am.invokeMethod("createNewPerson");

       setUsernamePolicy(pr, webBean);

       //if the user is not an administrator
       if ( !(SecurityUtil.isAdmin(pr, webBean, null)) ) {
              // The relationship where clause is passed to checkNumberOfOrgs, which must run
              // before _umxOrgRowCount is read on the next line.
              String orgWC = SecurityUtil.getWhereClauseRelationships(pr);

           if (pr.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
                pr.writeDiagnostics("UMX","The org where claue - pr of PersonInformationCO is:"+orgWC,
                                   OAFwkConstants.STATEMENT);
         }

              am.invokeMethod("checkNumberOfOrgs", new Serializable[] { orgWC});
              String orgRowCountStr = (String)pr.getTransactionValue("_umxOrgRowCount");
         if ( (orgRowCountStr != null) && !(orgRowCountStr.equals("")) )
         {
              // For example, "3" gives 3, which falls to the else branch below and hides the
              // single organization text. A null or empty value keeps 0, and a non-numeric value
              // makes parseInt throw NumberFormatException.
              orgRowCount = Integer.parseInt(orgRowCountStr);
         }
         if (pr.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
               pr.writeDiagnostics("UMX","The number of orgs to manage - pr of PersonInformationCO is:"+orgRowCount,
                                   OAFwkConstants.STATEMENT);
         }
         // if there are no orgs to manage, render an error message
         if (orgRowCount == 0) {
           // After this call, execution continues into the else of the one-org test, because 0 is
           // not 1.
           showNoOrgErrorMeesage(pr);
         }

             //if there is exactly one relationship, show that org and pre populate the hidden org Id field.
             if (orgRowCount == 1){
               // Read from the transaction alongside the count; these values are used only when
               // exactly one organization is available.
               String defaultOrgName = (String)pr.getTransactionValue("_umxDefaultOrgName");
               String defaultOrgId = (String)pr.getTransactionValue("_umxDefaultOrgId");

               if (singleOrgBean != null)
               {
                 singleOrgBean.setRendered(true);
                 // The OraDataText CSS class styles the value as display text, not as an input.
                 singleOrgBean.setCSSClass("OraDataText");
                 singleOrgBean.setValue(pr, defaultOrgName);
               }

               OAMessageLovInputBean bean = (OAMessageLovInputBean)webBean.findChildRecursive("Organization");
               if (bean != null) {
                 bean.setRendered(false);
                 // Marking the hidden LOV as not required keeps it from being treated as a
                 // required entry.
                 bean.setRequired("no");
               }

               //set the default value to org Id HIDDEN field
               OAFormValueBean hBean = (OAFormValueBean)webBean.findChildRecursive("OrganizationId");
               if (hBean != null) {
                 // The hidden OrganizationId field carries the single org id with the form post,
                 // since the LOV is not shown.
                 hBean.setValue(defaultOrgId);
               }

             }
             else
             {
               //otherwise hide the single organization text
               singleOrgBean.setRendered(false);
             }
       }
       else
       {
         // Administrators get the organization LOV instead of the single organization text.
         singleOrgBean.setRendered(false);
       }
    }
    else if ("B2CPage".equals(personInfoMode))
    {
       am.invokeMethod("createNewPerson");
       setUsernamePolicy(pr, webBean);
       // B2C registration shows neither organization field.
       prepareForB2CRendering(pr, webBean);
    }
    else if ("B2BConfirmation".equals(customizeRegionMode))
    {
       prepareForConfirmationPage(pr, webBean);

       OAMessageLovInputBean bean = (OAMessageLovInputBean)webBean.findChildRecursive("Organization");

       // Reuses the count stored for the B2BPage flow. Example: a count of 2 makes the LOV
       // read-only and hides the single text. A count of 1 for a non-admin hides the LOV and keeps
       // the single text. A count of 1 for an admin runs both blocks, so the LOV is made read-only
       // and then hidden, and the single text is hidden.
       String orgRowStr = (String)pr.getTransactionValue("_umxOrgRowCount");
       if ( (orgRowStr != null) && !(orgRowStr.equals("")) )
       {
              orgRowCount = Integer.parseInt(orgRowStr);
       }

       //for more than one org, or for admins, make the org bean read only.
       if ( (orgRowCount > 1 )||(SecurityUtil.isAdmin(pr,webBean,null)) ) {
         bean.setReadOnly(true);
         bean.setCSSClass("OraDataText");
         bean.setRequired("no");
         singleOrgBean.setRendered(false);
       }

       if (orgRowCount == 1) {
         singleOrgBean.setCSSClass("OraDataText");
         bean.setRendered(false);
       }

       // When no phone parts were submitted, a placeholder replaces the phone table.
       setPhonePrompt(pr, webBean);

    }
    else if ( ("B2CConfirmation".equals(customizeRegionMode)) )
    {
      prepareForConfirmationPage(pr, webBean);
      prepareForB2CRendering(pr, webBean);
    }

    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.PersonInformationCO.processRequest.end",
              "Exiting Method processRequest of PersonInformationCO",
              OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Adds only entry and exit diagnostics around the framework's form handling.
   */
  public void processFormRequest(OAPageContext pr, OAWebBean webBean)
  {
    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.PersonInformationCO.processFormRequest.begin",
              "Entering Method processFormRequest of PersonInformationCO",
              OAFwkConstants.PROCEDURE);
    }


    super.processFormRequest(pr, webBean);

    if (pr.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
    pr.writeDiagnostics(
              "fnd.umx.PersonInformationCO.processFormRequest.end",
              "Exiting Method processFormRequest of PersonInformationCO",
              OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Converts the username and name fields into read-only display text. Only FirstName and LastName
   * also drop their required flag, and RegUserName takes the policy prompt as its label.
   */
  private void prepareForConfirmationPage(OAPageContext pr, OAWebBean bean)
  {
          //make the bean to become readonly.
          OAWebBean bean2 = bean.findChildRecursive("RegUserName");
          // If the transient value is absent, the prompt is set to null.
          String policyHint2 = (String)pr.getTransactionTransientValue("_umxPolicyPrompt");
          if (bean2 != null)
          {
              OAMessageTextInputBean beanAttr = (OAMessageTextInputBean)bean2;
              beanAttr.setReadOnly(true);
              beanAttr.setCSSClass("OraDataText");
              // The tip is cleared because no input is expected on a read-only field.
              beanAttr.setTip("");
              beanAttr.setRequired("no");
              beanAttr.setPrompt(policyHint2);
          }
          String policyCode =
              (String)pr.getTransactionTransientValue("_umxPolicyCode");
          OAWebBean bean1 = bean.findChildRecursive("Username");
          // Under the email username policy, the separate Username field is hidden, the same as in
          // setUsernamePolicy; under any other policy it is shown read-only.
          if ("UMX_USERNAME_POLICY:EMAIL".equals(policyCode))
          {
              if (bean1 != null)
              {
                  bean1.setRendered(false);
              }
          }
          else
          {
              if (bean1 != null)
              {
                  OAMessageTextInputBean beanAttr =
                      (OAMessageTextInputBean)bean1;
                  beanAttr.setReadOnly(true);
                  beanAttr.setCSSClass("OraDataText");
                  beanAttr.setTip("");
                  beanAttr.setRequired("no");
              }
          }

          OAMessageChoiceBean testBean = (OAMessageChoiceBean)bean.findChildRecursive("PersonPrefix");
          if (testBean != null)
          {
              testBean.setReadOnly(true);
              testBean.setCSSClass("OraDataText");
          }
          OAMessageTextInputBean testBean1 = (OAMessageTextInputBean)bean.findChildRecursive("FirstName");
          if (testBean1 != null)
          {
              testBean1.setReadOnly(true);
              testBean1.setCSSClass("OraDataText");
              testBean1.setRequired("no");
          }
          OAMessageTextInputBean testBean2 = (OAMessageTextInputBean)bean.findChildRecursive("MiddleName");
          if (testBean2 != null)
          {
              testBean2.setReadOnly(true);
              testBean2.setCSSClass("OraDataText");
          }
          OAMessageTextInputBean testBean3 = (OAMessageTextInputBean)bean.findChildRecursive("LastName");
          if (testBean3 != null)
          {
              testBean3.setReadOnly(true);
              testBean3.setCSSClass("OraDataText");
              testBean3.setRequired("no");
          }
          OAMessageTextInputBean testBean4 = (OAMessageTextInputBean)bean.findChildRecursive("PersonSuffix");
          if (testBean4 != null)
          {
              testBean4.setReadOnly(true);
              testBean4.setCSSClass("OraDataText");

          }
  }

    // Hides the organization fields for B2C pages.
  private void prepareForB2CRendering(OAPageContext pr, OAWebBean bean)
  {
    OAWebBean bean1 = bean.findChildRecursive("Organization");
    if (bean1 != null)
    {
        bean1.setRendered(false);
    }
    // Located the same way as in processRequest, through the indexed-children search.
    bean1 = bean.findIndexedChildRecursive("SingleOrganization");
    if (bean1 != null)
    {
        bean1.setRendered(false);
    }
  }

  /**
   * Runs before super.processFormData, so the UMXUPUsername parameter and the _umxSkipValidation
   * flag are already in place when the framework processes the form data. The flag is set only for
   * the UMXForgotPwd and UMXViewAccount events.
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    String okRegisterAction = pageContext.getParameter("RegUserName");
    pageContext.putParameter("UMXUPUsername", okRegisterAction);
    String eventType = pageContext.getParameter("event");
    if ("UMXForgotPwd".equals(eventType) ||"UMXViewAccount".equals(eventType))
       pageContext.putTransactionValue("_umxSkipValidation", "Y");

    super.processFormData(pageContext, webBean);
  }

       /**
        * Shows an error dialog built from message UMX_NO_ORGS_TO_MANAGE of the FND application.
        * Its OK button posts back to the calling page with _umxErrorPage=Y, so the guard skips the
        * redirect on that return instead of showing the dialog again.
        */
       private void showNoOrgErrorMeesage(OAPageContext pageContext) {
              String errPage = pageContext.getParameter("_umxErrorPage");
              if (!("Y".equals(errPage))) {
                     OAException error = new OAException("FND","UMX_NO_ORGS_TO_MANAGE");
                     error.setMessageType(
                      OAException.ERROR);

                     OADialogPage dialogPage =
                      new OADialogPage(OAException.ERROR,
                      error, null, " ",
                      null);
                     dialogPage.setOkButtonToPost(true);
                     dialogPage.setPostToCallingPage(true);

                     Hashtable formParameters = new Hashtable();
                     formParameters.put("_umxErrorPage", "Y");

                     dialogPage.setFormParameters(formParameters);
                     pageContext.redirectToDialogPage(dialogPage);
              }
       }

       private void setPhonePrompt(OAPageContext pr,
                                   OAWebBean bean)
       {
              String phCountryCode = pr.getParameter("PhoneCountryCode");
              String phAreaCode = pr.getParameter("PhoneAreaCode");
              String phNumber = pr.getParameter("PhoneNumber");

              // True only when all three parts are null or blank after trimming. For example, a
              // country code of "  " with the other two parts null gives true; the extension is
              // not considered.
              boolean nullPhone = ((phCountryCode == null || phCountryCode.trim().
                                   equals("")) &&(phAreaCode == null || phAreaCode.trim().
                                   equals("")) &&(phNumber == null || phNumber.trim().
                                   equals("")));
              if (nullPhone) {
                     OAWebBean pBean =  bean.findChildRecursive("DummyPhonePrompt");
                     if (pBean != null) {
                              pBean.setRendered(true);
                     }

                     //to un-render
                    pBean = bean.findChildRecursive("PhoneTableLayoutRN");
                       pBean.setRendered(false);
              }
       }

       /**
        * Labels RegUserName with the transient policy prompt and hint, which become null when
        * absent, and hides the Username field under the email policy.
        */
       private void setUsernamePolicy(OAPageContext pr, OAWebBean bean)
       {
          String policyPrompt = (String)pr.getTransactionTransientValue(
                                          "_umxPolicyPrompt");
         String policyHint = (String)pr.getTransactionTransientValue("_umxPolicyHint");
         String policyCode = (String)pr.getTransactionTransientValue("_umxPolicyCode");
         OAMessageTextInputBean beanAttr =(OAMessageTextInputBean)bean.findChildRecursive("RegUserName");
         beanAttr.setTip(policyHint);
         beanAttr.setPrompt(policyPrompt);

         //if username policy is email, un-render the username field.
         if ("UMX_USERNAME_POLICY:EMAIL".equals(policyCode)) {
           OAWebBean beanA = bean.findChildRecursive("Username");
           if (beanA != null) {
             beanA.setRendered(false);
           }
         }
       }

}
