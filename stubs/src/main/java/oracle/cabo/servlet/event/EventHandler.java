// Stand-in for the outside class oracle.cabo.servlet.event.EventHandler: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

public class EventHandler {
    public EventHandler() {
    }
}
