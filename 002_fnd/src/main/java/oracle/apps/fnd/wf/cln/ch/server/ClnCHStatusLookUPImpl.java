/*
 * Declares the status lookup view object, which adds nothing to OAViewObjectImpl beyond an empty
 * constructor and version registration.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for the status lookup.
 */
public class ClnCHStatusLookUPImpl extends OAViewObjectImpl
{


    /**
     * Default Constructor
     */
    public ClnCHStatusLookUPImpl()
    {
        
    }


    public static final String RCS_ID = "$Header: ClnCHStatusLookUPImpl.java 120.0 2005/10/06 04:42:31 devuser noship $";
    /**
     * The static initializer records RCS_ID through VersionInfo and stores the returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
