// Stand-in for the outside class oracle.cabo.tools.lafMetadata.xml.LookAndFeelMetadataUtils: only the members this project uses; plain bodies.
package oracle.cabo.tools.lafMetadata.xml;

import java.io.File;
import oracle.cabo.tools.lafMetadata.LookAndFeelMetadata;

public class LookAndFeelMetadataUtils {
    public LookAndFeelMetadataUtils() {
    }

    /**
     * Reads nothing and gives null here, unlike the library.
     */
    public static LookAndFeelMetadata createLookAndFeelMetadata(File file) {
        return null;
    }
}
