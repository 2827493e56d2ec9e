/*
 * Builds the general properties section of a view customization page as a table layout of fields
 * pre-filled from a CustomRegionInfo. processRequest resolves two metadata elements: the table
 * region, used for the style lookup, and a document or relative element. Both go to
 * OACustomizationCOHelper.getRegionInfo when no region information is already held as a
 * transaction transient value. The level then decides the fields: below 60 the level choice,
 * labels, branding, image and controller class; from 60 up the view name; at 60 and 80 the default
 * flag and description, with function fields at 80; tables also get a row count.
 * initNumRowsDisplayedVO fills a view object of row count choices from _numRows.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.util.IntegerUtils;

public class CustomJRADTableViewsUpdateGenPropCO extends OAControllerImpl implements CustomizationConstants 
{   

  public static final String RCS_ID="$Header: CustomJRADTableViewsUpdateGenPropCO.java 120.5.12020000.3 2014/05/05 10:09:27 mbrown ship $";
  /**
   * Registers the header string with VersionInfo once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.customjrad.webui");
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Create table layout bean to append the elements.
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Every field below is added to this layout, in the order added.
    webBean.addIndexedChild(tableLayout);
    // Retrieve the pageContext parameters and Application Module (to manage services and data).
    pageContext.getParameter("custRegionCode");    
    String regionApplication = pageContext.getParameter("custRegionApplId");
    String levelId = pageContext.getParameter("levelId");
    String sourceSSID = pageContext.getParameter("levelValue");    
 
    // A missing levelId means level 60; below 60 counts as customizable, 60 and 80 as application
    // or above, and 70 as a portal instance.
    int level = (levelId == null) ? 60 :  Integer.parseInt(levelId);
    // The indicator decides below whether the personalization level value is shown, and both are
    // passed on to getRegionInfo.
    String selfId = pageContext.getParameter("CustLevelIndicator");
    String selfValue = pageContext.getParameter("CustLevelIndicatorName");
 
    boolean isCustomizable = level < 60;
    boolean isApplicationOrAbove = level == 60 || level == 80;
    boolean isPortalInstance = level == 70;    
        
    pageContext.getApplicationModule(webBean);
    MDSContext mdsContext      = pageContext.getMDSContext();
    String jradRef  = pageContext.getParameter("jradRef");   
    String refIdPath = pageContext.getParameter("CUSTREFIDATTR");
    String jradViewSourceRef  = pageContext.getParameter("jradViewSource"); 
    // element and mElemForDoc start as the same element; only mElemForDoc is moved below, while
    // element stays the table region used for the style lookup and getRegionInfo.
    MElement element = null;    
    MElement mElemForDoc = null;
    
    try
    {
      if (jradViewSourceRef != null && !"".equals(jradViewSourceRef))
      {
        // A non-empty view source takes precedence, and jradRef is replaced so the containment
        // check below is made against the source.
        element = mElemForDoc = MElement.findElement(mdsContext,
            OACustomizationCOHelper.findTableRegion(pageContext,jradViewSourceRef));
        jradRef = jradViewSourceRef;       
      }   
      else
      {
        element = mElemForDoc = MElement.findElement(mdsContext,jradRef);
      }
    } 
    catch ( MetadataDefException mde )
    {
        // Metadata lookup failures reach the caller as OAException.
        throw OAException.wrapperException(mde);
    } 
    
    //Start: get the doc ref of the table customizable or view header bean.
    //This is used to find the region item in ArrayList     
    String docRef = null;
    
    // The document reference is read straight from the element for a view source or for levels 60
    // and 80; otherwise the helper derives the document name.
    if((jradViewSourceRef != null && !"".equals(jradViewSourceRef)) || isApplicationOrAbove)    
    {
      docRef = mElemForDoc.getDocumentReference(mdsContext);
    }
    else
    {
      docRef = OACustomizationCOHelper.getMElementDocName(pageContext,mElemForDoc);
    }
    
    // When jradRef does not contain docRef as a substring, mElemForDoc is re-read from the
    // document reference; if either is null it stays as found.
    if(jradRef != null && docRef != null && jradRef.indexOf(docRef) == -1)
    {
      try
      {      
        mElemForDoc = MElement.findElement(mdsContext,docRef);
      } 
      catch ( MetadataDefException mde1 )
      {
        throw OAException.wrapperException(mde1);
      }           
    }
    // End: get the doc ref of the table customizable
    
    if ( refIdPath != null && !"".equals(refIdPath) &&
         !"null".equals(refIdPath) )
    {
      try
      {      
        // A non-empty path other than the literal "null" moves mElemForDoc to the element it names
        // relative to the current one.
        mElemForDoc=mElemForDoc.findRelative(mdsContext, refIdPath);      
      }
      catch ( MetadataDefException mde )
      {
        throw OAException.wrapperException(mde);
      }  
    }
    
    // for low level, add customization level 
    if(isCustomizable)
    { 
      // Selection of the customization level
      OAMessageChoiceBean custLevel = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "CustLevel");
      // The level choice is preselected with the current level as text, for example "30" for level
      // 30.
      custLevel.setSelectedValue(Integer.toString(level));
      tableLayout.addIndexedChild(custLevel); 
        
      // The personalization level value is shown for every indicator except "site".
      if(!"site".equals(selfId)) 
      {
        OAMessageStyledTextBean  personalizationLevelValue = (OAMessageStyledTextBean) createWebBean(pageContext,webBean, "PersonalizationLevelValue");
        personalizationLevelValue.setText(pageContext, selfValue);
        tableLayout.addIndexedChild(personalizationLevelValue); 
      }             
    }
    // Check if there is region info available in transaction transient
    // If it is available don't recompute the values
    
    CustomRegionInfo regionInfo = (CustomRegionInfo) pageContext.getTransactionTransientValue("regionInfoKey");
 
    // Region information already held in the transaction is reused; only when it is absent is it
    // computed from both elements, the level, the source level value and the indicator.
    if(regionInfo == null)
    {  
       regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext,element,mElemForDoc,isApplicationOrAbove,level,sourceSSID,selfId);  
    }      
     
    //Create TextInput Bean for the Name Field
    OAMessageTextInputBean nameTextBean = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ViewName");    
    ((OAMessageTextInputBean)nameTextBean).setMaximumLength(80);   
    nameTextBean.setText(pageContext, regionInfo.getCustomizationName());
    
    if(isPortalInstance) 
    {
        // At level 70 the name field takes the portlet title message as its prompt.
        nameTextBean.setPrompt(pageContext.getMessage("FND", "FND_CUSTOM_PORTLET_TITLE", null));
    }
    
    // Hide the name field for the low levels
    nameTextBean.setRendered(!isCustomizable); 
    tableLayout.addIndexedChild(nameTextBean);
      
    // Check if it is allowed to display the original label, new label        
    if( isCustomizable && regionInfo.isAdminCustomizable())
    {  
      // The original and new labels appear only below level 60 and only when the region is admin
      // customizable; the new label accepts up to 80 characters.
      OAMessageStyledTextBean originalLabelValue = (OAMessageStyledTextBean)createWebBean(pageContext,webBean,"OriginalLabel");    
      originalLabelValue.setText(pageContext,regionInfo.getOriginalLabel());
      tableLayout.addIndexedChild(originalLabelValue);
      // Create TextInput Bean for the NewLabel Field
      OAMessageTextInputBean newLabelValue = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "NewLabel");    
      newLabelValue.setMaximumLength(80);
      newLabelValue.setText(pageContext,regionInfo.getLabel());       
      tableLayout.addIndexedChild(newLabelValue);
    }  
    // for tables, add view row count
    String style = OACustomizationCOHelper.styleForMElement(pageContext, element);
    
    // The style comes from element, not mElemForDoc, and only TABLE and ADVANCED_TABLE_BEAN
    // regions get the row count field, pre-filled with the current displayed row count.
    boolean isTable = "TABLE".equals(style);
    boolean isAdvancedTable = "ADVANCED_TABLE_BEAN".equals(style);
    if (isTable || isAdvancedTable)
    {
      OAMessageTextInputBean viewRowCount = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ViewRowCount");            
      //Set the number of rows into the region
      viewRowCount.setText(Integer.toString(regionInfo.getNumRowsDisplayed()));       
      tableLayout.addIndexedChild(viewRowCount);
    }
    
    boolean isDuplicate = "duplicate".equals(pageContext.getParameter("custAction"));

    if(isApplicationOrAbove)
    { 
      // add 'Make Default view' and 'UserFunction' controls
      
      OAMessageCheckBoxBean defaultBean = (OAMessageCheckBoxBean)createWebBean(pageContext,webBean,"ViewDefault");    
      defaultBean.setText(pageContext.getMessage("FND","FND_CUSTOM_SET_AS_DEFAULT",null));
      // The checkbox submits "Y" when checked, and starts checked when the view is the default
      // customization.
      defaultBean.setValue("Y");            
      defaultBean.setChecked(regionInfo.isDefaultCustomization());
      tableLayout.addIndexedChild(defaultBean);            
      
      // Only at level 80 does the user function LOV appear, with the function name carried beside
      // it as a form value.
      if(level == 80 )
      {
        OAMessageLovInputBean userFunctionNameLOV=(OAMessageLovInputBean)createWebBean(pageContext,webBean,"UserFunctionName");
        tableLayout.addIndexedChild(userFunctionNameLOV);
        userFunctionNameLOV.setValue(pageContext,regionInfo.getUserFunctionName()); 
        
        // Function name kept as a form value next to the user function name
       
        OAFormValueBean funcBean = (OAFormValueBean)createWebBean(pageContext,webBean,"FunctionName");  
        funcBean.setValue(pageContext,regionInfo.getFunctionName()); 
        tableLayout.addIndexedChild(funcBean);                  
      }
        
    }
    
    // textinputBean for the description of the view
    if(isApplicationOrAbove)
    {    
      OAMessageTextInputBean viewDesc = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ViewDesc");     
      // The description accepts up to 2000 characters and appears only at levels 60 and 80.
      viewDesc.setMaximumLength(2000);
      viewDesc.setText(pageContext, regionInfo.getCustomizationDescription());       
      tableLayout.addIndexedChild(viewDesc);
    }
        
     // for PageLayoutBean add Corporate Branding, Image File
    if( isCustomizable)
    {
      if("PAGE_LAYOUT".equals(style))
      {
        // Corporate branding is offered only for PAGE_LAYOUT regions that already have a non-empty
        // branding image; the image file field likewise needs a non-empty file name.
        if( regionInfo.getCorporateBrandingImage() != null  && !"".equals(regionInfo.getCorporateBrandingImage()))
        {      
          OAMessageTextInputBean corporateBranding = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "CorporateBranding");     
          corporateBranding.setText(pageContext, regionInfo.getCorporateBrandingImage());
          tableLayout.addIndexedChild(corporateBranding);
        }             
      }
    
      if(regionInfo.getImageFileName() != null && !"".equals(regionInfo.getImageFileName()))
      {
        OAMessageTextInputBean imageFileName = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ImageFile");    
        imageFileName.setText(pageContext,regionInfo.getImageFileName());
        tableLayout.addIndexedChild(imageFileName);
        
      }
      
      // for low level, add Controller Class
      OAMessageTextInputBean controllerClassName = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ControllerClass");
      // Below level 60 the controller class field is always added, showing the region object type.
      controllerClassName.setText(pageContext,regionInfo.getRegionObjectType());
      tableLayout.addIndexedChild(controllerClassName);
    }
  }

  /**
   * Fills NumRowsDisplayedVO with one row per _numRows entry, inserted in array order. A maximum
   * fetch size of 0 keeps it from querying, so only inserted rows count and a second call returns
   * early. Example: entry 5 gives the display "5 " followed by the FND_ROWS message text and the
   * value Integer 5.
   */
  private void initNumRowsDisplayedVO(OAPageContext pageContext, OAWebBean webBean)
  {
    OAViewObject viewObj = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("NumRowsDisplayedVO");
    viewObj.setMaxFetchSize(0);
    // Check if already initialized
    if(viewObj.getFetchedRowCount() > 0)
    {
      return;
    }
	
	int numRows = _numRows.length;
    String suffixString = " " + pageContext.getMessage("FND","FND_ROWS",null);
    
	for(int i=0;i<numRows;i++)
	{
		OARow row = (OARow) viewObj.createRow();
		row.setAttribute("RowDisplay", _numRows[i] + suffixString);
		row.setAttribute("RowValue", IntegerUtils.getInteger(_numRows[i]));
		((OAViewObjectImpl)viewObj).getDefaultRowSet().insertRowAt(i, row);
	}  
  }
  
  /**
   * Seven row count choices in ascending order, read by initNumRowsDisplayedVO.
   */
  private static final int[] _numRows = { 5, 10, 15, 20, 25, 50, 100};
  
}
