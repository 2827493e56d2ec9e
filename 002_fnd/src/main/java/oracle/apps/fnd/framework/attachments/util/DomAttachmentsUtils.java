/*
 * Static helpers for attachment pages. They set the icons, tooltips and click actions of
 * attachment tables, images and links, create the document and attached-document rows for an
 * external repository file, and carry the attachment context between pages. Page state lives in
 * the page context: saveAttachmentContext copies request parameters such as AttachRegKey into
 * session values, the URL builders and redirectToPreviousPage read them back, and
 * removeAttachmentContext clears them. View objects are found by putting the unique key from
 * OAAttachmentUtils.getUniqueKey in front of fixed view object names. Repository node ids, short
 * names and repository URLs are cached as transaction transient values on first lookup.
 * modifyAttachmentTableLayout drives setupNameColumnBean and assignOnClickSubmitString, then hides
 * columns from session values or table attributes.
 */
package oracle.apps.fnd.framework.attachments.util;

import com.sun.java.util.collections.HashMap;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.AgentUtils;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.MobileUtils;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OABoundValueAttachTableParentRowIndex;
import oracle.apps.fnd.framework.webui.OADataBoundValueAttachmentOperation;
import oracle.apps.fnd.framework.webui.OADataBoundValueAttachmentTableOnClick;
import oracle.apps.fnd.framework.webui.OADataBoundValueAttachmentTableOperations;
import oracle.apps.fnd.framework.webui.OADataBoundValueFireActionURL;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewAttachmentURL;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.SQLStmtException;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

/**
 *
 * <br>** Description: **
 * <pre>
 *
 * Static helper methods used by the DOM attachments pages and beans.
 *
 * </pre>
 *
 */


public class DomAttachmentsUtils implements OAWebBeanConstants
{
  //////////////////////////// FIELDS ///////////////////////////////

  ////////// ********************  STATIC FIELDS **************** \\\\\\\\\\

  public static final String RCS_ID = "$Header: DomAttachmentsUtils.java 120.19.12020000.19 2018/12/25 09:11:09 devuser ship $";
  /**
   * Evaluated once when the class is initialised, so the header string is registered with
   * VersionInfo as a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public final static String OFO_FOLDER_IMAGE_NAME = "tree_folder.gif";
  public final static String OFO_FILE_IMAGE_NAME   = "tree_document.gif";

  /**
   * Datatype id values are kept as strings so ComparisonBoundValue can compare them with the
   * DatatypeId attribute. URL_STR and FILE_STR drive the name column's click behaviour, and
   * EXTERNAL_DOC_TYPE_STR is written on external documents.
   */
  public static final String SHORT_TEXT_STR      ="1";
  public static final String LONG_TEXT_STR       ="2";
  public static final String URL_STR             ="5";
  public static final String FILE_STR            ="6";
  public static final String EXTERNAL_DOC_TYPE_STR = "7";

  /**
   * Suffix added after the unique key from OAAttachmentUtils.getUniqueKey to find the per-entity
   * view object instance; key K gives K followed by this name.
   */
  public static final String ATTACH_DOC_VO_PROPER_NAME 
    = "FndAttachedDocumentsDomExtensionVO";
  public static final String FND_DOC_VO_PROPER_NAME 
    = "FndDocumentsDomExtensionVO";

  /**
   * Transaction key under which getAddUpdatePageCategoriesVO stores the category id when exactly
   * one category can be chosen.
   */
  public static final String ONE_CATEGORY_ID = "OneCategoryId";

  // Cached URLEncoder.encode method of the webdav client, looked up on first use
  public static Method davEncodeMethod = null;

  ////////// ********************  STATIC FIELDS END ************ \\\\\\\\\\




  ////////////////////////// METHODS ///////////////////////////////

  ////////// ******************** STATIC METHODS **************** \\\\\\\\\\


