/*
 * Builds the filter definitions for nine reports and registers them with W3HFilterFactory. Each
 * private builder fills an ArrayList of W3HFilterParamMetaInfo descriptors, wraps the whole list
 * in one W3HReportFilterDefaultImpl and passes it to W3HFilterFactory.addFilterToReport under a
 * fixed report name. init() runs every builder. W3HFilterFactory.getFiltersForReport calls init()
 * once, behind its configLoaded flag and inside that synchronized method, and then hands out
 * clones of the registered filters. Because addFilterToReport appends to a report's list rather
 * than replacing it, a second init() call would register every filter twice for each report.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class contains information about the filters and filter parameters
 * which will be used by each of the reports.
 * To add a report process, you need to add code to set filters in this class.
 */
public class W3HFilterConfig
{

    public static final String RCS_ID = "$Header: W3HFilterConfig.java 120.0.12020000.3 2018/08/27 09:28:22 builduser ship $";
    
    /**
     * Function used to set Filters for User Responsibilities Report
     */
    private static void set_W3h_User_Responsibilities_Filters()
    {
        // Descriptors are added in the same order as the fifth constructor argument, which counts
        // 0, 1, 2, 3, 4 here. Inserting a descriptor in the middle would leave the later numbers
        // out of step with list order unless they are renumbered.
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        // Every builder starts with a MainLovFormValue descriptor that has an empty second
        // argument, operator "=" and a TEXTBOX widget. Only its fourth argument changes between
        // reports: userName here, and objectName, rolName or functionName elsewhere.
        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "userName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
                                        W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );
    
        // This role-name search passes LIKE as its operator, unlike the exact "=" used for the
        // main value and for the list boxes. Its second argument is Display_Name.
        metaInfo =
                new W3HFilterParamMetaInfo( "RoleName", "Display_Name",
                                            "LIKE",
                                            "rolName", 1,
                                            W3HFilterParamMetaInfo.VARCHAR2,
                                            W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                            W3HFilterParamMetaInfo.TEXTBOX, null );
            filterParams.add( metaInfo );
    
            // Role type is the first of three LISTBOX descriptors in this filter. Each one gets
            // its own value map before it is added to the list.
            metaInfo =
                    new W3HFilterParamMetaInfo( "Roletype", "Role_type",
                                                "=",
                                                "rolType", 2,
                                                W3HFilterParamMetaInfo.VARCHAR2,
                                                W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                                W3HFilterParamMetaInfo.LISTBOX, null );
    
            // The single entry pairs W3H_ALL with -1. Any other list-box value has no entry in
            // this map.
            HashMap<String,String>valueMap =
        new HashMap<String,String>();
        valueMap.put( "W3H_ALL", "-1" );
        // The map is set before the add, but since the list holds a reference to metaInfo, either
        // order leaves the same configured object in the list.
        metaInfo.setTransformedValueMap(valueMap);
            filterParams.add( metaInfo );
        
            metaInfo =
                    new W3HFilterParamMetaInfo( "ShowAssignments", "Assignment_type",
                                                "=",
                                                "ShowAssignments", 3,
                                                W3HFilterParamMetaInfo.VARCHAR2,
                                                W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                                W3HFilterParamMetaInfo.LISTBOX, null );
    
            // A new HashMap is built instead of reusing the previous one, so the ShowAssignments
            // and Roletype descriptors never hold the same map object. A later put on one map
            // cannot change the other.
            valueMap =
        new HashMap<String,String>();
                    valueMap.put( "W3H_ALL", "-1" );
                    metaInfo.setTransformedValueMap(valueMap);
            filterParams.add( metaInfo );

            // The assignment-status list box follows the same pattern at index 4. Its map, built
            // fresh below, again pairs W3H_ALL with -1.
            metaInfo =
            new W3HFilterParamMetaInfo( "Assignmentstatus", "Assignment_status",
                                        "=",
                                        "AssignmentStat", 4,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.LISTBOX, null );

            valueMap =
        new HashMap<String,String>();
            valueMap.put( "W3H_ALL", "-1" );
            metaInfo.setTransformedValueMap(valueMap);
            filterParams.add( metaInfo );

