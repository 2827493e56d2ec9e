// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet (the UI
// renderer's script library): only the members this project uses; it names its own stand-in
// version.
package oracle.cabo.ui.laf.base.xhtml.jsLibs;

public class LibraryScriptlet {
    private static final String VERSION = "ui renderer stand-in 1.0";

    public LibraryScriptlet() {
    }

    /** The library's name with the renderer's version: the version alone for an empty name. */
    public static String getLibraryNameWithVersion(Object rctx, String name) {
        return (name == null || name.length() == 0) ? VERSION : name + " " + VERSION;
    }
}
