/*
 * Holds only its header string and the flag returned when class initialization records that string
 * with VersionInfo.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class SampleAttachmentHandler {
    public static final String  RCS_ID = "$Header: SampleAttachmentHandler.java 120.4 2010/11/11 10:35:32 dev3 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

  
}