        // All five descriptors become one filter object registered under
        // W3H_USER_RESPONSIBILITIES. That string is the key getFiltersForReport must be given to
        // get this filter back; an unregistered key makes it return null.
        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_USER_RESPONSIBILITIES");

    }

    /**
     * Function used to set filters for User Functions Report
     */
    private static void set_W3h_User_Functions_Filters()
    {
        // The user functions filter holds five descriptors: the main user value, two name
        // searches, a function-type list box and a global-grant check box.
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "userName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );

        // This descriptor and the next share the first argument FnFilterNameValue and the last
        // argument FnFilterNameType. They differ only in the second argument (Name versus
        // DisplayName) and the fourth (FnFilterNameValue1 versus FnFilterNameValue2).
        metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterNameValue", "Name",
                                    "LIKE",
                                    "FnFilterNameValue1", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, "FnFilterNameType");
        filterParams.add( metaInfo );

        metaInfo =
                new W3HFilterParamMetaInfo( "FnFilterNameValue", "DisplayName",
                                            "LIKE",
                                            "FnFilterNameValue2", 2,
                                            W3HFilterParamMetaInfo.VARCHAR2,
                                            W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                            W3HFilterParamMetaInfo.TEXTBOX, "FnFilterNameType");
            filterParams.add( metaInfo );

            // Unlike the list boxes in the user responsibilities filter, FnFilterFnType is given
            // no transformed value map.
            metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterFnType", "Type",
                                    "=",
                                    "FnFilterFnType", 3,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.LISTBOX, null );

            filterParams.add( metaInfo );

        // The global-grant check box has an empty second argument, like the main value descriptor,
        // and uses "=" as its operator.
        metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterGlobalGrant", "",
        		                    "=",
                                    "FnFilterGlobalGrant", 4,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
        W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.CHECKBOX, null );

        // The check-box map has two entries, so each state has its own replacement: on is paired
        // with GLOBAL and off with -2. The -2 is distinct from the -1 that the list boxes pair
        // with W3H_ALL.
        HashMap<String,String> valueMap = new HashMap<String,String>();

        valueMap.put("on", "GLOBAL");
        valueMap.put("off", "-2");

        metaInfo.setTransformedValueMap(valueMap);
        
        filterParams.add( metaInfo );
        
        // The five descriptors are registered as one filter under W3H_USER_FUNCTIONS.
        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_USER_FUNCTIONS");
        
    }

    /**
     * Function used to set filters for User Objects Report
     */
    private static void set_W3h_User_Objects_Filters()
    {
        // The user objects filter has just two descriptors: the main user value at index 0 and an
        // object-name search at index 1.
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "userName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );

        // ObjectName serves as both the first and the fourth argument, with database_object_name
        // as the second argument and LIKE as the operator.
        metaInfo =
        new W3HFilterParamMetaInfo( "ObjectName", "database_object_name",
                                    "LIKE",
                                    "ObjectName", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, null );

        filterParams.add( metaInfo );

        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_USER_OBJECTS");
    }

    /**
     * Function used to set filters for Object Users Report
     */
    private static void set_W3h_Object_Users_Filters()
    {
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        // For the object users report, the index-0 descriptor differs from the user reports only
        // in its fourth argument, objectName instead of userName.
        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "objectName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );

        // UsrFilterUserName is paired with UserName here and in the role users filter, but with
        // Name in the function users filter.
        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterUserName", "UserName",
        		                    "LIKE",
                                    "UsrFilterUserName", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, null );

        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "ObjFilterGlobalGrant", "",
        		                    "=",
                                    "ObjFilterGlobalGrant", 2,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
        W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.CHECKBOX, null );

        // This is the same on/off map as in the user functions filter, built as a separate HashMap
        // so the two check boxes do not share one object.
        HashMap<String,String> valueMap = new HashMap<String,String>();

        valueMap.put("on", "GLOBAL");
        valueMap.put("off", "-2");
        
        metaInfo.setTransformedValueMap(valueMap);
        
        filterParams.add( metaInfo );

          // Registered under W3H_OBJECT_USERS with three descriptors, indexes 0 to 2.
          W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_OBJECT_USERS");
    }

    /**
     * Function used to set filters for Object Roles/Responsibilities Report
     */
    private static void set_W3h_Object_Rolesresp_Filters()
    {
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "objectName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );

        // This role-name search reuses rolName as its fourth argument, as the user
        // responsibilities filter does at index 1. Here, though, the second argument is RoleName
        // rather than Display_Name.
        metaInfo =
        new W3HFilterParamMetaInfo( "RoleName", "RoleName",
                                    "LIKE",
                                    "rolName", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, null );

        filterParams.add( metaInfo );

        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_OBJECT_ROLESRESP");
    }
    /**
     * Function used to set filters for Role Functions Report
     */
    private static void set_W3h_Role_Functions_Filters()
    {
        // Role functions repeats the first four descriptors of the user functions filter. Only the
        // main value's fourth argument (rolName) differs, and there is no global-grant check box.
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();


        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "rolName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null );
        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterNameValue", "Name",
                                    "LIKE",
                                    "FnFilterNameValue1", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, "FnFilterNameType");
        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterNameValue", "DisplayName",
                                    "LIKE",
                                    "FnFilterNameValue2", 2,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, "FnFilterNameType");
        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "FnFilterFnType", "Type",
                                    "=",
                                    "FnFilterFnType", 3,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.LISTBOX, null);


        filterParams.add( metaInfo );

        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_ROLE_FUNCTIONS");
    }
    /**
     * Function used to set filters for Function Users Report
     */
    private static void set_W3h_Function_Users_Filters()
    {
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        // Function users keys its main value by functionName and adds one user-name search at
        // index 1.
        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "functionName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null);
        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterUserName", "Name",
                                    "LIKE",
                                    "UsrFilterUserName", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, null);

        filterParams.add( metaInfo );

        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_FUNCTION_USERS");
    }

    /**
     * Function used to set filters for Role Objects Report
     */
    private static void set_W3h_Role_Objects_Filters()
    {

        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        // Role objects has only the main value descriptor, so the filter registered below holds a
        // single parameter.
        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "rolName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null);
        filterParams.add( metaInfo );


        W3HFilterFactory.addFilterToReport(new W3HReportFilterDefaultImpl( filterParams ), "W3H_ROLE_OBJECTS");

    }


    /**
     * Function used as a consolidated function for all filter intitializations
     */
    public static void init()
    {

        // Each builder registers under a different report name, so the order of these nine calls
        // does not change what any report receives. set_W3h_Role_Users_Filters is declared after
        // init, which Java allows for methods.
        set_W3h_Role_Users_Filters();
        set_W3h_User_Functions_Filters();
        set_W3h_User_Responsibilities_Filters();
        set_W3h_User_Objects_Filters();
        set_W3h_Object_Users_Filters();
        set_W3h_Object_Rolesresp_Filters();
        set_W3h_Role_Functions_Filters();
        set_W3h_Function_Users_Filters();
        set_W3h_Role_Objects_Filters();
       
        
    }

    /**
     * Function used to set filters for Role Users Report
     */
    private static void set_W3h_Role_Users_Filters()
    {
        // Role users has five descriptors: the main role value, a user-name search, and three list
        // boxes for user status, assignment type and assignment status, each with a W3H_ALL map.
        ArrayList<W3HFilterParamMetaInfo> filterParams =
            new ArrayList<W3HFilterParamMetaInfo>();

        W3HFilterParamMetaInfo metaInfo =
            new W3HFilterParamMetaInfo( "MainLovFormValue", "",
                                        "=",
                                        "rolName", 0,
                                        W3HFilterParamMetaInfo.VARCHAR2,
                                        W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
    W3HFilterParamMetaInfo.CASE_NONE,
                                        W3HFilterParamMetaInfo.TEXTBOX, null);
        filterParams.add(metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterUserName", "UserName",
                                    "LIKE",
                                    "UsrFilterUserName", 1,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.TEXTBOX, null);
        filterParams.add(metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterUsrStatus", "user_status",
                                    "=",
                                    "UsrFilterUsrStatus", 2,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.LISTBOX, null);

        // valueMap, valueMap1 and valueMap2 are three distinct maps with the same single entry,
        // one per list box, so no two descriptors share a map.
        HashMap<String,String> valueMap = new HashMap<String,String>();

        valueMap.put("W3H_ALL", "-1");
        metaInfo.setTransformedValueMap(valueMap);
        
        filterParams.add(metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterAssType", "Assignment_type",
                                    "=",
                                    "UsrFilterAssType", 3,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.LISTBOX, null);
        HashMap<String,String> valueMap1 =
        new HashMap<String,String>();
        valueMap1.put("W3H_ALL", "-1");
        metaInfo.setTransformedValueMap(valueMap1);
        
        filterParams.add( metaInfo );

        metaInfo =
        new W3HFilterParamMetaInfo( "UsrFilterAssStatus", "Assignment_status",
                                    "=",
                                    "UsrFilterAssStatus", 4,
                                    W3HFilterParamMetaInfo.VARCHAR2,
                                    W3HFilterParamMetaInfo.USAGE_BIND_PARAM,
W3HFilterParamMetaInfo.CASE_NONE,
                                    W3HFilterParamMetaInfo.LISTBOX, null);

        HashMap<String,String> valueMap2 = new HashMap<String,String>();

        valueMap2.put("W3H_ALL", "-1");
        metaInfo.setTransformedValueMap(valueMap2);
        filterParams.add( metaInfo );
        


        // Registered under W3H_ROLE_USERS. Since init calls this builder first, this is the first
        // key put into the factory's map, though a HashMap keeps no order.
        W3HFilterFactory.addFilterToReport( new W3HReportFilterDefaultImpl( filterParams ), "W3H_ROLE_USERS");
    }



}
