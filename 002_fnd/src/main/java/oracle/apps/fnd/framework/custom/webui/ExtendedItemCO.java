/*
 * Controller for the page that adds, edits or deletes extended items of a customized region. On
 * each render, processRequest reads the extActionParam request parameter and prepares a view
 * object row. For a new item it creates a row; for edit or confirmed delete it finds the existing
 * row and binds or removes it; for a plain delete it shows a confirmation dialog. On Apply,
 * processFormRequest finishes the pending row and updates the region item list. The two methods
 * share state through transaction values: extActionParam, EXT_VIEWUSAGE_NAME, regionItemInfoKey
 * and EXT_HIGHEST_SEQUENCE_NUM, so processRequest must run before processFormRequest.
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

/**
 * Controller for adding, editing and deleting extended region items
 */
public class ExtendedItemCO extends OAControllerImpl
  implements CustomizationConstants, OAWebBeanConstants
{
  /**
   * Version header string; the next field registers it with VersionInfo for this package when the
   * class loads.
   */
  public static final String RCS_ID = 
    "$Header: ExtendedItemCO.java 120.1 2005/06/02 13:04:15 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.custom.webui");


  /**
   * Sets the page up for the action named by extActionParam. Add and edit leave a current row in a
   * view object for processFormRequest to complete. A confirmed delete removes rows and redirects
   * back to the advanced settings page. A plain delete only redirects to a confirmation dialog.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Get rid of the global Customize button that appears on the entire framework
    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);

    //Get action parameter
    String extActionParam = pageContext.getParameter("extActionParam");
    // Kept in transient transaction state so the later Apply request can tell which mode the page
    // was rendered in.
    pageContext.putTransactionTransientValue("extActionParam", extActionParam);

    //Variable initialization
    int regionAppId = -1;
    // These defaults stay in place when no CustomizationInfo is stored: ids remain -1 and codes
    // remain null.
    String regionCode = null;
    int custApplnId = -1;
    String custCode = null;

    //Get the Region Customization info from the transient value
    CustomizationInfo custInfo = 
      (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");

    // The customization identifies who owns the change, and the region identifies what is being
    // extended. Both pairs are used below.
    if (custInfo != null)
    {
      custApplnId = custInfo.getCustomizationApplicationId();
      custCode = custInfo.getCustomizationCode();

      regionAppId = custInfo.getRegionApplicationId();
      regionCode = custInfo.getRegionCode();
    }

    //Get the Header Text
    DataObject headerText = 
      pageContext.getCustomizationHeaderTexts(regionCode, 
                                              Integer.toString(regionAppId));

    // Header texts are looked up by region code and the region application id passed as a string.
    if (headerText != null)
    {
      //See if a Page Title is defined for customization
      String extPageTitle = 
        (String)headerText.selectValue(pageContext.getRenderingContext(), 
                                       "_EXT_FWK_HEADER_TEXT");

      // Only a non-empty title replaces the header text. The cast requires the controller to be
      // attached to a header bean.
      if ((extPageTitle != null) && !"".equals(extPageTitle))
      {
        //Process extPageTitle
        ((OAHeaderBean)webBean).setText(pageContext, extPageTitle);
      }
    }

    //Get the Application Module
    OAApplicationModule am = getApplicationModule(pageContext, webBean);

    //Get/Instantiate the AkRegionItemCreateVO view object
    OAViewObject regionItemCreateVO = 
      (OAViewObject)am.findViewObject("AkRegionItemCreateVO");

    //Create it if not yet present
    if (regionItemCreateVO == null)
    {
      // Created on first use and cached in the application module, so later requests find the same
      // instance and its pending rows.
      regionItemCreateVO = 
          (OAViewObject)am.createViewObject("AkRegionItemCreateVO", 
                                            "oracle.apps.ak.region.server.AkRegionItemCreateVO");
      // A maximum fetch size of 0 stops this view object from querying the database, so it holds
      // only rows created in this transaction.
      regionItemCreateVO.setMaxFetchSize(0);
    }

    // A list of CustomRegionItemInfo kept across requests of the transaction; it may be null if
    // the list was never stored.
    ArrayList regionItemInfoArrayList = 
      (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    Number regionAppIdNumber = new Number(regionAppId);

    //Extended Items should have the following
     /*
      * Item (Attribute Code
      * Label
      * Horizontal Alignment
      * Widget
      * Image File Name
      * Help
      * Node Indicator
      */
    OAMessageChoiceBean akItemStyleChoice = 
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("AkItemStyle");
    // Flex segment and vertical alignment fields are hidden for every action, not only for add.
    OAWebBean akFlexSegmentList = 
      webBean.findIndexedChildRecursive("AkFlexSegmentList");

    if (akFlexSegmentList != null)
    {
      //Will never make sense for Extended items
      akFlexSegmentList.setRendered(false);
    }

    OAWebBean akVerticalAlignment = 
      webBean.findIndexedChildRecursive("AkVerticalAlignment");

    if (akVerticalAlignment != null)
    {
      //Will never make sense for extended Items
      akVerticalAlignment.setRendered(false);
    }

    boolean exists = false;


    // Runs only on the initial render of an add, not on a form submission. This keeps a
    // redisplayed page from creating the row a second time.
    if (("extActionAdd".equals(extActionParam) && !pageContext.isFormSubmission()))
     
    {
      //New item
      ViewObject akItemStyleVO = am.findViewObject("AkItemStyleVO");

      if (akItemStyleVO == null)
      {
        //not found so create
        akItemStyleVO = 
            am.createViewObject("AkItemStyleVO", "oracle.apps.ak.region.server.AkItemStyleVO");
      }

      // Bind parameters are cleared before the where clause changes, so parameters left from an
      // earlier use of this shared instance are not applied to the new clause.
      akItemStyleVO.setWhereClauseParams(null);
      // Limits the style poplist to the nine lookup codes listed, which are non-data item styles.
      akItemStyleVO.setWhereClause("lookup_code in ('BUTTON', 'IMAGE', 'TEXT', 'TIP_BEAN', 'SEPARATOR', 'RESET_BUTTON', 'SPACER', 'RAW_TEXT', 'LABEL')");
      //Execute the query
      akItemStyleVO.executeQuery();

      //add the value
      akItemStyleChoice.setListViewObject(pageContext, akItemStyleVO);

      //Create the Initial Create Query
      Number akExtendedSeqNum = 
        (Number)pageContext.getTransactionTransientValue("EXT_HIGHEST_SEQUENCE_NUM");

      // The new item goes after the last displayed item. The highest sequence comes from the
      // transaction cache, or from the database on the first add.
      int regionViewSeq = -1;

      if (akExtendedSeqNum != null)
      {
        // A cached value already includes earlier adds in this transaction, so consecutive adds
        // keep increasing.
        regionViewSeq = akExtendedSeqNum.intValue();
      }
      else
      {
        //Get Sequence from DB
        regionViewSeq = 
            OACustomizationCOHelper.getHighestDisplaySequence(pageContext, regionCode, 
                                         regionAppIdNumber.toString());
      }

      //highest display sequence, add 10
      akExtendedSeqNum = new Number(regionViewSeq).add(10);
      // Example: a database highest sequence of 40 gives 50 and caches 50. A second add in the
      // same transaction reads 50 and gives 60.
      pageContext.putTransactionTransientValue("EXT_HIGHEST_SEQUENCE_NUM", akExtendedSeqNum);

      Number akCustomizedApplId = new Number(custApplnId);
      // Passed in this order, all as strings: region application id, region code, customization
      // application id, customization code, display sequence.
      Serializable[] akExtendedRegionItemParams = 
      {
        regionAppIdNumber
        .toString(), regionCode, akCustomizedApplId
        .toString(), custCode, akExtendedSeqNum
        .toString()
      };

      //Call the method only with new view rows
      regionItemCreateVO.reset();

      //exists = false
      while (regionItemCreateVO.hasNext())
      {
        // Looks for a pending row already created for this region. If one is found, that row is
        // reused and becomes current instead of a new one being created.
        Row row = regionItemCreateVO.next();

        // The region application id is compared as a Number domain value against the row
        // attribute.
        if (regionAppIdNumber.equals(row.getAttribute("RegionApplicationId")) && 
            regionCode.equals(row.getAttribute("RegionCode")))
        {
          //exists now
          exists = true;

          //make this the current row
          regionItemCreateVO.setCurrentRow(row);
          break;
        }
      }

      // Only when no pending row matched does the server method create a row, with the parameters
      // above.
      if (!exists)
      {
        //Invoke the method
        regionItemCreateVO.invokeMethod("createExtendedRegionItem", 
                                        akExtendedRegionItemParams);
      }

      //Remember which view object holds the item
      pageContext.putTransactionValue("EXT_VIEWUSAGE_NAME", "AkRegionItemCreateVO");
    }
    else if (("extActionEdit".equals(extActionParam) || 
              "extActionDeleteConfirmed".equals(extActionParam)))
     
    {
      //Get the Attribute App Id passed in
      String attributeApplId = 
        pageContext.getParameter("attributeApplicationId");
      //Get region item
      String extRegionItem = pageContext.getParameter("attributeCode");

      // The edit and delete paths locate the item in two places: first among unsaved created rows,
      // then among saved extended items.
      OAViewObject regionItemRecord = null;
      Key regionItemKey = null;

      Number regionAppIdLocal = null;
      Key attributeKey = null;

      try
      {
        // The Number constructor reports unparsable text as SQLException. Here it is rethrown
        // wrapped as an OAException.
        regionAppIdLocal = new Number(attributeApplId);
        // Region item key in order: region application id, region code, attribute application id,
        // attribute code.
        regionItemKey = 
            new Key(new Object[]{ regionAppIdNumber, regionCode, regionAppIdLocal, 
                     extRegionItem });
        // Attribute key in order: attribute application id, attribute code.
        attributeKey = new Key(new Object[]{ regionAppIdLocal, extRegionItem });
      }
      catch (SQLException sqle)
      {
        throw OAException.wrapperException(sqle);
      }


      Row[] attributesRecordRow = null;

      //Look for the item among the newly created rows first
      attributesRecordRow = 
            regionItemCreateVO.findByKey(regionItemKey, 1);

      // A hit here means the item was added earlier in this transaction and is not yet saved.
      if ((attributesRecordRow != null) && 
          (attributesRecordRow.length > 0))
      {
        //Remember which view object holds the item
        pageContext.putTransactionValue("EXT_VIEWUSAGE_NAME", 
                                      "AkRegionItemCreateVO");

        // From here on the create view object is handled as the item's record.
        regionItemRecord = regionItemCreateVO;

        //Set Current Row
        regionItemRecord.setCurrentRow(attributesRecordRow[0]);

        //Deleting record
        if ("extActionDeleteConfirmed".equals(extActionParam))
        {
          //Delete the current row
          regionItemRecord.removeCurrentRow();

          // Deleting an unsaved item also drops the attribute row that was created with it, when
          // one exists under the same key.
          ViewObject attributesRecordVO = 
            am.findViewObject("AkAttributesCreateVO");

          if (attributesRecordVO == null)
          {
            attributesRecordVO = 
                (OAViewObject)am.createViewObject("AkAttributesCreateVO", 
                                                  "oracle.apps.ak.attribute.server.AkAttributesCreateVO");
          }

          //At most one row
          Row[] attributesRecord = 
            attributesRecordVO.findByKey(attributeKey, 1);

          // At most one attribute row is removed, and only if the key matched.
          if ((attributesRecord != null) && 
              (attributesRecord.length > 0))
          {
            //Set the current row to point to that
            attributesRecordVO.setCurrentRow(attributesRecord[0]);
            attributesRecordVO.removeCurrentRow();
          }
        }
      }
      else
      {
        //Get the View Object
        OAViewObject regionItemEditVO = 
          (OAViewObject)am.findViewObject("AkRegionItemsEditVO");

        // The edit view object is created and filled with this region's extended items once per
        // application module. Later requests reuse that query.
        if (regionItemEditVO == null)
        {
          //Instantiate and initialize with the extended region items
          regionItemEditVO = 
              (OAViewObject)am.createViewObject("AkRegionItemsEditVO", 
                                                "oracle.apps.ak.region.server.AkRegionItemsEditVO");

          regionItemEditVO.invokeMethod("initExtendedRegItemsSet", 
                                        new Serializable[]{ regionAppIdNumber
              .toString(), regionCode });
        }

        //Use Key to retrieve the record
        attributesRecordRow = 
              regionItemEditVO.findByKey(regionItemKey, 1);

        // If the key matches in neither view object, nothing is bound or removed, and
        // EXT_VIEWUSAGE_NAME keeps whatever value it had before.
        if ((attributesRecordRow != null) && 
            (attributesRecordRow.length > 0))
        {
          //Remember which view object holds the item
          pageContext.putTransactionValue("EXT_VIEWUSAGE_NAME", 
                                          "AkRegionItemsEditVO");

          Row currentAttrRec = attributesRecordRow[0];

          //Set the iterator position
          regionItemEditVO.setCurrentRow(currentAttrRec);

          // A saved item is removed through its row, and then its attribute record is removed as
          // well.
          if ("extActionDeleteConfirmed".equals(extActionParam))
          {
            //delete it now
            currentAttrRec.remove();

            OAViewObject attributesRecordVO = 
              (OAViewObject)am.findViewObject("AkAttributesEditVO");

            if (attributesRecordVO == null)
            {
              attributesRecordVO = 
                  (OAViewObject)am.createViewObject("AkAttributesEditVO", 
                                                    "oracle.apps.ak.attribute.server.AkAttributesEditVO");
            }

            //Query the attribute record of this item
            attributesRecordVO.invokeMethod("initEditQuery", 
                                            new Serializable[]{ attributeApplId, 
                                                                extRegionItem });

            //Remove the attribute if found
            attributesRecordVO.reset();
            // Only the first returned row is removed.
            if (attributesRecordVO.hasNext())
            {
              Row attributesRecordRow2 = attributesRecordVO.next();
              attributesRecordRow2.remove();
            }
          }
          else
          {
            //Bind the fields to the edit view object
            OAWebBeanData attributeAppId = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkAttributeApplicationId");
            // Each field is rebound to the edit view object so the form shows and updates the
            // saved row rather than the create view object.
            attributeAppId.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData attributeCode = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkAttributeCode");
            attributeCode.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData attributeLabel = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkAttributeLabel");
            attributeLabel.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akDesc = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkDescription");
            akDesc.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akHorzAlign = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkHorizontalAlignment");
            akHorzAlign.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akImageFileName = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkImageFileName");
            akImageFileName.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akItemName = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkItemName");
            akItemName.setViewUsageName("AkRegionItemsEditVO");
            akItemStyleChoice.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akNodeDisplayFlag = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkNodeDisplayFlag");
            akNodeDisplayFlag.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akApplnId = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkRegionApplicationId");
            akApplnId.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akRegionCode = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkRegionCode");
            akRegionCode.setViewUsageName("AkRegionItemsEditVO");
            OAWebBeanData akUrl = 
              (OAWebBeanData)webBean.findIndexedChildRecursive("AkUrl");
            akUrl.setViewUsageName("AkRegionItemsEditVO");
          }
        }
      }

      // In edit mode the identity fields, the style and the display flag are read-only; only
      // descriptive values such as the label can change.
      if ("extActionEdit".equals(extActionParam))
      {
        //During edit, the following cant be modified
        OAWebBean fieldAttributeApplId = 
          webBean.findIndexedChildRecursive("AkAttributeApplicationId");
        fieldAttributeApplId.setAttributeValue(READ_ONLY_ATTR, 
                                               BooleanUtils.getBoolean(true));
        OAWebBean fieldItemName = 
            webBean.findIndexedChildRecursive("AkItemName");
        fieldItemName.setAttributeValue(READ_ONLY_ATTR, 
                                        BooleanUtils.getBoolean(true));
        akItemStyleChoice.setAttributeValue(READ_ONLY_ATTR, 
                                            BooleanUtils.getBoolean(true));
        OAWebBean akNodeDisplayFlagWebBean = 
          webBean.findIndexedChildRecursive("AkNodeDisplayFlag");
        akNodeDisplayFlagWebBean.setAttributeValue(READ_ONLY_ATTR, 
                                                   BooleanUtils.getBoolean(true));
      }
      else if ("extActionDeleteConfirmed".equals(extActionParam))
      {
        //Remove the deleted item from the region item information store
        if (regionItemInfoArrayList != null)
        {
          // Removes list entries whose code and application id match the deleted item, keeping the
          // stored list in step with the deleted rows.
          for (int i = 0; i < regionItemInfoArrayList.size(); i++)
          {
            CustomRegionItemInfo item = 
              (CustomRegionItemInfo)regionItemInfoArrayList.get(i);
            if (extRegionItem.equals(item.getAttributeCode()) && 
                (item.getAttributeApplicationId() == 
                 regionAppIdLocal.intValue()))
            {
              regionItemInfoArrayList.remove(i);
            }
          }
        }

        // Stored again so the advanced settings page sees the updated list, even when the list was
        // null.
        pageContext.putTransactionTransientValue("regionItemInfoKey", 
                                               regionItemInfoArrayList);

        // Redirects while keeping the application module, so the removed rows remain pending in
        // the same transaction.
        pageContext.setRedirectURL((String)pageContext.getTransactionValue("AdvancedSettingsPageUrl"), 
                                 true /*retainAm */);
      }
    }
    else if ("extActionDelete".equals(extActionParam))
    {

      //Delete
      //Get the Attribute code
      String extRegionItem = pageContext.getParameter("attributeCode");

      // The confirm URL is the current URL with the action value changed. Example:
      // extActionParam=extActionDelete becomes extActionParam=extActionDeleteConfirmed, so
      // confirming reloads this controller through the delete branch.
      String confirmPageUrl = 
        OACommonUtils.replace(pageContext.getCurrentUrlForRedirect(), "extActionDelete", 
                "extActionDeleteConfirmed");

      String advSettingUrl = 
        (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");

      // Tokens fill the warning message with the region application id, region code and item name.
      MessageToken[] tokens = new MessageToken[3];
      tokens[0] = 
          new MessageToken("REGAPPLID", regionAppIdNumber.toString(), 
                           false /*No named object*/);
      tokens[1] = 
          new MessageToken("REGIONCODE", regionCode, false /*No named object*/);
      tokens[2] = 
          new MessageToken("ITEMNAME", extRegionItem, false /*No named object*/);

      OAException confirmMessage = 
        new OAException("OFA", "FA_WARNING");

      OAException primaryMessage = 
        new OAException("FND", "DELETE_EXT_REGITEM_WARNING", 
                        tokens);

      // Warning dialog: the first URL is used when the user confirms, the second returns to the
      // advanced settings page without deleting.
      OADialogPage dialogPage = 
        new OADialogPage(OAException.WARNING, /* message type: warning*/
                         confirmMessage, primaryMessage, confirmPageUrl, advSettingUrl);
      pageContext.redirectToDialogPage(dialogPage);
    }
  }

  /**
   * Handles the Apply button. It completes the row that processRequest made current in the view
   * object named by EXT_VIEWUSAGE_NAME, then records the change in the region item list and
   * redirects back.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAPageLayoutBean tlPage = pageContext.getPageLayoutBean();

    // Saves the page layout before any Apply handling, for every form submission.
    if (tlPage != null)
    {
      //Essential to save page
      pageContext.savePageLayout(tlPage);
    }

    // Every other submit button only causes the layout save above.
    if (pageContext.getParameter("Apply") != null)
    {
      //See what the user wants to do
      String extActionParam = 
        (String)pageContext.getTransactionTransientValue("extActionParam");
      // Written by processRequest when it selected or created the row; it names the view object
      // whose current row is completed here.
      String extendedViewObjectUsage = 
        (String)pageContext.getTransactionValue("EXT_VIEWUSAGE_NAME");

      OAApplicationModule am = getApplicationModule(pageContext, webBean);

      //Get the Region Customization info from the transient value
      CustomizationInfo custInfo = 
        (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");
      // Customization info is required here; its id and code are recorded on new items below.
      int regionViewPrimary = custInfo.getCustomizationApplicationId();
      String regionViewCode = custInfo.getCustomizationCode();

      int regionViewApplId = -1;
      String regionCode = null;

      //Get the items that match the customization
      ArrayList regionItemInfoArrayList = 
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

      // When no list is cached, it is loaded from the database for the region, so the add and edit
      // updates below have a list to change.
      if (regionItemInfoArrayList == null)
      {
        //Get the list from the database
        regionViewApplId = custInfo.getRegionApplicationId();
        regionCode = custInfo.getRegionCode();
        regionItemInfoArrayList = 
            OACustomizationCOHelper.getRegionItemInfoList(pageContext, webBean, regionCode, 
                                         Integer.toString(regionViewApplId));
      }

      ViewObject myViewObject = 
        am.findViewObject(extendedViewObjectUsage);
      Row currentRow = null;

      // This is the row processRequest created, or made current, for this item.
      currentRow = myViewObject.getCurrentRow();

      //Mark the item as not displayed on the current row
      currentRow.setAttribute("NodeDisplayFlag", "N");

      //Update the region item information store
      if ("extActionAdd".equals(extActionParam))
      {
        boolean attrExists = true;

        // The item name becomes the attribute code in upper case. Example: a name typed as myItem
        // is stored as MYITEM.
        String itemName = 
          pageContext.getParameter("AkItemName").toUpperCase();
        //Make sure properly cased
        //update in the current row
        currentRow.setAttribute("AttributeCode", itemName);

        //Check that the attribute name doesnt already exist
        OAViewObject attributeViewObject = 
          (OAViewObject)am.findViewObject("AttributeExistVO");
        if (attributeViewObject == null)
        {
          attributeViewObject = 
              (OAViewObject)am.createViewObject("AttributeExistVO", 
                                                "oracle.apps.ak.attribute.server.AkAttributesCreateVO");
        }
        // The server method queries attributes with this application id and code. Any returned row
        // means the attribute already exists.
        attributeViewObject.invokeMethod("attributeExists", 
                                         new Serializable[]{ ((Number)currentRow
            .getAttribute("AttributeApplicationId"))
            .toString(), (String)currentRow.getAttribute("AttributeCode") });
        attributeViewObject.reset();
        if (attributeViewObject.hasNext())
        {
          attrExists = true;
        }
        else
        {
          attrExists = false;
        }

        // A new attribute record is created only when none exists, so an existing attribute is
        // reused as it is.
        if (!attrExists)
        {
          ViewObject attributesRecordVO = 
            am.findViewObject("AkAttributesCreateVO");

          if (attributesRecordVO == null)
          {
            //instantiate
            attributesRecordVO = 
                am.createViewObject("AkAttributesCreateVO", 
                                    "oracle.apps.ak.attribute.server.AkAttributesCreateVO");
          }

          //Create a row and add it
          Row attributesRecordRow = attributesRecordVO.createRow();
          attributesRecordRow.setAttribute("AttributeApplicationId", 
                                          (Number)currentRow.getAttribute("AttributeApplicationId"));
          attributesRecordRow.setAttribute("AttributeCode", itemName);
          attributesRecordRow.setAttribute("ItemStyle", 
                                          (String)currentRow.getAttribute("ItemStyle"));
          // Name, label and alignment are set after the insert, on the row now held by the view
          // object.
          attributesRecordVO.insertRow(attributesRecordRow);

          attributesRecordRow.setAttribute("Name", itemName);
          //Add the attribute label
          attributesRecordRow.setAttribute("AttributeLabelLong", 
                                          (String)currentRow.getAttribute("AttributeLabelLong"));
          //Add the horizontal alignment
          attributesRecordRow.setAttribute("HorizontalAlignment", 
                                          (String)currentRow.getAttribute("HorizontalAlignment"));
        }

        //Track this
        CustomRegionItemInfo item = new CustomRegionItemInfo();
        item.setAttributeApplicationId(((Number)currentRow
                                          .getAttribute("AttributeApplicationId"))
                                         .intValue());
        item.setAttributeCode((String)currentRow.getAttribute("AttributeCode"));
        item.setNewAttributeLabel((String)currentRow.getAttribute("AttributeLabelLong"));
        item.setItemStyle((String)currentRow.getAttribute("ItemStyle"));
        item.setNewNodeDisplayFlag("Y");
        // Display sequence comes from the row, which was given the highest sequence plus 10 when
        // it was created.
        item.setDisplaySequence(((Number)currentRow
                                   .getAttribute("DisplaySequence"))
                                  .intValue());
        item.setNewUserCustomizable(true);
        item.setAdminCustomizable(true);
        //Record the customization the item was created under
        item.setOriginalCustomizationApplicationId(regionViewPrimary);
        item.setOriginalCustomizationCode(regionViewCode);

        regionItemInfoArrayList.add(item);
      }
      else if ("extActionEdit".equals(extActionParam))
      {
        //Update the label of the matching items in the store
        String attributeCode = 
          (String)currentRow.getAttribute("AttributeCode");
        int attributeAppId = 
          ((Number)currentRow.getAttribute("AttributeApplicationId")).intValue();
        int i = 0;

        // Every matching entry gets the edited label; duplicate entries for the same code and
        // application id are all updated.
        for (i = 0; i < regionItemInfoArrayList.size(); i++)
        {
          CustomRegionItemInfo info = 
            (CustomRegionItemInfo)regionItemInfoArrayList.get(i);
          if ((attributeCode.equals(info.getAttributeCode())) && 
              (info.getAttributeApplicationId() == attributeAppId))
          {
            ((CustomRegionItemInfo)regionItemInfoArrayList.get(i))
            .setNewAttributeLabel((String)currentRow.getAttribute("AttributeLabelLong"));
          }
        }
      }

      // The list is stored back so the advanced settings page reads the updated item set.
      pageContext.putTransactionTransientValue("regionItemInfoKey", 
                                             regionItemInfoArrayList);

      // Returns to the advanced settings page, keeping the application module so the pending rows
      // remain in the transaction.
      pageContext.setRedirectURL((String)pageContext.getTransactionValue("AdvancedSettingsPageUrl"), 
                               true /*retainAm */);
    }
  }

}
