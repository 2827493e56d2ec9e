/*
 * Nothing is overridden: rows, attributes and queries are handled by OAViewObjectImpl, and the
 * class only declares a public no-argument constructor.
 */
package oracle.apps.ak.custom.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object of the customizations of the applications dictionary; its query and attributes come from
 * its view definition.
 */
public class AkCustomizationsVOImpl extends OAViewObjectImpl {

    public AkCustomizationsVOImpl() {
    }
}
