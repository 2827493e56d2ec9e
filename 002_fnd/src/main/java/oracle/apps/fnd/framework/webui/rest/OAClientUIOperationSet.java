/*
 * Collects table customization operations and answers per-table questions about them. add records
 * which operation kinds it has seen in per-kind flags, and each getter returns early (null, or the
 * index unchanged) when its kind was never added. Otherwise a getter scans the held operations in
 * insertion order and keeps those that doesSourceParameterMatchTableAttribute ties to the given
 * table. It then combines them: the last resize or freeze wins, reorders apply one after another,
 * and hide/show entries accumulate. setProcessed and setSaved keep a set-level flag and copy it
 * onto every held operation.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.collection.UINodeList;

/**
 *
 * A collection of CUIOperations
 *
 * @see OAClientUIOperation
 *
 */
public class OAClientUIOperationSet extends ArrayList
{
    /**
     * Boxed flags assigned through autoboxing. Only add sets the _has flags, and no method here
     * clears them.
     */
    private Boolean _processed       = false;
    private Boolean _saved           = false;
    private Boolean _hasHideShow     = false;
    private Boolean _hasReorder      = false;
    private Boolean _hasNoOfRows     = false;
    private Boolean _hasResize       = false;
    private Boolean _hasReset        = false;
    private Boolean _hasColumnFreeze = false;

    /**
     * This method overloads ArrayList.add(Object) rather than overriding it, so the flags update
     * only when the compile-time argument type is OAClientUIOperation. The OPERATION attribute is
     * compared with equals, so it must be set.
     */
    public boolean add(OAClientUIOperation obj)
    {

        String operation = (String)obj.getAttribute(OAClientUIOperation.OPERATION);
        if(operation.equals(OAClientUIOperation.HIDE_SHOW_COL))
            _hasHideShow = true;
        if(operation.equals(OAClientUIOperation.REORDER_COLUMNS))
            _hasReorder = true;
        if(operation.equals(OAClientUIOperation.NUMBER_OF_ROWS))
            _hasNoOfRows = true;
        if(operation.equals(OAClientUIOperation.RESIZE))
            _hasResize = true;
        if(operation.equals(OAClientUIOperation.RESET))
            _hasReset = true;
        if(operation.equals(OAClientUIOperation.COLUMN_FREEZE))
            _hasColumnFreeze = true;

        return super.add(obj);
    }

    /**
     * Stamps EXECUTED_ATTR with the same Boolean on every operation held at call time; operations
     * added later are not stamped.
     */
    public void setProcessed(Boolean processed)
    {
        this._processed = processed;
        for(int i = 0;i < size();i++)
            ((OAClientUIOperation)get(i)).setAttribute(OAClientUIOperation.EXECUTED_ATTR,
                                                       processed);
    }

    public Boolean getReset()
    {
        return _hasReset;
    }

    public Boolean getProcessed()
    {
        return _processed;
    }


    /**
     * Follows the same pattern as setProcessed, but writes SAVED_ATTR.
     */
    public void setSaved(Boolean saved)
    {
        this._saved = saved;
        for(int i = 0;i < size();i++)
            ((OAClientUIOperation)get(i)).setAttribute(OAClientUIOperation.SAVED_ATTR,
                                                       saved);
    }

    /**
     * Returns the unparsed SIZE_ATTR string of the last RESIZE operation for this table, or null
     * when none matches.
     */
    public String getResizedColumns(OAWebBeanTable tableBean)
    {
        String columnsInfo = null;
        if(!_hasResize)
            return columnsInfo;

        OAClientUIOperation uio = null;

        tableBean.getID();
        for(int i = 0;i < size();i++)
        {
            uio = (OAClientUIOperation)get(i);
            if(doesSourceParameterMatchTableAttribute(tableBean, uio) &&
                        uio.getAttribute(OAClientUIOperation.OPERATION).equals(OAClientUIOperation.RESIZE))
                columnsInfo = (String)uio.getAttribute(OAClientUIOperation.SIZE_ATTR);
        }

        return columnsInfo;

    }

