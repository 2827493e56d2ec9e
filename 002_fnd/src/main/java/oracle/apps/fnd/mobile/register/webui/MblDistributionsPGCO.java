/*
 * Controller for the page where a mobile application's service version and target mobile clients
 * (Android, iOS or both) are chosen. processRequest has the application module initialize and
 * return the stored distribution data, then fills the ServiceVersion input and the two client
 * checkboxes from it. processFormRequest acts only on a "goto" event from the MblApplNavBar
 * navigation bar whose value is 3. It turns the two checkbox parameters into BOTH, ANDROID or IOS,
 * checks the version through the module, and then passes version and type to the module's update
 * method.
 */
package oracle.apps.fnd.mobile.register.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

// This is the Control Object for the Distributions Page for Mobile Applications

// This page allows the user to specify the mobile client that he/she wants to use to consume the Mobile Application

public class MblDistributionsPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MblDistributionsPGCO.java 120.0.12020000.6 2016/12/09 12:32:47 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
   public MblDistributionsPGCO()
   {
   }
 
   // This method prepares the page with the underlying configuration data (web service version and mobile client preference).
  
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
      super.processRequest(pageContext, webBean);
      
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      // Initialization runs before getDistributionData so that the data read next reflects the
      // module's prepared state.
      am.invokeMethod("initDistributions");
      
      // Index 0 is read as the service version and index 1 as the mobile type; a null array means
      // no stored data.
      String[] distributionData = (String[]) am.invokeMethod("getDistributionData");
      
      OAMessageTextInputBean msgTxtInput = (OAMessageTextInputBean) webBean.findChildRecursive("ServiceVersion");
     
      OAMessageCheckBoxBean androidCheckbox = (OAMessageCheckBoxBean) webBean.findChildRecursive("AndroidType");
      OAMessageCheckBoxBean iosCheckbox =     (OAMessageCheckBoxBean) webBean.findChildRecursive("iOSType");  
      
      if(distributionData != null)
      {
         msgTxtInput.setText(pageContext, distributionData[0]);
         
         String uiMobileType = distributionData[1];
      
         
         // The match ignores case, and any other type value, including null, checks only Android:
         // "ios" checks only iOS, while "ANDROID" or an unknown value checks only Android.
         if("BOTH".equalsIgnoreCase(uiMobileType))
         {
           androidCheckbox.setChecked(Boolean.TRUE);
           iosCheckbox.setChecked(Boolean.TRUE);
         }
         else if("IOS".equalsIgnoreCase(uiMobileType))  
           iosCheckbox.setChecked(Boolean.TRUE);
         else
           androidCheckbox.setChecked(Boolean.TRUE);
          
      }
      else
      {
         // With no stored data, both clients are checked by default.
         androidCheckbox.setChecked(Boolean.TRUE);
         iosCheckbox.setChecked(Boolean.TRUE);
      }
     
      OAMessageLayoutBean mobileTypeLayout = (OAMessageLayoutBean) webBean.findChildRecursive("DistMsgLayout");
      mobileTypeLayout.setVAlign("top");
   }
  
  
   // This method is responsible for processing the form request on this page.
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
      super.processFormRequest(pageContext, webBean);
      
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      String submit = pageContext.getParameter("event");
      String origin = pageContext.getParameter("source");
      
      // Every other submit on this page, and a goto from any other source, is ignored here.
      if(("goto".equals(submit)) && ("MblApplNavBar".equals(origin))) 
      {
        String pageId =  (String)pageContext.getParameter("value"); 
        
        // A missing or non-numeric value makes parseInt throw NumberFormatException; only index 3
        // continues, and every other page index returns without saving.
        int index = Integer.parseInt(pageId);
        
        if(index != 3)
          return;
        
        String version = (String)pageContext.getParameter("ServiceVersion");
     
         // A checked box posts "on" and an unchecked box posts no parameter, so null here means
         // unchecked.
         String androidTypeCheckBoxValue = (String)pageContext.getParameter("AndroidType");
         String iosTypeCheckBoxValue    =  (String)pageContext.getParameter("iOSType");
      
         String uiMobileType = null;
         
         // At least one client must be selected, otherwise the add-distribution error message is
         // raised and nothing is saved.
         if((androidTypeCheckBoxValue == null) && (iosTypeCheckBoxValue == null))
            throw new OAException("FND", "FND_MBL_ADD_DISTRIBUTION_ERROR");
         
         // Both "on" gives BOTH, Android alone gives ANDROID, and anything else gives IOS; for
         // example AndroidType null with iOSType "on" yields IOS.
         if("on".equalsIgnoreCase(androidTypeCheckBoxValue) && "on".equalsIgnoreCase(iosTypeCheckBoxValue))  
           uiMobileType = "BOTH";
      
         else
         {
            if("on".equalsIgnoreCase(androidTypeCheckBoxValue))
               uiMobileType = "ANDROID";
            else
               uiMobileType = "IOS";
         }
         
         // Version and type are passed to updateDistributions in this order; validation receives
         // only the version.
         Serializable parameters[]    = {version, uiMobileType};
         Serializable validateParam[] = {version};
      
         
         
         try
         {
           // Any failure inside validation is reported as the invalid-version message, and the
           // update below is then never reached.
           am.invokeMethod("validateDistributions", validateParam);
         }
         catch (Exception e)
         {
           throw new OAException("FND", "FND_MBL_INVALID_VERSION");
         }
         
         
          // invoke the update method with the input data
          am.invokeMethod("updateDistributions", parameters);
      
      }
   }
}
