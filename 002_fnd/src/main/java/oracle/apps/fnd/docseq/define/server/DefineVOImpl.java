/*
 * View object class with no query logic of its own beyond BEViewObjectImpl. Its only work is
 * registering its header string with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class DefineVOImpl extends BEViewObjectImpl {

    /**
     * This is the default constructor (do not remove).
     */
    public DefineVOImpl() {
    }

    public static final String RCS_ID =
        "$Header: DefineVOImpl.java 120.0 2005/05/07 12:46:34 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.docseq.define.server");

}
