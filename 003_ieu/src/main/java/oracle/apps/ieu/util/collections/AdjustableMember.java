/*
 * Base for elements that belong to at most one ChangeableList. When an element's priority changes,
 * notifyPriorityChange hands the element back to its owning list through elementStateChanged, so
 * the list can reposition it.
 */
package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Abstract Base Class defining contract for adjustable member objects.
 */
public abstract class AdjustableMember implements Comparable
{
    private static final String s_create = "$Header: AdjustableMember.java 120.0 2005/06/02 15:56:10 appldev noship $";
    private static final String s_class = "oracle.apps.ieu.util.collections";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public static final String RCS_ID = s_create;


    private ChangeableList m_list;

    public AdjustableMember()
    {
        m_list = null;
    }

    /**
     * Do not call, used to set element's list.
     */
    void setList(ChangeableList changeablelist)
    {
        // Once a list is set, any later call throws IllegalStateException, even with null, so an
        // element stays bound to its first list.
        if(m_list != null && m_list != null)
        {
            throw new IllegalStateException("AdjustableMember element is already a member of a list!");
        }
        else
        {
            m_list = changeablelist;
            return;
        }
    }

    public final void notifyPriorityChange()
    {
        // Before setList has been called, the notice is silently dropped.
        if(m_list != null)
            m_list.elementStateChanged(this);
    }
}
