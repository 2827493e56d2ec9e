/*
 * Builds the beans for the segments of descriptive and key flexfields and places them into the
 * page around the flex bean. processRequest either lets the subclass build segments inside the
 * flex bean through processFlex, or, for key flex popup LOVs and search regions, calls
 * mergeSegmentsWithParent. That method moves the built segment beans out into the surrounding
 * table, column, message layout or other parent and records the moved names for column lookups.
 * renderSegment picks a bean kind for each segment from its value set and binds it to the segment
 * with bound values that follow the flex bean's read only and rendered state. Flex maps copy
 * referenced field or view attribute values into the profile store, and reference fields are given
 * a FlexReferenceUpdate event. The SegmentListener callbacks record changed segment names per
 * thread, processFormData clears them, and updatePageContextSegmentValue reads them to put
 * defaulted values back into request parameters.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.LOV;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.flexj.event.SegmentEvent;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.FormElementBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Base helper for flex beans. As the SegmentListener it records, in one table per request thread,
 * the names of segments whose own or parent value changed; updatePageContextSegmentValue
 * reads them back through isSegmentParentValueChanged.
 */
public abstract class OAWebBeanFlexHelper extends OAWebBeanDataHelper implements SegmentListener {
  public static final String RCS_ID =
    "$Header: OAWebBeanFlexHelper.java 120.51.12020000.47 2020/06/10 05:28:07 devuser ship $";

  /**
   * Evaluated once, when the class is initialized, passing RCS_ID to
   * VersionInfo.recordClassVersion under the webui package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Static, one thread-local table per request thread; keys and values
   * are both the segment name. processFormData clears it before each form data pass.
   */
  private static ThreadLocal mParentValueChangedSegments = new ThreadLocal()
  {
    // Each thread gets its own new Hashtable on its first get, so segment callbacks on different
    // request threads never share a set of changed names.
    protected Object initialValue()
    {
      return new Hashtable();
    }
  };

  /**
   * Every reader and writer in this class goes through here, so the clear in processFormData
   * affects only the calling thread's table.
   */
  private static Hashtable getChangedSegments()
  {
    return (Hashtable)mParentValueChangedSegments.get();
  }


  /**
   * Appended to a segment bean id to name its companion hidden bean, e.g. id Dff3 gives
   * Dff3HiddenFlexId; addLovRelations matches the same literal to let that hidden LOV result come
   * back empty.
   */
  public static final String HIDDEN_FLEX_ID_SUFFIX = "HiddenFlexId";

  // ---------------------------------------------------------------------------
  // ------------------------------- Constants ---------------------------------
  // ---------------------------------------------------------------------------

  static String LOV_HIDDEN      = "LOV_HIDDEN";
  /**
   * LOV_HIDDEN and LOV_DISPLAY are the values stored under FLEX_HIDDEN_ATTR: hidden id or value
   * beans get LOV_HIDDEN, while visible LOV beans and the display-side hidden bean of an
   * undisplayed segment get LOV_DISPLAY.
   */
  static String LOV_DISPLAY     = "LOV_DISPLAY";
  static String LOV_DESC        = "LOV_DESC";
  /**
   * Marker that renderSegmentList strips from the end of a listed segment name, e.g. SEG1($RO$)
   * renders SEG1 read only even when the rest of the flex is editable.
   */
  static String READ_ONLY_SUFFIX= "($RO$)";
  static AttributeKey FLEX_HIDDEN_ATTR = AttributeKey.getAttributeKey("flexHidden");
  /**
   * Parent attribute holding a Hashtable from extension region item id to the Vector of merged
   * segment names; setMergeTable writes it, getChildCount and getRealFlexChildIndex read it.
   */
  static AttributeKey FLEX_MERGE       = AttributeKey.getAttributeKey("flexMerge");
  /**
   * Set to TRUE on an LOV bean built from a flexLovOverrideInfo entry.
   */
  static AttributeKey FLEX_OVERRIDDEN  = AttributeKey.getAttributeKey("flexLovOverridden");
  /**
   * Holds the table the flex bean sits in; read for column merging, the partial page target, and
   * the first-row fallback in getCurrentRowForRead.
   */
  static AttributeKey FLEX_TABLE_PARENT= AttributeKey.getAttributeKey("flexTableParent");
  /**
   * Vector of prompt and view attribute entries appended by setExportColumns for each bound
   * descriptive segment.
   */
  static AttributeKey FLEX_EXPORT_COLUMNS= AttributeKey.getAttributeKey("exportColumn");
  /**
   * The column bean that held the flex inside an advanced table; setMergeTable also registers the
   * merged names under that column's extension item id.
   */
  static AttributeKey FLEX_COLUMN_PARENT   = AttributeKey.getAttributeKey("flexColumnParent");

  public static final String READ_ONLY_FLAG = "Flex_Read_Only_Flag";

  /**
  * The special flex names.
  */
  static final String SPECIAL_VSET_KFF = "specialVsetKff";
  /**
   * CCID_STRING and COMBINATION_STRING name the two named children read from a nested key flex in
   * createSpecialVsetSegments; CCID_STRING also prefixes the CCID view attribute name, e.g. CCID
   * plus Attribute5 gives CCIDAttribute5.
   */
  static final String CCID_STRING = "CCID";
  static final String COMBINATION_STRING = "COMBINATION";

  /**
   * Per-bean flag that makes processFlexMap read the metadata maps at most once.
   */
  private static final AttributeKey FLEXFIELD_MAP_PROCESSED =
    AttributeKey.getAttributeKey("flexMapsProcessed");
  /**
   * Marks segment beans that belong to the context sensitive part of a
   * descriptive flexfield.
   */
  static final AttributeKey FLEXFIELD_CONTEXT_SENSITIVE = AttributeKey.getAttributeKey("flexFieldContextSensitive");
  /**
   * Set to Y on beans made for hidden or companion segment values and on the combination bean of a
   * special value set, and to N on that set's CCID bean.
   */
  static final AttributeKey FLEXFIELD_HIDDEN_SEGMENT_BEAN = AttributeKey.getAttributeKey("flexFieldHiddenSegmentBean");


  // ---------------------------------------------------------------------------
  // Some abstract methods:
  // ---------------------------------------------------------------------------

  protected abstract OAWebBean
    createWebBean(OAPageContext pageContext,
                  OAWebBeanMetaData metaData,
                  String          instanceName);

  /**
   * Copies the flexfield identity, segment list, context display flag, lookahead case flag,
   * prompt, read only state and validation date from the metadata onto a new flex bean. Read only
   * comes from an evaluated expression for JRAD instances, or is forced true when other metadata
   * is not updateable. The validation date must be in yyyy/MM/dd form; a null or empty string
   * leaves the attribute unset.
   */
  protected void
    setMetaDataProperties(OAPageContext pageContext,
                          OAWebBean       oaBean,
                          OAWebBeanMetaData  metaData,
                          String          instanceName)
  {
    // Runs first, so the flex-specific values below are applied after the common ones set by the
    // base helper.
    super.setMetaDataProperties(pageContext, oaBean,metaData, instanceName);

    // Copy the flexfield identification from the metadata to the bean.
    oaBean.setAttributeValue(FLEXFIELD_NAME,
                             metaData.getFlexfieldName(pageContext));

    oaBean.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME,
                             metaData.getFlexfieldApplShortName(pageContext));


    oaBean.setAttributeValue(FLEXFIELD_SEGMENT_LIST,
                             metaData.getFlexfieldSegmentList(pageContext));

    oaBean.setAttributeValue(FLEXFIELD_DISPLAY_CONTEXT_FIELD,
                             metaData.getAttribute(pageContext,FLEXFIELD_DISPLAY_CONTEXT_FIELD));

    oaBean.setAttributeValue(FLEXFIELD_LOOKAHEAD_CASE_SENSITIVE,
        metaData.getAttribute(pageContext, FLEXFIELD_LOOKAHEAD_CASE_SENSITIVE));

    // Use the prompt of the flex bean as the label of its message group.
    String promptAttr = (String) metaData.getAttribute(pageContext,
                                                       PROMPT_ATTR);
    // Only a non-empty prompt is copied, so a blank metadata prompt never clears a prompt already
    // on the bean.
    if ( ( promptAttr != null ) && ( !"".equals(promptAttr) ) ){
        oaBean.setAttributeValue(PROMPT_ATTR,promptAttr);
    }

    // Make the flex instance read only
    //
    if (metaData.isJRADInstance())
    {
        //Handle Expressions
        Object val = metaData.getAttribute(pageContext, READ_ONLY_ATTR);
        // The metadata value may be an expression; it is evaluated against this bean and coerced
        // to Boolean before it is stored.
        Object result = OAExpressionUtils.handleExpression( pageContext,
                                                                 oaBean,
                                                                 val,
                                                                 READ_ONLY_ATTR,
                                                                 Boolean.class);
        oaBean.setAttributeValue(READ_ONLY_ATTR,result);

    }
    else if (!metaData.isUpdateable(pageContext))
      oaBean.setAttributeValue(READ_ONLY_ATTR, BooleanUtils.getBoolean(true));


