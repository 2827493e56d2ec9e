package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * No custom logic. All query behaviour comes from OAViewObjectImpl.
 */
public class ItemTypesEOViewImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor (do not remove)
     */
    public ItemTypesEOViewImpl() {
    }
    public static final String RCS_ID = "$Header: ItemTypesEOViewImpl.java 120.0 2005/05/07 11:51:36 appldev ship $";

}
