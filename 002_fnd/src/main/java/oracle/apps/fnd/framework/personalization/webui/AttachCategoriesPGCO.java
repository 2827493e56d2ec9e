package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import java.util.StringTokenizer;

import oracle.adf.mds.Constants;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

public class AttachCategoriesPGCO extends PageLayoutCO
{
  public static final String RCS_ID = "$Header: AttachCategoriesPGCO.java 120.1 2005/06/02 09:50:25 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Constructor
   */
  public AttachCategoriesPGCO()
  {
  }

  /**
   *
   *
   * @param pageContext The page context
   * @param webBean
   */
  public void processRequest(
    OAPageContext  pageContext,
    OAWebBean      webBean
  )
  {
    super .processRequest(pageContext, webBean);

    String selectedDocType = pageContext.getParameter("stype");
    String selectedEntityId = pageContext.getParameter("svalue");

    // Both parameters are required. This check runs before the helper exists, so nothing needs
    // releasing.
    if ((selectedDocType == null) || (selectedEntityId == null))
    {
      throw new OAException(pageContext.getMessage("FND", "PERZ_INSUFF_INFO", null));
    }

    // Construct the personalization helper. This depends on a valid combination
    // of document type and a non-null selected entity id.
    PersonalizationHelper h = new PersonalizationHelper(pageContext);

    // The helper is released in finally, even when building the page throws.
    try
    {
      // Get the action item for this personalization session.
      PersonalizationHelper.ActionItem ai = h.getActionItem();

      // Get the selected document.
      CustomizationDoc doc = h.getSelectedDocument(selectedDocType, selectedEntityId);

      // Initialize the AttachCategoriesVO.
      initAttachCategoriesVO(pageContext, webBean, h, selectedDocType, selectedEntityId, doc);

      // Allow new rows to be added to the categories table.
      OATableBean tableBean = (OATableBean)webBean.findIndexedChildRecursive("CategoriesTable");
      if (tableBean != null)
      {
        tableBean.setInsertable(true);
      }
      // Disable selection of rows based on the DisableSelect flag in the VO.
      tableBean.setSelectionDisabledBindingAttr("DisableSelect");
      // Update the URL for Cancel button.The destination depends on the action item.
      OAButtonBean cancelBean = (OAButtonBean)webBean.findChildRecursive("Cancel");
      if (cancelBean != null)
      {
        // Returns with the application module retained and a save breadcrumb, matching the forward
        // used after Apply.
        cancelBean.setDestination(getPersonalizePageURL(pageContext, ai)+"&retainAM=Y&addBreadCrumb=S");
      }
    }
    finally 
    {
      h.release();
    }
  }

