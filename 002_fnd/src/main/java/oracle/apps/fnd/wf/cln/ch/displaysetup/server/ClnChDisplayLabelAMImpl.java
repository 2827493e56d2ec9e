/*
 * Application module that hands out, by instance name, the header and detail label view objects, a
 * second detail and a second header instance, the view link between header and detail, a GUID view
 * object and a nested application module. All of them work in the module's single database
 * transaction, which commitTransaction and rollbackTransaction end for every pending change at
 * once. main starts the framework tester on the local configuration.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    File:        ClnChDisplayLabelAMImpl.java
// ---    Description: Application Module
// ---------------------------------------------------------------------
public class ClnChDisplayLabelAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: ClnChDisplayLabelAMImpl.java 120.0 2005/10/06 19:45:16 devuser noship $";
    /**
     * recordClassVersion runs once when the class loads and registers RCS_ID under this package;
     * the flag only keeps its result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.displaysetup.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ClnChDisplayLabelAMImpl() {
    }

    /**
     * Container's getter for ClnChDisplayLabelsHdrVO
     */
    public ClnChDisplayLabelsHdrVOImpl getClnChDisplayLabelsHdrVO() {
        // The string must match the view object instance name in the module definition, and the
        // cast needs that instance to be a ClnChDisplayLabelsHdrVOImpl.
        return (ClnChDisplayLabelsHdrVOImpl)findViewObject("ClnChDisplayLabelsHdrVO");
    }

    /**
     * Container's getter for ClnChDisplayLabelsDtlVO
     */
    public ClnChDisplayLabelsDtlVOImpl getClnChDisplayLabelsDtlVO() {
        return (ClnChDisplayLabelsDtlVOImpl)findViewObject("ClnChDisplayLabelsDtlVO");
    }

    /**
     * Container's getter for ClnChDisplayLabelsDtlVO1
     */
    public ClnChDisplayLabelsDtlVOImpl getClnChDisplayLabelsDtlVO1() {
        // A separate instance of the detail class, so its query and current row are independent of
        // ClnChDisplayLabelsDtlVO.
        return (ClnChDisplayLabelsDtlVOImpl)findViewObject("ClnChDisplayLabelsDtlVO1");
    }

    /**
     * Container's getter for ClnChDisplayLabelsViewLink1
     */
    public ViewLinkImpl getClnChDisplayLabelsViewLink1() {
        return (ViewLinkImpl)findViewLink("ClnChDisplayLabelsViewLink1");
    }

    /**
     * Container's getter for ClnSysGuidVO
     */
    public OAViewObjectImpl getClnSysGuidVO() {
        return (OAViewObjectImpl)findViewObject("ClnSysGuidVO");
    }

    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.wf.cln.ch.displaysetup.server",
                     "ClnChDisplayLabelAMLocal");
    }
    
    /**
     * Posts and commits header and detail edits together, since every view object here shares this
     * transaction.
     */
    public void commitTransaction(){
        getDBTransaction().commit();
    }
    
    public void rollbackTransaction(){
        getDBTransaction().rollback();
    }

    /**
     * Container's getter for ClnChDisplayLabelsVAM
     */
    public ApplicationModuleImpl getClnChDisplayLabelsVAM() {
        return (ApplicationModuleImpl)findApplicationModule("ClnChDisplayLabelsVAM");
    }

    /**
     * Container's getter for ClnChDisplayLabelsHdrVOVAL
     */
    public ClnChDisplayLabelsHdrVOImpl getClnChDisplayLabelsHdrVOVAL() {
        return (ClnChDisplayLabelsHdrVOImpl)findViewObject("ClnChDisplayLabelsHdrVOVAL");
    }
}
