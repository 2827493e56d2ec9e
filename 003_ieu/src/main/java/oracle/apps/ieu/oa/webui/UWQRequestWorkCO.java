package oracle.apps.ieu.oa.webui;

import com.sun.java.util.collections.HashMap;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.cs.csz.common.CszIndustryTemplateUtil;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.ieu.oa.beans.UWQDisplayListBean;
import oracle.apps.ieu.oa.webui.uicomponents.UWQWorkSourceParameters;

/**
 * This is the controller class for the Request Work Page, and understands logic for how checkboxes need to be displayed on the screen.
 *
 */
public class UWQRequestWorkCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UWQRequestWorkCO.java 120.1.12020000.12 2015/06/25 16:09:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext - This is how you access the page context
   *
   * @param webBean - Use this to access the web bean that defines this
   *                  region and use it to access children
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Checkboxes are built only after the superclass has set up the region.
    super.processRequest(pageContext, webBean);
    /*****************************************************
     * This if else statement checks for the request parameter called Checked, when this parameter has a value of Yes, it means that
     * the user has selected the check box for Blending all work sources, which means that the check boxes cannot be modified.
     *
     */
    String check=pageContext.getParameter("Checked");
    // Work source names that contain this message text get a label in which the text is replaced
    // by the industry-template message for the same key.
    String wsName=pageContext.getMessage("CS","CS_IEU_SR_NAME",null);
    OAMessageCheckBoxBean myWs=null;
    String nsName=null;
    // When the global list is null or empty, no checkboxes are added and the page keeps only its
    // declared children.
    if(UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork()!=null&&UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork().size()>0){
      OAMessageLayoutBean messageLayout=(OAMessageLayoutBean)webBean.findChildRecursive("UWQRWmessageLayout2");
      // Checkbox ids are numbered from 1 in list order, e.g. "rCheckBox1", "rCheckBox2".
      // processFormRequest finds them by the same numbering, so the list order must be the same on
      // submit.
      int i=1;
      if(messageLayout!=null)
      {
      for(UWQDisplayListBean list : UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork())
      {
         myWs=(OAMessageCheckBoxBean) createWebBean(pageContext,"MESSAGE_CHECKBOX",null,"rCheckBox"+i);
        if(myWs!=null){
          myWs.setID("rCheckBox"+i);
          myWs.setRendered(true);
          myWs.setName(list.getWs_name());// name
          if("Y".equals(list.getCheckBoxChecked()))
            myWs.setChecked(true);
          else
            myWs.setChecked(false);
          // Checked only arrives from the forward made by the "check" event. When it is absent, or
          // neither Yes nor No, the read-only state is left unset.
          if(check!=null) {
          if("Yes".equalsIgnoreCase(check)){
            myWs.setReadOnly(true);
          } else if("No".equalsIgnoreCase(check))
            myWs.setReadOnly(false);
          }
        }
        OARowLayoutBean p=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,"RowLayoutBean"+i);
        if(p!=null)
        {
        p.addIndexedChild(myWs);
        // Only the first occurrence of wsName in the name is replaced.
        if(list.getWs_name()!=null&&list.getWs_name().contains(wsName)){
          String localWsName=CszIndustryTemplateUtil.cszGetMessage(pageContext,"CS", "CS_IEU_SR_NAME",null);
          if(localWsName!=null)
            nsName=list.getWs_name().replaceFirst(wsName,localWsName);
      }
        OAMessageStyledTextBean text=(OAMessageStyledTextBean) createWebBean(pageContext,"MESSAGE_TEXT",null,"Text"+i);
        if(nsName!=null){
          text.setLabel(nsName);
        }
        else
          text.setLabel(list.getWs_name());
        p.addIndexedChild(text);
        messageLayout.addIndexedChild(p);
        }
        i++;
        // Reset so that a localized label from one row is not carried into the next row.
        nsName=null;
      }//TO iterate global list
    }
    }  //global list not null if loop
  } //end procrequest

   /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext  -This is how you access the page context
   * @param webBean - Use this to access the web bean that defines this
   *                  region and use it to access children
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String nlFlag;
    String lang=pageContext.getCurrentLanguage();
    OAApplicationModule am= pageContext.getApplicationModule(webBean);
     // Falls back to "3" when the profile is unset or empty. The value goes to callDBProc as the
     // third argument.
     nlFlag=pageContext.getProfile("IEU_WR_DIST_AMOUNT");
     if(nlFlag==null||"".equals(nlFlag))
       nlFlag="3";
    /**
    *  When the Request work button on Request work page is invoked, all the checkboxes that are checked on Request work page
    *  are passed to the database.
    */
    if("RequestWork".equals(pageContext.getParameter("event")) && UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork()!=null)
    {
      OAMessageCheckBoxBean merc;
      int i=1;
       UWQWorkSourceParameters fa=UWQWorkSourceParameters.getUWQWorkSourceParameters();
       // Assumes each list entry has a checkbox "rCheckBox"+i from processRequest at the same
       // position. The list order decides which entry gets which value.
       for (UWQDisplayListBean x : UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork()){
         merc=(OAMessageCheckBoxBean)webBean.findChildRecursive("rCheckBox"+i);
         String fact=merc!=null?(String)merc.getValue(pageContext):null;
           if("Y".equals(fact))
             x.setCheckBoxChecked("Y");
           else
             x.setCheckBoxChecked("N");
            i++;
       } // loop to check if the check boxes checked then they are represented as Y in global list.
      try
      {
        ArrayList<UWQDisplayListBean> rList = new ArrayList<UWQDisplayListBean>();
        // Only entries flagged "Y" by the loop above are passed on.
        for (UWQDisplayListBean x : UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork())
        {
          if ("Y".equals(x.getCheckBoxChecked()))
             rList.add(x);
        }
        fa.populeateGlobalList(rList);
        String h[]=fa.callDBProc("RW",lang,nlFlag,am);
        int l=0;
        for(String h1:h)
        {
         // Only the first four returned messages (indices 0 to 3) are shown. The rest are skipped.
         if(l<=3)
         {
            OAException mSession=new OAException(h1,(byte)2);
            OADialogPage fSession=new OADialogPage((byte)2,mSession,null,"",null);
             fSession.setOkButtonToPost(true);
             fSession.setOkButtonLabel("Ok");
             fSession.setPostToCallingPage(true);
             fSession.setFormParameters(new Hashtable(1));
             pageContext.putDialogMessage(mSession);
         }
         l++;
        }
      }
      catch(Exception v)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
        pageContext.writeDiagnostics(this, " Process Form Request Request Work Exception: " + v.getMessage(), OAFwkConstants.STATEMENT);
        } 
        throw OAException.wrapperException(v);
      }
       }
   else if("check".equals(pageContext.getParameter("event"))) {
        HashMap cSession=new HashMap(2);
        cSession.put("test","test");
        OAMessageCheckBoxBean blWorkParam = (OAMessageCheckBoxBean)webBean.findChildRecursive("BlendAllWorkSourcesRW");
        // Forwards Checked=Yes or No to this page. processRequest then makes every work source
        // checkbox read-only or editable. The true argument keeps the application module.
        if("Y".equals(blWorkParam.getValue(pageContext))) {
          cSession.put("Checked","Yes");         
        }
        else {
          cSession.put("Checked","No");         
        }    
        // When the Blend All Work checkbox is checked and they click on request work parameter it leads to this.
        pageContext.setForwardURLToCurrentPage(cSession,true,"N",(byte)99);
    }

  }
}
