// Stand-in for the outside class oracle.cabo.style.UserStyleSheet: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class UserStyleSheet {
    public UserStyleSheet() {
    }
}
