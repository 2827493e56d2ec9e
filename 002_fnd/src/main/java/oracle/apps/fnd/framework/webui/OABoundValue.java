package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.data.BoundValue;

/**
 * An OA Application Bound Value used to provide dynamic values to 
 * Web Bean attributes which require it.
 */
public interface OABoundValue extends BoundValue
{
    /**
     * Declares no methods beyond BoundValue; implementers inherit only these constants.
     */
    public static final String RCS_ID = 
        "$Header: OABoundValue.java 120.1 2005/06/02 15:35:45 relmgr1 noship $";

    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.webui");

}
