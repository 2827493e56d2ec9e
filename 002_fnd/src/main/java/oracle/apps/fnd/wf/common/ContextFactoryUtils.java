/*
 * Loads and instantiates the context factory class by reflection, and each call makes a fresh
 * instance.
 */
package oracle.apps.fnd.wf.common;

/**
 * Makes the context factory of the workflow code: the class named by the
 * system property oracle.apps.fnd.wf.common.ContextFactory, by default
 * oracle.apps.fnd.wf.apps.ContextFactory.
 */
public class ContextFactoryUtils
{
    public static final String FACTORY_PROPERTY = "oracle.apps.fnd.wf.common.ContextFactory";
    public static final String DEFAULT_FACTORY = "oracle.apps.fnd.wf.apps.ContextFactory";

    private ContextFactoryUtils()
    {
    }

    /**
     * @return the factory, or null when the class cannot be made
     */
    public static ContextFactoryInterface makeContextFactory()
    {
        String name = System.getProperty(FACTORY_PROPERTY, DEFAULT_FACTORY);
        try
        {
            // The class needs an accessible no-argument constructor and must implement
            // ContextFactoryInterface. Any exception, a failed cast included, yields null, so
            // callers must check for null; errors such as a failing static initializer still
            // propagate.
            return (ContextFactoryInterface) Class.forName(name).newInstance();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
