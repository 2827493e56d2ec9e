// Stand-in for the outside class oracle.cabo.share.util.MultipartFormItem: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every getter here returns null and writeFile writes nothing, unlike the library class, which
 * reads them from the uploaded form part.
 */
public class MultipartFormItem {
    public MultipartFormItem() {
    }

    public String getContentType() throws IOException {
        return null;
    }

    public String getFilename() throws IOException {
        return null;
    }

    public InputStream getInputStream() throws IOException {
        return null;
    }

    public String getName() throws IOException {
        return null;
    }

    public String getValue() throws IOException {
        return null;
    }

    public void writeFile(ByteArrayOutputStream bos) throws IOException {
    }
}
