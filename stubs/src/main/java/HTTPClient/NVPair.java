// Stand-in for the outside class HTTPClient.NVPair: a name and a value (form field or header).
package HTTPClient;

public class NVPair {
    private final String name;
    private final String value;

    public NVPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NVPair(NVPair p) {
        this(p.name, p.value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return name + ": " + value;
    }
}
