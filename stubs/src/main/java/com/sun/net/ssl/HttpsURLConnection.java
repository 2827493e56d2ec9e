// Stand-in for the outside class com.sun.net.ssl.HttpsURLConnection: only the members this project uses; plain bodies.
package com.sun.net.ssl;

public class HttpsURLConnection {
    public HttpsURLConnection() {
    }

    public static void setDefaultHostnameVerifier(HostnameVerifier oHV) throws ClassNotFoundException {
    }
}
