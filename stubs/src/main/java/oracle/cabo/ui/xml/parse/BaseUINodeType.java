// Stand-in for the outside class oracle.cabo.ui.xml.parse.BaseUINodeType: only the members this project uses; plain bodies.
package oracle.cabo.ui.xml.parse;

public class BaseUINodeType {
    public BaseUINodeType() {
    }

    public BaseUINodeType(String lAttrNamespace, Object object, Object[] objects, Object object2) {
    }

    public static Object getDefaultUINodeType() {
        return null;
    }
}
