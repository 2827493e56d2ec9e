package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;

/**
 * Renderer data class for OAGanttBean
 *
 *  See OAGanttDataList for data flow during rendering.
 */
public class OAGanttData extends OAHGridData
                         implements OAWebBeanConstants, OAFwkConstants, Serializable
{
  public static final String RCS_ID =
      "$Header: OAGanttData.java 120.4 2005/06/26 05:39:30 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui");

  // ---------------------------Constructors-------------------------------------

  /**
   *
   * Constructor to create a OAGanttData Object for a given row.
   *
   */
  public OAGanttData(
    OAWebBeanHGrid hGridBean,
    RowSet         rowSet,
    int               index,
    String            state,
    String            parentState)
  {
    super(hGridBean, rowSet, index, state, parentState);
  }

  // Override method in parent class to add support for Gantt
  // View attribute.
  /**
   * Helper method to retrieve the value currently bound to an attribute.
   * Handles data bindings for all Gantt attributes
   * @param renderingContext
   * @param attribute
   * @return Object
   */
  public Object selectGoodValue(
    RenderingContext renderingContext,
    Object attribute)
  {
    // The parent's bindings take precedence. The Gantt lookups below run only when the parent
    // returns null and a rendering context is given.
    Object value = super.selectGoodValue(renderingContext, attribute);

    // With a null rendering context the parent's value is returned as is. No Gantt or row
    // attribute is then resolved and no PPR mapping is added.
    if (renderingContext != null)
    {
      // If we don't have a value for this attribute then perform
      // the getAttribute() call on the row passed in the constructor.
      if (value == null)
      {
        // Keys are matched exactly and case-sensitively. Any key not listed here falls to the last
        // branch.
        if ("tasktype".equals(attribute))
        {
          value = getBarType(renderingContext);
        }
        else if ("lefttext".equals(attribute))
        {
          value = getLeftText(renderingContext);
        }
        else if ("righttext".equals(attribute))
        {
          value = getRightText(renderingContext);
        }
        else if ("start".equals(attribute))
        {
          // All date getters follow one pattern. They return null unless both a current row and a
          // configured attribute name exist, and only a JBO Date is converted to a timestamp.
          value = getStartDate(renderingContext);
        }
        else if ("finish".equals(attribute))
        {
          value = getFinishDate(renderingContext);
        }
        else if ("complthr".equals(attribute))
        {
          value = getCompletedThrough(renderingContext);
        }
        else if ("perccompl".equals(attribute))
        {
          // Returns an Integer, or null when unbound.
          value = getPercentComplete(renderingContext);
        }
        else if ("actstart".equals(attribute))
        {
          value = getActualStart(renderingContext);
        }
        else if ("actfinish".equals(attribute))
        {
          value = getActualFinish(renderingContext);
        }
        else if ("basestart".equals(attribute))
        {
          value = getBaselineStart(renderingContext);
        }
        else if ("basefinish".equals(attribute))
        {
          value = getBaselineFinish(renderingContext);
        }
        // TaskId or Predecessors
        else if ("taskid".equals(attribute))
        {
          // Task id and predecessors stay null when their attribute names are not configured.
          value = getTaskId(renderingContext);
        }
        else if ("predc".equals(attribute))
        {
          // Returns an Object[] whenever any predecessor is found, never a single value.
          value = getPredecessors(renderingContext);
        }
        else
        {
          // The value is not one of the Gantt attributes. Delegate back
          // to the parent helper class.
          value = super.selectGoodValue(renderingContext, attribute);
          if (value == null)
          {
            // A key the parent cannot resolve is read straight from the current view object row.
            // It is mapped for PPR whether or not a value was found.
            value = getVORowAttrValue(renderingContext, attribute);
          }

          // Add a mapping between this attribute and the OAGanttBean
          // to support PPR.
          addPPRMapping(renderingContext, attribute);
        }
      }
    }

    return value;
  }

  /**
   *
   * Returns the Bar type for the Gantt Chart bar.
   *
   * @return String
   */
  private String getBarType(
    RenderingContext renderingContext)
  {
    String barTypeValue = null;

    String barTypeVa = ((OAGanttBean)mHGridBean).getBarTypeViewAttributeName();
    // Both a current row and a configured attribute name are required. Otherwise null is returned
    // and no PPR mapping is made.
    if ((getRow() != null) && (barTypeVa != null))
    {
      // The bound attribute must hold a String; any other type fails this cast with a
      // ClassCastException.
      barTypeValue = (String)getRow().getAttribute(barTypeVa);

      addPPRMapping(renderingContext, barTypeVa);
    }

    return barTypeValue;
  }

   /**
   *
   * Returns the left hand text for the Gantt Chart bar.
   *
   * @return String
   */
  private String getLeftText(
    RenderingContext renderingContext)
  {
    String  leftTextValue = null;

    String  leftTextVa = ((OAGanttBean)mHGridBean).getLeftTextViewAttributeName();
    if ((getRow() != null) && (leftTextVa != null))
    {
      leftTextValue = (String)getRow().getAttribute(leftTextVa);

      addPPRMapping(renderingContext, leftTextVa);
    }

    return leftTextValue;
  }

  /**
   *
   * Returns the right hand text for the Gantt Chart bar.
   *
   * @return String
   */
  private String getRightText(
    RenderingContext renderingContext)
  {
    String rightTextValue = null;

    String  rightTextVa =
               ((OAGanttBean)mHGridBean).getRightTextViewAttributeName();
    if ((getRow() != null) && (rightTextVa != null))
    {
      rightTextValue = (String)getRow().getAttribute(rightTextVa);

      addPPRMapping(renderingContext, rightTextVa);
    }

    return (String)rightTextValue;
  }

  /**
   *
   * Returns the Gantt start date that will be used to determine where to
   * position the Gantt bar.
   *
   * @return Object
   */
  private Object getStartDate(
    RenderingContext renderingContext)
  {
    Object startDateValue = null;

    String  startDateVa = ((OAGanttBean)mHGridBean).getBarStartDateViewAttributeName();
    if ((getRow() != null) && (startDateVa != null))
    {
      // Any type may come back. Only a JBO Date is converted below; other types pass through
      // unchanged.
      startDateValue = getRow().getAttribute(startDateVa);

      addPPRMapping(renderingContext, startDateVa);
    }

    // Handle JBO Date types
    if (startDateValue instanceof Date)
    {
      startDateValue = ((Date)startDateValue).timestampValue();
    }

    return startDateValue;
  }

   /**
   *
   * Returns the Gantt finish date that will be used to determine where to
   * size the Gantt bar.
   *
   * @return Object
   */
  private Object getFinishDate(
    RenderingContext renderingContext)
  {
    Object finishDateValue = null;

    String  finishDateVa =
                ((OAGanttBean)mHGridBean).getBarFinishDateViewAttributeName();
    if ((getRow() != null) && (finishDateVa != null))
    {
      finishDateValue = getRow().getAttribute(finishDateVa);

      addPPRMapping(renderingContext, finishDateVa);
    }

    // Handle JBO Date types
    if (finishDateValue instanceof Date)
    {
      finishDateValue = ((Date)finishDateValue).timestampValue();
    }

    return finishDateValue;
  }

   /**
   *
   * Returns the CompletedThrough date that will be used to determine the
   * color of the Gantt bar.
   *
   * @return Object
   */
  private Object getCompletedThrough(
    RenderingContext renderingContext)
  {
    Object completedThroughValue = null;

    String  completedThroughVa =
                ((OAGanttBean)mHGridBean).getCompletedThroughViewAttributeName();
    if ((getRow() != null) && (completedThroughVa != null))
    {
      completedThroughValue = getRow().getAttribute(completedThroughVa);

      addPPRMapping(renderingContext, completedThroughVa);
    }

    // Handle JBO Date types
    if (completedThroughValue instanceof Date)
    {
      completedThroughValue = ((Date)completedThroughValue).timestampValue();
    }

    return completedThroughValue;
  }

   /**
   *
   * Returns the percentage complete value for the Gantt bar.
   *
   * @return Integer
   */
  private Integer getPercentComplete(
    RenderingContext renderingContext)
  {
    Integer completeValue = null;
    oracle.jbo.domain.Number  nValue = null;

    String  percentCompleteVa =
              ((OAGanttBean)mHGridBean).getPercentCompleteViewAttributeName();
    if ((getRow() != null) && (percentCompleteVa != null))
    {
      // The bound attribute must hold an oracle.jbo.domain.Number; any other type fails the cast.
      nValue = (oracle.jbo.domain.Number)getRow().getAttribute(percentCompleteVa);

      addPPRMapping(renderingContext, percentCompleteVa);
    }

    // A null Number yields null rather than 0, so an unbound percentage stays distinct from 0%.
    if (nValue != null)
      completeValue = IntegerUtils.getInteger(nValue.intValue());

    return completeValue;
  }

  /**
   *
   * Returns the actual start date for this task.
   *
   * @return Object
   */
  private Object getActualStart(
    RenderingContext renderingContext)
  {
    Object   actualStartValue = null;

    String  actualStartVa =
                ((OAGanttBean)mHGridBean).getActualStartViewAttributeName();
    if ((getRow() != null) && (actualStartVa != null))
    {
      actualStartValue = getRow().getAttribute(actualStartVa);

      addPPRMapping(renderingContext, actualStartVa);
    }

    // Handle JBO Date types
    if (actualStartValue instanceof Date)
    {
      actualStartValue = ((Date)actualStartValue).timestampValue();
    }

    return actualStartValue;
  }

   /**
   *
   * Returns the actual finish date for this task.
   *
   * @return Object
   */
  private Object getActualFinish(
    RenderingContext renderingContext)
  {
    Object actualFinishValue = null;

    String  actualFinishVa =
              ((OAGanttBean)mHGridBean).getActualFinishViewAttributeName();
    if ((getRow() != null) && (actualFinishVa != null))
    {
      actualFinishValue = getRow().getAttribute(actualFinishVa);

      addPPRMapping(renderingContext, actualFinishVa);
    }

    // Handle JBO Date types
    if (actualFinishValue instanceof Date)
    {
      actualFinishValue = ((Date)actualFinishValue).timestampValue();
    }

    return actualFinishValue;
  }

  /**
   *
   * Returns the baseline start date for this task.
   *
   * @return Object
   */
  private Object getBaselineStart(
    RenderingContext renderingContext)
  {
    Object baselineStartValue = null;

    String  baselineStartVa =
              ((OAGanttBean)mHGridBean).getBaselineStartViewAttributeName();
    if ((getRow() != null) && (baselineStartVa != null))
    {
      baselineStartValue = getRow().getAttribute(baselineStartVa);

      addPPRMapping(renderingContext, baselineStartVa);
    }

    // Handle JBO Date types
    if (baselineStartValue instanceof Date)
    {
      baselineStartValue = ((Date)baselineStartValue).timestampValue();
    }

    return baselineStartValue;
  }

   /**
   *
   * Returns the baseline finish date for this task.
   *
   * @return Object
   */
  private Object getBaselineFinish(
    RenderingContext renderingContext)
  {
    Object baselineFinishValue = null;

    String  baselineFinishVa =
              ((OAGanttBean)mHGridBean).getBaselineFinishViewAttributeName();
    if ((getRow() != null) && (baselineFinishVa != null))
    {
      baselineFinishValue = getRow().getAttribute(baselineFinishVa);

      addPPRMapping(renderingContext, baselineFinishVa);
    }

    // Handle JBO Date types
    if (baselineFinishValue instanceof Date)
    {
      baselineFinishValue = ((Date)baselineFinishValue).timestampValue();
    }

    return baselineFinishValue;
  }

   /**
   *
   * Returns the taskId for a flat hierarchy.
   *
   * @return Object
   */
  private Object getTaskId(
    RenderingContext renderingContext)
  {
    Object taskIdValue = null;

    String  taskIdVa = ((OAGanttBean)mHGridBean).getTaskIdViewAttributeName();
    if ((getRow() != null) && (taskIdVa != null))
    {
      // A view object without this attribute definition yields null instead of an error. The PPR
      // mapping is still added.
      try
      {
        taskIdValue = getRow().getAttribute(taskIdVa);
      }
      catch (NoDefException e)
      {
        // VO does not have this attribute....ok
      }

      addPPRMapping(renderingContext, taskIdVa);
    }

   return taskIdValue;
  }

   /**
   * Returns the predecessors of the current task as an Object[].
   * If a predecessors accessor is set, the accessor returns a RowSet and
   * each of its rows holds, in the predecessorsVa, the predecessor value.
   * Otherwise the single value of the predecessorsVa in the current row
   * is returned as the only element.
   *
   * @return Object
   */
  private Object getPredecessors(
    RenderingContext renderingContext)
  {
    // The one-to-many path needs both the accessor and the attribute name. With only the attribute
    // name, the single-row branch is used.
    Object  predecessorsValue = null;
    Object[] predecessorsArray = null;

    String  predecessorsVa =
                    ((OAGanttBean)mHGridBean).getPredecessorsViewAttributeName();
    String predecessorsAcc = 
                      ((OAGanttBean)mHGridBean).getPredecessorsAccessorName();

    // There are two possibilities, either the predecessors information is
    // in the current row (one to one) or is in a rowset (one to many). In
    // the one to one case, only the predecessorsVa is used. In the one to
    // many case, the predecessorsAcc is used together with the predecessorsVa.
    if ((getRow() != null) && (predecessorsAcc != null) && (predecessorsVa != null))
    {
      // Get the predecessors rowset for this row
      RowSet rowSet = (RowSet)getRow().getAttribute(predecessorsAcc);

      // Now go through the rows in the rowset, get the attribute for
      // the predecessor vector attribute and store it.
      Vector predecessors = new Vector();
      // A null accessor result is treated like an empty row set.
      if (rowSet != null)
      {
        // Iteration starts from the row set's current position.
        while (rowSet.hasNext())
        {
          Row row = OARowSetUtils.nextNoValidation(rowSet);

          Object  currentPredecessorsValue = null;

          try
          {
            // Rows lacking the attribute definition, and null values, are skipped, so the array
            // can be shorter than the row set.
            currentPredecessorsValue = row.getAttribute(predecessorsVa);
          }
          catch (NoDefException e)
          {
            // This attribute does not exist in this VO
          }

          // Here have a valid predecessors value. Add it to the vector.
          if (currentPredecessorsValue != null)
          {
            predecessors.addElement(currentPredecessorsValue);
          }
        }
      }

      // Convert the vector into an object[] containing each
      // predecessor
      if (predecessors.size() > 0)
      {
        // Example: three rows holding 10, null and 12 give the array {10, 12}.
        predecessorsArray = new Object[predecessors.size()];
        predecessors.copyInto(predecessorsArray);
      }
    }
    // Handle the one to one case. Return a single Object in the
    // predecessorsValue variable.
    else if ((getRow() != null) && predecessorsVa != null)
    {
      // This path always returns a one-element array, even when the value is null.
      predecessorsValue = getRow().getAttribute(predecessorsVa);

      addPPRMapping(renderingContext, predecessorsVa);

      // Place this as the only element of a Object[] and return it
      Object[] valueVector = new Object[] {predecessorsValue};

      return valueVector;
    }

    // Null when there is no row, no attribute name, or the accessor row set gave no values.
    return predecessorsArray;
  }

}
