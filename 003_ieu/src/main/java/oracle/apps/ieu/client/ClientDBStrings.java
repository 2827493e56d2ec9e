/*
 * Holds, as string constants in one interface, the SQL queries, inserts and PL/SQL call texts that
 * the client code runs against the database. There are no methods and no mutable state. Each
 * constant is a finished statement whose numbered bind markers :1, :2, ... appear in text order
 * and are bound by the caller before it executes the statement. Calls come in two forms: JDBC
 * {CALL ...} escapes and anonymous BEGIN ... END blocks. In both forms the x_ or X_ arguments are
 * outputs the caller must register. Several constants share one procedure or one query shape and
 * differ only in a literal or in added arguments.
 */
package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Every field except RCS_ID_RECORDED is a compile-time constant. Code that reads one of those
 * String constants gets the value inlined, so the read does not by itself initialize the
 * interface.
 */
public interface ClientDBStrings {
  public static final String RCS_ID="$Header: ClientDBStrings.java 120.0 2005/06/02 15:45:15 builduser noship $";
  /**
   * The initializer is a method call, not a constant, so it runs only when the interface is
   * initialized. It passes RCS_ID and a package name to VersionInfo.recordClassVersion and keeps
   * the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.client");
  /**
   * The fully qualified name of this interface, spelled as a literal string.
   */
  public static final String CLASS_NAME = "oracle.apps.ieu.client.ClientDBStrings";

  /**
   * Returns the AGENT_ID for the agent index bound to :1. CCT_CPP_SELECT_AGENT_INDEX is the
   * reverse lookup.
   */
  public static final String CCT_CPP_SELECT_AGENT_ID = "SELECT AGENT_ID FROM CCT_QDE_AGENT WHERE AGENT_INDEX = :1";

  public static final String CCT_CPP_SELECT_AGENT_INDEX = "SELECT AGENT_INDEX FROM CCT_QDE_AGENT WHERE AGENT_ID = :1";

  /**
   * Binds three values: :1 AGENT_ID, :2 AGENT_INDEX and :3 RAW_AGENT_INDEX. The who-columns
   * CREATED_BY and LAST_UPDATED_BY are fixed at 1, and both dates come from the database SYSDATE
   * rather than the client clock.
   */
  public static final String CCT_CPP_INSERT_AGENT = "INSERT INTO CCT_QDE_AGENT " +
        "( AGENT_ID , AGENT_INDEX, RAW_AGENT_INDEX,  CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, " +
        "LAST_UPDATE_DATE) VALUES" +
        "( :1,:2,:3,1,SYSDATE,1,SYSDATE)";

  /**
   * An aggregate with no GROUP BY always returns exactly one row. When CCT_QDE_AGENT is empty,
   * that row's value is NULL, so the caller must handle NULL rather than expect no rows.
   */
  public static final String CCT_CPP_SELECT_MAX_AGENT_INDEX = 
        "SELECT MAX(AGENT_INDEX) FROM CCT_QDE_AGENT";

  /**
   * Takes no binds and returns every agent id and index pair in the table, in no guaranteed order.
   */
  public static final String CCT_CPP_SELECT_AGENT_ID_INDEX = 
        "SELECT AGENT_ID,AGENT_INDEX FROM CCT_QDE_AGENT";

  /**
   * Anonymous block with eight binds. :1 is the user id, :2 to :4 are the return status, message
   * count and message data outputs, and :5 to :8 are inputs. p10_a4 is filled with the database
   * SYSDATE. The call commits through p_commit.
   */
  public static final String CCT_CPP_IH_UPDATE_MEDIA_CYCLE = "BEGIN" +
      " JTF_IH_PUB_W.Update_MediaLifecycle(" +
      " p_api_version=>1.0," +
      " p_init_msg_list=>FND_API.G_FALSE," +
      " p_commit=>FND_API.G_TRUE," +
      " p_resp_appl_id=>1," +
      " p_resp_id=>1," +
      " p_user_id=>:1," +
      " p_login_id=>NULL," +
      " x_return_status=>:2," +
      " x_msg_count=>:3," +
      " x_msg_data=>:4," +
      " p10_a3=>:5," +
      " p10_a4=>sysdate," +
      " p10_a5=>:6," +
      " p10_a7=>:7," +
      " p10_a8=>:8" +
      " );" +
      "END;";

  /**
   * JDBC call escape with twelve binds. :1 is the user id and :2 to :5 are outputs, where :5
   * returns the new media id. :6 to :12 are inputs, and the p10_a6 and p10_a8 arguments are set to
   * SYSDATE on the server. Unlike the BEGIN blocks here, this form passes the literals 'T' for
   * message-list init and commit.
   */
  public static final String CCT_CPP_IH_OPEN_MEDIA_ITEM = "{CALL " +
      " JTF_IH_PUB_W.OPEN_MEDIAITEM" +
      " (p_api_version=>1.0" +
      " ,p_init_msg_list=>'T'" +
      " ,p_commit=>'T'" +
      " ,p_resp_appl_id=>1" +
      " ,p_resp_id=>1" +
      " ,p_user_id=>:1" +
      " ,p_login_id=>NULL" +
      " ,x_return_status=>:2" +
      " ,x_msg_count=>:3" +
      " ,x_msg_data=>:4," +
      " x_media_id=>:5," +
      " p10_a1=>:6," +
      " p10_a2=>:7," +
      " p10_a6=>sysdate," +
      " p10_a8=>sysdate," +
      " p10_a10=>:8," +
      " p10_a14=>:9," +
      " p10_a15=>:10," +
      " p10_a16=>:11," +
      " p10_a17=>:12)}";

