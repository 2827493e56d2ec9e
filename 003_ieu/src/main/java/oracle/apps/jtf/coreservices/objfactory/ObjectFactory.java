/*
 * Instantiates a framework object class through its public no-argument constructor.
 */
package oracle.apps.jtf.coreservices.objfactory;

import java.io.Serializable;

import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Creates new objects of framework object classes.
 */
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * A new instance of the class, made with its no-argument constructor.
     */
    public static Object create(Serializable beanClass) {
        try {
            // The cast sits inside the try, so a non-Class argument surfaces as
            // FrameworkException, as any reflective failure does.
            return ((Class) beanClass).newInstance();
        } catch (Exception e) {
            throw new FrameworkException("Cannot create " + beanClass + ": " + e);
        }
    }
}
