package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.security.SessionManager;
import oracle.security.digsig.BrowserSignRequestSPI;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.DigitalSignatureException;

// This class provides the Workflow framework (oaf) implementation necessary for 
// the digital signature framework to display an user name/password notification to be sent with
// the outgoing signature.

public class PSIGBrowserSignRequestSPI extends BrowserSignRequestSPI {   
    public static final String RCS_ID =
        "$Header: PSIGBrowserSignRequestSPI.java 120.3 2006/09/19 09:27:34 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.DigitalSignature.SPI.PSIGBrowserSignRequestSPI");

  
private static final int START = 1;
private static final int UPDATE = 2;
private static final int FINISH = 3;
private static final int RESPONSE = 4;

  private int myState;
  private String myUser;
  private String myReturnURL;
  private String mySignature;
  private String myInfo;
  private String myDbcFileName; // name of the dbc file for Framework  
  private Properties myConfig;
  // buffered body text
  private String myData;
  private Connection myCon = null; 
  private String sigError;

  // Constructor methods
  public PSIGBrowserSignRequestSPI() {
  
  }
  
  public void init(CertificateMapper cm, Properties config)
                    throws DigitalSignatureException {

    myConfig = config;
    
    myData = new String();
    myDbcFileName =  String.valueOf(myConfig.get("dbcFileName"));

  }
  

  
  public boolean engineIsSupported(int type) {
    
    // only the OAF sign request type (2) is supported
    if (type != 2) return false;
    else
        return true;
  }
  
  // START Method
  // Description: Stores the user and return URL and resets the buffered data.
  //
  
  public void engineStart(String user, String returnURL)
    throws DigitalSignatureException {
      myUser = user;
      myReturnURL = returnURL;
      myData = "";
      myState = START;
  }
  
  // UPDATE Method
  // Description: Appends the given bytes to the buffered body text.
  //
    public void engineUpdate(byte[] buffer, int offset, int length)
      throws DigitalSignatureException {
        
      if ((myState != UPDATE) && (myState != START)) {
        throw new DigitalSignatureException("Invalid internal state");
      }
      
      try {
        myData = myData + new String(buffer , offset, length, "UTF-8");  
      }
      catch(UnsupportedEncodingException uee) {
        myData = myData + new String(buffer, offset, length);  
      }
      myState = UPDATE;
    }
  
  // FINISH Method
  // Description: There is no verifier action but does set state
  //  
    public void engineFinish()
      throws DigitalSignatureException {

      myState = FINISH;
    }
  
  // ENGINE Set Browser Response
  // Description: Handles the response of the sign request page.
  // The authentication is done in this method as well.
  //
    public int engineSetBrowserSignResponse(String response_type,
                                            String info,
                                            Properties attrib)
      throws DigitalSignatureException {

      // get the context
      AppsContext ctx = new AppsContext(myDbcFileName);          
      if (info.equals("OK")) {
        myState = RESPONSE;
        myInfo = info;
        
        String user = String.valueOf(attrib.get("oracle_security_digsig_sigData3"));
        String pswd = String.valueOf(attrib.get("oracle_security_digsig_sigData2"));
        
        SessionManager mgr = new SessionManager(ctx);
        if (mgr.validateLogin(user, pswd)) {
            mySignature = "SUCCESS:" + user;
            try {
                ctx.releaseJDBCConnection(); 
            }
            catch (Exception e) { }
            return 0;    
        }
        else {
            mySignature = "FAILURE:" + user;
            if (ctx != null) 
                sigError = ctx.getErrorStack().getAllMessages();
            try {
                ctx.releaseJDBCConnection(); 
            }
            catch (Exception e) { }
            return -1;
        }
      }
      else { 
          try {
              ctx.releaseJDBCConnection(); 
          }
          catch (Exception e) { }
            return -2;
      }
    }
    
    
  
  public String engineGetBrowserSignRequestHTML(
                                  Properties attr, 
                                  Properties info, 
                                  Properties userAttr)
    throws DigitalSignatureException {
        throw new DigitalSignatureException(
                "HTML not supported in SPI"); 
  }
  
  // ENGINE Get Browser Sign Request
  // Description: Returns the oaf web bean for the sign request page. 
  // Passes the return URL, the static attributes, data to be signed, and user name. 
  //  
  public Object engineGetBrowserSignRequestOAF(
                                  Properties attr, 
                                  Properties info, 
                                  Properties userAttr,
                                  Object pageContext)
    throws DigitalSignatureException {
    if (myState != FINISH) {
      throw new DigitalSignatureException("Invalid state");
    }
    
    // check if debug mode is on.
    if ((attr.get("WFDBGNOFWK") != null) && attr.get("WFDBGNOFWK").equals("Y"))
        return null;
    
    return createFrameworkBSR(myReturnURL, attr, myData, 
                            String.valueOf(userAttr.get("userDisplayName")), pageContext, myCon, myDbcFileName);
  }

  // ENGINE Get Signature Format
  // Description: Returns -1 (no signature format). 
  //  
  public int engineGetSignatureFormat() {
    return -1;
  }
  
  
  // ENGINE Get Signature
  // Description: Returns the signature string, prefixed with
  // SUCCESS: or FAILURE: followed by the user name.
  //   
  public String engineGetSignature()
    throws DigitalSignatureException {
    
    if (myState != RESPONSE) {
      throw new DigitalSignatureException("Invalid state");
    }
    return mySignature;
  }
  
  // ENGINE ADD Recipient ID
  // Description: Not implemented for now.
  //   
  public void engineAddRecipientID(String recipientID)
    throws DigitalSignatureException {
    throw new DigitalSignatureException("Not implemented"); 
  }  
  
  
