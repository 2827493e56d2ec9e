/*
 * Holds the class name, name and sequence number of one test in a group. The values are set only
 * by the constructor; the no-argument form leaves them null and zero.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * A test registered in a diagnostics group.
 */
public class TestInfo {

    private String mClassName;
    private String mTestName;
    private int mSequence;

    public TestInfo() {
    }

    public TestInfo(String className, String testName, int sequence) {
        mClassName = className;
        mTestName = testName;
        mSequence = sequence;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getTestName() {
        return mTestName;
    }

    public int getSequence() {
        return mSequence;
    }
}