    public ArrayList getOrderedColumnIDs(OAWebBeanTable tableBean, RenderingContext rc)
    {
        if(!_hasReorder)
            return null;

        // Children with these styles are left out of the starting order, so only column beans get
        // positions.
        ArrayList bStyles = new ArrayList();
        bStyles.add("FORM_PARAMETER_BEAN");
        bStyles.add("HIDDEN");
        bStyles.add("BUTTON_SELECTION"); //Table buttons
        bStyles.add("APPL_MENU");
        bStyles.add("GLOBAL_MENU");
        bStyles.add("PAGE_TITLE");
        bStyles.add("HGRID_HIERARCHY"); //HGRID Hierarchy Column
        UINodeList nodeList = ((BaseMutableUINode)tableBean).getIndexedNodeList();
        ArrayList notOrdered = new ArrayList();
        // The starting order is the IDs of the table's indexed children in node-list order, minus
        // the excluded styles.
        for(int k = 0;k < nodeList.size(rc);k++)
        {
            OAWebBean child = (OAWebBean)nodeList.getUINode(rc, k);
            if(bStyles.indexOf(child.getStyle()) < 0)
                notOrdered.add(child.getID());
        }

        for(int i = 0;i < size();i++)
        {
            OAClientUIOperation uio = (OAClientUIOperation)get(i);
            if(doesSourceParameterMatchTableAttribute(tableBean, uio) &&
               OAClientUIOperation.REORDER_COLUMNS.equals(uio.getAttribute(OAClientUIOperation.OPERATION)))
            {
                // A first column name that contains a semicolon is a complete new order and
                // replaces the list outright. For example, "c3;c1;c2" gives [c3, c1, c2].
                if(uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR) != null &&
                   ((String)uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR)).indexOf(";") != -1)
                {
                    notOrdered = new ArrayList(Arrays.asList(((String)uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR)).split(";")));
                }
                else
                {
                    // Otherwise column 2 moves to sit right after column 1. With [A, B, C, D],
                    // column 1 A and column 2 C: inserting C at 1 gives [A, C, B, C, D], offset
                    // becomes 1 because the old C shifted right, and removing index 3 gives [A, C,
                    // B, D]. With column 1 C and column 2 A: inserting A at 3 gives [A, B, C, A,
                    // D], offset stays 0, and removing index 0 gives [B, C, A, D].
                    int dropIndex =
                        notOrdered.indexOf(uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR));
                    int movedIndex =
                        notOrdered.indexOf(uio.getAttribute(OAClientUIOperation.COLUMN_NAME2_ATTR));
                    int offset = 0;
                    notOrdered.add(dropIndex + 1, notOrdered.get(movedIndex));
                    if(movedIndex > dropIndex)
                        offset = 1;
                    notOrdered.remove(movedIndex + offset);
                }
            }
        }


        return notOrdered;
    }

    //Return an ordering of the ID for column at the argument index in the original table
    public int getOrderedIndex(OAWebBeanTable tableBean, RenderingContext rc, int index)
    {
        if(!_hasReorder)
            return index;
        // Takes the ID of the child at index in the unfiltered node list and returns its position
        // in the reordered list. The result is -1 when that child has an excluded style or is
        // missing from a semicolon-supplied order.
        String id = ((TableBean)tableBean).getIndexedNodeList().getUINode(rc, index).getID();
        return (getOrderedColumnIDs(tableBean, rc)).indexOf(id);
    }

    //Return a list of column IDs that are to be shown.
    public ArrayList getColumnsToShow(OAWebBeanTable tableBean)
    {

        if(!_hasHideShow)
            return null;

        ArrayList shownList = new ArrayList();
        for(int i = 0;i < size();i++)
        {
            OAClientUIOperation uio = (OAClientUIOperation)get(i);
            if(doesSourceParameterMatchTableAttribute(tableBean, uio) &&
               OAClientUIOperation.HIDE_SHOW_COL.equals(uio.getAttribute(OAClientUIOperation.OPERATION)))
            {
                String toShow =
                    (String)uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR);

                // Pairs take the form id:flag, so "c1:1,c2:0,c3:1" yields c1 and c3 here. Every
                // pair needs a colon, or colDetails[1] throws.
                String[] allCols = toShow.split(",");

                for(int j = 0;j < allCols.length;j++)
                {
                    String[] colDetails = allCols[j].split(":");

                    //if column is set to be showen then add to list
                    if(colDetails[1].equals("1"))
                        shownList.add(colDetails[0]);
                }

                //add column ids for column groups
                addColumnsForColumnGroups(tableBean, shownList);
            }
        }
        // An empty result returns null, the same value as when no hide/show operation exists.
        if(shownList.size() == 0)
            return null;
        return shownList;
    }

    //Return a list of column IDs that are to be hidden.
    public ArrayList getColumnsToHide(OAWebBeanTable tableBean)
    {

        if(!_hasHideShow)
            return null;

        ArrayList hiddenList = new ArrayList();
        for(int i = 0;i < size();i++)
        {
            OAClientUIOperation uio = (OAClientUIOperation)get(i);
            if(doesSourceParameterMatchTableAttribute(tableBean, uio) &&
               OAClientUIOperation.HIDE_SHOW_COL.equals(uio.getAttribute(OAClientUIOperation.OPERATION)))
            {
                String toHide =
                    (String)uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR);

                // Uses the same format as getColumnsToShow but collects the pairs flagged 0, so
                // "c1:1,c2:0" yields c2.
                String[] allCols = toHide.split(",");

                for(int j = 0;j < allCols.length;j++)
                {
                    String[] colDetails = allCols[j].split(":");

                    //if column is set to be hidden, then add to list
                    if(colDetails[1].equals("0"))
                        hiddenList.add(colDetails[0]);
                }

                //add column ids for column groups
                addColumnsForColumnGroups(tableBean, hiddenList);
            }
        }
        if(hiddenList.size() == 0)
            return null;
        return hiddenList;
    }

    public Boolean getSaved()
    {
        return _saved;
    }

    /**
     * Appends the leaf column IDs under each column group already in colList, and the group IDs
     * stay in the list. New IDs are gathered separately, so the loop visits only the entries
     * present on entry. Each ID must resolve through findIndexedChildRecursive, because the style
     * of the found bean is read directly.
     */
    private void addColumnsForColumnGroups(OAWebBeanTable tableBean,
                                           ArrayList colList)
    {
        ArrayList colColumnList = new ArrayList();
        for(int i = 0;i < colList.size();i++)
        {
            OAWebBean bean =
                tableBean.findIndexedChildRecursive((String)colList.get(i));
            if(bean.getStyle().equals("COLUMN_GROUP_BEAN"))
            {
                colColumnList.addAll(getColumnsUnderColumnGroup(bean));
            }
        }

        //add columns at this level to colList
        colList.addAll(colColumnList);
    }

    /**
     * Depth-first walk that descends into nested groups and returns COLUMN_BEAN IDs in child
     * order; children of any other style are skipped.
     */
    private ArrayList getColumnsUnderColumnGroup(OAWebBean columnGroupBean)
    {
        ArrayList columnList = new ArrayList();

        for(int i = 0;i < columnGroupBean.getIndexedChildCount();i++)
        {
            OAWebBean child = (OAWebBean)columnGroupBean.getIndexedChild(i);
            if(child.getStyle().equals("COLUMN_GROUP_BEAN"))
            {
                columnList.addAll(getColumnsUnderColumnGroup(child));
            }
            else if(child.getStyle().equals("COLUMN_BEAN"))
                columnList.add(child.getID());
        }
        return columnList;
    }

    //return column id that is earlier set to be fronzen
    public String getFrozenColumn(OAWebBean tableBean)
    {
        // Stays null when no freeze operation matches; otherwise the COLUMN_NAME1_ATTR of the last
        // matching one is returned.
        String frozenColumnID = null;

        if(! _hasColumnFreeze)
            return frozenColumnID;

        OAClientUIOperation uio;
        for(int i = 0;i < size();i++)
        {
            uio = (OAClientUIOperation)get(i);
            if(doesSourceParameterMatchTableAttribute(tableBean, uio) &&
               OAClientUIOperation.COLUMN_FREEZE.equals(uio.getAttribute(OAClientUIOperation.OPERATION)))
                frozenColumnID = (String)uio.getAttribute(OAClientUIOperation.COLUMN_NAME1_ATTR);
        }

        return frozenColumnID;
    }

    private boolean doesSourceParameterMatchTableAttribute(OAWebBean tableBean,
                                                           OAClientUIOperation uio)
    {
        // Matches when the table's ID equals the operation's BEAN_ID_ATTR. Because equals is
        // called on the table ID, the table must have an ID.
        if(tableBean.getID().equals(uio.getAttribute(OAClientUIOperation.BEAN_ID_ATTR)))
            return true;

        // For HGrid, we need to check the found key against the Bean name,
        // which may legitimately be different than the ID.
        if ((tableBean instanceof OAHGridBean) &&
            uio.getAttribute(OAClientUIOperation.BEAN_ID_ATTR).equals(tableBean.getUINodeName()))
          return true;

        return false;
      }

  public static final String RCS_ID = "$Header: OAClientUIOperationSet.java 120.0.12020000.10 2016/04/21 07:32:44 devuserone noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");
}
