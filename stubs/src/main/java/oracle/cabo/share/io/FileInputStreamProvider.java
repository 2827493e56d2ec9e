// Stand-in for the outside class oracle.cabo.share.io.FileInputStreamProvider: only the members this project uses; plain bodies.
package oracle.cabo.share.io;

import java.io.File;

public class FileInputStreamProvider {
    public FileInputStreamProvider() {
    }

    public FileInputStreamProvider(File lafFile) {
    }
}
