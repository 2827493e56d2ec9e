// Stand-in for the outside class oracle.AWXML.BaseObject: only the members this project uses; plain bodies.
package oracle.AWXML;

public class BaseObject {
    public BaseObject() {
    }

    public void Alter(AWConnection c) {
    }

    public void Create(AWConnection c) {
    }

    public void Delete(AWConnection c) {
    }

    public String getId() {
        return null;
    }
}
