/*
 * Single-method factory; what makeObject returns depends wholly on the implementation.
 */
package oracle.apps.fnd.wf.common;

/**
 * A factory named in the workflow properties; WorkflowContext.lookup makes
 * one and returns the object it makes.
 */
public interface FactoryInterface
{
    Object makeObject();
}
