// Stand-in for the outside class oracle.cabo.ui.validate.BaseClientValidater: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

public class BaseClientValidater {
    public BaseClientValidater() {
    }
}
