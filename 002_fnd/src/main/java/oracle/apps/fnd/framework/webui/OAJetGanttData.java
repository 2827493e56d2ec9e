/*
 * Reads one Gantt task's values from a single view row for the JET Gantt bean. For each value, the
 * bean supplies the name of the row attribute to read, and each getter returns null when either
 * the row or that attribute name is null. The date getters turn oracle.jbo.domain.Date values into
 * java.sql.Timestamp and pass any other type through unchanged. getPercentComplete turns a domain
 * Number into an Integer. getPredecessors either gathers values from a detail row set reached
 * through an accessor or reads a single attribute of the row itself.
 */
package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGanttBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;

public class OAJetGanttData implements OAWebBeanConstants, OAFwkConstants, Serializable {
    public OAJetGanttData(OAWebBeanHGrid bean, RowSet rs, int irow, String sAccName, String sLabel) {

    }

    /**
     * Binds the reader to the bean that holds the attribute names and the row that holds the
     * values. Both are consulted afresh on every getter call, so changing a name on the bean later
     * changes what the getters return.
     */
    public OAJetGanttData(
    OAJetGanttBean box, Row row) {
   this.mJetGanttBean = box;
   this.mRow = row;
}

    public static final String RCS_ID =
            "$Header: OAJetGanttData.java 120.0.12020000.2 2020/03/09 20:26:16 jdoe noship $";
    /**
     * Initialised when the class loads, so the header string is registered with VersionInfo under
     * this package as a side effect.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * The raw attribute value is cast to String, so an attribute of any other non-null type throws
     * ClassCastException.
     */
    public String getBarType() {
        String type = null;
        String barTypeAttr = mJetGanttBean.getBarTypeViewAttributeName();
        if (mRow != null && barTypeAttr != null) {

            type = (String) mRow.getAttribute(barTypeAttr);
        }
        return type;
    }

    /**
     * Same pattern as getBarType: the attribute name comes from the bean, null is returned when it
     * is unset, and the value is cast to String.
     */
    public String getLeftText() {
        String leftText = null;
        String leftTextAttr = mJetGanttBean.getLeftTextViewAttributeName();
        if (mRow != null && leftTextAttr != null) {
            leftText = (String) mRow.getAttribute(leftTextAttr);
        }
        return leftText;
    }

    public String getRightText() {
        String rightText = null;
        String rightTextAttr = mJetGanttBean.getRightTextViewAttributeName();
        if (mRow != null && rightTextAttr != null) {
            rightText = (String) mRow.getAttribute(rightTextAttr);
        }
        return rightText;
    }

    /**
     * Example: a bar start attribute holding a domain Date yields the matching Timestamp, while a
     * value of another type is returned as it is.
     */
    public Object getStartDate() {
        Object date = null;
        String barStartDateAttr = mJetGanttBean.getBarStartDateViewAttributeName();
        if (mRow != null && barStartDateAttr != null) {

            date = mRow.getAttribute(barStartDateAttr);
        }

        // instanceof is false for null, so a missing value stays null instead of reaching
        // timestampValue.
        if (date instanceof Date) {
            java.sql.Timestamp tstart = ((Date) date).timestampValue();
            date = tstart;

        }
        return date;
    }

