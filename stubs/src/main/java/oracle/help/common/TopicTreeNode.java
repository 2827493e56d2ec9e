// Stand-in for the outside class oracle.help.common.TopicTreeNode: only the members this project uses; plain bodies.
package oracle.help.common;

public class TopicTreeNode {
    public TopicTreeNode() {
    }
}
