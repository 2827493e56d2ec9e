/*
 * Declares the object ID and timestamp accessors that UwqRemoteObject implements by delegating to
 * its RemoteRef, whose setters lock before writing.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public interface UwqRemoteRef
{
    public static final String RCS_ID = "$Header: UwqRemoteRef.java 120.0 2005/06/02 15:51:08 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );
            
    public void setOid(int oid); 

    public int getOid();

    public void setObjectTs(long timestamp);

    public long getObjectTs();
} // UwqRemoteRef
