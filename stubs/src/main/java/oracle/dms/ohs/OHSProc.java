// Stand-in for the outside class oracle.dms.ohs.OHSProc: one server process of the web server, with the routing cookie that reaches it.
package oracle.dms.ohs;

public class OHSProc {
    private final String cookie;

    public OHSProc(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }
}
