/*
 * Declares no query, attribute or method of its own, so all row handling comes from
 * OAViewObjectImpl; only a public no-argument constructor is added.
 */
package oracle.apps.ak.custom.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object of the translated region item customizations of the applications dictionary; its query and attributes come from
 * its view definition.
 */
public class AkCustomRegionItemsTlVOImpl extends OAViewObjectImpl {

    public AkCustomRegionItemsTlVOImpl() {
    }
}
