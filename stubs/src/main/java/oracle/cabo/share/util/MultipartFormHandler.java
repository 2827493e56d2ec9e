// Stand-in for the outside class oracle.cabo.share.util.MultipartFormHandler: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

import java.io.IOException;
import javax.servlet.http.HttpServletRequest;

public class MultipartFormHandler {
    public MultipartFormHandler() {
    }

    public MultipartFormHandler(HttpServletRequest lRequest) throws IOException {
    }

    public MultipartFormItem getNextPart() throws IOException {
        return null;
    }

    /**
     * Always false here, unlike the library, which checks the request's content type.
     */
    public static boolean isMultipartRequest(HttpServletRequest request) {
        return false;
    }

    public void setCharacterEncoding(String characterEncoding) throws IOException {
    }
}
