// Stand-in for the outside class oracle.jrad.tools.xml.DocumentPath: only the members this project uses; plain bodies.
package oracle.jrad.tools.xml;

import java.io.File;

public class DocumentPath {
    public DocumentPath() {
    }

    public String getAbsolutePath() {
        return null;
    }

    public File getPathType() {
        return null;
    }

    public static class PathType {
        public static final Object CUST_DOCUMENT = "custDocument";
        public static final Object PACKAGE = "package";

        public PathType() {
        }
    }
}
