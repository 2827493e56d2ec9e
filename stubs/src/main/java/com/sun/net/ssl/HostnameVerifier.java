// Stand-in for the outside class com.sun.net.ssl.HostnameVerifier: only the members this project uses; plain bodies.
package com.sun.net.ssl;

public class HostnameVerifier {
    public HostnameVerifier() {
    }
}
