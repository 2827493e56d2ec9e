/*
 * View object implementation for WSDL operations that adds four methods to what OAViewObjectImpl
 * supplies. Each takes no argument or one String, and each has an empty body, so a call has no
 * effect.
 */
package oracle.apps.fnd.sif.design.picklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WSDLOperationsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WSDLOperationsVOImpl.java 120.0.12020000.1 2013/04/09 19:29:55 devuser3 noship $";

  public WSDLOperationsVOImpl() {
    super();
  }

    /**this is an exportable method
     */
    public void sampleWSDLOperationsImplExportable() {
    }

    /**this is an exportable method
     */
    public void sampleWSDLOperationsImplExportable2(String str1) {
    }

    public void sampleWSDLOperationsVOImplExportable() {
    }

    public void sampleWSDLOperationsVOImplExportable2(String str1) {
    }
}
