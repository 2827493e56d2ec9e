/*
 * Unchecked exception that keeps the missing object's name for getObjectName and puts that name
 * into the message.
 */
package oracle.apps.cs.csz.common;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * An object (e.g. a view object instance) the service request code needs was not found in
 * its application module.
 */
public class CszObjectNotFoundException extends RuntimeException {

    private final String mObjectName;

    public CszObjectNotFoundException() {
        // The no-argument form stores a null name, and its message ends in the text null.
        this(null);
    }

    public CszObjectNotFoundException(String objectName) {
        super("Object not found: " + objectName);
        mObjectName = objectName;
    }

    /**
     * objectName was not found; type tells what kind of object it is, the other arguments
     * where it was looked for.
     */
    public CszObjectNotFoundException(String objectName, byte type, Object transaction,
                                      OAApplicationModuleImpl module, OAApplicationModuleImpl rootModule) {
        // Example: name Foo, type 2 and a null module give the message Object not found: Foo (type
        // 2) in ?; the byte prints as a decimal number.
        super("Object not found: " + objectName + " (type " + type + ") in "
              + (module == null ? "?" : module.getClass().getName()));
        mObjectName = objectName;
    }

    public String getObjectName() {
        return mObjectName;
    }
}
