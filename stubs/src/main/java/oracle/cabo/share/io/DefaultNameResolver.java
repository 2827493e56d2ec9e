// Stand-in for the outside class oracle.cabo.share.io.DefaultNameResolver: only the members this project uses; plain bodies.
package oracle.cabo.share.io;

import java.io.File;

public class DefaultNameResolver {
    public DefaultNameResolver() {
    }

    public DefaultNameResolver(File styleSheetsDir, Object object) {
    }
}
