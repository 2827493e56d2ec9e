// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ReadOnlyType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

/** Whether a portlet preference is read-only, as written in the portlet descriptor. */
public enum ReadOnlyType {
    TRUE("true"), FALSE("false");

    private final String mValue;

    ReadOnlyType(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }

    public static ReadOnlyType fromValue(String value) {
        for (ReadOnlyType t : values()) {
            if (t.mValue.equals(value)) {
                return t;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
