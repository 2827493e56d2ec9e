package oracle.apps.fnd.wf.ws.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Constants interface for the RPC Transporter; it only records its version.
 **/
public interface RPC 
{
     public static final String RCS_ID = "$Header: RPC.java 120.2 2011/05/27 21:13:24 devone ship $";
     /**
      * Interface fields are initialized together with the interface, so this runs on the
      * interface's first initialization.
      */
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client");
}
