// Stand-in for the outside class oracle.bali.share.util.ClassLoaderUtils: only the members this project uses; plain bodies.
package oracle.bali.share.util;

import oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory;

public class ClassLoaderUtils {
    public ClassLoaderUtils() {
    }

    public static HttpSOAPConnectionFactory loadClass(String string) {
        return null;
    }
}
