package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.gantt.GanttBean;
import oracle.dss.gantt.GanttConstants;

/**
 * Helper class for OAGanttBean
 */
public class OAGanttHelper extends OAWebBeanHGridHelper
{
  public static final String RCS_ID =
      "$Header: OAGanttHelper.java 120.9.12020000.4 2014/04/15 15:53:27 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui.table");
  /**
   * Transaction transient key under which setMetaDataProperties hands a String[] of column ids to
   * prepareForRendering.
   */
  private static final String META_DESC_COL_NODE_IDS = "MetaDescColNodeIds";

  // ---------------------Constructors ---------------------------------------------

  /**
   * Creates and configures a OAWebBean object.
   *
   * @param pageContext The current page context
   * @param metaData The customization metadata information for this bean
   * @param uiNodeName The ucm node name
   */
  public OAWebBean createWebBean(OAPageContext  pageContext,
                                 OAWebBeanMetaData  metaData,
                                 String uiNodeName)
  {
    OAGanttBean webBean = new OAGanttBean();

    if (metaData != null)
    {
      // Configure the bean with meta data properties
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      // Configure the bean with static properties
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }

    // we always set ID to avoid client/server mismatch
    webBean.setID(((OAPageContextImpl)pageContext).nextUINodeName());

    // Make sure we don't break up images into chunks for performance
    ((OAGanttBean)webBean).setMaxImageSize(250000);

    // This runs after setID, so the bean's name equals its generated ID. The date format then
    // comes from the user's NLS settings, and the user date formatter must be an OADateValidater
    // or the cast fails.
    webBean.setAttributeValue(OAWebBeanConstants.NAME_ATTR,webBean.getID());
    // set date format for this bean
      OANLSServices nlsSvc = pageContext.getOANLSServices();
      ((OAGanttBean)webBean).setDateFormat(
                 ((OADateValidater)nlsSvc.getUserDateFormatter())
                     .getDateFormatter(nlsSvc.getUserLocaleContext()));

    // Register this web bean to get request finalize events
    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(webBean);

    return webBean;
  }

 /**
  * Do most of the initialization of a OAGanttBean from a Jrad definition.
  *
  * @param pageContext
  * @param webBean
  * @param wishToRender
  * @param uiNodeName
  */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData wishToRender,
                                       String uiNodeName)
  {
    // The cast requires an OAGanttBean; this helper configures no other bean type.
    OAGanttBean bean = (OAGanttBean)webBean;

    // The parent runs first, so nested beans from the definition already exist when description
    // columns are looked up below.
    super.setMetaDataProperties(pageContext, webBean, wishToRender, uiNodeName);

    // Gantt properties are read only from JRAD metadata. For any other metadata only the partial
    // render properties at the end are set.
    boolean useJRAD = wishToRender != null && wishToRender.isJRADMetaData(pageContext);
    if (useJRAD)
    {
      MDSContext context = pageContext.getMDSContext();
      MElement design = wishToRender.getJRADMElement(context);
        // An empty view usage name counts as absent and leaves GANTT_VIEW_USAGE unset.
        String viewUsage = wishToRender.getViewUsageName(pageContext);
      // Set the viewUsageName for the gantt
      if ((viewUsage != null) && !("".equals(viewUsage)))
      {
        bean.setAttributeValue(GANTT_VIEW_USAGE, viewUsage);
      }

      // Set Scales
      bean.setMajorScale(wishToRender.getMajorScale(pageContext));
      bean.setMinorScale(wishToRender.getMinorScale(pageContext));
      bean.setAutoscale(wishToRender.isAutoScale(pageContext));

      // Data binding attributes.
      // Get the name of the ViewAttribute that stores the FROM date

      if (wishToRender.getStartTimeViewAttr(pageContext) != null)
        bean.setStartDateViewAttributeName(wishToRender.getStartTimeViewAttr(pageContext));
      // Get the name of the ViewAttribute that stores the TO date
      if (wishToRender.getEndTimeViewAttr(pageContext) != null)
        bean.setEndDateViewAttributeName(wishToRender.getEndTimeViewAttr(pageContext));
      // Is current date shown or not
      bean.setCurrentDateShown(wishToRender.isShowCurrentDate(pageContext));
      // Use tooltips
      bean.setTooltipDisplayed(wishToRender.isShowTooltip(pageContext));

      // View attributes
      // Get the name of the BarType VA
      if (wishToRender.getBarTypeViewAttr(pageContext) != null)
        bean.setBarTypeViewAttributeName(wishToRender.getBarTypeViewAttr(pageContext));
      // Get the name of the LeftText VA
      if (wishToRender.getLeftTextViewAttr(pageContext) != null)
        bean.setLeftTextViewAttributeName(
                               wishToRender.getLeftTextViewAttr(pageContext));
      // Get the name of the RightText VA
      if (wishToRender.getRightTextViewAttr(pageContext) != null)
        bean.setRightTextViewAttributeName(wishToRender.getRightTextViewAttr(pageContext));
      // Get the name of the BarStartDate VA
      if (wishToRender.getBarStartDateViewAttr(pageContext) != null)
        bean.setBarStartDateViewAttributeName(
                                 wishToRender.getBarStartDateViewAttr(pageContext));
      // Get the name of the BarFinishDate VA
      if (wishToRender.getBarFinishDateViewAttr(pageContext) != null)
        bean.setBarFinishDateViewAttributeName(
                                wishToRender.getBarFinishDateViewAttr(pageContext));
      // Get the name of the CompletedThrough VA
      if (wishToRender.getCompletedThroughViewAttr(pageContext) != null)
        bean.setCompletedThroughViewAttributeName(
                             wishToRender.getCompletedThroughViewAttr(pageContext));

      // Get the name of the PercentComplete VA
      if (wishToRender.getPercentCompleteViewAttr(pageContext) != null)
        bean.setPercentCompleteViewAttributeName(
                               wishToRender.getPercentCompleteViewAttr(pageContext));
      // Get the name of the ActualStart VA
      if (wishToRender.getActualStartViewAttr(pageContext) != null)
        bean.setActualStartViewAttributeName(
                                   wishToRender.getActualStartViewAttr(pageContext));
      // Get the name of the ActualFinish VA
      if (wishToRender.getActualFinishViewAttr(pageContext) != null)
        bean.setActualFinishViewAttributeName(
                               wishToRender.getActualFinishViewAttr(pageContext));
      // Get the name of the BaselineStart VA
      if (wishToRender.getBaseStartViewAttr(pageContext) != null)
        bean.setBaselineStartViewAttributeName(
                                wishToRender.getBaseStartViewAttr(pageContext));
      // Get the name of the BaselineFinish VA
      if (wishToRender.getBaseFinishViewAttr(pageContext) != null)
        bean.setBaselineFinishViewAttributeName(
                              wishToRender.getBaseFinishViewAttr(pageContext));
      // Get descriptionChildrenVisible
      Boolean descChildrenVisible =
                               (Boolean)wishToRender.getAttribute(pageContext, 
                                GanttConstants.DESCRIPTION_CHILDREN_VISIBLE_ATTR);
      // The bean keeps its default when the metadata does not set this flag.
      if (descChildrenVisible != null)
        bean.setDescriptionChildrenVisible(
           descChildrenVisible.booleanValue());

      // Node attributes
      // Initialize Columns
      // Get nested region code
      wishToRender.getJRADNestedRegionCode(pageContext);
      // Get the list of meta description columns
      JRADWebBeanMetaData[] children =
                                        ((JRADWebBeanMetaData)wishToRender).getChildrenOfGroupingName(pageContext,
                                           GANTT_DESC_COLUMN_ATTR);
      // A definition without description columns leaves the description children unset.
      if (children != null)
      {
        // Create a dynamic node list for the description children
        ArrayUINodeList descChildrenList = new ArrayUINodeList();
        // Collects ids of columns not yet found under this bean, so prepareForRendering can hide
        // them later.
        Vector nodeIds = new Vector();

        for (int i = 0; i < children.length; i++)
        {
           // Is this column a nested bean in the meta definition?
           // If so, it was already created and added as descendent
           // to this component. We have to hide that bean and create
           // the described node in its place.
           String indexId = children[i].getID(pageContext);
           // A column without an id is still added as a description column, but no nested bean is
           // hidden for it.
           if (indexId != null)
           {
              // Get the existing column bean to hide it.
              OAWebBean childBean =
                        bean.findIndexedChildRecursive(indexId);
              // Hide the existing bean now; otherwise remember its id so
              // it can be hidden at render time.
              if (childBean != null)
                childBean.setRendered(false);
              else
                nodeIds.addElement(indexId);
           }

           // Add the column node to the node list
           descChildrenList.addUINode(
                   createDescriptionColumnBean(pageContext, 
                              children[i], bean));
         }

         // Add node list with ALL the description children
         if (descChildrenList.size(pageContext.getRenderingContext()) > 0)
           bean.setDescriptionChildren(descChildrenList);

         // Store the ids of the column beans to hide as a transaction
         // transient value; they are hidden in prepareForRendering().
         if (nodeIds.size() > 0)
         {
           // Only a non-empty list is stored, so prepareForRendering finds null when nothing is
           // pending.
           String[] ids = new String[nodeIds.size()];
           nodeIds.copyInto(ids);
           pageContext.putTransactionTransientValue(META_DESC_COL_NODE_IDS, ids);
         }
      }

      // These three names are set even when null. In OAGanttData a null name makes the task id and
      // predecessor lookups return null, and a null accessor selects the single-row predecessor
      // lookup.
      MElement gantt = design;
      bean.setTaskIdViewAttributeName(
                       (String)gantt.getAttributeValue(context, 
                                                     GANTT_TASK_ID_VIEW_ATTR));
      bean.setPredecessorsViewAttributeName(
                       (String)gantt.getAttributeValue(context, 
                                               GANTT_PREDECESSORS_VIEW_ATTR));
      bean.setPredecessorsAccessorName(
                       (String)gantt.getAttributeValue(context, 
                                                   GANTT_PREDECESSORS_ACCESSOR));
    Boolean dependencyLinesVisible =
                                   (Boolean)
                             gantt.getAttributeValue(context, GANTT_DEPENDENCY_LINES_VISIBLE);
    // The bean keeps its default dependency line setting when the metadata leaves it out.
    if (dependencyLinesVisible!= null)
    {
      bean.setDependencyLinesVisible(dependencyLinesVisible.booleanValue());
    }

  }
    // Runs for every metadata type, including when useJRAD is false.
    setPartialRenderProperties(pageContext, webBean, wishToRender);
  }

  /**
   * Perform the operations to render a OAGanttBean
   */
  public void prepareForRendering(OAPageContext  pageContext,
                                  OAWebBean  webBean )
  {
    super.prepareForRendering(pageContext, webBean);

    OAGanttBean bean = (OAGanttBean)webBean;

    // Create OADataBoundValueViewObject for epoch start date and epoch end
    // date, using the gantt view usage when there is one, and set the
    // appropriate attributes on the gantt bean
    String vuName = bean.getGanttViewUsageName();

    // Handle epoch start date and epoch end date
    String startDateVA = bean.getStartDateViewAttributeName();
    // An empty name counts as unset and leaves STARTTIME_ATTR unbound.
    if ((startDateVA != null) && !("".equals(startDateVA)))
    {
        OADataBoundValueViewObject bValue = null;

        // With a Gantt view usage the date is bound to that view usage. Otherwise the binding is
        // created without a usage name.
        if ((vuName != null) && !("".equals(vuName)))
          bValue = new OADataBoundValueViewObject(bean, startDateVA,
                                                         vuName, false);
        else
          bValue = new OADataBoundValueViewObject(bean, startDateVA, false);
      // A data-bound value rather than a fixed date, so the epoch is read from the view object
      // when the bean renders.
      bean.setAttributeValue(GanttBean.STARTTIME_ATTR, bValue);
    }


  String endDateVA = bean.getEndDateViewAttributeName();
    // Same rules as the start date: an empty name means unset, and the Gantt view usage is used
    // when set.
    if ((endDateVA != null) && !("".equals(endDateVA)))
    {
        OADataBoundValueViewObject bValue = null;

        if ((vuName != null) && !("".equals(vuName)))
          bValue = new OADataBoundValueViewObject(bean, endDateVA,
                                                         vuName, false);
        else
          bValue = new OADataBoundValueViewObject(bean, endDateVA, false);
      bean.setAttributeValue(GanttBean.ENDTIME_ATTR, bValue);
    }

    // Note that descriptionChild list is already set as OAGanttBean's descendants
    // at setMetaDataProperties() time. So we don't have to handle it here.

    // Delayed hiding of description children beans stored at
    // setMetaDataProperties() time
    String[] ids =
               (String[])pageContext.getTransactionTransientValue(META_DESC_COL_NODE_IDS);
    // Null when setMetaDataProperties found every column bean already, or ran without JRAD
    // metadata.
    if (ids != null)
    {
      // Go thru the list of ids and hide the beans
      for (int i = 0; i < ids.length; i++)
      {
         // Ids still not found at this point are skipped without error.
         OAWebBean idChild = bean.findIndexedChildRecursive(ids[i]);
         if (idChild != null)
           idChild.setRendered(false);
      }
      // Removed after use so the same ids are not applied again later in the transaction.
      pageContext.removeTransactionTransientValue(META_DESC_COL_NODE_IDS);
    }
  }

  // Methods to handle processFormRequest and processFormDataChild
 /**
  * Handle the iteration thru the child commands
  */
  public void processFormDataChildren(OAPageContext  pageContext,
                                      OAWebBean  webBean)
  {
    super.processFormDataChildren(pageContext, webBean);
  }

 /**
  * Handle all the events in pageContext on the component represented by webBean
  **/
  public void processFormRequest(OAPageContext  pageContext,
                                 OAWebBean  webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Creates a column bean from the source metadata.
   *
   * @param src                             the source metadata
   */
  private OAColumnBean createDescriptionColumnBean(OAPageContext pageContext,
                                                   JRADWebBeanMetaData src,
                                                   OAGanttBean parent)
  {
    String label = src.getLabel(pageContext);
    MDSContext context = pageContext.getMDSContext();
    MElement srcM = src.getJRADMElement(pageContext);
    // TEXT_ATTR is read raw from the element, so it may be a String or a BoundValue; the overload
    // below handles both.
    Object value=srcM.getAttributeValue(context, TEXT_ATTR);
    String usage = src.getViewUsageName(pageContext);
    String attr = src.getViewAttributeName(pageContext);
    String type = src.getDataType(pageContext);
    String name = src.getUINodeName(pageContext);

    return createDescriptionColumnBean(pageContext, parent, label, value, usage, attr, type, name);
  }

  /**
   * Creates a DSS column.
   *
   * @param pageContext
   * @param label the column header
   * @param value can be either a String (for a static text) or a BoundValue
   *              (for a bound text), otherwise, no text is setup
   * @param viewUsageName the VO usage name
   * @param viewAttributeName the VO attribute name
   * @param dataType the data type ("VARCHAR2" when null)
   * @param uiNodeName optional UINode name (can be null)
   *
   * @return the column bean
   */
  public OAColumnBean createDescriptionColumnBean(OAPageContext pageContext,
                                                  OAGanttBean parent,
                                                  Object            label,
                                                  Object            value,
                                                  String            viewUsageName,
                                                  String            viewAttributeName,
                                                  String            dataType,
                                                  String            uiNodeName)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAColumnBean colBean =
        (OAColumnBean) factory.createWebBean(pageContext, "COLUMN_BEAN");

    // A null or empty node name leaves the factory's default name in place.
    if (uiNodeName != null && !"".equals(uiNodeName))
    {
      colBean.setUINodeName(uiNodeName);
    }

    // Add the columns header.
    OAStaticStyledTextBean columnHeader =
        (OAStaticStyledTextBean) factory.createWebBean(pageContext, "LABEL");
    columnHeader.setAttributeValue(TEXT_ATTR, label);
    colBean.setColumnHeader(columnHeader);

    // Add the columns cell.
    String  dataTypeValue = "VARCHAR2";
    // Null or empty falls back to VARCHAR2; any other name is passed through unchecked.
    if (dataType != null && !"".equals(dataType))
    {
      dataTypeValue = dataType;
    }

    final OAStyledTextBean textCell =
        (OAStyledTextBean) factory.createWebBean(pageContext, "TEXT");
    textCell.setDataType(dataTypeValue);
    // The text bean is added as the column's indexed child and serves as its cell.
    colBean.addIndexedChild(textCell);

    // Configure the value
    boolean bUsage     =  !(  (viewUsageName     == null) ||
                             "".equals(viewUsageName    ));
    boolean bAttribute =  !(  (viewAttributeName == null) ||
                             "".equals(viewAttributeName));

    // Empty names are treated as absent and not set on the cell.
    if (bUsage)
      textCell.setViewUsageName(viewUsageName);
    if (bAttribute)
      textCell.setViewAttributeName(viewAttributeName);

    // The value is applied whenever it is not null. A value that
    // is neither a String nor a BoundValue is ignored.
    if (value != null)
    {
      if (value instanceof String)
      {
        textCell.setText(pageContext, (String)value);
      }
      else if (value instanceof BoundValue)
      {
        textCell.setTextBinding((BoundValue)value);
      }
    }

    return colBean;
  }

  /**
   * Overrides the parent with a no-op, so no customization code is set on this bean's children.
   */
  protected void setCustomizationCodeOnChildren(OAPageContext pageContext,
                                                OAWebBean parent,
                                                String funcCode,
                                                String regCode,
                                                boolean personalize)
  {
    // Intentionally does nothing.
  }

}
