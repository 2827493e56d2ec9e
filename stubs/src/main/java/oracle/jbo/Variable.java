// Stand-in for the outside class oracle.jbo.Variable: only the members this project uses.
package oracle.jbo;

public class Variable implements java.io.Serializable {
    private final String mName;
    private final String mKind;
    private Object mValue;

    public Variable(String name, String kind, Object value) {
        mName = name;
        mKind = kind;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getKind() {
        return mKind;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
        mValue = value;
    }
}
