// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml.jsLibs;

public class LibraryScriptlet {
    public LibraryScriptlet() {
    }

    public static String getLibraryNameWithVersion(Object rctx, String string) {
        return null;
    }
}
