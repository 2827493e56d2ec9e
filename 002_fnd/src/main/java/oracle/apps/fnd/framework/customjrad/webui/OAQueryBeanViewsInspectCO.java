/*
 * Renders a diagnostic page for one query bean region, with form handling for its buttons.
 * processRequest first adds a tip and five submit buttons. When the qbName and custregion
 * parameters are present, it prints each customization document for the region path and its
 * inherited elements as indented XML, under three layer sets: site plus current user, seeded
 * developer and seeded customer. It then shows flags, export diagnostics, query details and stack
 * traces from table log data kept in the session. processFormRequest sets or clears a JVM-wide
 * list-search property, or deletes the current user's document and forwards back with deleteViews
 * so the view section is skipped.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.HashMap;

import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OABoundValueRichTableLogData;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.common.JBOClass;

import org.w3c.dom.Document;

/**
 * Diagnostic page that shows the MDS customization documents of a
 * query bean region and information about its current view.
 */
public class OAQueryBeanViewsInspectCO
  extends OAControllerImpl
{
  /**
   * Version string for this class. The stack-trace tables below read a static field of this same
   * name by reflection from other classes to fill their File Version column.
   */
  public static final String RCS_ID = "$Header: OAQueryBeanViewsInspectCO.java 120.0.12020000.13.1221000.2 2021/05/07 01:44:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");
    /**
     * Anonymous PL/SQL block with one bind; syncUpUserValues binds the transaction's user name to
     * it.
     */
    private static final String _SQL_UPDATE_USER = 
      "BEGIN fnd_user_pkg.user_synch(:1); END;";
    /**
     * Second block run by syncUpUserValues with the same user-name bind, after the first one
     * succeeds.
     */
    private static final String _SQL_UPDATE_CACHE = 
      "BEGIN icx_portlet.updCacheByUser(:1); END;";

  /**
   * Builds the page in a fixed order: tip and buttons, then customization documents per layer set,
   * then view diagnostics. Without qbName or custregion it returns after the buttons, so no bottom
   * OK button or Return to Top link is added.
   */
  public void processRequest(OAPageContext    pageContext,
                             OAWebBean        webBean)
  {
    super.processRequest(pageContext, webBean);
    
    pageContext.getProfile("FND_ENABLE_LIST_SEARCH");
    // voName and amName are only used in the query section, where amName names the module searched
    // under the root application module.
    String voName = pageContext.getParameter("voName");
    String amName = pageContext.getParameter("amName");

    OATipBean tipBean = new OATipBean();
	OAMessageStyledTextBean textBean = new OAMessageStyledTextBean();
	// Static help text; it describes the effect of the three list-search buttons handled in
	// processFormRequest.
	textBean.setText("List Search : Enable List Search or Disable List Search buttons shall set or unset the system property to enable or disable the list search. This will effect at system level. List Search is enabled irrespective of the profile value or the query bean property.");
	tipBean.addIndexedChild(textBean);
    webBean.addIndexedChild(tipBean);
    

    // Top OK button. processFormRequest has no branch for the value InspectViewOK, so pressing it
    // simply submits and redraws the page.
    OASubmitButtonBean button = (OASubmitButtonBean)pageContext.
            getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");

        button.setText("OK");
        button.setValue("InspectViewOK");
    webBean.addIndexedChild(button);

    OASubmitButtonBean deleteButton = (OASubmitButtonBean)pageContext.
           getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");

       // The UI node name, value and ID are all Delete because processFormRequest checks for a
       // request parameter with exactly that name.
       deleteButton.setText("Delete MDS Document For Current User");       
       deleteButton.setUINodeName("Delete");
       deleteButton.setValue("Delete");
       deleteButton.setID("Delete");
       webBean.addIndexedChild(deleteButton);
    
    OASubmitButtonBean enableListSearchButton = (OASubmitButtonBean)pageContext.
           getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");

       // The name EnableListSearch must match the parameter that processFormRequest checks before
       // it sets the property to true.
       enableListSearchButton.setText("Enable List Search");
       enableListSearchButton.setUINodeName("EnableListSearch");
       enableListSearchButton.setValue("EnableListSearch");
       enableListSearchButton.setID("EnableListSearch");       
       webBean.addIndexedChild(enableListSearchButton);
    
    OASubmitButtonBean disableListSearchButton = (OASubmitButtonBean)pageContext.
           getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");

       // Matches the DisableListSearch check, which stores false rather than removing the
       // property.
       disableListSearchButton.setText("Disable List Search");       
       disableListSearchButton.setUINodeName("DisableListSearch");
       disableListSearchButton.setValue("DisableListSearch");
       disableListSearchButton.setID("DisableListSearch");
       webBean.addIndexedChild(disableListSearchButton);
    
    OASubmitButtonBean clearSystemPropertyButton = (OASubmitButtonBean)pageContext.
           getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");

       // Matches the ClearSystemProperty check, which removes the property key entirely.
       clearSystemPropertyButton.setText("Clear System Property for List Search");       
       clearSystemPropertyButton.setUINodeName("ClearSystemProperty");
       clearSystemPropertyButton.setValue("ClearSystemProperty");
       clearSystemPropertyButton.setID("ClearSystemProperty");
       webBean.addIndexedChild(clearSystemPropertyButton);
       
    CustomizationManagerFactory mgrFactory = null;
    String qbName = null;
    String custRegionParameterValue = null, custRegionName = null,
           documentPath = null;
    CustomizationContext origContext = null;
    CustContextImpl custContext = null;
    CustomizationManager userManager = null;
    CustomizationManager devManager = null;
    CustomizationManager customerManager = null;
    Object regionData = null;
    // Set to "true" only by the forward that follows a Delete submit; while it is non-null the
    // view section is skipped and the Delete button is disabled.
    String deleteViews = pageContext.getParameter("deleteViews");
    


    mgrFactory = CustomizationManagerFactory.sharedInstance();
    qbName = pageContext.getParameter("qbName");
    // Both qbName and custregion are required; either one missing leaves only the tip and buttons
    // on the page.
    if(qbName == null)
      return;

    custRegionParameterValue = pageContext.getParameter("custregion");
    custRegionName = custRegionParameterValue;
    // The path is cut at the first dot, so custregion /a/b/SearchRN.region gives documentPath
    // /a/b/SearchRN. A value with no dot makes indexOf return -1, and the substring call then
    // throws.
    if(custRegionParameterValue == null)
      return;

    // Compute the document path without the .region extension
    documentPath = custRegionParameterValue.substring(0,
                                    custRegionParameterValue.indexOf("."));
    // The page's customization context is saved here and restored once all three layer passes have
    // built their managers and read documents.
    origContext = (CustomizationContext)pageContext.getMDSContext().
                                            getCustomizationContext();

    // Add site level and current user documents
    custContext =  new CustContextImpl(new CustomizationLayer[] {
     new CustomizationLayer("site", "0"), // Site level customization layer with site value 0
     new CustomizationLayer("user", 
                                        Integer.toString(pageContext.getUserId())) // For current user
     });

    // This manager is built from a context holding the site layer (value 0) and the user layer for
    // the current user id. Its findDocs can therefore return documents from both layers;
    // addBeansForDocument labels only the user-layer ones with a user name.
    userManager =
        mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(
                               pageContext.getMDSContext(), custContext),
                              "oracle.adf.mds.custom.CustomizationManagerImpl");
    // Documents for the region's own path come first; documents of inherited elements follow in
    // chain order.
    addBeansForDocument(webBean, userManager, pageContext, documentPath);

    MElement cele = null;
  // Add the documents of the inherited elements
     MDSContext mdsc = pageContext.getMDSContext();
     // With a null derived element, getMElement looks up the element by the full custregion value,
     // extension included, not by documentPath.
     cele = getMElement(mdsc, null, custRegionName);
     // Walks the inheritance chain one direct parent at a time and adds each parent's documents
     // through the same manager. The loop ends when no further parent is found. A null start
     // element is passed straight to the helper.
     while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele) != null)
     {
       cele = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele);
       if (cele != null)
         addBeansForDocument(webBean, userManager,        
        	 				pageContext, cele.getDocumentReference(mdsc));
     }   
   
    // Single user layer with the seeded developer value; documents under it get no user-name
    // label.
    custContext =  new CustContextImpl(new CustomizationLayer[] {
     new CustomizationLayer("user", "seededdeveloper")}); // for seeded developer value

    devManager =
        mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(
                pageContext.getMDSContext(), custContext),
                              "oracle.adf.mds.custom.CustomizationManagerImpl");
    // Same region path and inheritance walk as the first pass, now read through the seeded
    // developer layer.
    addBeansForDocument(webBean, devManager, pageContext, documentPath);

     // Re-read and also reused by the seeded customer pass below, which does not fetch it again.
     mdsc = pageContext.getMDSContext(); 
     cele = getMElement(mdsc, null, custRegionName);
     while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele) != null)
     {
       cele = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele);
       if (cele != null)
         addBeansForDocument(webBean, devManager,
                 				pageContext, cele.getDocumentReference(mdsc));
     }   


    // Third layer set, for seeded customer documents, walked the same way.
    custContext =  new CustContextImpl(new CustomizationLayer[] {
     new CustomizationLayer("user", "seededcustomer")}); // for seeded customer value

    customerManager =
        mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(
                pageContext.getMDSContext(), custContext),
                               "oracle.adf.mds.custom.CustomizationManagerImpl");
    addBeansForDocument(webBean, customerManager, pageContext, documentPath);
    cele = getMElement(mdsc, null, custRegionName);
     while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele) != null)
     {
       cele = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsc, cele);
       if (cele != null)
         addBeansForDocument(webBean, customerManager,
                 pageContext, cele.getDocumentReference(mdsc));
     }
      
    // Puts back the context saved before the layer passes, so later rendering does not run under
    // the last layer set built here.
    pageContext.getMDSContext().setCustomizationContext(origContext);
    
    // Read from the session under a key derived from qbName. For example, qbName SearchQB gives
    // custRegionTableData_SearchQB.
    regionData = pageContext.getSessionValueDirect("custRegionTableData_" + qbName);

    // Both conditions must hold. Just after a Delete forward, deleteViews is "true", so this block
    // is skipped even when session data exists.
    if ((regionData != null) && (deleteViews==null))
    {
      //Add a table showing some of the values in the VO row for the
      //current view in the page.
      
      if (regionData instanceof BoundValue)
      {
        OAHeaderBean header = new OAHeaderBean();
        header.setText("Information for currently selected view in base page :");
        webBean.addIndexedChild(header);

        // The instanceof test only proves a BoundValue; this cast needs the narrower log-data type
        // and throws for any other BoundValue.
        OABoundValueRichTableLogData reg = (OABoundValueRichTableLogData)regionData;
        // The log table is bound to the same value object and is added only after all the
        // individual fields below.
        TableBean rtBean = OATableUtils.getLogTable(null, pageContext);
        rtBean.setTableDataBinding(reg);
        // All the diagnostics below come from row 0 of this data set. A null data set skips them,
        // but the spacer and log table are still added.
        ArrayDataSet dataSet = (ArrayDataSet)reg.getValue(pageContext.getRenderingContext());
        
        if (dataSet != null)
        {
          //We expect this data to be in one row.
          DataObject d = dataSet.getItem(0);

          // Each of these fields copies one key from row 0 into a read-only styled text with the
          // same label, in the order they appear on the page.
          OAMessageStyledTextBean isRichTableBean = new OAMessageStyledTextBean();
          isRichTableBean.setLabel("isRichTable");
          isRichTableBean.setUINodeName("isRichTable");          
          isRichTableBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isRichTable"));
          webBean.addIndexedChild(isRichTableBean);

          OAMessageStyledTextBean isFlexFieldBean = new OAMessageStyledTextBean();
          isFlexFieldBean.setLabel("isFlexPresent");
          isFlexFieldBean.setUINodeName("isFlexPresent");
          isFlexFieldBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isFlexPresent"));
          webBean.addIndexedChild(isFlexFieldBean);

          OAMessageStyledTextBean isTransactionHistoryBean = new OAMessageStyledTextBean();
          isTransactionHistoryBean.setLabel("isRecordHistoryEnabled");
          isTransactionHistoryBean.setUINodeName("isRecordHistoryEnabled");
          isTransactionHistoryBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isRecordHistoryEnabled")); 
          webBean.addIndexedChild(isTransactionHistoryBean);

          OAMessageStyledTextBean isProgColBean = new OAMessageStyledTextBean();
          isProgColBean.setLabel("progCol");
          isProgColBean.setUINodeName("progCol");
          // The label is progCol, but the value comes from the key isProgColTable.
          isProgColBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isProgColTable"));
          webBean.addIndexedChild(isProgColBean);

          OAMessageStyledTextBean isColResizeBean = new OAMessageStyledTextBean();
          isColResizeBean.setLabel("isColResizeEnabled");
          isColResizeBean.setUINodeName("isColResizeEnabled");
          isColResizeBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isColResizeEnabled"));
          webBean.addIndexedChild(isColResizeBean);

          OAMessageStyledTextBean isColReorderBean = new OAMessageStyledTextBean();
          isColReorderBean.setLabel("isColReorderEnabled");
          isColReorderBean.setUINodeName("isColReorderEnabled");
          isColReorderBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isColReorderEnabled"));
          webBean.addIndexedChild(isColReorderBean);

          OAMessageStyledTextBean isHxScrollEnabledBean = new OAMessageStyledTextBean();
          isHxScrollEnabledBean.setLabel("isHxScrollEnabled");
          isHxScrollEnabledBean.setUINodeName("isHxScrollEnabled");
          isHxScrollEnabledBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isHxScrollEnabled"));
          webBean.addIndexedChild(isHxScrollEnabledBean);

          OAMessageStyledTextBean isColHideShowEnabledBean = new OAMessageStyledTextBean();
          isColHideShowEnabledBean.setLabel("isColHideShowEnabled");
          isColHideShowEnabledBean.setUINodeName("isColHideShowEnabled");
          isColHideShowEnabledBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isColHideShowEnabled"));
          webBean.addIndexedChild(isColHideShowEnabledBean);

          OAMessageStyledTextBean custCodeBean = new OAMessageStyledTextBean();
          custCodeBean.setLabel("jradCustCode");
          custCodeBean.setUINodeName("jradCustCode");
          custCodeBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "jradCustCode"));
          webBean.addIndexedChild(custCodeBean);

          OAMessageStyledTextBean viewIdBean = new OAMessageStyledTextBean();
          viewIdBean.setLabel("viewId");
          viewIdBean.setUINodeName("viewId");
          viewIdBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "viewId"));
          webBean.addIndexedChild(viewIdBean);

          OAMessageStyledTextBean quickSrchBean = new OAMessageStyledTextBean();
          quickSrchBean.setLabel("quickSrch");
          quickSrchBean.setUINodeName("quickSrch");
          // The label is quickSrch, but the value comes from the key quickSrchDiag.
          quickSrchBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "quickSrchDiag"));
          webBean.addIndexedChild(quickSrchBean);
          
          // reasons2 collects why an export is off. reasons3 holds the Windows note and the
          // closing brace, used only for Excel. Both stay empty while PDF and Excel are both
          // enabled.
          String reasons2="";
          String reasons3="";
          
          // These casts unbox Boolean and Integer values, so a missing key with a null value
          // throws NullPointerException here.
          boolean isPDFEnabled = (Boolean) d.selectValue(pageContext.getRenderingContext(), "isExportToPDFEnabled");
          boolean isExcelEnabled = (Boolean) d.selectValue(pageContext.getRenderingContext(), "isExportToExcelEnabled");
          String blindQueryWhereClause = (String) d.selectValue(pageContext.getRenderingContext(), "blindQueryWhereClause");
          int blindQueryWhereParam = (Integer) d.selectValue(pageContext.getRenderingContext(), "blindQueryWhereParam");
          
          boolean blindQuery = (Boolean) d.selectValue(pageContext.getRenderingContext(), "isBlindVOQuery");
          boolean style = (Boolean) d.selectValue(pageContext.getRenderingContext(), "isBindingStyleNamed");
          boolean dirtyVO=(Boolean) d.selectValue(pageContext.getRenderingContext(), "isDirtyVO");
          boolean attr=(Boolean) d.selectValue(pageContext.getRenderingContext(), "hasTransientColumn");
          boolean windowsOS=(Boolean) d.selectValue(pageContext.getRenderingContext(), "isWindowsOS");
          boolean isBneProfileEnabled=(Boolean) d.selectValue(pageContext.getRenderingContext(), "isBNEProfileEnabled");
          
          // Reasons are built only when at least one export is disabled, and the same list is
          // shown for both PDF and Excel.
          if(!isPDFEnabled || !isExcelEnabled){

              // Example: BNE enabled, blindQuery and style true, others false. This gives ",
              // reason: { blindQuery, BindingStyleNamed," and, once the trailing comma is cut, ",
              // reason: { blindQuery, BindingStyleNamed".
              reasons2=reasons2+", reason: {";
              if(!isBneProfileEnabled)
                reasons2=reasons2+"BNE Profile Disabled,";
              if(blindQuery){
                reasons2=reasons2+" blindQuery,"; 
              }
              if(style){
                reasons2=reasons2+" BindingStyleNamed,";
              }
              if(dirtyVO){
                reasons2=reasons2+" DirtyVO";
              }
              if(attr){
                reasons2=reasons2+" HasTransientColumn";
              }
              // Only one trailing comma is removed. For example, ", reason: {BNE Profile
              // Disabled," becomes ", reason: {BNE Profile Disabled".
              if(reasons2.length()>0 && reasons2.charAt(reasons2.length()-1)==',')
                reasons2=reasons2.substring(0, reasons2.length()-1);
              if(!windowsOS){
                // If no reason was added, the string still ends in '{', so the Windows note is
                // joined without a leading comma: ", reason: {Not windows System}".
                if(reasons2.charAt(reasons2.length()-1)=='{'){
                  reasons3="Not windows System}";
                }
                else{
                  reasons3=", Not windows System}";
                }
              }
          }
             
             
          // Example: where clause "ID = :1" with 1 param gives ", {Where Clause: ID = :1, Where
          // Clause Param count: 1}". It is appended only when blindQuery is true.
          String blindQueryReasons=", {Where Clause: "+blindQueryWhereClause+", Where Clause Param count: "+blindQueryWhereParam+"}";
          
          OAHeaderBean header1 = new OAHeaderBean();
          header1.setText("Export To PDF:");
          webBean.addIndexedChild(header1);
          
          // Metadata-level PDF flag, shown as stored, before the computed enabled flag.
          OAMessageStyledTextBean isExportPDFBean = new OAMessageStyledTextBean();
          isExportPDFBean.setLabel("exportPDFMetaDataProperty");
          isExportPDFBean.setUINodeName("exportPDFMetaDataProperty");
             isExportPDFBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isExportPDFMetaDataEnabled"));
          webBean.addIndexedChild(isExportPDFBean);
          
          // This bean shows the PDF enabled flag despite its variable name. When false, it shows,
          // for example, "false, reason: { blindQuery }"; reasons3 is never used for PDF.
          OAMessageStyledTextBean isExcelBean = new OAMessageStyledTextBean();
          isExcelBean.setLabel("isExportToPDFEnabled");
          isExcelBean.setUINodeName("isExportToPDFEnabled");

          if(!isPDFEnabled){
             isExcelBean.setValue(pageContext, isPDFEnabled+reasons2+" }");
          }else{
            isExcelBean.setValue(pageContext, isPDFEnabled);
          }
          
          webBean.addIndexedChild(isExcelBean);

          OAMessageStyledTextBean isBlindQueryBean = new OAMessageStyledTextBean();
            isBlindQueryBean.setLabel("isBlindQuery");
            isBlindQueryBean.setUINodeName("isBlindQuery");
            // A blind query shows "true" followed by a space and the where-clause summary;
            // otherwise it shows just false.
            if(blindQuery){
              isBlindQueryBean.setValue(pageContext, blindQuery+" "+blindQueryReasons);
            }else{
              isBlindQueryBean.setValue(pageContext, blindQuery);
            }          
          webBean.addIndexedChild(isBlindQueryBean);
          
          OAMessageStyledTextBean isBindingStyleNamedBean = new OAMessageStyledTextBean();
          isBindingStyleNamedBean.setLabel("isBindingStyleNamed");
          isBindingStyleNamedBean.setUINodeName("isBindingStyleNamed");
            // Shows a word rather than the boolean: Named when the flag is set, Positional
            // otherwise.
            if(style){
              isBindingStyleNamedBean.setValue(pageContext, "Named");
            }else{
              isBindingStyleNamedBean.setValue(pageContext, "Positional");
            }  
        webBean.addIndexedChild(isBindingStyleNamedBean);

          OAMessageStyledTextBean isDirtyVO= new OAMessageStyledTextBean();
          isDirtyVO.setLabel("isDirtyVO");
          isDirtyVO.setUINodeName("isDirtyVO");
            // Read again from row 0 rather than from the dirtyVO local; both come from the same
            // key.
            isDirtyVO.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isDirtyVO"));
        webBean.addIndexedChild(isDirtyVO);

          OAMessageStyledTextBean hasTransientColumn= new OAMessageStyledTextBean();
            hasTransientColumn.setLabel("hasTransientColumn");
          hasTransientColumn.setUINodeName("hasTransientColumn");
            hasTransientColumn.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "hasTransientColumn"));
        webBean.addIndexedChild(hasTransientColumn);
          
          OAHeaderBean header2 = new OAHeaderBean();
          header2.setText("Export To Excel:");
          webBean.addIndexedChild(header2);
          
          // Metadata-level Excel flag, shown as stored.
          OAMessageStyledTextBean isExportExcelBean = new OAMessageStyledTextBean();
          isExportExcelBean.setLabel("exportExcelMetaDataProperty");
          isExportExcelBean.setUINodeName("exportExcelMetaDataProperty");
          isExportExcelBean.setValue(pageContext, d.selectValue(pageContext.getRenderingContext(), "isExportExcelMetaDataEnabled"));
          webBean.addIndexedChild(isExportExcelBean);
          
          OAMessageStyledTextBean isExportExcelEnabledBean = new OAMessageStyledTextBean();
          isExportExcelEnabledBean.setLabel("isExportToExcelEnabled");
          isExportExcelEnabledBean.setUINodeName("isExportToExcelEnabled");
          // On a non-Windows system reasons3 supplies the closing brace, for example "false,
          // reason: { DirtyVO, Not windows System}"; otherwise the brace is added here with a
          // leading space.
          if(!isExcelEnabled){
                if(!windowsOS){
                  isExportExcelEnabledBean.setValue(pageContext, isExcelEnabled+reasons2+reasons3);
                }
                else{
                  isExportExcelEnabledBean.setValue(pageContext, isExcelEnabled+reasons2+" }");
                }
          }else{
            isExportExcelEnabledBean.setValue(pageContext, isExcelEnabled);
          }
          webBean.addIndexedChild(isExportExcelEnabledBean);
          // The blind-query, binding-style, dirty and transient beans are added a second time, so
          // the same four values follow the Excel heading as well.
          webBean.addIndexedChild(isBlindQueryBean);
          webBean.addIndexedChild(isBindingStyleNamedBean);
          webBean.addIndexedChild(isDirtyVO);
          webBean.addIndexedChild(hasTransientColumn);
        }
        // Spacer and log table are added whether or not the data set had a row.
        webBean.addIndexedChild(new OASpacerBean());
        // Display the log table underneath the grid.
        webBean.addIndexedChild(rtBean);
        //Query information: look up the VO by AM name and VO name.
        if (voName != null)
        {
          // Only voName is checked for null. amName must also name a module under the root
          // application module, or findViewObject is called on null.
          OAViewObject vo = (OAViewObject)pageContext.getRootApplicationModule().
                                 findApplicationModule(amName).findViewObject(voName);


          OAMessageStyledTextBean hBean = new OAMessageStyledTextBean();
          hBean.setText("Query Related Info..");
          hBean.setStyleClass("OraTableTitle");
          webBean.addIndexedChild(new OASpacerBean());
          webBean.addIndexedChild(hBean);

          OAMessageStyledTextBean qBean = new OAMessageStyledTextBean();
          qBean.setText("Query stmt =>");
          qBean.setStyleClass("OraTableTitle");

          // The query text is shown as returned by the view object, in its own styled text under a
          // title line.
          String query = vo.getQuery();

          OAMessageStyledTextBean qBean1 = new OAMessageStyledTextBean();
          qBean1.setText(query);

          webBean.addIndexedChild(qBean);
          webBean.addIndexedChild(qBean1);

          //Where Clause
          String whereClause = vo.getWhereClause();
          OAMessageStyledTextBean wBean = new OAMessageStyledTextBean();
          wBean.setText("Where Clause =>");
            wBean.setStyleClass("OraTableTitle");
          OAMessageStyledTextBean wBean1 = new OAMessageStyledTextBean();
          wBean1.setText(whereClause);

          webBean.addIndexedChild(wBean);
          webBean.addIndexedChild(wBean1);

          // Params, if any.
          OAMessageStyledTextBean pBean = new OAMessageStyledTextBean();
          pBean.setText("Where Clause Params =>");
          pBean.setStyleClass("OraTableTitle");
          // Parameters are listed 1-based to match :1-style binds. For example, {"A", null} gives
          // "At  Index 1 =>A" and "At  Index 2 =>null".
          Object[] params = vo.getWhereClauseParams();

          webBean.addIndexedChild(pBean);

          if (params != null)
          {
              for (int iter = 0; iter < params.length; iter++)
              {
                 OAMessageStyledTextBean pBean1 = new OAMessageStyledTextBean();
                 if(params[iter]!= null)
                 pBean1.setText("At  Index " + (iter + 1) + " =>" +
                               params[iter].toString());
                 else
                 pBean1.setText("At  Index " + (iter + 1) + " =>" +
                               "null");

                 webBean.addIndexedChild(pBean1);
              }
          }

          // Shows the view object's own prepared-for-execution flag as true or false.
          boolean qStatus = vo.isPreparedForExecution();
          OAMessageStyledTextBean qBean5 = new OAMessageStyledTextBean();
          qBean5.setText("Is Prepared For Exec  =>");
          qBean5.setStyleClass("OraTableTitle");
          OAMessageStyledTextBean qBean6 = new OAMessageStyledTextBean();
          qBean6.setText(Boolean.toString(qStatus));

          webBean.addIndexedChild(qBean5);
          webBean.addIndexedChild(qBean6);

          //Add text-area to hold a list of customizations currently in effect
          OARawTextBean currentCustomizationsBean = new OARawTextBean();
          // Raw HTML built below. It stays empty, giving an empty raw-text bean, when there is no
          // data set or either vector is missing.
          String currentCustomizationsText = "";
          
          //Show stack trace for current customizations on page if the value has been set previously
          if (dataSet != null)
          {
            // Re-reads row 0 for the customization vectors; the earlier row variable is out of
            // scope here.
            DataObject d = (DataObject)dataSet.getItem(0);
            
            Vector currentCustomizationsVector = (Vector)d.selectValue(null, "currentCustomizationsVector");
            Vector currentCustomizationsStackTraceVector = (Vector)d.selectValue(null, "currentCustomizationsStackTraceVector");
            
            // The two vectors are read in parallel: entry i of the id vector pairs with the
            // StackTraceElement array at entry i of the second, so they must stay the same length
            // and order.
            if (currentCustomizationsVector !=null && currentCustomizationsStackTraceVector != null) //Not available for every page
            {
              // Outer table with two bordered columns; each customization row nests an inner table
              // with one row per stack frame.
              currentCustomizationsText = "<table><tbody><tr><td style='border:1px solid black'><b>"+ "Customization ID" + "</b><td style='border:1px solid black'>" + "Stack Trace" + "</td></tr>";
              for(int i=0; i<currentCustomizationsVector.size(); i++)
              {                  
                  String customizationId = (String)currentCustomizationsVector.get(i);
                  StackTraceElement[] s = (StackTraceElement[])currentCustomizationsStackTraceVector.get(i);
                  currentCustomizationsText = currentCustomizationsText + "<tr><td style='border:1px solid black'>" + customizationId + "</td><td style='border:1px solid black'>";
                  
                  currentCustomizationsText = currentCustomizationsText + "<table><tbody>";                  
                  for (int iter = 0; iter < s.length; iter++)
                  {
                    String className = s[iter].getClassName();
                    int lineNum = s[iter].getLineNumber();
                    String methodName = s[iter].getMethodName();
                    String rcsId = "Not available";
                    
                    // Only frames whose class name contains oracle.apps are looked up by
                    // reflection. Every other frame keeps Not available as its version.
                    if (className != null && className.indexOf("oracle.apps") >= 0)
                    {
                    try
                    {
                      Class cls = JBOClass.forName(className);
                      
                      if (cls != null)
                      {                
                       try
                       {                        
                        // Reads the static RCS_ID of the frame's class. A missing or inaccessible
                        // field, or an unloadable class, leaves Not available.
                        rcsId = (String)(cls.getDeclaredField("RCS_ID").get(null));
                       }
                       catch (NoSuchFieldException ex)
                       {
                        // class has no RCS_ID
                       } 
                       catch (java.lang.IllegalAccessException ex2)
                       {
                        // RCS_ID not accessible
                       }
                      }
                    }
                    catch(ClassNotFoundException ex3)
                    {
                      // class not found, version stays unavailable
                    }
                    }
           
                    // Each frame gives class, method, line number and version. The version cell
                    // uses nowrap so long version strings stay on one line.
                    currentCustomizationsText = currentCustomizationsText + "<tr><td>" + className + "</td><td>" + methodName 
                    + "</td><td>" + lineNum + "</td><td nowrap>" + rcsId + "</td></tr>";

                  }
                  currentCustomizationsText = currentCustomizationsText + "</tbody></table>";
                  currentCustomizationsText = currentCustomizationsText + "</td></tr>";
              }

              currentCustomizationsText = currentCustomizationsText + "</tbody></table>";
            } //end null check
          } //end null check

          OAMessageStyledTextBean stackTraceForCurrentCustBean = new OAMessageStyledTextBean();
          stackTraceForCurrentCustBean.setText("Stack Trace of the set Current Customizations =>");
          stackTraceForCurrentCustBean.setStyleClass("OraTableTitle");
          
          webBean.addIndexedChild(stackTraceForCurrentCustBean);
          // The raw-text bean is added before its text is set; the text is assigned to the same
          // object right after.
          webBean.addIndexedChild(currentCustomizationsBean);
          
          currentCustomizationsBean.setText(currentCustomizationsText);

          //Stack trace of the query execution
          OAMessageStyledTextBean stackTraceForQueryBean = new OAMessageStyledTextBean();
          stackTraceForQueryBean.setText("Stack Trace of the query Exec =>");
          stackTraceForQueryBean.setStyleClass("OraTableTitle");

          OARawTextBean rawBean = new OARawTextBean();
          // Stack trace stored as a property on the view object. When it is absent, the raw-text
          // bean below stays empty under its title.
          StackTraceElement[] s = (StackTraceElement[])vo.getProperty("queryStackTrace");
          webBean.addIndexedChild(stackTraceForQueryBean);
          webBean.addIndexedChild(rawBean);

          if (s != null)
          {
            // Header row with four bold column titles. Each frame's cells are appended after it.
            String sVal = "<table ><tbody><tr><td>"+ "<b>Class Name</b>" + "</td><td>" + "<b>Method Name</b>" + "</td><td>" + "<b>Line Num</b>" + "</td><td>" + "<b>File Version</b>" + "</td></tr>";

            for (int iter = 0; iter < s.length; iter++)
            {
              sVal = sVal + "<tr>";
              String className = s[iter].getClassName();
              int lineNum = s[iter].getLineNumber();
              String methodName = s[iter].getMethodName();
              String rcsId = "Not available";
              
              // Same reflection lookup as in the customization table: only class names containing
              // oracle.apps, with failures leaving Not available.
              if (className != null && className.indexOf("oracle.apps") >= 0)
              {
               try
               {
                Class cls = JBOClass.forName(className);
                if (cls != null)
                {
                 try
                 { 
                 rcsId = (String)(cls.getDeclaredField("RCS_ID").get(null));
                 }
                 catch (NoSuchFieldException ex)
                 { 
                 // class has no RCS_ID
                 } 
                 catch (java.lang.IllegalAccessException ex2)
                 {
                 // RCS_ID not accessible
                 } 
                }
              }
              catch(ClassNotFoundException ex)
              {
               // class not found, version stays unavailable
              }   
              }
              sVal = sVal + "<td>" + className + "</td>"+ "<td>"
                     + methodName 
                     + "</td>" + "<td>" + lineNum + "</td>" 
                     + "<td nowrap>" + rcsId + "</td>";
            }
            sVal = sVal + "</tr></tbody></table>";
            // The whole HTML string is set as raw text, so class and method names are inserted as
            // is.
            rawBean.setText(sVal);
          }
        }

    } //end regionData instanceof check
    // Adds the bottom OK button and Return to Top link after the diagnostics. When session data
    // exists but is not a BoundValue, this is all that follows the documents.
    addActionButtonsAndLinks(pageContext, webBean);

   }
   else
   {
    // Delete is disabled when there is no session data or right after a delete forward. The bottom
    // OK button and link are still added.
    deleteButton.setDisabled(true);
    addActionButtonsAndLinks(pageContext, webBean);
   }
   
  }
  
   /**
    * Adds a second OK button at the bottom of this region and a Return to Top link. The link is
    * added to the page's root web bean, not to webBean, so it renders at root level.
    */
   private void addActionButtonsAndLinks(OAPageContext pageContext,
                                        OAWebBean     webBean)
   {
        OASubmitButtonBean button = (OASubmitButtonBean)pageContext.
                getWebBeanFactory().createWebBean(pageContext, "BUTTON_SUBMIT");
            button.setText("OK");
            button.setValue("InspectViewOK");
        webBean.addIndexedChild(button);

        //Return to Top link
        OALinkBean linkBean = new OALinkBean();
       
        // The style is set only locally on this link.
        Hashtable styles = new Hashtable();
        // Relative offsets that move the link up 15px and right 400px from its normal position, so
        // it sits beside the bottom OK button.
        styles.put("position", "relative");
        styles.put("top", "-15px");
        styles.put("left", "400px");
        CSSStyle linkStyle = new CSSStyle(styles);

        // A destination of "#" brings the browser back to the top of the page.
        linkBean.setDestination("#");
        linkBean.setText("Return to Top");   
        linkBean.setAttributeValue(INLINE_STYLE_ATTR, linkStyle);
        
        // Adding link to the webBean tree
        pageContext.getRootWebBean().addIndexedChild(linkBean);
   }

  
  
  /**
   * Returns null whenever a lookup fails. With a derived element, a failed findRelative is
   * swallowed. Without one, the element is looked up by name, and a metadata exception is handed
   * to OAException.wrapperException. The callers here always pass null for derivedElement.
   */
  private MElement getMElement(MDSContext mdsc, MElement derivedElement,
                               String resolvedPageName)
  {
    MElement element = null;

    try
    {
      // Look for parent or grandparent element
      if (derivedElement != null)
      {
        try
        {
          element = (MElement)derivedElement.findRelative(mdsc,
                                                          resolvedPageName);
        }
        catch (MetadataDefException tme)
        {
          // A missing relative element is ignored
        }
      }
      
      else
        element = MElement.findElement(mdsc, resolvedPageName);
    }
    catch (MetadataDefException np)
    {
      OAException.wrapperException(np);
    }

    return element;
  }

  /**
   * Shows every customization document that mgr finds for documentPath. Each one gets a header
   * with its reference, plus the user name for real user-layer documents, and a read-only text
   * area holding the indented XML. A null result adds nothing.
   */
  private void addBeansForDocument(OAWebBean webBean, CustomizationManager mgr,
  								   OAPageContext pageContext,
  								   String documentPath)
  { 
    CustomizationDoc[] docs = mgr.findDocs(pageContext.getMDSContext(),
                                              documentPath);
    if(docs == null) return;
    
    for(int i=0; i<docs.length; i++)
    {
      Document doc = docs[i].getXMLDocument();
      String userName = null;
      
      CustomizationLayer layer = docs[i].getLayer();
      
      // Seeded developer and seeded customer user layers are left unnamed. Any other user-layer
      // value must be a numeric user id, or parseInt throws NumberFormatException. Site-layer
      // documents are never named.
      if("user".equals(layer.getType()))
      {
    	  String value = layer.getValue();
    	  if(!"seededcustomer".equals(value) && !"seededdeveloper".equals(value))
    	  {
    		  // Example: layer value 1234 is looked up in FND_USER, and the header shows that
    		  // user's name, or "1234" if none is found.
    		  userName = convertToName(pageContext, Integer.parseInt(value));
    	  }
      }
      StringWriter writer = new StringWriter();
      DOMSource source = new DOMSource(doc);
      StreamResult result = new StreamResult(writer);
      String docName = docs[i].getDocumentReference();
      Transformer transformer = null;
      
      try
      {
        // A fresh factory and identity transformer are created for each document; the transformer
        // copies the DOM to the writer unchanged apart from indenting.
        TransformerFactory factory = TransformerFactory.newInstance();
        transformer = factory.newTransformer();
      }
      catch(TransformerConfigurationException tce)
      {          
      }
      
      try
      {
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(source, result);
      }
      catch(TransformerException tex)
      {          
      }
      if(transformer == null) return;
      String headerText = docName;
      if(userName != null)
      {
    	  // Example header: "/a/b/SearchRN [User Name : SOMEUSER]" for a user-layer document.
    	  headerText += " [User Name : " + userName + "]";
      }
      OAHeaderBean headerBean = new OAHeaderBean();
      headerBean.setText(headerText);
      webBean.addIndexedChild(headerBean);
      
      OAMessageTextInputBean inputBean = new OAMessageTextInputBean();
      inputBean.setReadOnly(true);
      // Fixed 100 by 100 size, whatever the document length.
      inputBean.setRows(100);
      inputBean.setColumns(100);
      // The StringWriter's toString returns the serialized XML collected by the transform.
      inputBean.setText(result.getWriter().toString());
      webBean.addIndexedChild(inputBean);
    }
  }
  
  /**
   * Runs the two PL/SQL blocks in order for the transaction's user name, then commits. A failure
   * in either block throws with that block's SQL text prefixed to the message. A commit failure
   * rolls back and rethrows. Each statement is closed in its finally, and close errors are
   * ignored.
   */
  private void syncUpUserValues(OADBTransaction transaction){                                 
      PreparedStatement statement =
              transaction.createPreparedStatement(_SQL_UPDATE_USER,
                                                  1);
      String userName = transaction.getUserName();
      try
      {
        statement.setString(1, userName);
        statement.execute();
      }
      catch (Exception e)
      {
        throw new OAException(_SQL_UPDATE_USER + e.getMessage());
      }
      finally
      {
        try
        {
          if (statement != null)
          {
            statement.close();
            statement = null;
          }
        }
        catch (Exception lp)
        {
        }
      }
      
      PreparedStatement statement2 =
              transaction.createPreparedStatement(_SQL_UPDATE_CACHE,
                                                  1);
      
      try
      {
        statement2.setString(1, userName);
        statement2.execute();
      }
      catch (Exception e)
      {
        throw new OAException(_SQL_UPDATE_CACHE + e.getMessage());
      }
      finally
      {
        try
        {
          if (statement2 != null)
          {
            statement2.close();
            statement2 = null;
          }
        }
        catch (Exception lp)
        {
        }
      }
    
      try
      {
        transaction.commit();          
      }
      catch(Exception e)
      {
        transaction.rollback();
        throw new OAException(e.getMessage());
      }
      
  }

  /**
   * The list-search buttons are checked first, and each returns at once. The Delete branch runs
   * only when none of them was pressed.
   */
  public void processFormRequest(OAPageContext    pageContext,
                                 OAWebBean        webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    OADBTransactionImpl transaction = (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();
    transaction.getAppsContext().getProfileStore();
    String.valueOf(transaction.getUserId());

    //Handle list search buttons
    if( pageContext.getParameter("EnableListSearch")!=null )
    {
      // The property is set for the whole JVM, so every session served by this JVM sees it until
      // it is changed, cleared or the JVM restarts.
      System.setProperty("oa.listsearchenabled", "true");
      return;
    }
    else if( pageContext.getParameter("DisableListSearch")!=null )
    {
      System.setProperty("oa.listsearchenabled", "false");
      return;
    }
    else if( pageContext.getParameter("ClearSystemProperty")!=null )
    {
      // Unlike Disable, this removes the key instead of storing false.
      System.clearProperty("oa.listsearchenabled");
      return;
    }
    
    //Handle Delete button click
    if( pageContext.getParameter("Delete")!=null )
    {
      String qbName = null;
      String custRegionParameterValue = null,
             documentPath = null;
      CustomizationContext origContext = null;

      // Same parameter checks and path derivation as in processRequest. A missing qbName or
      // custregion, or a custregion without a dot, stops the delete.
      qbName = pageContext.getParameter("qbName");
      if(qbName == null)
        return;

      custRegionParameterValue = pageContext.getParameter("custregion");
      if(custRegionParameterValue == null)
        return;

      // Compute the document path without the .region extension
      documentPath = custRegionParameterValue.substring(0,
                                      custRegionParameterValue.indexOf("."));
      origContext = (CustomizationContext)pageContext.getMDSContext().
                                              getCustomizationContext();

      CustomizationManagerFactory mgrFactory = null;
      CustomizationManager mgr = null;
      try
      {
        // Delete user layer document
       mgrFactory = CustomizationManagerFactory.sharedInstance();
       // Only the current user's layer is targeted, so seeded developer, seeded customer, site and
       // inherited-element documents are left in place.
       CustomizationLayer[] layers = new CustomizationLayer[] {
        new CustomizationLayer("user", Integer.toString(pageContext.getUserId()))};
        CustContextImpl custContext =  new CustContextImpl(layers);

       mgr = mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(pageContext.getMDSContext(), 
                                                   custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
        // Deletes the current user's document for the region path, keyed by layer type user and
        // the user id as a string.
        mgr.deleteDoc(pageContext.getMDSContext(), documentPath,
            "user", Integer.toString(pageContext.getUserId()));
      }
      catch(Exception ex)
      {
      }
      finally
      {
      // The finally block always runs. It releases the manager if one was obtained, restores the
      // saved context and forwards with deleteViews=true, even when the delete itself failed and
      // the exception was swallowed.
      if(mgr != null)
        mgr.release(pageContext.getMDSContext());

        pageContext.getMDSContext().setCustomizationContext(origContext);
        HashMap params = new HashMap();
        // This flag makes processRequest skip the view diagnostics and disable Delete on the
        // redrawn page.
        params.put("deleteViews", "true");
        pageContext.forwardImmediatelyToCurrentPage(params, true, "S");
      }

      return;
    }
  }
  
/**
 * Returns the user name for the given user id, or the id itself
 * when no user name is found.
 */
  private String convertToName(OAPageContext  pageContext, int subValue)
  {
		// The query runs on the root application module's JDBC connection with one integer bind.
		int userId = subValue ;
		String query = "SELECT USER_NAME FROM FND_USER WHERE USER_ID = :1";
		PreparedStatement ps = null;
		ResultSet rs = null;
		String userName = null;
		
		try
		{
			ps = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection().prepareStatement(query);		
			ps.setInt(1, userId);
			rs = ps.executeQuery();
			// The result of next() is not checked. With no matching row, getString throws an
			// SQLException that is caught, and userName stays null.
			rs.next();
			userName = rs.getString(1);
		}
		catch (SQLException ge)
		{
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
	
				if (ps != null)
				{
					ps.close();
				} 
			}
			catch (SQLException pe)
			{
			}
		}
		
		// A null or empty name falls back to the numeric id. For example, id 1234 with no FND_USER
		// row returns "1234".
		if(userName == null || "".equals(userName))
	    	  return String.valueOf(subValue);
		return userName;
 }


}
