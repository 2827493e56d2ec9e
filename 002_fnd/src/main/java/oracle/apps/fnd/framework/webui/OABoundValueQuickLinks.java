package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.nav.OAQuickLinksBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.path.Path;
import oracle.cabo.ui.path.PathUtils;

/**
 * 
 * To populate the QuickLinks Navigation links.
 */
class OABoundValueQuickLinks extends OAAbstractBoundValue
{
    public static final String  RCS_ID = "$Header: OABoundValueQuickLinks.java 120.1 2005/06/02 16:16:48 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    public OABoundValueQuickLinks(OAQuickLinksBean bean)
    {
        super(bean);
    }

    /**
     * Returns the Path from the page's root web bean to the bean whose ID_ATTR equals this bean's
     * OA_ANCESTOR_ID_ATTR. Returns null when that attribute is unset or no bean carries the id.
     */
    public Object getValue(RenderingContext context)
    {
        String ancestorId = (String)mOAWebBean.getAttributeValue(context, OA_ANCESTOR_ID_ATTR);
        String nodeId=mOAWebBean.getNodeID();

        // Resolve ancestorId...
        if (ancestorId != null )
        {
            OAPageContext pageContext = getOAPageContext(context);

            return findPathWithIDAttr(context, pageContext.getRootWebBean(), ancestorId);
        }

        return null;
    }


    // finds the Oracle.cabo.path.Path leading to
    // the OAWebBean with the String id on the ID_ATTR attribute.
    // use v, the root UINode to look for the node with id.
    private final Path findPathWithIDAttr(RenderingContext context,
                                          UINode v,
                                          String id
                                         )
    {
        // A null node means no match, so no path lookup is attempted.
        UINode node = findBeanUsingIDAttr(context, v, id);
        if (node == null)
            return null;
        else
            return PathUtils.findPathToNode(context, v, node);
    }

    /**
     * Depth-first search below v; v's own id is never compared. Indexed children are searched
     * before named children, and the first match wins. For each child, its own id is checked
     * before its subtree.
     */
    private final UINode findBeanUsingIDAttr(RenderingContext context,
                                             UINode v,
                                             String id
                                            )
    {
        UINode node = null;

        for(int counter=0, total=v.getIndexedChildCount(context); counter < total; ++counter)
        {
            UINode child = v.getIndexedChild(context, counter);
            // A child without an id yields null here, which never equals id, so the search
            // descends into it.
            if (id.equals((String)child.getAttributeValue(context, ID_ATTR)))
                node = child;
            else
                node = findBeanUsingIDAttr(context, child, id);

            if (node != null)
                return node;
        }

        // getChildNames may return null when v has no named children, hence the null guard.
        for(Enumeration names = v.getChildNames(context); names != null && names.hasMoreElements();)
        {
            UINode child = v.getNamedChild(context, (String)names.nextElement());
            if (id.equals((String)child.getAttributeValue(context, ID_ATTR)))
                node = child;
            else
                node = findBeanUsingIDAttr(context, child, id);

            if (node != null)
                return node;
        }

        return node;
    }



}
