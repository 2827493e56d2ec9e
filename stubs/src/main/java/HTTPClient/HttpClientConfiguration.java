// Stand-in for the outside class HTTPClient.HttpClientConfiguration: only the members this project uses; plain bodies.
package HTTPClient;

public class HttpClientConfiguration {
    public HttpClientConfiguration() {
    }

    public static String getVersion() {
        return null;
    }
}
