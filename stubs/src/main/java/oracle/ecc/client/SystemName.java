// Stand-in for the outside class oracle.ecc.client.SystemName: only the members this project uses; plain bodies.
package oracle.ecc.client;

public class SystemName {
    public SystemName() {
    }

    /**
     * Gives null for every name in this stub, where the real lookup returns the system that
     * matches the name.
     */
    public static SystemName valueOf(String systemId) {
        return null;
    }
}