  /**
   * Anonymous block with nine binds. :1 is the user id, and :2 to :4 are the status, count and
   * message outputs. :5 to :8 are inputs. :9 returns the new lifecycle id, so it must be
   * registered as an output alongside :2 to :4. p10_a0 is taken from SYSDATE and p10_a4 is passed
   * as NULL.
   */
  public static final String CCT_CPP_IH_ADD_MEDIA_CYCLE = "BEGIN" +
      " JTF_IH_PUB_W.Add_MediaLifecycle(" +
      " p_api_version=>1.0," +
      " p_init_msg_list=>FND_API.G_FALSE," +
      " p_commit=>FND_API.G_TRUE," +
      " p_resp_appl_id=>1," +
      " p_resp_id=>1," +
      " p_user_id=>:1," +
      " p_login_id=>NULL," +
      " x_return_status=>:2," +
      " x_msg_count=>:3," +
      " x_msg_data=>:4," +
      " p10_a0=>sysdate," +
      " p10_a4=>NULL," +
      " p10_a6=>:5," +
      " p10_a7=>:6," +
      " p10_a8=>:7," +
      " p10_a9=>:8," +
      " x_milcs_id=>:9);" +
      "END;";

  /**
   * :1 is the only input, the agent id. :2 to :6 are all outputs: the status, count and message,
   * then the agent index and the raw agent index.
   */
  public static final String CCT_CPP_QDE_GET_AGENT_INDEX_PUB = "BEGIN" +
      " cct_qde_pub.get_agent_index (" +
      " p_api_version => 1.0," +
      " p_init_msg_list => FND_API.G_FALSE," +
      " p_commit => FND_API.G_TRUE," +
      " p_agent_id => :1," +
      " x_return_status => :2," +
      " x_msg_count => :3," +
      " x_msg_data => :4," +
      " x_agent_index => :5," +
      " x_raw_agent_index => :6" +
      " ); " +
      "END;";

  /**
   * Returns the classification of the agent queue row whose agent_queue_id matches :1.
   */
  public static final String CCT_CPP_SELECT_CLASSIFICATION ="" +
      " select classification " +
      " from cct_qde_agent_queues " +
      " where agent_queue_id = :1 ";

  /**
   * Returns the latest END_DATE_TIME among the lifecycle segments of media :1. As with any MAX, a
   * media id with no segments still yields one row holding NULL.
   */
  public static final String CCT_CPP_SELECT_END_DATE = "SELECT MAX(END_DATE_TIME) FROM" +
      " JTF_IH_MEDIA_ITEM_LC_SEGS" +
      " WHERE MEDIA_ID = :1";

  /**
   * Three inputs come first: :1 agent id, :2 item type and :3 classification. :4 to :11 are
   * outputs: the status, count and message, then the application id, item id, item type,
   * classification and key-value data of the item returned.
   */
  public static final String CCT_CPP_GET_NEXT_MEDIA_ITEM = "BEGIN" +
      " CCT_MQD_PUB.GET_NEXT_MEDIA_ITEM (" +
      " p_api_version => 1.0," +
      " p_init_msg_list => FND_API.G_FALSE," +
      " p_commit => FND_API.G_TRUE," +
      " p_agent_id => :1," +
      " p_item_type => :2," +
      " p_classification => :3," +
      " x_return_status => :4," +
      " x_msg_count => :5," +
      " x_msg_data => :6," +
      " x_app_id => :7," +
      " x_item_id => :8," +
      " x_item_type => :9," +
      " x_classification => :10," +
      " x_kvp => :11" +
      " ); " +
      "END;";

  /**
   * JDBC call escape with eight binds. :1 is the user id, :2 to :4 are the status, count and
   * message outputs, and :5 to :8 fill the p10_a0, p10_a3, p10_a4 and p10_a17 arguments in that
   * order.
   */
  public static final String CCT_CPP_CLOSE_MEDIA_ITEM = "{CALL " +
      " JTF_IH_PUB_W.CLOSE_MEDIAITEM" +
      " (p_api_version=>1.0" +
      " ,p_init_msg_list=>'T'" +
      " ,p_commit=>'T'" +
      " ,p_resp_appl_id=>1" +
      " ,p_resp_id=>1" +
      " ,p_user_id=>:1" +
      " ,p_login_id=>NULL" +
      " ,x_return_status=>:2" +
      " ,x_msg_count=>:3" +
      " ,x_msg_data=>:4," +
      " p10_a0=>:5," +
      " p10_a3=>:6," +
      " p10_a4=>:7," +
      " p10_a17=>:8)}";

  /**
   * Fetches the raw data, id, compressed flag and source id of the one media item whose id is
   * bound to :1.
   */
  public static final String CCT_CPP_SELECT_MEDIA_ITEM_DATA = "SELECT RAWDATA,MEDIA_ITEM_ID,COMPRESSED,SOURCE_ID" +
      " FROM CCT_MEDIA_ITEMS" +
      " WHERE MEDIA_ITEM_ID = :1";


