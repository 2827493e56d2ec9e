// Stand-in for the outside class oracle.help.common.SimpleTopic: only the members this project uses; plain bodies.
package oracle.help.common;

public class SimpleTopic extends Topic {
    public SimpleTopic() {
    }

    public SimpleTopic(String uTitle, Target target) {
    }
}
