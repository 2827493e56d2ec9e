/*
 * Lookup view object with no code of its own; getUpdateRow binds a set of books name and reads the
 * SetOfBooksId from result attribute 0.
 */
package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateSobIdVOImpl extends BEViewObjectImpl
{
    public final static String RCS_ID="$Header: ValidateSobIdVOImpl.java 120.0 2005/05/07 12:47:04 builduser noship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");


    public ValidateSobIdVOImpl()
    {
    }
}
