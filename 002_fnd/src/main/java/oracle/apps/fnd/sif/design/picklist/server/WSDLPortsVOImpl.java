/*
 * View object implementation for WSDL ports that adds four methods to OAViewObjectImpl. Each takes
 * no argument or one String, and each body is empty, so a call changes nothing.
 */
package oracle.apps.fnd.sif.design.picklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WSDLPortsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WSDLPortsVOImpl.java 120.0.12020000.1 2013/04/09 19:30:46 devuser3 noship $";
    public WSDLPortsVOImpl() {
        super();
    }

    /**this is an exportable method
     */
    public void sampleWSDLPortsImplExportable() {
    }

    /**this is an exportable method
     */
    public void sampleWSDLPortsImplExportable2(String str1) {
    }

    public void sampleWSDLPortsVOImplExportable() {
    }

    public void sampleWSDLPortsVOImplExportable2(String str1) {
    }
}
