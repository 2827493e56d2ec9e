package oracle.apps.fnd.oam.em.diagnostics.to;

/**
 * Holds test information
 */
public class TestInfo {
    public static final String RCS_ID = "$Header: TestInfo.java 120.0 2009/10/20 12:54:20 devuser noship $";
    /**
     * The three constructor values have no setters and stay fixed. Only the test name can change
     * after construction.
     */
    private String appShortName;
    private String groupName;
    private String executableName;
    private String testName;
    
    /**
     * Constructor
     * @param appShortName Application short name
     * @param groupName Group name
     * @param executableName Executable name
     */
    public TestInfo(String appShortName, String groupName, String executableName) {
        this.appShortName = appShortName;
        this.groupName = groupName;
        this.executableName = executableName;
    }
    
    /**
     * Returns the app short name
     * @return
     */
    public String getAppShortName() {
        return appShortName;
    }

    /**
     * Returns the executable name
     * @return
     */
    public String getExecutableName() {
        return executableName;
    }

    /**
     * Returns the group name
     * @return
     */
    public String getGroupName() {
        return groupName;
    }
    
    /**
     * Sets the test name
     * @param testName
     */
    public void setTestName(String testName) {
        // The constructor does not set this, so getTestName returns null until this is called.
        this.testName = testName;
    }
    
    /**
     * Gets the test name
     * @return
     */
    public String getTestName() {
        return testName;
    }
}
