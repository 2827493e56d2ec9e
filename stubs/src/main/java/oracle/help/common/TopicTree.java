// Stand-in for the outside class oracle.help.common.TopicTree: only the members this project uses; plain bodies.
package oracle.help.common;

public class TopicTree {
    public TopicTree() {
    }

    public TopicTree(Object object, Object object2, TopicTreeNode topicTreeNode) {
    }
}
