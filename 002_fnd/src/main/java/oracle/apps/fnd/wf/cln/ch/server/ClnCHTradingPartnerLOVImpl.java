/*
 * Declares the trading partner LOV view object; its behaviour comes from OAViewObjectImpl, with
 * only an empty constructor added.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for the trading partner LOV.
 */
public class ClnCHTradingPartnerLOVImpl extends OAViewObjectImpl
{

   
 
    /**
     * Default Constructor
     */
    public ClnCHTradingPartnerLOVImpl()
    {
        
    }


    public static final String RCS_ID = "$Header: ClnCHTradingPartnerLOVImpl.java 120.0 2005/10/06 04:42:56 devuser noship $";
    /**
     * Evaluated once at class initialization, recording RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
