/*
 * Declares the Simple Search view object with an empty constructor, so its querying and row
 * handling all come from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for the Simple Search.
 */
public class ClnCHSimpleSearchVOImpl extends OAViewObjectImpl
{


    /**
     * Default Constructor
     */
    public ClnCHSimpleSearchVOImpl()
    {
        
    }


    public static final String RCS_ID = "$Header: ClnCHSimpleSearchVOImpl.java 120.0 2005/10/06 04:42:18 devuser noship $";
    /**
     * Registers RCS_ID with VersionInfo during class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
