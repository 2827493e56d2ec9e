/*
 * Mutable bean describing one policy. Its untyped property map is created with the object and
 * never replaced, so getPolicyProps always returns the same live map.
 */
package oracle.apps.fnd.sif.beans;

import java.util.HashMap;

/**
 * One policy attached to a service invocation: its name, its type (for example "SECURITY"),
 * the policy reference document and the policy's properties by name.
 */
public class SIFPolicy {

    private String name;
    private String type;
    private String xml;
    /**
     * Raw map with untyped keys and values, so callers must cast what they read.
     */
    private final HashMap policyProps = new HashMap();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    /**
     * The properties of the policy, by property name; changes to the map change the policy.
     */
    public HashMap getPolicyProps() {
        return policyProps;
    }
}
