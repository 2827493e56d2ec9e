package oracle.apps.fnd.framework.mds.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 *
 * Custom ApplicationModule (configuration- ListOfValuesAMLocal)
 *
 */

public class ListOfValuesAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: ListOfValuesAMImpl.java 120.0.12020000.2 2020/03/09 19:06:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");

    public ListOfValuesAMImpl() {
        super();
    }

    /**
     * Container's getter for AttributesLOVVO1
     */
    public AttributesLOVVOImpl getAttributesLOVVO1() {
        // "AttributesLOVVO1" must match the instance name in the module definition, and the cast
        // requires that instance to be an AttributesLOVVOImpl.
        return (AttributesLOVVOImpl) findViewObject("AttributesLOVVO1");
    }

    /**
     * Container's getter for ComponentsLOVVO1
     */
    public ComponentsLOVVOImpl getComponentsLOVVO1() {
        // "ComponentsLOVVO1" must likewise match an instance of ComponentsLOVVOImpl.
        return (ComponentsLOVVOImpl) findViewObject("ComponentsLOVVO1");
    }

    public void sampleListOfValuesAMImplExportable() {

    }

    public void sampleListOfValuesAMImplExportable2(String param1) {

    }


    /**
     * Invoke this method to test the application module from within
     * JDeveloper.
     *
     *
     * @param args command line input arguments
     */
    public static void main(String[] args) {
        // Uses the ListOfValuesAMLocal configuration named in the class comment.
        launchTester("oracle.apps.fnd.framework.mds.lov",
                     "ListOfValuesAMLocal");

    }
}
