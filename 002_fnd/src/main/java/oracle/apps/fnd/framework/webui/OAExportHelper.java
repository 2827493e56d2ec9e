package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.LinkedList;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeLevelBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.layout.ContentFooterBean;
import oracle.cabo.ui.beans.nav.PageButtonBarBean;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.data.DataObjectList;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;

/**
 * Extends the submit button helper, so the export bean is created and posted as a form submit
 * button; the export work runs in processFormRequest after the superclass has handled the request.
 */
public class OAExportHelper extends OASubmitButtonHelper
{
  public static final String RCS_ID = ("$"+"Header"+": OAExportHelper.java 120.36.12020000.17 2019/11/04 14:55:05 devuser ship $");
  /**
   * The header string is registered as a side effect of initializing this static field when the
   * class loads.
   */
  public static final boolean  RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");


  /**
   * Transient-value key: getRenderedColumns sets it TRUE when it meets an HGrid bound to the view
   * usage being exported, and getRegionResults reads it, resets it to FALSE and switches to tree
   * export.
   */
  private static final String HGRID_FOUND               = 
                 "OAF_EXPORT_HGRID_FOUND";
  /**
   * Transient-value key set TRUE once getRenderedColumns visits an advanced table; while it is
   * TRUE, a column with no prompt takes its label from the enclosing column header before falling
   * back to the short description.
   */
  private static final String ADVANCED_TABLE_FOUND      = 
                 "OAF_EXPORT_ADVANCED_TABLE_FOUND";
  /**
   * Transient-value key holding the HGrid bean itself, so printAllElementsInTree can walk that
   * bean's queried rows after column discovery has finished.
   */
  private static final String HGRID_ON_PAGE             = 
                 "OAF_EXPORT_HGRID_ON_PAGE";
  /**
   * Transient-value key holding the view attribute of the tree definition column; getAllElements
   * indents that column's values by node depth.
   */
  private static final String TREE_DEF_COLUMN           = 
                 "OAF_EXPORT_TREE_DEF_COLUMN";
  /**
   * Transient-value key set TRUE when a nested table is linked to the exported view object through
   * a view link; getRegionResults clears it and reads rows through printAllElementsInTable instead
   * of the flat path.
   */
  private static final String INNER_TABLE_FOUND         = 
                 "OAF_EXPORT_INNER_TABLE_FOUND";
  /**
   * Transient-value key holding the ViewLink found with INNER_TABLE_FOUND; its source is the outer
   * view object and its accessor yields each outer row's inner rows.
   */
  private static final String INNER_TABLE_VIEWLINK      = 
                 "OAF_EXPORT_INNER_TABLE_VIEWLINK";
  /**
   * Transient-value key for an Integer counter that is the next free key in the column label map.
   * Each added column stores its label under the current value and then bumps it, and
   * getColumnNames reads exactly that many labels, so the counter must be reset to 0 before a new
   * column set is collected.
   */
  private static final String COL_ATTR_MAP_COUNT        = 
                 "OAF_EXPORT_COL_ATTR_MAP_COUNT";

  // Store the numeric columns that needs to be added as currency data type.
  private static final String EXPORT_NUMERIC_COLUMN="OAF_EXPORT_NUMERIC_COL";
  /**
   * Request parameter object: a Hashtable keyed by view usage name whose values are
   * Object[]{column bean, original currency binding, secondary view object or null}.
   * addRenderedColumn fills slots 0 and 1, getRegionResults fills slot 2, and processFormRequest
   * puts back slot 1 and removes slot 2 once the export is built.
   */
  private static final String EXPORT_BOUND_CURRENCY_COLUMN="OAF_EXPORT_BOUND_CURRENCY_COLUMN";

  /**
   * Node name looked up under the root bean when getRenderedColumns is handed a null bean, for
   * pages that have no page layout bean of their own.
   */
  private static final String PAGE_LAYOUT_REPLACEMENT_NODE_NAME = 
                 "_OAEmbeddedModePageLayoutReplacement__";

  // For printing the tree
  static final String[] PAD_STRING = { "", "  ", "    ", "      ", 
                                       "        ", "          ",
                            "            ", 
                            "              ", 
                            "                ", 
                            "                  " };

  /**
   * Suffix appended to a view object's name for the secondary view object that reads all rows when
   * no data-bound currency applies; e.g. a view object named EmpVO gets EmpVO_FWK_ExportAll.
   */
  private static final String EXPORT_ALL_SEC_VO_NAME      = "_FWK_ExportAll";
  /**
   * Suffix for the secondary view object used when a currency code is bound to row data;
   * getRegionResults also names the replacement currency binding with it, so that binding points
   * at the same secondary view object.
   */
  private static final String DATA_BND_CURR_VALS_SEC_VO_NAME        = "_FWK_ExportVO";

  /**
   * The helper keeps no instance state; all per-export data lives in the page context and the
   * session.
   */
  public OAExportHelper()
  {
    super();
  }

  /**
   * Builds the export button bean. Properties come from the metadata when present, otherwise only
   * the node name is set. The exportAllRows flag is read only from JRAD metadata, where a missing
   * value means false; for other beans the flag is left untouched.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String nodeName)
  {

    OAExportBean webBean = new OAExportBean();
    
    if( metaData != null)
    {
      setMetaDataProperties(pageContext,webBean,metaData,nodeName );
    }
    else 
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nodeName);
    }

    // Read the exportAllRows flag from JRAD metadata.
    if((metaData != null) && metaData.isJRADMetaData(pageContext))
    {
      Boolean exportAll = (Boolean) metaData.getAttribute(pageContext, 
                                                          "exportAllRows");
      
      webBean.setExportAllRows((exportAll == null) ? false : 
                                 exportAll.booleanValue());
    }

    // The button's value is its own node name, the same value processRequest posts as
    // _FORM_SUBMIT_BUTTON.
    webBean.setValue(webBean.getUINodeName());
                           
    return webBean;
  }


  /**
   * Wires the client action: pressing the button submits DefaultFormName with event
   * EXPORT_BUTTON_SELECTED and the node name as _FORM_SUBMIT_BUTTON. processFormRequest recognises
   * the press by comparing the posted source with the node name, so the two must stay in step.
   */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String nodeName = webBean.getUINodeName();  

    Hashtable passHash = new Hashtable();
    passHash.put("_FORM_SUBMIT_BUTTON", nodeName);
    
