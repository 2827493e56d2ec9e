// Stand-in for the outside class com.sun.net.ssl.HttpsURLConnection (the old JSSE API): sets the default host name verifier of javax.net.ssl.HttpsURLConnection.
package com.sun.net.ssl;

import javax.net.ssl.SSLSession;

public class HttpsURLConnection {
    private HttpsURLConnection() {
    }

    /** Hands the old-style verifier to javax.net.ssl, with the peer's host as the certificate host. */
    public static void setDefaultHostnameVerifier(final HostnameVerifier v) {
        // A null verifier is accepted here; the JDK class throws IllegalArgumentException.
        javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(new javax.net.ssl.HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return v.verify(hostname, session.getPeerHost());
            }
        });
    }
}