    // A parse failure is swallowed by the catch below, leaving FLEXFIELD_VALIDATION_DATE unset,
    // just as for an empty string.
    String dateString = (String) metaData.getAttribute(pageContext, FLEXFIELD_VALIDATION_DATE);
    try
    {
      if(dateString != null && !"".equals(dateString))
      {
          SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
          Date date = formatter.parse(dateString);
          oaBean.setAttributeValue(FLEXFIELD_VALIDATION_DATE, date);
      }
    }
    catch(ParseException pe)
    {
      // an unparsable validation date is ignored
    }
  }



  /**
   * Prepares a rendered flex bean. Once per request it adds a hidden popupEnabledItemId field when
   * the page holds popups. For a key flex it works out whether the code combination LOV shows in a
   * popup. It then either builds the segments inside the flex bean or merges them into the parent,
   * and finally hands on to the base helper. A bean whose rendered attribute is FALSE is skipped
   * entirely, including the base call.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {    
    if(!Boolean.FALSE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
    {
      // The popupEnabledItemCreated parameter, set at the end of this block, makes it run only for
      // the first flex bean on a page that has popups.
      if(pageContext.getParameter("popupEnabledItemCreated") == null &&
        pageContext.getParameter("popupExistsInPage") != null)
      {
          // get the container bean for the popup bean.
          // Table rendered bean in case of table
          OAWebBean containerBean = webBean;
          // For a flex inside a table the hidden field goes above the table: into the table's
          // parent, or, for a table inside a panel splitter, into the bean two levels above the
          // splitter. When those parents are missing, the flex bean itself is used.
          Boolean isFlexInsideTable = (Boolean)webBean.getAttributeValue("flexInsideTable");
          if(Boolean.TRUE.equals(isFlexInsideTable))
          {
              OAWebBeanTable tableBean = (OAWebBeanTable)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanTable.class);
              if(tableBean != null)
              {
                  OAWebBean parent = (OAWebBean)tableBean.getAttributeValue(PARENT);
                  if(parent != null)
                  {
                      if(parent instanceof OAPanelSplitterBean)
                      {
                          // Handle table inside splitter.
                          OAWebBean grandParent = (OAWebBean)parent.getAttributeValue(PARENT);
                          if(grandParent != null && grandParent.getAttributeValue(PARENT) != null)
                          {
                              containerBean = (OAWebBean)grandParent.getAttributeValue(PARENT);
                          }
                      }
                      else
                      {
                          containerBean = parent;
                      }
                  }

              }
          }
          String HIDDENTYPE = "HIDDEN";
          String POPUP_ENABLED_ITEM_ID = "popupEnabledItemId";
          OAFormValueBean  oaBean = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, HIDDENTYPE, null, POPUP_ENABLED_ITEM_ID);
          oaBean.setValue(null);
          containerBean.addIndexedChild(oaBean);
          pageContext.putParameter("popupEnabledItemCreated", "Yes");
      }

      // Stays 0 for descriptive flex beans, so only key flex beans can take the popup path.
      int showPopupLOV = 0;

      if( webBean instanceof OAKeyFlexBean )
      {
          // Any profile value other than the exact string FALSE, including null, enables popup
          // LOVs.
          String tmp = pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP");
          boolean enableOpenLovPopup = !"FALSE".equals(tmp);
          boolean legacyUi = Boolean.TRUE.equals(webBean.getAttributeValue("LEGACY_KFF_LOV_UI"));
          // The two compatibility modes checked here force the in-place LOV, just as the
          // LEGACY_KFF_LOV_UI attribute does.
          String tmpCmptMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
          boolean isCompatibilityEnabled = "12.2".equals(tmpCmptMode) || "11.5.10".equals(tmpCmptMode);

          // only the code combination LOV is shown in a popup
          showPopupLOV = ((OAKeyFlexBean)webBean).isCodeCombinationLOV() ? 1 : 0;
          // The &= steps act as a logical AND on 0 and 1: a code combination LOV gives 1, no
          // legacy or compatibility mode keeps 1, and a profile value of FALSE then turns it to 0.
          showPopupLOV &= (legacyUi || isCompatibilityEnabled) ? 0 : 1; // compatibility mode override
          showPopupLOV &= (enableOpenLovPopup) ? 1 : 0; // profile override
      }

     // If the flex is being rendered in search
     // Check for flex bean implementing the new interface or having flex beans name
     boolean isSearchRegion = false;
     // A flex counts as a search region when its FLEX_SEARCH_DYNAMIC_BEAN attribute is TRUE or its
     // node name contains _flexSearchBean; mergeSegmentsWithParent applies the same test.
     if((   Boolean.TRUE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), "FLEX_SEARCH_DYNAMIC_BEAN"))
         || (webBean.getUINodeName() != null && webBean.getUINodeName().contains("_flexSearchBean")) ) )
     {
          isSearchRegion = true;
     }

     // The merge path also calls processFlex (or, for a popup descriptive flex, only populates the
     // flex maps), so the segments are built on either path.
     if(showPopupLOV == 0 && isSearchRegion == false )
     {
         processFlex(pageContext, webBean);
     }
    else
    {
           // popup LOVs and search regions merge the segments into the parent
           mergeSegmentsWithParent(pageContext, webBean);
    }

      // Reached only for rendered beans, after the segments have been built or merged.
      super.processRequest(pageContext, webBean);
    }
  }

  /**
   * Empties this thread's changed-segment table before the base form processing, so the names that
   * valueChanged and parentValueChanged record hold only segment events raised from this call
   * onward.
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    getChangedSegments().clear();    
    super.processFormData(pageContext, webBean);
  }

  /**
   * Builds the flex segments and moves them out of the flex bean into the surrounding container,
   * so they lay out as peers of the other fields: as columns of an advanced table, as rows around
   * a message layout, or as siblings in other layouts. A descriptive flex rendered as a popup
   * instead gets one popup column at the flex position. The moved beans stay reachable as named
   * children of the flex bean, and setMergeTable records their names for column index lookups.
   */
  public void mergeSegmentsWithParent(OAPageContext pageContext,
                                      OAWebBean  webBean)
  {
    boolean isFlexPopup = webBean instanceof OADescriptiveFlexBean && ((OADescriptiveFlexBean)webBean).isRenderAsPopup();

    // isInTable looks for any table ancestor, while inTable below is true only when
    // FLEX_TABLE_PARENT is an advanced table; the two flags drive different steps.
    boolean isInTable = OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanTable.class) != null;
    // If flex is in table, then we will create the column & merge it to the parent.
    // If not in table & rendered=false, then dont bother.
    if(isInTable == false &&
        Boolean.FALSE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
    {
        return;
    }


    // if the segments already merged, then no need for further processing
    if(Boolean.TRUE.equals(webBean.getAttributeValue(FLEX_SEGMENTS_MERGED)))
    {
        // FLEX_SEGMENTS_MERGED is set to TRUE when the segments are moved below, so any later call
        // for the same bean returns here.
        return;
    }

    boolean inTable      = false;
    boolean isHGrid      = false;
    boolean inMsgLayout  = false;
    boolean inSwitcher   = false;
    OAMessageLayoutBean msgLayout = null;

    // Stop when any ancestor below the root is not rendered
    for (OAWebBean ancestor = (OAWebBean)webBean.getAttributeValue(PARENT);
         ancestor != null && (OAWebBean)ancestor.getAttributeValue(PARENT) != null;
         ancestor = (OAWebBean)ancestor.getAttributeValue(PARENT))
    {
        // Checks each ancestor except the root, whose own parent is null, and gives up as soon as
        // one is explicitly not rendered, so no segments are built under hidden containers.
        if(Boolean.FALSE.equals(ancestor.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
            return;
    }
    // From the switcher handling onward, parent is replaced by the first ancestor that is not a
    // switcher, since the segments must go into a real layout.
    OAWebBean parent = (OAWebBean)webBean.getAttributeValue(PARENT);

    String childNodeName = webBean.getUINodeName();
    // If the flex bean is inside a switcher which does not show it,
    // exit now; this is done again when the switcher shows the flex.
    if(parent.getStyle().equals("SWITCHER"))
    {
        // The switcher's current value names the child it shows; the flex proceeds only when that
        // value equals the flex node name. inSwitcher later keeps the flex bean in its slot and
        // makes a popup column the switcher's named child.
        inSwitcher = true;
        // A switcher showing another child leaves the flex untouched here, with
        // FLEX_SEGMENTS_MERGED still unset.
        if(!childNodeName.equals(
             (String)((OASwitcherBean)parent).getValue(pageContext)))
        {
            return;
        }
    }

    // Find parent non-switcher
    while (parent.getStyle().equals("SWITCHER"))
      parent = (OAWebBean)parent.getAttributeValue(PARENT);

    // In popup mode only the flex map values are populated
    if(!isFlexPopup)
      processFlex(pageContext, webBean);
    else
      populateFlexMapValues(pageContext, webBean, true);

    // inTable requires the FLEX_TABLE_PARENT bean to have the ADVANCED_TABLE_BEAN style; other
    // tables still take the flexTableParent branch below, but without column-parent tracking or
    // CCID column reuse.
    OAWebBean flexTableParent = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);

    if ((flexTableParent != null) &&
        (flexTableParent.getStyle().equals("ADVANCED_TABLE_BEAN")))
    {
        inTable = true;
    }

    // Segments of a flex inside an HGrid are hidden for the dummy root row
    if(isInTable && OAWebBeanUtils.findParentByType(webBean, "HGRID", OAHGridBean.class) != null)
    {
        // isHGrid makes each segment placed in a column hide itself on the HGrid dummy root row
        // through HideForDummyRootBoundVaule.
        isHGrid = true;
    }

    // Remembered so setMergeTable can also register the merged names under this column's own
    // extension item id.
    if(inTable && parent instanceof OAColumnBean)
      webBean.setAttributeValue(FLEX_COLUMN_PARENT, parent);

    boolean parentInDetail = false;
    // Find out if the flex is under the detail child of the table bean,
    // so its segments are not added as table columns.
    if(flexTableParent != null)
    {
        // Walks up from the flex's parent toward the table; meeting the table's detail child on
        // the way means the flex sits in the detail area, where segments are inserted as plain
        // siblings instead of table columns.
        OAWebBean detail = (OAWebBean)flexTableParent.getNamedChild(null, "detail");
        if(detail != null)
        {
            for (OAWebBean child = parent; child != null && child != flexTableParent;
                 child = (OAWebBean)child.getAttributeValue(PARENT))
            {
                if(child == detail)
                {
                    parentInDetail = true;
                    break;
                }
            }
        }
    }

    boolean msgLayoutCreated = false;
    // For a message layout, the segments become siblings of that layout, and one shared
    // messageLayoutInMCLforFlex bean, looked up under the layout's parent and created when
    // missing, receives the hidden segments and is placed once.
    if (parent.getStyle().equals("MESSAGE_LAYOUT_BEAN"))
    {
      inMsgLayout = true;
      // For multi-column layouts the flex message layout bean is added
      // only once to the main message layout.
      msgLayout = (OAMessageLayoutBean)((OAWebBean)
                     parent.getAttributeValue(PARENT)).
                      findIndexedChildRecursive("messageLayoutInMCLforFlex");

      if( msgLayout == null )
      {
          msgLayoutCreated = true;
          msgLayout = (OAMessageLayoutBean)pageContext.getWebBeanFactory().
                                  createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN",
                                    null, "messageLayoutInMCLforFlex");
      }
    }

    // In labeled field and table layouts, hidden segments are attached to the grandparent instead
    // of the parent; see the branch further down.
    boolean inLblFldLayout = parent.getStyle().equals("LABELED_FIELD_LAYOUT_BEAN");
    boolean inTableLayout  = parent.getStyle().equals("TABLE_LAYOUT");

    int parentOffset = 0;
    // Precedence reads (!parentInDetail && inTable) || inMsgLayout. In those cases the flex sits
    // one level below the bean that receives the segments, inside a column or message layout, so
    // parentOffset records its index there (or that of a switcher holding it) and parent moves up
    // one level. For example, a flex at index 0 in a column gives parentOffset 0 and parent
    // becomes the table.
    if(!parentInDetail && inTable || inMsgLayout)
    {
        int childCount = parent.getIndexedChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (parent.getIndexedChild(i) == webBean)
            {
                parentOffset = i;
                break;
            }
            // A switcher following may hold the flex bean
            if(((OAWebBean)parent.getIndexedChild(i)).getStyle().equals("SWITCHER") &&
               ((OAWebBean)parent.getIndexedChild(i)).getNamedChild(childNodeName) != null)
            {
                parentOffset = i;
                break;
            }
        }
        parent = (OAWebBean)parent.getAttributeValue(PARENT);
    }


    int parentChildCount = parent.getIndexedChildCount();
    int position = -1;
    // Finds position, the index in parent of the slot holding the flex: the flex itself in plain
    // layouts; in tables and message layouts a child whose child at parentOffset is the flex or a
    // switcher holding it; or a ROW_LAYOUT recorded under MERGED_TO_PARENT. position stays -1 when
    // nothing matches, and then nothing is moved at all.
    for (int i = 0; i < parentChildCount; i++)
    {
        if((!inTable || parentInDetail) && !inMsgLayout && parent.getIndexedChild(i) == webBean ||
            (inMsgLayout || inTable) &&
            parent.getIndexedChild(i).getIndexedChildCount() > 0 &&
            (parent.getIndexedChild(i).getIndexedChild(parentOffset) == webBean ||
            parent.getIndexedChild(i).getIndexedChild(parentOffset) != null &&
            ((OAWebBean)parent.getIndexedChild(i).getIndexedChild(parentOffset)).
            getNamedChild(childNodeName) != null) ||
            parent.getIndexedChild(i) == webBean.getAttributeValue("MERGED_TO_PARENT") &&
            "ROW_LAYOUT".equals(((OAWebBean)parent.getIndexedChild(i)).getStyle()))
        {
            position = i;
            break;
        }
        // The flex bean may be inside a switcher child
        if (((OAWebBean)parent.getIndexedChild(i)).getStyle() != null &&
            ((OAWebBean)parent.getIndexedChild(i)).getStyle().equals("SWITCHER") &&
               ((OAWebBean)parent.getIndexedChild(i)).getNamedChild(childNodeName) != null)
        {
            position = i;
            break;
        }
    }

    // Instead of moving segments, a popup descriptive flex gets one popup column at its position,
    // and the flex bean is stored as a transaction transient value keyed by dffPopupFLEX_OBJECT
    // plus its ID.
    if (position != -1 && isFlexPopup)
    {
        // The descriptive flex is rendered as a popup column
        OAWebBean popupColumn = ((OADescriptiveFlexBean)webBean).createDFFPopupColumn(pageContext);
        OAWebBean popupBean = popupColumn;
        // addToParent is cleared whenever the popup bean is already placed elsewhere: as the
        // switcher's named child, at the end of a search region's parent, or inside an existing
        // message layout.
        boolean addToParent = true;
        if (inSwitcher)
        {
            ((OASwitcherBean)parent.getIndexedChild(position)).setNamedChild(childNodeName, popupBean);
            addToParent = false;
        }
        // Same search region test as in processRequest; a search region gets its own
        // messageLayoutInMCLforFlexSearch bean, and the popup column is appended to parent.
        boolean isSearchBean = webBean.getAttributeValue(pageContext.getRenderingContext(), "FLEX_SEARCH_DYNAMIC_BEAN") == null
                ? false
                : ((Boolean)webBean.getAttributeValue(pageContext.getRenderingContext(), "FLEX_SEARCH_DYNAMIC_BEAN")).booleanValue();
        if (isSearchBean || webBean.getUINodeName() != null && webBean.getUINodeName().contains("_flexSearchBean"))
        {
            isSearchBean = true;
            msgLayout = (OAMessageLayoutBean)pageContext.getWebBeanFactory().
                                  createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN",
                                    null, "messageLayoutInMCLforFlexSearch");
            parent.addIndexedChild(popupColumn);
            addToParent = false;
        }
        // In a message layout the layout bean is what gets placed; an existing shared layout takes
        // the column at parentOffset directly, while a new one takes it at the end and copies the
        // flex label.
        if (inMsgLayout)
        {
            popupBean = msgLayout;
            popupColumn.setAttributeValue(UIConstants.H_ALIGN_ATTR, "left");
            if (!msgLayoutCreated)
            {
                addToParent = false;
                msgLayout.addIndexedChild(parentOffset, popupColumn);
            }
            else
            {
                msgLayout.addIndexedChild(popupColumn);
                msgLayout.setLabel(webBean.getLabel());
            }
        }
        // Outside search regions the placed bean inherits the flex bean's raw rendered value and
        // is also hidden on HGrid dummy root rows.
        if (!isSearchBean)
        {
            Object val = webBean.getRawAttributeValue(null, RENDERED_ATTR);
            popupBean.setAttributeValue(RENDERED_ATTR, new HideForDummyRootBoundVaule(val));
        }
        if (isInTable)
        {
            popupBean.setAttributeValue(META_DATA_CACHE_ATTR, webBean.getAttributeValue(META_DATA_CACHE_ATTR));
        }
        if (addToParent)
        {
            // Outside tables the bean is inserted at position, or appended when position is not
            // below the rendered child count; inside tables it becomes a child of the flex bean,
            // which stays in the table.
            if (!isInTable)
            {
                if (position < parent.getIndexedChildCount(pageContext.getRenderingContext()))
                    parent.addIndexedChild(position, popupBean);
                else
                    parent.addIndexedChild(popupBean);
            }
            else
            {
                webBean.addIndexedChild(popupBean);
            }
        }
        // Outside tables the original flex bean is hidden and flagged with
        // DFF_HIDEN_WHEN_RENDER_AS_POPUP, so only the popup bean shows.
        if (!isInTable)
        {
            webBean.setRendered(false);
            webBean.setAttributeValue(DFF_HIDEN_WHEN_RENDER_AS_POPUP, Boolean.TRUE);
        }
        webBean.setAttributeValue(FLEXFIELD_PROCESSED, BooleanUtils.getBoolean(true));
        synchronized (this)
        {
            pageContext.putTransactionTransientValue("dffPopupFLEX_OBJECT" + webBean.getID(), webBean);
        }
        return;
    }

    // For a key flex whose CCID LOV is displayed, the segments reuse the flex's own advanced table
    // column instead of each getting a new one.
    boolean isCcidLOV = false;
    if (webBean instanceof OAKeyFlexBean && OAKeyFlexHelper.isCCIDLOVDisplay(pageContext, (OAKeyFlexBean)webBean))
    {
        isCcidLOV = true;
    }

    // flexPosition keeps the flex's original slot, while position advances as each segment is
    // inserted after it, so the original slot can still be removed afterwards.
    int flexPosition = position;
    if (position != -1)
    {
            // Set before the children move, so a second call for this bean returns early.
            webBean.setAttributeValue(FLEX_SEGMENTS_MERGED, Boolean.TRUE);

            // Counted before the loop empties the indexed children; a flex that had none skips
            // setMergeTable at the end.
            int flexChildCount =webBean.getIndexedChildCount();
            Vector vChildrenNames = new Vector();
            // Builds a clearFlexChildren script that calls lovClearValue for each form element
            // segment, e.g. function
            // clearFlexChildren(){lovClearValue(document.DefaultFormName.Dff0);}.
            StringBuffer lovClearScript =new StringBuffer("function ");
            lovClearScript.append("clearFlexChildren").append("(){");
            // move the flex children to the parent, keeping them as named children
            while (webBean.getIndexedChildCount() != 0)
            {
                boolean bSkipColHeader = false ;
                // Always takes index 0 and removes it, so the loop ends once every indexed child
                // has been moved.
                OAWebBean child = (OAWebBean)webBean.getIndexedChild(0);
                webBean.removeIndexedChild(0);
                String name = null;
                if ( child instanceof FormElementBean)
                {
                    name = ((FormElementBean)child).getName();
                    lovClearScript.append("lovClearValue").append("(").
                    append("document.").append("DefaultFormName").append(".").
                      append(name).append(");");

                }
                else
                    name = child.getUINodeName();

                // Keeps each child reachable from the flex bean after it leaves the indexed
                // children; getChildByName looks among the named children once
                // FLEX_SEGMENTS_MERGED is set.
                webBean.setNamedChild(name, child);

                // In every layout case below, hidden segments are routed separately from visible
                // ones.
                boolean hidden = "HIDDEN".equals(child.getStyle());
                // Each visible segment goes right after the previous one: with the flex slot at 3,
                // segments land at 4, 5 and 6 in order.
                if(inMsgLayout)
                {
                    // hidden beans are added to the flex message layout
                    if (hidden == false)
                    {
                        position++;
                        parent.addIndexedChild(position, child);
                    }
                    else
                    {
                        msgLayout.addIndexedChild(child);
                    }
                }
                else if (flexTableParent != null)
                {
                    if (hidden==false)
                    {
                        if(child.getAttributeValue(FLEXFIELD_CONTEXT) != null)
                        {
                            // The context segment goes to the table actions area
                            if(flexTableParent.getNamedChild("tableActions") != null)
                            {
                                // Put the existing actions and the context segment into a row layout.
                                OARowLayoutBean rlBean = (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT", null, "tableActions_rowLayout");
                                
                                // Both branches set bSkipColHeader, so the context segment is left
                                // out of the merged column names.
                                rlBean.addIndexedChild(flexTableParent.getNamedChild("tableActions"));
                                rlBean.addIndexedChild(child);
                                flexTableParent.setNamedChild("tableActions",rlBean);
                                bSkipColHeader = true;
                            }
                            else
                            {
                              flexTableParent.setNamedChild("tableActions", child);
                              bSkipColHeader = true;
                            }
                        }
                        // If in detail, let the other non-column elements be added outside.
                        else if(parentInDetail == false)
                        {
                            // Each visible segment becomes a column named after the segment plus
                            // _column with a sortable header named after it plus _header;
                            // getRealFlexChildIndex looks for the same _column suffix.
                            OAColumnBean column = null;
                            String childName = name + "_column";
                            String headerName = name + "_header";

                            if ( isCcidLOV && inTable )
                            {
                                // reuse the column which holds the flex bean
                                OAWebBean baseBean = (OAWebBean)webBean.getAttributeValue(PARENT);
      
                                if (baseBean instanceof OAColumnBean && baseBean.getUINodeName() != null
                                    && baseBean.getUINodeName() != "")
                                {
                                    childName = baseBean.getUINodeName();
                                    column = (OAColumnBean)baseBean;
                                }
                            }
                            
                            if (column == null)
                            {
                              column = (OAColumnBean) pageContext.getWebBeanFactory().createWebBean
                                      (pageContext, "COLUMN_BEAN", null, childName);
                            }

                            OASortableHeaderBean sortHeader = (OASortableHeaderBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                    "SORTABLE_HEADER_BEAN",
                                                                                    null, headerName);

                            // The required indicator is shown on the sortable header.
                            sortHeader.setAttributeValue(REQUIRED, new RootBoundValue(REQUIRED, child, "no"));

                            // The header text is the segment prompt. The view attribute name falls
                            // back to FLEXFIELD_COLUMN_NAME when the segment bean has none, as for
                            // key flex segments, which renderSegment binds to view attributes only
                            // for descriptive flexfields.
                            sortHeader.setText((String)child.getAttributeValue(PROMPT_ATTR));
                            String segKeyField = child.getViewAttributeName();
                            if(segKeyField == null)
                            {
                              segKeyField = (String)child.getAttributeValue(FLEXFIELD_COLUMN_NAME);
                            }
                            String segKey = (String)child.getAttributeValue(PROMPT_ATTR);
                            // A plain segment column carries its own view attribute and prompt; a
                            // CCID LOV column instead carries the key flexfield and uses the CCID
                            // attribute as its view attribute.
                            if(isCcidLOV == false)
                            {
                              column.setAttributeValue("segment_view_attr_name",segKeyField);
                              column.setAttributeValue("segment_header_text",segKey);
                              column.setAttributeValue("segment_element", Boolean.TRUE);
                            }
                            else
                            {
                              column.setAttributeValue("kff_bean",webBean.getAttributeValue(FLEXFIELD_REFERENCE));
                              column.setAttributeValue("segment_header_text",segKey);
                              column.setAttributeValue("kff_segment_element", Boolean.TRUE);
                              column.setAttributeValue("segment_view_attr_name",((OAKeyFlexBean)webBean).getCCIDAttributeName() );
                            }

                            column.setColumnHeader(sortHeader);

                            column.addIndexedChild(child);
                            DictionaryData data = new DictionaryData();
                            data.put("cellNoWrapFormat",Boolean.TRUE);
                            column.setColumnFormat(data);


                            // Inside an HGrid the segment hides when the flex bean is not
                            // rendered, and on the dummy root row.
                            if(isHGrid)
                            {
                                Object val = webBean.getRawAttributeValue(null, RENDERED_ATTR);
                                child.setAttributeValue(RENDERED_ATTR, new HideForDummyRootBoundVaule(val));
                            }
                            
                            // Attributes specific to rendering the LOV column in a table
                            if(isCcidLOV && inTable == false)
                            {
                                // A CCID LOV column outside an advanced table is marked as a key
                                // flex LOV column, takes the segment prompt and flex metadata, and
                                // gets a customizable rendered value.
                                column.setAttributeValue(KFF_LOV_COLUMN_ATTR,Boolean.TRUE);
                                column.setAttributeValue(PROMPT_ATTR,
                                          child.getAttributeValue(PROMPT_ATTR));
                                column.setAttributeValue(META_DATA_CACHE_ATTR, webBean.getAttributeValue(META_DATA_CACHE_ATTR));
                                column.setAttributeValue(RENDERED_ATTR, new  OADataBoundValueCustomization(column, RENDERED_ATTR));
                            }

                            // For a CCID LOV in an advanced table the column is already there
                            if(isCcidLOV == false || inTable == false)
                            {
                              // A CCID LOV in an advanced table is not inserted here, because its
                              // column is the one already holding the flex; every other column
                              // goes right after the previous one.
                              position++;
                              parent.addIndexedChild(position, column);
                            }
                        }
                        else
                        {
                            // In the detail area the segment itself, not a column, goes right
                            // after the previous one.
                            position++;
                            parent.addIndexedChild(position, child);
                        }
                    }
                    else
                    {
                        // hidden beans go into the advanced table itself
                        if(inTable)
                            flexTableParent.addIndexedChild(child);
                        else
                        {
                            position++;
                            parent.addIndexedChild(position, child);
                        }
                    }
                }
                else if (!inLblFldLayout && !inTableLayout || !hidden)
                {
                    // Visible segments always, and hidden ones outside labeled field and table
                    // layouts, are inserted in sequence after the flex slot.
                    position++;
                    parent.addIndexedChild(position, child);
                }
                else
                {
                    // hidden bean, add this directly to the top level bean
                    ((OAWebBean)parent.getAttributeValue(PARENT)).addIndexedChild(child);
                }

                // Hidden segments in an advanced table and the context segment are not added to
                // vChildrenNames, so getChildCount does not count them.
                if (inTable && hidden || bSkipColHeader)
                {
                    continue;
                }
                vChildrenNames.addElement(name);
            }

            lovClearScript.append("}");
            pageContext.putJavaScriptFunction("clearFlexChildren", lovClearScript.toString());

            // In tables, message layouts and labeled field layouts, unless in the detail area or
            // under a switcher, the original slot at flexPosition is removed (the flex itself, or
            // the column or layout holding it) and the flex bean becomes a named child of parent
            // under its ID, or under flex plus the slot such as flex3. A CCID LOV in an advanced
            // table keeps its slot, since its column was reused.
            if ( !parentInDetail &&
                 (flexTableParent != null || inMsgLayout || inLblFldLayout) && inSwitcher == false)
            {
                if(inTable == false || isCcidLOV == false)
                {
                    parent.removeIndexedChild(flexPosition);
                }
                String flexBeanName = webBean.getID();
                if(flexBeanName == null)
                {
                    flexBeanName = "flex" + flexPosition;
                }

                parent.setNamedChild(flexBeanName, webBean);
            }

            if (inMsgLayout)
            {
                Integer mc = (Integer) parent.getAttributeValue(AttributeKey.getAttributeKey("columns"));
                // In a two-column message layout the shared message layout bean is placed in the
                // middle of the rendered children: with 6 children it goes in at index 3, with an
                // odd count such as 5 it is appended. An existing one is first removed and the
                // count lowered; if it is not found among the children it stays where it is. Other
                // column counts just append a new layout.
                if ((mc != null) && (mc.intValue() == 2))
                {
                    // support for 2 column msg layouts
                    // put the layout at centre
                    int totalCnt = getRenderedChildCount(pageContext.getRenderingContext(), parent);
                    int msgLoc = 0;
                    if( msgLayoutCreated == false )
                    {
                      msgLoc = -1;
                      for (int i = 0; i < totalCnt; i++)
                      {
                        if (parent.getIndexedChild(i) == msgLayout)
                            {
                                msgLoc = i;
                                break;
                            }
                        }

                        if (msgLoc != -1)
                        {
                            // remove the existing layout and re-insert it at the centre
                            parent.removeIndexedChild(msgLoc);
                          totalCnt--; // decrement cnt to reflect this removed bean
                        }
                    }
                    if( msgLoc != -1 )
                    {
                      int middle = totalCnt/2;
                      if (totalCnt%2 == 0)
                      {
                        parent.addIndexedChild(middle,msgLayout);
                      }
                      else
                        parent.addIndexedChild(msgLayout);
                    }
                }else if( msgLayoutCreated == true ){
                      parent.addIndexedChild(msgLayout);
                }
            }

            // isFlexTableRendered returns false from now on, since the segments have moved to the
            // parent.
            webBean.setAttributeValue(FLEX_TABLE_RENDERED, BooleanUtils.getBoolean(false));

            if(flexChildCount > 0)
              setMergeTable(pageContext, parent, webBean, vChildrenNames);
    }
  }

  /**
   * Stores the merged segment names in parent's FLEX_MERGE table under the extension region item
   * id resolved from the flex bean's JRAD metadata; a flex without JRAD metadata or without a
   * resolvable id records nothing. In an advanced table the same Vector is also stored under the
   * extension id of the column that held the flex, so lookups by either id find it. A later flex
   * with the same id replaces the earlier list.
   */
  private void setMergeTable(OAPageContext pageContext, OAWebBean parent, OAWebBean webBean, Vector vChildrenNames)
  {
    String extItem = null;
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    if (metaData != null && (metaData.isJRADMetaData(pageContext)))
    {
      MElement elem = metaData.getJRADMElement(pageContext);

      MDSContext mdsc = pageContext.getMDSContext();

      String localRef = elem.getLocalRef(mdsc);

      extItem = OACustomizationCOHelper.resolveExtRegionItemId(localRef);
    }
    if(extItem == null)
        return;

    Hashtable flexMergedTable = (Hashtable)parent.getAttributeValue(FLEX_MERGE);

    if(flexMergedTable == null)
        flexMergedTable = new Hashtable();

    flexMergedTable.put(extItem, vChildrenNames);

    if(parent instanceof OAAdvancedTableBean)
    {
      OAWebBean refCCID = (OAWebBean)webBean.getAttributeValue(FLEX_COLUMN_PARENT);
      if(refCCID != null && refCCID instanceof OAColumnBean){
          OAWebBeanMetaData md = (OAWebBeanMetaData)refCCID.getAttributeValue(META_DATA_CACHE_ATTR);
           if (md != null && (md.isJRADMetaData(pageContext)))
          {
            MElement refMEl = md.getJRADMElement(pageContext);
            MDSContext refMDScxt  = pageContext.getMDSContext();
            String refLocalRef = refMEl.getLocalRef(refMDScxt);
            String refExtItem = OACustomizationCOHelper.resolveExtRegionItemId(refLocalRef);
            if(refExtItem !=null)
               flexMergedTable.put(refExtItem, vChildrenNames);
          }
        }
    }

    parent.setAttributeValue(FLEX_MERGE, flexMergedTable);
  }

  /**
   * True once setMergeTable has recorded a flex on the bean; that table always holds at least one
   * entry when it is set.
   */
  public static boolean isWebBeanHasMergedFlex(OAWebBean webBean)
  {
    Hashtable flexMergedTable = (Hashtable)webBean.getAttributeValue(FLEX_MERGE);

    if(flexMergedTable != null)
        return true;

    return false;
  }

  /**
   * Returns how many merged segment names are recorded for extItem, e.g. 3 for a flex whose three
   * visible segments became columns; any item without a record, ordinary columns included, counts
   * as 1.
   */
  public static int getChildCount(OAWebBean webBean, String extItem)
  {
    Hashtable flexMergedTable = (Hashtable)webBean.getAttributeValue(FLEX_MERGE);
    Vector vec = null;

    if(flexMergedTable != null)
       vec = (Vector)flexMergedTable.get(extItem);

    if(vec != null)
        return vec.size();

    return 1;
  }

  /**
   * Maps the childIndex-th merged segment of extItem to the index of webBean's indexed child whose
   * name is that segment name or the name plus _column. Returns -1 when extItem has no record or
   * no child matches; childIndex must be below getChildCount for the same item, since elementAt
   * throws for indexes past the list.
   */
  public static int getRealFlexChildIndex(OAWebBean webBean, String extItem, int childIndex)
  {
    Hashtable flexMergedTable = (Hashtable)webBean.getAttributeValue(FLEX_MERGE);
    Vector vec = null;
    String strChildIdx = null;

    if(flexMergedTable != null)
       vec = (Vector)flexMergedTable.get(extItem);

    if(vec != null)
        strChildIdx = (String)vec.elementAt(childIndex);

    if(strChildIdx != null)
    {
        for(int i = 0; i < webBean.getIndexedChildCount(); i++)
        {
            String fColName = strChildIdx+"_column";
            OAWebBean child = (OAWebBean)webBean.getIndexedChild(i);
            String name = null;

            if ( child instanceof FormElementBean)
                name = ((FormElementBean)child).getName();
            else
                name = child.getUINodeName();


            if(fColName.equals(name) || strChildIdx.equals(name))
                return i;
        }

    }

    return -1;
  }

  // override in subclasses and do any necessary processing
  public abstract void processFlex(OAPageContext pageContext,
                          OAWebBean webBean);

  public String getFlexPrefix(OAWebBean webBean)
  {
    return (String) webBean.getAttributeValue(FLEXFIELD_PREFIX);
  }

  public void setFlexPrefix(String prefix, OAWebBean webBean)
  {
    webBean.setAttributeValue(FLEXFIELD_PREFIX, prefix);
  }

  /**
   * An unset attribute means editable.
   */
  public boolean isReadOnly(OAWebBean webBean)
  {
    Boolean val = (Boolean) webBean.getAttributeValue(READ_ONLY_ATTR);
    return (val == null)?false:val.booleanValue();
  }

  public boolean includeBlankRows(OAWebBean webBean)
  {
    Boolean val = (Boolean)webBean.getAttributeValue(FLEXFIELD_INCLUDE_BLANK_ROWS);
    // default is true
    return (val == null)?true:val.booleanValue();

  }

  public void setFlexTableRendered(boolean val, OAWebBean webBean)
  {
       webBean.setAttributeValue(FLEX_TABLE_RENDERED,
                         BooleanUtils.getBoolean(val));
  }


  /**
   * An unset attribute counts as rendered; mergeSegmentsWithParent sets it to false after moving
   * the segments.
   */
  public boolean isFlexTableRendered(OAWebBean webBean)
  {
      Boolean val = (Boolean)webBean.getAttributeValue(FLEX_TABLE_RENDERED);

      return (val==null)?true:val.booleanValue();
  }

  /**
   * Returns true when the attribute is unset; only an explicit FALSE gives false.
   */
  public boolean isFlexSegmentsMergedWithParent(OAWebBean webBean)
  {
    Boolean val = (Boolean)webBean.getAttributeValue(FLEX_SEGMENTS_MERGED);

    return (val == null)?true:val.booleanValue();
  }

  public void setReadOnly(boolean readOnly, OAWebBean webBean)
  {
    webBean.setAttributeValue(READ_ONLY_ATTR,
                              BooleanUtils.getBoolean(readOnly));
  }

  /**
   * Sets the read only flag and the blank rows flag together; includeBlankRows reads the latter
   * with a default of true.
   */
  public void setReadOnly(boolean readOnly,
                          boolean includeBlankRows, OAWebBean webBean)
  {
    setReadOnly(readOnly, webBean);
    webBean.setAttributeValue(FLEXFIELD_INCLUDE_BLANK_ROWS,
                              BooleanUtils.getBoolean(includeBlankRows));
  }

  public boolean isVerticalSpacingAdded(OAWebBean webBean)
  {
    Boolean val = (Boolean)webBean.getAttributeValue(FLEXFIELD_ADD_VERTICAL_SPACING);

    return (val == null)?false:val.booleanValue();
  }

  /**
   * Stores the flag that isVerticalSpacingAdded reads, which defaults to false when unset.
   */
  public void setVerticalSpacingAdded(boolean isReadOnly, OAWebBean webBean)
  {
    webBean.setAttributeValue(FLEXFIELD_ADD_VERTICAL_SPACING,
                              BooleanUtils.getBoolean(isReadOnly));
  }

  // implement the SegmentListener interface

  public void valueChanged(SegmentEvent event)
  {
    Segment segment = (Segment)event.getSource();

    // Keyed by name with the name as value, so a segment changing twice is recorded once;
    // isSegmentParentValueChanged tests the values.
    getChangedSegments().put(segment.getName(),segment.getName());
  }

  /**
   * Enabled-state and error events are not recorded.
   */
  public void enabledChanged(SegmentEvent event)
  {

  }

  public void errorOccurred(SegmentEvent event)
  {

  }

  public void parentValueChanged(SegmentEvent event)
  {
    // A change of a parent segment marks this segment as changed too, which
    // updatePageContextSegmentValue checks before writing defaulted values.
    Segment segment = (Segment)event.getSource();

    getChangedSegments().put(segment.getName(),segment.getName());

  }

  /**
   * Each dictionary describes one LOV override under the keys flexLovOverrideSegment (matched
   * against a segment's table column), flexLovOverrideSegmentIdColumn, flexLovOverrideViewUsage,
   * flexLovOverrideAM and flexLovOverrideResults; renderSegment reads them when building LOV
   * segments.
   */
  public void setFlexLovOverrideInfo(Dictionary[] flexLovOverrideInfo,
                                     OAWebBean webBean)
  {
    webBean.setAttributeValue("flexLovOverrideInfo", flexLovOverrideInfo);
  }

  /**
   * Because keys and values are the same names, testing the values is a plain name lookup in the
   * current thread's changes.
   */
  boolean isSegmentParentValueChanged(Segment segment)
  {
    if(getChangedSegments().contains(segment.getName()))
    {
      return true;
    }

    return false;
  }

  /**
   * An unset attribute means not processed; mergeSegmentsWithParent sets it for a descriptive flex
   * rendered as a popup.
   */
  boolean isFlexProcessed(OAWebBean webBean)
  {
    Boolean val = (Boolean)webBean.getAttributeValue(FLEXFIELD_PROCESSED);

    return (val == null)?false:val.booleanValue();
  }

  void setFlexProcessed(boolean isFlexProcessed, OAWebBean webBean)
  {
    webBean.setAttributeValue(FLEXFIELD_PROCESSED,
                              BooleanUtils.getBoolean(isFlexProcessed));
  }

  boolean isFlexMapProcessed(OAWebBean webBean)
  {
    Boolean val = (Boolean)webBean.getAttributeValue(FLEXFIELD_MAP_PROCESSED);

    return (val == null)?false:val.booleanValue();
  }

  void setFlexMapProcessed(boolean isFlexMapProcessed, OAWebBean webBean)
  {
    webBean.setAttributeValue(FLEXFIELD_MAP_PROCESSED,
                              BooleanUtils.getBoolean(isFlexMapProcessed));
  }

  /**
   * Builds a poplist for an enabled segment, adds a disabled state bound through the bean, loads
   * its values through setPoplistVO, and sets the client hook as onChange when one is given. A
   * FlexException from reading the segment becomes an OAException carrying all messages of the
   * flex error stack.
   */
  OAMessageChoiceBean
          createDynPopList(OAPageContext pageContext,
                           String id,
                           String formName,
                           String clientSideHook,
                           Segment segment,
                           boolean createHiddenIdField)
  {
    try
    {
      segment.getLOV();
      segment.getLeftPrompt();
      segment.isRequired();

      OAMessageChoiceBean bean = createDynPopList(pageContext,id,segment);
      bean.setAttributeValue(DISABLED_ATTR, new OADataBoundValueFlex(bean, 3));
      setPoplistVO(bean, pageContext, segment);

      if (clientSideHook != null)
      {
        bean.setAttributeValue(UIConstants.ON_CHANGE_ATTR, clientSideHook);
      }

      return bean;
    }
    catch (FlexException FE)
    {
      throw new OAException(FE.getErrorStack().getAllMessages());
    }
  }

  /**
   * Backs a poplist with a view object on the root application module named after the bean plus
   * _CONTEXT_VO, built in expert mode from the segment LOV query with passivation off. An existing
   * object is kept when its query matches ignoring case and is otherwise removed and recreated.
   * Beans that are not message choice beans are left alone.
   */
  public void setPoplistVO(OAWebBean bean,
                           OAPageContext pageContext,
                           Segment segment)
  {
    try
    {
      if (bean instanceof OAMessageChoiceBean == false)
      {
        return;
      }

      OAMessageChoiceBean mcBean = (OAMessageChoiceBean)bean;
      String webBeanName = mcBean.getName();
      OAApplicationModule appModule = pageContext.getRootApplicationModule();

      OAViewDef viewdef = ((OADBTransactionImpl)appModule.getOADBTransaction()).createViewDef();
      viewdef.setPassivationFlag(false);
      viewdef.setExpertMode(true);
      viewdef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
      viewdef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
      LOV lov = null;
      String lovQuery;

      if (segment.isEnabled() == false)
      {
          // a disabled segment gets an empty list
          lovQuery = "select '' display, '' value  from dual where 1=2";
      }
      else
      {
          lov = segment.getLOV();
          lovQuery = lov.getQuery();
      }

      viewdef.setSql(lovQuery);

      String contextPoplistVO = webBeanName + "_CONTEXT_VO";
      ViewObject poplistVO = appModule.findViewObject(contextPoplistVO);

      if (poplistVO != null)
      {
          // A view object with this name but a different query is removed and recreated from
          // viewdef under the same name.
          if (lovQuery.equalsIgnoreCase(((OAViewObjectImpl)poplistVO).getViewDefinition().getQuery()) == false)
          {
              // The query changed, so the existing view object is replaced.
              ((OAViewObjectImpl)poplistVO).setPckRem((byte)0);
              poplistVO.remove();
              poplistVO = ((OAApplicationModuleImpl)appModule).createViewObject(contextPoplistVO, viewdef);
          }
      } else
      {
          poplistVO = ((OAApplicationModuleImpl)appModule).createViewObject(contextPoplistVO, viewdef);
      }

      ((ViewObjectImpl)poplistVO).setPassivationEnabled(false);

      // The empty query's display and value aliases are used as list attributes for disabled
      // segments; the 1=2 filter returns no rows.
      if (segment.isEnabled() == false)
      {
          mcBean.setListDisplayAttribute("display");
          mcBean.setListValueAttribute("value");
      }
      else
      {
          // Bind values are set on every call, including when an existing object is kept, since
          // only the query text decided reuse.
          poplistVO.setWhereClauseParams(lov.getBindValues());

          mcBean.setListDisplayAttribute(lov.getDisplayColumnAlias());
          mcBean.setListValueAttribute(lov.getStorageColumnAlias());
      }
      mcBean.setListViewObject(pageContext, poplistVO);
    }
    catch (FlexException fe)
    {
      throw new OAException(fe.getErrorStack().getAllMessages());
    }
  }

  /**
   * Wraps the submitForm call in a named function, e.g. function
   * flexFormSubmit(){submitForm('F',0, {_FORMEVENT:'FLEX_PARENT_SELECTEDDff'});}.
   */
  String getFlexSubmitFormFunction(String formName,
                                   String event,
                                   String eventSource)
  {
    // function flexFormSubmit(){ submitForm(...); }
    StringBuffer functionStmt = new StringBuffer("function ");
    functionStmt.append("flexFormSubmit()");
    functionStmt.append("{");
    functionStmt.append(getSubmitFormFunction(formName, event, eventSource));
    functionStmt.append("}");
    return functionStmt.toString();
  }

  /**
   * Event and source are joined with no separator into one _FORMEVENT value, e.g.
   * FLEX_PARENT_SELECTED and Dff give FLEX_PARENT_SELECTEDDff, the same event names renderSegment
   * builds for its FireActions.
   */
  String getSubmitFormFunction(String formName,
                               String event,
                               String eventSource)
  {
    // submitForm('formName',0, {_FORMEVENT:'EVENT_NAMEEVENT_SOURCE'});
    StringBuffer functionStmt = new StringBuffer("submitForm('");
    functionStmt.append(formName);
    functionStmt.append("',0, {_FORMEVENT:'");
    functionStmt.append(event);
    functionStmt.append(eventSource);
    functionStmt.append("'});");
    return functionStmt.toString();
  }

  //---------------------------------------------------------------------------
  // utility function used to get the root path name of the web bean
  //---------------------------------------------------------------------------
  String getConcatenatedRootPathName(OAWebBean webBean)
  {
    // Returns the bean's node name, or null when the bean is null.
    String rootPathName = null;

    if (webBean != null)
    {
      rootPathName = webBean.getUINodeName();
    }

    return rootPathName;
  }

  // Utility function used to get the attribute Name from the Column name in the database.
  static String getAttributeName(String columnName, String id)
  {
    // Capitalizes each underscore-separated word and lowers the rest, then prefixes id when given:
    // ATTRIBUTE_CATEGORY gives AttributeCategory, and with id Dff gives DffAttributeCategory.
    // StringTokenizer skips empty words from doubled underscores.
    StringBuffer buffer = new StringBuffer();
    String attrName;

    StringTokenizer stringTokenizer = new StringTokenizer(columnName.toUpperCase(), "_");

    while (stringTokenizer.hasMoreTokens())
    {
      String str = stringTokenizer.nextToken();

      buffer.append(str.charAt(0) + str.toLowerCase().substring(1));

    }

    attrName = buffer.toString();

    if (id == null)
    {
      return attrName;
    }
    else
    {
      return id + attrName;

    }
  }

  /**
   * Keeps the part before the first !! (all of it when there is none) and looks up INQSegmentID
   * there; e.g. for A|S1||B|S2!!A|S3 and A it returns |S1.
   */
  String getContextSegmentList(String INQSegmentID, String segmentString)
  {
    int index = segmentString.indexOf("!!");
    String allContexts = null;

    if (index == -1)
    {
      allContexts = segmentString ;
    } else
    {
      allContexts = segmentString.substring(0, index);
    }
    return getSegmentListInternal(INQSegmentID, allContexts);
  }

  /**
   * Uses the part after the first !!, or returns null when there is none; with the same example
   * and A it returns |S3.
   */
  String getHiddenContextSegmentList(String INQSegmentID, String segmentString)
  {
    int index = segmentString.indexOf("!!");
    if (index == -1)
    {
      return null;
    }
    return getSegmentListInternal(INQSegmentID, segmentString.substring(index + "!!".length()));
  }



  /**
   * Entries are separated by || and each starts with a context name followed by its |-separated
   * segment names. A normal lookup compares the first field exactly and returns the rest of the
   * entry with its leading |, or just | for an entry without segments. The Global Data Element
   * lookup takes the first entry that starts with that name. Returns null when no entry matches.
   */
  String getSegmentListInternal(String INQSegmentID, String SegmentListString)
  {
    StringTokenizer2 segToken = new StringTokenizer2(SegmentListString, "||");
    boolean branchCheckToken = true;

    // the global data element is matched by prefix
    if (INQSegmentID.equals("Global Data Element"))
    {
      branchCheckToken = false;
    }


    while (segToken.hasMoreTokens())
    {
        String tmp1 = segToken.nextToken();
        if (branchCheckToken == true)
        {
           StringTokenizer2 nameToken = new StringTokenizer2(tmp1, "|");

           if (INQSegmentID.equals(nameToken.nextToken()))
           {
                int length = tmp1.substring(INQSegmentID.length()).length();
                if (length > 1)
                    return tmp1.substring(INQSegmentID.length());
                else
                    return "|";
           }
           continue;
        }
        if (branchCheckToken == false && tmp1.indexOf(INQSegmentID) == 0)
        {
                return tmp1.substring(INQSegmentID.length());
        } 
    }
    // null when the segment is not in the list
    return null;
  }

  /**
   * Looks up the VIEW_USAGE_NAME attribute on the bean's application module; null when the
   * attribute is unset or no such view object is found.
   */
  OAViewObject getViewObject(OAPageContext pageContext, OAWebBean webBean)
  {
    String viewUsageName = (String)webBean.getAttributeValue(VIEW_USAGE_NAME);
    OAViewObject vo = null;
    if (viewUsageName != null)
    {
      vo = (OAViewObject)getApplicationModule(pageContext, webBean).findViewObject(viewUsageName);
    }
    return vo;

  }

  /**
   * Returns the current row, falling back to the first row when the view object has been executed
   * or, for a flex outside any table, when it is prepared for execution. The result can still be
   * null. A missing view object is reported as FND_FLEX_NULL_VO, naming the view usage and the
   * item.
   */
  Row getCurrentRowForRead(OAPageContext pageContext,
                           OAWebBean webBean,
                           String tag)
  {
    OAViewObject vo = null;
    Row row = null;

    vo = getViewObject(pageContext, webBean);
    if (vo != null)
    {
      row = vo.getCurrentRow();
      if ((row == null) && vo.isExecuted())
      {
        row = vo.first();
      }
      if (
        (row == null) &&
        ((OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT) == null) &&
        (vo.isPreparedForExecution())
         )
      {
        row = vo.first();
      }
      return row;
    }
    else
    {
      String viewUsageName = (String)
                               webBean.getAttributeValue(VIEW_USAGE_NAME);
      throw new OAException("FND",
                            "FND_FLEX_NULL_VO",
                            new MessageToken[]{
    new MessageToken("VIEW_USAGE", viewUsageName),
    new MessageToken("ITEM_NAME", webBean.getUINodeName())});
    }
  }

  /**
   * vo must not be null; the result is null when the view object has no rows.
   */
  Row getCurrentRowForUpdate(OAPageContext pageContext,
                             OAViewObject vo,
                             String tag)
  {
    Row row = null;

    row = vo.getCurrentRow();
    if (row == null)
    {
        row = vo.first();
    }

    return row;
  }

  /**
   * Renders the segments named in a |-separated list in list order, taking each Segment and its
   * index from segTable under the name and the name plus _FLEXINDEX. Bean ids are idPrefix plus
   * the stored index, e.g. prefix Dff and index 2 give Dff2.
   */
  void renderSegmentList(OAPageContext pageContext, OAWebBean webBean,
                         Flexfield ff, Hashtable segTable, String id,
                         String segmentList,
                         boolean isAllReadOnly, boolean forceDisplay,
                         String idPrefix, String segmentListKey,
                         boolean displaySegment)
  {
    Segment segment;

    if (segmentList != null)
    {
        String[] tokens = OACommonUtils.split(segmentList, "|");
        // Starts at 1 because lists returned by getSegmentListInternal begin with the | separator,
        // leaving an empty first token.
        for (int i=1; i<tokens.length; i++)
        {
            boolean renderAsReadOnly = isAllReadOnly;
            String segmentName = tokens[i];

            // A segment name ending with the read only suffix is rendered read only.
            if(segmentName.endsWith(OAWebBeanFlexHelper.READ_ONLY_SUFFIX) == true)
            {
                segmentName = segmentName.substring(0, segmentName.length()-
                       OAWebBeanFlexHelper.READ_ONLY_SUFFIX.length());
                renderAsReadOnly = true;
            }
            Object beanObj   = segTable.get(segmentName);
            Object indexObj  = segTable.get(segmentName + "_FLEXINDEX");
            if ((beanObj != null) && (indexObj != null))
            {
                segment = (Segment)beanObj;

                renderSegment(pageContext, webBean, ff, segment,
                              idPrefix + indexObj, id, renderAsReadOnly,
                              forceDisplay, idPrefix, segmentListKey,
                              displaySegment);
            }
            // Remove the rendered segments from segTable, so the leftover
            // segments can be treated as hidden beans
            segTable.remove(segmentName);
        }
    }

  }



  /**
   * Creates up to two beans for one segment and appends them to webBean: component1 shows or holds
   * the value, component2 is an optional hidden companion named id plus HiddenFlexId. Formats 3
   * and 5 give a date field; otherwise read only plain segments outside tables give styled text,
   * list type 1 LOVs give poplists, other LOVs an LOV input unless suppressed, special value sets
   * a nested key flex, and the rest text inputs. Undisplayed segments become two hidden beans.
   * Both beans then follow the flex bean's read only and rendered state.
   */
  void renderSegment(OAPageContext pageContext,
                     OAWebBean webBean,
                     Flexfield ff,
                     Segment segment,
                     String id,
                     String formName,
                     boolean isAllReadOnly,
                     boolean forceDisplay,
                     String idPrefix,
                     String segmentListKey,
                     boolean displaySegment)
  {
    OAWebBean component1, component2;
    component1 = null;
    component2 = null;
    boolean isRendered = true;
    boolean isSpecialVset = false;

    // The display value decides below whether a segment in an all-read-only flex is shown at all.
    String hiddenDisplayValue = segment.getValue().getDisplay();

    boolean isSegmentContainer = false;

    // Segment containers fire partial page actions targeting the flex bean instead of full submits
    // when a parent segment changes.
    if(Boolean.TRUE.equals(webBean.getAttributeValue("KFF_POPUP_SEGMENT_CONTAINER")))
    {
        isSegmentContainer = true;
    }

    // With everything read only and no forced display, a segment with an empty display value falls
    // to the hidden-beans branch instead of showing an empty field.
    if (isAllReadOnly && !forceDisplay)
    {
      if ((hiddenDisplayValue == null) || (hiddenDisplayValue.length() <= 0))
      {
        displaySegment = false;
      }
    }

    if (segment.isDisplayed() && displaySegment)
    {
        ValueSet valueSet = segment.getValueSet();
        int dataFormat = valueSet.getFormat();
        if (valueSet.isSpecialValidated())
        {
          isSpecialVset = true;
        }

        // formats 3 and 5 are rendered as date fields
        if ((dataFormat != 3) && (dataFormat != 5))
        {
          // Read only plain segments outside tables become styled text plus a hidden value bean;
          // inside a table they take the editable branches, with read only applied through the
          // bound value set later.
          if (isAllReadOnly && !isSpecialVset && webBean.getAttributeValue(FLEX_TABLE_PARENT) == null)
          {
            component1 = createDynStyledTextBean(pageContext, id, segment);
            component2 = createDynHiddenBean(pageContext, id+HIDDEN_FLEX_ID_SUFFIX,true);
          }
          else if (segment.getValueSet().hasLOV() && !isSpecialVset)
          {
            if (segment.getValueSet().getListType() == 1)
            {
              // A disabled segment gets a poplist without the list view object, the disabled
              // binding or any change action.
              if(!segment.isEnabled())
              {
                component1 = createDynPopList(pageContext, id, segment);
              }
              else
              {
                component1 = createDynPopList(pageContext, id, formName, null, segment, false);

                // Now turn on the form submit of the bean
                if (segment.hasChildSegment() || segment.hasDefaultingParents())
                {
                  // Segment containers use a partial page event instead
                  if (!isSegmentContainer)
                  {
                    // Segments with child segments or defaulting parents fire FLEX_PARENT_SELECTED
                    // plus idPrefix on change, without client validation.
                    FireAction pcAction = new FireAction("FLEX_PARENT_SELECTED"+idPrefix, true);
                    pcAction.setUnvalidated(true);
                    component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, pcAction);
                  }
                  else
                  {
                    FirePartialAction pcAction = new FirePartialAction("FLEX_PARENT_SELECTED"+idPrefix,
                          true, new String[]{webBean.getID()});
                    pcAction.setUnvalidated(true);
                    component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, pcAction);
                  }
                }
              }

              if (isAllReadOnly)
              {
                component2 = createDynHiddenBean(pageContext, id+HIDDEN_FLEX_ID_SUFFIX,true);
              }
            }
            else if(isSegmentLovSuppressed(segment,webBean, segmentListKey)== true)
            {
                // a suppressed non-poplist LOV is rendered as a text input
                component1 = createDynTextInput(pageContext,id,segment,webBean instanceof OADescriptiveFlexBean, webBean.isWrapEnabled());

                if(isAllReadOnly)
                {
                    component2 = createDynHiddenBean(pageContext, id+HIDDEN_FLEX_ID_SUFFIX,true);
                }
            }
            else
            {
                OAApplicationModule appModule = pageContext.getRootApplicationModule();

                String regionCode = (String)webBean.getAttributeValue(REGION_CODE);

                // REGION_APPLICATION_ID must be set on the flex bean; a null value fails here.
                int appId = ((Integer)webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
                Dictionary[] fLovOverrideInfo = (Dictionary[])webBean.getAttributeValue("flexLovOverrideInfo");
                Dictionary eachOverrideInfo;

                String[] flexLovOverrideResults = null;
                String idColumn = null;
                boolean isFlexLovOverridden = false;

                // Every override whose flexLovOverrideSegment equals this segment's table column
                // switches the segment to the override LOV; when several match, the last one's id
                // column and results are used, and hidden fields are added for each match. The
                // hidden fields carry the override view usage, application module and flex prefix
                // under names built from this segment's id, which the PASSIVE_CRITERIA relations
                // of the LOV name.
                if (fLovOverrideInfo != null)
                {
                    for (int index = 0; index < fLovOverrideInfo.length;
                         index++)
                    {
                        eachOverrideInfo = fLovOverrideInfo[index];
                        String overrdSegName = (String)eachOverrideInfo.
                                               get("flexLovOverrideSegment");
                        String vsColumn =
                                segment.getTableColumn().getName();

                        if ((vsColumn != null) &&
                            (vsColumn.equals(overrdSegName)))
                        {
                            isFlexLovOverridden = true;
                            idColumn = (String)eachOverrideInfo.
                                       get("flexLovOverrideSegmentIdColumn");

                            String flexLOVOverrideVU = (String)eachOverrideInfo.
                                                       get("flexLovOverrideViewUsage");
                            String flexLOVOverrideAM = (String)eachOverrideInfo.
                                                       get("flexLovOverrideAM");
                            flexLovOverrideResults = (String[])eachOverrideInfo.
                                                     get("flexLovOverrideResults");

                            // pass the override information to the LOV as hidden fields
                            addFlexOverrideLovHiddenBean(pageContext,"flexLovOverrideViewUsage"+id,flexLOVOverrideVU,webBean);
                            addFlexOverrideLovHiddenBean(pageContext,"flexLovOverrideAM"+id,flexLOVOverrideAM,webBean);
                            addFlexOverrideLovHiddenBean(pageContext,"flexLovOverridPrefix"+id,
                                (String)webBean.getAttributeValue(FLEXFIELD_PREFIX),webBean);
                        }

                    }
                }

                OAWebBean[] descriptionList;
                // Both builders return the LOV bean and its hidden id bean; the AK builder may
                // return null for the latter.
                if (isJRADMode(pageContext, webBean))
                {
                    descriptionList = createDynamicLovJRAD(pageContext, regionCode, appId, id, appModule.toString(), segment, webBean, flexLovOverrideResults, segmentListKey, idPrefix, isFlexLovOverridden, idColumn);
                }
                else
                {
                    descriptionList = createDynamicLovAK(pageContext, regionCode, appId, id, appModule.toString(), segment, webBean, flexLovOverrideResults, segmentListKey, idPrefix, isFlexLovOverridden, idColumn);
                }

                component1 = descriptionList[0];
                component2 = descriptionList[1];

                // Only in AK mode without overrides does a parent segment's LOV call
                // flexFormSubmit() after a selection; the function is registered once per page
                // under flexJsFunc.
                if (!isJRADMode(pageContext, webBean) && (fLovOverrideInfo == null) &&
                    (segment.hasChildSegment()))
                {
                    // A common function put JS function into cxt for everyone to use
                    if(pageContext.getJavaScriptFunction("flexJsFunc") == null)
                    {
                        pageContext.putJavaScriptFunction("flexJsFunc",
                                                           getFlexSubmitFormFunction(formName,
                                                             "FLEX_PARENT_SELECTED", idPrefix));
                    }
                    ((OAMessageLovTextInputBean)component1).setLovJavascriptFunction("flexFormSubmit()");
                }
                // In read only mode the id bean from the LOV builder is replaced by a plain hidden
                // value bean.
                if (isAllReadOnly)
                {
                    component2 = createDynHiddenBean(pageContext, id+HIDDEN_FLEX_ID_SUFFIX,true);
                }
            }
          }
          else if (isSpecialVset)
          {
            // A null result, when the segment has no special key flexfield, leaves both components
            // null, so nothing is added for this segment.
            OAWebBean component[] = createSpecialVsetSegments(pageContext, webBean,
                                                      segment, isAllReadOnly,id);

            if(component != null){
              component1 = component[0];
              component2 = component[1];
            }
          }
          else
          {
            component1 = createDynTextInput(pageContext, id, segment,webBean instanceof OADescriptiveFlexBean,webBean.isWrapEnabled());

            if (segment.hasChildSegment() || segment.hasDefaultingParents())
            {
                if (!isSegmentContainer)
                {
                    FireAction pcAction = new FireAction("FLEX_PARENT_SELECTED"+idPrefix, true);
                    pcAction.setUnvalidated(true);
                    component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, pcAction);
                }
                else
                {
                    FirePartialAction pcAction = new FirePartialAction("FLEX_PARENT_SELECTED"+idPrefix,
                          true, new String[]{webBean.getID()});
                    pcAction.setUnvalidated(true);
                    component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, pcAction);
                }
            }

            if(isAllReadOnly)
            {
              component2 = createDynHiddenBean(pageContext, id+HIDDEN_FLEX_ID_SUFFIX,true);
            }
          }
        }
        else
        {
          component1 = createDynDatePicker(id, pageContext, segment);

          // Now turn on the form submit of the bean
          if (segment.hasChildSegment() || segment.hasDefaultingParents())
          {
            if (!isSegmentContainer)
            {
              FireAction pcAction = new FireAction("FLEX_PARENT_SELECTED"+idPrefix,
                    true);
              pcAction.setUnvalidated(true);
              component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR,
                                           pcAction);
            }
            else
            {
              FirePartialAction pcAction = new FirePartialAction("FLEX_PARENT_SELECTED"+idPrefix,
                    true, new String[]{webBean.getID()});
              pcAction.setUnvalidated(true);
              component1.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR,
                                           pcAction);
            }
          }
        }
    }
    else
    {
      // Undisplayed segments still post their value: a display-side hidden bean named id and an
      // id-side hidden bean named id plus HiddenFlexId, both flagged as hidden segment beans.
      component1 = createDynHiddenBean(pageContext, id, true);
      component1.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_DISPLAY);
      component1.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN, "Y");
      component2 = createDynHiddenBean(pageContext,
                                         id + HIDDEN_FLEX_ID_SUFFIX,
                                         true);
      component2.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN, "Y");
    }

    if (component1 != null)
    {
      String viewUsageName = (String)webBean.getAttributeValue(VIEW_USAGE_NAME);
      String prefix = (String) webBean.getAttributeValue(FLEXFIELD_PREFIX);
      // Derived from the segment's table column and the flex prefix, e.g. column ATTRIBUTE1 with
      // prefix Dff gives DffAttribute1.
      String attrName =  getAttributeName(segment.getTableColumn().
                                          getName(), prefix);

      component1.setAttributeValue(FLEXFIELD_PREFIX, prefix);
      // Only descriptive flexfield segments are bound to view attributes
      boolean isDescriptive = ff instanceof DescriptiveFlexfield;

      if (isDescriptive)
      {
        component1.setViewUsageName(viewUsageName);
        component1.setViewAttributeName(attrName);
        // Each bound descriptive segment also registers its prompt and attribute name for export.
        setExportColumns(pageContext, webBean, segment.getLeftPrompt(),attrName);
      }

      // Set label CSS class.

      String labelCSSClass = webBean.getLabelCSSClassName();

      if (labelCSSClass != null)
      {
        component1.setLabelCSSClassName(labelCSSClass);
      }

      // Set style Class

      String styleClass = webBean.getStyleClass();

      if (styleClass != null)
      {
        component1.setStyleClass(styleClass);
      }

      // make available the segment to flex!
      if(isSpecialVset == false)
      {
          // The id kffShAlias takes the Segment object itself; other ids get an
          // OADataBoundValueFlex over the bean. Special value sets reference the segment directly
          // and get no flexfield reference.
          if("kffShAlias".equals(id))
            component1.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE,segment);
          else
          {
            OADataBoundValueFlex dv1 = new OADataBoundValueFlex((OAWebBeanData)component1, 4);
            component1.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE, dv1);
          }
      }
      else
        component1.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE,segment);

      component1.setAttributeValue(FLEXFIELD_COLUMN_NAME,
                                   segment.getTableColumn().getName());

      if(isSpecialVset == false)
        component1.setAttributeValue(FLEXFIELD_REFERENCE, ff);

      // FlexID records the owning flex by its ID, or by node name when it has none.
      String webBeanUINodeName = webBean.getID();
      if( null == webBeanUINodeName )
          webBeanUINodeName = webBean.getUINodeName();

      component1.setAttributeValue(AttributeKey.getAttributeKey("FlexID"),webBeanUINodeName);

      if(ff instanceof DescriptiveFlexfield)
      {
        DescriptiveFlexfield dff = (DescriptiveFlexfield)ff;
        if(isContextSensitiveSegment(dff, segment))
          component1.setAttributeValue(FLEXFIELD_CONTEXT_SENSITIVE, Boolean.TRUE);
      }

      // Only data beans receive the message type and message bindings.
      if (component1 instanceof OAWebBeanData)
      {
        OADataBoundValueFlex dv1 = new OADataBoundValueFlex((OAWebBeanData)component1, 1);
        component1.setAttributeValue(MESSAGE_TYPE_ATTR, dv1);

        OADataBoundValueFlex dv2 = new OADataBoundValueFlex((OAWebBeanData)component1, 2);
        component1.setAttributeValue(MESSAGE_ATTR, dv2);
      }


      // Key flex segments carry the flex bean's CCID column name and the view usage name.
      if(ff instanceof KeyFlexfield)
      {
          Object keyCCID = webBean.getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME);
          component1.setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME,keyCCID);
          component1.setAttributeValue(AttributeKey.getAttributeKey("KFFViewName"),viewUsageName);
      }

      // With isAllReadOnly true, read only is pinned to TRUE; otherwise the bean follows the flex
      // bean's READ_ONLY_ATTR with a default of false. Rendered is never pinned here, since
      // isRendered stays true, so the bean follows the flex bean's rendered value with a default
      // of true.
      component1.setAttributeValue(READ_ONLY_ATTR,
                                    new RootBooleanBoundValue(READ_ONLY_ATTR, webBean, isAllReadOnly,true));
      component1.setAttributeValue(RENDERED_ATTR,
                                     new RootBooleanBoundValue(RENDERED_ATTR, webBean, isRendered, true));

      webBean.addIndexedChild(component1);


    }

    if (component2 != null)
    {
      String viewUsageName = (String)webBean.getAttributeValue(VIEW_USAGE_NAME);
      String prefix = (String) webBean.getAttributeValue(FLEXFIELD_PREFIX);
      String attrName =  getAttributeName(segment.getTableColumn().
                                          getName(), prefix);

      component2.setAttributeValue(FLEXFIELD_PREFIX, prefix);

      boolean isDescriptive = ff instanceof DescriptiveFlexfield;
      // The companion of a special value set is the nested key flex's CCID bean and is not rebound
      // to the view attribute here.
      if (isDescriptive && isSpecialVset == false)
      {
        component2.setViewUsageName(viewUsageName);
        component2.setViewAttributeName(attrName);
      }

      // Set label CSS class.

      String labelCSSClass = webBean.getLabelCSSClassName();

      if (labelCSSClass != null)
      {
        component2.setLabelCSSClassName(labelCSSClass);
      }

      // Set style Class

      String styleClass = webBean.getStyleClass();

      if (styleClass != null)
      {
        component2.setStyleClass(styleClass);
      }

      // The companion's segment reference is built over component1; every branch above that sets
      // component2 outside special value sets also sets component1.
      if(isSpecialVset == false)
      {
        OADataBoundValueFlex dv1 = new OADataBoundValueFlex((OAWebBeanData)component1, 4);
        component2.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE,dv1);
      }
      else
        component2.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE,segment);

      component2.setAttributeValue(FLEXFIELD_COLUMN_NAME,
                                   segment.getTableColumn().getName());

      if(isSpecialVset == false)
        component2.setAttributeValue(FLEXFIELD_REFERENCE,ff);

      String webBeanUINodeName = webBean.getID();
      if( null == webBeanUINodeName )
          webBeanUINodeName = webBean.getUINodeName();

      component2.setAttributeValue(AttributeKey.getAttributeKey("FlexID"),webBeanUINodeName);

      if(ff instanceof DescriptiveFlexfield)
      {
        DescriptiveFlexfield dff = (DescriptiveFlexfield)ff;
        if(isContextSensitiveSegment(dff, segment))
          component2.setAttributeValue(FLEXFIELD_CONTEXT_SENSITIVE, Boolean.TRUE);
      }


      if(ff instanceof KeyFlexfield)
      {
          Object keyCCID = webBean.getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME);
          component2.setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME,keyCCID);
      }

      // Unlike component1, the companion's rendered value is not pinned and no read only binding
      // is set.
      component2.setAttributeValue(RENDERED_ATTR,
                                     new RootBooleanBoundValue(RENDERED_ATTR, webBean, true));

      webBean.addIndexedChild(component2);

    }

  }


    /**
     * Scans the segments after the context segment for one with the same name; null arguments give
     * false. If indexOfContextSegment returns -1, the scan starts at 0 and covers every segment.
     */
    private boolean isContextSensitiveSegment(DescriptiveFlexfield ff, Segment thisSeg)
    {
      if(ff == null || thisSeg == null)
        return false;

      // the segments after the context segment are context sensitive
      String thisSegName = thisSeg.getName();
      int segCount = ff.getSegmentCount();
      for(int idx = (ff.indexOfContextSegment()+1); idx < segCount; idx++)
      {
        Segment seg = ff.getSegment(idx);
        if((seg != null) && (thisSegName.equals(seg.getName())))
          return true;
      }

      return false;
    }


  /**
   * Adds a hidden field with a fixed value to the flex bean; renderSegment uses it for the
   * override LOV's view usage, application module and prefix.
   */
  private void addFlexOverrideLovHiddenBean(OAPageContext pageContext, String id, String value, OAWebBean containterBeanWithFlexAttributesOfFlex)
  {
      OAFormValueBean hiddenBean = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN", null, id);

      hiddenBean.setValue(value);


      containterBeanWithFlexAttributesOfFlex.addIndexedChild(hiddenBean);
  }

    /**
     * Creates a hidden bean bound to the flex value.
     *
     * @param pageContext A handle to the pageContext object
     * @param id The name of the webBean to be created
     * @param dynamicFlexExtraBeanAttribsRequired marks the bean as hidden segment bean
     *
     * @return Return the created hiddenBean
     **/
  OAFormValueBean
  createDynHiddenBean(OAPageContext pageContext, String id,
                      boolean dynamicFlexExtraBeanAttribsRequired)
  {
      OAFormValueBean component1;
      component1 = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN", null, id);
      OADataBoundValueFlex dv1 = new OADataBoundValueFlex(component1);
      component1.setAttributeValue(VALUE_ATTR, dv1);


      // LOV_HIDDEN is the default here; renderSegment overrides it with LOV_DISPLAY for the
      // display-side bean of an undisplayed segment.
      component1.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_HIDDEN);
      component1.setAttributeValue(ENCRYPT, Boolean.FALSE);
      
      if(dynamicFlexExtraBeanAttribsRequired){
        component1.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN, "Y");
      }
      
      return component1;
  }

    /**
     * Used by render Segment, to create a text input bean.
     *
     * @param pageContext A handle to the pageContext object
     * @param id The name of the webBean to be created
     * @param segment A reference to the segment for which the
     *     textinput has to be created
     *
     * @return Return the created text input bean
     **/

  private OAMessageTextInputBean createDynTextInput(OAPageContext pageContext, String id, Segment segment, boolean isDescriptiveFlexBean, boolean wrapEnabled)
  {
    ValueSet vset = segment.getValueSet();
    OAMessageTextInputBean component;
    // Maximum length comes from the value set and visible width from the segment; value set format
    // 2 makes the input a number field.
    int maxSize = vset.getMaxSize();
    int dispSize = segment.getDisplaySize();
    String message = segment.getLeftPrompt();
    segment.isRequired();
    int format = vset.getFormat();
    component = (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, id);
    component.setMaximumLength(maxSize);
    component.setColumns(dispSize);
      if(format == 2)
           component.setDataType(NUMBER_DATA_TYPE.toString());
    OADataBoundValueFlex dv1 = new OADataBoundValueFlex(component);
    component.setAttributeValue(TEXT_ATTR, dv1);

    component.setPrompt(message);


    // Required follows the segment through the bound value, except that FlexRequiredBoundValue
    // reports no for read only beans.
    setSegmentRequired(component,new OADataBoundValueFlex(component, 5));

    // Soft wrapping applies only to descriptive flex beans with wrapping enabled.
    if(isDescriptiveFlexBean && wrapEnabled)
      component.setWrap("soft");

    return component;
  }

    /**
     * Used by render Segment, to create a date picker bean.
     *
     * @param pageContext A handle to the pageContext object
     * @param id The name of the webBean to be created
     * @param segment A reference to the segment for which the
     *     date picker has to be created
     *
     * @return Return the created date picker bean
     **/


  private OAMessageDateFieldBean createDynDatePicker(String id, OAPageContext pageContext, Segment segment)
  {
    ValueSet vset = segment.getValueSet();
    OAMessageDateFieldBean component;
    int maxSize = vset.getMaxSize();
    int dispSize = segment.getDisplaySize();
    String message = segment.getLeftPrompt();
    segment.isRequired();
    component = (OAMessageDateFieldBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_DATE_FIELD", null, id);
    component.setPrompt(message);
    OANLSServices oans = pageContext.getOANLSServices();

    // month names in the date format need extra room for some calendars
    if(oans.getUserOracleDateFormat().indexOf("MON") > 0)
    {
      // Applies only when MON occurs after the first character of the user's date format. Calendar
      // type 4 adds 5 and type 3 adds 12 to both sizes, e.g. sizes 11 and 11 become 23 and 23 for
      // type 3; other calendar types add nothing.
      int nlsMaxSize = 0;
      int calType = oans.getCalendarType(oans.getUserCalendar());
      if(calType == 4)
        nlsMaxSize += 5;
      else if(calType == 3)
        nlsMaxSize += 12;

      maxSize += nlsMaxSize;
      dispSize += nlsMaxSize;
    }

    component.setMaximumLength(maxSize);
    component.setColumns(dispSize);

    component.setDateValue(new OADataBoundValueFlexDateField(component));

    // Format 5 segments also carry a time; updatePageContextSegmentValue formats DATETIME values
    // with HH:mm:ss.
    if(vset.getFormat() == 5)
      component.setDataType("DATETIME");

    setSegmentRequired(component,new OADataBoundValueFlex(component, 5));

    return component;
  }

    /**
     * Used by render Segment, to create a popup list.
     *
     * @param pageContext A handle to the pageContext object
     * @param id The name of the webBean to be created
     * @param segment A reference to the segment for which the
     *     pop list has to be created
     *
     * @return Return the created pop list
     **/


  private OAMessageChoiceBean createDynPopList(OAPageContext pageContext, String id, Segment segment)
  {
    OAMessageChoiceBean component;
    String message = segment.getLeftPrompt();
    segment.isRequired();
    component = (OAMessageChoiceBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_POPLIST", null,id);
    component.setUINodeName(id);

    setSegmentRequired(component,new OADataBoundValueFlex(component, 5));

    component.setPrompt(message);


    // This variant attaches no list view object; the package-level overload adds one through
    // setPoplistVO.
    OADataBoundValueFlexPickListSelectionIndex sValue = new OADataBoundValueFlexPickListSelectionIndex(component);
    component.setAttributeValue(SELECTED_INDEX_ATTR, sValue);

    component.setPickListCacheEnabled(false);

    return component;
  }

    /**
     * Used by render Segment, to create a dynamic AK based LOV bean.
     *
     * @return Return the LOV bean and its hidden id bean
     **/

  private OAWebBean[] createDynamicLovAK(OAPageContext pageContext, String flexName, int appId,
                                  String id, String amName, Segment segment, OAWebBean ownerWebBeanWithFlexAttributesOfFlex,
                                  String[] initialParameters,
                                  String segmentListKey, String idPrefix, boolean isOverridesPresent, String idStorageColumnForDisplayColumns)
  {
    OAFormValueBean valueBean = null;

    String ccidHiddenBeanName = id+HIDDEN_FLEX_ID_SUFFIX;
    String lovLabel = segment.getLeftPrompt();
    OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();

    // Builds a MESSAGE_LOV_TEXT bean against the FLEXDYNAMICLOV region, or FLEXOVERRIDELOV when an
    // override applies, and returns it together with its hidden id bean.
    OAMessageLovTextInputBean component = (OAMessageLovTextInputBean)webBeanFactory.createWebBean(pageContext, "MESSAGE_LOV_TEXT", null, id);

    component.setAttributeValue(REGION_CODE, flexName);
    component.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(appId));

    component.setLabel(lovLabel);

    ValueSet vset = segment.getValueSet();
    int maxSize = vset.getMaxSize();
    int dispSize = segment.getDisplaySize();

    // Set the maximum length and the no. of columns on the component
    component.setMaximumLength(maxSize);
    component.setColumns(dispSize);
      if(vset.getFormat() ==2)
        component.setDataType(NUMBER_DATA_TYPE.toString());
    OADataBoundValueFlex dv1 = new OADataBoundValueFlex(component);
    component.setAttributeValue(TEXT_ATTR, dv1); // display

    component.setRendered(true);


    // Required is a fixed yes here, still reported as no while the bean is read only.
    if (segment.isRequired() == true)
    {
      setSegmentRequired(component, "yes");
    }

    // Enabled segments store their LOV query and columns in the session under the bean id;
    // disabled ones are only marked disabled.
    if (segment.isEnabled() == true)
    {
        putSegmentLovInfoIntoSession(pageContext, id, segment);
    } else
    {
      component.setDisabled(true);
    }

    // Without overrides an id bean exists when the value set has ids; with overrides it also needs
    // an id column, e.g. hasId true with no id column gives none and valueBean stays null.
    boolean createIdBean = !isOverridesPresent && vset.hasId()
        || isOverridesPresent && vset.hasId() && idStorageColumnForDisplayColumns != null;
    if (createIdBean)
    {
      valueBean = (OAFormValueBean)webBeanFactory.createWebBean(pageContext, "HIDDEN", null, ccidHiddenBeanName);
      OADataBoundValueFlex dv2 = new OADataBoundValueFlex(valueBean);
      valueBean.setAttributeValue(VALUE_ATTR, dv2);
      valueBean.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_HIDDEN);
      valueBean.setAttributeValue(ENCRYPT, Boolean.FALSE);
    }
    component.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_DISPLAY);

    Vector relations = new Vector();
    String lovRegion = "FLEXDYNAMICLOV";
    // Override relations: the segment's own column as criteria and result, the three hidden
    // override fields as passive criteria, the id column into the hidden id bean, and one result
    // per override result column.
    if (isOverridesPresent)
    {
      component.setAttributeValue(FLEX_OVERRIDDEN, Boolean.TRUE);
      String columnName = segment.getTableColumn().getName();
      String prompt = segment.getLeftPrompt();
      lovRegion = "FLEXOVERRIDELOV";
      addLovRelations(relations, columnName, id, "CRITERIA", "N", prompt, null);
      addLovRelations(relations, columnName, id, "RESULT", "N", prompt, null);
      addLovRelations(relations, "flexLovOverrideAM", "flexLovOverrideAM" + id, "PASSIVE_CRITERIA", "N");
      addLovRelations(relations, "flexLovOverrideViewUsage", "flexLovOverrideViewUsage" + id, "PASSIVE_CRITERIA", "N");
      addLovRelations(relations, "flexLovOverridPrefix", "flexLovOverridPrefix" + id, "PASSIVE_CRITERIA", "N");
      if (createIdBean)
      {
        addLovRelations(relations, idStorageColumnForDisplayColumns, ccidHiddenBeanName, "RESULT", "N");
      }
      Flexfield ff = (Flexfield)ownerWebBeanWithFlexAttributesOfFlex.getAttributeValue(FLEXFIELD_REFERENCE);
      // initialParameters must not be null here. Each result goes to the bean idPrefix plus its
      // segment index; e.g. ATTRIBUTE3:DESC maps LOV item ATTRIBUTE3!!||DESC to the bean of the
      // segment stored in ATTRIBUTE3.
      for (int i = 0; i < initialParameters.length; i++)
      {
        // each result is "column" or "column:alias"
        String resultColumn = initialParameters[i];
        String alias = null;
        int colon = resultColumn.indexOf(":");
        if (colon != -1)
        {
          alias = resultColumn.substring(colon + 1);
          resultColumn = resultColumn.substring(0, colon);
        }
        int segmentIndex = getSegmentIndex(resultColumn, ff);
        String resultBeanName = idPrefix + segmentIndex;
        Segment resultSegment = ff.getSegment(segmentIndex);
        String resultSegmentName = resultSegment.getName();
        String resultPrompt = resultSegment.getLeftPrompt();
        String lovItem = resultColumn;
        if (alias != null)
        {
          lovItem = lovItem + "!!||" + alias;
        }
        addLovRelations(relations, lovItem, resultBeanName, "RESULT", "N", resultPrompt, alias);
        // Result segments are recorded as suppressed under segmentListKey, so those rendered after
        // this one get a text input instead of their own LOV.
        addToLovSuppressedSegmentList(resultSegmentName, ownerWebBeanWithFlexAttributesOfFlex, segmentListKey);
      }
    }
    else
    {
      // Plain LOVs exchange FlexDisplay with the visible bean and FlexId with the hidden id bean
      // when the value set has ids.
      addLovRelations(relations, "FlexDisplay", id, "CRITERIA", "N");
      addLovRelations(relations, "FlexDisplay", id, "RESULT", "N");
      if (vset.hasId())
      {
        addLovRelations(relations, "FlexId", ccidHiddenBeanName, "RESULT", "N");
      }
      ((OAMessageLovTextInputHelper)OAMessageLovTextInputBean.getHelper()).setFlexLov(true, component);
    }
    component.setLovRegion(pageContext, lovRegion, 178,
        (Dictionary[])OACommonUtils.toArray(new Dictionary[relations.size()], relations));

    return new OAWebBean[]{component, valueBean};
  }

    /**
     * Used by render Segment, to create a dynamic JRAD based LOV bean.
     *
     * @return Return the LOV bean and its hidden id bean
     **/
    private OAWebBean[] createDynamicLovJRAD(OAPageContext pageContext,
                                             String flexName,
                                             int appId, String id,
                                             String amName,
                                             Segment segment,
                                             OAWebBean ownerWebBeanWithFlexAttributesOfFlex,
                                             String[] initialParameters,
                                             String segmentListKey, String idPrefix,
                                             boolean isFlexLovOverridden,
                                             String idStorageColumnForDisplayColumns)
    {
        OAFormValueBean valueBean = null;
        String ccidHiddenBeanName = id + HIDDEN_FLEX_ID_SUFFIX;
        String lovLabel = segment.getLeftPrompt();
        OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();

        // JRAD variant: an LOV_TEXT bean against the flex LOV region path, or the override LOV
        // region path, with a hidden id bean always created.
        OAMessageLovInputBean component = (OAMessageLovInputBean)webBeanFactory.createWebBean(pageContext, "LOV_TEXT", null, id);

        component.setAttributeValue(REGION_CODE, flexName);
        component.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(appId));

        component.setLabel(lovLabel);

        // SERVER_UNVALIDATED on the flex bean carries over to each of its LOV segments.
        Boolean serverUnvalidated = (Boolean)ownerWebBeanWithFlexAttributesOfFlex.getAttributeValue(SERVER_UNVALIDATED_ATTR);
        if (serverUnvalidated != null && serverUnvalidated.booleanValue())
        {
            component.setUnvalidated(true);
        }

        ValueSet vset = segment.getValueSet();
        int maxSize = vset.getMaxSize();
        int dispSize = segment.getDisplaySize();

        // Set the maximum length and the no. of columns on the component
        component.setMaximumLength(maxSize);
        component.setColumns(dispSize);
        if(vset.getFormat() ==2)
            component.setDataType(NUMBER_DATA_TYPE.toString());

        // in the printable facet the LOV popup is disabled
        if(LafUtils.isPrintableFacet(pageContext))
        {
            component.setAttributeValue(AttributeKey.getAttributeKey("_hack2669974"), "true");
        }

        OADataBoundValueFlex dv1 = new OADataBoundValueFlex(component);
        component.setAttributeValue(TEXT_ATTR, dv1); // display

        component.setRendered(true);

        // Take required option from segment
        setSegmentRequired(component, new OADataBoundValueFlex(component, 5));

        if (segment.isEnabled() == true)
        {
            putSegmentLovInfoIntoSession(pageContext, id, segment);
        }
        // Unlike the AK variant, disabled state is a bound value, so it is set whether or not the
        // segment is enabled now.
        component.setAttributeValue(DISABLED_ATTR, new OADataBoundValueFlex(component, 3));

        valueBean = (OAFormValueBean)webBeanFactory.createWebBean(pageContext, "HIDDEN", null, ccidHiddenBeanName);
        OADataBoundValueFlex dv2 = new OADataBoundValueFlex(valueBean);
        valueBean.setAttributeValue(VALUE_ATTR, dv2);
        valueBean.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_HIDDEN);
        valueBean.setAttributeValue(ENCRYPT, Boolean.FALSE);

        component.setAttributeValue(FLEX_HIDDEN_ATTR, LOV_DISPLAY);

        Vector relations = new Vector();
        String lovRegion = "/oracle/apps/fnd/framework/webui/OAFlexLOVRG";
        if (isFlexLovOverridden)
        {
            component.setAttributeValue(FLEX_OVERRIDDEN, Boolean.TRUE);
            String columnName = segment.getTableColumn().getName();
            String prompt = segment.getLeftPrompt();
            lovRegion = "/oracle/apps/fnd/framework/webui/FlexOverrideLovRG";
            addLovRelations(relations, columnName, id, "CRITERIA", "N", prompt, null);
            addLovRelations(relations, columnName, id, "RESULT", "N", prompt, null);
            addLovRelations(relations, "flexLovOverrideAM", "flexLovOverrideAM" + id, "PASSIVE_CRITERIA", "N");
            addLovRelations(relations, "flexLovOverrideViewUsage", "flexLovOverrideViewUsage" + id, "PASSIVE_CRITERIA", "N");
            addLovRelations(relations, "flexLovOverridPrefix", "flexLovOverridPrefix" + id, "PASSIVE_CRITERIA", "N");
            // The hidden id bean always receives a result: the id column when one is given,
            // otherwise the segment column.
            if (idStorageColumnForDisplayColumns != null)
            {
                addLovRelations(relations, idStorageColumnForDisplayColumns, ccidHiddenBeanName, "RESULT", "N");
            }
            else
            {
                addLovRelations(relations, columnName, ccidHiddenBeanName, "RESULT", "N");
            }
            Flexfield ff = (Flexfield)ownerWebBeanWithFlexAttributesOfFlex.getAttributeValue(FLEXFIELD_REFERENCE);
            for (int i = 0; i < initialParameters.length; i++)
            {
                // each result is "column" or "column:alias"
                String resultColumn = initialParameters[i];
                String alias = null;
                int colon = resultColumn.indexOf(":");
                if (colon != -1)
                {
                    alias = resultColumn.substring(colon + 1);
                    resultColumn = resultColumn.substring(0, colon);
                }
                int segmentIndex = getSegmentIndex(resultColumn, ff);
                String resultBeanName = idPrefix + segmentIndex;
                Segment resultSegment = ff.getSegment(segmentIndex);
                String resultSegmentName = resultSegment.getName();
                String resultPrompt = resultSegment.getLeftPrompt();
                String lovItem = resultColumn;
                if (alias != null)
                {
                    lovItem = lovItem + "!!||" + alias;
                }
                addLovRelations(relations, lovItem, resultBeanName, "RESULT", "N", resultPrompt, alias);
                addToLovSuppressedSegmentList(resultSegmentName, ownerWebBeanWithFlexAttributesOfFlex, segmentListKey);
            }
        }
        else
        {
            addLovRelations(relations, "FlexDisplay", id, "CRITERIA", "N");
            addLovRelations(relations, "FlexDisplay", id, "RESULT", "N");
            // Without ids the display value also fills the hidden bean.
            if (vset.hasId())
            {
                addLovRelations(relations, "FlexId", ccidHiddenBeanName, "RESULT", "N");
            }
            else
            {
                addLovRelations(relations, "FlexDisplay", ccidHiddenBeanName, "RESULT", "N");
            }
        }
        component.setLovRegion(pageContext, lovRegion, 0,
            (Dictionary[])OACommonUtils.toArray(new Dictionary[relations.size()], relations));

        // Soft wrapping applies only to descriptive flex beans with wrapping enabled.
        if (ownerWebBeanWithFlexAttributesOfFlex instanceof OADescriptiveFlexBean
            && ownerWebBeanWithFlexAttributesOfFlex.isWrapEnabled())
        {
            component.setWrap("soft");
        }

        return new OAWebBean[]{component, valueBean};
    }

  // Returns the index of the segment stored in the given column, or -1.
  private int getSegmentIndex(String columnName, Flexfield ff)
  {
    for (int i = 0; i < ff.getSegmentCount(); i++)
    {
      Segment segment = ff.getSegment(i);
      // Null segments are skipped; the first segment whose table column name matches wins.
      if (segment != null && columnName.equals(segment.getTableColumn().getName()))
      {
        return i;
      }
    }
    return -1;
  }

    /**
     * Adds a LOV relation to the relations vector.
     * @param relationships To which the relation is added
     * @param item The LOV item name
     * @param baseItem The base item
     * @param relation The relation direction
     * @param requiredFlag The required flag
     **/
  void addLovRelations(Vector relationships, String item, String baseItem, String relation, String requiredFlag)
  {
    Dictionary dictionary = new ArrayMap(4);
    dictionary.put("lovItemName", item);
    dictionary.put("lovBaseItemName", baseItem);
    dictionary.put("lovDirection", relation);
    dictionary.put("lovRequiredFlag", requiredFlag);
    // the hidden id field may be returned empty
    if (baseItem != null && baseItem.contains("HiddenFlexId") && "RESULT".equals(relation))
    {
      dictionary.put("lovEmptyValueAllowed", "Y");
    }
    relationships.addElement(dictionary);
  }

    /**
     * Adds a LOV relation with a prompt to the relations vector.
     * @param relationships To which the relation is added
     * @param item The LOV item name
     * @param baseItem The base item
     **/
  void addLovRelations(Vector relationships, String item, String baseItem, String relation, String requiredFlag, String displayPrompt, String alias)
  {
        // The prompt is added under PROMPT only when it is not null.
        Dictionary dictionary =new ArrayMap(4);
        dictionary.put("lovItemName", item);
        dictionary.put("lovBaseItemName", baseItem);
        dictionary.put("lovDirection", relation);
        dictionary.put("lovRequiredFlag", requiredFlag);

        if (displayPrompt != null)
        {
            dictionary.put("PROMPT", displayPrompt);
        }

        relationships.addElement(dictionary);
    }

    /**
     * Used by render Segment, to create a styled text bean.
     *
     * @param pageContext A handle to the pageContext object
     * @param id The name of the webBean to be created
     * @param segment A reference to the segment for which the
     *     styled text has to be created
     *
     * @return Return the styled text
     **/

  private OAMessageStyledTextBean createDynStyledTextBean(OAPageContext pageContext,
                                               String id,
                                               Segment segment)
  {
    OAMessageStyledTextBean component;
    // Created without a name, unlike the other builders, which pass id.
    component = (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
    OADataBoundValueFlex dv1 = new OADataBoundValueFlex(component);
    component.setAttributeValue(TEXT_ATTR, dv1);

    component.setPrompt(segment.getLeftPrompt());
    return component;
  }


    /**
     * Used by render Segment, to check if a non-poplist LOV is
     * suppressed.
     *
     * @return Return true if the specified segment is suppressed
     * from showing a LOV, else false
     **/

  private boolean isSegmentLovSuppressed(Segment segment, OAWebBean beanWithFlexInstance,String segmentListKey)
  {
    boolean suppressed = false;
    // Looks up the names that addToLovSuppressedSegmentList recorded under this segment list key;
    // a missing dictionary or Vector means not suppressed.
    Dictionary suppressedSegments = (Dictionary)beanWithFlexInstance.
                                   getAttributeValue(OAWebBeanFlexHelper
        .FLEX_LOV_SUPPRESSED_SEGMENTS);

    if (suppressedSegments != null)
    {
      Vector pairs = (Vector)suppressedSegments.get(segmentListKey);
      if (pairs != null)
      {
        if(pairs.contains(segment.getName()))
          suppressed = true;
      }
    }
    return suppressed;
  }



    /**
     * Used by render Segment to add segment to the list of suppressed
     * non-poplist LOV segments.
     *
     * @param flexSegmentName The segment that will be added to the list
     *     of non-poplist suppressed segments
     **/


  private void addToLovSuppressedSegmentList(String flexSegmentName, OAWebBean beanWithFlexInstance, String segmentListKey)
  {
    // The dictionary and the per-key Vector are created on first use; the same name may be added
    // more than once.
    Dictionary suppressedSegments = (Dictionary)beanWithFlexInstance.getAttributeValue(OAWebBeanFlexHelper.FLEX_LOV_SUPPRESSED_SEGMENTS);

    if (suppressedSegments == null)
    {
      suppressedSegments = new ArrayMap();
      beanWithFlexInstance.setAttributeValue(OAWebBeanFlexHelper
                                     .FLEX_LOV_SUPPRESSED_SEGMENTS,
                                     suppressedSegments);
    }

    Vector pairs = (Vector)suppressedSegments.get(segmentListKey);
    if (pairs == null)
    {
      pairs = new Vector();
      suppressedSegments.put(segmentListKey, pairs);
    }
    pairs.addElement(flexSegmentName);
  }

    /**
     * Checks if a segment is present in a "|" separated list of segments
     *
     * @param segment The segment to look for
     * @param segList The segment list
     **/


  private boolean isSegmentIncludedInList(Segment segment, String segList)
  {
    // Exact match against each |-separated token, empty tokens included; a null list gives false.
    if (segList != null)
    {
      String segmentId = segment.getName();

      OAWebBeanFlexHelper.StringTokenizer2 segIDToken = new OAWebBeanFlexHelper.StringTokenizer2(segList, "|");
      String segmentName;
      while (segIDToken.hasMoreTokens())
      {
        segmentName = segIDToken.nextToken();
        if (segmentName.equals(segmentId))
        {
          return true;
        }
      }
    }

    return false;
  }


    /**
     * Gets the child of a specified webbean. Merged flex beans are looked
     * up among the named children, others among the indexed form elements.
     *
     * @param bean The webbean for which the child lookup is to be done
     * @param id The name of the child
     *
     * @return the child found; null when merged and not found, otherwise
     * the last indexed child when no form element matches
     **/

  OAWebBean getChildByName(OAWebBean bean, String id)
  {
    OAWebBean child = null;
    int childCount;
    int i = 0;

    Boolean segmentsMerged = (Boolean)bean.getAttributeValue(OAWebBeanFlexHelper.FLEX_SEGMENTS_MERGED);
    if(segmentsMerged != null && segmentsMerged.booleanValue() == true)
    {
        Enumeration children = bean.getChildNames();
        for(;children != null && children.hasMoreElements();)
        {
                if(((String)children.nextElement()).equals(id) == true)
                        return (OAWebBean)bean.getNamedChild(id);
        }
        return null;
    }
    for (i = 0, childCount = bean.getIndexedChildCount(); i <childCount;
         i++)
    {
      child = (OAWebBean)bean.getIndexedChild(i);
      if (child instanceof FormElementBean)
      {
        if (((FormElementBean)child).getName().equals(id))
        {
          break;
        }
      }
    }
    return child;
  }

  /**
   * After the base processing, gives each form element bound to a view attribute that a flex map
   * references the FlexReferenceUpdate handling of setActionOnReferenceField, skipping LOV inputs.
   * Nothing happens without a view map or without flex maps; the bean must be an OAWebBeanFlex.
   */
  public void finalizeRequest(OAPageContext pageContext, OAWebBean webBean)
  {

      super.finalizeRequest(pageContext, webBean);
    OAViewWebBeanMap viewMap = OAViewWebBeanMap.getMap(pageContext);

        if(viewMap == null)
            return;

        OAFlexMaps flexMaps = ((OAWebBeanFlex)webBean).getFlexMaps();

        if(flexMaps == null || flexMaps.isEmpty())
            return;

        HashMap flexMapsHM = flexMaps.getFlexMaps();
        Iterator i = flexMapsHM.keySet().iterator();

        while(i.hasNext())
        {
            OAFlexMap oaFlexMap = (OAFlexMap)flexMapsHM.get(i.next());
            if(oaFlexMap == null)
                continue;
            Object mapValue = oaFlexMap.getReferenceValue();
            if(mapValue instanceof OADataBoundValueViewObject)
            {
                String attrName = ((OADataBoundValueViewObject)mapValue).getViewAttributeName(pageContext);
                String viewUsage = ((OADataBoundValueViewObject)mapValue).getViewName(pageContext);
                if(attrName != null && viewUsage != null)
                {
                    // Set the reference action on the form elements bound to the referenced attribute
                    UINode tempRef[] = viewMap.get(viewUsage, attrName);
                    if(tempRef.length == 0)
                        continue;
                    for(int count = 0; count < tempRef.length; count++)
                    {
                        if(tempRef[count] instanceof OAWebBeanFormElement && (tempRef[count] instanceof OAMessageLovInputBean) == false)
                        {
                            setActionOnReferenceField(pageContext, webBean,(OAWebBeanFormElement)tempRef[count]);
                        }
                    }
                }
            }
        }
    }

  // Tokenizer that returns empty tokens between adjacent delimiters
  private class StringTokenizer2
  {
    private String string;
    private String delimiter;
    private int start = 0;
    private int end = 0;
    private int length;

    StringTokenizer2(String string, String delimiter)
    {
      this.string = string;
      this.delimiter = delimiter;
      length = string.length();
    }

    /**
     * Done when the last token ended at the string end: an empty string has no tokens, while a
     * trailing delimiter gives one final empty token, e.g. a| gives a and the empty string.
     */
    boolean hasMoreTokens()
    {
      return end != length;
    }

    String nextToken()
    {
      // Searches from start; when no delimiter follows, the rest of the string is the token.
      end = string.indexOf(delimiter, start);
      if (end == -1)
      {
        end = length;
      }
      String token = string.substring(start, end);
      start = end + delimiter.length();
      return token;
    }
  }

  // Adds a spacer row after each child except the last one
  static OAWebBeanFlex addVerticalSpacingToFlexBean(OAPageContext pageContext, OAWebBeanFlex flexBean)
  {
    // A null or childless bean is returned unchanged.
    if (flexBean == null)
    {
      return flexBean;
    }
    int childCount = flexBean.getIndexedChildCount();
    if (childCount == 0)
    {
      return flexBean;
    }
    // The children are copied out and re-added so spacers can go between them, e.g. 3 children
    // become 5: child, spacer, child, spacer, child.
    UINode[] children = new UINode[childCount];
    for (int i = 0; i < childCount; i++)
    {
      children[i] = flexBean.getIndexedChild(i);
    }
    flexBean.clearIndexedChildren();
    for (int i = 0; i < childCount; i++)
    {
      flexBean.addIndexedChild(children[i]);
      if (i < childCount - 1)
      {
        OASpacerRowBean spacer = (OASpacerRowBean)pageContext.getWebBeanFactory()
                                   .createWebBean(pageContext, "SPACER_ROW");
        spacer.addIndexedChild((OACellFormatBean)pageContext.getWebBeanFactory()
                                   .createWebBean(pageContext, "CELL_FORMAT"));
        spacer.addIndexedChild(pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT"));
        // Each spacer renders only when the child before it does.
        spacer.setAttributeValue(RENDERED_ATTR, new NodeAttributeBoundValue(children[i], RENDERED_ATTR));
        flexBean.addIndexedChild(spacer);
      }
    }
    return flexBean;
  }

  // The bean is in JRAD mode if its own metadata, or else the nearest
  // ancestor's metadata, is JRAD; without any metadata the MDS context decides.
  static boolean isJRADMode(OAPageContext pageContext, OAWebBean bean)
  {
    OAWebBeanMetaData metaData =(OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
    if(metaData != null)
    {
        if(metaData.isJRADMetaData(pageContext) == true)
          return true;
        else
          return false;
    }
    else
    {
        // Recursion stops at the first bean with metadata; only a root without any metadata falls
        // through to the MDS context check.
        OAWebBean parentBean = (OAWebBean)bean.getAttributeValue(PARENT);
        if(parentBean != null)
        {
            return isJRADMode(pageContext, parentBean);
        }
    }

    if((pageContext.getMDSContext() != null))
    {
        return true;
    }
    return false;
  }



    /**
     * This method puts the values from the LOV segment into the session
     * so the LOV segment SQL can be recreated if need be.
     */

    static void putSegmentLovInfoIntoSession(OAPageContext pageContext, String id,
                                             Segment segment)
    {
        String[] dependents = null;
        if (segment.isEnabled() == false)
        {
            return;
        }
        LOV segmentLov;
        String segmentLovSQL;
        String[] bindValues;
        String segmentPrompt;
        try
        {
            segmentLov = segment.getLOV();
            segmentLovSQL = segmentLov.getQuery();
            bindValues = segmentLov.getBindValues();
            segmentPrompt = segment.getLeftPrompt();
        }
        catch (FlexException fe)
        {
            // Flex errors are rethrown as an OAException with the exception text.
            throw new OAException(fe.toString());
        }

        // The array is stored under id plus _FLEX_REF and the bind values under id plus
        // _FLEX_BIND, with the same id as the LOV bean.
        if (segmentLov != null)
        {
            // Layout: 0 query, 1 prompt, 2 id alias, 3 value alias, 4 display alias, 5 description
            // alias, then a heading and alias per additional column; two additional columns give a
            // length of 10 with pairs at 6 and 7 and at 8 and 9.
            int additionalCols = segmentLov.getAdditionalColumnCount();
            dependents = new String[6+2*additionalCols];
            dependents[0] = segmentLovSQL;
            dependents[1] = segmentPrompt;
            dependents[2] = segmentLov.getIdColumnAlias();
            dependents[3] = segmentLov.getValueColumnAlias();
            dependents[4] = segmentLov.getDisplayColumnAlias();
            dependents[5] = segmentLov.getDescriptionColumnAlias();
            for (int i=0; i<additionalCols; i++)
            {
                dependents[6+i*2] = segmentLov.getAdditionalColumn(i).getHeading();
                dependents[6+i*2+1] = segmentLov.getAdditionalColumn(i).getAlias();
            }


        }


        ((OAPageContextImpl)(pageContext)).putSessionValue(id + "_FLEX_REF",dependents);

        // Store binds for the dynamic flex vo
        ((OAPageContextImpl)(pageContext)).putSessionValue(id + "_FLEX_BIND", bindValues);
    }

  /**
   * The hidden value is the flex bean's read only state as text, false when unset, so it posts as
   * the string true or false.
   */
  public OAWebBean createDynHiddenReadOnlyFlag(OAPageContext pageContext, OAWebBean webBean, String id)
  {
    OAFormValueBean hiddenBean = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN", null, id);
    hiddenBean.setAttributeValue(VALUE_ATTR,
        new StringBoundValue(new RootBooleanBoundValue(READ_ONLY_ATTR, webBean, false)));
    return hiddenBean;
  }

  // Returns the string form of the wrapped value, "" for null
  class StringBoundValue implements BoundValue
  {
    BoundValue _value;

    StringBoundValue(BoundValue value)
    {
      _value = value;
    }

    public Object getValue(RenderingContext context)
    {
      Object value = _value.getValue(context);
      if (value == null)
      {
        return "";
      }
      return value.toString();
    }
  }

  // Returns the attribute value of the root node, or the default when it is null
  public class RootBoundValue implements BoundValue
  {
    AttributeKey _attrKey;
    UINode _root;
    Object _default;

    RootBoundValue(AttributeKey attrKey, UINode root, Object defaultValue)
    {
      _root = root;
      _attrKey = attrKey;
      _default = defaultValue;
    }

    public Object getValue(RenderingContext context)
    {
      Object value = _root.getAttributeValue(context, _attrKey);
      if (value != null)
      {
        return value;
      }
      return _default;
    }
  }

  // Returns the boolean attribute of the root node. With forceDefault, a
  // read only default of true or a rendered default of false always wins.
  public class RootBooleanBoundValue implements BoundValue
  {
    AttributeKey _attrKey;
    UINode _root;
    boolean _default;
    boolean _forceDefault;
    Boolean _returnObj = null;

    RootBooleanBoundValue(AttributeKey attrKey, UINode root, boolean defaultValue, boolean forceDefault)
    {
      // A null key or root is rejected with IllegalArgumentException. A pinned value is fixed
      // here: READ_ONLY_ATTR with default true and forceDefault always gives TRUE, and
      // RENDERED_ATTR with default false always gives FALSE; any other combination reads the root
      // on each render.
      if (attrKey != null && root != null)
      {
        _root = root;
        _attrKey = attrKey;
        _default = defaultValue;
        _forceDefault = forceDefault;
        if (_forceDefault && attrKey.equals(UIConstants.READ_ONLY_ATTR) && defaultValue)
        {
          _returnObj = Boolean.TRUE;
        }
        if (_forceDefault && attrKey.equals(UIConstants.RENDERED_ATTR) && !defaultValue)
        {
          _returnObj = Boolean.FALSE;
        }
        return;
      }
      throw new IllegalArgumentException();
    }

    RootBooleanBoundValue(AttributeKey attrKey, UINode root, boolean defaultValue)
    {
      this(attrKey, root, defaultValue, false);
    }

    public Object getValue(RenderingContext context)
    {
      if (_returnObj != null)
      {
        return _returnObj;
      }
      // The root attribute must hold a Boolean or be unset; unset gives the default.
      Boolean value = (Boolean)_root.getAttributeValue(context, _attrKey);
      if (value != null)
      {
        return value;
      }
      return _default ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * True when the root's own rendered attribute, read from its attribute map, is a data bound
     * value other than a customization one; roots that are not BaseMutableUINode give false.
     */
    public boolean isRenderedBound(RenderingContext context)
    {
      if (_root instanceof BaseMutableUINode)
      {
        AttributeMap attributeMap = ((BaseMutableUINode)_root).getAttributeMap();
        Object rendered = null;
        if (attributeMap != null)
        {
          rendered = attributeMap.getAttribute(context, UIConstants.RENDERED_ATTR);
        }
        if (rendered != null && rendered instanceof OADataBoundValue && !(rendered instanceof OADataBoundValueCustomization))
        {
          return true;
        }
      }
      return false;
    }
  }

  // Negates the wrapped boolean value
  public class FlexBooleanFalseBoundValue implements BoundValue
  {
    BoundValue _value;

    FlexBooleanFalseBoundValue(BoundValue value)
    {
      _value = value;
    }

    public Object getValue(RenderingContext context)
    {
      Object value = _value.getValue(context);
      if (value == null)
      {
        return null;
      }
      return ((Boolean)value).booleanValue() ? Boolean.FALSE : Boolean.TRUE;
    }
  }

  /**
   * Appends a prompt and attribute name pair to the flex bean's export list, creating the Vector
   * on first use; duplicates are kept.
   */
  void setExportColumns(OAPageContext pageContext, OAWebBean webBean, String prompt, String attrName)
  {
    Vector exportColumns = (Vector)webBean.getAttributeValue(null, FLEX_EXPORT_COLUMNS);
    if (exportColumns == null)
    {
      exportColumns = new Vector();
      webBean.setAttributeValue(FLEX_EXPORT_COLUMNS, exportColumns);
    }
    exportColumns.addElement(new String[]{prompt, attrName});
  }

  /**
   * Three-element variant with an extra value; entries of both shapes share the one list.
   */
  void setExportColumns(OAPageContext pageContext, OAWebBean webBean, String prompt, String attrName, Object extra)
  {
    Vector exportColumns = (Vector)webBean.getAttributeValue(null, FLEX_EXPORT_COLUMNS);
    if (exportColumns == null)
    {
      exportColumns = new Vector();
      webBean.setAttributeValue(FLEX_EXPORT_COLUMNS, exportColumns);
    }
    exportColumns.addElement(new Object[]{prompt, attrName, extra});
  }

  /**
   * Wraps the given default so that a read only bean never reports itself as required.
   */
  void setSegmentRequired(OAWebBean webBean, Object required)
  {
    webBean.setAttributeValue(REQUIRED_ATTR, new FlexRequiredBoundValue(webBean, required));
  }

  // Read only beans are never required; otherwise the default decides
  public class FlexRequiredBoundValue implements BoundValue
  {
    UINode _root;
    Object _default;

    FlexRequiredBoundValue(UINode root, Object defaultValue)
    {
      _root = root;
      _default = defaultValue;
    }

    public Object getValue(RenderingContext context)
    {
      Boolean readOnly = (Boolean)_root.getAttributeValue(context, UIConstants.READ_ONLY_ATTR);
      if (readOnly != null && readOnly.booleanValue())
      {
        return "no";
      }
      // A bound default is evaluated on each render; other defaults, such as the string yes, are
      // returned as given.
      if (_default instanceof BoundValue)
      {
        return ((BoundValue)_default).getValue(context);
      }
      return _default;
    }
  }

  // Adds the bean holding the flex segments as partial page target; the
  // page layout is used when the segments live under different parents.
  public static void setupPPRTargetInternal(OAPageContext pageContext, OAWebBean webBean)
  {
    Boolean isMerged = (Boolean)webBean.getAttributeValue(FLEX_SEGMENTS_MERGED);
    OAWebBean flexTableParent = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);
    String targetId = null;
    boolean differentParents = false;
    // A table parent always becomes the target. An unmerged flex targets its own ID, or its
    // nearest ancestor with an ID, and compares each indexed child's nearest ancestor ID with it.
    // A merged flex takes its target from the first named child other than keyFlexCCIDBean and
    // compares the rest the same way.
    if (flexTableParent != null)
    {
      targetId = flexTableParent.getID();
    }
    else if (isMerged == null || !isMerged.booleanValue())
    {
      targetId = webBean.getID();
      if (targetId == null)
      {
        targetId = getParentID(webBean);
      }
      for (int i = 0; i < webBean.getIndexedChildCount(); i++)
      {
        OAWebBean child = (OAWebBean)webBean.getIndexedChild(i);
        if (getParentID(child) != targetId)
        {
          differentParents = true;
          break;
        }
      }
    }
    else
    {
      Enumeration childNames = webBean.getChildNames();
      while (childNames != null && childNames.hasMoreElements())
      {
        String childName = (String)childNames.nextElement();
        if ("keyFlexCCIDBean".equals(childName))
        {
          continue;
        }
        String parentID = getParentID((OAWebBean)webBean.getNamedChild(childName));
        if (targetId == null)
        {
          targetId = parentID;
          continue;
        }
        if (parentID != targetId)
        {
          differentParents = true;
        }
      }
    }
    // When the segments sit under different containers, the page layout, if present, becomes the
    // single target.
    if (differentParents)
    {
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      if (pageContext.getPageLayoutBean() != null)
      {
        targetId = pageLayoutBean.getID();
      }
    }
    if (targetId != null)
    {
      OAPartialPageRenderUtils.addPartialTargets(pageContext, targetId);
    }
  }

  // Returns the ID of the nearest ancestor which has one
  static String getParentID(OAWebBean webBean)
  {
    String parentID = null;
    OAWebBean current = webBean;
    // Starts from the parent, so the bean's own ID is never returned; null when no ancestor has an
    // ID.
    while (parentID == null)
    {
      OAWebBean parent = (OAWebBean)current.getAttributeValue(PARENT);
      if (parent == null)
      {
        return null;
      }
      parentID = parent.getID();
      current = parent;
    }
    return parentID;
  }

  // Reads the flexMap children of the metadata into the flex maps of the bean
  private OAFlexMaps setFlexMapsInternal(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData)
  {
    // Reads the flexMap elements under FLEX_MAPS_ATTR of the JRAD metadata, which this cast
    // requires, and adds one OAFlexMap each to the bean's maps, creating them when missing. The
    // map name is the last dotted part of the element's local reference, e.g. a.b.deptMap gives
    // deptMap, or a name built from FLEX_MAP_NAME_ATTR and the element position without one.
    // Elements lacking a profile name or reference value are skipped, and the maps are stored on
    // the bean only when not empty.
    OAWebBeanFlex flexBean = (OAWebBeanFlex)webBean;
    MDSContext mdsContext = pageContext.getMDSContext();
    JRADWebBeanMetaData jradMetaData = (JRADWebBeanMetaData)metaData;
    OAFlexMaps flexMaps = flexBean.getFlexMaps();
    if (flexMaps == null)
    {
      flexMaps = new OAFlexMaps();
    }
    MElementList mapElements = jradMetaData.getChildrenMetaData(pageContext, FLEX_MAPS_ATTR);
    if (mapElements != null && mapElements.length() >= 1)
    {
      int length = mapElements.length();
      for (int i = 0; i < length; i++)
      {
        MElement element = mapElements.element(i);
        if (element != null && "flexMap".equals(element.getLocalName(mdsContext)))
        {
          String localRef = element.getLocalRef(mdsContext);
          String mapName;
          if (localRef == null)
          {
            mapName = FLEX_MAP_NAME_ATTR + "__" + i;
          }
          else
          {
            int lastDot = localRef.lastIndexOf(".");
            if (lastDot != -1)
            {
              mapName = localRef.substring(lastDot + 1, localRef.length());
            }
            else
            {
              mapName = localRef;
            }
          }
          String profileName = (String)element.getAttributeValue(mdsContext, FLEX_MAP_NAME_ATTR);
          String referenceValue = (String)element.getAttributeValue(mdsContext, FLEX_MAP_VALUE_ATTR);
          // A TRUE map type marks a map that refers to the context;
          // updateFlexMapForVOAttrReference returns true only for changes to such maps.
          Boolean mapType = (Boolean)element.getAttributeValue(mdsContext, FLEX_MAP_TYPE_ATTR);
          boolean refersContext = false;
          if (mapType != null)
          {
            refersContext = mapType.booleanValue();
          }
          Object resolvedValue = OAExpressionUtils.handleExpression(pageContext, webBean, referenceValue, VALUE_ATTR,
                                                                    String.class);
          if (mapName != null && profileName != null && referenceValue != null)
          {
            flexMaps.add(new OAFlexMap(mapName, resolvedValue, profileName, refersContext));
          }
        }
      }
      if (flexMaps != null && !flexMaps.isEmpty())
      {
        flexBean.setFlexMaps(flexMaps);
      }
      return flexMaps;
    }
    return flexMaps;
  }

  // Copies the flex map reference values into the profile store
  protected void populateFlexMapValues(OAPageContext pageContext, OAWebBean webBean, boolean processMaps)
  {
    // With processMaps true the maps are first read from metadata, at most once per bean, and
    // every map is written; with false the stored maps are used and only maps whose reference bean
    // is the request source, or which refer to a view attribute, are written.
    ProfileStore ps = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())
                        .getAppsContext().getProfileStore();
    OAFlexMaps flexMaps;
    if (processMaps)
    {
      flexMaps = processFlexMap(pageContext, webBean);
    }
    else
    {
      flexMaps = ((OAWebBeanFlex)webBean).getFlexMaps();
    }
    // Cleared on every call and set back to Y only when an LOV event comes from a reference LOV
    // that opens its window.
    pageContext.removeParameter("_NO_REDIRECTION");
    String source = pageContext.getParameter("source");
    if (flexMaps != null && !flexMaps.isEmpty())
    {
      HashMap flexMapsHM = flexMaps.getFlexMaps();
      for (String key : (Set<String>)flexMapsHM.keySet())
      {
        OAFlexMap oaFlexMap = (OAFlexMap)flexMapsHM.get(key);
        if (oaFlexMap == null)
        {
          continue;
        }
        Object mapValue = oaFlexMap.getReferenceValue();
        String refBeanName = null;
        Object value;
        if (mapValue instanceof OAAbstractBoundValue)
        {
          value = ((OAAbstractBoundValue)mapValue).getValue(pageContext.getRenderingContext());
          if (mapValue instanceof OABoundValueFlexReference)
          {
            OAWebBean refBean = ((OABoundValueFlexReference)mapValue).mOAWebBean;
            refBeanName = refBean.getUINodeName();
            if (refBean instanceof OAMessageLovInputBean)
            {
              if (pageContext.isLovEvent() && refBeanName != null && refBeanName.equals(source)
                  && ((OAMessageLovInputBean)refBean).isShowWindow())
              {
                pageContext.putParameter("_NO_REDIRECTION", "Y");
              }
            }
            else if (processMaps)
            {
              // Non-LOV reference beans get the FlexReferenceUpdate action, but only while the
              // maps are being processed.
              setActionOnReferenceField(pageContext, webBean, (OAWebBeanFormElement)refBean);
            }
          }
          else if (mapValue instanceof OADataBoundValueViewObject && !processMaps && pageContext.isLovEvent())
          {
            // For a view attribute map during an LOV event, the LOV that raised the event is found
            // by its untransformed source id anywhere under the page layout.
            String lovId = LovUtils.getLovUtils().getUntransformedIdFromSource(pageContext);
            OAWebBean lovBean = pageContext.getPageLayoutBean().findChildRecursive(lovId);
            if (lovBean instanceof OAMessageLovInputBean && pageContext.isLovEvent()
                && ((OAMessageLovInputBean)lovBean).isShowWindow())
            {
              pageContext.putParameter("_NO_REDIRECTION", "Y");
            }
          }
        }
        else
        {
          value = mapValue;
        }
        if (refBeanName != null && refBeanName.equals(source) || mapValue instanceof OADataBoundValueViewObject || processMaps)
        {
          String name = oaFlexMap.getName();
          String valueString = null;
          // Dates are formatted with the user's NLS settings; a null value writes a null profile
          // value.
          if (value != null)
          {
            if (value instanceof Date)
            {
              valueString = pageContext.getOANLSServices().dateToString((Date)value);
            }
            else
            {
              valueString = value.toString();
            }
          }
          if (name != null)
          {
            ps.setProfile(name, valueString);
          }
        }
      }
    }
  }

  private void addFlexMapsInternal(OAWebBeanFlex flexBean, OAFlexMaps newMaps)
  {
    // Stores newMaps as the bean's maps when it has none, otherwise adds each new map to the
    // existing ones; the bean must be a table layout bean for the casts below.
    OAFlexMaps flexMaps = flexBean.getFlexMaps();
    if (flexMaps == null)
    {
      ((OATableLayoutBean)flexBean).setAttributeValue(FLEX_MAPS_ATTR, newMaps);
    }
    else
    {
      if (newMaps == null || newMaps.isEmpty())
      {
        return;
      }
      HashMap newMapsHM = newMaps.getFlexMaps();
      for (String key : (Set<String>)newMapsHM.keySet())
      {
        flexMaps.add((OAFlexMap)newMapsHM.get(key));
      }
      ((OATableLayoutBean)flexBean).setAttributeValue(FLEX_MAPS_ATTR, flexMaps);
    }
  }

  public OAFlexMaps processFlexMap(OAPageContext pageContext, OAWebBean webBean)
  {
    // The flag is set before the metadata checks, so a bean without metadata or without a JRAD
    // instance is not read again; later calls return the stored maps, possibly null.
    if (isFlexMapProcessed(webBean))
    {
      return ((OAWebBeanFlex)webBean).getFlexMaps();
    }
    setFlexMapProcessed(true, webBean);
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    if (metaData == null)
    {
      return null;
    }
    OAFlexMaps flexMaps = null;
    if (metaData.isJRADInstance())
    {
      flexMaps = setFlexMapsInternal(pageContext, webBean, metaData);
    }
    return flexMaps;
  }

    // Makes the reference field submit the flex reference update event
    private void setActionOnReferenceField(OAPageContext pageContext, OAWebBean webBean, OAWebBeanFormElement refbean){
      // Makes the reference field post a FlexReferenceUpdate event without client validation. A
      // field without a primary action gets a new unvalidated FireAction for that event. A field
      // with a partial action or another event keeps its action, made unvalidated, and its event
      // name is saved once per flex in a hidden RefFieldEventBean plus flex name bean under
      // REFERENCE_FIELD_EVENT. The primary action, when present, must be a FireAction.
      FireAction origAction = (FireAction)refbean.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
      OAWebBean refFieldEventBean = webBean.findChildRecursive("RefFieldEventBean" + webBean.getUINodeName());
      if(origAction != null && (origAction instanceof FirePartialAction
          || !"FlexReferenceUpdate".equals(origAction.getEvent())) && refFieldEventBean == null)
      {
        // keep the original event in a hidden field
        refFieldEventBean = createDynHiddenBean(pageContext, "RefFieldEventBean" + webBean.getUINodeName(), false);
        refFieldEventBean.setAttributeValue(REFERENCE_FIELD_EVENT, origAction.getEvent());
        webBean.addIndexedChild(refFieldEventBean);
      }
      if(origAction != null && origAction instanceof FireAction
          && ("FlexReferenceUpdate".equals(origAction.getEvent()) || refFieldEventBean != null))
      {
        origAction.setUnvalidated(true);
        refbean.setAttributeValue(SERVER_UNVALIDATED_ATTR, Boolean.valueOf(true));
      }
      else if(origAction != null && (origAction instanceof FirePartialAction
          || !"FlexReferenceUpdate".equals(origAction.getEvent())))
      {
          // Warn that the action of the reference field is overridden
          OAException warning = new OAException("FND",
                                                "FWK_FLEX_ACTION_OVERRIDE",
                                                new MessageToken[]{
                                                   new MessageToken("NAME",
                                                               refbean.getUINodeName())});
          pageContext.putDialogMessage(warning);
      }
      if(origAction == null)
      {
        FireAction fireAction = new FireAction("FlexReferenceUpdate", true);
        fireAction.setUnvalidated(true);
        refbean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, fireAction);
        refbean.setAttributeValue(SERVER_UNVALIDATED_ATTR, Boolean.valueOf(true));
      }
    }

    void putFlexObjectNamesInTx(OAPageContext pageContext, String key){
        // Appends key to the _FLEX_OBJECT_LIST transaction value with -@- between entries, e.g. a
        // then b gives a-@-b; duplicates are not filtered.
        String flexObjectMap = (String)((OAPageContextImpl)pageContext).getTransactionValue("_FLEX_OBJECT_LIST");

        if(flexObjectMap != null)
             ((OAPageContextImpl)pageContext).putTransactionValue("_FLEX_OBJECT_LIST", flexObjectMap + "-@-" + key);
        else
             ((OAPageContextImpl)pageContext).putTransactionValue("_FLEX_OBJECT_LIST", key);
     }

      void updatePageContextSegmentValue(OAPageContext pageContext,
      OAWebBean webBean,
      Segment segment,
      OAWebBean flexWebBean,
      String sourceBeanName,
      String targetFieldName)
  {
    // When a parent segment changed, put the defaulted value of this
    // segment into the request parameters.
    String Event = pageContext.getParameter("event");
    // Acts only for segments with defaulting parents that this thread recorded as changed, on a
    // FLEX_PARENT_SELECTED event or an LOV event.
    if (segment.hasDefaultingParents() &&
        isSegmentParentValueChanged(segment) &&
        ((Event !=null && Event.startsWith("FLEX_PARENT_SELECTED")) ||
         pageContext.isLovEvent()))
    {
      // When the request came from this segment's own bean, the submitted value stands and nothing
      // is overwritten; the source parameter must be present.
      if (pageContext.getParameter("source").equals(sourceBeanName))
      {
        return;
      }
      else
      {
        // Date and DateTime values are formatted for the user
        String canValue = segment.getValue().getStorage();

        // The flex bean's data type decides formatting: DATE converts the canonical storage value
        // to the user's mask and calendar, DATETIME also shifts it from the server to the user
        // time zone and appends HH:mm:ss to the mask.
        String dataType = OAWebBeanDataAttributeHelper.getDataType(pageContext,
                                                                flexWebBean);
        OANLSServices nls = pageContext.getOANLSServices();
        String sourceNLSFormatMask = nls.getUserJavaDateFormat();
        String sourceCalendar = nls.getUserCalendar();
        if("DATE".equals(dataType))
        {
          canValue = nls.dateToString((Date)OANLSServices.canonicalToDate(canValue),sourceNLSFormatMask,sourceCalendar);
        }
        else if("DATETIME".equals(dataType))
        {
          Date dateTimeVal = OANLSServices.canonicalToDate(canValue);
          // convert the value into the user timezone and format it
          String userTZ = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
          // A time zone set on the bean takes precedence over the user's own.
          if(userTZ == null)
          {
            userTZ = nls.getUserTimeZoneCode();
          }
          String serverTZ = nls.getServerTimeZoneCode();
          canValue = nls.dateToString((Date)nls.convertTimezone((Date)dateTimeVal, serverTZ, userTZ),
                                      sourceNLSFormatMask + " HH:mm:ss", sourceCalendar);

        }
        // put it in the request parameter as storagevalue
        if(targetFieldName != null)
        {
          if(canValue == null)
            canValue = "";
          // Storage goes under targetFieldName and display under sourceBeanName, each as an empty
          // string when null; without a target field name neither is written.
          pageContext.putParameter(targetFieldName,canValue);
          // put it in the request parameter as displayvalue
          String displayValue = segment.getValue().getDisplay();
          if("DATE".equals(dataType))
          {
            displayValue = nls.dateToString(nls.stringToDate(displayValue,sourceNLSFormatMask),
                                            sourceNLSFormatMask,sourceCalendar);
          }
          else if("DATETIME".equals(dataType))
          {
            // The display value is parsed as a date time before the same time zone shift and
            // formatting as the storage value.
            Timestamp dateTimeVal = nls.stringToDateTime(displayValue, 0);
            // convert the value into the user timezone and format it
            String userTZ = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
            if(userTZ == null)
            {
              userTZ = nls.getUserTimeZoneCode();
            }
            String serverTZ = nls.getServerTimeZoneCode();
            displayValue = nls.dateToString((Date)nls.convertTimezone((Date)dateTimeVal, serverTZ, userTZ),
                                            sourceNLSFormatMask + " HH:mm:ss", sourceCalendar);

          }
          if(displayValue == null)
            displayValue = "";
          pageContext.putParameter(sourceBeanName,displayValue);
        }
      }
    }
  }

    /**
   * Clears the profile values set from the flex maps of the bean.
   * @param pageContext--  OAPageContext expected
   * @param webBean-- webBean that extends OAWebBeanFlex whose map is being reset.
   */
    protected void clearFlexMapValues(OAPageContext pageContext,OAWebBean webBean)
    {
        ProfileStore ps = ((OADBTransactionImpl) pageContext.getRootApplicationModule(). getOADBTransaction()).
              getAppsContext().
              getProfileStore();

        OAFlexMaps flexMaps = ((OAWebBeanFlex)webBean).getFlexMaps();

        if(flexMaps == null || flexMaps.isEmpty())
          return;
       
        HashMap flexMapsHM = flexMaps.getFlexMaps();
        Iterator i = flexMapsHM.keySet().iterator();

        while(i.hasNext())
        {
          OAFlexMap oaFlexMap = (OAFlexMap)flexMapsHM.get(i.next());
          if(oaFlexMap == null)
            continue;
          String name = oaFlexMap.getName();
          if(name == null)
            continue;
          ps.setProfile(name,null);
        }
  }

  /**
   * API to retrieve the validation date of the flex
   **/
  public Date getValidationDate(OAWebBean webBean )
  {
      // Holds the Date parsed in setMetaDataProperties or given to setValidationDate; null when
      // neither happened.
      return (Date)webBean.getAttributeValue(FLEXFIELD_VALIDATION_DATE);
  }
  /**
   * API to set the validation date of the flex
   * @param webBean-- whose validation date attribute has to be set.
   * @param newDate-- the date which has to be set on the webBean
   **/
  public void setValidationDate(OAWebBean webBean, Date newDate)
  {
    webBean.setAttributeValue(FLEXFIELD_VALIDATION_DATE,newDate);
  }

    /**
         * Utility function that checks if the specified source is a reference field in the flex maps.
         * @param  source Source which has to be checked whether it exists  in the flexMap or not.
         * @return boolean Specifies if source exists in the source map.
         */
    boolean isSourceInFlexMap(OAWebBeanFlex oaWebBeanFlex, String source)
    {

        if(source == null)
            return false;

        OAFlexMaps flexMaps = oaWebBeanFlex.getFlexMaps();

        if(flexMaps == null || flexMaps.isEmpty())
            return false;
        
         HashMap flexMapsHM = flexMaps.getFlexMaps();
         Iterator i = flexMapsHM.keySet().iterator();

        while(i.hasNext())
        {
            OAFlexMap oaFlexMap = (OAFlexMap)flexMapsHM.get(i.next());
            if(oaFlexMap == null)
                continue;
            Object mapValue = oaFlexMap.getReferenceValue();
            // Only maps bound to a bean reference are compared, by node name; view attribute maps
            // never match.
            if(mapValue instanceof OABoundValueFlexReference)
            {
              String oaWebBeanUINodeName = ((OABoundValueFlexReference)mapValue).mOAWebBean.getUINodeName();
              if(oaWebBeanUINodeName != null)
              {
                  if(source.equals(oaWebBeanUINodeName) == true)
                      return true;
              }
            }
        }
        return false;
    }

  /**
         * Utility function that returns the actual value of the profile.
         * @param  pageContext OAPageContext
         * @param  value profile reference of the form ":$PROFILES$.NAME"
         * @return String representing the value of the profile.
         */
    public String resolveProfileValue(OAPageContext pageContext, String value)
    {
        String profileOption = null;
        String ret = null;
        String ALL_PROFILES_DESIGNATOR = ":$PROFILES$.";

        // Only a trimmed value starting with :$PROFILES$. is resolved, e.g. " :$PROFILES$.MY_OPT "
        // looks up MY_OPT; anything else, null included, gives null.
        if (value!=null){
            value = value.trim();
            if (value.startsWith(ALL_PROFILES_DESIGNATOR)){
                profileOption = value.substring((ALL_PROFILES_DESIGNATOR.length()));
                }
            }
        if (profileOption!=null){
            ret = ((OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext().
                getProfileStore().getProfile(profileOption);
            }
        return ret;
    }

  /** Updates the profile values of the flex maps which refer to view attributes.
   *
   * @param flexOAWebBean- -oaWebBean whose flex maps have to be updated.
   * @param pageContext--  OAPageContext expected
   * @return boolean-true if a map which refers to the context changed its value.
   */
    protected boolean updateFlexMapForVOAttrReference(OAWebBeanFlex flexOAWebBean,OAPageContext pageContext)
    {

        boolean contextChanged = false;

        try{
            ProfileStore ps = ((OADBTransactionImpl) pageContext.getRootApplicationModule(). getOADBTransaction()).
                                  getAppsContext().
                                  getProfileStore();

            OAFlexMaps flexMaps  = flexOAWebBean.getFlexMaps();

            if(flexMaps == null)
                return contextChanged;

            OAFlexMap oaFlexMap;
            HashMap flexMapsHM = null;

            if(flexMaps == null || flexMaps.isEmpty())
                return contextChanged;

            flexMapsHM = flexMaps.getFlexMaps();

            Iterator i = flexMapsHM.keySet().iterator();

            while(i.hasNext())
            {
                oaFlexMap = (OAFlexMap)flexMapsHM.get(i.next());
                if(oaFlexMap == null)
                    continue;
                Object mapValue = oaFlexMap.getReferenceValue();
                boolean referesInterPage = false;
               // Only maps bound to a view attribute are compared with the profile store.
               if(mapValue instanceof OADataBoundValueViewObject){
                    boolean contextChangedCurrentTime = false;

                    String flexProfileName = oaFlexMap.getName();
                    Object value = null;
                    String valueString = null;

                    if(oaFlexMap.refersContext())
                       referesInterPage = true;

                    value = ((OAAbstractBoundValue)mapValue).
                     getValue(pageContext.getRenderingContext());

                    if(value != null){
                        if(value instanceof java.util.Date)
                            valueString = pageContext.getOANLSServices().dateToString((java.util.Date)value);
                       else
                            valueString = value.toString();
                   }
                  if(flexProfileName != null){
                    String profileValue = ps.getProfile(flexProfileName);
                    // A difference in either direction counts, e.g. value B against profile A, or
                    // null against A; equal values or both null leave the profile untouched.
                    if(valueString!=null && !valueString.equals(profileValue) || profileValue !=null && !profileValue.equals(valueString)){
                          ps.setProfile(flexProfileName,valueString);
                          contextChangedCurrentTime = true;
                    }
                  }

          // Only changes to maps that refer to the context make the method return true; other
          // changed maps are still written.
          if(contextChangedCurrentTime && referesInterPage)
              contextChanged = true;
               }
            }
        }catch(Exception e){

        }
        // Also reached when an exception stops the scan early, with the flag gathered up to that
        // point.
        return contextChanged;
    }

  /**
   * Creates the beans of a special value set segment from its key flexfield.
   */

  OAWebBean[] createSpecialVsetSegments(OAPageContext pageContext,
      OAWebBean      webBean,
                                        Segment       segment,
                                        boolean       isAllReadOnly,
                                        String        newName)
  {
    // A segment without a special key flexfield yields null, and renderSegment then adds nothing
    // for it.
    KeyFlexfield odff = segment.getSpecialKeyFlexfield();
    if(odff == null)
        return null;

    String viewUsageName = (String)webBean.getAttributeValue(VIEW_USAGE_NAME);
    String tempid = (String)webBean.getAttributeValue(FLEXFIELD_PREFIX);
    String attrName =  getAttributeName(segment.getTableColumn().getName(),
                                        tempid);
    int       appId = ((Integer)webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();

    // The nested key flex is named newName and registered on the flex bean as specialVsetKff plus
    // newName, bound to the same view usage with a CCID attribute of CCID plus the segment's
    // attribute name, e.g. CCIDAttribute5 for column ATTRIBUTE5 without a prefix.
    OAKeyFlexBean oaKeyFlex = (OAKeyFlexBean)pageContext.getWebBeanFactory()         
              .createWebBean(pageContext, "KEY_FLEX", null, newName);

      webBean.setNamedChild(OAWebBeanFlexHelper.SPECIAL_VSET_KFF+newName, oaKeyFlex);

      oaKeyFlex.setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME,
                                  viewUsageName);
      oaKeyFlex.setAttributeValue(OAWebBeanConstants.
                                  FLEXFIELD_APPLICATION_SHORT_NAME,
                                  odff.getAppShortName());

      oaKeyFlex.setAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID,
                                  IntegerUtils.getInteger(appId));

      oaKeyFlex.setAttributeValue(OAWebBeanConstants.FLEXFIELD_NAME, odff.getName());

      oaKeyFlex.setCCIDAttributeName(OAWebBeanFlexHelper.CCID_STRING +
                                     attrName);
      oaKeyFlex.setStructureCode(odff.getStructureCode());
      if(isAllReadOnly)
            oaKeyFlex.setReadOnly(true);

      oaKeyFlex.setDynamicInsertion(false);
      oaKeyFlex.useCodeCombinationLOV(true);
      oaKeyFlex.setCodeCombinationLOVEventEnabled(true);
      oaKeyFlex.mergeSegmentsWithParent(pageContext);

      // The COMBINATION and CCID named children of the nested key flex become the two components
      // handed back to renderSegment.
      OAWebBean combinationBean = (OAWebBean)oaKeyFlex.getNamedChild(pageContext.getRenderingContext(),OAWebBeanFlexHelper.COMBINATION_STRING);

      // Set the vset label as this bean text
      combinationBean.setLabel(segment.getLeftPrompt());

      combinationBean.setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME,
                                OAWebBeanFlexHelper.CCID_STRING + attrName);

      combinationBean.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN, "Y");
      OADataBoundValueFlex _requiredValue = new OADataBoundValueFlex((OAWebBeanData)combinationBean, 5);
      setSegmentRequired(combinationBean, _requiredValue);

      OAWebBean ccidBean = (OAWebBean)oaKeyFlex.getNamedChild(pageContext.getRenderingContext(),OAWebBeanFlexHelper.CCID_STRING);

      ccidBean.setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME,
                                OAWebBeanFlexHelper.CCID_STRING + attrName);

      // Both beans carry the CCID column name; the combination bean is flagged as a hidden segment
      // bean and the CCID bean explicitly is not.
      ccidBean.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN, "N");

      return new OAWebBean[]{combinationBean, ccidBean};
  }

  // Hides the bean when the flex bean is not rendered or for the dummy root row of an HGrid
  private static class HideForDummyRootBoundVaule implements BoundValue
  {
    private Object flexBeanRendered;

    HideForDummyRootBoundVaule(Object flexBeanRendered)
    {
      this.flexBeanRendered = flexBeanRendered;
    }

    public Object getValue(RenderingContext context)
    {
      // The flex bean's rendered value arrives raw: a literal FALSE, or a bound value evaluating
      // to FALSE, hides the bean.
      if (this.flexBeanRendered != null && Boolean.FALSE.equals(this.flexBeanRendered))
      {
        return Boolean.FALSE;
      }
      if (this.flexBeanRendered instanceof BoundValue)
      {
        BoundValue renderedValue = (BoundValue)this.flexBeanRendered;
        if (Boolean.FALSE.equals(renderedValue.getValue(context)))
        {
          return Boolean.FALSE;
        }
      }
      // Only while a table is rendering is the current row checked for being an HGrid dummy root.
      TableRenderingContext tableRenderingContext = TableRenderingContext.getTableRenderingContext(context);
      if (tableRenderingContext != null)
      {
        DataObject currentDataObject = tableRenderingContext.getCurrentDataObject();
        if (currentDataObject instanceof OAHGridData && ((OAHGridData)currentDataObject).isDummyRoot())
        {
          return Boolean.FALSE;
        }
      }
      return Boolean.TRUE;
    }
  }
}
