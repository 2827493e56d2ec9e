package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAJetGanttHelper;
import oracle.apps.fnd.framework.webui.OAJetGanttRenderer;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.UINodeList;

public class OAJetGanttBean extends OAGanttBean  implements OAWebBeanContainer, OAWebBeanConstants
{
  /**
    * This is the default constructor
    */
    public OAJetGanttBean()
    {
      super(false);
    }

  /**
   * Sets the value for the majorScale attribute
   */
  public void setMajorScale(String majorScale)
  {
    setAttributeValue(GANTT_MAJOR_SCALE, majorScale);
  }

  /**
   * Gets the value for the majorScale attribute
   */
  public String getMajorScale()
  {
     return (String)getAttributeValue(GANTT_MAJOR_SCALE);
  }

  /**
   * Sets the value for the minorScale attribute
   */
  public void setMinorScale(String minorScale)
  {
    setAttributeValue(GANTT_MINOR_SCALE, minorScale);
  }

  /**
   * Gets the value for the minorScale attribute
   */
  public String getMinorScale()
  {
     return (String)getAttributeValue(GANTT_MINOR_SCALE);
  }

  /**
   * Sets the value for the startTime attribute
   */
  public void setStartTime(Date startTime)
  {
    setAttributeValue(GANTT_STARTTIME_ATTR, startTime);
  }


  /**
   * Gets the value for the startTime attribute
   */
  public Date getStartTime()
  {
     return (Date)getAttributeValue(GANTT_STARTTIME_ATTR);
  }

  /**
   * Sets the value for the endTime attribute
   */
  public void setEndTime(Date endTime)
  {
    setAttributeValue(GANTT_ENDTIME_ATTR, endTime);
  }


  /**
   * Gets the value for the endTime attribute
   */
  public Date getEndTime()
  {
     return (Date)getAttributeValue(GANTT_ENDTIME_ATTR);
  }


  /**
   * Sets the autoScale property
   */
  public void setAutoscale(boolean autoscale)
  {
    // The boolean is stored as a Boolean object under GANTT_AUTO_SCALE.
    setAttributeValue(GANTT_AUTO_SCALE, BooleanUtils.getBoolean(autoscale));
  }


  /**
   * True if the autoScale property is enabled. By default, false.
   */
  public boolean isAutoscale()
  {
    // An unset attribute resolves to false.
    return BaseWebBean.resolveBoolean(getAttributeValue(GANTT_AUTO_SCALE), false);
  }



