// Stand-in for the outside interface oracle.jdbc.internal.ClientDataSupport: named values a connection carries for its user.
package oracle.jdbc.internal;

public interface ClientDataSupport {
    Object getClientData(Object key);

    Object setClientData(Object key, Object value);

    Object removeClientData(Object key);
}
