/*
 * Resolves names through a chain of registries: each one holds its own entries and refers to a
 * parent, so a child's entries shadow the parent's and never change it.
 */
package oracle.apps.fnd.wf.ws.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Namespace prefixes declared in scope while XML is written: each element
 * gets a copy of its parent's registry, so its own declarations stay local.
 */
public class ObjectRegistry
{
    private final ObjectRegistry mParent;
    private final Map mEntries = new HashMap();

    public ObjectRegistry()
    {
        mParent = null;
    }

    /** A registry seeing the entries of the given one (which may be null). */
    public ObjectRegistry(ObjectRegistry parent)
    {
        mParent = parent;
    }

    public void register(String name, Object value)
    {
        mEntries.put(name, value);
    }

    /**
     * The value registered under the name here or in an enclosing registry.
     *
     * @throws IllegalArgumentException when the name is not registered
     */
    public Object lookup(String name)
    {
        // Checks containsKey rather than testing get for null, so a name registered with null
        // returns null instead of throwing.
        for (ObjectRegistry r = this; r != null; r = r.mParent)
        {
            if (r.mEntries.containsKey(name))
                return r.mEntries.get(name);
        }
        throw new IllegalArgumentException("Not registered: " + name);
    }
}