  /**
   * Returns the startDate attribute name.
   */
  public String getStartDateViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_START_TIME_VIEW_ATTR);
  }

  /**
   * Sets the startDate attribute name.
   */
  public void setStartDateViewAttributeName(String startDate)
  {
    setAttributeValue(GANTT_START_TIME_VIEW_ATTR, startDate);
  }

  /**
   * Sets the endDate attribute name.
   */
  public void setEndDateViewAttributeName(String endDate)
  {
    setAttributeValue(GANTT_END_TIME_VIEW_ATTR, endDate);
  }

  /**
   * Returns the endDate attribute name.
   */
  public String getEndDateViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_END_TIME_VIEW_ATTR);
  }



  /**
   * Sets whether the currentDate is shown
   */
  public void setCurrentDateShown(boolean currentDateShown)
  {
    setAttributeValue(GANTT_SHOW_CURRENT_DATE_ATTR, BooleanUtils.getBoolean(currentDateShown));
  }


  /**
   * True if the currentDate is shown. By default, false.
   */
  public boolean isCurrentDateShown()
  {
    // An unset attribute resolves to false.
    return BaseWebBean.resolveBoolean(getAttributeValue(GANTT_SHOW_CURRENT_DATE_ATTR), false);
  }


  /**
   * Sets whether the tooltip is displayed
   */
  public void setTooltipDisplayed(boolean tooltipDisplayed)
  {
    setAttributeValue(GANTT_SHOW_TOOLTIP, BooleanUtils.getBoolean(tooltipDisplayed));
  }


  /**
   * True if the tooltip is displayed, False otherwise. By default, true.
   */
  public boolean isTooltipDisplayed()
  {
    // An unset attribute resolves to true, so tooltips show unless explicitly disabled.
    return BaseWebBean.resolveBoolean(getAttributeValue(GANTT_SHOW_TOOLTIP), true);
  }



  /**
   * Returns the barType attribute name
   */
  public String getBarTypeViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_BAR_TYPE_VIEW_ATTR);
  }

  /**
   * Sets the barType attribute name.
   */
  public void setBarTypeViewAttributeName(String barType)
  {
    setAttributeValue(GANTT_BAR_TYPE_VIEW_ATTR, barType);
  }


  /**
   * Returns the leftText attribute name
   */
  public String getLeftTextViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_LEFT_TEXT_VIEW_ATTR);
  }

  /**
   * Sets the leftText attribute name.
   */
  public void setLeftTextViewAttributeName(String leftText)
  {
    setAttributeValue(GANTT_LEFT_TEXT_VIEW_ATTR, leftText);
  }


  /**
   * Returns the rightText attribute name
   */
  public String getRightTextViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_RIGHT_TEXT_VIEW_ATTR);
  }
  /**
   * Sets the rightText attribute name.
   */
  public void setRightTextViewAttributeName(String rightText)
  {
    setAttributeValue(GANTT_RIGHT_TEXT_VIEW_ATTR, rightText);
  }


  /**
   * Returns the barStartDate attribute name
   */
  public String getBarStartDateViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_BAR_START_VIEW_ATTR);
  }
  /**
   * Sets the barStartDate attribute name.
   */
  public void setBarStartDateViewAttributeName(String startDate)
  {
    setAttributeValue(GANTT_BAR_START_VIEW_ATTR, startDate);

  }


  /**
   * Returns the barFinishDate attribute name
   */
  public String getBarFinishDateViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_BAR_FINISH_VIEW_ATTR);
  }

  /**
   * Sets the barFinishDate attribute name.
   */
  public void setBarFinishDateViewAttributeName(String finishDate)
  {
    setAttributeValue(GANTT_BAR_FINISH_VIEW_ATTR, finishDate);
  }


  /**
   * Returns the barCompletedThrough attribute name
   */
  public String getCompletedThroughViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_COMPLETE_THROUGH_VIEW_ATTR);
  }

  /**
   * Sets the barCompletedThrough attribute name.
   */
  public void setCompletedThroughViewAttributeName(String completedThrough)
  {
    setAttributeValue(GANTT_COMPLETE_THROUGH_VIEW_ATTR, completedThrough);
  }


  /**
   * Returns the barPercentComplete attribute name
   */
  public String getPercentCompleteViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_PERCENT_COMPLETE_VIEW_ATTR);
  }

  /**
   * Sets the barPercentComplete attribute name.
   */
  public void setPercentCompleteViewAttributeName(String percentComplete)
  {
    setAttributeValue(GANTT_PERCENT_COMPLETE_VIEW_ATTR, percentComplete);
  }


  /**
   * Returns the actualStart attribute name
   */
  public String getActualStartViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_ACTUAL_START_VIEW_ATTR);
  }

  /**
   * Sets the actualStart attribute name.
   */
  public void setActualStartViewAttributeName(String actualStart)
  {
    setAttributeValue(GANTT_ACTUAL_START_VIEW_ATTR, actualStart);
  }


  /**
   * Returns the actualFinish attribute name
   */
  public String getActualFinishViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_ACTUAL_FINISH_VIEW_ATTR);
  }

  /**
   * Sets the actualFinish attribute name.
   */
  public void setActualFinishViewAttributeName(String actualFinish)
  {
    setAttributeValue(GANTT_ACTUAL_FINISH_VIEW_ATTR, actualFinish);
  }


  /**
   * Returns the baselineStart attribute name
   */
  public String getBaselineStartViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_BASELINE_START_VIEW_ATTR);
  }

  /**
   * Sets the baselineStart attribute name.
   */
  public void setBaselineStartViewAttributeName(String baselineStart)
  {
    setAttributeValue(GANTT_BASELINE_START_VIEW_ATTR, baselineStart);
  }


  /**
   * Returns the baselineFinish attribute name
   */
  public String getBaselineFinishViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_BASELINE_FINISH_VIEW_ATTR);
  }


  /**
   * Sets the baselineFinish attribute name.
   */
  public void setBaselineFinishViewAttributeName(String baselineFinish)
  {
    setAttributeValue(GANTT_BASELINE_FINISH_VIEW_ATTR, baselineFinish);
  }


  /**
   * Returns the taskId attribute name
   */
  public String getTaskIdViewAttributeName()
  {
    return (String)getAttributeValue(GANTT_TASK_ID_VIEW_ATTR);
  }

  /**
   * Sets the taskId attribute name.
   */
  public void setTaskIdViewAttributeName(String taskId)
  {
    setAttributeValue(GANTT_TASK_ID_VIEW_ATTR, taskId);
  }

  /**
  * Sets whether description child rows should be shown.
  */
  public void setDescriptionChildrenVisible(boolean descriptionChildrenVisible)
  {
    setAttributeValue(GANTT_DESCRIPTION_CHILDREN_VISIBLE_ATTR,
                      new Boolean(descriptionChildrenVisible));
  }

  /**
   * Returns if description child rows should be shown.
   */
  public boolean isDescriptionChildrenVisible()
  {
     return BaseWebBean.resolveBoolean(getAttributeValue(GANTT_DESCRIPTION_CHILDREN_VISIBLE_ATTR),
                               false);
  }


  /**
   * Sets the predecessors attribute name.
   */
  public void setPredecessorsViewAttributeName(String predecessorsView)
  {
    setAttributeValue(GANTT_PREDECESSORS_VIEW_ATTR, predecessorsView);
  }


  /**
   * Gets the predecessors accessor name.
   */
  public String getPredecessorsAccessorName()
  {
    return (String)getAttributeValue(GANTT_PREDECESSORS_ACCESSOR);
  }


  /**
   * Sets the predecessors accessor name.
   */
  public void setPredecessorsAccessorName(String predecesorsAccessor)
  {
    setAttributeValue(GANTT_PREDECESSORS_ACCESSOR, predecesorsAccessor);
  }



 /**
  * Sets the dependency lines visibility.
  */
  public void setDependencyLinesVisible(boolean value)
  {
    setAttributeValue(GANTT_DEPENDENCY_LINES_VISIBLE, BooleanUtils.getBoolean(value));

  }


  /**
  * Returns whether dependency lines are visible. By default, true.
  */
  public boolean isDependencyLinesVisible()
  {
    // An unset attribute resolves to true.
    return BaseWebBean.resolveBoolean(getAttributeValue(GANTT_DEPENDENCY_LINES_VISIBLE), true);

  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  } // getHelper()


  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  protected UINodeList createIndexedNodeList()
  {
    // The cast assumes the instance helper is an OAJetGanttHelper. A subclass that returns another
    // helper type from getWebBeanInstanceHelper would fail here with ClassCastException.
    return ((OAJetGanttHelper)getWebBeanInstanceHelper()).createIndexedNodeList(this);
  } // createIndexedNodeList()

  public Renderer getRenderer(RenderingContext renderingContext, UINode uINode)
  {
    // A new renderer is created on every call, and both arguments are ignored.
    return new OAJetGanttRenderer();
  }

  /**
   * Does nothing for this bean.
   */
  public void prepareForRendering(OAPageContext pgContext)
  {
  }

  /**
   * This method is not applicable for this bean.
   */
  public void setText(String txt)
  {
  }



  /**
   * Populates the PPR map for this bean.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until something has been
    // populated.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // A repeated key replaces the earlier value for that key.
    mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String propertyName)
  {
    return super.getAttributeValue(propertyName);
  }

  public Object getAttributeValue(RenderingContext context,
                                  String propertyName)
  {
    return super.getAttributeValue(context, propertyName);
  }

  public void addIndexedChild(String nodeKey)
  {
    // The helper turns the key into a node, and that node is what the parent inserts.
    super.addIndexedChild(
      getWebBeanInstanceHelper().addIndexedChild(this, nodeKey));

  }


  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before it is added to the parent's list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  } // addIndexedChild()


  public void addIndexedChild(int nodePosition, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, nodePosition, child);
    super.addIndexedChild(nodePosition, child);
  }


  public OAWebBean createLabel(
    OAWebBean templateBean,
    String   labelText)
  {
    return getWebBeanInstanceHelper().createLabel(templateBean, labelText);
  }


  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }


  public OAWebBean findIndexedChild(
    OAWebBean parent,
    String    nodeName)
  {
    // This searches the given parent recursively, not only its direct children. A null parent
    // throws NullPointerException.
    return parent.findIndexedChildRecursive(nodeName);
  }


  public OAWebBean findIndexedChild(String nodeName)
  {
    // This is backed by the indexed node list, so named children are not searched.
    return getWebBeanInstanceHelper().findIndexedChild(
      getIndexedNodeList(), nodeName);
  } // findIndexedChild()


  public OAWebBean findChildRecursive(String nodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, nodeName);
  }


  public OAWebBean findIndexedChildRecursive(String nodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      getIndexedNodeList(), nodeName);
  }


  public Object getAttributeValueImpl(
    RenderingContext context,
    AttributeKey     key,
    boolean          dereferenceIDs)

  {
    // The attribute map and dereferenceIDs are passed to the shared helper unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
      context, this,  getAttributeMap(), key, dereferenceIDs );
  }


  public void setAttributeValue( AttributeKey key, Object value )
  {
    // getAttributeMap receives whether a non-null value is being stored, so storing null may pass
    // false.
    getWebBeanInstanceHelper().setAttributeValue( this, getAttributeMap(value != null), key, value );
  }


  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,  this);
  }


  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  public void processFormRequest(OAPageContext pageContext)
  {
    // Only PPR requests are filtered; on a full submit, or when the session holds no "PPRPathMap"
    // value, form processing always runs.
    if (pageContext.isPPRRequest())
    {
      // The session value is cast to String, so any other stored type throws ClassCastException.
      String currentPPRPath = (String) pageContext.getSessionValue("PPRPathMap");
      if (currentPPRPath != null)
      {
        // The name is wrapped in colons so it matches only a whole path entry. For a bean named
        // "gantt", ":gantt:" is found in ":region:gantt:" but not in ":region:gantt2:".
        String beanPPRPath = ":"+getUINodeName()+":";
        // Returning here skips the helper's processFormRequest entirely for a bean outside the
        // refreshed path.
        if (currentPPRPath.indexOf(beanPPRPath) < 0)
        {
          // This bean is not on the current PPR path
          return;
        }
      }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  public UINode removeIndexedChild(int nodePosition)
  {
    // The helper is told before the parent removes the node, so the child at nodePosition is still
    // present when the helper runs.
    getWebBeanInstanceHelper().removeIndexedChild(this, nodePosition);
    return super.removeIndexedChild(nodePosition);
  }


  public void replaceIndexedChild(int nodePosition, UINode child)
  {
    // Unlike add and remove, the parent list is updated first, so the helper is notified when the
    // new child is already at nodePosition.
    super.replaceIndexedChild(nodePosition, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, nodePosition, child);
  }


  public void clearIndexedChildren()
  {
    // The helper is notified while the children are still present. The parent list is emptied
    // after that.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String nodeName, UINode child)
  {
    // The helper runs before the parent stores the named child, so it sees any previous child
    // under that name.
    getWebBeanInstanceHelper().setNamedChild(this, nodeName, child);
    super.setNamedChild(nodeName, child);
  }
  
  public static final String RCS_ID = "$Header: OAJetGanttBean.java 120.0.12020000.4 2020/03/09 20:40:19 devuser noship $";
  /**
   * The version is recorded once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.webui.beans.layout");
  /**
   * One helper instance is shared by every bean of this class; getHelper and
   * getWebBeanInstanceHelper both return it.
   */
  private static OAJetGanttHelper mWebBeanHelper = new OAJetGanttHelper();
  private transient boolean  mDeveloperMode = false;
  /**
   * This stays null until the first call to populatePPRMap.
   */
  private HashMap      mBeanMap;
  
}
