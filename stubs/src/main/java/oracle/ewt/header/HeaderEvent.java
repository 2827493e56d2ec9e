// Stand-in for the outside class oracle.ewt.header.HeaderEvent: only the members this project uses; plain bodies.
package oracle.ewt.header;

public class HeaderEvent {
    public HeaderEvent() {
    }

    public int getHeaderItem() {
        return 0;
    }

    public Object getSource() {
        return null;
    }
}