    public Object getFinishDate() {
        Object date = null;
        String barFinishDateAttr = mJetGanttBean.getBarFinishDateViewAttributeName();
        if (mRow != null && barFinishDateAttr != null) {

            date = mRow.getAttribute(barFinishDateAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tfinish = ((Date) date).timestampValue();
            date = tfinish;

        }
        return date;
    }

    /**
     * Same lookup and Timestamp conversion as getStartDate, applied to the completed-through
     * attribute.
     */
    public Object getCompletedThrough() {
        Object date = null;
        String completedThroughAttr = mJetGanttBean.getCompletedThroughViewAttributeName();
        if (mRow != null && completedThroughAttr != null) {

            date = mRow.getAttribute(completedThroughAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tComplete = ((Date) date).timestampValue();
            date = tComplete;

        }
        return date;
    }

    /**
     * The value is cast to oracle.jbo.domain.Number, so any other non-null type throws
     * ClassCastException. A present value is reduced with intValue and boxed through
     * IntegerUtils.getInteger.
     */
    public Integer getPercentComplete() {
        oracle.jbo.domain.Number percentComplete = null;
        Integer iPercentComplete = null;
        String percentCompleteAttr = mJetGanttBean.getPercentCompleteViewAttributeName();
        if (mRow != null && percentCompleteAttr != null) {
            percentComplete = (oracle.jbo.domain.Number) mRow.getAttribute(percentCompleteAttr);
        }
        if (percentComplete != null) {
            iPercentComplete = IntegerUtils.getInteger(percentComplete.intValue());
        }

        return iPercentComplete;
    }

    /**
     * Same lookup and conversion as getStartDate, used for the actual start, actual finish and the
     * two baseline getters below.
     */
    public Object getActualStart() {
        Object date = null;
        String actualStartAttr = mJetGanttBean.getActualStartViewAttributeName();
        if (mRow != null && actualStartAttr != null) {

            date = mRow.getAttribute(actualStartAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tact = ((Date) date).timestampValue();
            date = tact;

        }
        return date;
    }

    public Object getActualFinish() {
        Object date = null;
        String actualFinishAttr = mJetGanttBean.getActualFinishViewAttributeName();
        if (mRow != null && actualFinishAttr != null) {

            date = mRow.getAttribute(actualFinishAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tactf = ((Date) date).timestampValue();
            date = tactf;

        }
        return date;
    }

    public Object getBaselineStart() {
        Object date = null;
        String baselineStartAttr = mJetGanttBean.getBaselineStartViewAttributeName();
        if (mRow != null && baselineStartAttr != null) {

            date = mRow.getAttribute(baselineStartAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tbase = ((Date) date).timestampValue();
            date = tbase;

        }
        return date;
    }

    public Object getBaselineFinish() {
        Object date = null;
        String baselineFinishAttr = mJetGanttBean.getBaselineFinishViewAttributeName();
        if (mRow != null && baselineFinishAttr != null) {

            date = mRow.getAttribute(baselineFinishAttr);
        }

        if (date instanceof Date) {
            java.sql.Timestamp tbasef = ((Date) date).timestampValue();
            date = tbasef;

        }
        return date;
    }

    /**
     * Unlike the other getters, this one catches the NoDefException that getAttribute raises when
     * the row has no attribute of that name, and returns null instead.
     */
    public Object getTaskId() {
        Object id = null;
        String taskIdAttr = mJetGanttBean.getTaskIdViewAttributeName();
        if (mRow != null && taskIdAttr != null) {

            try {
                id = mRow.getAttribute(taskIdAttr);
            } catch (NoDefException ex) {
                //id remains null
            }
        }
        return id;
    }

    /**
     * Works in two modes. With both an accessor name and an attribute name set, the accessor must
     * yield a RowSet of detail rows, and the attribute is read from each of them. With only the
     * attribute name set, it is read from this row. Example: detail rows holding 5, null and 7
     * give {5, 7}, while detail rows whose values are all null give null rather than an empty
     * array.
     */
    public Object getPredecessors() {
        Object predecessorsArray[] = null;

        String predecessorsAttr = mJetGanttBean.getPredecessorsViewAttributeName();
        String predecessorsAccessor = mJetGanttBean.getPredecessorsAccessorName();

        if (mRow != null && predecessorsAccessor != null && predecessorsAttr != null) {
            RowSet predecessorsRS = (RowSet) mRow.getAttribute(predecessorsAccessor);
            Vector predecessorsVector = new Vector();
            if (predecessorsRS != null) {

                // Walks the detail rows from the row set's current position. Rows that lack the
                // attribute (NoDefException) or hold null are dropped.
                while (predecessorsRS.hasNext()) {
                    Row nextRow = OARowSetUtils.nextNoValidation(predecessorsRS);
                    Object pre = null;

                    try {
                        pre = nextRow.getAttribute(predecessorsAttr);
                    } catch (NoDefException ex) {
                        pre = null;
                    }


                    if (pre != null) {
                        predecessorsVector.addElement(pre);
                    }
                }
            }
            if (predecessorsVector.size() > 0) {
                predecessorsArray = new Object[predecessorsVector.size()];
                predecessorsVector.copyInto(predecessorsArray);
            }
        } else {
            // The value is wrapped even when it is null, so the result is the one-element array
            // {null} rather than null.
            if (mRow != null && predecessorsAttr != null) {
                Object pre = mRow.getAttribute(predecessorsAttr);
                predecessorsArray = new Object[  ] {pre};
            }
        }

        return predecessorsArray;
    }


   /**
    * Row whose attributes every getter reads. A null row makes each getter return null after it
    * has only fetched the attribute name from the bean.
    */
   Row mRow ;
   /**
    * Source of the attribute and accessor names. Every getter dereferences it before checking
    * mRow, so it must not be null.
    */
   OAJetGanttBean mJetGanttBean;


}
