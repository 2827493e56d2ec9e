/*
 * Application module for document categories. It registers CategoriesVO when constructed and
 * returns typed references to CategoriesVO and ValidateCategoriesVO, looking each up by name.
 * CategoriesVOImpl reaches ValidateCategoriesVO through this module when it resolves an
 * application short name.
 */
package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

public class CategoriesAMImpl extends BEApplicationModuleImpl {
    public CategoriesAMImpl() {
        // This string must match the name that getCategoriesVO looks up, or that lookup will not
        // find the view object.
        addVO("CategoriesVO");
    }

    public CategoriesVOImpl getCategoriesVO() {
        CategoriesVOImpl categoryVO =
            (CategoriesVOImpl)findViewObject("CategoriesVO");
        return categoryVO;
    }

    //main(args) to test Application module
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.docseq.categories.server", "CategoriesAMLocal");
    }

    /**
     * The cast throws ClassCastException unless the instance registered under this name is a
     * ValidateCategoriesVOImpl.
     */
    public ValidateCategoriesVOImpl getValidateCategoriesVO() {
        ValidateCategoriesVOImpl  categoryVO =
                (ValidateCategoriesVOImpl )findViewObject("ValidateCategoriesVO");
        return categoryVO;
    }

  public static final String RCS_ID =
        "$Header: CategoriesAMImpl.java 120.0 2005/05/07 12:46:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.categories.server");


}
