package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.dao.GroupDAO;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.GroupInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * A group is identified by the pair (appShortName, groupName); the same group name under another
 * application is a different group.
 */
public class Group {
    public final static String RCS_ID =
            "$Header: Group.java 120.9 2009/06/30 11:41:54 dev04 ship $";
    private String groupName;
    private String appShortName;
    private final static String NULL_GROUP_ERR = "NULL_GROUP_ERR";
    public final static String INVALID_GROUP = "INVALID_GROUP";
    private final static String NULL_NAME_ERR = "NULL_NAME_ERR";

    /**
     * Constructor
     *
     * @param groupName group name
     * @param skipValidation true if validation is skipped
     * @param appShortName application's shortname
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When groupName is empty or null, or groupName is not valid
     */
    public Group(String groupName, String appShortName,
                 boolean skipValidation) throws DiagnosticsException,
                                                SQLException {
        // isValidGroup throws NULL_GROUP_ERR for null or empty input. The check below therefore
        // only takes effect when skipValidation is true.
        if (!skipValidation) {
            if (!isValidGroup(groupName, appShortName)) {
                throw new DiagnosticsException(INVALID_GROUP,
                                               "Group is not valid");
            }
        }
        if (JavaUtil.isNullOrEmpty(groupName) ||
            JavaUtil.isNullOrEmpty(appShortName)) {
            throw new DiagnosticsException(NULL_GROUP_ERR,
                                           "Group name and/or Application " +
                                           "shortname can not be null or empty");
        }
        this.groupName = groupName;
        this.appShortName = appShortName;
    }

    /**
     * isValidGroup() checks to see if name is a valid group
     *
     * @param groupName group name
     * @param appShortName
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When groupName is empty or null
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     * @return true if group is valid
     */
    public static boolean isValidGroup(String groupName,
                                       String appShortName) throws DiagnosticsException,
                                                                   SQLException {
        // The order is null check, then application check, then group lookup. A false result
        // therefore means the application exists but the group is not found in it.
        if (JavaUtil.isNullOrEmpty(groupName) ||
            JavaUtil.isNullOrEmpty(appShortName)) {
            throw new DiagnosticsException(NULL_GROUP_ERR,
                                           "Group name and/or Application " +
                                           "shortname can not be null or empty");
        }
        boolean isValid = false;
        GroupDAO groupDAO = new GroupDAO();

        // An unknown application throws INVALID_APP rather than making the group count as invalid.
        boolean appValid = Application.isValidApplication(appShortName);
        if (appValid == false) {
            throw new DiagnosticsException(Application.INVALID_APP,
                                           "Application is not valid");
        }
        isValid = groupDAO.isValidGroup(appShortName, groupName);
        return isValid;
    }

    /**
     * getAllGroups() gets all the groups
     *
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     * @return ArrayList of all the groups
     */
    public static ArrayList getAllGroups() throws SQLException {
        // Groups across all applications; Application.getAllGroups returns one application's
        // groups.
        GroupDAO groupDAO = new GroupDAO();
        return groupDAO.getAllGroups();
    }

    /**
     * getAllActiveTests() gets all active tests in this group
     *
     * @exception DiagnosticsException When fails of any type
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     * @return list of active test names in this group 
     */
    public ArrayList getAllActiveTests() throws SQLException, DiagnosticsException {
        TestDAO testDAO = new TestDAO();
        return testDAO.getAllActiveTests(appShortName, groupName);
    }

    /**
     * getPrereqs() gets all the parent groups of this group
     *
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When fails of any type
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     * @return ArrayList Array of all the parent groups of this group
     */
    public ArrayList getPrereqs() throws DiagnosticsException, SQLException {
        GroupDAO groupDAO = new GroupDAO();
        // Built from this object's fields, so the lookup uses the same (appShortName, groupName)
        // pair as the constructor.
        GroupInfo group = new GroupInfo(this.appShortName, this.groupName);
        return groupDAO.getPrereqs(group);
    }
    
    /**
     * getGroupInfo() gets the group info for this group
     *
     * @return GroupInfo Returns the object GroupInfo with appShortName and groupName set
     */
    public GroupInfo getGroupInfo() {
       // A new object on each call; changing it does not affect this Group.
       return new GroupInfo(this.appShortName, this.groupName);
    }

    /**
     * createGroup creates a new group object
     *
     * @param group a GroupInfo transfer object
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When fails of any type, or group is null
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     */
    static public void createGroup(GroupInfo group) throws DiagnosticsException,
                                                           SQLException {
        // Only a null GroupInfo is rejected here; its fields are passed to the DAO unchecked.
        if (null == group) {
            throw new DiagnosticsException(NULL_NAME_ERR,
                                           "groupName can not be null or empty");
        }
        GroupDAO groupDAO = new GroupDAO();
        groupDAO.createGroup(group);
    }

    /**
     * updateGroupSequence method used to update the execution sequence of the group with the name groupName
     *
     * @param groupName group name
     * @param sequence execution sequence of the group
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When operation fails of any type
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     */
    public static void updateGroupSequence(String groupName,
                                           String[] sequence) throws DiagnosticsException,
                                                                     SQLException {
        // Only a null array is rejected, so an empty sequence passes. The update is keyed by group
        // name alone, without an application short name.
        if (JavaUtil.isNullOrEmpty(groupName) || (null == sequence)) {
            throw new DiagnosticsException(NULL_NAME_ERR,
                                           "groupName or " +
                                           "group sequence can not " +
                                           "be null or empty");
        }
        GroupDAO groupDAO = new GroupDAO();
        groupDAO.updateGroupSequence(groupName, sequence);
    }

    /**
     * getGroupInfos() gets all the group infos
     *
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When operation fails of any type or appShortName is null
     * @exception SQLException self explanatory, an error in the database (of any type) has occured
     */
    public static ArrayList getGroupInfos(String appShortName,
                                          String groupName) throws DiagnosticsException,
                                                                   SQLException {
        // groupName may be null or empty here and is passed to the DAO as given.
        if (JavaUtil.isNullOrEmpty(appShortName)) {
            throw new DiagnosticsException(NULL_NAME_ERR,
                                           "appShortName can not " +
                                           "be null or empty");
        }

        GroupDAO groupDAO = new GroupDAO();
        return groupDAO.getGroupInfos(appShortName, groupName);
    }
}
