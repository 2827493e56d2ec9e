package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;

// The dataBoundValue for the rendered property for the Show Link in 
// the File Upload Bean pair.
class OADataBoundValueFileUploadShowLink extends OADataBoundValueViewObject 
{  
  /**
   * mParentTableBean may be null, for an upload outside any table. mClearButton must not be null,
   * because its ID is read on every clear event.
   */
  public OADataBoundValueFileUploadShowLink(OAWebBean webBean, String bindingAttrName,
                                     String viewUsageName, OAWebBeanTable fileUploadHGrid,
                                     OAWebBean clearSubmitButtonBeanForUpload, OAWebBean fileUploadBeanAssociatedWithShowLink) 
  {
    super(webBean, bindingAttrName, viewUsageName, false);

    mParentTableBean = fileUploadHGrid;
    mClearButton = clearSubmitButtonBeanForUpload;
    mFileUploadBean = fileUploadBeanAssociatedWithShowLink;

    // Cache the name of the binding attribute from lookup
    // a simplification, since we implement only the Select,
    // and not the Update portion of setAttribute() value
    mLookupName = bindingAttrName;
  }

  /**
   * Returns whether the show link renders. As a side effect, on ClearUploadFileEvent it clears the
   * attachment on the row whose clear button fired.
   */
  protected Object selectValue(RenderingContext rc, DataObject dObj)
  {
   // Determine if the attachment tags should be set or not, based
   // on the value of the attachment BoundValue
    OAPageContext pageContext = getOAPageContext(rc);
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");

    String tableUINodeName = null;
    if (mParentTableBean != null)
      tableUINodeName = mParentTableBean.getName(pageContext);

    // Rendered only when the attachment has a value.
    boolean renderedVal = true;
    
    // When event==ClearUploadFileEvent and source==the clear button
    // that was clicked, only set the row's value to null if it was the
    // row where the user clicked the 'clear' button that fired this event.
    if ("ClearUploadFileEvent".equals(event))
    {
      String transformedClearButtonId = mClearButton.getID();
      // Stays -1 when no row index is supplied.
      int calculatedVisualRowIndex = -1;

      if (mParentTableBean != null)
      {
        // This is an HGrid/Table
        // Get the value for this row
        String visualRowIndex = (String)dObj.selectValue(rc, "###VISUALROWINDEX@@@");

        // On the HGrid, the row index comes from the request instead
        if (mParentTableBean instanceof OAWebBeanHGrid)
        {
          // For HGrids the request's row index replaces the row's own value.
          visualRowIndex = pageContext.getParameter("evtSrcRowIdx");
        }

        if ((visualRowIndex != null) && !("".equals(visualRowIndex)))
        {
          // A non-numeric index makes parseInt throw NumberFormatException.
          calculatedVisualRowIndex = Integer.parseInt(visualRowIndex);
        }

        // For an HGrid the clear button id is computed without the table name

        if (mParentTableBean instanceof OAWebBeanHGrid)
        {
          // HGrid cell IDs are computed without the table name; plain tables include it.
          transformedClearButtonId = OADataBoundValueId.getTransformedIDForTableCell
            (mClearButton, calculatedVisualRowIndex, null, null);
        }
        else
        {
          // This is a regular table
          transformedClearButtonId = OADataBoundValueId.getTransformedIDForTableCell(mClearButton, 
                                                                calculatedVisualRowIndex, 
                                                                tableUINodeName, 
                                                                null);
        }
          
      }

      // If the clear button that fired this event is this file upload's
      // clear button, then its value gets cleared...


      if (transformedClearButtonId.equals(source))
      {
        Row rowToClearValueFor = null; 
        
        if (mParentTableBean != null)
        {
          // This is the case of being in the context of a table (whether single or multi select)
          // or an HGrid...
          RowSet rowSetToPushToContext = null;
          
          if (mParentTableBean instanceof OAAdvancedTableBean)
          {
            rowSetToPushToContext = ((OAAdvancedTableHelper)OAAdvancedTableBean.getHelper()).getRowSetToPush(pageContext, (OAAdvancedTableBean)mParentTableBean);
          }
          else if (mParentTableBean instanceof OATableBean)
          {
            rowSetToPushToContext = ((OATableHelper)OATableBean.getHelper()).getRowSetToPush(pageContext, (OATableBean)mParentTableBean);
          }
              
          if (rowSetToPushToContext != null)
          {
            // The range index is the visual row index from above.
            rowToClearValueFor = rowSetToPushToContext.getRowAtRangeIndex(calculatedVisualRowIndex);
          }
          
          // For HGrids with no row at the range index, find the row
          // by its key and clear its value here
          if (rowToClearValueFor == null && mParentTableBean instanceof OAWebBeanHGrid)
          {
            // Matched against the key string sent by the clear action, which uses the same
            // toStringFormat(true) format.
            String uniqueAttachmentKeyInHGridRow = pageContext.getParameter("oaFileUploadPkValues");
            OAHGridQueriedRowEnumerator hgridRowsEnum = new OAHGridQueriedRowEnumerator(pageContext, (OAWebBeanHGrid)mParentTableBean);
            
            boolean isFound = false;
            // The loop stops at the first match. With no match it ends on the last row enumerated,
            // which is why isFound is checked before clearing.
            while (hgridRowsEnum.hasMoreElements() && !isFound)
            {
              rowToClearValueFor = (Row)hgridRowsEnum.nextElement();
              if (rowToClearValueFor != null)
              {
                String rowKeyString = rowToClearValueFor.getKey().toStringFormat(true);
                if (rowKeyString.equals(uniqueAttachmentKeyInHGridRow))
                  isFound = true;
              }
            }

            if (isFound && rowToClearValueFor != null)
            {
              rowToClearValueFor.setAttribute(mLookupName, null);
            }
          }
        }
        else
        {
          // If there was no HGrid or Table associated to the File Upload, then
          // the current row of the file upload's viewObject is used.
          String viewName = getViewName(pageContext);
          OAViewObject viewObject = (OAViewObject)
            pageContext.getApplicationModule(mFileUploadBean).findViewObject(viewName);
          
          if (viewObject != null)
          {
            rowToClearValueFor = viewObject.getCurrentRow();
          }
        }

        // OK now, if we've actually found a row to clear the data from, etc.
        if (rowToClearValueFor != null && !(mParentTableBean instanceof OAWebBeanHGrid))
        {
          // For HGrids only the key search above clears a row. This branch handles tables and the
          // standalone view object.
          super.selectValue(rc,dObj);
          
          rowToClearValueFor.setAttribute(mLookupName, null);
        }
      }
    }
    

    // Get the attachment value
    Object resultObj = super.selectValue(rc,dObj);

    // Read after any clearing, so a just-cleared row hides the link. Null, an empty BLOB, an empty
    // CLOB or "" gives false; any other value, e.g. a Number, gives true.
    if (resultObj != null)
    {
      if (resultObj instanceof BlobDomain)
      {
        BlobDomain blob = (BlobDomain)resultObj;
        // Emptiness is tested by equality with a freshly created empty BLOB.
        if (blob.equals(BlobDomain.createEmptyBLOB(rc)))
        {
          renderedVal = false;
        }
      }
      else if (resultObj instanceof ClobDomain)
      {
        ClobDomain clob = (ClobDomain)resultObj;
        if (clob.getLength() == 0)
        {
          renderedVal = false;
        }
      }
      else if (resultObj instanceof String)
      {
        String str = (String)resultObj;
        if (str.length() == 0)
        {
          renderedVal = false;
        }
      }
    }
    else
    {
      renderedVal = false;
    }

    return BooleanUtils.getBoolean(renderedVal);
  }

  private OAWebBeanTable  mParentTableBean;
  private OAWebBean mClearButton;
  private OAWebBean mFileUploadBean;
  private String    mLookupName; 

  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueFileUploadShowLink.java 120.10 2006/06/18 12:46:56 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );
}
