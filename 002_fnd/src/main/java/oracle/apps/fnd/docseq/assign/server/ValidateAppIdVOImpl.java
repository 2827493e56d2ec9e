/*
 * Lookup view object with no code of its own; getUpdateRow binds an application short name and
 * reads the ApplicationId from result attribute 0.
 */
package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateAppIdVOImpl extends BEViewObjectImpl
{

    public final static String RCS_ID="$Header: ValidateAppIdVOImpl.java 120.0 2005/05/07 12:46:52 builduser noship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");

    public ValidateAppIdVOImpl()
    {
    }
}
