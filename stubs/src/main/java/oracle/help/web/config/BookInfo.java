// Stand-in for the outside class oracle.help.web.config.BookInfo: only the members this project uses; plain bodies.
package oracle.help.web.config;

public class BookInfo {
    public BookInfo() {
    }

    public BookInfo(String string, Object iHelpBook) {
    }
}
