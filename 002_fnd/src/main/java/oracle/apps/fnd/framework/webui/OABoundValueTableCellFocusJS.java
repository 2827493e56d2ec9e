package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * This class will return a String representation of an embedded function call to be executed immediately after the table contents are re-rendered
 * due to inserting a new row. This method will be dependent on the current context, as it must discover what to pass as a "target"
 * parameter for the newly-set focus, which could be different depending on the current visible columns, and which column/row the insert event is fired in.
 */
class OABoundValueTableCellFocusJS extends OAAbstractBoundValue

{

    public static final String RCS_ID = "$Header: OABoundValueTableCellFocusJS.java 120.13.12020000.6 2015/11/16 06:23:35 devuser2 ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private OAWebBeanBaseTable mTableBean;

    /**
     * Name of the child that gets focus after rows are added; computed once and cached.
     */
    private String mChildName;

    public OABoundValueTableCellFocusJS(OAScriptBean bean)
    {
        super(bean);
    }

    public OABoundValueTableCellFocusJS(OAScriptBean bean, OAWebBeanBaseTable tableBean)
    {
        super(bean);
        mTableBean = tableBean;
    }


    public Object getValue(RenderingContext rc)
    {
        // Without a context there is nothing to render. Otherwise the result is a string, and it
        // is empty when no script applies.
        if (rc == null)
        {
            return null;
        }

        StringBuffer retVal = new StringBuffer("");
        OAPageContext pageContext = getOAPageContext(rc);
        String tName = mTableBean.getName(pageContext);
        RowSet rowSet = null;
        OAWebBeanBaseTableHelper helper = null;
        if (mTableBean instanceof OAAdvancedTableBean)
        {
            helper = (OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper();
            rowSet = helper.getRowSetToPush(pageContext, mTableBean);
        } // advanced table bean section ends
        else
        {
            helper = (OAWebBeanBaseTableHelper)OATableBean.getHelper();
            rowSet = helper.getRowSetToPush(pageContext, mTableBean);
        }
        String ev = pageContext.getParameter("event");
        String src = pageContext.getParameter("source");
        // Script is produced only when this very table fired addRows; every other request gets an
        // empty string.
        if ("addRows".equals(ev) && tName.equals(src))
        {
            String tablePrefix = mTableBean.getUINodeName();
            // determine which column and row should have focus. The focus should be on the child of the tables first updateable column
            // keep in mind nested tables.
            if (mChildName == null)
            {
                mChildName = getUpdateableChildName(rc, mTableBean);
            }

            if (mChildName != null)
            {
                // With prefix "T1", table "emp" and child "sal", this yields
                // _setFocusAfterAddRows_T1('emp','sal');
                retVal.append("_setFocusAfterAddRows_").append(tablePrefix).append("('")
                                                                           .append(tName).append("','").append(mChildName).append("');");
                Boolean isRichVal = (Boolean)mTableBean.getAttributeValue(rc, RICH_TABLE);
                if ((isRichVal != null) && isRichVal.booleanValue())
                {
                    //So that the choice selection goes to the last row.
                    int range = 0;
                    // Only when the range starts at the top does this pass the index of the last
                    // row in range, e.g. 10 rows give '9'.
                    if ((rowSet != null) && (rowSet.isRangeAtTop()))
                    {
                        range = rowSet.getRowCountInRange();
                        retVal.append("correctChoiceSelection('").append(tablePrefix).append("','").append(range - 1)
                              .append("');");
                    }
                    //to shift to top of the table
                    retVal.append("TUcapScrollTop('").append(tablePrefix).append("');");
                }
            }
        }
        return retVal.toString();
    }

    /**
     * Depth-first search over rendered children for the first input bean of the listed types that
     * is neither read-only nor disabled; returns null when none is found. Column groups and other
     * containers are searched recursively, a column contributes only its first child, and a
     * switcher is resolved through the last row in range.
     */
    private String getUpdateableChildName(RenderingContext rc, OAWebBean tableBean)
    {
        String retVal = null;
        int s = tableBean.getIndexedChildCount();
        int i = 0;
        OAPageContext pageContext = getOAPageContext(rc);
        for (i = 0; i < s; i++)
        {
            OAWebBean child = (OAWebBean)tableBean.getIndexedChild(rc, i);
            Boolean p = (Boolean)child.getAttributeValue(rc, RENDERED_ATTR);
            // An unset rendered attribute counts as rendered.
            if ((p == null) || (Boolean.TRUE.equals(p))) // If the child is rendered
            {
                if (child instanceof OAColumnGroupBean)
                {
                    retVal = getUpdateableChildName(rc, child);
                    if (retVal != null)
                    {
                        break;
                    }
                }
                else if (child instanceof OAColumnBean)
                {
                    child = (OAWebBean)child.getIndexedChild(0);
                }
                // protect against a column that has no children
                if (child != null)
                {
                    int currRowIndex = 0;
                    boolean rowVal = false;
                    String[] linkNames = null;
                    RowSet rowSet = null;
                    OAWebBeanBaseTableHelper helper;
                    if (mTableBean instanceof OAAdvancedTableBean)
                    {
                        helper = (OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper();
                        rowSet = helper.getRowSetToPush(pageContext, mTableBean);
                    } // advanced table bean section ends
                    else
                    {
                        helper = (OAWebBeanBaseTableHelper)OATableBean.getHelper();
                        rowSet = helper.getRowSetToPush(pageContext, mTableBean);
                    }

                    int range = 0;
                    range = rowSet.getRowCountInRange();

                    if (child instanceof OASwitcherBean) // its a switcher bean
                    {
                        OASwitcherBean oasb = (OASwitcherBean)child;
                        String key = oasb.getViewAttributeName();
                        // The switcher case is picked using the key attribute of the last row in
                        // the current range.
                        Row row = rowSet.getRowAtRangeIndex(range - 1);
                        Object vKey = null;
                        if (row != null)
                        {
                            vKey = row.getAttribute(key);
                        }
                        OAWebBean tBean = null;
                        if (vKey != null)
                        {
                            tBean = (OAWebBean)oasb.getNamedChild(rc, (String)vKey);
                        }
                        // has child for particular key has been alloted in the application
                        // if yes assign that to child else assign the oasb to child itself.
                        if (tBean != null)
                        {
                            child = tBean;
                        }
                    }
                    else if (child instanceof OAWebBeanContainer) // containers are searched recursively
                    {
                        retVal = getUpdateableChildName(rc, child);
                    }
                    // A name found in a nested container ends the search before currency is moved,
                    // so nothing needs restoring.
                    if (retVal != null)
                    {
                        break;
                    }

                    // go to last row; currency is only moved when the view object has no view links
                    range = range - 1;
                    // Current row and validation flag are saved so they can be put back after the
                    // bean's attributes are read with the last row current.
                    currRowIndex = rowSet.getCurrentRowIndex();
                    rowVal = rowSet.isRowValidation();
                    linkNames = rowSet.getViewObject().getViewLinkNames();

                    // Validation is switched off first so that moving currency to the last row
                    // does not validate the row being left.
                    if (linkNames.length == 0)
                    {
                        if (rowVal)
                        {
                            rowSet.setRowValidation(false);
                        }
                        rowSet.setCurrentRowAtRangeIndex(range);
                    }

// Breaking out of this labelled block skips a disabled bean but still reaches the restore below.
// The plain break inside leaves the whole loop.
HandleInputBeans:
                    {
                        //only these input beans are considered as focus targets
                        Boolean cAttr = (Boolean)child.getAttributeValue(rc, RENDERED_ATTR);
                        if ((child instanceof OAMessageTextInputBean) || (child instanceof OAMessageChoiceBean) ||
                            (child instanceof OAMessageDateFieldBean) || (child instanceof OAMessageFileUploadBean) ||
                            (child instanceof OAMessageLovChoiceBean) || (child instanceof OAMessageLovInputBean))
                        {
                            Boolean pType =
                                (Boolean)child.getAttributeValue(rc, READ_ONLY_ATTR);
                            //the child can be changed in the above if and hence the check again
                            if (((cAttr == null) || (Boolean.TRUE.equals(cAttr))) && !(Boolean.TRUE.equals(pType)))
                            {
                                Boolean disable = (Boolean)child.getAttributeValue(rc, DISABLED_ATTR);

                                if (Boolean.TRUE.equals(disable))
                                {
                                    break HandleInputBeans;
                                }
                                retVal = child.getUINodeName();

                                // Restored here because the break that follows skips the restore
                                // after this block.
                                if (linkNames.length == 0) //If it was not a detail table, move currency back to the same row.
                                {
                                    rowSet.setCurrentRowAtRangeIndex(currRowIndex);
                                    rowSet.setRowValidation(rowVal);
                                }
                                break;
                            }
                        }
                    }
                    // Restores currency on every other path, including disabled beans and children
                    // that are not input beans.
                    if (linkNames.length == 0)
                    {
                        rowSet.setCurrentRowAtRangeIndex(currRowIndex);
                        rowSet.setRowValidation(rowVal);
                    }
                }
            }
        }
        return retVal;
    }
}
