package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that defines contract between AdjustableMember object and its ChangeableList
 */
public interface ChangeableList
{
    static final String RCS_ID = "$Header: ChangeableList.java 120.0 2005/06/02 15:42:44 appldev noship $";
    /**
     * RCS_ID repeats the literal passed to VersionInfo.recordClassVersion; keep the two identical
     * if either changes.
     */
    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ChangeableList.java 120.0 2005/06/02 15:42:44 appldev noship $", "oracle.apps.ieu.util.collections");

    /** Method called by changing object when its state changes.
     *  Argument is the object that changed state.
     */
    public abstract void elementStateChanged(Object obj);
}