  /**
   *
   *
   * @param pageContext The page context
   * @param webBean
   */
  public void processFormRequest(
    OAPageContext  pageContext,
    OAWebBean      webBean
  )
  {
    super.processFormRequest(pageContext, webBean);

    String selectedDocType = pageContext.getParameter("stype");
    String selectedEntityId = pageContext.getParameter("svalue");

    PersonalizationHelper h = new PersonalizationHelper(pageContext);
    try
    {
      PersonalizationHelper.ActionItem ai = h.getActionItem();

      // Get the selected document.
      CustomizationDoc doc = h.getSelectedDocument(selectedDocType, selectedEntityId);
      // If user clicks on "Delete Categories" button keep track of Categories
      // from Site level deleted from personalization. Remove the selected 
      // categories from the view object. On the apply event, remove the categories
      // deleted from Site level from the doc and apply deletes for selected Categories.
      if ( pageContext.getParameter("DeleteCategories") != null )
      {
        // The list survives across requests in the session until Apply removes it. It starts empty
        // on the first delete.
        String deletedCategories = (String) pageContext.getSessionValue("DELETED_LIST");
        if(deletedCategories == null) 
        {
          deletedCategories = new String("");
        }
        // traverse through the list and figure out the selected items
        String selectFlag, origId, fromDoc;
        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AttachCategoriesVO");
        vo.reset();
        while (vo.hasNext())
        {
          Row row = vo.next();
          selectFlag = (String) row.getAttribute("SelectFlag");
          origId = (String) row.getAttribute("OrigCategoryId");
          fromDoc = (String) row.getAttribute("FromDoc");
          //if the row is from Site level keep track of the deleted item.
          if ((fromDoc != null) && "Y".equals(fromDoc))
          {
            deletedCategories += origId+DELIMITER_ATTR;
          }
          if ("Y".equals(selectFlag))
          {
            // Only rows the user ticked are removed from the table.
            row.remove();
          }
        }
        pageContext.putSessionValue("DELETED_LIST", deletedCategories);
      }

      // If user clicks apply, apply deletes and updates
      if ( pageContext.getParameter("Apply") != null )
      {
        String deletedCategories = (String) pageContext.getSessionValue("DELETED_LIST");
        if (deletedCategories != null)
        {
          // StringTokenizer skips empty tokens, so the trailing delimiter produces no blank id.
          StringTokenizer str = new StringTokenizer(deletedCategories, DELIMITER_ATTR);
          while (str.hasMoreTokens())
          {
            String deletedCategoryMapId = str.nextToken();
            doc.deleteInserted(deletedCategoryMapId);
          }
        }
        // Remove the categories added in the document; the remaining ones are
        // inserted again below in the current order.
        String categoryMapId, fromDoc, selectFlag, prevCategoryMapId = null;
        String parentMapId = null;
        String parentId = null;
        OAViewObject vo1 = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AttachCategoriesVO");
        vo1.reset();
        while (vo1.hasNext())
        {
          OARow row = (OARow) vo1.next();
          // This reads DisableSelect, not SelectFlag. "Y" marks a site-level row, which cannot be
          // moved or deleted.
          selectFlag = (String) row.getAttribute("DisableSelect");
          categoryMapId = (String) row.getAttribute("CategoryMapId");
          fromDoc = (String) row.getAttribute("FromDoc");
          parentMapId = (String) row.getAttribute("ParentMapId");
          // parentId carries over from the last row that had a ParentMapId, so a row the user
          // added in the table (no ParentMapId) goes under the same item as the row above it.
          if (parentMapId != null)
            parentId = parentMapId;
          // If no earlier row had a parent, the parent falls back to the first site-level item's
          // id. It stays null when there are no site-level mappings.
          if (parentId == null)
          {
            HashMap itemMappings[] = ai.getEntityMappings(null, null);
            String itemId = null;
            if (itemMappings != null && itemMappings.length > 0 )
            {
              HashMap itemMapping = itemMappings[0];
              // Only the first mapping's id is used as the default parent.
              itemId = (String) itemMapping.get(Constants.REF_ID_ATTR);
            }
            parentId = itemId;
          }
          // Skips site rows and rows not taken from the document (user-added rows have no
          // FromDoc). Only rows already in the document are deleted here, so the second pass can
          // insert them again in table order.
          if (( selectFlag != null && "Y".equals(selectFlag)) ||
               (fromDoc == null) || !"Y".equals(fromDoc))
          {
            // If the categories is disabled for selection, user cannot
            // change the order of items. Hence keep track of categoryMapId.
            if (selectFlag != null && "Y".equals(selectFlag))
            {
              // A site row becomes the anchor, so the next editable row is inserted right after
              // it.
              prevCategoryMapId = categoryMapId;
            }
            continue;
          }
          doc.deleteInserted(categoryMapId);
        }
        // At this point all item deletes have been taken care of.
        // Now the order of new items, uniqueness of categoryMapId has to be
        // taken care of.
        String categoryName;
        // Reset is required because the first pass left the iterator at the end.
        vo1.reset();
        while (vo1.hasNext())
        {
          OARow row2 = (OARow) vo1.next();
          selectFlag = (String) row2.getAttribute("DisableSelect");
          categoryMapId = (String) row2.getAttribute("CategoryMapId");
          categoryName = (String) row2.getAttribute("CategoryName");

          // Both fields are checked row by row. The first empty one throws before saveDocument, so
          // nothing is saved.
          if (categoryMapId == null || "".equals(categoryMapId))
          {
            throw new OAException("The Component ID is a required field."+
                                  "Please enter a valid Component ID");
          }
          else if (categoryName == null || "".equals(categoryName))
          {
            throw new OAException("The Category Name is a required field."+
                                  "Please enter a valid Category Name");
          }
          else if (selectFlag == null || !"Y".equals(selectFlag))
          {
            // If selection of the item is disabled, then dont do
            // anything with the item.

            if (prevCategoryMapId != null)
            {
              ai.insertAttachmentCategory(doc, categoryMapId, categoryName,
                                          "after", prevCategoryMapId, true);
            }
            else
            {
              // Only when no row came before it is a row inserted directly under parentId's
              // category mappings.
              ai.insertAttachmentCategory(doc, categoryMapId, categoryName, parentId,
                                          CATEGORY_MAPPINGS_ATTR.getAttributeName(), false);

            }
            // Chains the anchor so the following rows keep their order.
            prevCategoryMapId = categoryMapId;
          }
        } // while

        // Save the document.
        h.saveDocument(doc);
        // Remove the session value set for keeping the deleted list.
        pageContext.removeSessionValue("DELETED_LIST");
        // Go back to personalize page.
        pageContext.setForwardURL(
          getPersonalizePageURL(pageContext, ai),   // Destination URL
          null,
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          null,
          null,
          true,                                   // retainAM
          "S",                                    // Breadcrumb Save Flag
          (byte) 0
        );
      } // if ( pageContext.getParameter("Apply") != null )
    }
    finally
    {
      h.release();
    }
  }

