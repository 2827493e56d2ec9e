/*
 * An abstract ValidateCallback that adds no behavior of its own, so each subclass must still
 * supply validate for a reference, operation and context.
 */
package oracle.apps.fnd.services.rest.security;

import oracle.apps.fnd.common.VersionInfo;

public abstract class PersistentCallback implements ValidateCallback {
    public static final String RCS_ID = "$Header: PersistentCallback.java 120.0.12020000.1 2014/07/10 15:04:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, PersistentCallback.class.getName());

    public PersistentCallback() {
    }


}
