/*
 * Drives a personalization page that edits one flexible layout: its number of rows and columns,
 * and whether its content runs vertically, horizontally or as a split region. processRequest reads
 * the layout's current rows, columns and layoutStyle from metadata and sets the form's inputs and
 * radio buttons. processFormRequest writes the chosen direction or, for a split region, the new
 * grid size as customizations in the last customization layer, then forwards to the return URI.
 * processSplitRegion adds or deletes child flexible layouts so their count matches the new cell
 * count, lays them out row by row, and repoints flexible contents using the map from
 * getFlexibleContentsMap. Both request methods switch the MDS customization context to the preview
 * one and restore the original in a finally block.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PreviewHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.AttributeKey;

public class UpdateLayoutPGCO extends PageLayoutCO
{
  /**
   * Header string that the next field registers with VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: UpdateLayoutPGCO.java 120.3 2010/10/27 09:22:18 sette ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Request parameter holding the id of the flexible layout being edited; both request methods
   * require it and fail when it is missing or blank.
   */
  public static final String FLEXIBLE_LAYOUT_TO_BE_UPDATED = "fltbu";
  /**
   * Name of the request parameter carrying the selected direction; its value is compared with the
   * three direction constants below.
   */
  private static final String CONTENT_DIRECTION_RADIO_GROUP = "contentDirectionRadioGroup";
  private static final String CONTENT_DIRECTION_VERTICAL = "vertical";
  private static final String CONTENT_DIRECTION_HORIZONTAL = "horizontal";
  private static final String CONTENT_DIRECTION_SPLIT_REGION = "splitRegion";
  /**
   * Ids of the rows and columns text inputs; the same names are read back as request parameters in
   * processSplitRegion.
   */
  private static final String LAYOUT_ROWS = "noOfRows";
  private static final String LAYOUT_COLUMNS = "noOfColumns";
  private static final String HORIZONTAL_RADIO_BUTTON = "HorizontalRadioButton";

  public UpdateLayoutPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);

    // returnURI is needed here because the button found below navigates to it.
    String returnURI = pageContext.getParameter("returnURI");
    if ( (returnURI == null) || returnURI.trim().equals(""))
    {
      throw new OAException("Return URI has not been provided.");
    }
    String flexibleLayoutID = pageContext.getParameter(FLEXIBLE_LAYOUT_TO_BE_UPDATED);
    if ( (flexibleLayoutID == null) || flexibleLayoutID.trim().equals(""))
    {
      throw new OAException("Flexible Layout to be updated is not provided.");
    }

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    OAWebBean buttonCollection = (OAWebBean) pageLayoutBean.getPageButtons();
    OAButtonBean btn = (OAButtonBean) buttonCollection.findIndexedChildRecursive("noButton");
    // The button found under the id noButton leads back to the caller's page without saving
    // anything.
    btn.setDestination(returnURI);


    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    PreviewHelper preview = helper.getPreviewHelper(pageContext);

    MDSContext mdsContext     = pageContext.getMDSContext();
    // The original context is kept so that the finally block can put it back even when a lookup
    // throws; otherwise the preview context would leak into the rest of the request.
    CustomizationContext origContext = mdsContext.getCustomizationContext();
    String refPG = null;
    try
    {
      mdsContext.setCustomizationContext(preview.getCustomizationContext());

      // The personalized page reference must be present; it is turned into a document reference
      // and used as the prefix of the layout's element id.
      refPG = helper.getInitialElementReference();
      if (((refPG == null) || (refPG.trim().equals(""))))
        throw new OAPersonalizationException("WysiwygRefRNCO process request PERSONALIZED_PAGE_KEY not present.");

      refPG = helper.getDocumentReference(refPG);
      MElement flexLayoutElement = null;


      // The layout element is addressed as the document reference plus "." plus the layout id, as
      // in the other lookups in this class.
      flexLayoutElement = MElement.findElement(mdsContext, refPG+"."+flexibleLayoutID);
      String rowAttr = (String)flexLayoutElement.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
      String colAttr = (String)flexLayoutElement.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
      String layoutStyle = (String) flexLayoutElement.getAttributeValue(mdsContext,AttributeKey.getAttributeKey("layoutStyle"));
      int rows = 0;
      int columns = 0;

      // A missing attribute counts as one row. A value that is not a number, such as "*", also
      // falls back to 1 through the catch below.
      try {
         rows = ((rowAttr == null)?1 : Integer.parseInt((String)rowAttr));
      } catch (NumberFormatException nfe)
      {
         rows = 1;
      }

      // Columns follow the same rule as rows, so "*" or a missing value gives 1.
      try {
        columns = ((colAttr == null)?1 : Integer.parseInt((String)colAttr));
      } catch (NumberFormatException nfe)
      {
        columns= 1;
      }


      // Now we have existing rows and columns

       OAMessageTextInputBean rowsBean = (OAMessageTextInputBean) webBean.findIndexedChildRecursive(LAYOUT_ROWS);
       // The inputs show the parsed numbers, so a stored "*" is shown as 1.
       rowsBean.setValue(pageContext, String.valueOf(rows));

       OAMessageTextInputBean columnsBean = (OAMessageTextInputBean) webBean.findIndexedChildRecursive(LAYOUT_COLUMNS);
       columnsBean.setValue(pageContext, String.valueOf(columns));

      OAMessageRadioButtonBean horzRb = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive(HORIZONTAL_RADIO_BUTTON);
      // Each radio button's value is set to the direction string that processFormRequest compares
      // against.
      horzRb.setValue(CONTENT_DIRECTION_HORIZONTAL);
      OAMessageRadioButtonBean vertRb = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("VerticalRadioButton");
      vertRb.setValue(CONTENT_DIRECTION_VERTICAL);
      OAMessageRadioButtonBean splitRb = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("SplitRegionRadioButton");
      splitRb.setValue(CONTENT_DIRECTION_SPLIT_REGION);

     // Vertical is default so it should be selected if no other option is selected.
      String direction = (layoutStyle == null)?CONTENT_DIRECTION_VERTICAL : (String)layoutStyle;
      // More than one cell means the layout is already split. Split region is then preselected and
      // the other two directions are disabled. For example, rows "2" and columns "3" give 6, so
      // only split region can be chosen.
      if ( (rows * columns) > 1)
      {
        splitRb.setSelected(true);
        horzRb.setDisabled(true);
        vertRb.setDisabled(true);
      }
      else

      if ((CONTENT_DIRECTION_HORIZONTAL.equals(direction)) || ("*".equals(colAttr)))
      {
          vertRb.setSelected(false);
          horzRb.setSelected(true);
          splitRb.setSelected(false);
      }
      else
      {
          // Anything else, including a null layoutStyle, falls back to vertical.
          vertRb.setSelected(true);
          horzRb.setSelected(false);
          splitRb.setSelected(false);
      }
    }
    catch (MetadataDefException mde)
    {
      // Metadata lookup failures are rethrown as OAException with the layout id and page
      // reference.
      throw new OAException("Couldn't get the metadata for this flexibleLayout="+flexibleLayoutID+"="+"refPG="+refPG);
    }
    finally {
      // Restores the caller's customization context whether the body ends normally or with an
      // exception.
      mdsContext.setCustomizationContext(origContext);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);

    String flexibleLayoutID = pageContext.getParameter(FLEXIBLE_LAYOUT_TO_BE_UPDATED);
    if ( (flexibleLayoutID == null) || flexibleLayoutID.trim().equals(""))
    {
      throw new OAException("FlexibleLayout Reference is not provided.");
    }
    // Unlike processRequest, returnURI is only checked here by looking for the application JSP
    // inside it.
    String returnURI = pageContext.getParameter("returnURI");
    // As in CreateContentPGCO, the forward goes to the application JSP part of the URI only.
    int idx = (returnURI == null) ? -1 : returnURI.indexOf(pageContext.getApplicationJSP());
    if (idx < 0)
    {
      throw new OAException("Return URI has not been provided.");
    }
    returnURI = returnURI.substring(idx);

    // A missing or blank selection is handled the same way as choosing vertical.
    String direction = pageContext.getParameter(CONTENT_DIRECTION_RADIO_GROUP);
    if ( (direction == null) || direction.trim().equals(""))
    {
      direction = CONTENT_DIRECTION_VERTICAL; // default is vertical
    }

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    PreviewHelper preview = helper.getPreviewHelper(pageContext);

    MDSContext mdsContext     = pageContext.getMDSContext();
    CustomizationContext origContext = mdsContext.getCustomizationContext();
    try
    {
      mdsContext.setCustomizationContext(preview.getCustomizationContext());

      String refPG = helper.getInitialElementReference();
      if (((refPG == null) || (refPG.trim().equals(""))))
        throw new OAPersonalizationException("WysiwygRefRNCO process request PERSONALIZED_PAGE_KEY not present.");

      refPG = helper.getDocumentReference(refPG);

      // Only the last customization layer of the preview is used. Every attribute, change order,
      // insert and delete below is stored against that layer's type and value.
      CustomizationLayer[] layers = preview.getCustomizationLayers();
      if (layers == null || layers.length <= 0)
        throw new OAException("Customization Layers information not available");
      String applicableCustLayerType = layers[layers.length - 1].getType();
      String applicableCustLayerValue = layers[layers.length - 1].getValue();

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this,"UpdateLayoutPGCO.processFormRequest "+
                                     (new StringBuffer(500)).append("=flexibleLayoutID=").append(flexibleLayoutID).
                                     append("=refPG=").append(refPG).
                                     append("=applicableCustLayerType=").append(applicableCustLayerType).
                                     append("=applicableCustLayerValue=").append(applicableCustLayerValue).
                                     append("=contentDirectionRadioGroup=").append(direction).toString(),OAFwkConstants.STATEMENT);
      }

      // Vertical and horizontal only store layoutStyle. They do not change the number of cells,
      // apart from the asterisk handling below.
      if (direction.trim().equals(CONTENT_DIRECTION_VERTICAL) || direction.trim().equals(CONTENT_DIRECTION_HORIZONTAL))
      {
        MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                     "layoutStyle",direction.trim());
        MElement flexLayoutElement = null;


        try
        {
          // The element is read under the preview context that was set above, so it shows the
          // customizations already in effect.
          flexLayoutElement = MElement.findElement(mdsContext, refPG+"."+flexibleLayoutID);
          // Converting asterisk rows/columns to 1 along with the change of content direction.
          String rowAttr = (String)flexLayoutElement.getAttributeValue(mdsContext,
                                                                       FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);

          // When rows is stored as "*", it is set to 1 together with the new direction. The same
          // is done for columns below.
          if (rowAttr !=null && rowAttr.toString().equals("*"))
          {
          MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                       "rows","1");
          }

         String colAttr = (String)flexLayoutElement.getAttributeValue(mdsContext,
                                                                       FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
          if (colAttr !=null && colAttr.toString().equals("*"))
          {
          MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                       "columns","1");
          }
         }
        catch (MetadataDefException mde)
        {
          throw new OAException("Couldn't get the metadata for this flexibleLayout="+flexibleLayoutID+"="+"refPG="+refPG);
        }
      }
      else
      if (direction.trim().equals(CONTENT_DIRECTION_SPLIT_REGION))
        processSplitRegion(pageContext,mdsContext,refPG,flexibleLayoutID,helper,preview,applicableCustLayerType,applicableCustLayerValue);
    }
    finally
    {
      mdsContext.setCustomizationContext(origContext);
    }
    // The forward happens only after the customization context has been restored, and only when no
    // exception escaped the block above.
    pageContext.setForwardURL(returnURI,
                      null,
                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                      null,
                      null,
                      true, // retain AM
                      "S",
                      OAWebBeanConstants.IGNORE_MESSAGES
                      );
    return;
  }


  /**
   * Checks the new row and column counts, stores any changed counts, then makes the layout's
   * children match the new grid. It relies on the caller having set the preview customization
   * context and restoring it afterwards.
   */
  private void processSplitRegion(OAPageContext pageContext,MDSContext mdsContext,String refPG,String flexibleLayoutID,
                                  PersonalizationHelper helper, PreviewHelper preview,
                                  String applicableCustLayerType, String applicableCustLayerValue)
  {
    int newrows = 0;
    int newcolumns = 0;
    String newrowsString = pageContext.getParameter(LAYOUT_ROWS);
    if (newrowsString == null || newrowsString.trim().equals("")|| newrowsString.trim().equals("0"))
    {
      throw new OAException("The rows for layout are not specified");
    }
    try
     {
       newrows = Integer.parseInt(newrowsString);
     } catch (NumberFormatException nfe)
     {
       throw new OAException("The rows specified should be valid integer");
     }

     String newcolumnsString = pageContext.getParameter(LAYOUT_COLUMNS);
     if (newcolumnsString == null || newcolumnsString.trim().equals("")|| newcolumnsString.trim().equals("0"))
     {
       throw new OAException("The columns for layout are not specified");
     }
     try
     {
       newcolumns = Integer.parseInt(newcolumnsString);
     } catch (NumberFormatException nfe)
     {
       throw new OAException("The columns specified should be valid integer");
     }
     // This check catches negatives and zero-valued strings that passed the text check; for
     // example "-1" parses and is rejected here.
     if (newrows < 1)
       throw new OAException("The rows for layout can not be less than 1");
     if (newcolumns < 1)
       throw new OAException("The columns for layout can not be less than 1");

     MElement flexibleLayoutElement = null;
     try
     {
       flexibleLayoutElement = MElement.findElement(mdsContext, refPG+"."+flexibleLayoutID);
     }
     catch (MetadataDefException mde)
     {
       throw new OAException("processSipliRegion Couldn't get the metadata for  this flexibleLayout="+flexibleLayoutID+"="+"refPG="+refPG);
     }
     String rowAttr = (String)flexibleLayoutElement.getAttributeValue(mdsContext,
                                                            FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
     // The existing values come from metadata. Null counts as "1", and a value that is not a
     // number, such as "*", becomes 1 through the catches below.
     String existingrows = (rowAttr == null)? "1" : ((String)rowAttr).trim();
     String colAttr = (String)flexibleLayoutElement.getAttributeValue(mdsContext,
                                                            FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
     String existingcolumns = (colAttr == null)? "1" : ((String)colAttr).trim();
     int oldrows = 0;
     int oldcolumns = 0;

     try {
       oldrows = ((existingrows == null)?1 : Integer.parseInt((String)existingrows));
     } catch (NumberFormatException nfe)
     {
      oldrows = 1;
     }

     try {
       oldcolumns = ((existingcolumns == null)?1 : Integer.parseInt((String)existingcolumns));
     } catch (NumberFormatException nfe)
     {
       oldcolumns = 1;
     }

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.processSpiltRegion OR+OC+NR+NC="+oldrows+"="+oldcolumns+"="+newrows+"="+newcolumns, OAFwkConstants.STATEMENT);

    if (oldrows != newrows)
    {
      MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                     "rows",String.valueOf(newrows));
      // Converting asterisk rows/columns to 1 along with the change of "rows/columns"
      if (colAttr !=null && existingcolumns.trim().equals("*"))
      {
      MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                     "columns","1");
      }
    }

    // Columns mirror the rows logic. A stored "*" row becomes 1, unless the rows write above
    // already ran, because that write came first.
    if (oldcolumns != newcolumns)
    {
      MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                     "columns",String.valueOf(newcolumns));

      // Converting asterisk rows/columns to 1 along with the change of "rows/columns"
     if (rowAttr !=null && existingrows.trim().equals("*"))
     {
      MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue,flexibleLayoutID,
                                     "rows","1");
     }
   }

   // Children are placed into the old grid row by row, and every refId is also appended to a flat
   // list in document order.
   String[][] oldFlexibleLayoutChildren = new String[oldrows][oldcolumns];
   ArrayList  oldFlexibleLayoutChildrenList = new ArrayList(oldrows * oldcolumns);
   // Now lets get all the children and create a 2D array for their position
   MElementList oldFlexibleLayoutChildrenElementList = flexibleLayoutElement.getChildren(mdsContext, Constants.CONTENTS);
   int oldFlexibleLayoutChildrenListLen = 0;
   if (oldFlexibleLayoutChildrenElementList != null && oldFlexibleLayoutChildrenElementList.length() > 0)
   {
     oldFlexibleLayoutChildrenListLen = oldFlexibleLayoutChildrenElementList.length();
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       pageContext.writeDiagnostics(this, "UpdateLayoutPGCO oldFlexibleLayoutChildrenList.length="+oldFlexibleLayoutChildrenListLen, OAFwkConstants.STATEMENT);
     // copy it in the 2D array
     int i = 0;
     int j = 0;
     for (int count=0; count<oldFlexibleLayoutChildrenListLen; count++)
     {
       try
       {
         // The cell index moves like this for a 2 x 2 grid with children A, B, C, D: A goes to
         // [0][0] and B to [0][1]. At the last column j is reset to -1 and i moves on, so C goes
         // to [1][0] and D to [1][1]. A fifth child E would go to [2][0], which is out of range;
         // the exception is caught, so E stays only in the flat list.
         MElement child = oldFlexibleLayoutChildrenElementList.element(count);
         String refId = (String)child.getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
         oldFlexibleLayoutChildrenList.add(refId);
         oldFlexibleLayoutChildren[i][j] = refId;
         if (j == (oldcolumns - 1))
         {
           j = -1;  // it will be incremented below to 0
           i++;
         }
       }
       catch (ArrayIndexOutOfBoundsException aioobe)
       {
         // Do nothing as this is likely
       }
       j++;
     }
   }
   int newFlexibleLayoutChildrenSize = newrows * newcolumns;
   int oldFlexibleLayoutChildrenSize = oldrows * oldcolumns;

   // The map is built before the document is changed below. Keys are flexibleLayoutRef values and
   // values are lists of flexible content refIds.
   Map flexContentMap = this.getFlexibleContentsMap(pageContext,mdsContext,refPG);

   // Inserts and deletes go into the customization document of the last layer, which the caller
   // picked.
   CustomizationDoc selectedDoc = helper.getSelectedDocument(applicableCustLayerType,applicableCustLayerValue);
   // This branch grows the grid: the new grid has more than one cell and more cells than there are
   // existing children. For example, 2 x 2 with 4 children going to 2 x 3 needs 2 new children.
   if (newFlexibleLayoutChildrenSize > 1 && newFlexibleLayoutChildrenSize > oldFlexibleLayoutChildrenListLen)
   {
     final String[][] newFlexibleLayoutChildren = new String[newrows][newcolumns];
     // we need to insert flexibleLayouts and reset the change order as well
     // lets first insert flexibleLayout elements only as we have old order stored.

     int insertCount = newFlexibleLayoutChildrenSize - oldFlexibleLayoutChildrenListLen;
     for (int j =0;  j < insertCount; j++)
     {
        LocalMutableMElement myElement = new LocalMutableMElement(
                      "http://xmlns.oracle.com/oa",
                      "flexibleLayout", refPG);

        String refId = "flexibleLayout" + "_"+j+"_"+System.currentTimeMillis();
        myElement.setAttributeValue(mdsContext, Constants.REF_ID_ATTR, refId );

         // Inserting it in the CustomizationDocument
         try
         {
           selectedDoc.insertComponent(
               myElement,
               flexibleLayoutElement.getLocalRef(mdsContext),
               Constants.CONTENTS //relationshipName
                              );
         }
         catch (DuplicateComponentException dce)
         {
           throw new OAException("The new id of to be inserted flexibleLayout  is already present="+refId);
         }
         // New ids are added after the existing ones, so they fill the empty cells in the order
         // they were inserted.
         oldFlexibleLayoutChildrenList.add(refId);
      }
     // In seeding mode the document is switched to developer mode before it is saved.
     if( MDSUtils.isSeedingMode(pageContext))
       selectedDoc.setDeveloperMode(true);
      // The inserted children are saved and the helper released before the change order is stored,
      // so the order can refer to them.
      helper.saveDocument(selectedDoc);
      helper.release();

      // Reset the change order now
      // Loop over and use occurent when available and use list in order if unavailable
      String[] changeOrder = new String[newrows * newcolumns];
      int changeOrderPosition = 0;

      // First pass: each cell that also exists in the old grid keeps its old child, and that child
      // is removed from the flat list. Cells outside the old grid throw and stay null. In the 2 x
      // 2 to 2 x 3 example, [0][2] and [1][2] stay empty.
      for (int i =0; i< newrows; i++)
       for (int j=0; j<newcolumns; j++)
       {
         try
         {
            String itemId = oldFlexibleLayoutChildren[i][j];
            newFlexibleLayoutChildren[i][j] = itemId;
            oldFlexibleLayoutChildrenList.remove(itemId);
         }
         catch (ArrayIndexOutOfBoundsException aibe)
         {
           // position lies outside the old grid
         }
       }

       // Second pass: empty cells are filled row by row from the front of what is left in the
       // list. In the example this gives the order A, B, new0, C, D, new1.
       for (int i =0; i< newrows; i++)
       for (int j=0; j<newcolumns; j++)
       {
         if (newFlexibleLayoutChildren[i][j] != null)
         {
          //Do nothing.
         }
         else
         {
          newFlexibleLayoutChildren[i][j] = (String)oldFlexibleLayoutChildrenList.remove(0);
         }
         changeOrder[changeOrderPosition++] = newFlexibleLayoutChildren[i][j];
        }

       // The full row-by-row order is stored as the change order of the layout's contents, so it
       // fixes the position of every child.
       MDSUtils.storeChangeOrder(pageContext, refPG,
                      applicableCustLayerType, applicableCustLayerValue,
                      flexibleLayoutID, Constants.CONTENTS, changeOrder);
       // Point the contents of the former single layout at the first cell
       if (oldFlexibleLayoutChildrenSize == 1)
       {
         List contents = (List)flexContentMap.get(flexibleLayoutID);
         if (contents == null)
           return; // no child in flexibleContents

         // set the refId of reference id of first item of flexibleItems
         String firstItem = (String)newFlexibleLayoutChildren[0][0];
          for (int i=0; i < contents.size(); i++)
              {
                MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue, (String)contents.get(i),
                                           "flexibleLayoutRef", firstItem);
              }
       }
    return;
   }
   else
   if ((newFlexibleLayoutChildrenSize < oldFlexibleLayoutChildrenListLen))
   {
     final String[][] newFlexibleLayoutChildren = new String[newrows][newcolumns];
     // we need to change the change order for the remaining item and delete others.

          if (newrows * newcolumns > 1)
          {
            int deletedCount = oldFlexibleLayoutChildrenListLen - newrows * newcolumns;
            // Reset the change order now
            // Loop over and use occurent when available and use list in order if unavailable
            for (int i =0; i< newrows; i++)
             for (int j=0; j<newcolumns; j++)
             {
               try
               {
                  // Same placement as in the growing branch: children inside the new bounds keep
                  // their cells, and the rest of the list fills the gaps in order.
                  String itemId = oldFlexibleLayoutChildren[i][j];
                  newFlexibleLayoutChildren[i][j] = itemId;
                  oldFlexibleLayoutChildrenList.remove(itemId);
               }
               catch (ArrayIndexOutOfBoundsException aibe)
               {
                 // position lies outside the old grid
               }
             }

            final String[] changeOrder = new String[newrows * newcolumns];
            int changeOrderPosition = 0;
            for (int i =0; i< newrows; i++)
             for (int j=0; j<newcolumns; j++)
             {
               if (newFlexibleLayoutChildren[i][j] != null)
               {
                //Do nothing.
               }
               else
               {
                newFlexibleLayoutChildren[i][j] = (String)oldFlexibleLayoutChildrenList.remove(0);
               }
               changeOrder[changeOrderPosition++] = newFlexibleLayoutChildren[i][j];
              }

             MDSUtils.storeChangeOrder(pageContext, refPG,
                            applicableCustLayerType, applicableCustLayerValue,
                            flexibleLayoutID, Constants.CONTENTS, changeOrder);
          }


          // Delete all remaining object from tree
         for (int i=0; i < oldFlexibleLayoutChildrenList.size(); i++)
         {
           selectedDoc.deleteInserted((String)oldFlexibleLayoutChildrenList.get(i));
         }
          if (MDSUtils.isSeedingMode(pageContext))
            selectedDoc.setDeveloperMode(true);

           helper.saveDocument(selectedDoc);
           helper.release();

           // Now remove the references from all Flexible Contents
           for (int j=0; j < oldFlexibleLayoutChildrenList.size(); j++)
           {
             String layoutChildRefId  = (String)oldFlexibleLayoutChildrenList.get(j);
              List contents = (List)flexContentMap.get(layoutChildRefId);
              if (contents == null)
              {
                //lets go to the next flexibleLayout child element
                continue;
              }
              else
              for (int i=0; i < contents.size(); i++)
              {
                MDSUtils.storeAttributeValue(pageContext,refPG,applicableCustLayerType,applicableCustLayerValue, (String)contents.get(i),
                                           "flexibleLayoutRef", "");

              }
           }
        return;
      }
      else
      {
       // Nothing to insert or delete
      return;
      }
  }

  // Helper method to get the map having flexible layout as key and list of its flex content children as its value.
  private Map getFlexibleContentsMap(OAPageContext pageContext,MDSContext mdsContext,String refPG)
  {
    // An empty map is returned whenever the page layout, its flexible contents, or their children
    // cannot be found, so callers always get a map and never null.
    Map flexLayoutMap = new HashMap(10);

    MElement PageLayoutElement = getPageLayoutElement(pageContext,mdsContext,refPG);
    if (PageLayoutElement == null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.getFlexibleContentsMap Couldn't get the PageLayout  element of the page", OAFwkConstants.STATEMENT);
      return flexLayoutMap;
    }

    // Only the first element under the flexible contents key is searched for content children.
    MElementList flexibleContentsList = PageLayoutElement.getChildren(mdsContext,OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);
    if (flexibleContentsList ==null || flexibleContentsList.length() == 0)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.getFlexibleContentsMap There is no flexContentList", OAFwkConstants.STATEMENT);
      return flexLayoutMap;
    }

    MElement flexCCElement = flexibleContentsList.element(0);

    MElementList flexContentList = flexCCElement.getChildren(mdsContext,Constants.CONTENTS);

    if (flexContentList ==null || flexContentList.length() == 0)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.getFlexibleContentsMap There is no flexibleContentsList", OAFwkConstants.STATEMENT);
      return flexLayoutMap;
    }

    int max = flexContentList.length();

    for (int i = 0; i<max; i++)
    {
      // Each content is grouped under the layout it references, keeping document order. Contents
      // with no flexibleLayoutRef are left out.
      MElement	element = (MElement)flexContentList.element(i);
      String refId =  (String)element.getAttributeValue(mdsContext,
                                                   Constants.REF_ID_ATTR);
      String flexibleLayoutRef =  (String)element.getAttributeValue(mdsContext,
                                             FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);
      if (flexibleLayoutRef != null)
      {
        List contents = (List)flexLayoutMap.get(flexibleLayoutRef);
        if (contents == null)
        {
          contents = new ArrayList();
          flexLayoutMap.put(flexibleLayoutRef,contents);
        }
        contents.add(refId);
      }
    }

    return flexLayoutMap;
  }

  // Helper method to get the pageLayout element from the passed refPG
  private MElement getPageLayoutElement(OAPageContext pageContext,MDSContext mdsContext, String refPG)
  {
    MElement element = null;
    try
    {
      // A metadata lookup failure is logged at error level and gives null, like an element that is
      // not found.
      element = MElement.findElement(mdsContext, refPG);
    }
    catch (MetadataDefException mde)
    {
       if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.getPageLayoutElement "+mde.toString(), OAFwkConstants.ERROR);
      return null;
    }
    if (element == null)
      return null;

    // The reference may point straight at a pageLayout element, or at a page whose direct content
    // children include one.
    if (element.getLocalName(mdsContext).equals("pageLayout"))
      return element;

    // Only the immediate content children of a page are checked, and the first pageLayout among
    // them is returned. Deeper nesting gives null.
    if (element.getLocalName(mdsContext).equals("page"))
    {
      MElementList children = element.getChildren(mdsContext,Constants.CONTENT);
      if (children != null)
      {
        int max = children.length();
        for (int i=0; i<max; i++)
        {
          MElement	tmp = (MElement)children.element(i);
          String elementName =  tmp.getLocalName(mdsContext);
          if ("pageLayout".equals(elementName))
          {
            return tmp;
          }
        }
      }
    }
    return null;
  }
}
