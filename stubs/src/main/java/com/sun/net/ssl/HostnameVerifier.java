// Stand-in for the outside interface com.sun.net.ssl.HostnameVerifier (the old JSSE API): decides whether a host name may stand for the server's certificate.
package com.sun.net.ssl;

public interface HostnameVerifier {
    boolean verify(String urlHostname, String certHostname);
}
