/*
 * Abstract, so only subclasses are created; it adds nothing to OAEntityImpl beyond a public
 * no-argument constructor.
 */
package oracle.apps.az.fwk.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

/**
 * Entity of a business entity loaded from outside data; row handling is that of the
 * framework's entities.
 */
public abstract class BEEntityImpl extends OAEntityImpl {

    public BEEntityImpl() {
    }
}