  /**
   * Seventeen columns are filled from fourteen binds, because the two dates use SYSDATE and DATA
   * is always NULL. Traced in order: :1 MEDIA_ITEM_ID, :2 CREATED_BY, :3 LAST_UPDATED_BY, :4
   * SOURCE_ID, :5 MEDIA_TYPE, :6 QUEUE_SEQ_NUM, :7 STATUS, :8 MCM_SVR_ID, :9 CLASSIFICATION, :10
   * FROM_ADDRESS, :11 TO_ADDRESS, :12 ROUTE_RESULT, then DATA NULL, :13 RAWDATA and :14
   * COMPRESSED.
   */
  public static final String CCT_CPP_INSERT_CCT_MEDIA_ITEMS = "INSERT INTO" +
          " CCT_MEDIA_ITEMS" +
          " (MEDIA_ITEM_ID,CREATED_BY,CREATION_DATE,LAST_UPDATED_BY," +
          " LAST_UPDATE_DATE,SOURCE_ID,MEDIA_TYPE,QUEUE_SEQ_NUM," +
          " STATUS,MCM_SVR_ID,CLASSIFICATION,FROM_ADDRESS,TO_ADDRESS," +
          " ROUTE_RESULT,DATA,RAWDATA,COMPRESSED)" +
          " VALUES" +
          " (:1,:2,SYSDATE,:3,SYSDATE,:4,:5,:6,:7,:8,:9,:10,:11,:12,NULL,:13,:14)";

/**
 * :1 is the profile name to read and :2 is the output that receives its value.
 */
public static final String CCT_CPP_GET_FND_PROFILE = "{CALL " +
      " FND_PROFILE.GET" +
      " (NAME=>:1, VAL=>:2) }";


/**
 * :1 is a LIKE pattern, so wildcards match several profile names. Rows at level 10001 are kept,
 * along with rows at level 10004 whose level_value equals :2. Ascending level_id puts the 10001
 * rows before the 10004 rows, so a caller that keeps the last value read for a name ends with the
 * 10004 value when one exists.
 */
public static final String CCT_CPP_GET_FND_PROFILE_OPTION = "select" +
      " profile_option_value, profile_option_name , level_id" +
      " from fnd_profile_option_values a , fnd_profile_options b" +
      " where" +
      " a.profile_option_id = b.profile_option_id" +
      " and b.profile_option_name like :1" +
      " and (a.level_id = 10001" +
      " or    ( a.level_id = 10004 and a.level_value = :2) " +
      "     )" +
      " order by level_id asc";

/**
 * Two inputs, :1 agent id and :2 item type, are followed by three outputs: :3 status, :4 message
 * count and :5 message data.
 */
public static final String CCT_CPP_UPDATE_AGENT_QUEUES = "BEGIN" +
      " CCT_QDE_PUB.UPDATE_AGENT_QUEUES (" +
      " p_api_version => 1.0," +
      " p_init_msg_list => FND_API.G_FALSE," +
      " p_commit => FND_API.G_TRUE," +
      " p_agent_id => :1," +
      " p_item_type => :2," +
      " x_return_status => :3," +
      " x_msg_count => :4," +
      " x_msg_data => :5" +
      " ); " +
      "END;";

/**
 * Takes no binds and reads a single lookup meaning from fixed lookup type and code literals.
 * CCT_SP_HEADER_EXT has the same shape with a different code.
 */
public static final String CCT_SP_HEADER_INT = "Select Meaning from fnd_lookups where lookup_type='CCT_SOFTPHONE_BUTTONS' and lookup_code='INTERNAL_NUMBERS'";

/**
 * The nvl keeps rows whose deleted flag is NULL and drops only those marked 'D'. The server group
 * comes from a scalar subquery on resource :1, which raises an error if it returns more than one
 * row. Sorting on upper(LAST_NAME) makes the order ignore case.
 */
public static final String CCT_SP_SG_INT_ADDRESS = "Select SITE_ADDRESS_ID,LAST_NAME,FIRST_NAME,INTERNAL_NUMBER from CCT_SITE_ADDRESSES a where nvl(a.F_DELETEDFLAG,'N')<>'D'  and a.SERVER_GROUP_ID =  (Select b.Server_Group_ID  from jtf_Rs_resource_extns b   where resource_id=:1) order by upper(LAST_NAME)";

public static final String CCT_SP_HEADER_EXT = "Select Meaning from fnd_lookups where lookup_type='CCT_SOFTPHONE_BUTTONS' and lookup_code='EXTERNAL_NUMBERS'";

/**
 * Addresses are kept only if both the address row and its group mapping row are undeleted. Inside
 * the subquery the alias b names jtf_Rs_resource_extns, so the unqualified resource_id there
 * resolves to that table and is compared with :1.
 */
public static final String CCT_SP_SG_ADDRESS_EXR = "Select a.EXTERNAL_ADDRESS_ID,a.LAST_NAME,a.FIRST_NAME,a.COUNTRY_CODE,a.AREA_CODE,a.LOCAL_NUMBER from CCT_EXTERNAL_ADDRESSES a, CCT_EXT_ADDR_SG_MAP b where nvl(a.F_DELETEDFLAG,'N')<>'D'  and a.EXTERNAL_ADDRESS_ID= b.EXTERNAL_ADDRESS_ID  and nvl(b.F_DELETEDFLAG,'N')<>'D'  and b.SERVER_GROUP_ID =  (Select b.Server_Group_ID  from jtf_Rs_resource_extns b   where resource_id=:1) order by upper(a.LAST_NAME)";

/**
 * The column is aliased now, so a caller can read it by that name as well as by position.
 */
public static final String CCT_SP_SYSDATE = "SELECT sysdate now from dual";

/**
 * :1 is an NLS language name that is mapped to language codes. :2 is the lookup type and :3 is a
 * LIKE pattern on the code. CCT_SP_LOOKUP_CODE2 is the same query without the :3 filter and so
 * returns every enabled code of the type.
 */
public static final String CCT_SP_LOOKUP_CODE1 = "SELECT LOOKUP_CODE, MEANING" +
        " FROM FND_LOOKUP_VALUES LV" +
        " WHERE LV.VIEW_APPLICATION_ID = 0" +
        " AND LV.SECURITY_GROUP_ID = fnd_global.lookup_security_group(LV.LOOKUP_TYPE, LV.VIEW_APPLICATION_ID)" +
        " AND LV.ENABLED_FLAG='Y'" +
        " AND LV.LANGUAGE IN " +
        " (SELECT LANGUAGE_CODE " +
        "  FROM FND_LANGUAGES" +
        "  WHERE NLS_LANGUAGE = :1)" +
        " AND LV.LOOKUP_TYPE = :2" +
        " AND LV.LOOKUP_CODE like :3";

public static final String CCT_SP_LOOKUP_CODE2 = "SELECT LOOKUP_CODE, MEANING" +
      " FROM FND_LOOKUP_VALUES LV" +
      " WHERE LV.VIEW_APPLICATION_ID = 0" +
      " AND LV.SECURITY_GROUP_ID = fnd_global.lookup_security_group(LV.LOOKUP_TYPE, LV.VIEW_APPLICATION_ID)" +
      " AND LV.ENABLED_FLAG='Y'" +
      " AND LV.LANGUAGE IN " +
      " (SELECT LANGUAGE_CODE " +
      "  FROM FND_LANGUAGES" +
      "  WHERE NLS_LANGUAGE = :1)" +
      " AND LV.LOOKUP_TYPE = :2";

/**
 * :1 is an NLS language name, :2 the application id and :3 a LIKE pattern on the message name.
 * Each matching row yields its name and text.
 */
public static final String CCT_SP_FND_MESSAGE ="SELECT MESSAGE_NAME,MESSAGE_TEXT" +
        " FROM FND_NEW_MESSAGES" +
        " WHERE LANGUAGE_CODE IN" +
        " (SELECT LANGUAGE_CODE" +
        "  FROM FND_LANGUAGES" +
        "  WHERE NLS_LANGUAGE = :1)" +
        " AND APPLICATION_ID = :2" +
        " AND MESSAGE_NAME LIKE :3";

/**
 * Lists other agents in server group :1, excluding resource :2, whose stats row has attribute1 set
 * to 'T'. For each agent it joins the teleset middleware id to the resource values and returns the
 * value of the parameter named ACD_AGENT_ID.
 */
public static final String CCT_SP_RESOURCE_DETAILS = "SELECT J.RESOURCE_ID,J.Source_Name,V.value" +
        " FROM Jtf_rs_resource_extns J,cct_agent_rt_Stats a,cct_telesets t,jtf_rs_resource_params p,jtf_rs_resource_values v" +
        " where j.server_group_id=:1 " +
        " and j.resource_id<>:2" +
        " and j.resource_id=a.agent_id" +
        " and a.attribute1='T'" +
        " and a.client_id=t.teleset_id" +
        " and t.middleware_id=v.value_type" +
        " and v.resourcE_id=j.resource_id" +
        " and v.resource_param_id=p.resource_param_id" +
        " and p.name='ACD_AGENT_ID'";


/**
 * Having no GROUP BY, the query returns one row even when nothing matches, with a count of 0 and
 * the database time. It counts agents other than :1 in group :2 whose stats were updated after the
 * time bound to :3.
 */
public static final String CCT_SP_AGENT_DETAIL = "Select count(a.agent_id),sysdate " +
        " from cct_agent_rt_stats a,jtf_rs_resource_extns j" +
        " where j.resource_id <> :1" +
        " and j.server_group_id = :2 " +
        " and j.resource_id=a.agent_id" +
        " and a.last_update_date > :3";

/**
 * Same filters as CCT_SP_RESOURCE_DETAILS, but returns the extension of each agent's undeleted
 * teleset line '1'. LINE2 and LINE3 differ only in that literal.
 */
public static final String CCT_SP_RESOURCE_DETAILS_LINE1 = "Select J.Resource_id,J.Source_Name,L.extension " +
        " from Jtf_rs_resource_extns J,cct_agent_rt_Stats a,CCT_LINES L " +
        " where j.server_group_id=:1 " +
        " and j.resource_id<>:2" +
        " and j.resource_id=a.agent_id" +
        " and a.attribute1='T'" +
        " and a.client_id=l.teleset_id" +
        " and l.line_index='1'" +
        " and nvl(l.f_deletedflag,'N')<>'D'";

public static final String CCT_SP_RESOURCE_DETAILS_LINE2 = "Select J.Resource_id,J.Source_Name,L.extension " +
        " from Jtf_rs_resource_extns J,cct_agent_rt_Stats a,CCT_LINES L " +
        " where j.server_group_id=:1 " +
        " and j.resource_id<>:2" +
        " and j.resource_id=a.agent_id" +
        " and a.attribute1='T'" +
        " and a.client_id=l.teleset_id" +
        " and l.line_index='2'" +
        " and nvl(l.f_deletedflag,'N')<>'D'";

public static final String CCT_SP_RESOURCE_DETAILS_LINE3 = "Select J.Resource_id,J.Source_Name,L.extension " +
        " from Jtf_rs_resource_extns J,cct_agent_rt_Stats a,CCT_LINES L " +
        " where j.server_group_id=:1 " +
        " and j.resource_id<>:2" +
        " and j.resource_id=a.agent_id" +
        " and a.attribute1='T'" +
        " and a.client_id=l.teleset_id" +
        " and l.line_index='3'" +
        " and nvl(l.f_deletedflag,'N')<>'D'";

/**
 * Same agent filters as the line queries, but returns the hardware number of each agent's teleset
 * instead of a line extension.
 */
public static final String CCT_SP_HARDWARE_NUMBER = "Select J.Resource_id,J.Source_Name,T.Teleset_Hardware_number " +
                                                    " from Jtf_rs_resource_extns J,cct_agent_rt_Stats a,CCT_TELESETS T" +
                                                    " where j.server_group_id=:1 " +
                                                    " and j.resource_id<>:2" +
                                                    " and j.resource_id=a.agent_id" +
                                                    " and a.attribute1='T'" +
                                                    " and a.client_id=t.teleset_id";


/**
 * Returns name and value pairs for the undeleted middleware values of the teleset recorded as
 * client_id for agent :1.
 */
public static final String CCT_SP_MIDDLEWARE_DETAILS = "SELECT P.NAME, V.VALUE  " +
                                                       "FROM CCT_MIDDLEWARE_VALUES V, CCT_MIDDLEWARE_PARAMS P, CCT_TELESETS T, CCT_AGENT_RT_STATS A " +
                                                       "where P.middleware_param_id=v.middleware_param_id and nvl(v.f_deletedflag,'N')<>'D' and v.middleware_id=t.middleware_id and t.teleset_id=a.client_id and a.agent_id=:1";


/**
 * Follows agent :1's mcm_id to its server, then to that server's member group, and returns the
 * group's id, name and group id.
 */
public static final String CCT_SP_SERVER_DETAILS = "SELECT G.Server_group_id,G.Group_name,G.Group_Group_id " +
                                                   " From ieo_svr_groups g,ieo_svr_servers s,cct_agent_rt_Stats a" +
                                                   " where a.agent_id=:1 " +
                                                   " and a.mcm_id=s.server_id " +
                                                   " and s.member_svr_group_id=g.server_group_id";

/**
 * :1 is an NLS language name and :2 a resource id. The key settings come from the softphone config
 * assigned to that resource's server group. A NULL DISPLAY_PROMPT is returned as 'Y', and rows are
 * ordered by DISPLAY_ORDER.
 */
public static final String CCT_SP_DISPLAY_LIST = "Select I.INTERACTION_KEY," +
        "F.MEANING,nvl(D.DISPLAY_PROMPT,'Y'),D.DISPLAY_ORDER" +
        " from CCT_SP_DISPLAY_SETTINGS D," +
        "      CCT_INTERACTION_KEYS I," +
        "      CCT_SP_SVR_ASSIGNMENTS S," +
        "      FND_LOOKUP_VALUES F" +
        " where nvl(D.F_DELETEDFLAG,'N')<>'D' " +
        " and F.LOOKUP_TYPE='CCT_INTERACTION_KEYS' " +
        " and F.VIEW_APPLICATION_ID=0 AND F.SECURITY_GROUP_ID = fnd_global.lookup_security_group(F.LOOKUP_TYPE, F.VIEW_APPLICATION_ID) AND F.ENABLED_FLAG='Y' AND F.LANGUAGE IN " +
        " (SELECT LANGUAGE_CODE " +
        "  FROM FND_LANGUAGES" +
        "  WHERE NLS_LANGUAGE = :1)" +
        " and F.LOOKUP_CODE=upper(I.INTERACTION_KEY) " +
        " and D.INTERACTION_KEY_ID=I.INTERACTION_KEY_ID" +
        " and S.SOFTPHONE_CONFIG_ID=D.SOFTPHONE_CONFIG_ID" +
        " and nvl(s.f_deletedflag,'N')<>'D' " +
        " and S.SERVER_GROUP_ID =  (Select b.Server_Group_ID" +
        "  from jtf_Rs_resource_extns b" +
        "   where resource_id=:2) order by D.DISPLAY_ORDER";

/**
 * Same shape as CCT_SP_DISPLAY_LIST but with no server group: it reads the settings stored under
 * SOFTPHONE_CONFIG_ID 0 and binds only the language :1.
 */
public static final String CCT_SP_DEFAULT_LIST ="Select I.INTERACTION_KEY," +
        "F.MEANING,nvl(D.DISPLAY_PROMPT,'Y'),D.DISPLAY_ORDER" +
        " from CCT_SP_DISPLAY_SETTINGS D," +
        "      CCT_INTERACTION_KEYS I," +
        "      FND_LOOKUP_VALUES F" +
        " where nvl(D.F_DELETEDFLAG,'N')<>'D' " +
        " and F.LOOKUP_TYPE='CCT_INTERACTION_KEYS' " +
        " and F.VIEW_APPLICATION_ID=0 AND F.SECURITY_GROUP_ID = fnd_global.lookup_security_group(F.LOOKUP_TYPE, F.VIEW_APPLICATION_ID) AND F.ENABLED_FLAG='Y' AND F.LANGUAGE IN " +
        " (SELECT LANGUAGE_CODE " +
        "  FROM FND_LANGUAGES" +
        "  WHERE NLS_LANGUAGE = :1)" +
        " and D.INTERACTION_KEY_ID=I.INTERACTION_KEY_ID" +
        " and F.LOOKUP_CODE=upper(I.INTERACTION_KEY) " +
        " and D.SOFTPHONE_CONFIG_ID=0 order by D.DISPLAY_ORDER";

/**
 * :1 appears in the select list as the fallback used when the action has no classification. :2 is
 * the media type id. When the definition's application_id is NULL the query returns 511.
 */
public static final String CCT_SP_APP_CLASS = "SELECT nvl(acts.classification,:1), nvl(defs.application_id, 511) " +
        "from ieu_uwq_media_actions acts, ieu_uwq_maction_defs_b defs " +
        " where acts.maction_def_id=defs.maction_def_id " +
        " and acts.media_type_id=:2";

/**
 * Twenty-three binds, where :1 to :19 are inputs. :20 returns the new activity id and :21 to :23
 * return the message count, message data and status, so all four must be registered as outputs
 * before execution.
 */
public static final String CREATE_INTERACTION =
        "BEGIN IEU_SH_PVT.UWQ_BEGIN_ACTIVITY( "+
        "P_API_VERSION => :1,  " +
         "P_INIT_MSG_LIST => :2,  " +
         "P_COMMIT =>  :3,  " +
         "P_SESSION_ID => :4,  " +
         "P_ACTIVITY_TYPE_CODE => :5,  " +
         "P_MEDIA_TYPE_ID => :6,  " +
         "P_MEDIA_ID => :7,  " +
         "P_USER_ID => :8,  " +
         "P_LOGIN_ID => :9,  " +
         "P_REASON_CODE => :10,  " +
         "P_REQUEST_METHOD => :11,  " +
         "P_REQUESTED_MEDIA_TYPE_ID => :12,  " +
         "P_WORK_ITEM_TYPE_CODE => :13,  " +
         "P_WORK_ITEM_PK_ID => :14,  " +
         "P_PARENT_CYCLE_ID => :15,  " +
         "P_CATEGORY_TYPE => :16,  " +
         "P_CATEGORY_VALUE => :17,  " +
         "P_BEGIN_TIME_FLAG => :18,  " +
         "P_LAST_ACTIVITY_ID => :19,  " +
         "X_ACTIVITY_ID => :20,  " +
         "X_MSG_COUNT => :21,  " +
         "X_MSG_DATA => :22,  " +
         "X_RETURN_STATUS => :23 " +
        "); " +
        "END;";


/**
 * Eight inputs are followed by three outputs: :9 message count, :10 message data and :11 status.
 */
public static final String UPDATE_INTERACTION = "BEGIN IEU_SH_PVT.UWQ_UPDATE_ACTIVITY( " +
        "P_API_VERSION => :1, " +
        " P_INIT_MSG_LIST => :2, " +
        " P_COMMIT => :3, " +
        " P_ACTIVITY_ID => :4, " +
        " P_INTERMEDIATE_STATE_CODE => :5, " +
        " P_MEDIA_TYPE_ID => :6, " +
        " P_MEDIA_ID => :7, " +
        " P_REASON_CODE => :8, " +
        " X_MSG_COUNT => :9, " +
        " X_MSG_DATA => :10, " +
        " X_RETURN_STATUS => :11 " +
        "); " +
        "END;";


/**
 * :4 names the activity to end and :8 the last activity id. :9 to :11 are the count, message and
 * status outputs.
 */
public static final String END_INTERACTION = "BEGIN IEU_SH_PVT.UWQ_END_ACTIVITY( " +
        "P_API_VERSION => :1, " +
        " P_INIT_MSG_LIST => :2, " +
        " P_COMMIT => :3, " +
        " P_ACTIVITY_ID => :4, " +
        " P_MEDIA_TYPE_ID => :5, " +
        " P_MEDIA_ID => :6, " +
        " P_COMPLETION_CODE => :7, " +
        " P_LAST_ACTIVITY_ID => :8, " +
        " X_MSG_COUNT => :9, " +
        " X_MSG_DATA => :10, " +
        " X_RETURN_STATUS => :11 " +
        "); " +
        "END;";

/**
 * Follows CREATE_INTERACTION's argument order up to work item pk id, but has no parent cycle,
 * category, begin flag or last activity arguments. The outputs therefore start at :15 instead of
 * :20.
 */
public static final String CREATE_CYCLE_ACTIVITY = "BEGIN IEU_SH_PVT.UWQ_BEGIN_MEDIA_CYCLE( " +
         "P_API_VERSION => :1,  " +
         "P_INIT_MSG_LIST => :2,  " +
         "P_COMMIT =>  :3,  " +
         "P_SESSION_ID => :4,  " +
         "P_ACTIVITY_TYPE_CODE => :5,  " +
         "P_MEDIA_TYPE_ID => :6,  " +
         "P_MEDIA_ID => :7,  " +
         "P_USER_ID => :8,  " +
         "P_LOGIN_ID => :9,  " +
         "P_REASON_CODE => :10,  " +
         "P_REQUEST_METHOD => :11,  " +
         "P_REQUESTED_MEDIA_TYPE_ID => :12,  " +
         "P_WORK_ITEM_TYPE_CODE => :13,  " +
         "P_WORK_ITEM_PK_ID => :14,  " +
         "X_ACTIVITY_ID => :15,  " +
         "X_MSG_COUNT => :16,  " +
         "X_MSG_DATA => :17,  " +
         "X_RETURN_STATUS => :18 " +
        "); " +
        "END;";


/**
 * All seventeen arguments are positional with no names, so the binding order must match the
 * procedure's declared parameter order exactly.
 */
public static final String LOCATE_UWQ_SVR = "BEGIN IEU_PVT.UWQ_CLIENT_LOCATE_UWQ_SERVER( " +
         ":1, " +
         ":2, " +
         ":3, " +
         ":4, " +
         ":5, " +
         ":6, " +
         ":7, " +
         ":8, " +
         ":9, " +
         ":10, " +
         ":11, " +
         ":12, " +
         ":13, " +
         ":14, " +
         ":15, " +
          ":16, " +
          ":17" +
        "); "
        + "END;";

/**
 * Six inputs and no output arguments, so the caller registers nothing.
 */
public static final String ENUMERATE_STRING = "BEGIN IEU_PVT.ENUMERATE_WORK_NODES_FOR_SVR( " +
            "P_RESOURCE_ID => :1,  " +
            "P_USER_ID => :2,  " +
            "P_RESP_ID => :3,  " +
            "P_RESP_APPL_ID => :4,  " +
            "P_LANGUAGE => :5,  " +
            "P_SOURCE_LANG => :6 " +
            "); " +
            "END;";

public static final String REFRESH_STRING = "BEGIN IEU_PVT.REFRESH_WORK_NODE_FOR_SVR( " +
            "P_RESOURCE_ID => :1,  " +
            "P_USER_ID => :2,  " +
            "P_RESP_ID => :3,  " +
            "P_RESP_APPL_ID => :4 " +
            "); " +
            "END;";

/**
 * :1 resource and :2 node are inputs, and :3 returns the node id list.
 */
public static final String REFRESH_NODE_STRING = "BEGIN IEU_PVT.REFRESH_CUR_NODE_COUNTS( " +
            "P_RESOURCE_ID => :1,  " +
            "P_NODE_ID => :2,  " +
            "X_NODE_ID_LIST => :3 " +
            "); " +
            "END;";

/**
 * Adds user, responsibility and responsibility application ids ahead of the node id. This moves
 * the node to :5 and the output list to :6.
 */
public static final String NEW_REFRESH_NODE_STRING = "BEGIN IEU_PVT.REFRESH_CUR_NODE_CNTS_FOR_SVR( " +
            "P_RESOURCE_ID => :1,  " +
            "P_USER_ID => :2,  " +
            "P_RESP_ID => :3,  " +
            "P_RESP_APPL_ID => :4,  " +
            "P_NODE_ID => :5,  " +
            "X_NODE_ID_LIST => :6 " +
            "); " +
            "END;";

/**
 * :2 carries several node ids in one string, and :3 returns the list.
 * NEW_REFRESH_MULTI_NODE_STRING shifts these to :5 and :6 in the same way.
 */
public static final String REFRESH_MULTI_NODE_STRING = "BEGIN IEU_PVT.REFRESH_SELECTIVE_NODE_COUNTS( " +
            "P_RESOURCE_ID => :1,  " +
            "P_NODE_ID_STRING => :2,  " +
            "X_NODE_ID_LIST => :3 " +
            "); " +
            "END;";

public static final String NEW_REFRESH_MULTI_NODE_STRING = "BEGIN IEU_PVT.REFRESH_SEL_NODE_CNTS_FOR_SVR( " +
            "P_RESOURCE_ID => :1,  " +
            "P_USER_ID => :2,  " +
            "P_RESP_ID => :3,  " +
            "P_RESP_APPL_ID => :4,  " +
            "P_NODE_ID_STRING => :5,  " +
            "X_NODE_ID_LIST => :6 " +
            "); " +
            "END;";


/**
 * Calls the same procedure as BREAK_TRANSITION with the full argument set, including the media,
 * completion and category arguments. It has twenty-five binds, with outputs :22 to :25.
 */
public static final String ALT_BREAK_TRANSITION = "BEGIN IEU_SH_PVT.UWQ_BREAK_TRANSITION(" +
         " P_API_VERSION => :1, " +
         " P_INIT_MSG_LIST => :2, " +
         " P_COMMIT =>  :3, " +
         " P_SESSION_ID => :4, " +
         " P_ACTIVITY_ID => :5, " +
         " P_ACTIVITY_TYPE_CODE => :6, " +
         " P_MEDIA_TYPE_ID => :7, " +
         " P_MEDIA_ID => :8, " +
         " P_USER_ID => :9, " +
         " P_LOGIN_ID => :10, " +
         " P_COMPLETION_CODE => :11, " +
         " P_REASON_CODE => :12, " +
         " P_REQUEST_METHOD => :13, " +
         " P_REQUESTED_MEDIA_TYPE_ID => :14, " +
         " P_WORK_ITEM_TYPE_CODE => :15, " +
         " P_WORK_ITEM_PK_ID => :16, " +
         " P_PARENT_CYCLE_ID => :17, " +
         " P_CATEGORY_TYPE => :18, " +
         " P_CATEGORY_VALUE => :19, " +
         " P_BEGIN_TIME_FLAG => :20, " +
         " P_LAST_ACTIVITY_ID => :21, " +
         " X_ACTIVITY_ID => :22, " +
         " X_MSG_COUNT => :23, " +
         " X_MSG_DATA => :24, " +
         " X_RETURN_STATUS => :25" +
         "); " +
        "END;";


/**
 * The shorter argument set of the same procedure has twelve binds. :9 returns the new activity id
 * and :10 to :12 return the count, message and status.
 */
public static final String BREAK_TRANSITION = "BEGIN IEU_SH_PVT.UWQ_BREAK_TRANSITION(" +
         " P_API_VERSION => :1, " +
         " P_INIT_MSG_LIST => :2, " +
         " P_COMMIT =>  :3, " +
         " P_SESSION_ID => :4, " +
         " P_ACTIVITY_ID => :5, " +
         " P_ACTIVITY_TYPE_CODE => :6, " +
         " P_USER_ID => :7, " +
         " P_REASON_CODE => :8, " +
         " X_ACTIVITY_ID => :9, " +
         " X_MSG_COUNT => :10, " +
         " X_MSG_DATA => :11, " +
         " X_RETURN_STATUS => :12" +
         " ); " +
        "END;";

/**
 * :1 is the lookup type, :2 the view application id and :3 the code. IEU_CLI_NODE_LABEL runs the
 * same query with different whitespace.
 */
public static final String GET_LOOKUP_MEANING = "" +
        "  SELECT "+
        "l.MEANING " +
        "  FROM FND_LOOKUP_VALUES_VL l " +
        "  WHERE l.LOOKUP_TYPE = :1 "+
        "  AND l.VIEW_APPLICATION_ID = :2 "+
        "  AND l.LOOKUP_CODE = :3";

/**
 * Joins each media type's base row to its translation in language :1. A type with no row in that
 * language is left out.
 */
public static final String IEU_CLI_SRV_MEDIA_DATA = "" +
        "  Select B.MEDIA_TYPE_ID, B.MEDIA_TYPE_UUID, "+
        "  B.IMAGE_FILE_NAME, B.SH_CATEGORY_TYPE, "+
        "  TL.MEDIA_TYPE_NAME "+
        "  From IEU_UWQ_MEDIA_TYPES_B B, IEU_UWQ_MEDIA_TYPES_TL TL "+
        "  Where TL.LANGUAGE = :1 And "+
        "  B.MEDIA_TYPE_ID = TL.MEDIA_TYPE_ID";

/**
 * The uuid column is upper-cased before the comparison, so a match happens only when :1 is itself
 * upper case. :2 selects the language of the returned name.
 */
public static final String IEU_CLI_SVR_TYPE_NAME = "" +
        "  SELECT a.TYPE_NAME FROM "+
        "  IEO_SVR_TYPES_TL a, IEO_SVR_TYPES_B b "+
        "  WHERE upper(b.TYPE_UUID)= :1 and a.LANGUAGE= :2 "+
        "  AND a.TYPE_ID = b.TYPE_ID";

/**
 * Formats the database time as two-digit day, month and four-digit year, then a 24-hour clock with
 * seconds. This gives the caller a fixed text layout to parse.
 */
public static final String DB_TIME_FMT = "" +
    "  SELECT TO_CHAR(SYSDATE, 'dd-mm-yyyy hh24:mi:ss') FROM DUAL";

/**
 * Seven positional arguments whose roles are fixed by the procedure's declaration order. The same
 * holds for the other IEU_CLI_ procedure strings below.
 */
public static final String IEU_CLI_GET_CTRL_PLUGINS = 
    "BEGIN IEU_CTRL_PVT.GET_CTRL_PLUGINS( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4, " +
            ":5, " +
            ":6, " +
            ":7 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_CLI_PROVIDER_PLUGINS = 
    "BEGIN IEU_PLGN_FUNC_PVT.GET_CLI_PROV_PLUGINS( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4, " +
            ":5 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_NON_CONTROLLER_PLUGINS = 
    "BEGIN IEU_PLGN_FUNC_PVT.GET_NON_CONTROLLER_PLUGINS( " +
            ":1," +
            ":2," +
            ":3," +
            ":4," +
            ":5 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_FND_LOOKUP_CODES = 
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_CODES( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4, " +
            ":5 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_FND_LOOKUP_CODES_SRT = 
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES_SRT( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4, " +
            ":5 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_FND_LOOKUP_VALUES = 
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4, " +
            ":5 " +
            "); " +
            "END;";

public static final String IEU_CLI_GET_FND_ERROR_MESSAGES = 
    "BEGIN IEU_CTRL_PVT.GET_FND_ERROR_MESSAGES( " +
            ":1, " +
            ":2, " +
            ":3, " +
            ":4 " +
            "); " +
            "END;";

/**
 * Five positional arguments, written on one line.
 */
public static final String IEU_CLI_GET_CTRL_MESSAGES = 
    "BEGIN IEU_CTRL_PVT.GET_CTRL_MESSAGES_T( :1, :2, :3, :4, :5 ); " +
            "END;";

/**
 * A single positional argument, :1.
 */
public static final String IEU_CLI_SAVE_CTRL_MESSAGES = 
    "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); " +
            "END;";


public static final String IEU_CLI_SYSDATE = 
    "SELECT sysdate from dual";


public static final String IEU_CLI_NODE_LABEL = "" +
    "SELECT l.MEANING FROM FND_LOOKUP_VALUES_VL l WHERE l.LOOKUP_TYPE = :1 AND " +
    "l.VIEW_APPLICATION_ID = :2 AND l.LOOKUP_CODE = :3";

/**
 * :1 resource id is the only input. :2 message data and :3 status are outputs.
 */
public static final String CLEANUP_DISTRIBUTING = "BEGIN IEU_UWQ_GET_NEXT_WORK_PVT.CLEANUP_DISTRIBUTING_STATUS( " +
        "P_RESOURCE_ID => :1,  " +
        "X_MSG_DATA => :2,  " +
        "X_RETURN_STATUS =>  :3" +
        "); " +
        "END;";


}

//--------------------------------------------------------------------------
// end of interface ClientDBStrings
//--------------------------------------------------------------------------
