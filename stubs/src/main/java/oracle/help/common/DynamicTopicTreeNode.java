// Stand-in for the outside class oracle.help.common.DynamicTopicTreeNode: only the members this project uses; plain bodies.
package oracle.help.common;

public class DynamicTopicTreeNode extends TopicTreeNode {
    public DynamicTopicTreeNode() {
    }

    public DynamicTopicTreeNode(View view, Topic topic, DynamicTopicTreeNode parent) {
    }

    public View getView() {
        return null;
    }
}
