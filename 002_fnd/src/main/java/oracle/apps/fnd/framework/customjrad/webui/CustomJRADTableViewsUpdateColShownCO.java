package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller for the shuttle that selects the columns shown in a table view.
 */
public class CustomJRADTableViewsUpdateColShownCO extends OAControllerImpl
  implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomJRADTableViewsUpdateColShownCO.java 120.9 2006/09/28 07:28:19 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  private static final String _requiredFlag = " *";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // get parameters passed from parent region
    String regionCodePs   = pageContext.getParameter("custRegionCode");
    String regionAppIdPs  = pageContext.getParameter("custRegionApplId");
    String levelValue     = pageContext.getParameter("levelValue");
    String levelIndicator = pageContext.getParameter("CustLevelIndicator");
    String custViewId     = pageContext.getParameter("CUSTVIEWID");
    String levelIdAttr    = pageContext.getParameter("levelId");

    // When no level is passed, 60 is used, which makes this a personalization (see
    // personalizationType below). A value that is not an integer makes parseInt throw
    // NumberFormatException.
    if (levelIdAttr == null)
    {
      levelIdAttr = "60";
    }

    int levelId = Integer.parseInt(levelIdAttr);
    // Levels below 60 read the ordering from a site-level document. Levels 60 and 80 read it from
    // a view stored on the user layer.
    boolean redwoodSite = (levelId < 60);
    boolean personalizationType = (levelId == 60 ||
                                   levelId == 80);
    boolean savedFlag = (levelId == 70);

    OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
    MDSContext ctx = pageContext.getMDSContext();
    String  jradRegionRef = pageContext.getParameter("jradRef");
    String  refIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    String  jradViewSourceDocRef = pageContext.getParameter("jradViewSource");
    String  action = pageContext.getParameter("custAction");
    boolean updateFlag = "update".equals(action);
    boolean duplicateFlag = "duplicate".equals(action);

    boolean tableBasedNav = "Y".equals(pageContext.getParameter("storeViewsOnSharedRegion"));
    // A plain create on a shared-region setup edits the table region of the referenced element's
    // document, not the element itself.
    if (tableBasedNav && !updateFlag && !duplicateFlag)
    {
      MElement element = OACustomizationCOHelper.getMElement(ctx, null, jradRegionRef);
      String docName = OACustomizationCOHelper.getMElementDocName(pageContext, element);
      jradRegionRef = OACustomizationCOHelper.findTableRegion(pageContext, docName);
    }

    MElement jradRef = null;
    // Region element as first found, used to determine the component type
    MElement regionRef = null;

    try
    {
      // region
      if(jradViewSourceDocRef != null && !"".equals(jradViewSourceDocRef))
      {
        // The element is the table region inside the view source document, but jradRegionRef
        // becomes the source document reference itself. The later exclusion and group-header
        // lookups use that document reference.
        jradRef = MElement.findElement(ctx, OACustomizationCOHelper.findTableRegion(pageContext, jradViewSourceDocRef));
        jradRegionRef = jradViewSourceDocRef;
      }
      else
      {
        jradRef = MElement.findElement(ctx, jradRegionRef);
      }
      // regionRef keeps this first element for the component type lookup, even though jradRef may
      // be replaced below by the document root or a relative element.
      regionRef = jradRef;
    }
    catch(MetadataDefException exMetaDef)
    {
      throw OAException.wrapperException(exMetaDef);
    }

    String docRef = null;

   // Determine the document reference of the region

      if(jradViewSourceDocRef != null && !"".equals(jradViewSourceDocRef) ||
                   personalizationType)
      {
        // View sources and personalizations take the document reference from the element. Other
        // cases use the helper's document name.
        docRef = jradRef.getDocumentReference(ctx);
      }
      else
      {
        docRef = OACustomizationCOHelper.getMElementDocName(pageContext, jradRef);
      }

   // When the region reference does not contain the document reference as a substring, lookups
   // start again from the document's root element.
   if(jradRegionRef != null && docRef != null &&
               jradRegionRef.indexOf(docRef) == -1)
    {
      try
      {
        jradRef = MElement.findElement(ctx, docRef);
      }
      catch(MetadataDefException exMetaDef)
      {
        throw OAException.wrapperException(exMetaDef);
      }
    }


    // The literal string "null" is treated like a missing parameter.
    if(refIdAttr != null && !"".equals(refIdAttr) && !"null".equals(refIdAttr))
    {
    	// refIdAttr is resolved relative to the element chosen above, so this must come after the
    	// root lookup.
    	try
    	{
        jradRef = jradRef.findRelative(ctx, refIdAttr);

      }
    	catch(MetadataDefException exMetaDef)
    	{
    		throw OAException.wrapperException(exMetaDef);
    	}
    }

    CustomizationView view = null;

    // Released at the end of processRequest once the documents have been read.
    CustomizationManager manager =
    CustomizationManagerFactory.sharedInstance().getManager(ctx,"oracle.adf.mds.custom.CustomizationManagerImpl");

    String componentType = OACustomizationCOHelper.styleForMElement(pageContext, regionRef);

    boolean isTableComponentTypeTable =  "TABLE".equals(componentType);
    boolean isTableComponentTypeHgrid =  "HGRID".equals(componentType);
    boolean isTableComponentTypeGantt =  "GANTT".equals(componentType);
    boolean isTableComponentTypeAdvTbl =  "ADVANCED_TABLE_BEAN".equals(componentType);

    DataObject customizationHeaderTexts = pageContext.getCustomizationHeaderTexts(
                                          regionCodePs, regionAppIdPs);
    // A customization header text replaces the title only when it is non-empty. Without header
    // texts, non-table regions get the generic attribute title, and table-like regions keep their
    // existing title.
    if (customizationHeaderTexts != null)
    {
      //Show Page Header Text from CustomizationHeader table
      String pageTitle = (String)customizationHeaderTexts.selectValue(pageContext.getRenderingContext(),
                                                                      "_COLSHOWN_HEADER_TEXT");
      if (pageTitle != null && !"".equals(pageTitle))
      {
        ((OAHeaderBean)webBean).setText(pageContext, pageTitle);
      }
    }
    else
    {
      if (!isTableComponentTypeTable && !isTableComponentTypeHgrid &&
          !isTableComponentTypeGantt && !isTableComponentTypeAdvTbl)
      {
        ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND",
                                                                           "FND_CUSTOM_ATTR_SHOWN",
                                                                           null));
      }
    }

    OAStackLayoutBean stackLayout = (OAStackLayoutBean) createWebBean(pageContext,
                                                                      "STACK_LAYOUT");
    webBean.addIndexedChild(stackLayout);

    OADefaultListBean colListBean = (OADefaultListBean)createWebBean(pageContext,
                                                                     "DEFAULT_LIST_BEAN");
    OADefaultListBean rendListBean = (OADefaultListBean)createWebBean(pageContext,
                                                                      "DEFAULT_LIST_BEAN");

    colListBean.setMultiple(false);
    rendListBean.setMultiple(false);

    // This may be null. sortByDisplaySequence then returns null and the option loop is skipped,
    // which leaves both shuttle lists empty.
    ArrayList regionItemInfoList = (ArrayList)pageContext.getTransactionTransientValue(
                                          "regionItemInfoKey");

    boolean advStngFlag = "Y".equals(pageContext.getParameter("frmAdvStngs"));
    // The added-criteria flag is removed as soon as it is read, so it affects only this request.
    boolean addCriteria  = "Y".equals(pageContext.getTransactionValue("frmAddCrit"));
    pageContext.removeTransactionValue("frmAddCrit");

    String[] previousModel = null;
    String[] viewModel = null;
    CustomizationDoc doc = null;
    Vector sortedListForDisplay = null;
    // Get selector id for region
    String selectorId = OACustomizationCOHelper.getSelectorId(pageContext, regionItemInfoList);
    // Get reference of rendering values
    String viewableRef = jradRef.getLocalRef(ctx);

    // Read the stored ordering unless coming from advanced settings
    // or from added criteria
    if(!advStngFlag && !addCriteria)
    {
      // The site layer "0" is set below the requested level so that findDoc resolves against both
      // layers.
      if (redwoodSite)
      {
        // To get customization document
        manager.setCustomizationContext
           (new  CustomizationLayer[]{new CustomizationLayer("site","0"),
                                      new CustomizationLayer(levelIndicator, levelValue)});
        doc = manager.findDoc(docRef, levelIndicator, levelValue);


        if(doc != null)
        {
          // Get default ordering
          previousModel = doc.getOrder(viewableRef, Constants.CONTENTS);
          // Get selector id ordering
          if(selectorId != null)
          {
            viewModel = doc.getOrder(selectorId, Constants.CONTENTS);
          }

          // The selector id's own ordering is merged in only when it has entries.
          if (viewModel != null && viewModel.length > 0)
          {
            previousModel = OACustomizationCOHelper.mergeArrays(previousModel, viewModel);
          }
        }
      }
      else if(personalizationType)
      {
      	String persViewLayer = pageContext.getParameter("persViewTypeFlag");

        // Views are always stored on the user layer
        if (!duplicateFlag)
        {
          // This overwrites the incoming levelValue. Level 80 stores views on a seeded layer
          // chosen by the seeding mode profile, and level 60 uses the current user id.
          if (levelId == 80)
          {
            if ("Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))
            {
              levelValue = "seededdeveloper";
            }
            else
            {
              levelValue = "seededcustomer";
            }
          }
          else
          {
            levelValue = Integer.toString(txn.getUserId());
          }
        }
        else
        {
          // A duplicated view is read from the layer named by persViewTypeFlag: "D" or "C" selects
          // a seeded layer, and anything else falls back to the user id.
          if ("D".equals(persViewLayer))
          {
            levelValue = "seededdeveloper";
          }
          else if ("C".equals(persViewLayer))
          {
            levelValue = "seededcustomer";
          }
          else
          {
            levelValue = Integer.toString(txn.getUserId());
          }

        }

        // To get customization document
        manager.setCustomizationContext
        (new  CustomizationLayer[]{new CustomizationLayer("site","0"),
                                   new CustomizationLayer("user", levelValue)});
        doc = manager.findDoc(docRef, "user", levelValue);

        // The view id is looked up only when it is present and is not the literal "null".
        if(doc != null && custViewId != null &&
                     !"".equals(custViewId) && !"null".equals(custViewId))
        {
          view = doc.findView(custViewId);
        }

        if(view != null)
        {
          // Get default ordering
          previousModel = view.getOrder(viewableRef, Constants.CONTENTS);
        }
      } // end if
    } // end if


    // sortedListForDisplay stays null when no stored order exists, which makes
    // sortByDisplaySequence fall back to display sequence.
    if(previousModel != null && previousModel.length > 0)
    {
      // Instance of Vector
      sortedListForDisplay = new Vector();
      // Information of selector id
      CustomRegionItemInfo customRegionItemInfoForSid = null;

      // If selector id not null
      if(selectorId != null)
      {
        // Determine information of selector id
        customRegionItemInfoForSid =
          OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, selectorId);
      } // end if

      // If redwoodSite
      if(redwoodSite)
      {
        // If the selector id information was found
        if(customRegionItemInfoForSid != null)
        {
          // Element to sortListForDisplay
          sortedListForDisplay.addElement(selectorId);
        } // end if
      }  // end if

      // Iterate over previousModel
      for(int i = 0; i<previousModel.length; i++)
      {
        // Element to sortList
        sortedListForDisplay.addElement(previousModel[i]);
      } // end for
    } // end if

    // Call method for sorted list for hiding with sortSequence
    ArrayList sortedListForHiding = OACustomizationCOHelper.sortBySortSequence(regionItemInfoList);

    // Call method to sort list for display by previous model
    ArrayList sortedListForDisp = sortByDisplaySequence(regionItemInfoList, sortedListForDisplay, redwoodSite, personalizationType);


    if (sortedListForHiding != null)
    {
      boolean hasReqAttr = hasRequiredValue(sortedListForHiding);

      if(hasReqAttr)
      {
        OAImageBean tipImageBean =  (OAImageBean)createWebBean(pageContext, "IMAGE");
        tipImageBean.setSource("/OA_MEDIA/tipicon_status.gif");
        tipImageBean.setShortDesc("Tip");

        OAStaticStyledTextBean tipTextBean =
          (OAStaticStyledTextBean)createWebBean(pageContext,
                                                webBean,
                                                "ColShownTip");

        tipTextBean.setText(pageContext, pageContext.getMessage("FND",
                                                                "FND_REQUIRED_ITEM_MSG",
                                                                null));
        OAFlowLayoutBean flwLayout =
          (OAFlowLayoutBean)createWebBean(pageContext, "FORM");

        stackLayout.addIndexedChild(flwLayout);
        flwLayout.addIndexedChild(tipImageBean);
        flwLayout.addIndexedChild(tipTextBean);
      }

      // Iterate over list for rendering
      for(int i = 0; i<sortedListForHiding.size(); i++)
      {
        // RegionItemInfo
        CustomRegionItemInfo regionItemInfo = (CustomRegionItemInfo)sortedListForHiding.get(i);
        // Get item style for hide
        String itemStyleForHiding = regionItemInfo.getItemStyle();
        boolean selectorURFlag = regionItemInfo.isSelector();

        boolean istableSubTypeInExcludedList = false;


        if("ADVANCED_TABLE_BEAN".equals(componentType))
        {
          istableSubTypeInExcludedList =
          OACustomizationCOHelper.isExcludedStyleForAT(pageContext, regionItemInfo.getItemName(), jradRegionRef);
        }

        boolean istableSubTypeInExcludedListForTable = false;

        if("TABLE".equals(componentType))
        {
          istableSubTypeInExcludedListForTable =
          OACustomizationCOHelper.isExcludedStyleForTable(pageContext, regionItemInfo.getItemName(), jradRegionRef);
        }

        // Ignore excluded styles and groupings, commands, hidden attributes,
        // selectors below site level, excluded table items and actions
        if (!OACustomizationCOHelper.isExcludedStyle(itemStyleForHiding) &&
            !OACustomizationCOHelper.isExcludedGrouping(componentType,regionItemInfo.getGrouping()) &&
            !"FORM_PARAMETER_BEAN".equals(itemStyleForHiding) &&
            !"HIDDEN".equals(itemStyleForHiding) &&
            (redwoodSite || (!selectorURFlag && !"BUTTON_SELECTION".equals(itemStyleForHiding))) &&
            !istableSubTypeInExcludedList && !istableSubTypeInExcludedListForTable &&
            !TABLE_ACTIONS_ATTR.equals(regionItemInfo.getGrouping()))
        {
          // Create OptionBeanOptionas
          OAOptionBean option = (OAOptionBean)createWebBean(pageContext,
                                                            "OPTION_BEAN");
          // Set the value to option
          option.setValue(regionItemInfo.getItemName());
          // Get the prompt
          String optionText = regionItemInfo.getAttributeLabel();

          // In advanced tables the column group prompt prefixes the label, so "Address" and "City"
          // give "Address: City".
          if("ADVANCED_TABLE_BEAN".equals(componentType))
          {
            String groupHeaderPrompt =
              OACustomizationCOHelper.getColumnGroupHeaderProperties(pageContext, jradRegionRef, regionItemInfo.getItemName(),PROMPT_ATTR,null);
            if(groupHeaderPrompt != null && !"".equals(groupHeaderPrompt))

            {
              optionText = groupHeaderPrompt + ": " + optionText;
            }
          }
          // A blank or missing label falls back to the item name so the option is never empty.
          if(optionText == null || optionText.trim().equals(""))
          {
            optionText = regionItemInfo.getItemName();
          }

          // If the attribute isn't required
          if(!regionItemInfo.isRequired())
          {
            // Set the prompt to option
            option.setText(optionText);
          }
          else
          {
            // Set the prompt to option with _requiredFlag
            option.setText(optionText + _requiredFlag);
          } // end if
          // If node diaplay false
          if(!"true".equals(regionItemInfo.getNodeDisplayFlag()))
          {
            colListBean.addOption(option);
          } // end if
        } // end if

        //Now trailing values
        regionItemInfo = (CustomRegionItemInfo)sortedListForDisp.get(i);
        // Get item style for display
        String itemStyleForDisp = regionItemInfo.getItemStyle();
        selectorURFlag = regionItemInfo.isSelector();

        istableSubTypeInExcludedList = false;

        if("ADVANCED_TABLE_BEAN".equals(componentType))
        {
          istableSubTypeInExcludedList =
          OACustomizationCOHelper.isExcludedStyleForAT(pageContext, regionItemInfo.getItemName(), jradRegionRef);
        }

        istableSubTypeInExcludedListForTable = false;

        if("TABLE".equals(componentType))
        {
          istableSubTypeInExcludedListForTable =
          OACustomizationCOHelper.isExcludedStyleForTable(pageContext, regionItemInfo.getItemName(), jradRegionRef);
        }

        // Ignore excluded styles and groupings, commands, hidden attributes,
        // selectors below site level, excluded table items and actions
        if (!OACustomizationCOHelper.isExcludedStyle(itemStyleForDisp) &&
            !OACustomizationCOHelper.isExcludedGrouping(componentType,regionItemInfo.getGrouping()) &&
            !"FORM_PARAMETER_BEAN".equals(itemStyleForDisp) &&
            !"HIDDEN".equals(itemStyleForDisp) &&
            (redwoodSite || (!selectorURFlag && !"BUTTON_SELECTION".equals(itemStyleForDisp))) &&
            !istableSubTypeInExcludedList && !istableSubTypeInExcludedListForTable &&
            !TABLE_ACTIONS_ATTR.equals(regionItemInfo.getGrouping()))
        {
          // Create OptionBeanOptionas
          OAOptionBean option = (OAOptionBean)createWebBean(pageContext,"OPTION_BEAN");
          // Set the value to option
          option.setValue(regionItemInfo.getItemName());
          // Get the prompt
          String optionText = regionItemInfo.getAttributeLabel();

          if("ADVANCED_TABLE_BEAN".equals(componentType))
          {
            String groupHeaderPrompt =
              OACustomizationCOHelper.getColumnGroupHeaderProperties(pageContext, jradRegionRef, regionItemInfo.getItemName(),PROMPT_ATTR,null);
            if(groupHeaderPrompt != null && !"".equals(groupHeaderPrompt))

            {
              optionText = groupHeaderPrompt + ": " + optionText;
            }
          }
          if(optionText == null || optionText.trim().equals(""))
          {
            optionText = regionItemInfo.getItemName();
          }
          // If the attribute isn't required
          if(!regionItemInfo.isRequired())
          {
            // Set the prompt to option
            option.setText(optionText);
          }
          else
          {
            // Set the prompt to option with _requiredFlag
            option.setText(optionText + _requiredFlag);
          }// end if
          // Node diaplay is true
          if("true".equals(regionItemInfo.getNodeDisplayFlag()))
          {
            rendListBean.addOption(option);
          } // end if
        } // end if
      }// end for

    } // end if

    // Create instance of OADefaultShuttleBean
    OADefaultShuttleBean shuttleBean = (OADefaultShuttleBean) createWebBean(pageContext,
                                                                            "DEFAULT_SHUTTLE_BEAN");
    shuttleBean.setUINodeName("ColumnsShuttle");
    // Set left/right
    shuttleBean.setLeading(colListBean);
    shuttleBean.setTrailing(rendListBean);
    // Advanced table columns cannot be reordered in the shuttle.
    if (isTableComponentTypeAdvTbl)
    {
      shuttleBean.setReorderable(false);
    }

    String leadingContextHeader = null;
    String trailingContextHeader = null;
    // set shuttle headers
    if (customizationHeaderTexts != null)
    {
      leadingContextHeader = (String)customizationHeaderTexts.selectValue(pageContext.getRenderingContext(),
                                                                          "_COLAVAILABLE_HEADER_TEXT");
      trailingContextHeader = (String)customizationHeaderTexts.selectValue(pageContext.getRenderingContext(),
                                                                           "_COLDISPLAYED_HEADER_TEXT");
    }

    // Non-empty header texts win. Otherwise the defaults are attribute wording for other regions
    // and column wording for table, HGrid, Gantt and advanced table regions.
    if (!isTableComponentTypeTable && !isTableComponentTypeHgrid &&
        !isTableComponentTypeGantt && !isTableComponentTypeAdvTbl)
    {
      if (leadingContextHeader == null || "".equals(leadingContextHeader))
      {
        leadingContextHeader = pageContext.getMessage("FND",
                                                      "FND_CUSTOM_AVAILABLE_ATTRS",
                                                      null);
      }
      shuttleBean.setLeadingHeader(leadingContextHeader);

      if (trailingContextHeader == null || "".equals(trailingContextHeader))
      {
        trailingContextHeader = pageContext.getMessage("FND",
                                                      "FND_CUSTOM_ATTRS_DISPLAYED",
                                                      null);
      }
      shuttleBean.setTrailingHeader(trailingContextHeader);
    }
    else
    {
      if (leadingContextHeader == null || "".equals(leadingContextHeader))
      {
        leadingContextHeader = pageContext.getMessage("FND",
                                                      "FND_AVAILABLE_COLUMNS",
                                                      null);
      }
      shuttleBean.setLeadingHeader(leadingContextHeader);

      if (trailingContextHeader == null || "".equals(trailingContextHeader))
      {
        trailingContextHeader = pageContext.getMessage("FND",
                                                       "FND_COLUMN_DISPLAYED",
                                                        null);
      }
      shuttleBean.setTrailingHeader(trailingContextHeader);
    }


    // The short descriptions use the final header text, including the message defaults.
    colListBean.setShortDesc(leadingContextHeader);
    rendListBean.setShortDesc(trailingContextHeader);

    // Add indexedchild to the parent region
    stackLayout.addIndexedChild(shuttleBean);

    // The spacer and the rendered-columns tip appear only for personalization levels 60 and 80.
    if (personalizationType)
    {
      OASpacerBean tipBlankSpacer = (OASpacerBean)createWebBean(pageContext,
                                                                "SPACER");
      if (tipBlankSpacer != null)
      {
        tipBlankSpacer.setHeight(6);
        stackLayout.addIndexedChild(tipBlankSpacer);
      }


      OATipBean renColsTip =
        (OATipBean)createWebBean(pageContext,
                                 webBean,
                                 "TipRenColsTotal");
      if (renColsTip != null)
      {
        stackLayout.addIndexedChild(renColsTip);
      }
    }

    manager.release();

  } // end method processRequest

  /**
   * Method for sorting list for a particular layout by display sequence
   * @param list ArrayList
   * @param previousModel Vector
   * @param redwoodsite boolean
   * @param personalizationType boolean
   */
  public static ArrayList sortByDisplaySequence(ArrayList list, Vector previousModel, boolean redwoodsite, boolean personalizationType)
  {
    // If list is null
    if (list == null)
    {
      // A null list yields null, not an empty list.
      return null;
    } // end if

    int totalSize = list.size();
    ArrayList newList = new ArrayList(totalSize);
    // If previousModel is null or empty
    if (previousModel == null || previousModel.size() == 0)
    {
      // With no stored order, fall back to each item's display sequence.
      int[] displaySequence = new int[list.size()];
      int[] index = new int[list.size()];
      // Iterate over list
      for(int i=0; i<list.size(); i++)
      {
        // Determine info at i
        CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)list.get(i);
        // Determine display sequence
        displaySequence[i] = itemInfo.getDisplaySequence();
        index[i] = i;
      } // end for

      // Iterate for sorting the model
      for(int i=0; i<displaySequence.length-1;i++)
      {
        // second for
        for(int j=i+1; j<displaySequence.length; j++)
        {
          // If sequence at j is less than at i and both are set
          if(((displaySequence[j] < displaySequence[i]) && (displaySequence[i] != -1 && displaySequence[j] != -1)))
          {
            // Swap element at i and j
            int tempDispl = displaySequence[i];
            int tempInd = index[i];
            displaySequence[i] = displaySequence[j];
            index[i] = index[j];
            displaySequence[j] = tempDispl;
            index[j] = tempInd;
          } // end if
        } // end for
      } // end for

      // Iterate over list
      for (int i = 0; i < displaySequence.length; i++ )
      {
        // Add info in sorted order
        newList.add(list.get(index[i]));
      } // end for

      return newList;
    } // end if/else

    // Iterate over previousModel
    for(int i = 0; i<previousModel.size(); i++)
    {
      // Determine info at i
      CustomRegionItemInfo itemInfo = OACustomizationCOHelper.findCustomRegionItemInfoByItemName(list, (String)previousModel.elementAt(i));

      if(itemInfo != null)
      {
        // Add itemInfo to newList
        newList.add(itemInfo);
      } // end if
    } // end for

    // Iterate over list
    for( int i = 0; i < list.size(); i++ )
    {
      // Determine itemInfo at i
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)list.get(i);
      // If the newList don't have the current item present in the list
      if(!newList.contains(itemInfo))
      {
        // Add itemInfo to newList
        newList.add(itemInfo);
      } // end if
    } // end for

      return newList;

  }

  /**
   * To determine wether the list contains element with required true
   * @param customRegionList ArrayList
   */
  public boolean hasRequiredValue(ArrayList customRegionList)
  {
    // Iterate over the list
    for(int i =0; i<customRegionList.size(); i++)
    {
      // Get the regionItemInfo
      CustomRegionItemInfo regInfo = (CustomRegionItemInfo) customRegionList.get(i);
      // If regInfo is not null and its attribute required has a value of true
      if(regInfo != null && regInfo.isRequired())
      {
        // Returns at the first required item. The caller uses the result to add the required-item
        // tip above the shuttle.
        return true;
      } // end if
    } // end for
    return false;
  } // end method hasRequiredValue

}
