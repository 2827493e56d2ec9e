/*
 * Holds one client-side table customization request as a string-keyed attribute map. The
 * constructor stores each non-null argument under its attribute key, and callers read the values
 * back with getAttribute. The operation kind is one of the operation-code constants, stored under
 * OPERATION, and it decides which other keys matter: for example, RESIZE reads SIZE_ATTR and
 * COLUMN_FREEZE reads COLUMN_NAME1_ATTR. OAClientUIOperationSet later stamps EXECUTED_ATTR and
 * SAVED_ATTR on each operation it holds through setAttribute.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * An Object that is used to hold/manage variable requests for a saved table
 * operation where one request can be saved and executed at one event time .
 *
 *
 * @see OAClientUIOperationSet
 *
 */
public class OAClientUIOperation
{

    // Operations that can be performed on this client
    public static final String HIDE_SHOW_COL   = "hideShow";
    public static final String REORDER_COLUMNS = "reorder";
    public static final String NUMBER_OF_ROWS  = "numberOfRows";
    public static final String RESIZE          = "resize";
    public static final String RESET           = "reset";
    public static final String COLUMN_FREEZE   = "columnFreeze";
    public static final String TABLE_TYPE      = "table";
    // Properties of this client
    public static final String WEBBEAN_ATTR      = "webBean";
    public static final String ROOT_AM_ATTR      = "rootAMName";
    public static final String FULL_CUST_REF     = "fullCustRef";
    public static final String BEAN_TYPE_ATTR    = "beanType";
    public static final String BEAN_NAME_ATTR    = "beanName";
    public static final String BEAN_ID_ATTR      = "beanID";
    public static final String OPERATION         = "operation";
    /**
     * For REORDER_COLUMNS, COLUMN_NAME1_ATTR is the drop target or a whole semicolon-separated
     * order, and COLUMN_NAME2_ATTR is the moved column. For HIDE_SHOW_COL, COLUMN_NAME1_ATTR holds
     * comma-separated id:flag pairs, and for COLUMN_FREEZE it holds the frozen column ID.
     */
    public static final String COLUMN_NAME1_ATTR = "columnName1";
    public static final String COLUMN_NAME2_ATTR = "columnName2";
    public static final String TABLE_ROWS_ATTR   = "newNumber";
    public static final String EXECUTED_ATTR     = "executed";
    public static final String SAVED_ATTR        = "saved";
    // Size of a column
    public static final String SIZE_ATTR         = "size";


    /**
     * Raw Hashtable keyed by the attribute-name constants. Most values are Strings, but
     * WEBBEAN_ATTR holds the bean and EXECUTED_ATTR and SAVED_ATTR hold Booleans.
     */
    Hashtable _attributes = new Hashtable();

    public OAClientUIOperation(OAWebBean webBean,
                        String rootAMName,
                        String fullCustRef,
                        String beanType,
                        String beanName,
                        String beanID,
                        String operation,
                        String newNumber,
                        String columnName1,
                        String columnName2,
                        String size)
    {

        // Each argument is stored only when it is non-null, because Hashtable rejects null values.
        // A missing argument leaves its key absent, so getAttribute returns null for it.
        if(webBean != null)
            setAttribute(WEBBEAN_ATTR, webBean);
        if(rootAMName != null)
            setAttribute(ROOT_AM_ATTR, rootAMName);
        if(fullCustRef != null)
            setAttribute(FULL_CUST_REF, fullCustRef);
        if(beanType != null)
            setAttribute(BEAN_TYPE_ATTR, beanType);
        if(beanName != null)
            setAttribute(BEAN_NAME_ATTR, beanName);
        if(beanID != null)
            setAttribute(BEAN_ID_ATTR, beanID);
        if(operation != null)
            setAttribute(OPERATION, operation);
        if(newNumber != null)
            setAttribute(TABLE_ROWS_ATTR, newNumber);
        if(columnName1 != null)
            setAttribute(COLUMN_NAME1_ATTR, columnName1);
        if(columnName2 != null)
            setAttribute(COLUMN_NAME2_ATTR, columnName2);
        if(size != null)
            setAttribute(SIZE_ATTR, size);
    }

    /**
     * Replaces any earlier value under the same key. A null attr or value makes Hashtable throw
     * NullPointerException.
     */
    public void setAttribute(String attr, Object value)
    {
        _attributes.put(attr, value);
    }

    public Object getAttribute(String attr)
    {
        return _attributes.get(attr);
    }


    public static final String RCS_ID =
        "$Header: OAClientUIOperation.java 120.0.12020000.7 2014/09/08 15:13:08 devuserone noship $";

    /**
     * Evaluated once when the class is initialized, passing RCS_ID and the package name to
     * VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

}
