/*
 * Builds and drives a file upload field made of an inner upload input and, when the field is tied
 * to a view attribute and view usage, a download link with a Clear button. initialize adds the
 * inner OAInternalFileUploadBean child, which setMetaDataProperties, processRequestAfterController
 * and the column accessors later locate by type. processRequest records the nearest ancestor ID in
 * the transaction and marks the enclosing form as using upload. processRequestAfterController then
 * names the inner bean and binds IDs and rendering, so that the link and the Clear button show
 * together while the inner input shows only when they do not. On submit, processFormData turns a
 * Clear event from this field's button into a partial page refresh of the field.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OADownloadBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFileUpload;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAInternalFileUploadBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;

public abstract class OAWebBeanFileUploadHelper extends OAWebBeanFormElementHelper
{
  public static final String RCS_ID = "$Header: OAWebBeanFileUploadHelper.java 120.8 2011/12/23 06:51:28 devuser1 ship $";
  /**
   * Evaluated at class initialization, recording the header string and package name with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  protected void setMetaDataProperties(
    OAPageContext         pageContext, 
    OAWebBean             webBean, 
    OAWebBeanMetaData     metaData, 
    String                creationParamsHint)
  {
    super.setMetaDataProperties(
      pageContext, webBean, metaData, creationParamsHint);

    OAWebBeanFileUpload bean = (OAWebBeanFileUpload) webBean;

    String fileContentType = (String) metaData.getAttribute(pageContext, 
                                                            FILE_CONTENT_TYPE);
    // Unlike the download helper, the content type is set even when metadata has none, so it can
    // be set to null here.
    bean.setFileContentType(fileContentType);
        
    // attachVirusScan
    Boolean attachVirusScan = (Boolean) metaData.getAttribute(pageContext, 
                                                              ATTACH_VIRUS_SCAN);

    if ( attachVirusScan != null ) bean.setVirusScanEnabled(attachVirusScan);

    // pick the display length and set to fileUploadBean
    
    int lengthVal = metaData.getDisplayLength(pageContext);
    
    OAInternalFileUploadBean fileUploadBean = getFileUploadBean(bean);

    // The display length becomes the inner input's column count only when it is positive and the
    // inner bean exists; zero or a negative length leaves the columns unchanged.
    if (fileUploadBean != null && lengthVal > 0)
       fileUploadBean.setColumns(lengthVal);
  }

  public void initialize(OAWebBean webBean, String creationParamsHint)
  {
      super.initialize(webBean, creationParamsHint);
      // Every upload field starts with this inner input, and the rest of the helper finds it by
      // type rather than by name.
      webBean.addIndexedChild(new OAInternalFileUploadBean());
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Stored under the node name plus _parentNodeId, for example Attach_parentNodeId, before the
    // parent's processRequest runs; the value is null when no ancestor has an ID.
    String parentNodeId = findParentId(webBean);
    pageContext.putTransactionValue(new StringBuffer(webBean.getUINodeName()).
                                          append(PARENT_NODE_ID).toString(), parentNodeId);
    
    super.processRequest(pageContext, webBean);
    
    // The form is flagged as using upload only when this field renders and has an OAFormBean
    // ancestor.
    if (webBean.isRendered())
    {
      OAFormBean formBean = (OAFormBean) OAWebBeanUtils.findParentByType(webBean, null, OAFormBean.class);

      if (formBean != null)
      {
        formBean.setUsesUpload(true);
      }
    }
  }

  public void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequestAfterController(pageContext, webBean);

    OAWebBeanFileUpload fileUploadBean = (OAWebBeanFileUpload) webBean;
    
    String uiNodeName       = webBean.getUINodeName();
    String viewAttributeName = fileUploadBean.getViewAttributeName();
    String viewUsageName     = fileUploadBean.getViewUsageName();

    ///// build internal file upload bean
    OAInternalFileUploadBean intFileUploadBean = getFileUploadBean(webBean);

    // For a node named Attach, the inner bean's name and node name, and outside a table its ID,
    // all become Attach_oafileUpload.
    String fileUploadNodeId = new StringBuffer(uiNodeName).append(FILE_UPLOAD_NODE_ID).toString();
    
    intFileUploadBean.setName(fileUploadNodeId);
    intFileUploadBean.setUINodeName(fileUploadNodeId);

    // check if this is inside a table.
    OAWebBeanTable parentTable = (OAWebBeanTable) 
                                   OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanTable.class);

    // Inside a table, the inner bean gets the view usage and a bound per-row ID instead of a fixed
    // one. PARENT_IS_TABLE has to be set here, before createClearButton reads it below.
    if (parentTable != null)
    {
      webBean.setAttributeValue(PARENT_IS_TABLE, Boolean.TRUE);
    
      intFileUploadBean.setViewUsageName(viewUsageName);    
      // setup an instance ID value
      intFileUploadBean.setAttributeValue(ID_ATTR, 
        new OADataBoundValueId(intFileUploadBean, null));    
    }
    else
    {
      intFileUploadBean.setID(fileUploadNodeId);    
    }

    // bind the labeled node id of the file upload item to the internal bean's id
    fileUploadBean.setAttributeValue(LABELED_NODE_ID_ATTR, 
      new NodeAttributeBoundValue(intFileUploadBean, ID_ATTR));
    
    // These four values are copied as they stand at this point, whereas the short description at
    // the end is bound to the outer bean's attribute.
    intFileUploadBean.setRequired(fileUploadBean.getRequired()); 
    intFileUploadBean.setOnFocus(fileUploadBean.getOnFocus());
    intFileUploadBean.setOnBlur(fileUploadBean.getOnBlur());
    intFileUploadBean.setOnClick(fileUploadBean.getOnClick());

    // The download link and Clear button are added only when both the view attribute and the view
    // usage are known; otherwise the inner input's rendered state is left untouched here.
    if (viewAttributeName != null && viewUsageName != null)
    {
      // add a DownloadBean to the container
      OADownloadBean downloadBean = 
        (OADownloadBean) pageContext.getWebBeanFactory().createWebBean(pageContext, 
          "DOWNLOAD", null, new StringBuffer(uiNodeName).
          append(FILE_LINK_NODE_ID).toString());
    
      fileUploadBean.addIndexedChild(downloadBean);

      // download bean in table or outside table
      downloadBean.setViewUsageName(viewUsageName);

      downloadBean.setContentViewAttributeName(viewAttributeName);
      
      // A DOWNLOAD_FILE_NAME value on the field becomes the link text; without one, the link shows
      // the FND CUSTOM_VIEW_TEXT message.
      Object managerValue = ((BaseMutableUINode)fileUploadBean).getAttributeMap().getAttribute(
        pageContext.getRenderingContext(), DOWNLOAD_FILE_NAME);

      if (managerValue != null)
      {
        downloadBean.setAttributeValue(TEXT_ATTR, managerValue);
      }
      else
      {
        downloadBean.setText(pageContext.getMessage("FND", "CUSTOM_VIEW_TEXT", null));
      }

      // fileContentType set by user
      Object fileContentTypeValue = 
            ((OAWebBean)fileUploadBean).getAttributeValue(FILE_CONTENT_TYPE);
      if (fileContentTypeValue != null)
      {
        downloadBean.setAttributeValue(FILE_CONTENT_TYPE, fileContentTypeValue);
      }
      // add a 'clear' button

      OAWebBean clearButton = createClearButton(pageContext, 
                                webBean, uiNodeName, viewUsageName);
      
      fileUploadBean.addIndexedChild(clearButton);

      // The button is looked up by node name inside the layout group that createClearButton
      // returned, so both places must use the same _clearButton suffix.
      OAWebBean clearButtonNode = clearButton.findIndexedChild(
        new StringBuffer(uiNodeName).append(CLEAR_BUTTON_NODE_ID).toString());

      // bind the rendered state of the download link to a bound value
      OADataBoundValueFileUploadShowLink showLinkValue = 
          new OADataBoundValueFileUploadShowLink(
            downloadBean, viewAttributeName, viewUsageName, parentTable,
            clearButtonNode, webBean);

      downloadBean.setAttributeValue(RENDERED_ATTR, showLinkValue);
               
      // AND set a NOT on that and bind it to file upload rendered.
      NotBoundValue notBoundValue = new NotBoundValue(showLinkValue);
      intFileUploadBean.setAttributeValue(RENDERED_ATTR, notBoundValue);

      clearButton.setAttributeValue(RENDERED_ATTR, showLinkValue);
    }

    // copy the shortDescString and bind it to internal bean.
    intFileUploadBean.setAttributeValue(SHORT_DESC_ATTR,
         new NodeAttributeBoundValue(fileUploadBean, SHORT_DESC_ATTR));
  }

  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);

    OAWebBeanFileUpload fileUploadBean = (OAWebBeanFileUpload) webBean;

    String eventName = pageContext.getParameter("event");
    String sourceName = pageContext.getParameter("source");
    
    // Only the Clear event is handled, and the field is refreshed only when the event source
    // equals this field's Clear button ID, so other upload fields ignore it.
    if (CLEAR_UPLOAD_FILE_EVENT.equals(eventName))
    {
      String uiNodeName     = webBean.getUINodeName();
      OAWebBean button        = getClearButton(pageContext, fileUploadBean);
      // No Clear button exists when the link was never built, so there is nothing to refresh.
      if (button == null) return;
      String idToCheckAgainst = button.getID();
      String rowNumberString = pageContext.getParameter("evtSrcRowIdx"); 
      String fpr = uiNodeName;

      boolean isInsideTable = webBean.getAttributeValue(PARENT_IS_TABLE) == null ? false :
                (( Boolean)webBean.getAttributeValue(PARENT_IS_TABLE)).booleanValue(); 

      // Inside a table both IDs are per-row: with evtSrcRowIdx 2, the field and button IDs are
      // transformed for row 2 of the table. An empty index keeps the plain IDs, and a non-numeric
      // one makes parseInt throw.
      if (isInsideTable)
      {
        OAWebBeanTable sourceTable = (OAWebBeanTable) 
            OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanTable.class);

        if (sourceTable != null)
        {
          String tableName = sourceTable.getName(pageContext);
          if (rowNumberString != null && !"".equals(rowNumberString))
          {
            int rowNumber = Integer.parseInt(rowNumberString);
            fpr = OADataBoundValueId.getTransformedIDForTableCell(fileUploadBean, rowNumber, tableName, null);
            // clear button
            idToCheckAgainst = OADataBoundValueId.getTransformedIDForTableCell(button, rowNumber, tableName, null);
          }
        }
      }

      if (idToCheckAgainst.equals(sourceName))
      {
        OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{fpr});
      }    
    }
  }

  // walks up the parents until one with an ID is found
  private String findParentId(OAWebBean webBean)
  {
    String returnValue = null;
    
    // Recurses through PARENT attributes and returns the first ID found, or null when the chain
    // ends without one.
    OAWebBean parent = (OAWebBean) webBean.getAttributeValue(PARENT);

    if (parent != null)
    {
      returnValue = parent.getID();

      if (returnValue == null)
      {
        returnValue = findParentId(parent);
      }
    }

    return returnValue;
  }

  /**
   * Returns a FORM flow layout holding a spacer followed by the Clear submit button, not the
   * button itself; callers find the button by uiNodeName plus _clearButton.
   */
  protected OAWebBean createClearButton(
    OAPageContext     pageContext, 
    OAWebBean         webBean,
    String            uiNodeName,
    String            viewUsageName) 
  {
    OAFlowLayoutBean simpleFormLayoutGroup = (OAFlowLayoutBean) 
                       pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                       "FORM");

    // now we would create a spacer to align stuff correctly
    OAButtonSpacerBean buttonSpacer = (OAButtonSpacerBean)  
                                        pageContext.getWebBeanFactory().createWebBean(
                                          pageContext, "BUTTON_SPACER");

    simpleFormLayoutGroup.addIndexedChild(buttonSpacer);

    // add a button In addition to the spacer

    OASubmitButtonBean button = (OASubmitButtonBean) pageContext.getWebBeanFactory().createWebBean(
                                                     pageContext, "BUTTON_SUBMIT", 
                                                     null, new StringBuffer(uiNodeName).append(CLEAR_BUTTON_NODE_ID).toString());

    simpleFormLayoutGroup.addIndexedChild(button);

    // Set a specific text
    button.setText(pageContext.getMessage("FND", "CLEAR", null));

    button.setUINodeName(new StringBuffer(uiNodeName).append(CLEAR_BUTTON_NODE_ID).toString());

    OAWebBeanHGrid grid = (OAWebBeanHGrid) OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanHGrid.class);
    // setup an instance ID value
    button.setAttributeValue(ID_ATTR, new OADataBoundValueId(button, null));
    
    // Reads the flag that processRequestAfterController sets, so this method must run after that
    // flag is set.
    boolean isInsideTable = webBean.getAttributeValue(PARENT_IS_TABLE) == null ? false :
                (( Boolean)webBean.getAttributeValue(PARENT_IS_TABLE)).booleanValue();
                
    FirePartialAction fireAction = (FirePartialAction) 
                         OAWebBeanUtils.getFirePartialActionForSubmit(
                            button, null, CLEAR_UPLOAD_FILE_EVENT, null, Boolean.TRUE);

    // Inside a table, the partial action's source is the per-row button ID, which matches the ID
    // processFormData rebuilds from evtSrcRowIdx.
    if (isInsideTable)
    {
      fireAction.setSourceBinding(new OADataBoundValueId(button, null));
    }

    // Within an HGrid, the button's client action is OADataBoundValueFileUploadClearFPR instead of
    // the partial fire action built above.
    if (grid != null)
    {
      OADataBoundValueFileUploadClearFPR clearButtonAction = new OADataBoundValueFileUploadClearFPR(webBean);
      
      button.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, clearButtonAction);
    }
    else
    {
      button.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, 
        fireAction);
    }

    return simpleFormLayoutGroup;
  }

  /**
   * Scans every indexed child and returns the last OAInternalFileUploadBean, or null when there is
   * none.
   */
  protected OAInternalFileUploadBean getFileUploadBean(OAWebBean fileUploadBean)
  {
    OAInternalFileUploadBean intFileUploadBean = null;

    for (int i=0; i< fileUploadBean.getIndexedChildCount(); i++)
    {
      if (fileUploadBean.getIndexedChild(i) instanceof  OAInternalFileUploadBean)
      {
        intFileUploadBean = (OAInternalFileUploadBean) fileUploadBean.getIndexedChild(i);
      }
    }
    
    return intFileUploadBean;
  }

  /**
   * Searches recursively because the button sits inside the layout group rather than directly
   * under the field; returns null when no link was built.
   */
  public OASubmitButtonBean getClearButton(OAPageContext     pageContext,   
                                           OAWebBeanFileUpload      fileUpload)
  {
      String uiNodeName                        = fileUpload.getUINodeName();
      OASubmitButtonBean clearButtonChild = 
        (OASubmitButtonBean) fileUpload.findIndexedChildRecursive(
             new StringBuffer(uiNodeName).append(CLEAR_BUTTON_NODE_ID).toString());

      return clearButtonChild;
  }

  /**
   * Requires the inner bean that initialize adds; without it, getColumns and setColumns throw
   * NullPointerException.
   */
  public int getColumns(OAWebBeanFileUpload fileUploadBean)
  {
    OAInternalFileUploadBean intFileUploadBean = getFileUploadBean(fileUploadBean);

    return intFileUploadBean.getColumns();
  }

  public void setColumns(OAWebBeanFileUpload fileUploadBean, int value)
  {
    OAInternalFileUploadBean intFileUploadBean = getFileUploadBean(fileUploadBean);
    
    intFileUploadBean.setColumns(value);
  } 

  /**
   * Event name sent by the Clear button's partial action and matched in processFormData.
   */
  static final String CLEAR_UPLOAD_FILE_EVENT = "ClearUploadFileEvent";
  /**
   * Suffixes appended to the field's node name to name its inner input, Clear button, download
   * link and parent-ID transaction key.
   */
  static final String FILE_UPLOAD_NODE_ID = "_oafileUpload";
  static final String CLEAR_BUTTON_NODE_ID = "_clearButton";
  static final String FILE_LINK_NODE_ID = "_fileLink";
  static final String PARENT_NODE_ID = "_parentNodeId";
  static final String FILE_UPLOAD_PK_VALUES = "oaFileUploadPkValues";
  /**
   * Set to TRUE when the field sits inside a table; createClearButton and processFormData read it,
   * and treat null as false.
   */
  private static final AttributeKey PARENT_IS_TABLE = 
      AttributeKey.getAttributeKey("FileUploadParentIsTable");
}
