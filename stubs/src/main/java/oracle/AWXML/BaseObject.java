// Stand-in for the outside class oracle.AWXML.BaseObject (analytic-workspace host): an object of a workspace, with its id and names; changes go to the OLAP server, which is not here.
package oracle.AWXML;

public class BaseObject {
    private String id;
    private Object name;
    private Object longName;
    private Object shortName;
    private Object pluralName;

    public BaseObject() {
    }

    /** Sends the object to the workspace server; none is reachable here. */
    public void Create(AWConnection c) {
        throw new UnsupportedOperationException("analytic workspace server not available");
    }

    public void Alter(AWConnection c) {
        throw new UnsupportedOperationException("analytic workspace server not available");
    }

    public void Delete(AWConnection c) {
        throw new UnsupportedOperationException("analytic workspace server not available");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getName() {
        return name != null ? name : id;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getLongName() {
        return longName;
    }

    public void setLongName(Object longName) {
        this.longName = longName;
    }

    public Object getShortName() {
        return shortName;
    }

    public void setShortName(Object shortName) {
        this.shortName = shortName;
    }

    public Object getPluralName() {
        return pluralName;
    }

    public void setPluralName(Object pluralName) {
        this.pluralName = pluralName;
    }
}
