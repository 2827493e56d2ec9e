/*
 * View object implementation for WSDL services that adds two methods with empty bodies to
 * OAViewObjectImpl, so calling either changes nothing.
 */
package oracle.apps.fnd.sif.design.picklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WSDLServicesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WSDLServicesVOImpl.java 120.0.12020000.1 2013/04/09 19:32:36 devuser3 noship $";
    public WSDLServicesVOImpl() {
        super();
    }

    public void sampleWSDLServicesVOImplExportable() {
    }

    public void sampleWSDLServicesVOImplExportable2(String str1) {
    }
}
