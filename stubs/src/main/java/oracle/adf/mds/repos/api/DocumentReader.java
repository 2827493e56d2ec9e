// Stand-in for the outside class oracle.adf.mds.repos.api.DocumentReader: only the members this project uses; plain bodies.
package oracle.adf.mds.repos.api;

import java.io.IOException;
import java.io.Reader;

public class DocumentReader extends Reader {
    public DocumentReader() {
    }

    public void close() throws IOException {
    }

    /**
     * Returns 0 and never -1, unlike the java.io.Reader contract for a non-empty buffer.
     */
    public int read(char[] buffer) throws IOException {
        return 0;
    }

    public int read(char[] chars, int index, int index2) throws IOException {
        return 0;
    }
}