  /**
   *
   * @param pageContext
   * @param webBean
   * @param h
   * @param selectedDocType
   * @param selectedEntityId
   * @param doc
   */
  private void initAttachCategoriesVO(
    OAPageContext        pageContext,
    OAWebBean            webBean,
    PersonalizationHelper h,
    String               selectedDocType,
    String               selectedEntityId,
    CustomizationDoc     doc
  )
  {
    PersonalizationHelper.ActionItem ai = h.getActionItem();

    // Get a handle on the AttachCategoriesVO.
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AttachCategoriesVO");
    // Keep the max fetch size to 0 so that all rows are fetched during
    // row iteration.
    vo.setMaxFetchSize(0);
    // Reset the row iterator before we start creating rows.
    vo.reset();
    // First remove all pre-existing rows in the VO.
    while (vo.hasNext())
    {
      // Old rows are cleared so the table is rebuilt from the document on every render.
      Row row = vo.next();
      row.remove();
    }
    // Get the list of site level categories and add them to the VO.
    int rowIndex = 0;
    // The null document type and entity id return the site-level mappings. rowIndex is shared with
    // the loop below, so site rows always come before document rows.
    HashMap itemMappings[] = ai.getEntityMappings(null, null);
    if (itemMappings != null)
    {
        for (int i=0; i<itemMappings.length; i++)
        {
          HashMap itemMapping = itemMappings[i];
          String itemId = (String) itemMapping.get(
                                    Constants.REF_ID_ATTR);
          HashMap categoryMappings[] = (HashMap[]) itemMapping.get(CATEGORY_MAPPINGS_ATTR);
          if (categoryMappings != null)
          {
            for (int j=0; j<categoryMappings.length; j++)
            {
              HashMap categoryMapping = categoryMappings[j];
              String origCategoryMapId = null;
              String categoryName = null;
              origCategoryMapId = (String) categoryMapping.get(
                                            Constants.REF_ID_ATTR);
               //If the category is disabled from personalization, dont display it.
              if (doc.isInserted(origCategoryMapId))
                 continue;
              categoryName = (String) categoryMapping.get(
                                      CATEGORY_NAME_ATTR);
              // Site-level rows get DisableSelect "Y" and leave FromDoc unset, which Apply reads
              // as "not from document".
              OARow row = (OARow)vo.createRow();
              // Indicates if the item is selected in the LOV dialog.
              row.setAttribute("SelectFlag", "N");
              // Controls the selection of items from Site level.
              row.setAttribute("DisableSelect", "Y");
              row.setAttribute("CategoryName", categoryName);
              row.setAttribute("OrigCategoryId", origCategoryMapId);
              // CategoryMapId starts equal to OrigCategoryId. Delete records OrigCategoryId, while
              // Apply uses CategoryMapId.
              row.setAttribute("CategoryMapId", origCategoryMapId);
              row.setAttribute("ParentMapId", itemId);
         ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(rowIndex++, row);
            }
          }
        }
    }
    // Now get the list of added categories and add them to the VO.
    // For a new document there will be no added items.
    itemMappings = ai.getEntityMappings(selectedDocType, selectedEntityId);
    if (itemMappings != null)
    {
        //Following loop takes care of Categories added in the selected document.
        for (int i=0; i<itemMappings.length; i++)
        {
          HashMap itemMapping = itemMappings[i];
          String itemId = (String) itemMapping.get(Constants.REF_ID_ATTR);
          HashMap categoryMappings[] = (HashMap[]) itemMapping.get(CATEGORY_MAPPINGS_ATTR);
          if (categoryMappings != null)
          {
            for (int j=0; j<categoryMappings.length; j++)
            {
              HashMap categoryMapping = categoryMappings[j];
              String categoryName = null;
              String origCategoryMapId = (String) categoryMapping.get(Constants.REF_ID_ATTR);
              //Categories which are disabled from site level is not of users interest.
              if (!doc.isInserted(origCategoryMapId))
                continue;
              categoryName = (String) categoryMapping.get(CATEGORY_NAME_ATTR);
              OARow row = (OARow)vo.createRow();
              row.setAttribute("SelectFlag", "N");
              // There may be disabled site level categories, hence can't always default it to "Y".
              row.setAttribute("DisableSelect", "N");
              // FromDoc "Y" is how Delete and Apply tell document rows from site rows.
              row.setAttribute("FromDoc", "Y");
              row.setAttribute("OrigCategoryId", origCategoryMapId);
              row.setAttribute("CategoryName", categoryName);
              row.setAttribute("CategoryMapId", origCategoryMapId);
              row.setAttribute("ParentMapId", itemId);
              ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(rowIndex++, row);
            }
          }
        }
    }
  }

  /**
   * Returns URL to the PersonalizePG.
   *
   * @param pageContext The page context
   * @param ai the action item for this personalization session.
   *
   * @return String
   */
  private String getPersonalizePageURL(
    OAPageContext   pageContext,
    PersonalizationHelper.ActionItem  ai
  )
  {
    StringBuffer personalizePageURL =
      new StringBuffer("OA.jsp?".concat(
        "page=/oracle/apps/fnd/framework/personalization/webui/PersonalizePG"));
    // The action item's query string is appended so PersonalizePG reopens the same session.
    personalizePageURL.append("&"+ai.toQueryString());
    // This flag tells PersonalizePG the request came from this page.
    personalizePageURL.append("&fromAttachCategoriesPG=Y");

    return personalizePageURL.toString();
  }

  /**
   * A single character is used as the separator for ids kept in the DELETED_LIST session value.
   */
  private static final String DELIMITER_ATTR = "\ufeff";

}
