/*
 * Serializable holder for one REST service's description: its name, two aliases, a WADL URL and
 * the names of its operations as a string array. Every field starts null from the empty
 * constructor and is filled only through the setters, which store values unchanged.
 */
package oracle.apps.fnd.rep.ws.beans;

import java.io.Serializable;

public class EbsRestServiceBean implements Serializable {
    public EbsRestServiceBean() {
    }

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID =
        1L;
    public static final String RCS_ID =
        "$Header: EbsRestServiceBean.java 120.0.12020000.1 2014/03/12 09:45:30 jdoe noship $";

    private String serviceName;
    private String serviceAlias;
    private String alternateAlias;
    private String wadlUrl;
    /**
     * Operation names as supplied; the setter shares the caller's array reference rather than
     * copying it.
     */
    private String[] operations;

    public void setServiceName(String name) {
        this.serviceName = name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceAlias(String alias) {
        this.serviceAlias = alias;
    }

    public String getServiceAlias() {
        return serviceAlias;
    }


    public void setAlternateAlias(String alternateAlias) {
        this.alternateAlias = alternateAlias;
    }

    public String getAlternateAlias() {
        return alternateAlias;
    }

    public void setWadlUrl(String url) {
        this.wadlUrl = url;
    }

    public String getWadlUrl() {
        return wadlUrl;
    }

    public void setOperations(String[] operations) {
        this.operations = operations;
    }

    public String[] getOperations() {
        return operations;
    }


}
