/*
 * Ordered list of Group objects, filled by package code through add and searched by name from the
 * start.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagnostics groups of an application in run order.
 */
public class Groups {

    private final List mGroups = new ArrayList();

    public Groups() {
    }

    void add(Group g) {
        mGroups.add(g);
    }

    /**
     * Returns the first group with the name, or null when none matches.
     */
    public Group getGroup(String groupName) {
        for (int i = 0; i < mGroups.size(); i++) {
            Group g = (Group) mGroups.get(i);
            if (g.getName().equals(groupName))
                return g;
        }
        return null;
    }

    /** Position of the group among all groups, -1 when absent. */
    public int getAdvancedIndex(String groupName) {
        for (int i = 0; i < mGroups.size(); i++) {
            if (((Group) mGroups.get(i)).getName().equals(groupName))
                return i;
        }
        return -1;
    }

    /** Position of the group among the basic groups, -1 when absent or advanced. */
    public int getBasicIndex(String groupName) {
        // Counts only the groups QAManager does not mark advanced. For example, sensitivities 1, 3
        // and 1 give the third group basic index 1 and the second -1.
        int idx = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            Group g = (Group) mGroups.get(i);
            if (QAManager.isGroupAdvanced(g))
                continue;
            if (g.getName().equals(groupName))
                return idx;
            idx++;
        }
        return -1;
    }
}
