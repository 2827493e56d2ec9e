// Stand-in for the outside class oracle.jbo.ApplicationModuleHome: only the members this project uses; plain bodies.
package oracle.jbo;

public class ApplicationModuleHome {
    public ApplicationModuleHome() {
    }

    public Object create() {
        return null;
    }
}
