// Stand-in for the outside interface oracle.svc.DataObject (service data runtime): a record of named values exchanged with a service.
package oracle.svc;

public interface DataObject extends java.io.Serializable {
    Object get(String name);

    void set(String name, Object value);
}
