// Stand-in for the outside class oracle.cabo.servlet.xml.PageDescriptionCache: only the members this project uses; plain bodies.
package oracle.cabo.servlet.xml;

public class PageDescriptionCache {
    public PageDescriptionCache() {
    }
}
