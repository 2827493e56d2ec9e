// Stand-in for the outside class oracle.help.web.data.ContentLocationBean: only the members this project uses; plain bodies.
package oracle.help.web.data;

public class ContentLocationBean {
    public ContentLocationBean() {
    }

    public ContentLocationBean(String string, String baseUrl) {
    }
}
