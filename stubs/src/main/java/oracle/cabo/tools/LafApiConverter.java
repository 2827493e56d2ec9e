// Stand-in for the outside class oracle.cabo.tools.LafApiConverter: only the members this project uses; plain bodies.
package oracle.cabo.tools;

import java.io.File;
import java.io.IOException;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;
import oracle.cabo.tools.lafMetadata.LookAndFeelMetadata;

public class LafApiConverter {
    public LafApiConverter() {
    }

    public static ArrayList convertList(Object object) {
        return null;
    }

    public static HashMap convertMap(Object object) {
        return null;
    }

    public static Object convertObject(Object object) {
        return null;
    }

    public static void createNewFile(File lafExtentionFile) throws IOException {
    }

    public static ArrayList getComponentMetadata(LookAndFeelMetadata sLookAndFeelMetadata) {
        return null;
    }

    public static Map getGlobalMetadata(LookAndFeelMetadata sLookAndFeelMetadata) {
        return null;
    }
}
