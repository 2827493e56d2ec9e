// Stand-in for the outside class oracle.jbo.AttrValException: only the members this project uses.
package oracle.jbo;

public class AttrValException extends ValidationException {
    private int mObjType;
    private String mObjName;
    private String mAttrName;
    private Object mAttrValue;
    private String mRowDefFullName;
    private Key mRowKey;

    public AttrValException() {
    }

    public AttrValException(String message) {
        super(message);
    }

    public AttrValException(int objType, String message, Object[] params, String objName, String attrName) {
        super(message, null, params);
        mObjType = objType;
        mObjName = objName;
        mAttrName = attrName;
    }

    public AttrValException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }

    public String getAttrName() {
        return mAttrName;
    }

    /**
     * No constructor here sets the attribute value, row definition name or row key, so these three
     * getters always return null, whereas the library's exception can carry them.
     */
    public Object getAttrValue() {
        return mAttrValue;
    }

    public String getObjName() {
        return mObjName;
    }

    public int getObjType() {
        return mObjType;
    }

    public String getRowDefFullName() {
        return mRowDefFullName;
    }

    public Key getRowKey() {
        return mRowKey;
    }
}