    FireAction fireAction = OAWebBeanUtils.getFireActionForSubmit(webBean,  
        "DefaultFormName", "EXPORT_BUTTON_SELECTED", passHash, null, true, true);
        
    
    // Replaces the primary client action, so a press fires this submit.
    webBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,  fireAction);
    // Disable the export button on touch devices.
    if(AgentUtils.isTouchDevice(pageContext))
      ((OASubmitButtonBean) webBean).setDisabled(true); 
  }

  /**
   * Handles the export press: works out the button's effective ID, gathers the results, restores
   * any currency bindings swapped during the export, and on success stores the data and its
   * encoding settings in the session and redirects to OAExport.jsp. Empty results raise
   * NO_DATA_TO_EXPORT; nothing happens when the event or source does not match.
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Resets the column counter on every form request, before the event check, so labels collected
    // for this export start at key 0.
    pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                             IntegerUtils.getInteger(0));
    
    String nodeName = webBean.getUINodeName();
    String source = pageContext.getParameter("source");

    String evtSrcRowIdx = pageContext.getParameter("evtSrcRowIdx");

    // A press inside a table row may arrive without evtSrcRowIdx; the row index is then taken from
    // the text after the last colon of source, e.g. source "ExportBtn:3" gives "3".
    if (("".equals(evtSrcRowIdx) || evtSrcRowIdx == null) && source != null)
    {
       int lastColonIndex = source.lastIndexOf(":");

       if(lastColonIndex != -1)
       {
          evtSrcRowIdx = source.substring(lastColonIndex+1);
       }
    }

    // Only a source containing this node name counts as a row-level press of this button; the node
    // name is then replaced by the per-row transformed ID so the equality test below can match. A
    // non-numeric index leaves the index at -1 and the name unchanged.
    if(evtSrcRowIdx != null && !"".equals(evtSrcRowIdx) && 
       source != null && source.indexOf(nodeName) != -1)
    {
      int fsrRowIndex = -1;
      
      try
      {
        fsrRowIndex = Integer.parseInt(evtSrcRowIdx);
      }
      catch(NumberFormatException nfe)
      {
      }
      
      if(fsrRowIndex != -1)
      {
        nodeName = 
          OADataBoundValueId.getTransformedIDForTableCell(webBean,
                                                          fsrRowIndex, null, null);
      }
    }

    String event = pageContext.getParameter("event");
    // Both the source and the event must match, so submits from other buttons and other events on
    // this button are ignored.
    if (nodeName.equals(source) && "EXPORT_BUTTON_SELECTED".equals(event))
    {

      OAApplicationModule am = getApplicationModule(pageContext, webBean);
      // Without an application module the press is ignored silently, before any session value is
      // written.
      if (am == null) return;

      // getPageResults also rebuilds the ordered key list "pageResultsKeys" in the session as a
      // side effect.
      Hashtable ret = getPageResults(pageContext, 
                                     webBean, am);

      // Runs before the empty-result check, so bindings swapped during getRegionResults are put
      // back, and their secondary view objects removed, even when the export then fails with
      // NO_DATA_TO_EXPORT.
      Hashtable currencyHash = (Hashtable)pageContext.getParameterObject(EXPORT_BOUND_CURRENCY_COLUMN);
      if(currencyHash != null)
      {
        for (Enumeration e = currencyHash.keys(); e.hasMoreElements();)
        {
          Object key = e.nextElement();
          // Slot 0 is the column bean, slot 1 its original currency binding, slot 2 the secondary
          // view object; a null slot 2 means no swap took place for that entry.
          Object[] values = (Object[])currencyHash.get(key);
          // Restore the original currency binding if a secondary
          // ViewObject was used.
          if(values[2] != null)
          {
            ((OAWebBean)values[0]).setAttributeValue(OAWebBeanConstants.CURRENCY_CODE, values[1]);
            // Cleanup our secondary view objects
            ((ViewObject)values[2]).remove();
          }
        }
        // Dropping the parameter makes the next export start with an empty currency map.
        pageContext.removeParameter(EXPORT_BOUND_CURRENCY_COLUMN);
        currencyHash = null;
      } 

      // Nothing to export if no region produced results.
      if (ret != null && !ret.isEmpty()) 
      {
        // Make sure we have the resultKeys aswell
        if(((OAPageContextImpl)pageContext).getSessionValueRaw("pageResultsKeys") == null)
          throw new OAException("FND", "NO_DATA_TO_EXPORT");

        ((OAPageContextImpl)pageContext).putSessionValueRaw("exportData",ret);
        // The MIME type defaults to text/comma-separated-values when the profile is unset or
        // empty, and it is lower-cased with Locale.US so the result does not depend on the server
        // locale.
        String mimeProfile = 
          am.getOADBTransaction().getProfile("FND_EXPORT_MIME_TYPE");
        if(mimeProfile == null || "".equals(mimeProfile)) 
          mimeProfile="text/comma-separated-values";
        ((OAPageContextImpl)pageContext).putSessionValueRaw("exportMimeType",mimeProfile.toLowerCase(Locale.US));
        String unicodeProfile = 
          am.getOADBTransaction().getProfile("FND_UNICODE_IN_EXPORT");
        // The unicode flag defaults to "0"; a non-numeric profile value makes the Integer
        // constructor throw NumberFormatException.
        if(unicodeProfile == null || "".equals(unicodeProfile)) unicodeProfile="0";
        ((OAPageContextImpl)pageContext).putSessionValueRaw("unicodeMode",new Integer(unicodeProfile));
        String charSetProfile = 
          am.getOADBTransaction().getProfile("FND_NATIVE_CLIENT_ENCODING");
        String charSet;
        // With no encoding profile, the transaction's client IANA encoding is used, called with
        // "ISO-8859-1"; otherwise the upper-cased profile value is mapped through NLSMapper.
        // Either way a null or empty result stops the export with CHARSET_NOT_SET.
        if(charSetProfile == null || "".equals(charSetProfile))
          charSet = 
            ((OADBTransactionImpl)am.getTransaction()).
              getClientIANAEncoding("ISO-8859-1");
        else
          charSet = 
            NLSMapper.getCharset(10,
                                 11,charSetProfile.
                                                           toUpperCase(Locale.US));
        if(charSet == null || "".equals(charSet))
          throw new OAException("FND", "CHARSET_NOT_SET");

        // Add the character set to the session.
        ((OAPageContextImpl)pageContext).putSessionValueRaw("exportCharSet",charSet);

        // Add the agent
        Agent agent = pageContext.getRenderingContext().getAgent();
        // Stores the rendering agent's application as an Integer next to the other export session
        // values.
        pageContext.putSessionValueRaw("exportAgent",new Integer(agent.
                                                                 getAgentApplication()));

        try
        {
          // The redirect target reads the session values stored above; an IOException from the
          // redirect is rethrown wrapped in OAException.
          pageContext.sendRedirect("OAExport.jsp");
        }
        catch (IOException ioex)
        {
          throw OAException.wrapperException(ioex);
        }
      }
      else
      {
        // Reached when no region produced a header plus at least one row, or when getPageResults
        // returned null.
        throw new OAException("FND", "NO_DATA_TO_EXPORT");
      }
    }
  }

  /**
   * Collects the export data as a Hashtable from view usage name to a Vector whose first element
   * is the column-label vector and whose other elements are row vectors of strings. The session
   * key list "pageResultsKeys" is first reset to an empty Vector and then gets each stored name
   * once, because Hashtable key order is not stable. Returns null when the button's own view
   * object cannot be found.
   */
  private Hashtable getPageResults(OAPageContext pageContext, 
                                   OAWebBean bean,
                                   OAApplicationModule am)
  {
    Hashtable pageResults = new Hashtable();
    boolean exportAllRows = ((OAExportBean)bean).isExportAllRows();

    // Start with a new Vector for each java.util.Vector data storage...
    ((OAPageContextImpl)pageContext).putSessionValueRaw("pageResultsKeys",
                                                        new Vector());

    // In embedded mode "Y" the root bean stands in for a missing page layout bean; in any other
    // mode its absence is an error.
    OAWebBean pageLayoutBean = pageContext.getPageLayoutBean();
    if(pageLayoutBean == null)
    {
      if("Y".equals(pageContext.getEmbeddedMode()))
        pageLayoutBean = pageContext.getRootWebBean();
      else
        throw new OAException("FND", "NO_PAGELAYOUTBEAN");
    }

    // If the parent is one of these types, export all the data in the 
    // VO of the page.
    boolean isCtntFtrOrPgBtnBar = isChildOfCtntFtrOrPgBtnBar(bean);

    // A button under a content footer or page button bar exports every region on the page;
    // otherwise only the button's own view usage, or a master-detail pair, is exported.
    if(isCtntFtrOrPgBtnBar)
    {
      pageResults = getAllRegionsInPage(pageContext, pageLayoutBean,
                                        am, pageResults,
                                        ((OAExportBean)bean).isExportAllRows());
    }
    else
    {
      // Check if this is a master-detail export.
      OAExportBean newBean = (OAExportBean)bean;
      boolean handleAllRegions = false;
      
      // masterDetailExport is read as a Boolean attribute; when it is absent, the plain
      // single-view-object export is used.
      if(!(newBean.getAttributeValue("masterDetailExport") == null))
        handleAllRegions = 
         ((Boolean)newBean.getAttributeValue("masterDetailExport")).booleanValue();

      Vector regionResults = null;
      String vuName = bean.getViewUsageName();

      // If handleAllRegions is set, export a master-detail relationship.
      if(handleAllRegions)
      {
        // In master-detail mode the results are stored under OAF_EXPORT_MASTER_VO when that is
        // set, otherwise under the button's own view usage name.
        if(!(newBean.getAttributeValue("OAF_EXPORT_MASTER_VO") == null))
          vuName = (String)newBean.getAttributeValue("OAF_EXPORT_MASTER_VO");

        regionResults = getMasterDetailRNResults(pageContext,
                                                 newBean,
                                                 pageResults);
      }
      else
      {
        ViewObject vo = am.findViewObject(vuName);

        // A missing view object returns null, which processFormRequest turns into
        // NO_DATA_TO_EXPORT.
        if (vo == null)  return null;

        // An unprepared view object stops the export with NO_DATA_TO_EXPORT instead of being
        // queried here.
        if (vo instanceof OAViewObject && ! ((OAViewObject)vo).isPreparedForExecution())
          throw new OAException("FND", "NO_DATA_TO_EXPORT");

        Vector renderedColsVector = new Vector();
        Hashtable columnNameHash  = new Hashtable();
        // Columns are gathered from the whole page layout, keeping only beans bound to this view
        // usage, so a button placed outside the table still finds the table's columns.
        renderedColsVector = getRenderedColumns(pageContext, pageLayoutBean,
                                                vuName,
                                                renderedColsVector,
                                                columnNameHash, exportAllRows);

        // getRegionResults picks tree, inner-table or flat row reading from the flags
        // getRenderedColumns has just set, so these two calls must stay in this order.
        regionResults = getRegionResults(pageContext, vo, renderedColsVector,
                                         exportAllRows);
      }
      
      // Make sure that we have data before we make this entry.
      if (regionResults != null && regionResults.size() > 1)
      {
        // Store the regionResults in the hashtable. This hashtable will be
        // shuttled to session when the export action is called.
        pageResults.put(vuName,regionResults);
        
        // Add this key to the vector, since the order of the hashtable's
        // keys is not stable.
        Vector tempRegionVector = new Vector();

        // The existing key vector is reused when present, so earlier keys keep their order.
        if(((OAPageContextImpl)pageContext).getSessionValueRaw("pageResultsKeys")!= null)
          tempRegionVector = 
              (Vector)((OAPageContextImpl)pageContext).getSessionValueRaw("pageResultsKeys");
        
        // If the Vector contains this vuName, do not add it. There should
        // only be one instance of each key stored in this hashtable.
        if(!tempRegionVector.contains(vuName))
        {
          tempRegionVector.addElement(vuName);
          tempRegionVector.trimToSize();
          ((OAPageContextImpl)pageContext).putSessionValueRaw("pageResultsKeys",tempRegionVector);
        }
      }
    }

    return pageResults;
  }

  
  /**
   * Builds one master-detail result. The column list holds the master region's keys, the breaker
   * "ST_DETAIL_RENDERED_COLS", then the detail region's keys. Each master row yields one line with
   * its first detail row, each further detail row yields a line whose master cells are blank, and
   * a master row without detail rows yields one line with blank detail cells; e.g. master M1 with
   * details D1 and D2 gives [M1, D1] and [blank, D2]. Returns an empty vector when a view object
   * name or the detail region is missing, and null when the master view object is missing.
   */
  private Vector getMasterDetailRNResults(OAPageContext pageContext, 
                                          OAExportBean bean,
                                          Hashtable pageResults)                   
  {
    int detailRowCount;
    Vector tempResults = new Vector();
    boolean exportAllRows = bean.isExportAllRows();

    OAWebBean pageLayoutBean = pageContext.getPageLayoutBean();
    
    // Unlike getPageResults, there is no embedded-mode fallback here.
    if(pageLayoutBean == null)
    {
       throw new OAException("FND", "NO_PAGELAYOUTBEAN");
    }

      // The root application module is used for both view objects, not the module found for the
      // button.
      OAApplicationModule am = pageContext.getRootApplicationModule();

      // We need to find the following:
      /***********************************************************************
      // Here's the long list:
      // 1.  Get the master VO --
      //     a. Get the master region NODE --
      //        OAF_EXPORT_MASTER_REGION
      //     b. Get the master VU name
      //        OAF_EXPORT_MASTER_VO
      // 2.  Get the detail VO --
      //     a. Get the detail region NODE --
      //        OAF_EXPORT_DETAIL_REGION
      //     b. Get the detail VU Name
      //        OAF_EXPORT_DETAIL_VO
      **********************************************************************/
      String masterRegion = (String)bean.getAttributeValue("OAF_EXPORT_MASTER_REGION");
      String masterVOName = (String)bean.getAttributeValue("OAF_EXPORT_MASTER_VO");

      String detailRegion = (String)bean.getAttributeValue("OAF_EXPORT_DETAIL_REGION");
      String detailVOName = (String)bean.getAttributeValue("OAF_EXPORT_DETAIL_VO");

      // Both view usage names must be set; otherwise the empty result vector is returned and
      // getPageResults stores nothing.
      if(!(masterVOName == null) && !(detailVOName == null))
      {
         // Get the master VO from the am.
         OAViewObject masterVO = 
                    (OAViewObject)am.findViewObject(masterVOName);
             
         if (masterVO == null)  return null;
             
         // Flip the max fetch size if we want to export all rows.
         if(exportAllRows)
            masterVO.setMaxFetchSize(-1);
             
         // Find the master region bean.
         OAWebBean masterRegionBean = pageLayoutBean.findChildRecursive(masterRegion);

         // Now retrieve the results.
         Hashtable columnNameHash  = new Hashtable();
             
         Vector renderedColsVector = new Vector();
         // Master and detail columns share one label map and one counter, so the header labels
         // line up with the concatenated column list.
         renderedColsVector = getRenderedColumns(pageContext, 
                                                 masterRegionBean,
                                                 masterVOName,
                                                 renderedColsVector,
                                                 columnNameHash, exportAllRows);
             
         // If this breaker string changes, make sure to change it in
         // TWO places. -- HERE AND
         //               IN getMasDetColValues
         // ************************** (*IMPORTANT*) *********************
         renderedColsVector.addElement("ST_DETAIL_RENDERED_COLS");

             // For all of this, we'd better have a detail region/VO.
         if( !(detailRegion == null))
         {
            // A missing detail view object still lets master rows export, each with blank detail
            // cells.
            OAViewObject detailVO  = 
              (OAViewObject)am.findViewObject(detailVOName);

            OAWebBean detailRegionBean = 
              pageLayoutBean.findChildRecursive(detailRegion);
            renderedColsVector = 
              getRenderedColumns(pageContext, detailRegionBean,
                                 detailVOName,
                                 renderedColsVector,
                                 columnNameHash, exportAllRows);
                 
            // The header is built after both column sets are collected, so it covers the master
            // and the detail labels.
            tempResults.addElement(getColumnNames(pageContext, masterVO,
                                                  renderedColsVector));
                 
            // Re-executing the master query restarts iteration from its first row, whatever the
            // row set's earlier position was.
            masterVO.executeQuery();

            while(masterVO.hasNext())
            {
               Row masterRow = 
                 OARowSetUtils.nextNoValidation(masterVO);

               // The master row is made current before its details are read, so that a detail view
               // object following the master's current row, as view-link coordination does, yields
               // this row's details.
               masterVO.setCurrentRow(masterRow);

               // Counts the details of this master row; the count decides whether master cells are
               // filled and whether the master-only line is added.
               detailRowCount = 0;

               // Added for cases where there are no child rows for
               // a given master row. We should still get the values
               // from the master portion of the rendered columns.
               if(detailVO != null)
               {
                  while(detailVO.hasNext())
                  {
                     detailRowCount++;
                     
                     if(detailRowCount == 1)
                     {
                        // Only the first detail row of a master carries the master values.
                        tempResults.addElement(getMasDetColValues(pageContext, 
                                                            masterRow, 
                                                            OARowSetUtils.nextNoValidation(detailVO),
                                                            renderedColsVector, 
                                                            false));
                     }
                     else
                     {
                        // A null master row makes every master cell an empty string, so repeated
                        // master values are not printed.
                        tempResults.addElement(getMasDetColValues(pageContext,
                                                            null,
                                                            OARowSetUtils.nextNoValidation(detailVO),
                                                            renderedColsVector,
                                                            true));
                     }
                  }
               }
                 
               if(detailRowCount == 0)
               {
                  // Master-only line: the null detail row turns every detail cell into an empty
                  // string.
                  tempResults.addElement(getMasDetColValues(pageContext,
                                                            masterRow, 
                                                            null,
                                                            renderedColsVector,
                                                            true));
               }
            }
         }
      }
      return tempResults;
  }

  
  /**
   * Walks the bean tree depth-first and exports each non-container bean that names a view usage
   * whose view object exists, has fetched rows and has not been exported yet. Columns for each
   * such view object are collected from the whole page layout, so one table yields one result even
   * when several of its beans are visited. Children of beans explicitly rendered FALSE are
   * skipped. Returns the same pageResults table it was given, with entries added.
   */
  private Hashtable getAllRegionsInPage(OAPageContext pageContext, 
                                        OAWebBean rootBean, 
                                        OAApplicationModule am,
                                        Hashtable pageResults,
                                        boolean exportAllRows)
  {
    int total = rootBean.getIndexedChildCount();
    OAWebBean bean;

    Object child = null;

    for (int i=0; i < total; ++i)
    {
         Vector regionResults;
         child = rootBean.getIndexedChild(i);

         String vuName = null;

         if (child instanceof OAWebBean)
         {
            bean = (OAWebBean)child;
            vuName = bean.getViewUsageName();
             
            // Missing PARENT links are filled in on the way down, so parent walks such as
            // isChildOfCtntFtrOrPgBtnBar work on beans reached here.
            if(bean.getAttributeValue(OAWebBeanConstants.PARENT) == null)
               bean.setAttributeValue(OAWebBeanConstants.PARENT, rootBean);
             
            // The application module of the parent bean replaces the one passed in and is also
            // handed to the recursive call.
            am = pageContext.getApplicationModule(rootBean);// use the am of the parent bean.

            // Skip containers; only data beans with a view usage are exported.
            if (!(bean instanceof OAWebBeanContainer) &&
                vuName != null && !"".equals(vuName) && am != null)
            {
               // The containsKey check keeps the first export of a view object when several beans
               // share its usage.
               ViewObject vo = am.findViewObject(vuName);
                                
               /** if VO is null or we have stored this key already, do not
                   do anything **/
               if( (vo != null) && (!pageResults.containsKey(vuName)))
               {
                  // Any unprepared view object aborts the whole page export, not just this region.
                  if (vo instanceof OAViewObject && 
                      ! ((OAViewObject)vo).isPreparedForExecution())
                     throw new OAException("FND", "NO_DATA_TO_EXPORT");

                               
                  // If the VO does not have anything in it, skip this
                  // bean and its children.
                  if(((OAViewObject)vo).getFetchedRowCount() == 0)
                     continue;

                  Vector renderedColsVector = new Vector();
                  Hashtable columnNameHash  = new Hashtable();
                             
                  // The page layout bean, not the current bean, is searched, so columns bound to
                  // this view usage anywhere on the page are included.
                  OAWebBean pageLayoutNode = pageContext.getPageLayoutBean();

                  renderedColsVector = 
                    getRenderedColumns(pageContext, 
                                       pageLayoutNode,
                                       vuName,
                                       renderedColsVector,
                                       columnNameHash, exportAllRows);

                  regionResults = getRegionResults(pageContext,
                                                   vo, renderedColsVector,
                                                   exportAllRows);
                             
                  // More than one element means a header plus at least one row; a header-only
                  // result is dropped.
                  if (regionResults!= null && regionResults.size() > 1)
                  {                             
                     // The vector that we returned has the column names
                     // and row values we need to export.
                     pageResults.put(vuName,regionResults);
                     
                     // This map is required to get the lables
                     // corresponding to each column attribute.
                     // We reset this so that the order that we insert
                     // the column names into this map can be calculated.
                     pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                              IntegerUtils.getInteger(0));
                   
                     // Add this key to the vector, since the order of the
                     // hashtable's keys is not stable.
                     Vector tempRegionVector = new Vector();

                     if(((OAPageContextImpl)pageContext).getSessionValueRaw("pageResultsKeys")!= null)
                       tempRegionVector = 
                           (Vector)((OAPageContextImpl)pageContext).getSessionValueRaw("pageResultsKeys");
                            
                     // If the Vector contains this vuName, 
                     // do not add it. There should only be one 
                     // instance of each key stored in this hashtable.

                     if(!tempRegionVector.contains(vuName))
                     {
                       // Each name is added at most once, in the order regions are first exported.
                       tempRegionVector.addElement(vuName);
                       tempRegionVector.trimToSize();
                       ((OAPageContextImpl)pageContext).putSessionValueRaw("pageResultsKeys",tempRegionVector);
                     }
                  }
               }
            }
             
            // Reached only when the empty-view-object continue above did not fire; a bean whose
            // rendered attribute is unset is descended into.
            if (!Boolean.FALSE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), 
                                                             OAWebBeanConstants.RENDERED_ATTR))) 
            {
          
                 pageResults = getAllRegionsInPage(pageContext, 
                                      bean, am, pageResults, exportAllRows);
            }
         }
    }

    return pageResults;
  }


  /**
   * Reads the rows for one view object using the rendered column keys. The HGrid flag routes to
   * printAllElementsInTree and the inner-table flag to printAllElementsInTable; each flag is
   * cleared first so it applies to one call only. Otherwise rows come either from a secondary view
   * object carrying the same query, where clause, order and binds (export all) or from the view
   * object itself, and the view object's range start is put back at the end. Throws
   * NO_DATA_TO_EXPORT when the column list or the view object is null.
   */
  private Vector getRegionResults(OAPageContext pageContext, 
                                        ViewObject vo, 
                                        Vector renderedColsVector, 
                                        boolean exportAllRows)
  {
    Vector voVector = null;

    // A null column list comes from getRenderedColumns when the view usage name is empty.
    if(renderedColsVector == null || vo == null)
       throw new OAException("FND", "NO_DATA_TO_EXPORT");

    else
    {
       if(Boolean.TRUE.equals(pageContext.getTransactionTransientValue(HGRID_FOUND)))
       {
          // We need to use our own enumerator to get at all the elements
          // from the tree.
          pageContext.putTransactionTransientValue(HGRID_FOUND,
                                                   Boolean.FALSE);
          
          voVector = printAllElementsInTree(pageContext, 
                                            renderedColsVector, 
                                            vo,
                                            exportAllRows);
       }

       else if(Boolean.TRUE.equals(pageContext.getTransactionTransientValue(INNER_TABLE_FOUND)))
       {
          // Rows of an inner table are read through the view link.
          pageContext.putTransactionTransientValue(INNER_TABLE_FOUND,
                                                   Boolean.FALSE);
          
          voVector = printAllElementsInTable(pageContext, 
                                             renderedColsVector, vo);
       }

       else
       {
           // Remember the range start so that it can be restored at the end.
           int fetchedRows = vo.getRangeStart();
           // Export all reads through a secondary view object, so the on-screen view object keeps
           // its rows, range and fetch limit.
           if(exportAllRows)
           { 
             String whereClause = vo.getWhereClause();
             // These bind values are copied to the secondary view object unless the parameter
             // check below replaces them.
             Object[] bindings = vo.getWhereClauseParams();
               
             // The bind values may have to be replaced by those of the
             // default row set.
             Object[] whereClauseParams = bindings;
               
             String sorting = vo.getSortBy();

             ViewObject exportAllVO = null;
             ViewObject selectiveExportVO = null;
             ApplicationModule am = vo.getApplicationModule();
             String query = vo.getQuery();
             PreparedStatement ps = null;

             // Are we using a secondary VO bound to data bound currency
             // values?
             boolean selectiveSecondaryVO = false;

             // A null bind array counts as zero parameters.
             int bindCount = (bindings == null)? 0 : bindings.length;

             try 
             {
                  
                 // The statement is prepared only to count its placeholders; e.g. a query with two
                 // placeholders but one bind value switches to the default row set's parameters. A
                 // SQLException keeps the view object's own bind values, and the statement is
                 // closed in the finally block.
                 ps = ((OAApplicationModule)am).getOADBTransaction().createPreparedStatement(query, 1);
                 if ((ps != null) && 
                     (ps.getParameterMetaData() != null) &&
                     (ps.getParameterMetaData().getParameterCount() != bindCount)) 
                 {
                    // The statement expects a different number of parameters
                    // than the VO's bind values, so use the parameters of
                    // the default row set.
                    whereClauseParams = 
                      ((OAViewObjectImpl)vo).getDefaultRowSet().getParameters(false);

                  }
              }
              catch (SQLException p) 
              { }
              finally 
              {  
                try  {
                  if (ps != null) ps.close();
                }
                catch (Exception x) {}
              }

              // The bound-currency map is keyed by view usage name and is looked up here by view
              // object name.
              Hashtable currencyHash =
                (Hashtable)pageContext.getParameterObject(EXPORT_BOUND_CURRENCY_COLUMN);

              // This variable is used to determine if the data bound currency
              // values need to be restored.
              int doCurrencyReset = 0;
              Object[] currencyHashValues = null;
              if((currencyHash != null) && 
                 (currencyHash.get(vo.getName()) != null))
              {
                 currencyHashValues = 
                   (Object[])currencyHash.get(vo.getName());
                 // Keep track of the currencies -- we will have to reset 
                 // their binding once we are done.
                 if(currencyHashValues[2] == null)
                 {
                   // First use for this view object: the secondary view object is created and
                   // cached in slot 2, which also tells processFormRequest to restore the binding
                   // and remove the view object.
                   doCurrencyReset = 1;                
                   selectiveSecondaryVO = true;
                   selectiveExportVO = 
                     getSecondaryVO(am, vo, selectiveSecondaryVO);
                                         
                   // We need this so that we don't have 
                   // to search the page stack
                   // for the bound values each time.
                   currencyHashValues[2] = selectiveExportVO;
                 }
                 else
                 {
                   // Later regions in the same request reuse the cached secondary view object.
                   selectiveSecondaryVO = true;
                   selectiveExportVO = 
                     (ViewObject)currencyHashValues[2];
                   doCurrencyReset = 1;
                 }
               }
               else
               {
                 // Without a bound currency the "_FWK_ExportAll" view object is used;
                 // getSecondaryVO finds it by name on later exports, and it is not removed
                 // afterwards.
                 selectiveSecondaryVO = false;
                 selectiveExportVO = 
                   getSecondaryVO(am, vo, selectiveSecondaryVO);
               }

               exportAllVO = selectiveExportVO;
                 
               // For the moment, associate these to our vo.
               if(exportAllVO != null)
               {
                   // Do not want a middle whereclause.
                   exportAllVO.setWhereClause(null);
                   // Clearing first drops where, bind and order settings left from a previous
                   // export before the current view object's settings are copied.
                   exportAllVO.setWhereClauseParams(null);
                   exportAllVO.setOrderByClause(null);

                   if(vo.getWhereClause() != null)
                       exportAllVO.setWhereClause(vo.getWhereClause());
                         
                   if(vo.getOrderByClause() != null)
                       exportAllVO.setOrderByClause(vo.getOrderByClause());
                                         
                   // The query is replaced only when it differs, so a secondary view object that
                   // already matches keeps its query.
                   if(query != null && !query.equals(exportAllVO.getQuery()))
                       ((OAViewObjectImpl)exportAllVO).setQuery(query);
                   
                   if(whereClauseParams != null)
                       exportAllVO.setWhereClauseParams(whereClauseParams);
                   
                   // Forward-only iteration with no fetch limit reads every row once without
                   // keeping a scrollable range.
                   exportAllVO.setForwardOnly(true);
                   exportAllVO.setMaxFetchSize(-1);
                   exportAllVO.executeQuery();
                   
                   // The column's currency binding is pointed at a new data-bound value on the
                   // secondary view object (the view object name plus "_FWK_ExportVO"), so each
                   // exported row reads its own currency code; processFormRequest later puts back
                   // the binding kept in slot 1.
                   if(doCurrencyReset == 1)
                   {
                       OAWebBean columnBean = 
                         (OAWebBean)currencyHashValues[0];
                       OADataBoundValueViewObject bindDef = 
                         (OADataBoundValueViewObject)currencyHashValues[1];
                       OADataBoundValueViewObject dBindValVO =
                         new OADataBoundValueViewObject(columnBean, 
                                                        bindDef.getLookupName(), 
                                                        vo.getName() +
                                                         DATA_BND_CURR_VALS_SEC_VO_NAME);
                       
                       columnBean.setAttributeValue(OAWebBeanConstants.CURRENCY_CODE, 
                                                      dBindValVO);
                   }
                   // Reset places the iterator before the first row, so getRowData's hasNext loop
                   // sees every row.
                   exportAllVO.reset();
                   
                   // The secondary view object serves both as the header source and as the row
                   // set.
                   voVector = getRowData(pageContext, exportAllVO, renderedColsVector, 
                                        exportAllVO);    
              }   // exportAllVO != null
          }  // exportAllRows
          else
          {
             // Without export all, the view object's own row set is reset and read to its end, so
             // only the rows it yields under its current settings are exported.
             vo.reset();
             voVector = getRowData(pageContext, vo, renderedColsVector, vo);            
          }

         // at the very end, we reset these numbers.
         vo.setRangeStart(fetchedRows);
      }
    }
    
    return voVector;
  }  // getRegionResults


  /**
   * Builds a result block: the header from getColumnNames, then one string vector per remaining
   * row of the row set, read through getColumnValues so that cells failing to format stay as empty
   * strings.
   */
  private Vector getRowData(OAPageContext pageContext, ViewObject vo, 
                            Vector renderedColsVector, RowSet rowSet)
  {
    Vector tempResults = new Vector();

    tempResults.addElement(getColumnNames(pageContext, vo, renderedColsVector));

    while(rowSet.hasNext())
    {
        Row row = OARowSetUtils.nextNoValidation(rowSet);

        tempResults.addElement(getColumnValues(pageContext, 
                                               row, 
                                               renderedColsVector,
                                               true));
    }
           
    return tempResults;
  }
      
     
  /**
   * Returns the labels stored under keys 0 to count-1 of the label map that getRenderedColumns
   * saved; e.g. a count of 3 yields labels 0, 1 and 2 in that order. The counter must be set
   * beforehand, as processFormRequest and getExportDataForHGridWebBean do.
   */
  private Vector getColumnNames(OAPageContext pageContext, 
                                ViewObject vo, Vector renderedColsVector)
  {
     Hashtable columnMap = (Hashtable)(
       ((OAPageContextImpl)pageContext).getTransactionTransientValue("exportColumnLabelMapping"));

     Vector columnNames = new Vector();
     
     int colCount = (Integer)pageContext.
       getTransactionTransientValue(COL_ATTR_MAP_COUNT);
     
     for(int i = 0; i < colCount; i++)
     {
       // A key missing from the map adds a null label at that position, which keeps the header
       // aligned with the column keys.
       columnNames.addElement((String)(columnMap.get(IntegerUtils.getInteger(i))));
     }
                        
     return columnNames;
  }

  /**
   * Follows PARENT attributes upward starting from the bean's parent and returns true at the first
   * ContentFooterBean or PageButtonBarBean; a null parent ends the walk with false.
   */
  private boolean isChildOfCtntFtrOrPgBtnBar(OAWebBean bean)
  {
     boolean isPgBtnBarChild = false;
     // Travel up the parent chain and see if there is a 
     // content footer or page button bar.
     MutableUINode parentPointer = (MutableUINode)bean;

     while (!isPgBtnBarChild && parentPointer!=null)
     {
        parentPointer = (MutableUINode)
          parentPointer.getAttributeValue(null,OAWebBeanConstants.PARENT);

        // If the node is a content footer or page button bar,
        // we are done.
        if(parentPointer != null && 
           (parentPointer instanceof ContentFooterBean || 
            parentPointer instanceof PageButtonBarBean))
        {
            isPgBtnBarChild = true;
            break;
        }
     }       

     return isPgBtnBarChild;
   }

   /**
    * Appends one column key built from the view attribute plus type suffixes that
    * getFormattedColumnValue later parses. E.g. attribute Amount of type NUMBER with currency code
    * USD becomes "Amount~TYPE_CURRENCY_USD", the same attribute typed BIGDECIMAL becomes
    * "Amount~TYPE_CURRENCY_USD~TYPE_BIGDECIMAL", and a DATETIME attribute HireDate becomes
    * "HireDate~TYPE_DATETIME". The type check ignores case for NUMBER and DATETIME but is exact
    * for BIGDECIMAL.
    */
   private void addRenderedColumn(OAPageContext pageContext,
                                   Vector renderedColsVector,
                                   Hashtable numericCols,
                                   OAWebBean bean,
                                   String attribute,
                                   boolean exportAllRows)
  {
    String data_type = OAWebBeanDataAttributeHelper.getDataType(pageContext, bean);

    if("DATETIME".equalsIgnoreCase(data_type))
    {
     // add a breaker here Datetime. DATETIME is a constant
     attribute += "~TYPE_DATETIME";
    }
    else if("NUMBER".equalsIgnoreCase(data_type) || "BIGDECIMAL".equals(data_type))
    {
      // Only check for currency codes here...
      // So that we don't have to reprocess the string. 
      // Add a breaker for all currency values.
      String currencyCode = (String)
           bean.getAttributeValue(pageContext.getRenderingContext(),
                                  OAWebBeanConstants.CURRENCY_CODE);

       // Only a non-empty currency code adds the currency suffix; numbers without one are exported
       // as plain numbers.
       if(currencyCode != null && !"".equals(currencyCode))
       {
        // When all rows are exported, a currency code bound to a data-bound value has to be read
        // per row from the secondary view object, so the bean and its raw binding are recorded for
        // getRegionResults.
        if (exportAllRows && bean instanceof BaseMutableUINode)
        {
          // The raw attribute map is read here, unlike the resolved currency code above, to get
          // the binding object itself rather than its value.
          Object currencyValue = ((BaseMutableUINode)bean).getAttributeMap().getAttribute(pageContext.getRenderingContext(), OAWebBeanConstants.CURRENCY_CODE);
          if(currencyValue instanceof OADataBoundValueViewObject)
          {
            // Only a binding with no view usage of its own, or one naming the bean's view usage,
            // is recorded; a later column of the same view usage replaces an earlier record.
            String vuName  = 
              ((OADataBoundValueViewObject)currencyValue).getViewUsageName();

            // We will not do anything unless this is a single bound value.
            if((vuName == null) || (vuName.trim().equals("")) || 
               (vuName.equals(bean.getViewUsageName())))
            {
              // The map lives as a request parameter object and is created on first use.
              Hashtable currencyHash =
                (Hashtable)pageContext.getParameterObject(EXPORT_BOUND_CURRENCY_COLUMN);

              if(currencyHash == null) 
              {
                currencyHash = new Hashtable();
                pageContext.putParameter(EXPORT_BOUND_CURRENCY_COLUMN, currencyHash);
              }
                             
              // <OAWebBean, DataBoundValue, ExportVO>
              Object[] currencyRecord = new Object[]{bean, currencyValue, null};
              currencyHash.put(bean.getViewUsageName(), currencyRecord);
            }
          }
        }
        // The currency code is built into the key, and numericCols maps the key as built so far
        // back to the bean, so a per-row currency code can be read again while formatting.
        attribute += "~TYPE_CURRENCY_"+ currencyCode;
        
        // Add it to the hashtable so that it can used down the line.
        if(numericCols != null)
           numericCols.put(attribute, bean);
       }
      
      // add a breaker here big decimal.
      if("BIGDECIMAL".equals(data_type))
      {
         // The BIGDECIMAL suffix follows any currency suffix; getFormattedColumnValue cuts it off
         // before it reads the currency code.
         attribute += "~TYPE_BIGDECIMAL";
      }
    }

    // if its a switcher bean, then we add a suffix indicating to the 
    //getFormattedColumnValue to get the rendered child so that 
    //we get a unique value.
    
    if(bean instanceof OASwitcherBean)
    {
      // A switcher without an export-by attribute gets "~TYPE_SWITCHER" plus its ID, e.g.
      // "Status~TYPE_SWITCHERsw1", so each row's active child can be found; with an export-by
      // attribute, "~EXPORT_SET" makes date values print as date-time text without timezone
      // conversion.
      String vuName = null;
      String exportByVuAttrName = bean.getExportByViewAttrName();
        
      // this is used to pass the ID of the Switcher Bean
      vuName = bean.getID();
        
      // If the export-by attribute is not specified, export the value of
      // the switcher's active child.
      if(exportByVuAttrName == null)
        attribute += "~TYPE_SWITCHER" + vuName;
      else
        attribute += "~EXPORT_SET";
    }
        
    renderedColsVector.addElement(attribute);
  }

   /**
    * Recursively collects the column keys for one view usage below the given bean into
    * renderedColsVector, and the matching labels into columnNameHash keyed by the
    * COL_ATTR_MAP_COUNT counter. Along the way it raises the HGrid, advanced-table and inner-table
    * flags that decide how getRegionResults reads rows, and it stores the label map under
    * "exportColumnLabelMapping". Returns the vector passed in, or null when the view usage name is
    * empty.
    */
   private Vector getRenderedColumns(OAPageContext pageContext, 
                                     OAWebBean bean,
                                          String voViewUsageName,
                                          Vector renderedColsVector,
                                          Hashtable columnNameHash,
                                          boolean exportAllRows)
   {
      if (voViewUsageName == null || "".equals(voViewUsageName.trim()))
      {
         return null;
      }
      int i;


      // The numeric-column map is shared through a request parameter, so every recursive call and
      // getFormattedColumnValue see the same entries.
      Hashtable numericColHashtable = 
        (Hashtable)pageContext.getParameterObject(EXPORT_NUMERIC_COLUMN);
      if(numericColHashtable == null)
      {
         numericColHashtable = new Hashtable();
         pageContext.putParameter(EXPORT_NUMERIC_COLUMN, numericColHashtable);
      }

      OARenderingContext rc = pageContext.getRenderingContext();
      // An unrendered container is skipped along with its whole subtree; unrendered leaf beans are
      // filtered later, child by child.
      if ((bean instanceof OAWebBeanContainer) &&
          (Boolean.FALSE.equals(bean.getAttributeValue(pageContext.getRenderingContext(),
                                       RENDERED_ATTR))))
      {
         return renderedColsVector; 
      }

      // An HGrid bound to this view usage adds its tree columns first and flags tree export; its
      // children are still walked below.
      if((bean instanceof OAWebBeanHGrid) && 
         voViewUsageName.equals(bean.getViewUsageName()))
      {
         pageContext.putTransactionTransientValue(HGRID_FOUND, Boolean.TRUE);
         pageContext.putTransactionTransientValue(HGRID_ON_PAGE, bean);
         getRenderedColumnsFromTree(pageContext, bean, voViewUsageName,
                                    renderedColsVector, 
                                    numericColHashtable, columnNameHash, exportAllRows);
      }
      
      // Raising this flag changes the prompt fallback for columns handled afterwards, see the
      // prompt lookup below.
      if(bean instanceof OAAdvancedTableBean)
      {
         pageContext.putTransactionTransientValue(ADVANCED_TABLE_FOUND, Boolean.TRUE);
      }
      
      int totalChildren = 0;

      // Try the embedded style if there is no bean.
      if(bean == null)
      {
           // With no bean, the embedded-mode replacement node under the root is searched instead;
           // if that is missing too, no children are visited.
           bean = pageContext.getRootWebBean().
                    findIndexedChildRecursive(PAGE_LAYOUT_REPLACEMENT_NODE_NAME);
      }

      if(bean != null)
      {
         totalChildren = bean.getIndexedChildCount();
      }
      
      // A panel splitter's indexed child count is taken with the rendering context here, but it is
      // set to 2 below.
      if((bean instanceof OAPanelSplitterBean))
      {
          totalChildren = bean.getIndexedChildCount(rc);    
      }        
    
      UINode child   = null;
        
      ArrayList panelChilds = new ArrayList();
      
      if((bean instanceof OAPanelSplitterBean))
      {
        // A panel splitter adds exactly its first and second panels.
        totalChildren =2;
        panelChilds.add(((OAPanelSplitterBean)bean).getFirstPanel());
        panelChilds.add(((OAPanelSplitterBean)bean).getSecondPanel());

      }
      else
      {
      for (i=0; i < totalChildren; ++i)
      {
         // The test is on the parent bean, so the saved-search popup region adds no children at
         // all, and the size check in the next loop then keeps that loop from running.
         if( !( (bean instanceof OAPopupBean) && 
                ("/oracle/apps/fnd/framework/webui/CreateSavedSearchPopupRN".equals(((OAPopupBean)bean).getRegion() ) ) ) )
         {
         panelChilds.add(bean.getIndexedChild(rc, i));
         }
         else
         {
         continue;
         }
      }
      }
      // totalChildren bounds the loop, and the list holds that many entries whenever it is
      // non-empty.
      for (i=0; i < totalChildren && panelChilds.size()>0; ++i)
      {
         String attribute = null;
         child = (UINode) panelChilds.get(i);
         String vuName = null;
         
         if (child instanceof OAWebBean)
         {
            OAWebBean beanChild = (OAWebBean)child;
            vuName = beanChild.getViewUsageName();

            // This is for nested flex beans 
            Vector exportColumns = (Vector)beanChild.getAttributeValue(rc, FLEX_EXPORT_COLUMNS);

            // Flex beans export their own column list: each entry is Object[]{label, view
            // attribute} or Object[]{label, view attribute, KeyFlexfield}, and the three-element
            // form is wrapped in KeyFlexExportObject so getColumnValues prints the concatenated
            // segments. The labels take consecutive counter values, and the counter is written
            // back once after the loop.
            if (exportColumns != null && voViewUsageName.equals(beanChild.getViewUsageName()))
            {
               Enumeration e = exportColumns.elements();
               int currentSize = ((Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT)).intValue();
               
               while (e.hasMoreElements())
               {
                  // Get the object array and add that to the columns vector.
                  Object[] valueCols = (Object[])e.nextElement();
                        
                  // value[0] contains the label for the columnNameHash
                  columnNameHash.put(IntegerUtils.getInteger(currentSize), 
                                     valueCols[0]);
                     
                  // value[1] contains the viewAttributeName, value[2] (if
                  // present) the key flexfield
                  if (valueCols.length == 2)
                     renderedColsVector.addElement(valueCols[1]);
                  else
                     renderedColsVector.addElement(new KeyFlexExportObject((String)valueCols[1], (KeyFlexfield)valueCols[2]));

                  currentSize++;
               }                   
                     
               // ADD COL_ATTR_MAP_COUNT
               pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                        IntegerUtils.getInteger(currentSize));
            }
                  
            // A bean with a flexfield or segment reference adds no ordinary column, since its
            // columns come from the export-column list above; it is still descended into below.
            Object flexFieldRef = 
              beanChild.getAttributeValue(rc, FLEXFIELD_REFERENCE);
            Object flexFieldSegRef = 
              beanChild.getAttributeValue(rc, FLEXFIELD_SEGMENT_REFERENCE);
                  
            // If flexfield and flexfield segment are specified, ignore this.
            if (flexFieldRef != null || flexFieldSegRef != null) 
            {
                  // Do nothing -- flex export was already added.
            }
            else
            {
                  String exportByVuAttrName = beanChild.getExportByViewAttrName();
                        
                  // A non-empty export-by attribute is exported in place of the displayed view
                  // attribute.
                  if(exportByVuAttrName != null && !"".equals(exportByVuAttrName))
                     attribute = exportByVuAttrName;
                  else
                     attribute = beanChild.getViewAttributeName();
                        
                  // A column is added only when the bean is rendered, not HIDDEN, bound to the
                  // requested view usage, has an attribute, and does not have an attachment style.
                  boolean isBeanChildRendered = true;
                        
                  Boolean renderedBoolValue = (Boolean)beanChild.getAttributeValue(rc,OAWebBeanConstants.RENDERED_ATTR);
                        
                  // A null rendered value counts as rendered.
                  isBeanChildRendered = 
                    (Boolean.FALSE.equals(renderedBoolValue)) ? false : true;


                  // if rendered and the vo is the same as the rn vu Name, proceed without worrying
                  // any further.

                  if((isBeanChildRendered) && !("HIDDEN".equals(beanChild.getStyle())) && 
                     (voViewUsageName.equals(beanChild.getViewUsageName())) 
                     && (attribute != null) && 
                     !"ATTACHMENT_LINK".equals(beanChild.getStyle()) &&
                     !"MESSAGE_INLINE_ATTACHMENT".equals(beanChild.getStyle()) &&
                     !"ATTACHMENT_IMAGE".equals(beanChild.getStyle()) )
                  {
                      // First try PROMPT_ATTR
                      String promptValue = (String)beanChild.getAttributeValue(rc, OAWebBeanConstants.PROMPT_ATTR);

                      // If Prompt Value is not specified
                      if( promptValue == null || "".equals(promptValue) )
                      {
                        //and if we are searching in an Advanced Table
                        if(pageContext.getTransactionTransientValue(ADVANCED_TABLE_FOUND)== Boolean.TRUE)
                        {
                          // Inside an advanced table the prompt falls back to the enclosing
                          // column's header text, then to the short description; e.g. an empty
                          // prompt under a column headed Salary yields Salary.
                          OAColumnBean oaColumnBean = 
                            (OAColumnBean) OAWebBeanUtils.findParentByType(beanChild,null, OAColumnBean.class);
                          if(oaColumnBean != null)
                          {
                            promptValue = 
                               (String)(oaColumnBean.getColumnHeader().
                                 getAttributeValue(rc,
                                                   OAWebBeanConstants.TEXT_ATTR));
                          }
                          if(promptValue == null || "".equals(promptValue))
                          {
                            promptValue = beanChild.getShortDesc();
                          }            
                        }
                        else //and if alone element not in table
                        {
                              promptValue = beanChild.getShortDesc();
                        }
                      }
                      
                      // A missing prompt becomes an empty label.
                      if(promptValue == null)
                      {
                         promptValue = "";
                      }

                      Integer orderNum = (Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT);
                      // A switcher without an export-by attribute decides its column from its
                      // active child: the current view row's value of the attribute names the
                      // active case.
                      if(beanChild instanceof OASwitcherBean && exportByVuAttrName == null)
                      {
                         OASwitcherBean switcherBean = (OASwitcherBean)beanChild;
                         UINode activeChild          = null;
                            
                         Row voRow                 = 
                           OAWebBeanDataAttributeHelper.getViewObjectRow(pageContext, switcherBean);
                              
                         String activeType         = null;
                            
                         // With no current row the active case cannot be known, so the switcher
                         // column is added anyway, with its switcher suffix.
                         if(voRow != null)
                         {
                           // A null attribute value leaves activeType null, and the switcher then
                           // adds no column for itself.
                           if(voRow.getAttribute(attribute)!=null)
                             activeType           = voRow.getAttribute(attribute).toString();
                         }
                         else
                         {
                           addRenderedColumn(pageContext, renderedColsVector, 
                                             numericColHashtable, beanChild, 
                                             attribute, exportAllRows);
                                
                           // The label goes under the current counter value, which is then
                           // advanced by one.
                           orderNum = (Integer) pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT); 
                           columnNameHash.put(orderNum, promptValue);
                           pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                                    IntegerUtils.getInteger(orderNum.intValue()+1));
                         }
                               
                         if (activeType != null && !"".equals(activeType.trim()))
                         {
                           // The active case is looked up by name among the switcher's named
                           // children.
                           activeChild = switcherBean.
                                           getNamedChild(pageContext.getRenderingContext(), 
                                                         activeType);
                           if(activeChild != null)
                           {
                              // A container case adds the columns of its own children for the same
                              // view usage.
                              if(activeChild instanceof OAWebBeanContainer)
                              {
                                 // Process a container only if:
                                 //  1. There are children rendered
                                 Vector newPromptsVector = getRenderedColumns(pageContext, 
                                                                                 (OAWebBean)activeChild,
                                                                                 voViewUsageName,
                                                                                 renderedColsVector,
                                                                                 columnNameHash, exportAllRows);
                                 renderedColsVector = newPromptsVector;   
                              }
                              else if(activeChild instanceof OAWebBean)
                              {
                                 // Switcher values must be different per column.
                                 addRenderedColumn(pageContext, renderedColsVector, 
                                                    numericColHashtable, beanChild, 
                                                    attribute, exportAllRows);
                                         
                                 // A leaf case adds the switcher itself as the column, so
                                 // getFormattedColumnValue resolves the active child again from
                                 // each row's value.
                                 orderNum = (Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT);
                                         
                                 columnNameHash.put(orderNum, promptValue);
                                 pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                                          IntegerUtils.getInteger(orderNum.intValue()+1));
                              }
                           }
                         }
                      }
                      else
                      {
                         // Ordinary columns: e.g. with the counter at 2 and prompt Name, the label
                         // map gains 2 -> Name and the counter becomes 3.
                         addRenderedColumn(pageContext, renderedColsVector, 
                                             numericColHashtable, beanChild, 
                                             attribute,exportAllRows);

                         orderNum = (Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT);
                         columnNameHash.put(orderNum, promptValue);
                         pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                                    IntegerUtils.getInteger(orderNum.intValue()+1));
                      }
                  }

                  // Every child is descended into, whether it matched or not, so columns nested at
                  // any depth are found; the recursion appends to the same vector.
                  renderedColsVector = 
                    getRenderedColumns(pageContext, beanChild,
                                       voViewUsageName,
                                       renderedColsVector,
                                       columnNameHash,exportAllRows);
              }
         }
      }

      // Gantt description or bar columns are appended after the Gantt's own children.
      if(bean instanceof OAGanttBean)
      {
         getDescRenderedColumnsFromGantt(pageContext, bean, 
                                         renderedColsVector, columnNameHash);
      }

      // Tables with a view link name may hold inner tables. An inner table whose view link source
      // is the requested view object is flagged for inner-table export, and its columns are
      // collected against the link's destination view object name, appended to the same vector as
      // the outer columns.
      if(bean instanceof OAWebBeanBaseTable)
      {
         // Check for tables nested inside this table, so that the outer
         // VO is not reported for them.
         if((String)bean.getAttributeValue(OAWebBeanConstants.VIEW_LINK_NAME) != null)
         {
           Vector vector = renderedColsVector;
           // Beans of style TABLE are searched first; ADVANCED_TABLE_BEAN is tried only when that
           // search returns null.
           UINode [] tables = (UINode[]) OAWebBeanUtils.findAllBeansOfStyle(bean, "TABLE");

           if(tables == null)
              tables = (UINode[]) OAWebBeanHelper.findAllBeansOfStyle(bean, "ADVANCED_TABLE_BEAN");
           // There may be multiple inner tables.
           for (int j=0; tables != null && j < tables.length; j++) 
           {    
              OAWebBean tableBean = (OAWebBean)tables[j];
              String viewLinkName = 
                  (String)tableBean.getAttributeValue(OAWebBeanConstants.VIEW_LINK_NAME);

              if(viewLinkName != null)
              {
                 ViewLink vl = 
                   pageContext.getApplicationModule(tableBean).
                     findViewLink(viewLinkName);
                 // Only inner tables linked from the requested view object are taken; links from
                 // other sources are passed over.
                 if((voViewUsageName.equals(((ComponentObject)
                                            vl.getSource()).getName())))
                 {
                    // We need to treat this differently from normal tables. 
                    // We get the rows differently because there is a relationship
                    // with the data above.
                    pageContext.putTransactionTransientValue(INNER_TABLE_FOUND, 
                                                             Boolean.TRUE);
                      // Set the view link value.
                    pageContext.putTransactionTransientValue(INNER_TABLE_VIEWLINK, vl);
                      // Get the table's rendered Columns.
                    renderedColsVector = getRenderedColumns(pageContext, tableBean,
                                                               ((ComponentObject)vl.getDestination()).getName(),
                                                               vector, columnNameHash,exportAllRows);
                 }
                
              }
           }
         }         

         // Nested tables may also appear in the "detail" facet.
         Enumeration childNames = bean.getChildNames(null);
         
         // A table's "detail" named child is walked for the same view usage, so fields shown in
         // row details also become columns.
         while(childNames != null && childNames.hasMoreElements())
         {
                 String currentName = (String)childNames.nextElement();
                                 
                 if("detail".equals(currentName))
                 {
                       OAWebBean namedChild = 
                           (OAWebBean)(bean.getNamedChild(pageContext.getRenderingContext(), currentName));
                       renderedColsVector = 
                           getRenderedColumns(pageContext, namedChild,
                                                  voViewUsageName,
                                                  renderedColsVector,
                                                  columnNameHash, exportAllRows);
                 }
         }
      }
      
      // Store the column labels.
      ((OAPageContextImpl)pageContext).putTransactionTransientValue("exportColumnLabelMapping",
                                                                      columnNameHash);
      // The label map is saved on every return, so the outermost call leaves the complete map for
      // getColumnNames; trimming only drops spare capacity.
      renderedColsVector.trimToSize();
      return renderedColsVector;
   }


   /**
    * Exports an HGrid: the header row first, then the tree's queried nodes in the order
    * getAllElements visits them, with the tree column indented by depth. The HGrid bean comes from
    * HGRID_ON_PAGE, which is set during column discovery.
    */
   private Vector printAllElementsInTree(OAPageContext pageContext,
                                            Vector renderedColsVector, 
                                            ViewObject vo, boolean exportAllRows)
   {
      Vector tempResults = new Vector();

      tempResults.addElement(getColumnNames(pageContext, vo, renderedColsVector));

      // Get the OAHGridBean from the pageContext
      OAWebBeanHGrid hGridBean = 
        (OAWebBeanHGrid)(pageContext.getTransactionTransientValue(HGRID_ON_PAGE));

      LinkedList treeElements = (LinkedList) new 
                  OAHGridQueriedRowEnumerator(pageContext,
                                              hGridBean).allElementsInTree();
      
      // Starting at -1 makes the first getAllElements call, which increments it, use depth 0 for
      // top-level nodes.
      int indexOfTree = -1;
      
      this.getAllElements(pageContext, treeElements, 
                          tempResults, 
                          renderedColsVector,
                          indexOfTree, exportAllRows);
      
      return tempResults;
   }

   /**
    * Consumes treeDataList from the front until it is empty, adding one string vector for each
    * node that has a row. Child nodes are pushed onto the front of the same list and handled by a
    * recursive call one level deeper, so children follow their parent in the output. A node
    * without a row lowers the depth by one instead of producing a line.
    */
   private void getAllElements(OAPageContext pageContext,
                                   LinkedList treeDataList,
                                   Vector tempVBsVector, 
                                   Vector renderedColsVector,
                                   int indexOfTree, boolean exportAllRows)
   {
      OAHGridData treeData = null;
      int i;
      
      // we call this recursivly -- add one for each call.
      indexOfTree++;
      DataObjectList childNodes = null;
      Vector values            = null;
      
      // Null when no tree definition column was found; values are then added without indentation.
      String treeDefCol  = (String)pageContext.
                              getTransactionTransientValue(TREE_DEF_COLUMN);
      String currentCol  = null;
      Object columnValue         = null;
      Row row            = null;
      
      while(! treeDataList.isEmpty())
      {
         treeData = ((OAHGridData)treeDataList.removeFirst());
         row = treeData.getRow();
         
         if (row != null)
         {
            values = new Vector();
            Enumeration columns = renderedColsVector.elements();
            
            while(columns.hasMoreElements())
            {
                  currentCol = (String)columns.nextElement();
                  columnValue = getFormattedColumnValue(pageContext, row, currentCol);
                  
                  // E.g. a node at depth 2 gets its tree column value prefixed by four spaces
                  // through prependSpace; values at depth 0 are left as they are.
                  if(treeDefCol != null)
                  {
                    // Column keys may carry type suffixes while the tree column is stored as a
                    // bare attribute, so the suffix is cut off before comparing.
                    if(currentCol.indexOf("~TYPE_") > 0)
                      currentCol = currentCol.substring(0, currentCol.indexOf("~TYPE_"));
                      
                    // Indent the tree column according to the node's level.
                    if(currentCol.equals(treeDefCol) && indexOfTree > 0)
                       values.addElement(prependSpace(columnValue, indexOfTree));
                    else
                      values.addElement(columnValue.toString());
                  }
                  else
                    values.addElement(columnValue.toString());
            }
            tempVBsVector.addElement(values);
         }
         else
         {
            // Decrement Indicates of the tree.
            indexOfTree--; 
         }
         
         // When exporting all rows, only descend into expandable nodes.
         OARenderingContext rc = pageContext.getRenderingContext();
         // With export all, children are requested with getChildNodes(rc, true) unless the node
         // reports expandable "no"; otherwise getChildNodes(rc, false) is used.
         if(exportAllRows)
         {
           if(!"no".equals((String)treeData.selectValue(rc, "expandable")))
             childNodes = treeData.getChildNodes(rc, true);
         }
         else
           childNodes = treeData.getChildNodes(rc, false);

         //This is for childNodes.
         if(childNodes != null)
         {
            // Children are taken by index until getItem returns null; each one is pushed to the
            // front and processed before the next index is read.
            i = 0;
            do
            {
              treeData = (OAHGridData)childNodes.getItem(i);

              if(treeData != null)
              {
                treeDataList.addFirst(treeData);

                getAllElements(pageContext, treeDataList, tempVBsVector, 
                                renderedColsVector, indexOfTree, exportAllRows); 
              }
              
              i++;

            } while(treeData != null);
        
        }
        
      }
   }

   // Prints out spaces depending on the level of a given node.
   private final String prependSpace(Object ob, int level)
   {
       // Start off with the level which we get from the tree.
     String nodeValue  = (ob != null) ? ob.toString() : "";

     // The capacity is only an estimate; the padding adds two characters per level, so the buffer
     // may grow.
     StringBuffer buffer = new StringBuffer(nodeValue.length() + level);

     // Each level adds two spaces. PAD_STRING covers levels 0 to 9; deeper levels append level / 9
     // full 18-space blocks and then the remainder, e.g. level 12 gives 18 + 6 = 24 spaces, still
     // two per level.
     if(level < 10)
       buffer.append(PAD_STRING[level]);
     else
     {
       // Pad a lot of spaces if the level is more than 10.
       for(int i = 0; i < level / 9; i++)
         buffer.append(PAD_STRING[9]);

       // Pad the remainder.
       buffer.
        append(PAD_STRING[(level % 9)]);
     }
     buffer.append(nodeValue);
     return buffer.toString();
   }


   /**
    * Exports an outer view object together with its inner table: the header is built from the
    * label map, then each outer row is followed by the rows its view link accessor returns. Both
    * kinds of row are formatted against the full column list, and a cell whose lookup fails comes
    * out empty. The outer view object's range start and size are saved first and put back at the
    * end.
    */
   private Vector printAllElementsInTable(OAPageContext pageContext, 
                                             Vector renderedColsVector, 
                                             ViewObject vo)
   {
      // Get the view link that joined the current table and the cached VO.
      ViewLink vl = (ViewLink)pageContext.
                        getTransactionTransientValue(INNER_TABLE_VIEWLINK);

      // The outer view object is the source of the view link stored during column discovery.
      ViewObject mainVO = 
         (ViewObject)vl.getSource();
      int oldRangeStart = mainVO.getRangeStart();
      int oldRangeSize  = mainVO.getRangeSize();

      Vector tempResults = new Vector();
      Row mainVORow = null;
      // The accessor name is read as an attribute on each outer row to get that row's inner row
      // set.
      String accessorName = 
          (String)mainVO.findViewLinkAccessor(vl).getName();

      Hashtable columnMap = (Hashtable)(
           ((OAPageContextImpl)pageContext).getTransactionTransientValue("exportColumnLabelMapping"));
      Enumeration rColEnum = renderedColsVector.elements();
      Vector columnNames = new Vector();
      String headerValue = null;
      
      int colCount = (Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT);

      for(int i = 0; i < colCount; i++)
      {
         // Unlike getColumnNames, counter slots with no label are skipped instead of being added
         // as null.
         if(columnMap.get(IntegerUtils.getInteger(i)) != null)
         {
           headerValue = (String)(columnMap.get(IntegerUtils.getInteger(i)));
           columnNames.addElement(headerValue);
         }
      }

      // For each row in the mainVO, we will get:
      // The value of the attribute/field returned, followed by
      // all the values in the rowset under this attribute.

      tempResults.addElement(columnNames);
      
      RowSet subRowSet = null;
      // Reset starts the outer iteration before its first row.
      mainVO.reset();
      
      while(mainVO.hasNext())
      {
         mainVORow = OARowSetUtils.nextNoValidation(mainVO);
            
         tempResults.addElement(getColumnValues(pageContext, mainVORow, 
                                              renderedColsVector, true));

         subRowSet = 
           (RowSet)mainVORow.getAttribute(accessorName);
            
         // Each inner row set is reset, so its rows are read from the start even if it was
         // iterated before.
         subRowSet.reset();
            
         while(subRowSet.hasNext())
         {
            tempResults.addElement(getColumnValues(pageContext, 
                                                   OARowSetUtils.nextNoValidation(subRowSet), 
                                                   renderedColsVector,
                                                   true));
         }
      }
      

      // reset the main VO's range.
      mainVO.setRangeStart(oldRangeStart);
      mainVO.setRangeSize(oldRangeSize);
      
     return tempResults;
   }

   /**
    * Turns one column key into a display string for one row. The key's suffixes are stripped in a
    * fixed order (BIGDECIMAL, EXPORT_SET, DATETIME or CURRENCY, SWITCHER) and set flags that
    * choose the formatting: dates go through the NLS services, optionally converted from the
    * server to the user timezone, and numbers are formatted as currency, big decimal or plain
    * numbers. A null row, a null value, a missing active switcher child, or a NoDefException or
    * SQLException all give an empty string; other exceptions reach the caller.
    */
   private Object getFormattedColumnValue(OAPageContext pageContext, 
                                          Row row, String currentCol)
   {
      boolean isTimeStamp = false;
      boolean isCurrencyType = false;
      boolean isGetRenderedChild = false;
      boolean isExportAllSwitcherChildren = false;
      boolean isBigDecimal  = false;
      Object value = null;
      Object formattedValue       = null;

      String currencyCode = null;

      String voAttr = null;
      String parentSwitcherId = null;
      Hashtable numericCols = null;
      // first check for bigDecimalType
      
      int bigDecimalType = currentCol.indexOf("~TYPE_BIGDECIMAL");

      // Everything from the BIGDECIMAL suffix on is cut off first; the test is > 0, so a suffix at
      // position 0 is not recognized.
      if (bigDecimalType > 0)
      {
        isBigDecimal = true;
        currentCol = currentCol.substring(0, bigDecimalType);
      }

      // originalCol keeps the currency suffix, which matches the key under which addRenderedColumn
      // stored the bean in numericCols when no switcher suffix follows.
      String originalCol = currentCol;

      int currencyType = currentCol.indexOf("~TYPE_CURRENCY");

      // check the included column names first.
      if(currentCol.indexOf("~EXPORT_SET") > 0)
      {
        // EXPORT_SET only changes date handling below: dates are turned into date-time strings
        // directly, with no timezone conversion.
        isExportAllSwitcherChildren = true;
        currentCol = currentCol.substring(0, currentCol.indexOf("~EXPORT_SET"));
      }

      // We are dealing with either dates or currency at this point.
      if(currentCol.indexOf("~TYPE_DATETIME") > 0)
      {
         // A DATETIME column gets timezone conversion and date-time formatting; other dates use
         // dateToString.
         isTimeStamp = true;
         currentCol = currentCol.substring(0,
                                           currentCol.
                                           indexOf("~TYPE_DATETIME"));
      }
      else if(currencyType > 0)
      {    
         isCurrencyType   = true;
         // 15 is the length of "~TYPE_CURRENCY_", so "Amount~TYPE_CURRENCY_USD" yields code USD
         // and column Amount.
         currencyCode  = currentCol.substring(currencyType + 15);
         currentCol = currentCol.substring(0, currencyType);
         
         numericCols = (Hashtable)pageContext.getParameterObject(EXPORT_NUMERIC_COLUMN);
      }
      
      if(currentCol.indexOf("~TYPE_SWITCHER") > 0)
      {
         // Switcher values must be different per column.
         isGetRenderedChild      = true;
         // 14 is the length of "~TYPE_SWITCHER", so "Status~TYPE_SWITCHERsw1" yields switcher ID
         // sw1 and attribute Status.
         parentSwitcherId = currentCol.substring
           (currentCol.indexOf("~TYPE_SWITCHER")+14, currentCol.length());
         currentCol       = currentCol.substring
                                        (0, currentCol.indexOf("~TYPE_SWITCHER"));

      }
       
      try
      {
       if(row != null)
       {
          // For a switcher, the row's attribute value names the active case, and that child's
          // export-by or view attribute is then read from the same row.
          if(isGetRenderedChild)
          {
           OAPageLayoutBean lb = pageContext.getPageLayoutBean();
            
           // If we have a switcher, then go into the active child
           // and find that value. 
           String activeType   = (String)row.getAttribute(currentCol);
            
           // The switcher is found by ID below the page layout bean each time a row is formatted.
           OAWebBean swb = lb.findChildRecursive(parentSwitcherId);
           OAWebBean activeChild     = null;

           
           if(swb != null)
           {
                 activeChild = 
                   (OAWebBean) swb.findChildRecursive(activeType);
           }
           
           // No switcher, or no matching case, exports an empty cell.
           if(activeChild == null) return "";
           
           voAttr   = 
             activeChild.getExportByViewAttrName();
           
           if(voAttr == null || "".equals(voAttr))
            {
              voAttr = activeChild.getViewAttributeName();
            }
            
           // We need to get the rendered child's dataType here so that
           // currency values are exported correctly.
           String data_type =  OAWebBeanDataAttributeHelper.getDataType(pageContext, activeChild);

           // A numeric active child is treated as currency, using its own currency code, which may
           // be null.
           if("NUMBER".equalsIgnoreCase(data_type) || "BIGDECIMAL".equals(data_type))
           {
            currencyCode = 
             (String)activeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                     OAWebBeanConstants.CURRENCY_CODE);
             isCurrencyType = true;
          }
          }
          else
          {
            voAttr = currentCol;
          }

          if(voAttr != null)
          {
            value = row.getAttribute(voAttr);
          }

          // A null value skips formatting and exports as an empty string.
          if(value != null)
          {
            // Format the value according to its type.
            if((value instanceof Date) || (value instanceof Timestamp) || (value instanceof java.util.Date))
            {
              // Timestamps are converted from the server's to the
              // user's timezone.
              String serverTimezone = 
                  pageContext.getOANLSServices().getServerTimeZoneCode();
              String userTimezone   = 
                  pageContext.getOANLSServices().getUserTimeZoneCode();

              Date dateValue      = null;
              java.util.Date timestampValue = null;
              java.util.Date tempDateValue  = null;

              // A domain Date is widened to a timestamp; with EXPORT_SET it is formatted at once
              // as date-time text, and the later formatting step is skipped.
              if(value instanceof Date)
              {
                dateValue = (Date)value;
                timestampValue = dateValue.timestampValue();

                if(isExportAllSwitcherChildren)
                {
                  value = pageContext.getOANLSServices().dateTimeToString(timestampValue);
                }
              }
              else if(value instanceof java.util.Date)
              {
                timestampValue = (java.util.Date)value;
                
                if(isExportAllSwitcherChildren)
                {
                  value = pageContext.getOANLSServices().dateTimeToString(timestampValue);
                }
              }
              else
              {
                isTimeStamp = true;
                timestampValue = (Timestamp)value;
              }
              
              // Timezone conversion happens only when the timestamp flag is set, both zone codes
              // are known, and the codes differ.
              if((serverTimezone != null)          && 
                 (userTimezone != null)            &&
                 (isTimeStamp)                     &&
                 (!serverTimezone.equals(userTimezone)))
              {
                tempDateValue = pageContext.getOANLSServices().
                                  convertTimezone(timestampValue,
                                                  serverTimezone,
                                                  userTimezone);
              }
              else
              {
                tempDateValue = timestampValue;
              }
              
              // If we are not exporting all values from the VE of a switcher
              // then format accordingly.

              if(!isExportAllSwitcherChildren)
              {
                  if(isTimeStamp)
                    value = pageContext.getOANLSServices().
                              dateTimeToString(tempDateValue);
                  else
                    value = pageContext.getOANLSServices().
                              dateToString(tempDateValue);
              }
            }
            else if((value instanceof oracle.jbo.domain.Number) && 
                    (isCurrencyType) && (!isBigDecimal))
            {
              oracle.jbo.domain.Number currConv = (oracle.jbo.domain.Number)value;

               // The currency code is read again from the column bean recorded under originalCol,
               // so a data-bound code reflects the current row; without an entry, the code parsed
               // from the key or taken from the switcher child stays.
               if(numericCols != null)
               {
                  Object wb = numericCols.get(originalCol);

                  if (wb != null && wb instanceof OAWebBean)
                      currencyCode  = 
                         (String)((OAWebBean)wb).getAttributeValue(pageContext.getRenderingContext(),
                                                      OAWebBeanConstants.CURRENCY_CODE);
               }
              // Number values are formatted as currency with that code.
              value = 
                    pageContext.getOANLSServices().formatCurrency(currConv, currencyCode);
            }
            else if((value instanceof oracle.jbo.domain.Number) && 
                            (isCurrencyType) && (isBigDecimal))
            {
               oracle.jbo.domain.Number currConv = (oracle.jbo.domain.Number)value;

                if(numericCols != null)
                {
                   Object wb = numericCols.get(originalCol);

                   if (wb != null && wb instanceof OAWebBean)
                       currencyCode  = 
                          (String)((OAWebBean)wb).getAttributeValue(pageContext.getRenderingContext(),
                                                       OAWebBeanConstants.CURRENCY_CODE);

               }
              // The BIGDECIMAL variant passes the value's BigDecimal form to formatCurrency.
              String fCurrency = 
                    pageContext.getOANLSServices().formatCurrency(currConv.bigDecimalValue(),
                                                                  currencyCode);
              

              value = fCurrency;
            }
            else if((value instanceof oracle.jbo.domain.Number)   && 
                    (!isCurrencyType) && (!isBigDecimal) )
            {
              oracle.jbo.domain.Number numConv = (oracle.jbo.domain.Number)value;

              // Non-currency numbers use NumberToString, or bigDecimalToString for BIGDECIMAL
              // columns; any other value type is exported through toString.
              value = 
                pageContext.getOANLSServices().NumberToString(numConv);
            }
            else if((value instanceof oracle.jbo.domain.Number)   && 
                             (!isCurrencyType) && (isBigDecimal) )
            {
               oracle.jbo.domain.Number numConv = (oracle.jbo.domain.Number)value;

               value =
                  pageContext.getOANLSServices().bigDecimalToString(numConv.bigDecimalValue());
            }
          } 

         formattedValue = value;
       } 

       // Return the formatted value as a string.
       if(formattedValue != null)
       {
           return formattedValue.toString();
       }
       else
       {
           return "";
       }
    }
    catch(NoDefException e)
    {
      // An attribute the row does not define gives an empty cell instead of aborting the export.
      return "";
    }
    catch(java.sql.SQLException e)
    {
      return "";
    }
   }

   /**
    * Builds one row vector with one string per column key. A KeyFlexExportObject is printed as the
    * key flexfield's concatenated display for the row's CCID; any other key goes through
    * getFormattedColumnValue. Any exception in a cell adds an empty string when isForwardOnly is
    * true, which keeps the cells aligned with the header, and adds nothing otherwise.
    */
   private Vector getColumnValues(OAPageContext pageContext, Row row, 
                                  Vector renderedColsVector, 
                                  boolean isForwardOnly)
   {
      Vector tempVBsVector = new Vector();
      // Exceptions are expected in this code. Do not
     // abort when such errors are encountered.

     Enumeration e2               = renderedColsVector.elements();
     String voAttr                = null;
     Object columnValue                   = null;

     while(e2.hasMoreElements())
       {
           try 
           {
                 // Key flexfields are exported as their concatenated display value.

                 Object processObj = e2.nextElement();               
                 if(processObj != null && processObj instanceof KeyFlexExportObject)
                 {
                       KeyFlexExportObject kfObject = (KeyFlexExportObject)processObj;
                       KeyFlexfield keyFlex         = kfObject.getKeyFlexfield();
                       
                       // The CCID attribute is read as text and parsed, e.g. "1024" becomes 1024;
                       // a null or non-numeric value throws, and the cell falls to the catch.
                       String ccId                  = row.getAttribute(kfObject.toString()).toString();
                       
                       Integer cChartOfAccountsType = IntegerUtils.getInteger(Integer.parseInt(ccId));
            
                       // The shared KeyFlexfield is set to this row's CCID before its display is
                       // read, so the text reflects only the current row.
                       keyFlex.setCCID(cChartOfAccountsType);
                       String keyFlexText           = keyFlex.getConcatenatedDisplay();
                       
                       tempVBsVector.addElement(keyFlexText);
                 }
                 else
                 {
                       voAttr                = (String)processObj;
                       columnValue = getFormattedColumnValue(pageContext, row, voAttr);
                       tempVBsVector.addElement(columnValue.toString());
                } 
        }
        catch(Exception errE)
        {
              if(isForwardOnly)
              {
                 tempVBsVector.addElement("");
              }
        }
    }
      
      return tempVBsVector;
   }


  /**
   * Adds the HGrid's tree columns: each tree definition child of the first tree level adds a
   * column, its attribute is recorded as TREE_DEF_COLUMN, and its label comes from the tree
   * level's prompt, then its short description, then "". Does nothing when the HGrid has no
   * hierarchy bean.
   */
  private void getRenderedColumnsFromTree(OAPageContext pageContext, 
                                          OAWebBean hgridWebBean,
                                          String voViewUsageName,
                                          Vector renderedColsVector,
                                          Hashtable numericColsHash,
                                          Hashtable columnNameHash,
                                          boolean exportAllRows)
   {
     // This must be processed in a special manner. 

       OAHGridHierarchyBean hgridHierBean = 
            (OAHGridHierarchyBean)hgridWebBean.getAttributeValue(OAWebBeanConstants.HGRID_HIERARCHY_BEAN_ATTR);
       
       if(hgridHierBean != null)
       {
          // the Tree Levels of the HGrid
          OATreeLevelBean oatlb = (OATreeLevelBean)(hgridHierBean.getIndexedChild(0));

          // label mapping map count
          int currentSize   = 
             ((Integer)pageContext.
               getTransactionTransientValue(COL_ATTR_MAP_COUNT)).intValue();
          String attribute  = null;
          int i = 0;
          
          // The loop stops at the first null child as well as at the child count.
          for(i = 0; 
              i < oatlb.getIndexedChildCount(null) && 
              oatlb.getIndexedChild(null, i) != null;
              i++)
          {
             OAWebBean child_oatdb = 
                             (OAWebBean)oatlb.getIndexedChild(null, i);
            
             String promptValue = null;
             
             if(child_oatdb instanceof OATreeDefinitionBean)
             {
                 String exportByVuAttrName = child_oatdb.getExportByViewAttrName();
                 
                 if(exportByVuAttrName != null && !"".equals(exportByVuAttrName))
                     attribute = exportByVuAttrName;
                 else
                     attribute = child_oatdb.getViewAttributeName();
                                
                 if(attribute != null)
                 {
                   addRenderedColumn(pageContext, renderedColsVector, 
                                      numericColsHash, child_oatdb, 
                                      attribute, exportAllRows);
                   // With several tree definitions, the last one recorded becomes the indented
                   // column.
                   pageContext.putTransactionTransientValue(TREE_DEF_COLUMN,
                                                              attribute);
                   promptValue = (String)oatlb.getAttributeValue(pageContext.getRenderingContext(),
                                                                    OAWebBeanConstants.PROMPT_ATTR);

                   if( promptValue == null || "".equals(promptValue) )
                   {
                     promptValue = (String)child_oatdb.getShortDesc();
                   }
                   if(promptValue == null)
                   {
                         promptValue = "";
                   }
                   // Labels use a local copy of the counter, which is written back once after the
                   // loop.
                   columnNameHash.put(IntegerUtils.getInteger(currentSize++), promptValue);
                 }
             }
          }

          // ADD COL_ATTR_MAP_COUNT
          pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                   IntegerUtils.getInteger(currentSize));
      }
  }

  /**
   * Column entry for a key flexfield: it holds the view attribute carrying the CCID and the
   * flexfield used to render it.
   */
  class KeyFlexExportObject
  {
      public KeyFlexExportObject(String voAttr, KeyFlexfield keyFlex)
      {
         _voAttr = voAttr;
         _keyFlex = keyFlex;
      }

      public KeyFlexfield getKeyFlexfield() 
      { return _keyFlex; }

      /**
       * Returns the view attribute name, which getColumnValues uses to read the CCID from the row.
       */
      public String toString()
      { return _voAttr; }

      String _voAttr;
      KeyFlexfield _keyFlex;
  }


   /**
    * Attribute key "exportColumn" on flex beans; its value is the Vector of Object[] column
    * entries that getRenderedColumns reads.
    */
   static final AttributeKey FLEX_EXPORT_COLUMNS = AttributeKey.getAttributeKey("exportColumn");
 
   /**
    * Builds one master-detail line: values come from the master row until the
    * "ST_DETAIL_RENDERED_COLS" breaker, then from the detail row, and the breaker itself adds no
    * cell. A null row gives empty strings for its part, e.g. keys [Name, breaker, Item] with a
    * null master row give ["", item value].
    */
   private Vector getMasDetColValues(OAPageContext pageContext,
                                         Row masterVORow, Row detailVORow,
                                         Vector renderedColsVector,
                                         boolean isForwardOnly)
   {
      String masterDetailBreaker = "ST_DETAIL_RENDERED_COLS";
      // If this String changes, change it in getMasterDetailRNResults too.
      
      Row currentVORow              = masterVORow;
      Vector currentColsVector      = null;
      Vector tempVector             = new Vector();

      Enumeration e                 = renderedColsVector.elements();

      while(e.hasMoreElements())
      {
         String masterDetailCheck = (String)e.nextElement();
         
         if(masterDetailBreaker.equals(masterDetailCheck))
         {
            // Set this to the detail VO.
            currentVORow = detailVORow;
         }
         else 
         {
            // Add the value from the current (master or detail) row.
            tempVector.addElement(getFormattedColumnValue(pageContext,
                                             currentVORow,
                                             masterDetailCheck).toString());
         }
      }
      
      return tempVector;
   } 

   /**
    * Adds Gantt columns after the Gantt's other columns. With description children, each column
    * bean gives its first child's view attribute and its header text; otherwise the bar attributes
    * are added in a fixed order (type, start, finish, percent complete, completed through,
    * baseline start and finish, actual start and finish), each labelled with an FND message and
    * skipped when its attribute name is null or empty. Either branch writes the counter back once
    * at its end.
    */
   private void getDescRenderedColumnsFromGantt(OAPageContext pageContext, 
                                                OAWebBean ganttBean,
                                                Vector renderedColsVector,
                                                Hashtable columnNameHash)
   {
      OAGanttBean oaGanttBean   = (OAGanttBean)ganttBean;
      
      ArrayUINodeList descChildren = 
         (ArrayUINodeList)oaGanttBean.getDescriptionChildren();

      if(descChildren != null)
      {
       
        int size        = descChildren.size(pageContext.getRenderingContext());
        int colCount    = ((Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT)).intValue();
        for(int i = 0; i < size; i++)
        {
         String prompt           = null;
         UINode descBean = descChildren.getUINode(pageContext.getRenderingContext(), i);

         if (descBean instanceof OAColumnBean)
         {
            String attribute    = null;
            
            // Get the prompt.
            UINode  colHead = ((OAColumnBean)descBean).getColumnHeader();
            // A missing header, or one that is not a bean, gives an empty label, not a null one.
            if(colHead != null && (colHead instanceof OAWebBean))
                prompt =  (String)((OAWebBean)colHead).getAttributeValue(TEXT_ATTR);
           
            // Get the view attribute from the column's first child.
            UINode dbvBean      = ((OAColumnBean)descBean).getIndexedChild(0);

            // Only a data-attribute first child supplies the view attribute; a column without one
            // adds neither a column nor a label.
            if(dbvBean != null && dbvBean instanceof OAWebBeanDataAttribute)
                attribute = (String)((OAWebBeanDataAttribute)dbvBean).getViewAttributeName();

            if(attribute != null)
            {
             renderedColsVector.addElement(attribute);
             columnNameHash.put(IntegerUtils.getInteger(colCount++),
                               (prompt == null) ? "" : prompt);
            }
         }
        }

        // ADD COL_ATTR_MAP_COUNT
        pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                   IntegerUtils.getInteger(colCount));
      }

      else
      {  
        String taskType = null;
        String startDate = null;
        String finishDate = null;

         // get the barTypeAttributeName. This could be null.
         taskType          = oaGanttBean.getBarTypeViewAttributeName();
         // count it
         int colCount      = ((Integer)pageContext.getTransactionTransientValue(COL_ATTR_MAP_COUNT)).intValue();
         
         // The bar type attribute may be null, in which case no task-type column is added.
         if((taskType != null) && !("".equals(taskType)) )
         {
            renderedColsVector.addElement(taskType);
            columnNameHash.put(IntegerUtils.getInteger(colCount++), 
                               pageContext.getMessage("FND", "FND_EXPORT_TASK_TYPE", null));
         }

         startDate         = oaGanttBean.getBarStartDateViewAttributeName();
         if((startDate != null) && !("".equals(startDate)) )
         {
            renderedColsVector.addElement(startDate);
            String message =  pageContext.getMessage("FND", "FND_EXPORT_START_DATE", 
                                                                      null);
            columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
                                                            
         // get the finish date
         finishDate        = oaGanttBean.getBarFinishDateViewAttributeName();
         if((finishDate != null) && !("".equals(finishDate)) )
         {
           renderedColsVector.addElement(finishDate);
           String message = pageContext.getMessage("FND", "FND_EXPORT_FINISH_DATE", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
      
         // get the percentComplete.
         String pcComplete = oaGanttBean.getPercentCompleteViewAttributeName();
         
         if((pcComplete != null) && !("".equals(pcComplete)) )
         {
           renderedColsVector.addElement(pcComplete);
           String message = pageContext.getMessage("FND", "FND_EXPORT_PERCENT_COMPLETE", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
         
                  
         // get the completedThrough
         String completedThrough = oaGanttBean.getCompletedThroughViewAttributeName();              
         

         if((completedThrough != null) && !("".equals(completedThrough)) )
         {
           renderedColsVector.addElement(completedThrough);
           String message = pageContext.getMessage("FND", "FND_EXPORT_COMPLETED_THROUGH", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }

         
         
         String prompt = null;
         // get the planned start date.             
         String baselineStartDate = oaGanttBean.getBaselineStartViewAttributeName();
         
         if((baselineStartDate != null) && !("".equals(baselineStartDate)) )
         {
           renderedColsVector.addElement(baselineStartDate);
           String message = pageContext.getMessage("FND", "FND_EXPORT_BASELINE_START", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
         
         
                  // get the planned finish date.             
         String baselineFinishDate = oaGanttBean.getBaselineFinishViewAttributeName();
         
         if((baselineFinishDate != null) && !("".equals(baselineFinishDate)) )
         {
           renderedColsVector.addElement(baselineFinishDate);
           String message = pageContext.getMessage("FND", "FND_EXPORT_BASELINE_FINISH", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
         
         // get the actual start 
         String actualStartDate = oaGanttBean.getActualStartViewAttributeName();              
         
         if((actualStartDate != null) && !("".equals(actualStartDate)) )
         {
           renderedColsVector.addElement(actualStartDate);
           String message = pageContext.getMessage("FND", "FND_EXPORT_ACTUAL_START", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
         
         
         
         // get the actual finish 
         String actualFinishDate = oaGanttBean.getActualFinishViewAttributeName();              
         
         if((actualFinishDate != null) && !("".equals(actualFinishDate)) )
         {
           renderedColsVector.addElement(actualFinishDate);
           String message = pageContext.getMessage("FND", "FND_EXPORT_ACTUAL_FINISH", 
                                                                      null);
           columnNameHash.put(IntegerUtils.getInteger(colCount++), message);
         }
      
      
         // ADD COL_ATTR_MAP_COUNT
         pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,
                                                   IntegerUtils.getInteger(colCount));
      }

   }
  
 
  /**
   * Returns the secondary view object named after voiToUse plus a suffix: "_FWK_ExportVO" when the
   * flag is true, "_FWK_ExportAll" otherwise, e.g. EmpVO becomes EmpVO_FWK_ExportAll. An existing
   * one in the application module is reused; otherwise it is created from the definition's full
   * name when that name's first dot is past position 0, or else from the view definition object.
   */
  private ViewObject getSecondaryVO(ApplicationModule am, ViewObject voiToUse, 
                                    boolean isOnlyCheckingRenderdCols)
  {
    ViewObject secondaryVO = null;
    String qualifier;
    
    if (isOnlyCheckingRenderdCols)
    {
      qualifier = DATA_BND_CURR_VALS_SEC_VO_NAME;
    }
    else
    {
      qualifier = EXPORT_ALL_SEC_VO_NAME;
    }
    
    // use the invoked viewobject name
    secondaryVO = am.findViewObject(voiToUse.getName() + qualifier);
    
    if(secondaryVO == null)  
    {
      
      // Use the definition's full name when it is qualified with a ".",
      // otherwise the view definition itself.
      if((voiToUse.getDefFullName()!= null) && 
          (voiToUse.getDefFullName().indexOf(".") > 0))
           secondaryVO = am.createViewObject(voiToUse.getName() + qualifier,
                                             voiToUse.getDefFullName()); 
      else
        secondaryVO = 
          ((OAApplicationModuleImpl)am).createViewObject(voiToUse.getName() + qualifier,
                                                         ((OAViewObjectImpl)voiToUse).getViewDefinition());
    }
  
    return secondaryVO;
  }

  /**
   * This will cater to exporting the data that can be seen in an HGrid webBean. 
   * Each data will be separated into the respective columns.
   * @param pageContext The OAPageContext
   * @param hgridBean The hgridBean, using which the export data needs to be generated
   * @return a vector containing the Column Names and each row as a vector of elements
   */
  static public Vector getExportDataForHGridWebBean (OAPageContext pageContext, OAHGridBean hgridBean)
  {
    // Columns are collected into a fresh vector with a throwaway label map; a new helper instance
    // is enough because the helper keeps no instance fields.
    Vector columns = new Vector();
    OAExportHelper helper = new OAExportHelper ();
    // The counter must start at 0 so the labels line up with the collected columns.
    pageContext.putTransactionTransientValue(COL_ATTR_MAP_COUNT,IntegerUtils.getInteger(0));
    // Collect the rendered columns of the HGrid.
    helper.getRenderedColumns(pageContext, hgridBean, hgridBean.getViewUsageName(), columns, new Hashtable(), true);
    // Column discovery sets HGRID_ON_PAGE for an HGrid bound to its own view usage, and
    // printAllElementsInTree then reads it; child nodes are fetched as in export all.
    return helper.printAllElementsInTree (pageContext, columns, pageContext.getApplicationModule(hgridBean).findViewObject(hgridBean.getViewUsageName()), true);
  }
}
