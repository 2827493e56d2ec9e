/*
 * Supplies one shared tree data proxy that reads each node's children from its "nodes" value and
 * returns them as a ui.data DataObjectList. Lists of the older share.data type are wrapped by
 * DataObjectList10Adapter, and other values are passed through as they are. The instance is
 * created when the class loads and keeps no state of its own.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataObjectList10Adapter;
import oracle.cabo.ui.data.tree.BaseTreeDataProxy;
import oracle.cabo.ui.data.tree.TreeDataProxy;

// Wrapper class for normal DataObjectLists.
class OABaseTreeProxy extends BaseTreeDataProxy

{
    public static final String RCS_ID =
            "$Header: OABaseTreeProxy.java 120.1 2005/06/02 15:31:18 relmgr1 noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private static final TreeDataProxy _sInstance = new OABaseTreeProxy();

    static TreeDataProxy getOABaseTreeProxy()
    {
        return _sInstance;
    }

    public OABaseTreeProxy()
    {
        super();
    }

    public DataObjectList getChildren(RenderingContext context, DataObject node)
    {
        // Child lists of the older share.data type are adapted to the ui.data DataObjectList.
        Object children = node.selectValue(context, "nodes");

        // A node without a "nodes" value gets null rather than an empty list.
        if (children == null)
        {
            return null;
        }
        else if (children instanceof oracle.cabo.share.data.DataObjectList)
        {
            DataObjectList adaptedList =
                DataObjectList10Adapter.adapt((oracle.cabo.share.data.DataObjectList)children);

            return adaptedList;
        }
        else
        {
            // Any other non-null value is cast directly, so a value of an unrelated type throws
            // ClassCastException here.
            return (DataObjectList)children;
        }
    }
}
