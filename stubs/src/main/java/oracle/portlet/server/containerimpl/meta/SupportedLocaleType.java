// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.SupportedLocaleType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class SupportedLocaleType {
    private String mValue;

    public SupportedLocaleType() {
    }

    public void setValue(String locale) {
        mValue = locale;
    }
}
