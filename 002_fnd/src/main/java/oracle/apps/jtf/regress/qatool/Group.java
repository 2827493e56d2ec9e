/*
 * Holds one group's name and sensitivity and an ordered list of test class names, each with its
 * own sensitivity. The two lists run in parallel and are filled together by addTest. The index
 * methods turn a class name into its position in the full list or in the basic list.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.ArrayList;
import java.util.List;

/**
 * A diagnostics group of an application: its sensitivity and its tests in run order. Basic
 * users see only the tests of sensitivity 1 or less, advanced users all.
 */
public class Group {

    private final String mName;
    private final int mSensitivity;
    private final List mTests = new ArrayList();
    private final List mTestSensitivities = new ArrayList();

    public Group() {
        this(null, 1);
    }

    public Group(String name, int sensitivity) {
        mName = name;
        mSensitivity = sensitivity;
    }

    /**
     * Both adds must stay together, because getBasicIndex pairs a name with its sensitivity by
     * index.
     */
    void addTest(String testClassName, int sensitivity) {
        mTests.add(testClassName);
        mTestSensitivities.add(new Integer(sensitivity));
    }

    public String getName() {
        return mName;
    }

    public int getSensitivity() {
        return mSensitivity;
    }

    /** Position of the test among all tests of the group, -1 when absent. */
    public int getAdvancedIndex(String testClassName) {
        return mTests.indexOf(testClassName);
    }

    /** Position of the test among the basic tests of the group, -1 when absent or advanced. */
    public int getBasicIndex(String testClassName) {
        // Example: tests A(1), B(2) and C(1) give A basic index 0, C basic index 1 and B -1, since
        // tests with sensitivity above 1 are skipped without being counted.
        int idx = 0;
        for (int i = 0; i < mTests.size(); i++) {
            if (((Integer) mTestSensitivities.get(i)).intValue() > 1)
                continue;
            if (mTests.get(i).equals(testClassName))
                return idx;
            idx++;
        }
        return -1;
    }
}
