// Stand-in for the outside interface oracle.svc.DataObject (service data runtime): a record of named values exchanged with a service, readable as a map of them.
package oracle.svc;

@SuppressWarnings("rawtypes")
public interface DataObject extends java.util.Map, java.io.Serializable {
    Object get(String name);

    void set(String name, Object value);
}
