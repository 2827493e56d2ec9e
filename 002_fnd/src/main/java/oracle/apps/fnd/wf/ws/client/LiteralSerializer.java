package oracle.apps.fnd.wf.ws.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Placeholder class for literal serializer support; it only records
 * its version.
 **/
public class LiteralSerializer
{
     public static final String RCS_ID = "$Header: LiteralSerializer.java 120.2 2011/05/27 21:10:37 devone ship $";
     /**
      * Initializing this constant records the class version when the class first loads.
      */
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client");
}