/**
 * Create Framework Page
 */  
  private Object createFrameworkBSR(String rURL, 
                                Properties attr, 
                                String data, 
                                String user,
                                Object objPageContext,
                                Connection dbc,
                                String dbcFileName) {
    
    // Extract the page context and its web bean factory.

    String         headerText = null;
    OARowLayoutBean  rLayout;
    OAWebBean  tableLayout, webHeader;
    OAMessageTextInputBean tb1, tb2;
    OAWebBeanFactory pWebBeanFactory;
    OAPageContext pageContext = (OAPageContext)objPageContext;
    pWebBeanFactory = pageContext.getWebBeanFactory();
    webHeader = pWebBeanFactory.createWebBean(pageContext, "STACK_LAYOUT");
    webHeader.setUINodeName("webHeader");
    webHeader.setRendered(true);
    
    String attrNames = "";
    String attrValues = "";

    Enumeration attrList = attr.propertyNames();
    while(attrList.hasMoreElements()) {
      String attrName = (String) attrList.nextElement();
      String attrValue = attr.getProperty(attrName);
      
      // Create a hidden bean for returning the attribute values
      OAFormValueBean attrVal = (OAFormValueBean) 
                            pWebBeanFactory.createWebBean(pageContext, "HIDDEN"); 
      webHeader.addIndexedChild(attrVal); 
      attrVal.setUINodeName(attrName);
      attrVal.setValue(pageContext, attrValue);
      attrVal.setName(attrName);
      attrVal.setQueryable(true);
    }
    // Create a Row Layout Bean for the page
    rLayout = (OARowLayoutBean)
                         pWebBeanFactory.createWebBean( pageContext, "ROW_LAYOUT" );
    
    OACellFormatBean cellFormatBean = (OACellFormatBean)
              pWebBeanFactory.createWebBean(pageContext, "CELL_FORMAT");

    OASpacerBean spacerBean = (OASpacerBean)
            pWebBeanFactory.createWebBean(pageContext, "SPACER");
    spacerBean.setHeight(12);
    spacerBean.setWidth(20);
    cellFormatBean.addIndexedChild(spacerBean);

    rLayout.addIndexedChild(cellFormatBean);
    // Add a cell format bean on the right side.
    cellFormatBean = (OACellFormatBean)
              pWebBeanFactory.createWebBean(pageContext, "CELL_FORMAT");
    rLayout.addIndexedChild( cellFormatBean );

    rLayout.setWidth("100%");
    cellFormatBean.setWidth("100%");
    webHeader.addIndexedChild(rLayout);

    OARawTextBean theBody = (OARawTextBean)pWebBeanFactory.createWebBean( pageContext, 
                                                                            "RAW_TEXT", 
                                                                            "VARCHAR2", 
                                                                            "authenheader" );
    cellFormatBean.addIndexedChild(theBody);
    theBody.setRendered(true);
    
    // Use data to display text 
    headerText = data;

    if(attr.containsKey("displayString")) {
        headerText = attr.getProperty("displayString");
        attr.remove("displayString");
    }
    theBody.setText(" <pre><span class=\"OraFieldText\">"
                           + OAWebBeanUtils.encodeXSSString(headerText) + "</span></pre> ");

    theBody.setCSSClass("OraDataText");

    // Create a table Layout Bean to contain the password fields
    tableLayout = (OATableLayoutBean) 
                  pWebBeanFactory.createWebBean(pageContext, "TABLE_LAYOUT"); 
    cellFormatBean.addIndexedChild(tableLayout);  
    tableLayout.setUINodeName("tableLay");
    tableLayout.setRendered(true);

    // Create a  Tip Bean for the page   
        OATipBean pipBeanText = (OATipBean)
        pWebBeanFactory.createWebBean(pageContext, "TIP_BEAN"); 
    OAStaticStyledTextBean labelText = (OAStaticStyledTextBean)
              pWebBeanFactory.createWebBean(pageContext, "LABEL");
    labelText.setText(pageContext.getMessage("FND", "WF_DIGSIG_PSIG_TIP_TEXT", null));
    pipBeanText.addIndexedChild(labelText);
    webHeader.addIndexedChild(pipBeanText); 

    // Now create the table rows
    tb1 = (OAMessageTextInputBean) 
            pWebBeanFactory.createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
    tb1.setUINodeName("oracle_security_digsig_sigData3");
    tableLayout.addIndexedChild(tb1);
    tb1.setRendered(true);
  
    tb1.setText("");
    tb1.setLabel(pageContext.getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_NAME", null));
    tb1.setLabelCSSClassName("OraPromptText");
    tb1.setRequired("yes");
    tb1.setNoAutoComplete(true);

  
  
 
    tb2 = (OAMessageTextInputBean) 
                pWebBeanFactory.createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
    tb2.setUINodeName("oracle_security_digsig_sigData2");
    tableLayout.addIndexedChild(tb2);
    tb2.setRendered(true);
  
    tb2.setLabel(pageContext.getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_PWD", null));
    tb2.setSecret(true);
    tb2.setLabelCSSClassName("OraPromptText");
    tb2.setRequired("yes");
    tb2.setNoAutoComplete(true);
    
    
    // add the hidden sigData4 bean
    OAWebBean hidText = pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData4"); 
    webHeader.addIndexedChild(hidText);
    hidText.setUINodeName("oracle_security_digsig_sigData4");
        // add other required fields
    webHeader.addIndexedChild(pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData5"));
    webHeader.addIndexedChild(pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData6"));
    webHeader.addIndexedChild(pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData7"));
    webHeader.addIndexedChild(pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData8"));
    webHeader.addIndexedChild(pWebBeanFactory.createWebBean(pageContext, "HIDDEN", "VARCHAR2", 
                                        "oracle_security_digsig_sigData9"));

    // Create the Action Button   
    OAButtonBean actionButton = (OAButtonBean)
                            pWebBeanFactory.createWebBean(pageContext, "BUTTON");
    actionButton.setUINodeName("submit");
    actionButton.setText(pageContext.getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_SIGN", null));
    actionButton.setRendered(true);
    Hashtable RequestParam = new Hashtable(1); 
     
    //Hidden field to pass 
    RequestParam.put("oracle_security_digsig_sigInfo", "OK"); 

    //Bind the Action Button to the POST Event      
    actionButton.setFireActionForSubmit("submitSignOn" ,RequestParam ,null ,false ,false);       
 
       
    // Create the Cancel Button   
    OAButtonBean cancelButton = (OAButtonBean)
                            pWebBeanFactory.createWebBean(pageContext, "BUTTON");
    cancelButton.setUINodeName("cancel");
    cancelButton.setText(pageContext.getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_CANCEL", null));
    cancelButton.setRendered(true);
    Hashtable CancelParam = new Hashtable(1); 
    
    //Hidden field to pass 
    CancelParam.put("oracle_security_digsig_sigInfo", "Cancel"); 

    //Bind the Cancel Button to the POST Event      
    cancelButton.setFireActionForSubmit("cancelSignOn" ,CancelParam ,null ,true ,false) ; 
 
   
        //Spacer bean
    spacerBean = new OASpacerBean();
    spacerBean.setHeight("5");
                                               
    // Create the Status Prompt   
        OAPageLayoutBean pGlobalBean = pageContext.getPageLayoutBean();

    OAStyledTextBean promptText = (OAStyledTextBean)pWebBeanFactory.createWebBean(pageContext, 
                                                        "TEXT", null, "infoPrompt");

    OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)pWebBeanFactory.createWebBean(pageContext, 
                                                "FORM",null,"info");

    flowLayout.addIndexedChild(promptText);
    promptText.setText(pageContext.getMessage("FND", "WF_DIGSIG_REQ_FIELD_INDICATOR", null));
    promptText.setCSSClass("OraPageStampText");
    promptText.setRendered( true );

    pGlobalBean.setPageStatus(flowLayout);

    // Create the bar at the bottom bar   
    OAPageButtonBarBean actionBar = (OAPageButtonBarBean)
                      pWebBeanFactory.createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN");

    // Now set the buttons on our button bar
    actionBar.addIndexedChild(cancelButton);
    // Add the spacer here
    actionBar.addIndexedChild(spacerBean);
    actionBar.addIndexedChild(actionButton);
    
     pGlobalBean.setPageButtons(actionBar);    
     return webHeader;
  
  }
}
