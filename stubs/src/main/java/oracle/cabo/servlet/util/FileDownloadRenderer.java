// Stand-in for the outside class oracle.cabo.servlet.util.FileDownloadRenderer: only the members this project uses; plain bodies.
package oracle.cabo.servlet.util;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

public class FileDownloadRenderer {
    public FileDownloadRenderer() {
    }

    public FileDownloadRenderer(File file, String mimeType) {
    }

    public FileDownloadRenderer(String fileName, Reader reader, String mimeType) {
    }

    public FileDownloadRenderer(String fileName, InputStream stream, String mimeType, int size) {
    }
}