  /** Modifies the layout of the attachment table, image and link components.
    * The modifications are made based on the type of component passed in and the
    * flow of the application.
    */
  public static void modifyAttachmentTableLayout(OAWebBean bean,
                                                 OAPageContext pageContext,
                                                 String itemStyle,
                                                 String attachRegKey,
                                                 Hashtable[] entityRelations,                                            
                                                 String inlineAttachRegKey,
                                                 OAWebBean attachBean)
  {

    // Stays null and is passed as the default value of each OADataBoundValueViewObject built here
    // and in setupNameColumnBean.
    String defaultValue = null;
    boolean isUnderNestedInnerTable = false; 
    OAWebBeanAttachment attachTable = null;
    // Both flags start as true and are replaced by the attachment table's own settings only for
    // ATTACHMENT_TABLE. They are later passed to setFireActionForSubmit for the publish icon, so
    // images and links submit with both set to true.
    boolean isClientUnvalidated = true, isServerUnvalidated = true;

    // If this is a table, disable rich interactions and set row navigation policy
    if (bean instanceof OATableBean)
    {
      ((OATableBean)bean).disableRichInteractions();
      ((OATableBean)bean).setRowNavigationPolicy("scroll");
    }

    // For tables, the enclosing attachment table is found from attachBean and its nesting flag and
    // validation settings are read. For other item styles attachTable stays null, and the later
    // null and instanceof checks depend on that.
    if ("ATTACHMENT_TABLE".equals(itemStyle))
    {
      if ("Y".equals((String) attachBean.getAttributeValue(UNDER_ATTACH_INNER_TABLE)))
      {
        isUnderNestedInnerTable = true;
      }
      attachTable = (OAWebBeanAttachment) OAWebBeanUtils.findParentByType(attachBean,
                                                                       "ATTACHMENT_TABLE", null);
      isClientUnvalidated = attachTable.isClientUnvalidated();
      isServerUnvalidated = attachTable.isServerUnvalidated();
    }

    // A missing transaction value counts as migrated, so the layout block below runs unless the
    // value is set to something other than Y.
    String isAppMigrated = (String) pageContext.getTransactionValue("isAppMigrated");
    if (isAppMigrated == null)
      isAppMigrated = "Y";

    BoundValue dbv = null;
    pageContext.getMDSContext();

    String[] imgBeanList = {"AkViewAttachment","AttachmentDetail"};

    // The layout is only modified when the application is migrated
    if ("Y".equals(isAppMigrated))
    {
      // These child beans are hidden in every migrated layout; a name not found in the bean tree
      // is skipped.
      for (int i=0;i<imgBeanList.length;i++)
      {
        OAWebBean vattachBean = bean.findIndexedChildRecursive(imgBeanList[i]);
        if (vattachBean != null)
        {
          vattachBean.setRendered(false);
        }
      }

      // The file name column must exist in the tree. setupNameColumnBean configures it, and its
      // DatatypeId binding is used again later for the print tooltip.
      OAMessageStyledTextBean nameColumnBean = (OAMessageStyledTextBean) bean.findIndexedChildRecursive("AkFileName");

        // Removes the first &Mode=NORMAL from the current URL; X&Mode=NORMAL&y=1 becomes X&y=1.
        String url = pageContext.getCurrentUrl();
        String modeStr = "&Mode=NORMAL";
        int index = url.indexOf(modeStr);
        if (index > -1)
          url = url.substring(0, index) + url.substring(index+modeStr.length());
        String  amUsageMode = null;

        // The usage mode code depends on the item style: 3 for images, 4 for links, 2 for tables,
        // and null for any other style.
        if ("ATTACHMENT_IMAGE".equals(itemStyle))
          amUsageMode = "3";
        else if ("ATTACHMENT_LINK".equals(itemStyle))
          amUsageMode = "4";
        else if ("ATTACHMENT_TABLE".equals(itemStyle))
          amUsageMode = "2";

        // baseAppMod and amUsageMode are added only when the URL lacks baseAppMod=. Tables take
        // the root application module's definition name; other styles take the session value
        // _ROOT_APPLICATION_MODULE.
        if (url.indexOf("baseAppMod=") < 0)
        {
          String baseAppModName = null;
          if ("ATTACHMENT_TABLE".equals(itemStyle))
            baseAppModName = pageContext.getRootApplicationModule().getDefFullName();
          else
            baseAppModName = (String) pageContext.getSessionValue("_ROOT_APPLICATION_MODULE");
          url = url + "&baseAppMod=" + baseAppModName +  "&amUsageMode=" + amUsageMode;
        }

        // The file name column's text, tooltip, sort attribute and click actions are set before
        // any icon is wired.
        setupNameColumnBean(pageContext,
                            nameColumnBean,
                            attachTable, 
                            defaultValue,
                            inlineAttachRegKey,
                            isUnderNestedInnerTable,
                            isClientUnvalidated,
                            isServerUnvalidated);

        // The description column must exist. Its tooltip is bound to the row's Description
        // attribute, and OraTextTrimming shortens the visible text.
        OAMessageStyledTextBean descBean = (OAMessageStyledTextBean) bean.findIndexedChildRecursive("AkDocDescription");
        descBean.setAttributeValue(STYLE_CLASS_ATTR, "OraTextTrimming");

        dbv = new OADataBoundValueViewObject(descBean,"Description",defaultValue);
        descBean.setAttributeValue(SHORT_DESC_ATTR,dbv);

        // One operation object from the session feeds the update, delete, print and publish bound
        // values, which evaluate it with operation codes 1, 2, 5 and 4.
        AttachmentOperationObject opObj = (AttachmentOperationObject)pageContext.getSessionValueRaw("attachmentOPObject");

        //Modify the copy icon
        OAImageBean copySwitcherIcon = (OAImageBean) bean.findIndexedChildRecursive("CopySwitcher");

        // The copy icon stays visible only on an attachment table that enables copying; every
        // other item style hides it. The icon must exist in the tree.
        if ("ATTACHMENT_TABLE".equals(itemStyle))
        {
          if (!((OAAttachmentTableBean) attachTable).isCopyAttachmentEnabled())
          {
            copySwitcherIcon.setRendered(false);
          }
        }
        else
        {
          copySwitcherIcon.setRendered(false);
        }

        // Only the MESSAGE_INLINE_ATTACHMENT style marks the onclick values built below as inline
        // image links.
        boolean isInlineImageLink = Boolean.FALSE;
        if ("MESSAGE_INLINE_ATTACHMENT".equals(itemStyle))
        {
          isInlineImageLink = Boolean.TRUE;
        }

        // The copy action is assigned even when the icon is hidden. No datatype conditions are
        // given, so assignOnClickSubmitString applies the action to every row.
        assignOnClickSubmitString(attachTable, copySwitcherIcon, inlineAttachRegKey, pageContext,
                                  null, null, "COPY",
                                  isUnderNestedInnerTable, isInlineImageLink, itemStyle);

        //Modify the update icon
        OAImageBean updateSwitcherIcon = (OAImageBean) bean.findIndexedChildRecursive("UpdateSwitcher");
        // The update operation value is compared with "N", and that one comparison selects the
        // source image, sets DISABLED_ATTR and selects the tooltip. In each IfBoundValue here the
        // first branch is the disabled variant, so image, state and text follow a single
        // condition.
        dbv = new OADataBoundValueAttachmentOperation(updateSwitcherIcon,
                                                      1,
                                                      opObj);

        ComparisonBoundValue bvA = new ComparisonBoundValue(
                                       1, 
                                       dbv, 
                                       "N");

        FixedBoundValue updVSource0 = new FixedBoundValue("/OA_MEDIA/updateicon_disabled.gif");
        FixedBoundValue updVSource1 = new FixedBoundValue("/OA_MEDIA/updateicon_enabled.gif");

        IfBoundValue ifbvA = new IfBoundValue(bvA, updVSource0, updVSource1);

        //set a disable icon
        updateSwitcherIcon.setAttributeValue(SOURCE_ATTR, ifbvA);

        //set disable attribute
        updateSwitcherIcon.setAttributeValue(DISABLED_ATTR, bvA);
        //Make image tooltips disabled when attachment updates are not allowed.

        String sDisableText = pageContext.getMessage("FND",
                                                       "UPDATE_ICON_DISABLED",null);
        String sEnableText = pageContext.getMessage("FND",
                                                       "FND_UPDATE_ATTACHMENT",null);
        
        // Both message texts are fetched once per layout pass; the bound condition picks one of
        // them for each row.
        IfBoundValue ifbvTooltip = new IfBoundValue(bvA, sDisableText, sEnableText);

        updateSwitcherIcon.setAttributeValue(SHORT_DESC_ATTR,ifbvTooltip);

        // Only assign the onClickString when inline attachments are not used.
        if (attachTable == null ||
            !((OAAttachmentTableBean) attachTable).isInlineAttachmentEnabled(pageContext))
        {
          // When a table has inline attachments, this submit action is skipped because the update
          // icon gets its onclick later from OADataBoundValueAttachmentTableOperations.
          assignOnClickSubmitString(attachTable,updateSwitcherIcon, inlineAttachRegKey, pageContext, null, null, "EDIT",
                                    isUnderNestedInnerTable,
                                    isInlineImageLink, itemStyle);
        }


        //Now modify the Delete Icon
        OAImageBean deleteSwitcherIcon = (OAImageBean) bean.findIndexedChildRecursive("DeleteSwitcher");

        // Delete follows the update pattern with operation code 2: one comparison drives the
        // image, the disabled state and the tooltip.
        dbv = new OADataBoundValueAttachmentOperation(deleteSwitcherIcon,
                                                      2,
                                                      opObj);
        ComparisonBoundValue bvDel = new ComparisonBoundValue(
                                       1, 
                                       dbv, 
                                       "N");

        //setup the source
        FixedBoundValue delVSource0 = new FixedBoundValue("/OA_MEDIA/deleteicon_disabled.gif");
        FixedBoundValue delVSource1 = new FixedBoundValue("/OA_MEDIA/deleteicon_enabled.gif");

        IfBoundValue ifbvDelSrc = new IfBoundValue(bvDel, delVSource0, delVSource1);
        deleteSwitcherIcon.setAttributeValue(SOURCE_ATTR, ifbvDelSrc);

        //set disable attribute
        deleteSwitcherIcon.setAttributeValue(DISABLED_ATTR, bvDel);

        //Make image tooltips disabled when attachment deletes are not allowed.
        sDisableText = pageContext.getMessage("FND",
                                                       "DELETE_ICON_DISABLED",null);
        sEnableText = pageContext.getMessage("FND",
                                                       "FND_DELETE_ATTACHMENT",null);

        IfBoundValue ifbvDelTooltip = new IfBoundValue(bvDel, sDisableText, sEnableText);

        deleteSwitcherIcon.setAttributeValue(SHORT_DESC_ATTR,ifbvDelTooltip);

        //Check if AutoVue is configured

        String autoVue = pageContext.getProfile("FND_AUTOVUE_SERVER");

        // An empty or unset FND_AUTOVUE_SERVER profile hides popupLayout. Only a non-empty profile
        // leads to the print icon being wired.
        if (autoVue == null || autoVue.length() == 0)
        {
          OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)bean.findIndexedChildRecursive("popupLayout");
          stackLayoutBean.setRendered(false);
        }
        else
        {
          // The datatype selects the tooltip of a disabled print icon
          OADataBoundValueViewObject dbvDataType = new OADataBoundValueViewObject(nameColumnBean,
                                                            "DatatypeId",
                                                            defaultValue);
          // Print uses operation code 5, and its comparison with "N" drives the image and the
          // disabled state as for the other icons.
          OAImageBean printIcon = (OAImageBean)bean.findIndexedChildRecursive("PrintIcon");
            dbv = new OADataBoundValueAttachmentOperation(printIcon,
                                           5,
                                           opObj);

            ComparisonBoundValue bvPrint = new ComparisonBoundValue(
                                            1, 
                                            dbv, 
                                            "N");

            FixedBoundValue bv1 = new FixedBoundValue("/OA_MEDIA/tree_summaryprintout_disabled.gif");
            FixedBoundValue bv2 = new FixedBoundValue("/OA_MEDIA/tree_summaryprintout.gif");

            IfBoundValue ifbv2 = new IfBoundValue(bvPrint, bv1, bv2);

            printIcon.setAttributeValue(SOURCE_ATTR, ifbv2);

            //Set the Disabled Attribute
            printIcon.setAttributeValue(DISABLED_ATTR, bvPrint);

            //Make image tooltips disabled
            sDisableText = pageContext.getMessage("FND",
                                                       "PRINT_ICON_DISABLED",null);
            sEnableText = pageContext.getMessage("FND",
                                                       "FND_PRINT_ATTACHMENT",null);
            String sEnableToolTextIfShortText = pageContext.getMessage(
                                                    "FND",
                                                    "FND_ATTACH_SAVE_TO_PRINT",
                                                    null);

            // cvTemp tests whether the row's DatatypeId equals 6, the FILE_STR value, and is used
            // only to choose the print tooltip.
            ComparisonBoundValue cvTemp = new ComparisonBoundValue(1,
                                                                         dbvDataType,
                                                                         Integer.toString(
                                                                         6));

            IfBoundValue ifbvPrintTooltip = new IfBoundValue(cvTemp,
                                                             sEnableToolTextIfShortText,
                                                             sDisableText);

           // The tooltip is chosen in two levels. When the print comparison holds, file rows get
           // the FND_ATTACH_SAVE_TO_PRINT text and other rows the disabled text. When it does not
           // hold, every row gets the enabled text.
           ifbvPrintTooltip = new IfBoundValue(bvPrint, ifbvPrintTooltip, sEnableText);


            printIcon.setAttributeValue(SHORT_DESC_ATTR,ifbvPrintTooltip);
        }

        // Unlike the update icon, the delete icon gets the submit action whether or not inline
        // attachments are enabled.
        assignOnClickSubmitString(attachTable,deleteSwitcherIcon, inlineAttachRegKey, pageContext, null, null, "DELETE",
                                  isUnderNestedInnerTable,
                                  isInlineImageLink, itemStyle);

        // Only render this portion for Attachment Tables.
        if ("ATTACHMENT_TABLE".equals(itemStyle))
        {
          // attachTable is looked up again, this time from bean rather than from attachBean,
          // before inline attachments are checked.
          attachTable = (OAWebBeanAttachment) OAWebBeanUtils.findParentByType(bean,
                                                                       "ATTACHMENT_TABLE", null);
          if (((OAAttachmentTableBean) attachTable).isInlineAttachmentEnabled(pageContext))
          {
            // On non-PDA agents with inline attachments, the update icon's onclick is null when
            // the update comparison holds and the UPDATE table operation otherwise, so disabled
            // rows get no handler.
            boolean isPDA = MobileUtils.getMobileUtils().isAgentPDA(pageContext);

            if (!isPDA)
            {
              OADataBoundValueAttachmentTableOperations onclickValue =
                new OADataBoundValueAttachmentTableOperations(updateSwitcherIcon, "UPDATE");

              IfBoundValue ifbvOnclickActionSelection = new IfBoundValue(bvA,
                                                                        null,
                                                                        onclickValue);
              updateSwitcherIcon.setAttributeValue(ON_CLICK_ATTR,ifbvOnclickActionSelection);
            }

          }
        }


        //Now modify the Publish Icon
        OAImageBean publishIcon = (OAImageBean) bean.findIndexedChildRecursive("PublishIcon");
        // Publish uses operation code 4. Its operation value is built on deleteSwitcherIcon, and
        // the comparison drives the publish icon's image, disabled state and tooltip.
        dbv = new OADataBoundValueAttachmentOperation(deleteSwitcherIcon,
                                                      4,
                                                      opObj);
        ComparisonBoundValue bvPub = new ComparisonBoundValue(1, dbv, "N");

        //setup the source
        FixedBoundValue pubVSource0 = new FixedBoundValue("/OA_MEDIA/publish_disabled.gif");
        FixedBoundValue pubVSource1 = new FixedBoundValue("/OA_MEDIA/publish_enabled.gif");

        IfBoundValue ifbvPubSrc = new IfBoundValue(bvPub, pubVSource0, pubVSource1);
        publishIcon.setAttributeValue(SOURCE_ATTR, ifbvPubSrc);

        //set disable attribute
        publishIcon.setAttributeValue(DISABLED_ATTR, bvPub);

        //Make image tooltips disabled when attachment publish is not allowed.
        sDisableText = pageContext.getMessage("FND",
                                                       "PUBLISH_ICON_DISABLED",null);
        sEnableText = pageContext.getMessage("FND",
                                                       "FND_PUBLISH_ATTACHMENT",null);

        IfBoundValue ifbvPubTooltip = new IfBoundValue(bvPub, sDisableText, sEnableText);

        publishIcon.setAttributeValue(SHORT_DESC_ATTR,ifbvPubTooltip);


        //Set the attachment function and function parameters to the Publish Icon
        //onclick for Publish Icon
        StringBuffer onclickString = new StringBuffer(1000);
        // The publish event string carries the mode, the entity and primary key values, and the
        // row's document ids as brace tokens, handed to OADataBoundValueFireActionURL below.
        onclickString.append("Mode=PUBLISH");
        onclickString.append("&EntityId={@EntityName}&Pk1Value={@Pk1Value}&Pk2Value={@Pk2Value}");
        onclickString.append("&Pk3Value={@Pk3Value}&Pk4Value={@Pk4Value}&Pk5Value={@Pk5Value}");
        onclickString.append("&AttachedDocumentId={!AttachedDocumentId}&MediaId={!MediaId}");
        onclickString.append("&DatatypeId={!DatatypeId}&DocumentId={!DocumentId}");

        Hashtable urlParms = new Hashtable();
        Hashtable fndWebBeanData = new Hashtable();

        // _FORMEVENT goes into the bound data map, so it is evaluated for each row rather than
        // fixed once.
        fndWebBeanData.put("_FORMEVENT", new OADataBoundValueFireActionURL(publishIcon, 
                                                                           onclickString.toString()));

        // Add the last clicked region to the parameters
        if (isUnderNestedInnerTable)
        {
          // Under a nested inner table the next region key must include the parent row, so it is
          // bound as the key, '~', then the parent row index. Otherwise the fixed key is sent as a
          // plain URL parameter.
          BoundValue[] bvEntityId =
            {
              new FixedBoundValue(inlineAttachRegKey+'~'),
              new OABoundValueAttachTableParentRowIndex(attachTable)
            };

          ConcatBoundValue cbv = new ConcatBoundValue(bvEntityId);
          fndWebBeanData.put("AttachRegKeyNext", cbv);
        }
        else
        {
          urlParms.put("AttachRegKeyNext", inlineAttachRegKey);
        }

        // The icon submits the oaPublishAttachment event using the validation flags read earlier,
        // which stay true for non-table styles.
        publishIcon.setFireActionForSubmit("oaPublishAttachment", urlParms, fndWebBeanData,
                                           isClientUnvalidated, isServerUnvalidated);

            // Column hiding runs last so it can override the icons configured above. Tables read
            // Boolean attributes of the attachment table; other styles read session values that
            // are used once.
            if ("ATTACHMENT_TABLE".equals(itemStyle))
            {
              hideColumnAttachmentTable(
                  (OAAttachmentTableBean) OAWebBeanUtils.findParentByType(attachBean,
                                                                          "ATTACHMENT_TABLE",
                                                                          null), inlineAttachRegKey);
            }
            else
            {
              hideColumnAttachmentImageLink(pageContext, bean, inlineAttachRegKey);
            }
          }
    }

  /**
   * Hides icons and columns for image and link styles from session flags. A flag hides its bean
   * only when it is exactly "N"; a missing flag leaves the bean as configured. The delete, update,
   * print, usage, last update date and last updated by beans must exist when their flag is "N".
   * The category column is searched under its plain name, then with "_" and the region key, and is
   * skipped if neither is found.
   */
  private static void hideColumnAttachmentImageLink(OAPageContext pageContext,
                                                    OAWebBean pgLayout,
                                                    String attachRegKey)
  {

    String button =
      (String) pageContext.getSessionValue("attachmentDeleteColumnRendered");

    if(button != null && "N".equals(button))
    {
      //Don't render the Delete Button
      OAWebBean deleteButton = pgLayout.findIndexedChildRecursive("DeleteSwitcher");
      deleteButton.setRendered(false);
    }

    // Each flag is removed after it is read, so a later bean does not see it unless it is put in
    // the session again.
    pageContext.removeSessionValue("attachmentDeleteColumnRendered");


    //determine whether the update icon should be rendered
      button = (String) pageContext.getSessionValue("attachmentUpdateColumnRendered");

      if(button != null && "N".equals(button))
      {
          //Don't render the Update Button
          OAWebBean updateButton = pgLayout.findIndexedChildRecursive("UpdateSwitcher");
          updateButton.setRendered(false);
      }
    pageContext.removeSessionValue("attachmentUpdateColumnRendered");



      //determine whether the print icon and column should be rendered
      button = (String) pageContext.getSessionValue("attachmentPrintColumnRendered");

      if(button != null && "N".equals(button))
      {
          OAWebBean stackLayoutBean =  pgLayout.findIndexedChildRecursive("popupLayout");
          stackLayoutBean.setRendered(false);
      }

      pageContext.removeSessionValue("attachmentPrintColumnRendered");


      //determine whether the usage column should be rendered
      button = (String) pageContext.getSessionValue("attachmentUsageColumnRendered");

      if(button!= null && "N".equals(button))
      {
        pgLayout.findIndexedChildRecursive("UsageTypeColumn").setRendered(false);
      }

      pageContext.removeSessionValue("attachmentUsageColumnRendered");

      //determine whether the last update date should be rendered
      button = (String) pageContext.getSessionValue("attachmentLastUpdatedColumnRendered");

      if(button!= null && "N".equals(button))
      {
        pgLayout.findIndexedChildRecursive("LastUpdateDate").setRendered(false);
      }

      pageContext.removeSessionValue("attachmentLastUpdatedColumnRendered");

      //determine whether the last updated by column should be rendered
      button = (String) pageContext.getSessionValue("attachmentLastUpdatedByColumnRendered");

      if(button != null && "N".equals(button))
      {
        pgLayout.findIndexedChildRecursive("LastUpdatedBy").setRendered(false);
      }

      pageContext.removeSessionValue("attachmentLastUpdatedByColumnRendered");

      button = (String) pageContext.getSessionValue("attachmentCategoryColumnRendered");

      if(button != null && "N".equals(button))
      {
        OAWebBean categoryColumn = pgLayout.findIndexedChildRecursive("AkCategoryName");
        if (categoryColumn == null)
        {
          // Fallback name for a column that carries the region key as a suffix, for example
          // AkCategoryName_KEY.
          categoryColumn = pgLayout.findIndexedChildRecursive("AkCategoryName"+"_"+attachRegKey);
        }

        if (null != categoryColumn)
        {
          categoryColumn.setRendered(false);
        }
      }

      pageContext.removeSessionValue("attachmentCategoryColumnRendered");
  }

  /**
   * Hides the same icons and columns as for images and links, but the flags are Boolean attributes
   * on the attachment table and a false value hides the bean. Nothing is removed, so the settings
   * apply on every rendering of that table.
   */
  private static void hideColumnAttachmentTable(OAAttachmentTableBean attachTable,
                                                String attachRegKey)
  {

    // A missing attribute leaves the bean as configured; only an explicit false hides it.
    Boolean button =
      (Boolean) attachTable.getAttributeValue("attachmentDeleteColumnRendered");

    if(button != null && !button.booleanValue())
    {
      //Don't render the Delete Button
      OAWebBean deleteButton = attachTable.findIndexedChildRecursive("DeleteSwitcher");
      deleteButton.setRendered(false);
    }

    //determine whether the update icon should be rendered
      button = (Boolean) attachTable.getAttributeValue("attachmentUpdateColumnRendered");

      if(button != null && !button.booleanValue())
      {
          //Don't render the Update Button
          OAWebBean updateButton = attachTable.findIndexedChildRecursive("UpdateSwitcher");
          updateButton.setRendered(false);
      }


      //determine whether the print icon and column should be rendered
      button = (Boolean) attachTable.getAttributeValue("attachmentPrintColumnRendered");


      if(button != null && !button.booleanValue())
      {
          OAWebBean stackLayoutBean =  attachTable.findIndexedChildRecursive("popupLayout");
          stackLayoutBean.setRendered(false);
      }


      //determine whether the usage column should be rendered
      button = (Boolean) attachTable.getAttributeValue("attachmentUsageColumnRendered");

      if(button!= null && !button.booleanValue())
      {
        attachTable.findIndexedChildRecursive("UsageTypeColumn").setRendered(false);
      }


      //determine whether the last update date should be rendered
      button = (Boolean) attachTable.getAttributeValue("attachmentLastUpdatedColumnRendered");

      if(button!= null && !button.booleanValue())
      {
        attachTable.findIndexedChildRecursive("LastUpdateDate").setRendered(false);
      }


      //determine whether the last updated by column should be rendered
      button = (Boolean) attachTable.getAttributeValue("attachmentLastUpdatedByColumnRendered");

      if(button != null && !button.booleanValue())
      {
        attachTable.findIndexedChildRecursive("LastUpdatedBy").setRendered(false);
      }



      button = (Boolean) attachTable.getAttributeValue("attachmentCategoryColumnRendered");


      if(button != null && !button.booleanValue())
      {
        OAWebBean categoryColumn = attachTable.findIndexedChildRecursive("AkCategoryName");
        if (categoryColumn == null)
        {
          categoryColumn = attachTable.findIndexedChildRecursive("AkCategoryName"+"_"+attachRegKey);
        }

        if (null != categoryColumn)
        {
          categoryColumn.setRendered(false);
        }
      }

  }

  /** Build Concat String for table action.
    */
  public static BoundValue concatInnerTableBoundValues(String inlineAttachRegKey,
                                                       OAWebBean attachBean)
  {
    // The result evaluates to the key, a tilde, the parent row index, then the closing '}); text,
    // so it can end a quoted script argument. For key R, when the row index value yields 3, the
    // result is R~3'});.
    String TOKENSTR = "});";

    StringBuffer entityIdSB = new StringBuffer(inlineAttachRegKey);
    entityIdSB.append("~");
    FixedBoundValue fbv = new FixedBoundValue(entityIdSB.toString());
    OABoundValueAttachTableParentRowIndex bvAtapri =
      new OABoundValueAttachTableParentRowIndex(attachBean);
    FixedBoundValue fbv2 = new FixedBoundValue("'"+TOKENSTR);

    BoundValue[] bvEntityId =
      {
        fbv,
        bvAtapri,
        fbv2
      };

    ConcatBoundValue cbv = new ConcatBoundValue(bvEntityId);


    return cbv;


  }

  /**
   * Method to set in attachment metadata when an external document is attached.
   *
   * This method creates the needed VO rows for the attachment metadata.
   *
   */
  public static void attachExternalDocument(OAPageContext pageContext,
                                            OAWebBean  webBean,
                                            Hashtable  fileHash)
  {
    // Entity and key values come from the session filled by saveAttachmentContext. A missing
    // region key, entity name, first key value or entity relations array raises
    // FND_STATE_LOSS_ERROR before any row is created.
    String attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");

    String entityName = (String) pageContext.getSessionValue("EntityName");
    String pk1Value   = (String) pageContext.getSessionValue("Pk1Value");
    String pk2Value   = (String) pageContext.getSessionValue("Pk2Value");
    String pk3Value   = (String) pageContext.getSessionValue("Pk3Value");
    String pk4Value   = (String) pageContext.getSessionValue("Pk4Value");
    String pk5Value   = (String) pageContext.getSessionValue("Pk5Value");

    Hashtable[] relations = (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey+
                                                                         "_entityRelations");

    if ( attachRegKey == null || attachRegKey.length() == 0 ||
         entityName   == null || entityName.length() == 0 ||
         pk1Value     == null || pk1Value.length() == 0 ||
         relations    == null )

    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    // The region key is put back as a request parameter because findOAAttachmentsAM reads the
    // parameter before the session.
    pageContext.putParameter("AttachRegKey", attachRegKey);

    // skipBeanBinding is true, so the application module is only looked up and not bound to
    // webBean.
    OAApplicationModule am = findOAAttachmentsAM(pageContext, webBean, true);

    String uniqueKey = OAAttachmentUtils.getUniqueKey(pageContext, relations, attachRegKey);

    ViewObject attachedVo =
       am.findViewObject(uniqueKey+ATTACH_DOC_VO_PROPER_NAME);
    ViewObject fndVo =
       am.findViewObject(uniqueKey+FND_DOC_VO_PROPER_NAME);

    // The document row is created first and made current, so the attached-document row can copy
    // its DocumentId below.
    Row doumentRow = fndVo.createRow();
    fndVo.insertRow(doumentRow);
    fndVo.setCurrentRow(doumentRow);

    // get properties from the file hash
    String fileName = (String) fileHash.get("FileName");
    String reposName = (String) fileHash.get("ReposName");
    String contentType = (String) fileHash.get("ContentType");
    String destFolder = (String) fileHash.get("FolderPath");
    // Resolved through the cached IDM node map; if the short name is not found or the id cannot be
    // converted, the node id is null.
    Number nodeId = getFndDmNodeIdFromShortName(pageContext,reposName);
    // A leading slash is dropped from the folder, so /docs/a becomes docs/a.
    if (destFolder != null && destFolder.startsWith("/"))
    {
      destFolder = destFolder.substring(1);
    }
    String id = (String) fileHash.get("Id");
    String version = (String) fileHash.get("Version");

    Number categoryId =
       (Number) fileHash.get("AttachmentCategoryId");

    String categoryName =
      (String) fileHash.get("AttachmentCategoryName");

    Number docCategoryId =
      (Number) fileHash.get("CategoryId");

    // The document category defaults to 1 when the hash has none. The empty catch only satisfies
    // the checked SQLException that the Number constructor declares.
    if (docCategoryId == null)
    {
      try 
      {
        docCategoryId = new Number("1");
      }
      catch (SQLException exception)  
      {

      }
    }


    // The file name is used as the description as well.
    doumentRow.setAttribute("FileName", fileName);
    doumentRow.setAttribute("Description", fileName);
    doumentRow.setAttribute("DmNode", nodeId);
    doumentRow.setAttribute("DmType", contentType);
    if (destFolder != null)
    {
      doumentRow.setAttribute("DmFolderPath", destFolder);
    }

    if (version != null)
    {
      doumentRow.setAttribute("DmVersionNumber",version);
    }
    if (id != null)
    {
      doumentRow.setAttribute("DmDocumentId", id );
    }
    // The attached-document row is inserted after the document row and links to it through the
    // copied DocumentId.
    Row attachRow = attachedVo.createRow();

    attachedVo.insertRow(attachRow);


    attachRow.setAttribute("DocumentId",(Number) doumentRow.getAttribute("DocumentId"));

    // External documents are stored with the external document datatype
    Number datatypeId = null;

    // Converted from the constant string; the catch covers the checked exception of the
    // constructor, and the datatype and category are set on the document row after the attachment
    // row exists.
    try {  
      datatypeId = new Number(EXTERNAL_DOC_TYPE_STR);
    }
    catch (SQLException e) { }

    doumentRow.setAttribute("DatatypeId",datatypeId );
    doumentRow.setAttribute("CategoryId",docCategoryId);

    // set attachment properties

    attachRow.setAttribute("AttachmentCategoryId",(Number) categoryId);
    attachRow.setAttribute("AttachmentCategoryName",categoryName);
    attachRow.setAttribute( "AttachedByName",pageContext.getUserName());
    // New external attachments get the update and delete permission values YU and YD.
    attachRow.setAttribute("AllowAttachUpdate","YU");
    attachRow.setAttribute("AllowAttachDelete","YD");

    // attach the metadata

    attachRow.setAttribute("EntityName", entityName);
    attachRow.setAttribute("Pk1Value", pk1Value);
    attachRow.setAttribute("Location", reposName);

    // Optional keys are set only when they were saved in the session; missing ones keep the row's
    // defaults.
    if (pk2Value != null)
    {
      attachRow.setAttribute("Pk2Value", pk2Value);
    }

    if (pk3Value != null)
    {
      attachRow.setAttribute("Pk3Value", pk3Value);
    }

    if (pk4Value != null)
    {
      attachRow.setAttribute("Pk4Value", pk4Value);
    }

    if (pk5Value != null)
    {
      attachRow.setAttribute("Pk5Value", pk5Value);
    }

    // Replaces the Location set above with the repository name and the folder joined by ':', for
    // example REPO:docs/a. isRepositoryAttachment splits this value on ':'.
    attachRow.setAttribute("Location", reposName+":"+destFolder);

    boolean isAttachedDocVO = true;
    // Commits only when auto commit is enabled. The unique key is passed in so handleAutoCommit
    // does not compute it again.
    handleAutoCommit(pageContext, am, uniqueKey, isAttachedDocVO, attachRegKey);
  }

  /**
  * finds the OAAttachments AM
  */
  public static OAApplicationModule findOAAttachmentsAM(OAPageContext pageContext, 
                                                        OAWebBean webBean,
                                                        boolean skipBeanBinding) 
                                                   throws OAException
  {
    // The region key is read from the request, then from the session. The item style is read from
    // the region's session hashtable, then from the session value ItemStyle. If either is still
    // missing, FND_STATE_LOSS_ERROR is raised.
    OAApplicationModule am = null;


    String attachRegKey =  pageContext.getParameter("AttachRegKey");

    if (attachRegKey == null || attachRegKey.length() == 0)
    {
      attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");
    }

    if (attachRegKey == null || attachRegKey.length() == 0)
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    Hashtable hashTable =
      (Hashtable) pageContext.getSessionValueRaw(attachRegKey);

    String itemStyle = null;

    if (hashTable != null)
    {
      itemStyle = (String) hashTable.get("ItemStyle");
    }

    if ( itemStyle == null || itemStyle.length() == 0 )
    {
      itemStyle = (String) pageContext.getSessionValue("ItemStyle");

    }

    if ( itemStyle == null || itemStyle.length() == 0 )
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }



    // Attachment tables use a nested application module under the root. Its name is kept in the
    // transaction and defaults to oracle_apps_fnd_server_OAAttachmentsAM. Other styles use the
    // module bound to webBean.
    if ( itemStyle.equals("ATTACHMENT_TABLE"))
    {

      String amName = (String)pageContext.getTransactionValue("ATTACHMENT_TABLE_AMNAME");


      if (amName ==null || "".equals(amName) )
      {
        amName = "oracle_apps_fnd_server_OAAttachmentsAM";
        pageContext.putTransactionValue("ATTACHMENT_TABLE_AMNAME",amName);

      }

      am = (OAApplicationModule)pageContext.getRootApplicationModule().findApplicationModule(amName);

      // With skipBeanBinding false, the module found is bound to webBean as its APPLICATION_MODULE
      // attribute.
      if (!skipBeanBinding)
        webBean.setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE, am);

    }
    else
    {
      am = pageContext.getApplicationModule(webBean);
    }
    return am;

  }

  /**
   * Method to save the attachment page context on session.
   * The Pk2Value to Pk5Value parameters are optional; the base
   * application module and its usage mode are saved as well.
   * See also redirectToPreviousPage() below.
   */
  public static void saveAttachmentContext(OAPageContext pageContext)
  {
    // AttachRegKey, EntityId and Pk1Value are required in the request and raise
    // FND_STATE_LOSS_ERROR if absent. EntityId is stored under the session key EntityName.
    String attachRegKey = pageContext.getParameter("AttachRegKey");
    String entityName = pageContext.getParameter("EntityId");
    String pk1Value = pageContext.getParameter("Pk1Value");
    String pk2Value = pageContext.getParameter("Pk2Value");
    String pk3Value = pageContext.getParameter("Pk3Value");
    String pk4Value = pageContext.getParameter("Pk4Value");
    String pk5Value = pageContext.getParameter("Pk5Value");

    if ( attachRegKey == null || entityName == null ||
         pk1Value == null)
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    pageContext.putSessionValue("AttachRegKey", attachRegKey);
    pageContext.putSessionValue("EntityName", entityName);
    pageContext.putSessionValue("Pk1Value", pk1Value);

    // Pk2Value to Pk5Value are stored only when present, so values from an earlier save stay in
    // the session unless removeAttachmentContext ran first.
    if (pk2Value != null)
      pageContext.putSessionValue("Pk2Value", pk2Value);

    if (pk3Value != null)
      pageContext.putSessionValue("Pk3Value", pk3Value);

    if (pk4Value != null)
      pageContext.putSessionValue("Pk4Value", pk4Value);

    if (pk5Value != null)
      pageContext.putSessionValue("Pk5Value", pk5Value);

      
    //save the baseAppMod and amUsageMode
    String baseAppMod = pageContext.getParameter("baseAppMod");
    String amUsageMode = pageContext.getParameter("amUsageMode");
    // These two are stored even when null; getAttachmentContextPartial and
    // getAttachmentContextFull then raise FND_STATE_LOSS_ERROR.
    pageContext.putSessionValue("DomBaseAppMod", baseAppMod);
    pageContext.putSessionValue("DomAmUsageMode", amUsageMode);
      
   }

  /**
   * Method to remove the attachment contextual parameters from session.
   */
  public static void removeAttachmentContext(OAPageContext pageContext)
  {
    // Clears every session key written by saveAttachmentContext, and DomAttachmentContextSaved as
    // well.
    pageContext.removeSessionValue("AttachRegKey");
    pageContext.removeSessionValue("EntityName");
    pageContext.removeSessionValue("Pk1Value");
    pageContext.removeSessionValue("Pk2Value");
    pageContext.removeSessionValue("Pk3Value");
    pageContext.removeSessionValue("Pk4Value");
    pageContext.removeSessionValue("Pk5Value");
    pageContext.removeSessionValue("DomBaseAppMod");
    pageContext.removeSessionValue("DomAmUsageMode");
    pageContext.removeSessionValue("DomAttachmentContextSaved");      
  }

  /**
   * Utility method to get the partial saved attachment context that can be
   * used in urls, and so forth. Returns the following parameters, prefixed
   * by '&'.  The parameters are retained if would like to use the root am.
   *
   * 1. retainAM, baseAppMod, amUsageMode and AttachRegKey
   */
  public static String getAttachmentContextPartial(OAPageContext pageContext)
                                                   throws OAException
  {
    // All three session values are required. The result starts with & so it can be appended to an
    // existing query string, for example &retainAM=Y&baseAppMod=M&amUsageMode=2&AttachRegKey=K;
    // values are appended as stored.
    String attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");
    String baseAppMod = (String) pageContext.getSessionValue("DomBaseAppMod");
    String amUsageMode = (String) pageContext.getSessionValue("DomAmUsageMode");

    if ( attachRegKey == null || baseAppMod == null || amUsageMode == null)
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    String paramStr = "&retainAM=Y&baseAppMod="+baseAppMod+"&amUsageMode="+amUsageMode+
                      "&AttachRegKey="+attachRegKey;

    return paramStr;
  }

  /**
   * Utility method to get the full saved attachment context that can be
   * used in urls, and so forth. Returns the following parameters, prefixed
   * by '&'.  The parameters are retained if would like to use the root am.
   */
  public static String getAttachmentContextFull(OAPageContext pageContext)
                                                throws OAException
  {
    String attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");
    String baseAppMod = (String) pageContext.getSessionValue("DomBaseAppMod");
    String amUsageMode = (String) pageContext.getSessionValue("DomAmUsageMode");

    String attachmentSessionEntityName   = (String) pageContext.getSessionValue("EntityName");
    String attachmentSessionPk1Value     = (String) pageContext.getSessionValue("Pk1Value");
    String attachmentSessionPk2Value     = null;
    String attachmentSessionPk3Value     = null;
    String attachmentSessionPk4Value     = null;
    String attachmentSessionPk5Value     = null;

    // Besides the partial values, the entity name and the first key are required. The entity is
    // written as EntityId, the request parameter name that saveAttachmentContext reads.
    if ( attachRegKey == null || baseAppMod == null || amUsageMode == null || 
          attachmentSessionEntityName == null || attachmentSessionPk1Value == null )
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    String paramStr = "&retainAM=Y&baseAppMod="+baseAppMod+"&amUsageMode="+amUsageMode+
                      "&AttachRegKey="+attachRegKey+
                      "&EntityId="+attachmentSessionEntityName+
                      "&Pk1Value="+attachmentSessionPk1Value;



     // Optional keys are appended in order Pk2 to Pk5, each only if present in the session.
     attachmentSessionPk2Value  = (String) pageContext.getSessionValue("Pk2Value");
     attachmentSessionPk3Value  = (String) pageContext.getSessionValue("Pk3Value");
     attachmentSessionPk4Value  = (String) pageContext.getSessionValue("Pk4Value");
     attachmentSessionPk5Value  = (String) pageContext.getSessionValue("Pk5Value");

     if (attachmentSessionPk2Value != null )
     {
      paramStr = paramStr + "&Pk2Value=" + attachmentSessionPk2Value;
     }


     if (attachmentSessionPk3Value != null  )
     {
      paramStr = paramStr + "&Pk3Value=" + attachmentSessionPk3Value;
     }


     if ( attachmentSessionPk4Value != null)
     {
      paramStr = paramStr + "&Pk4Value=" + attachmentSessionPk4Value;
     }


     if ( attachmentSessionPk5Value != null)
     {
      paramStr = paramStr + "&Pk5Value=" + attachmentSessionPk5Value;
     }


    return paramStr;
  }

  /**
   * Utility method to get the partial saved attachment context that can be
   * used in urls, and so forth. Returns the following parameters in a hash map
   * The parameters are retained if would like to use the root am.
   *
   * 1. baseAppMod, amUsageMode and AttachRegKey
   */
  public static HashMap getAttachmentContextPartial(OAPageContext pageContext,
                                                    HashMap paramHashMap)
                                                    throws OAException
  {
    // This overload adds the same three values without retainAM and creates the map when none is
    // given. Entries already under these keys are replaced.
    if (paramHashMap == null)
       paramHashMap = new HashMap();

    String attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");
    String baseAppMod = (String) pageContext.getSessionValue("DomBaseAppMod");
    String amUsageMode = (String) pageContext.getSessionValue("DomAmUsageMode");

    if ( attachRegKey == null || baseAppMod == null || amUsageMode == null)
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }

    paramHashMap.put("baseAppMod", baseAppMod);
    paramHashMap.put("amUsageMode",amUsageMode);
    paramHashMap.put("AttachRegKey", attachRegKey);

    return paramHashMap;

  }

  /**
   * Utility method to redirect to the start URL.
   * Retrieves the start URL from the attachment session parameter that is to
   * be stored at the entry point of the Attachments framework. This method
   * Looks at the ItemStyle attribute in the code and accordingly redirects
   * to the starting page.
   */
  public static void redirectToPreviousPage(OAPageContext pageContext)
  {
    // The region key comes from the request, then the session. Its session hashtable must exist
    // because ItemStyle is read from it directly. An item style other than the three handled
    // leaves the method without a redirect.
    String srcUrl = null;
    String breadCrumb = pageContext.getBreadCrumbValue();

    //First get the <AttachRegKey> from the current request, if present else fetch the value from Session.

    String attachRegKey = pageContext.getParameter("AttachRegKey");

    if (attachRegKey == null || attachRegKey.length() == 0)
    {
      attachRegKey = (String) pageContext.getSessionValue("AttachRegKey");
    }

    Hashtable hashTable = (Hashtable) pageContext.getSessionValueRaw(attachRegKey);
    String itemStyle = (String) hashTable.get("ItemStyle");

    // For tables this start URL must be set, since it is used below without a null check.
    srcUrl = (String) pageContext.getSessionValue("ATTACHMENT_START_URL");

    //Now redirect back to the Page that invoked the attach area depending on the itemStyle.

    if (itemStyle != null && itemStyle.equals("ATTACHMENT_TABLE"))
    {
      //Does a simple redirection to the start URL stored in the context back to the
      //main Attachments page. So we need this code to manipulate the Start Url and then
      //redirect back to the main page.
      //Strip out everything else until OA.jsp from the Url, if the Url begins with OA_HTML.
      String tempUrl = srcUrl;
      // A URL under OA_HTML is cut to begin at OA.jsp, and such a URL must contain OA.jsp;
      // /OA_HTML/OA.jsp?x becomes OA.jsp?x.
      if (srcUrl.startsWith("/OA_HTML/") || srcUrl.startsWith("OA_HTML"))
      {
        srcUrl = srcUrl.substring(srcUrl.indexOf("OA.jsp"));
      }

      //set the urlToLoad and make the mode REDIRECT.
      if (srcUrl.indexOf("retainAM=") == -1)
      {
        // NORMAL is replaced with REDIRECT, and retainAM=Y is appended only when the URL does not
        // carry retainAM= already.
        tempUrl = srcUrl;
        tempUrl = OACommonUtils.replace(tempUrl, "NORMAL", "REDIRECT");
        tempUrl = tempUrl + "&retainAM=Y";
      }
      else
      {
        tempUrl = OACommonUtils.replace(srcUrl, "NORMAL", "REDIRECT");
      }

      // A URL with no &Mode= at all gets &Mode=REDIRECT appended.
      if (tempUrl.indexOf("&Mode=") == -1)
      {
        //it seems mode is missing. Insert mode=REDIRECT at the end
        tempUrl = tempUrl + "&Mode=REDIRECT";
      }


      srcUrl = tempUrl;

      pageContext.removeSavedPageLayout();

      //Now reDirect back to the Main Attachments page
      int breadcrumbIndex = srcUrl.indexOf("&addBreadCrumb=");
      int ampersandIndex = -1;
      String addBreadCrumbVal = "";

      // The value after &addBreadCrumb=, which is 15 characters long, runs to the next & or to the
      // end of the URL. For ...&addBreadCrumb=Y&x=1 the value is Y, and it is passed on to
      // setRedirectURL.
      if ((breadcrumbIndex) != -1)
      {
        ampersandIndex = srcUrl.indexOf("&",breadcrumbIndex+1);
        if(ampersandIndex != -1)
       {
          addBreadCrumbVal = srcUrl.substring(breadcrumbIndex+15,ampersandIndex);
       }
       else //"&addBreadCrumb=" appears at the end of the url
       {
         addBreadCrumbVal = srcUrl.substring(breadcrumbIndex+15);
       }

        // The context is cleared before the redirect in both branches.
        removeAttachmentContext(pageContext);
        pageContext.setRedirectURL(srcUrl, true, addBreadCrumbVal);
      }
      else //addBreadCrumb param is not present
      {
        removeAttachmentContext(pageContext);
        pageContext.setRedirectURL(srcUrl, true);
      }
    }
    else if (itemStyle != null && (itemStyle.equals("ATTACHMENT_IMAGE") || itemStyle.equals("ATTACHMENT_LINK")))
    {
      //In such cases, we do not have the information on the parent page, so we use
      //the contextual information available and build the retainAM link for the attachments page.
      String finalSrcUrl= "OA.jsp?page=/oracle/apps/fnd/framework/attachments/webui/FND_ATTACHMENTS_PAGE"+
                           "&akRegionApplicationId=601"+
                           "&Mode=REDIRECT"+
                           getAttachmentContextPartial(pageContext);
      // getAttachmentContextPartial must read the session before removeAttachmentContext clears
      // it, so building the URL has to come first. Image and link styles return to the attachments
      // page with the current breadcrumb.
      removeAttachmentContext(pageContext);
      pageContext.setRedirectURL(finalSrcUrl, true, breadCrumb);
    }

  }

  /**
   * Builds the repository url of an external document from the node,
   * the folder path and the file name.
   */
  public static String constructExternalUrl(OAPageContext pageContext,
                                            String filePath,
                                            Number targetNodeId,
                                            String fileName)
  {
    // The webdav encoder is tried first. If it is missing or throws, OAUrl.encode is used instead
    // and its + becomes %20, with %2F turned back into / in the file name only.
    try
    {
      fileName = doDavEncode(fileName);
      filePath = doDavEncode(filePath);
    }
    catch (Exception e)
    {
      String tmpFileName = OAUrl.encode(pageContext, fileName);
      String tmpPath =     OAUrl.encode(pageContext, filePath);
      fileName = OACommonUtils.replace(tmpFileName,"+","%20");
      fileName = OACommonUtils.replace(fileName,"%2F","/");
      filePath = OACommonUtils.replace(tmpPath,"+","%20");
    }

    String nodeName = getFndDmNodeShortNameFromId(pageContext, targetNodeId);
    // A URL cached in the session for the node is used first. Otherwise every node's connect
    // syntax is queried once per transaction into DmReposCache and looked up by short name. The
    // node must resolve to a URL in one of these places, since endsWith is called on it.
    String urlToUse = (String) pageContext.getSessionValue(nodeName+"_ReposURL");
    if (urlToUse== null)
    {
      //there can be multiple repositories; the node name selects the right one.
      Hashtable reposCache = (Hashtable) pageContext.getTransactionTransientValue("DmReposCache");
      if (reposCache == null)
      {
        reposCache = new Hashtable();
        ApplicationModule rootAM = (ApplicationModule) pageContext.getRootApplicationModule();
        ViewObject reposVO = rootAM.createViewObjectFromQueryStmt("TempReposQuery",
                                                                  "select short_name, connect_syntax"+
                                                                  " from fnd_dm_nodes");
        reposVO.executeQuery();
        while (reposVO.hasNext())
        {
          Row reposRow = reposVO.next();
          reposCache.put((String) reposRow.getAttribute(0), (String) reposRow.getAttribute(1));
        }
        // The temporary view object is removed after reading, so the name TempReposQuery can be
        // created again later.
        reposVO.remove();
        pageContext.putTransactionTransientValue("DmReposCache", reposCache);
      }

      urlToUse = (String) reposCache.get(nodeName);
    }

    // Slashes are added only where missing, and a leading slash on the file name is dropped: base
    // B, file x and path p give B/x/p.
    if (!urlToUse.endsWith("/"))
    {
      urlToUse = urlToUse + "/";
    }

    if ( fileName.startsWith("/"))
      fileName = fileName.substring(1);


    urlToUse = urlToUse + fileName;

    if (!urlToUse.endsWith("/"))
    {
      urlToUse = urlToUse + "/";
    }

    urlToUse = urlToUse + filePath;

    return urlToUse;
  }

  /**
   * Commits when auto commit is enabled and requeries the executed
   * attachment view objects.
   */ 
  public static void handleAutoCommit(OAPageContext pageContext,
                                      ApplicationModule am,
                                      String uniqueKey,
                                      boolean isAttachedDocVO,
                                      String attachRegKey)
  {


    // Commits the root transaction only when oaAutoCommitEnabled is Y. For attached-document
    // changes, both view objects are requeried only if they had already been executed, so view
    // objects never executed stay unqueried.
    if (isAutoCommitEnabled(pageContext))
    {
      pageContext.getRootApplicationModule().getTransaction().commit();
      if (isAttachedDocVO)
      {
        // A null unique key is computed again from the region's entity relations in the session.
        if (uniqueKey == null)
        {
          uniqueKey = OAAttachmentUtils.getUniqueKey(pageContext,
                        (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey + "_entityRelations"),
                        attachRegKey);
        }
        ViewObject attachedVo = am.findViewObject(uniqueKey + ATTACH_DOC_VO_PROPER_NAME);
        ViewObject fndVo = am.findViewObject(uniqueKey + FND_DOC_VO_PROPER_NAME);
        if (attachedVo.isExecuted())
        {
          attachedVo.executeQuery();
        }
        if (fndVo.isExecuted())
        {
          fndVo.executeQuery();
        }
      }
    }
  }
  
  /**
   * Convenience method that returns the attached documents VO.
   */ 
  public static OAViewObject getAttachedDocumentsVO(OAPageContext pageContext,OAApplicationModule am)
  {
    // The region key falls back to the transaction value here, not to the session as elsewhere.
    // The result is the unique key plus ATTACH_DOC_VO_PROPER_NAME and is null if no such view
    // object exists.
    String attachRegKey = null;
    OAViewObject attachedDocsVO = null;

    //First get the <AttachRegKey> from the current request, if present else fetch the value from the transaction.
    attachRegKey = pageContext.getParameter("AttachRegKey");

    if (attachRegKey == null || attachRegKey.length() == 0)
    {
      attachRegKey = (String) pageContext.getTransactionValue("AttachRegKey");
    }

    Hashtable[] relations = (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey +
                                                                         "_entityRelations");

    String customId = OAAttachmentUtils.getUniqueKey(pageContext, relations, attachRegKey);

    attachedDocsVO = (OAViewObject) am.findViewObject(customId +
                                                      ATTACH_DOC_VO_PROPER_NAME);

    return attachedDocsVO;
  }

  /**
   * Takes the DocumentId value from the URL, finds its row among the fetched attached documents,
   * and compares the node part of its Location with node 0's short name. Returns true when node
   * 0's short name does not start with it. When no row matches or Location is null, the empty name
   * matches and false is returned.
   */
  public static boolean isRepositoryAttachment(OAPageContext pageContext, OAApplicationModule oam, String fileUrl)
  {

    String searchFor = "&DocumentId";
    String documentId;
    // Skips &DocumentId and the following '='. For ...&DocumentId=42&x=1 the value is 42; without
    // a later & it runs to the end of the URL.
    int startIdx = fileUrl.indexOf(searchFor)+searchFor.length()+1;
    int endIdx = fileUrl.indexOf("&",startIdx);

    if (endIdx == -1)
    {
      endIdx = fileUrl.length();
    }

    documentId = fileUrl.substring(startIdx,endIdx);

    OAViewObject currentVo =
      getAttachedDocumentsVO(pageContext, oam);

    int i=0;
    // The range start is saved and restored around the scan so the caller's position in the view
    // object is kept.
    int currRow = currentVo.getRangeStart();
    String nodeShortName = "";
    currentVo.reset();

    // Only rows already fetched are compared, and each row must have a non-null DocumentId since
    // toString is called on it.
    int size = currentVo.getFetchedRowCount();

    while (i<size)
    {
      Row tmpRow = (Row) currentVo.next();

      if ((tmpRow.getAttribute("DocumentId").toString()).equals(documentId))
      {
        if ((tmpRow.getAttribute("Location")) != null)
         {
            // The location is the node short name and the folder joined by ':'.
            nodeShortName = tmpRow.getAttribute("Location").toString().split(":")[0];
         }
         break;
      }
      i++;
    }
    currentVo.setRangeStart(currRow);


    // The location of the document is compared with the short name of node 0.
    Number nodeId = null;
    try
    {
      nodeId = new Number(0);
    }
    catch(Exception e)
    {

    }

    return !getFndDmNodeShortNameFromId(pageContext,nodeId).startsWith(nodeShortName);

  }

  /** Returns the user defined category ids followed by the default ones.
    * If one of the arrays is null, the other one is returned.
    */
  public static Integer[] mergeWithUserDefinedCategoryMaps(Integer[] defaultCategoryIdArray,
                                                           Integer[] userDefinedCategoryIdArray)
  {
    // User-defined ids come first and duplicates are kept; default [1,2] with user [9] gives
    // [9,1,2].
    if(defaultCategoryIdArray==null)
    {
    	return userDefinedCategoryIdArray;    	
    }
    if(userDefinedCategoryIdArray==null)
    {
    	return defaultCategoryIdArray;
    }
    int concatedArrayLen = defaultCategoryIdArray.length + userDefinedCategoryIdArray.length;
    Integer[] addedCategoryIdArray = new Integer[concatedArrayLen];
    
    int startPointer=0;
    for(int i=0;i<userDefinedCategoryIdArray.length;i++)
    {
      addedCategoryIdArray[startPointer] = userDefinedCategoryIdArray[i] ;
      startPointer++;
    }
    for(int i=0;i<defaultCategoryIdArray.length;i++)
    {
    	addedCategoryIdArray[startPointer] = defaultCategoryIdArray[i];    	
    	startPointer++;
    } 
    return addedCategoryIdArray;
  }

  /** Returns the categories view object of the entity.
    * If categories for add are defined on the first entity relation, a view object
    * restricted to these categories and the category 1 is returned; otherwise the
    * default FndCategoryNameVO is returned.
    */
  public static OAViewObject getCategoriesVO(OAPageContext pageContext,
                                             OAApplicationModule oam,
                                             String attachRegKey)
  {
    // Only the first entity relation's categoriesForAdd is used, so relations must hold at least
    // one entry.
    Hashtable[] relations = (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey +
                                                                         "_entityRelations");
    OAViewObject categoryVO = null;
    String customId = OAAttachmentUtils.getUniqueKey(pageContext, relations, attachRegKey);

    Integer[] categoriesForAdd = (Integer[]) relations[0].get("categoriesForAdd");

    // If categories are defined for this entity
    if (categoriesForAdd != null && categoriesForAdd.length >= 1)
    {
      // An existing FndCategoryNameForAddVO is returned as found. The where clause is built only
      // when the view object is first created.
      categoryVO = (OAViewObject) oam.findViewObject(customId+"FndCategoryNameForAddVO");
      if (categoryVO == null)
      {
        categoryVO = (OAViewObject) oam.createViewObject(customId + "FndCategoryNameForAddVO",
                                                       "oracle.apps.fnd.server.FndCategoryNameVO");
        // Builds a bind list that always includes category 1; three ids give ( category_id in
        // (1,:0, :1, :2)). At index 400, 800 and so on, the list is closed after that placeholder
        // and a new or category_id in( list opens, so each in-list stays bounded.
        String tmpStr = "( " +"category_id in " + "(1,";

        // the bind variables are split into in-lists of at most 400 entries
        Object[] tmpNumArray = new Object[categoriesForAdd.length] ;
        for (int i=0; i < categoriesForAdd.length; i++)
        {

          tmpStr = tmpStr +":"+i;

         if ( i+1 != categoriesForAdd.length && (i == 0 || i%400 != 0) )
            tmpStr = tmpStr +", ";

          tmpNumArray[i] = categoriesForAdd[i];

          if (i != 0 && i+1 != categoriesForAdd.length && i%400 == 0 )
          {
            tmpStr = tmpStr + ")";
            if (i+1 < categoriesForAdd.length )
              tmpStr = tmpStr + " or category_id in(";
          }

          if (i+1 == categoriesForAdd.length )
          {
            tmpStr = tmpStr + ")";
          }

        }
        tmpStr = tmpStr + ")";

        // The ids are bound in the same order as their placeholders, and the query runs right
        // away.
        categoryVO.setWhereClause(tmpStr);
        categoryVO.setWhereClauseParams(tmpNumArray);
        categoryVO.executeQuery();

      }
    }
    else // use all the default categories
    {
      // Without categories for add, the per-entity default view object is returned unchanged.
      categoryVO = (OAViewObject) oam.findViewObject(customId+"FndCategoryNameVO");
    }
         return categoryVO;
    }


  /** Returns the categories view object for the add (mode 1) or update page.
    * Only active categories allowed by the entity relations are queried; the
    * category 1 is added when the default misc category is enabled.
    */
  public static OAViewObject getAddUpdatePageCategoriesVO(OAPageContext pageContext,
                                             OAApplicationModule oam,
                                             String attachRegKey, int mode)
  {
    // Category ids come from getAllCategoriesForAddUpdate, collected across all relations that
    // allow insert (mode 1) or update (any other mode).
    Hashtable[] relations = (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey +
                                                                         "_entityRelations");
    OAViewObject categoryVO = null;
    String customId = OAAttachmentUtils.getUniqueKey(pageContext, relations, attachRegKey);

    Integer[] categoryId = getAllCategoriesForAddUpdate(mode, relations);

    // we always search for the same, so it is ok to check here.

    categoryVO = (OAViewObject) oam.findViewObject(customId+"FndCategoryNameForAddVO");
    // Uses the same view object name as getCategoriesVO, but here the where clause is rebuilt on
    // every call.
    if (categoryVO == null)
    {
      categoryVO = (OAViewObject) oam.createViewObject(customId + "FndCategoryNameForAddVO",
                                                       "oracle.apps.fnd.server.FndCategoryNameVO");
    }

    // When this transaction flag is Y, category 1 is always part of the list.
    String miscAlwaysAdd = (String) pageContext.getTransactionValue(attachRegKey+"_DEFAULT_MISC_CATEGORY_ENABLED");

    StringBuffer wCond = new StringBuffer("(");

    // Active-date filter: a category qualifies when its start date is null or already reached, and
    // its end date is null or not yet passed.
    final String activeDateYoyo =
          "(start_date_active is null "+
                  "or (start_date_active is not null and sysdate >= start_date_active))"+
          " and (end_date_active is null "+
                  "or (end_date_active is not null and end_date_active >= sysdate))";
    wCond.append(activeDateYoyo).append(") and ");
    

    if ( "Y".equals(miscAlwaysAdd))
       wCond = wCond.append("( category_id in (1 ");
    else
       wCond = wCond.append("( category_id in (");

    Integer lastCategoryId = null;
    // If categories are defined for this entity

    if (categoryId != null && categoryId.length >= 1)
    {
      Object[] tmpNumArray = new Object[categoryId.length];

      // -1 means that all categories are shown
      if (categoryId.length == 1 && categoryId[0].intValue() == -1)
      {
        // A single -1 means all categories: the view object runs with unlimited fetch size and its
        // where clause is not rebuilt.
        categoryVO.setMaxFetchSize(-1);
        categoryVO.executeQuery();
      }
      else
      {
        for (int i=0; i < categoryId.length; i++)
        {
          lastCategoryId = categoryId[i];
          // Commas depend on the misc prefix and on the 400-entry chunks. With Y and ids [5,7] the
          // filter ends in ( category_id in (1 , :0, :1)); without Y it ends in ( category_id in
          // (:0, :1)). The index just after a chunk break gets no leading comma.
          if(i==0)
            wCond = "Y".equals(miscAlwaysAdd)
                      ? wCond.append(", :").append(i)
                      : wCond.append(":").append(i);
            else
            if ( i==1 || (i-1)%400 != 0 )
               wCond = wCond.append(", :").append(i);
            else
               wCond = wCond.append(":").append(i);

          tmpNumArray[i] = categoryId[i];
          // At index 400, 800 and so on, the current list is closed and a new or category_id in(
          // list opens, unless that index is the last one.
          if (i != 0 && i+1 != categoryId.length && i%400 == 0 )
          {
            wCond = wCond.append(")");
            if (i+1 < categoryId.length )
              wCond = wCond.append(" or category_id in(");
          }

          if (i+1 == categoryId.length )
          {
            wCond = wCond.append(")");
          }
        }
        wCond = wCond.append(")");

        categoryVO.setWhereClause(wCond.toString());
        // Parameters are cleared before the new array is set, so no bind values from an earlier
        // call remain.
        categoryVO.setWhereClauseParams(null);
        categoryVO.setWhereClauseParams(tmpNumArray);
        categoryVO.executeQuery();
        // Remember the category when it is the only one defined
        if (!"Y".equals(miscAlwaysAdd) && categoryId.length == 1)
        {
          // With exactly one category and no misc prefix, the id is stored under ONE_CATEGORY_ID
          // in the transaction.
          pageContext.putTransactionValue(ONE_CATEGORY_ID, lastCategoryId);
        }
      }
    }
    else // no categories defined, so check whether the misc category is always added
    {



      // With no ids and the misc flag not set, developer mode raises
      // FND_ADDCATEGORIES_NOT_DEFINED; otherwise the default FndCategoryNameVO is returned. With
      // the flag set, only category 1 is queried.
      if ( ! "Y".equals(miscAlwaysAdd) )
      {
        if(pageContext.isDeveloperMode()) {
          throw new OAException("FND", "FND_ADDCATEGORIES_NOT_DEFINED");
        }
        categoryVO = (OAViewObject) oam.findViewObject(customId+"FndCategoryNameVO");
      }
      else
      {
        // Closes both open parentheses, giving the active-date filter and ( category_id in (1 )).
        wCond = wCond.append("))");
        categoryVO.setWhereClause(wCond.toString());
        categoryVO.executeQuery();

      }
    }
    return categoryVO;
  }


  /**
   * Stores the product specific category ids in the transaction.
   */
  public static void setAttachmentCategoryMap(OAPageContext pageContext,
                                              Integer[] attachCatMap)
  {
   // Stored as a transient transaction value under ProductSpecificCategories.
   pageContext.putTransactionTransientValue("ProductSpecificCategories",
                                             attachCatMap) ;

  }



  // stubbing out the caching part of the attachment status
   public static void setAttachmentStatusMap(OAPageContext pageContext,
                                                   String  readyStatusFnName) {

  }

  /**
   * Does nothing.
   */
  public static void setAttachmentStatus(OAPageContext pageContext,
                                         Number categoryId,
                                         String attText)
  {
  }


  /**
   * Fills the node caches if they are empty, then maps the short name to its id string and
   * converts it. Any exception from the lookup or the conversion leaves the result null.
   */
  public static Number getFndDmNodeIdFromShortName(OAPageContext pageContext, String nodeShortName)
  {
    ensureFndDMNodeCached(pageContext);
    // if this nodeShortName exist on the hashtable, get the nodeId
    Hashtable innerTT =  (Hashtable) pageContext.getTransactionTransientValue("FndNodeShortnameCache");
    Number nodeId = null;
    try
    {
      String id = (String) innerTT.get(nodeShortName);
      nodeId = new Number(id);
    }
    catch (Exception E)
    {
      // the node id could not be converted, null is returned
    }
    return nodeId;
  }


  /**
   * Caches the id and short name maps of the IDM nodes in the transaction.
   */
  private static void ensureFndDMNodeCached(OAPageContext pageContext) {
    // Both caches are built together from one query of IDM nodes, so the presence of
    // FndNodeIdCache stands for both. inner1 maps node id strings to short names and inner2 does
    // the reverse. Each value is converted with toString, so ids are keyed by their string form.
    Hashtable FndNodeIdCache = (Hashtable) pageContext.getTransactionTransientValue("FndNodeIdCache");
    if (FndNodeIdCache ==  null) {
      Hashtable inner1 = new Hashtable();
      Hashtable inner2 = new Hashtable();
      String sSql = "  select n.node_id,n.short_name from fnd_dm_nodes n, fnd_dm_products p where p.product_id=n.product_id and p.PRODUCT_NAME='IDM'";
      ApplicationModule rootAM = (ApplicationModule) pageContext.getRootApplicationModule();
      // An existing TempReposQuery is reused and executed as found; otherwise it is created with
      // the IDM node query. In both cases it is removed after reading.
      ViewObject tmpVO = (ViewObject) rootAM.findViewObject("TempReposQuery");
      if (tmpVO == null)
      {
        tmpVO = rootAM.createViewObjectFromQueryStmt("TempReposQuery", sSql);
      }
      tmpVO.executeQuery();
      while (tmpVO.hasNext())
      {
        Row reposRow = tmpVO.next();
        String nodeId = reposRow.getAttribute(0).toString();
        String nodeShortName = reposRow.getAttribute(1).toString();
        inner1.put(nodeId, nodeShortName);
        inner2.put(nodeShortName, nodeId);
      }
      tmpVO.remove();
      pageContext.putTransactionTransientValue("FndNodeIdCache", inner1);
      pageContext.putTransactionTransientValue("FndNodeShortnameCache", inner2);

    }
  }

  /**
   * nodeId must not be null, since toString is called on it. An id missing from the cache gives
   * null.
   */
  public static String getFndDmNodeShortNameFromId(OAPageContext pageContext, Number nodeId)
  {
    ensureFndDMNodeCached(pageContext);
    Hashtable FndNodeIdCache = (Hashtable) pageContext.getTransactionTransientValue("FndNodeIdCache");
    return (String) FndNodeIdCache.get(nodeId.toString());
  }

  /**
   * Returns true when no repository exists or the first one has the node id 0.
   */
  public static boolean skipSelectReposPage(OAPageContext pageContext,
                                            OAApplicationModule oam)
  {
    // The view object is created on first use and executed on every call; only its first row is
    // checked.
    boolean skip = false;
    OAViewObject reposVO = (OAViewObject) oam.findViewObject("FndRepositoryExistVO");
    if (reposVO == null)
    {
      reposVO = (OAViewObject) oam.createViewObject("FndRepositoryExistVO",
                                                    "oracle.apps.fnd.framework.attachments.server.FndRepositoryExistVO");
    }
    reposVO.executeQuery();
    Row reposRow = reposVO.first();
    if (reposRow == null)
    {
      skip = true;
    }
    else if (((Number) reposRow.getAttribute("NodeId")).equals(new Number(0)))
    {
      skip = true;
    }
    return skip;
  }

  /**
   * Always returns true.
   */
  public static boolean isEntityFndDMEnabled(OAPageContext pageContext,
                                             OAApplicationModule oam,
                                             String attachRegKey)
  {
    return true;
  }

  public static String getAttachmentActionFunction(OAPageContext pageContext, OAApplicationModule oam, String attachRegKey) {
    return null;
  }

  /**
   * Scans from the first row and stops at the first row whose attribute equals matchValue. Every
   * row scanned must hold a non-null String under propertyName, because equals is called on it.
   * The range start is restored afterwards so the caller keeps its position.
   */
  public static Row findMatchingRow(OAViewObject vo,String propertyName,String matchValue)
  {
    Row matchingRow = null;

    int start = vo.getRangeStart();
    vo.reset();
    while (vo.hasNext())
    {
      Row row = vo.next();
      // Every row must hold a String under propertyName. When nothing matches, null is
      // returned.
      if(((String) row.getAttribute(propertyName)).equals(matchValue)){
        matchingRow = row;
        break;
      }
    }
    vo.setRangeStart(start);
    return matchingRow;
  }


  /**
    * Redirects to the previous page.
    */
  public static void forwardAfterActionPerformed(OAPageContext pageContext, OAApplicationModule oam, String attachRegKey)
  {
    // oam and attachRegKey are not used; the redirect relies only on the page context.
    redirectToPreviousPage(pageContext);
  }

  /**
   * Only the exact transaction value Y enables auto commit; null or any other value disables it.
   */
  public static boolean isAutoCommitEnabled(OAPageContext pageContext) {
    String oaAutoCommitEnabled = (String) pageContext.getTransactionValue("oaAutoCommitEnabled");

    return "Y".equals(oaAutoCommitEnabled);
  }

  /**
   * Calls the webdav URLEncoder by reflection, so that the webdav classes
   * are not needed on the classpath.
   */
  public static String doDavEncode(String valueToEncode) throws Exception
  {
     // The method is looked up once and cached in the static field. If the class is missing or the
     // call fails, the exception goes to the caller; constructExternalUrl handles it by falling
     // back to OAUrl.encode.
     if (davEncodeMethod == null)
       davEncodeMethod = (Class.forName("oracle.apps.fnd.webdav.client.utils.URLEncoder")).getMethod("encode",
                                                          new Class[]{String.class});
   return (String) davEncodeMethod.invoke(null, new Object[]{valueToEncode});
  }

  /**
   * Checks whether a repository exists; the result is cached in the session.
   */
  public static boolean isOFRepositoryAvailable(OAPageContext pageContext)
  {
    // The session value FND_DM_WS_REPOSITORY caches the answer as Y or N, so the query runs only
    // while that value is absent.
    boolean isRepPresent = false;
    String domValueInPageContext = (String) pageContext.getSessionValue("FND_DM_WS_REPOSITORY");
    if( domValueInPageContext == null)
    {
      OAApplicationModule oam = (OAApplicationModule) pageContext.getRootApplicationModule();

      //This query checks for Repository Existence
      {
        ViewObject vo = null;
        vo = oam.findViewObject(
                                                          "TempOFReposCheckQuery");
        if (vo == null) {
          vo = oam.createViewObject(
                                                  "TempOFReposCheckQuery", "oracle.apps.fnd.framework.attachments.server.FndRepositoryExistVO");
        }
        try
        {
            vo.executeQuery();
        }
        catch(SQLStmtException sqlStmtException)
        {
          //SQL error 27122 is tolerated, any other error is rethrown
          if("27122".equals(sqlStmtException.getErrorCode()))
          {
              isRepPresent = false;
          }
          else
          {
            throw sqlStmtException;
          }

        }
        // Any row sets the cached value to Y; no row sets it to N.
        if(vo.hasNext())
        {
          pageContext.putSessionValue("FND_DM_WS_REPOSITORY","Y");
          isRepPresent = true;
        }
        else
        {
          pageContext.putSessionValue("FND_DM_WS_REPOSITORY","N");
          isRepPresent = false;
        }
        //This code block removes the transient view object.
        vo.remove();
      }

      return isRepPresent;
    }
    else
    {
      return "Y".equals(domValueInPageContext);
    }
  }


  /**
   * Walks the relations in order, and a relation counts only when its insertAllowed flag (mode 1)
   * or updateAllowed flag is true. A relation with showAll true stops the walk and -1 is added at
   * the end. Otherwise its categoriesForAdd are taken, or, when those are absent or empty, its
   * categories filtered by the matching categoriesAddAllowed entry, all of them if that array is
   * absent.
   */
  public static Integer[] getAllCategoriesForAddUpdate(int mode, Hashtable[] relations)
  {
    Vector fullCategoryArr = new Vector();
    int displayAll = 0;
    int i=0;
    Integer[] catArr = null;
    int size = relations.length;

    while (i<size)
    {
      String key = "";
      // mode 1 is the add mode
      if ( mode == 1) key = "insertAllowed";
        else
          key = "updateAllowed";
      // Each relation must hold a Boolean under the mode's key, and each allowed relation must
      // hold showAll, since both values are unboxed.
      Boolean allowed = (Boolean) relations[i].get(key);
      if (allowed)
      {

        Boolean showAll = (Boolean)relations[i].get("showAll");
        if (showAll) { displayAll = 1; break; }

        Integer[] catgIdArr =
          (Integer[]) relations[i].get("categoriesForAdd");


        if ( catgIdArr != null && catgIdArr.length > 0)
        {
          for (int j=0; j<catgIdArr.length; j++)
            fullCategoryArr.addElement(catgIdArr[j]);
        }
        else
        {
          // no categories for add specified, take the categories that allow adding
          Integer[] relCatArr = (Integer[]) relations[i].get("categories");
          Boolean addAllowedArr[] =
            (Boolean[]) relations[i].get("categoriesAddAllowed");

          if (relCatArr != null && relCatArr.length > 0)
          {
            for (int k=0; k<relCatArr.length; k++)
            {
              // categoriesAddAllowed is read at the same index as categories, so the two arrays
              // must line up; categories [3,4] with flags [true,false] add only 3.
              if ( (addAllowedArr != null && addAllowedArr[k] ) ||
                 addAllowedArr == null )
              {
                fullCategoryArr.addElement(relCatArr[k]);
                }
             }
        }
        }
      }
      i++;
    }

    // Ids collected before the showAll relation stay ahead of -1; a relation giving 3 followed by
    // a showAll relation yields [3, -1].
    if (displayAll == 1)   // -1 marks that all categories are shown
    {
      fullCategoryArr.addElement(new Integer(-1));
    }

    size = fullCategoryArr.size();
    // An empty collection returns null rather than an empty array.
    if (size > 0)
    {
     catArr = new Integer[size];
     fullCategoryArr.copyInto(catArr);
    }
    return catArr;
  }

  /**
   * Binds the file name column's text and tooltip to FileNameSort, then sets its destination,
   * target frame and click actions by datatype. cv1 tests DatatypeId against URL_STR and cv2 tests
   * it against FILE_STR.
   */
  public static void setupNameColumnBean(OAPageContext pageContext,
                      OAWebBeanDataAttribute nameColumnBean,
                      OAWebBeanAttachment attachTable,
                      String defaultValue,
                      String inlineAttachRegKey,
                      boolean isUnderNestedInnerTable,
                      boolean isClientUnvalidated,
                      boolean isServerUnvalidated)
  {
    OADataBoundValueViewObject dbv =
      new OADataBoundValueViewObject(nameColumnBean,"FileNameSort",defaultValue);
    nameColumnBean.setAttributeValue(TEXT_ATTR,dbv);

    nameColumnBean.setAttributeValue(SHORT_DESC_ATTR,dbv);

    nameColumnBean.setAttributeValue(STYLE_CLASS_ATTR, "OraTextTrimming");

    nameColumnBean.setSortByAttributeName("FileNameSort");

    // The item style is derived from the attachment bean's class; with a null or unlisted bean it
    // stays ATTACHMENT_LINK.
    boolean isInlineImageLink = Boolean.FALSE;
    String itemStyle = "ATTACHMENT_LINK";
    if (attachTable instanceof OAMessageInlineAttachmentBean)
    {
      isInlineImageLink = Boolean.TRUE;
      itemStyle = "MESSAGEINLINE_ATTACHMENT";
    }
    else if(attachTable instanceof OAAttachmentImageBean)
    {
      itemStyle  = "ATTACHMENT_IMAGE";
    }
    else if(attachTable instanceof OAAttachmentTableBean)
    {
      itemStyle  = "ATTACHMENT_TABLE";
    }


  ///////// Check for different type of data

      dbv = new OADataBoundValueViewObject(nameColumnBean,
                                                    "DatatypeId",
                                                    defaultValue);
      ComparisonBoundValue cv1 = new ComparisonBoundValue(
                                                   1,
                                                   dbv, URL_STR);

      ComparisonBoundValue cv2 = new ComparisonBoundValue(
                                                1,
                                                   dbv,FILE_STR);


      // The VIEW submit action gets both datatype conditions, so it applies to file rows when
      // inline attachments are on and to every non-URL row otherwise.
      assignOnClickSubmitString(attachTable,nameColumnBean,  inlineAttachRegKey,
                              pageContext, cv1, cv2,"VIEW",
                              isUnderNestedInnerTable,isInlineImageLink, itemStyle);
      ///////////////////////////////
      //////////// FILENAME COLUMN
      ///////////////////////////////

    OADataBoundValueViewAttachmentURL urlDbv =
          new OADataBoundValueViewAttachmentURL(nameColumnBean, "Url", defaultValue);

      // Only URL rows get a destination, their Url attribute, opened in a new window through
      // _blank. Other rows get no destination and an empty target frame.
      IfBoundValue urSrc =  new IfBoundValue(cv1,urlDbv,null);

      //Destination attribute
      nameColumnBean.setAttributeValue(DESTINATION_ATTR, urSrc);
      nameColumnBean.setAttributeValue(UNTRUSTED_DESTINATION_URL_ATTR, 
              "UNTRUSTED_URL");
      
      IfBoundValue targetFrameSrc = new IfBoundValue(cv1,
                             "_blank",
                             "");

      //Target Frame Attribute
      nameColumnBean.setAttributeValue(TARGET_FRAME_ATTR,targetFrameSrc);
      // VIEWTEXT is the table operation used as onclick for URL rows, and for every row when
      // inline attachments are on.
      BoundValue onclickValue =             //Assign this onclick event, if needed to
                                            //fire the inner dialog box.
      new OADataBoundValueAttachmentTableOperations(nameColumnBean, "VIEWTEXT");
      boolean isInlineAttachEnabledForAttachTable = false;
      // The inline attachment setting is read from whichever of the four bean types is given; any
      // other value, null included, leaves it false.
      if (attachTable instanceof OAAttachmentTableBean)
      {
        isInlineAttachEnabledForAttachTable = ((OAAttachmentTableBean) attachTable).isInlineAttachmentEnabled(pageContext);
      } else if ( attachTable instanceof OAMessageInlineAttachmentBean ) {
        isInlineAttachEnabledForAttachTable = ((OAMessageInlineAttachmentBean) attachTable).isInlineAttachmentEnabled(pageContext);
      } else if ( attachTable instanceof OAMessageAttachmentLinkBean ){
        isInlineAttachEnabledForAttachTable = ((OAMessageAttachmentLinkBean) attachTable).isInlineAttachmentEnabled(pageContext);
      } else if ( attachTable instanceof OAAttachmentImageBean ) {
        isInlineAttachEnabledForAttachTable = ((OAAttachmentImageBean) attachTable).isInlineAttachmentEnabled(pageContext);
      }

      BoundValue onclickValue2 = null;

      boolean isPDA = MobileUtils.getMobileUtils().isAgentPDA(pageContext);
      // On PDA agents no onclick is set on the name column at all.
      if (!isPDA)
      { 
        // Nested inner tables use the constructor that takes neither the region key nor the inline
        // image flag.
        if (isUnderNestedInnerTable)
        {
          onclickValue2 =
            new OADataBoundValueAttachmentTableOnClick((OAWebBeanData)nameColumnBean, "VIEW", isUnderNestedInnerTable);
        }
        else
        {
          onclickValue2 =
            new OADataBoundValueAttachmentTableOnClick((OAWebBeanData)nameColumnBean, inlineAttachRegKey, isInlineImageLink, "VIEW", isUnderNestedInnerTable);
        }
      
        // On touch devices in a table, file rows get the VIEW onclick. Other rows get VIEWTEXT
        // when inline attachments are on; otherwise URL rows get VIEWTEXT and the rest get VIEW.
        if (AgentUtils.isTouchDevice(pageContext) && "ATTACHMENT_TABLE".equals(itemStyle))
        {
          if (isInlineAttachEnabledForAttachTable)
          {
            nameColumnBean.setAttributeValue(
                                       ON_CLICK_ATTR,
                                       new IfBoundValue(cv2, onclickValue2, onclickValue));
          }
          else
          {
            nameColumnBean.setAttributeValue(
                                       ON_CLICK_ATTR,
                                       new IfBoundValue(cv2, onclickValue2,
                                       new IfBoundValue(cv1, onclickValue, onclickValue2)));
          }
        }
        else
        {
          // Elsewhere the onclick is VIEWTEXT for every row when inline attachments are on;
          // otherwise only URL rows get VIEWTEXT and other rows have no onclick.
          if (isInlineAttachEnabledForAttachTable)
          {
            nameColumnBean.setAttributeValue(ON_CLICK_ATTR, onclickValue);
          }
          else
          {
            nameColumnBean.setAttributeValue(ON_CLICK_ATTR, new IfBoundValue(cv1, onclickValue,
                                                                               null));
          }
        }
      }
  }

  /**
   * Builds the client action for one operation, such as VIEW, COPY, EDIT or DELETE, on dataBean.
   * Without conditions the action applies to every row. With conditions it applies only to file
   * rows when inline attachments are on, and to every non-URL row otherwise. On touch devices in a
   * table the action goes to ON_CLICK_ATTR; elsewhere it goes to PRIMARY_CLIENT_ACTION_ATTR.
   */
  private static void assignOnClickSubmitString(OAWebBeanAttachment attachTable,
                                                OAWebBean dataBean,
                                                String attachRegKey,
                                                OAPageContext pageContext,
                                                ComparisonBoundValue cv1,
                                                ComparisonBoundValue cv2,
                                                String operType,
                                                boolean isUnderNestedInnerTable,
                                                boolean isInlineImageLink,
                                                String itemStyle)
  {

    BoundValue onclickValue = null;

    boolean isInlineAttachEnabledForAttachTable;
    if (attachTable instanceof OAAttachmentTableBean)
    {
      isInlineAttachEnabledForAttachTable = ((OAAttachmentTableBean) attachTable).isInlineAttachmentEnabled(pageContext);
    } else if( attachTable instanceof OAAttachmentImageBean ) {
      isInlineAttachEnabledForAttachTable = ((OAAttachmentImageBean) attachTable).isInlineAttachmentEnabled(pageContext);
    } else if( attachTable instanceof OAMessageInlineAttachmentBean ) {
      isInlineAttachEnabledForAttachTable = ((OAMessageInlineAttachmentBean) attachTable).isInlineAttachmentEnabled(pageContext);
    } else if( attachTable instanceof OAMessageAttachmentLinkBean ) {
      isInlineAttachEnabledForAttachTable = ((OAMessageAttachmentLinkBean) attachTable).isInlineAttachmentEnabled(pageContext);
    } else if( attachTable == null && !"ATTACHMENT_TABLE".equals(itemStyle)) {
      isInlineAttachEnabledForAttachTable = false;
    } else {
      isInlineAttachEnabledForAttachTable = ("FALSE".equalsIgnoreCase(pageContext.getProfile("FND_DISABLE_INLINE_ATTACHMENTS")));
    }

    /* Beans under a nested inner table use the row index based onclick value,
     * the others carry the region key.
     */
    if (isUnderNestedInnerTable)
    {
      onclickValue = new OADataBoundValueAttachmentTableOnClick((OAWebBeanData)dataBean, operType, isUnderNestedInnerTable);
    }
    else
    {
      onclickValue = new OADataBoundValueAttachmentTableOnClick((OAWebBeanData)dataBean, attachRegKey, isInlineImageLink, operType, isUnderNestedInnerTable);
    }

    // The VIEW call from setupNameColumnBean passes both conditions, while the icon calls from
    // modifyAttachmentTableLayout pass none.
    if (cv1 == null && cv2 == null)
    {
      if (AgentUtils.isTouchDevice(pageContext) && "ATTACHMENT_TABLE".equals(itemStyle))
      {
        dataBean.setAttributeValue(ON_CLICK_ATTR,onclickValue);
      }
      else
      {
        dataBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, onclickValue);
      }
    }
    else
    {
      IfBoundValue ifBoundValue;
      /* With inline attachments the action is used for files only,
       * otherwise for everything but urls.
       */
      if (isInlineAttachEnabledForAttachTable)
      {
        ifBoundValue = new IfBoundValue(cv2, onclickValue, null);
      }
      else
      {
        ifBoundValue = new IfBoundValue(cv1, null, onclickValue);
      }

      if (AgentUtils.isTouchDevice(pageContext) && "ATTACHMENT_TABLE".equals(itemStyle))
      {
        dataBean.setAttributeValue(ON_CLICK_ATTR,ifBoundValue);
      }
      else
      {
        dataBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, ifBoundValue);
      }
    }
  }

  ////////// ******************** STATIC METHODS END ************ \\\\\\\\\\\

}
