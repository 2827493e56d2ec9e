/*
 * Application module that registers DefineVO when constructed and returns it from getDefineVO,
 * cast to DefineVOImpl. main starts the framework tester for this package under the name
 * DefineAMLocal.
 */
package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

public class DefineAMImpl extends BEApplicationModuleImpl {
    public DefineAMImpl() {
        // This name must match the one getDefineVO looks up.
        addVO("DefineVO");
    }

    public DefineVOImpl getDefineVO() {
        DefineVOImpl defineVO =
            (DefineVOImpl)findViewObject("DefineVO");
        return defineVO;
    }

    //main(args) to test Application module
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.docseq.define.server", "DefineAMLocal");
    }

  public static final String RCS_ID =
        "$Header: DefineAMImpl.java 120.0 2005/05/07 12:46:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.define.server");

}
