// Stand-in for the outside class oracle.help.common.Topic: only the members this project uses; plain bodies.
package oracle.help.common;

public class Topic {
    public Topic() {
    }
}
