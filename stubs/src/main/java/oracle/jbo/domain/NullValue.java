// Stand-in for the outside class oracle.jbo.domain.NullValue: only the members this project uses; plain bodies.
package oracle.jbo.domain;

public class NullValue {
    public NullValue() {
    }

    public NullValue(String string) {
    }
}
