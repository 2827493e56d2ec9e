// Stand-in for the outside class com.oracle.autovue.services.VueBeanWS_Service: only the members this project uses; plain bodies.
package com.oracle.autovue.services;

import java.net.URL;
import javax.xml.namespace.QName;

public class VueBeanWS_Service {
    public VueBeanWS_Service() {
    }

    public VueBeanWS_Service(URL url, QName qname) {
    }

    /**
     * Always null here, where the generated service returns a proxy that calls the web service.
     */
    public VueBeanWS getVueBeanWSPort() {
        return null;
    }
}
