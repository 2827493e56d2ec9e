// Stand-in for the outside class oracle.jbo.ApplicationModuleHome: only the members this project uses; makes modules of one class.
package oracle.jbo;

public class ApplicationModuleHome {
    private final String mClassName;

    public ApplicationModuleHome(String applicationModuleClassName) {
        mClassName = applicationModuleClassName;
    }

    public ApplicationModule create() {
        try {
            return (ApplicationModule) oracle.jbo.common.JBOClass.forName(mClassName).newInstance();
        } catch (Exception e) {
            throw new ApplicationModuleCreateException(e);
        }
    }
}
