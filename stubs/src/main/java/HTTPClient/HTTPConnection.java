// Stand-in for the outside class HTTPClient.HTTPConnection: only the members this project uses; plain bodies.
package HTTPClient;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class HTTPConnection {
    public HTTPConnection() {
    }

    public HTTPConnection(URL urlConstruct) throws java.io.IOException, ModuleException {
    }

    public HTTPConnection(String host, int port) {
    }

    public HTTPResponse Get(String connectURL) throws MalformedURLException, FileNotFoundException {
        return null;
    }

    public HTTPResponse Get(String path, NVPair[] formParams) throws java.io.IOException, ModuleException {
        return null;
    }

    public HTTPResponse Get(String string, NVPair[] nvPairs, NVPair[] nvPairs2) {
        return null;
    }

    public HTTPResponse Post(String path, NVPair[] formParams) throws java.io.IOException, ModuleException {
        return null;
    }

    public void addBasicAuthorization(String string, String user, String passwd) throws java.io.IOException, ModuleException {
    }

    public void addDigestAuthorization(String realm, String appDN, String appPwd) {
    }

    public void addTrustPoint(byte[] bytes) {
    }

    public static void dontProxyFor(String[] strings) throws java.io.IOException, ModuleException {
    }

    public void setAllowUserInteraction(boolean flag) {
    }

    public void setContext(Object object) {
    }

    public void setCurrentProxy(String string, int index) throws java.io.IOException, ModuleException {
    }

    public void setDefaultHeaders(NVPair[] nvPairs) {
    }

    public void setTimeout(int index) throws java.io.IOException, ModuleException {
    }
}
