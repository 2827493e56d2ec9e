// Stand-in for the outside class oracle.cabo.ui.validate.ByteLengthValidater: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

import java.io.UnsupportedEncodingException;

public class ByteLengthValidater extends BaseClientValidater {
    public ByteLengthValidater() {
    }

    public ByteLengthValidater(int max, String charset) throws UnsupportedEncodingException {
    }

    public static boolean isSingleByteEncoding(String charset) {
        return false;
    }
}
