/*
 * Static helpers behind the integration repository pages. They read and set service lifecycle
 * flags, and they drive generate, deploy, activate, retire, reset and undeploy calls through the
 * ISG admin proxies and the web service provider. They also manage Business Event subscriptions
 * and shape page regions and file downloads. Page-facing methods reach the root application module
 * and use its value map as a session cache, keyed by a prefix plus an id such as ISDEPLOYED42,
 * which the action methods update after success. JDBC helpers run on the module's transaction and
 * usually commit in a finally block, and most failures end as OAException.
 */
package oracle.apps.fnd.rep.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.isg.app.ebs.impl.EbsUtil;
import oracle.apps.fnd.isg.common.IContext;
import oracle.apps.fnd.isg.common.error.ISGException;
import oracle.apps.fnd.isg.common.util.CommonUtils;
import oracle.apps.fnd.isg.common.util.CompositeUtils;
import oracle.apps.fnd.isg.mgmt.client.AdminServiceProxyFactory;
import oracle.apps.fnd.isg.mgmt.client.CompositeServiceProxy;
import oracle.apps.fnd.isg.mgmt.client.CompositeServiceProxyFactory;
import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVOImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.soa.ui.IProviderAccess;
import oracle.apps.fnd.soa.ui.ProviderAccessFactory;
import oracle.apps.fnd.soa.util.SOAException;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.ui.IWSProviderAccess;
import oracle.apps.fnd.wf.ws.ui.WSProviderAccessFactory;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Every member is static, so callers never create an instance; the lazily built factories below
 * are shared by every request that loads this class.
 */
public class IrepUtil
{
  public static final String RCS_ID="$Header: IrepUtil.java 120.57.12020000.17 2020/08/12 07:01:11 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
  /**
   * The trailing dot lets callers append a method name to form a diagnostics prefix, e.g.
   * CLASS_NAME + "isDeployed" gives "oracle.apps.fnd.rep.util.IrepUtil.isDeployed".
   */
  public static final String CLASS_NAME = "oracle.apps.fnd.rep.util.IrepUtil.";

  /**
   * Compared against IREP_DIRECTION in isInbound; any other value, a null value, or no row at all
   * counts as inbound.
   */
  public static final String DIRECTION_OUTBOUND = "O";

  /**
   * Filled by initProviderAccess on first use and reused afterwards; refreshLogConfiguration
   * depends on mAccess being set before it is called.
   */
  static ProviderAccessFactory mFactory = null;
  static IProviderAccess mAccess = null;
  /**
   * Created on first use by initCompositeProxy and then kept for configureLog.
   */
  static CompositeServiceProxyFactory cFactory = null;
  /**
   * Integer log level (0 to 7) to level name, filled by initLogLevels only when empty.
   */
  static HashMap logLevelMap = null;
  /**
   * Created by initAdminServiceProxy and shared by activateService and the BPEL artifact lookups;
   * the other admin actions build a fresh AdminServiceProxyFactory on each call instead.
   */
  static AdminServiceProxyFactory af=null;
        /**
         * Set up by initWSPProviderAccess and used by every WSP generate, deploy, undeploy and
         * WSDL lookup method.
         */
        static WSProviderAccessFactory wFactory = null;
        static IWSProviderAccess wAccess = null;
  static StringBuffer mEnabledTypes = null;
  /**
   * Bind 1 is the source class id and bind 2 the class type (inputs); binds 3 and 4 are integer
   * outputs and bind 5 a VARCHAR output. createDerivedEntry chooses this or the object variant by
   * interface type.
   */
  public static String CREATE_CLASS_DERIVED_ENTRY = "begin SOA_GENERATE.create_class_derived_entry(:1,:2,:3,:4,:5); end;";
  public static String CREATE_OBJECT_DERIVED_ENTRY = "begin SOA_GENERATE.create_object_derived_entry(:1,:2,:3,:4,:5); end;";

  /**
   * Bind 1 is the assoc_class_id of the source interface and bind 2 the derived class type;
   * getServiceStatusFlag picks this, IS_DEPLOYED or IS_ACTIVATED by flag name.
   */
  public static String IS_GENERATED = "select generated_flag from fnd_irep_classes "+
      "where assoc_class_id = :1 and class_type = :2";
  public static String IS_BSO_GENERATED = "select generated_flag from fnd_irep_classes "+
        "where assoc_class_id = :1 and class_type = 'WEBSERVICEDOC' ";
  public static String IS_DEPLOYED = "select deployed_flag from fnd_irep_classes " +
      "where assoc_class_id = :1 and class_type = :2  ";
  public static String IS_BSO_DEPLOYED = "select deployed_flag from fnd_irep_classes " +
        "where assoc_class_id = :1 and class_type = 'WEBSERVICEDOC'  ";
  public static String IS_ACTIVATED = "select active_flag from fnd_irep_classes " +
      "where assoc_class_id = :1 and class_type = :2  ";
  public static String IS_BSO_ACTIVATED = "select active_flag from fnd_irep_classes " +
      "where assoc_class_id = :1 and class_type = 'WEBSERVICEDOC'  ";
  /**
   * Bind order differs from the IS_ queries: 1 is the new flag value, 2 the class type, 3 the
   * assoc_class_id, which is the order setServiceStatusFlag binds them in.
   */
  public static String UPDATE_GENERATED_FLAG = "update fnd_irep_classes " +
        "set generated_flag = :1 where class_type = :2 and assoc_class_id = :3" ;
  public static String UPDATE_DEPLOYED_FLAG = "update fnd_irep_classes " +
      "set deployed_flag = :1 where class_type = :2 and assoc_class_id = :3" ;
  public static String UPDATE_ACTIVE_FLAG = "update fnd_irep_classes " +
      "set active_flag = :1 where class_type = :2 and assoc_class_id = :3" ;
  /**
   * The only two interface types createDerivedEntry accepts; any other value makes it throw.
   */
  public static final String CLASS_TYPE_INTERFACE = "FND_IREP_CLASSES";
  public static final String OBJECT_TYPE_INTERFACE = "FND_OBJECTS";
  public static final String BSO_TYPE = "SERVICEBEAN";
  /**
   * instance_pk1_value is compared as a string, which is why getInterfaceSubType binds
   * String.valueOf(classId) rather than an int.
   */
  public static String GET_INTERFACE_SUBTYPE = "select lookup_code from fnd_lookup_assignments " +
  		"where lookup_type = 'IREP_CLASS_SUBTYPE' and obj_name = 'FND_IREP_CLASSES' and instance_pk1_value = :1 ";
  public static final String FND_SOA_LOG_LEVEL = "FND_SOA_LOG_LEVEL";

  public static final String DELETE_LAST_ERROR = "delete from fnd_soa_service_dt_errors where class_id = :1";
  /**
   * Bind 1 is an integer OUT holding the function result and bind 2 the class id;
   * deletePreviousLogs reads the result and discards it.
   */
  public static final String DELETE_LAST_LOGS = "begin :1 := fnd_soa_util.delete_log_by_instance_id(:2); end;";

  /**
   * Bind 1 is the derived class type and bind 2 the source class id; the class_id returned is the
   * derived row's own id, which getDerivedEntry reports or -1.
   */
  public static String GET_DERIVED_ENTRY = "select class_id from fnd_irep_classes "+
                                                          " where class_type = :1  and assoc_class_id = :2";

  public static final String DELETE_INTERFACE_API = "begin fnd_soa_util.delete_interface_by_class_id(:1); end;";

  /**
   * Any ISGException raised while checking is rethrown as an OAException carrying only its
   * message, so callers see a framework error rather than a checked exception.
   */
  public static boolean isSOAConfigured(){
    try{
    	CommonUtils util = null;
        return util.isSOAConfigured(); 
    }catch(ISGException isgex){
      throw new OAException(isgex.getMessage());
    }
  }


  /**
   * Returns false at the first char above 127, e.g. "café" fails on 'é' (233), while "cafe" and
   * the empty string return true; a null name throws NullPointerException from toCharArray.
   */
  public static boolean isAscii(String name) {
             char[] chars = name.toCharArray();

             for (int i = 0; i < chars.length; i++) {
                 if ((int) chars[i] > 127) {
                     return false;
                 }
             }

             return true;
         }

  /**
   * Reads IREP_DIRECTION for the interface's form function and returns false only when the first
   * row holds "O"; no row, or a null direction, yields true.
   */
  public static boolean isInbound(OAApplicationModuleImpl am, int classId){
      ViewObject vo = am.findViewObject("DirectionVO");
      if(vo == null) {
          // The view object is created once per application module under the name DirectionVO and
          // reused; the bind is reset on every call so an earlier class id is never queried again.
          vo=am.createViewObjectFromQueryStmt("DirectionVO", "select IREP_DIRECTION from FND_FORM_FUNCTIONS_VL where IREP_CLASS_ID =:1");
      }
      vo.setWhereClauseParam(0,IntegerUtils.getInteger(classId));
      vo.executeQuery();
      Row r = vo.first();
      boolean isInbound = true;
      if(r != null) {
          String direction = (String)r.getAttribute(0);
          if (DIRECTION_OUTBOUND.equals(direction)) {
              isInbound = false;
          }
      }
      return isInbound;
  }

  /**
   * Calls WF_WS_GEN.create_derived_entry for the class and returns {derived class name, derived
   * class id as text}; the name comes first, so callers must index 0 for name and 1 for id.
   */
  public static String[] DeployWebService(OAPageContext pagectx,OAApplicationModuleImpl am, int classId) {

      OADBTransaction txn = am.getOADBTransaction();
      CallableStatement stmt = txn.createCallableStatement(" call WF_WS_GEN.create_derived_entry(:1, :2, :3) ", OADBTransaction.DEFAULT);
      String[] derivedClsInfo;
      try{
          stmt.setInt(1,classId );
          stmt.registerOutParameter(2, java.sql.Types.INTEGER);
          stmt.registerOutParameter(3, java.sql.Types.VARCHAR);

          stmt.execute();
          String class_name = stmt.getString(3);
          // JDBC getInt returns 0 for a SQL NULL OUT value, so a missing id comes back as the
          // string "0".
          String class_id = String.valueOf(stmt.getInt(2));
          // The commit runs before the statement is closed so the derived entry is persisted even
          // if closing then fails.
          txn.commit();
          derivedClsInfo =   new String[] {class_name,class_id};
      }catch(SQLException sqlexcp){
          throw OAException.wrapperException(sqlexcp);
      }finally{
          try{
              // A close failure is also wrapped and thrown from finally, which would replace any
              // exception raised in the try block.
              stmt.close();
          }catch(Exception e){
              throw OAException.wrapperException(e);
          }
      }
      return derivedClsInfo;
  }

    /**
     * Builds an anchor that opens the SDO details page for objectId with the caller's AM retained
     * and a breadcrumb added; the relative OA.jsp URL is resolved against the rendering context
     * first and then passed to generateSecureURL.
     */
    public static String getFDOUrl(WebAppsContext webContext,
        OARenderingContext ctx, String objectId, String objectName) {
        String urlStr = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG" +
            "&DirectAccess=N&objectId=" + objectId +
            "&retainAM=Y&addBreadCrumb=Y";
        OAUrl url = new OAUrl(urlStr);
        String destinationUrlStrRaw = url.createURL(ctx);
        String destinationUrlStr = URLTools.generateSecureURL(destinationUrlStrRaw,webContext);

        return "<a class=\"xd\" href=\"" + destinationUrlStr + "\">" +
        objectName + "</a> ";
    }

    /**
     * Keeps only the text after the last occurrence of the delimiter char, e.g.
     * removePakageName("a.b.Cls", '.') returns "Cls"; null input or a string without the delimiter
     * is returned unchanged.
     */
    public static String removePakageName(String classNameString, int delimiter) {
        if (classNameString == null) {
            return classNameString; 
        }
        String name = classNameString;
        int index = name.lastIndexOf(delimiter);
        if(index < 0){
            return classNameString; 
        }
        return (name.substring(index + 1));
    }

    /**
     * Scans left to right and replaces non-overlapping matches, e.g. ("a<b<c", "<", "&lt;") gives
     * "a&lt;b&lt;c" and ("aaa", "aa", "x") gives "xa". searchStr must be non-empty, because an
     * empty match never moves startPos forward.
     */
    public static String replaceSubstr(String sourceStr, String searchStr, 
                                       String replaceStr) {
        int startPos = 0;
        int searchAt = 0;
        StringBuffer buffer = new StringBuffer();
        while ((searchAt = sourceStr.indexOf(searchStr, startPos)) >= 0) {
            buffer.append(sourceStr.substring(startPos, searchAt));
            buffer.append(replaceStr);
            // Resuming after the whole match is what keeps a replacement from being searched
            // again, so a replaceStr containing searchStr cannot cause repeated expansion.
            startPos = searchAt + searchStr.length();
        }
        buffer.append(sourceStr.substring(startPos));
        return buffer.toString();
    }

    /**
     * Escapes angle brackets so the XML shows as text, then wraps it in pre tags to keep its line
     * breaks and indentation; a null document leaves the bean untouched.
     */
    public static void editXMLDoc(String XMLdoc, 
                                         OARawTextBean xmlRaw) {
        if (XMLdoc != null) {
            XMLdoc = replaceSubstr(XMLdoc, "<", "&lt;");
            XMLdoc = replaceSubstr(XMLdoc, ">", "&gt;");

            xmlRaw.setText(XMLdoc);
            xmlRaw.setPreText("<pre>");
            xmlRaw.setPostText("</pre>");
        }
    }

    /**
     * For every row, fills AttrPrompt and AttrDesc from the MDS attribute set named in the row's
     * AttributeSet. When the set has no prompt, memberName "Y" falls back to Name, "N" to
     * MemberName, and any other value leaves AttrPrompt as it was.
     */
    public static void setAttributeSetValue(OAPageContext pageContext,OAViewObject vo, String memberName){
        MDSContext mCtx = pageContext.getMDSContext();
        String prompt = null;
        String comment = null;
        MElement mAttributeSet = null;
        // Resetting before and after the loop leaves the row pointer at the start, so callers that
        // iterate the same view object afterwards see every row.
        vo.reset();
        while (vo.hasNext()) {
        Row row = vo.next();
            // Cleared per row so a prompt or comment found for one row never carries over to a row
            // whose attribute set is missing.
            prompt = null;
            comment = null;
            mAttributeSet = OAFwkUtils.findAttributeSet(mCtx, (String)row.getAttribute("AttributeSet"));
            if (mAttributeSet != null) {
              prompt = (String)mAttributeSet.getAttributeValue(mCtx, AttributeKey.getAttributeKey("prompt"));
              comment = (String)mAttributeSet.getAttributeValue(mCtx, AttributeKey.getAttributeKey("comment"));
            }

                if ((prompt != null) && (!"".equals(prompt))) {
                  row.setAttribute("AttrPrompt", prompt);
                } else {
                  if ("Y".equals(memberName)){
                  row.setAttribute("AttrPrompt", ((String)row.getAttribute("Name")));
                  }else if ("N".equals(memberName)){
                  row.setAttribute("AttrPrompt", ((String)row.getAttribute("MemberName")));
                  }
                }
                // A non-empty comment is placed ahead of the description, e.g. comment "Units" and
                // description "Qty" give "Units<BR>Qty".
                if((comment != null) && !"".equals(comment)){
                  row.setAttribute("AttrDesc", comment + "<BR>"+ (String)row.getAttribute("Description"));
                }else{
                  row.setAttribute("AttrDesc", ((String)row.getAttribute("Description")));
                }
        }
        vo.reset();
    }


    /**
     * Same combining rule as AttrDesc above: a non-empty comment from attribute set attrSetName
     * yields comment + "<BR>" + desc; a missing set or empty comment returns desc unchanged.
     */
    public static String getAttributeSetDesc(OAPageContext pageContext,String desc,String attrSetName){
        MDSContext mCtx = pageContext.getMDSContext();
        MElement mAttributeSet = null;
        String comment = null;

        mAttributeSet = OAFwkUtils.findAttributeSet(mCtx, attrSetName);
        if (mAttributeSet != null) {

          comment = (String)mAttributeSet.getAttributeValue(mCtx, AttributeKey.getAttributeKey("comment"));
          if((comment != null) && !"".equals(comment)){
            return comment + "<BR>"+ desc;
            }
          }
        return desc;
    }

    /**
     * Linear search returning the first row whose MemberName equals memberName, or null;
     * memberName must not be null, and the view object is reset afterwards so its position is not
     * left mid-scan.
     */
    public static Row getAttributeRow(OAViewObject attributeVO,String memberName){
        attributeVO.reset();
        Row retRow = null;
        while (attributeVO.hasNext()) {
            attributeVO.next();
            Row r1 = attributeVO.getCurrentRow();
            String mName = (String)r1.getAttribute("MemberName");
            if(memberName.equals(mName)){
              retRow = r1;
              break;
            }
        }
        attributeVO.reset();
        return retRow;
    }

  /**
   * Lists the filter data objects of a class as comma-separated links, e.g. two rows give
   * "<a…>A</a> , <a…>B</a> "; no rows give an empty string. SBFilterDataObjectVO must already
   * exist on the module, since it is found, not created.
   */
  public static String getFilterDataObject(OARenderingContext ctx,
                                           OAApplicationModuleImpl am,
                                           String classId) {
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    ViewObject vo = am.findViewObject("SBFilterDataObjectVO");
    // Clearing the cache and all binds first keeps rows and parameters from a previous class id
    // out of this query; bind 0 is the class id and bind 1 the flag "Y".
    vo.clearCache();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, classId);
    vo.setWhereClauseParam(1, "Y");
    vo.executeQuery();
    Row r = vo.first();
    StringBuffer sb = new StringBuffer();
    boolean firstParam = true;
    while (r != null) {
      if (firstParam) {
        firstParam = false;
      } else {
        sb.append(", ");
      }
      String objectId = (String)r.getAttribute(0);
      String objectName = (String)r.getAttribute(1);
      // Attribute 0 is the object id used in the link and attribute 1 the full name, shortened by
      // removePakageName to its last segment for display.
      String argLine =
        getFDOUrl((WebAppsContext)txn.getAppsContext(), ctx, objectId, removePakageName(objectName, 47));
      sb.append(argLine);
      r = vo.next();
    }
    return sb.toString();
  }

  /**
   * Logs at STATEMENT level under this class; any logging failure is swallowed so diagnostics can
   * never break the calling request.
   */
  public static void logIrepMsg(String msg)
  {
    try
    {
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT))
      {
        log.write(IrepUtil.class, msg, AppsLog.STATEMENT);
      }
    } catch (Exception exc) {}
  }

  /**
   * Same as logIrepMsg but with the caller's class and level; nothing is written unless that level
   * is enabled.
   */
  public static void logMsg(Object clazz, String msg, int level)
  {
    try
    {
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(level))
      {
        log.write(clazz, msg, level);
      }
    } catch (Exception exc) {}
  }

  public static void logStmt(Object clazz, String msg)
  {
    try
    {
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT))
      {
        log.write(clazz, msg, AppsLog.STATEMENT);
      }
    } catch (Exception exc) {}
  }

    /**
     * True for the GUEST user or when profile FND_IREP_HOSTED_INSTANCE_TYPE is EXTERNAL, both
     * compared ignoring case.
     */
    public static boolean isExternalOrGuestUser(OAPageContext pageContext){
	  if("GUEST".equalsIgnoreCase(pageContext.getUserName()) ||
	     "EXTERNAL".equalsIgnoreCase(pageContext.getProfile("FND_IREP_HOSTED_INSTANCE_TYPE")) )
	     return true;
      return false;
    }

  /**
   * Checks classType against the enabled codes of lookup FND_REP_SERVICE_ENABLED, ignoring case; a
   * null or unlisted type returns false. A matching JAVA type is further filtered by
   * isInterfaceServiceable instead of returning true directly.
   */
  public static boolean isServiceEnabled(OAPageContext pagectx, String classType) {
      String[] enabledClsTypes = getLkCodeList(pagectx, "FND_REP_SERVICE_ENABLED");
      boolean serviceEnabledClsType = false;
      for(int i = 0; i < enabledClsTypes.length; i++) {
          String enabledType = enabledClsTypes[i];
          if(enabledType.equalsIgnoreCase(classType)) {
              serviceEnabledClsType = true;
         if(classType.equalsIgnoreCase("JAVA")){
         return isInterfaceServiceable(pagectx, classType);
         }
              break;
          }
      }
    return serviceEnabledClsType;
  }

    /**
     * A JAVA interface is serviceable only when its subtype is FORMS_SERVICES, JAVA_BEAN_SERVICES
     * or AM_SERVICES; no subtype, another subtype, or any non-JAVA type gives false.
     */
    public static boolean isInterfaceServiceable(OAPageContext pageContext, String classType){
        // Parsed outside the try, so a missing or non-numeric InterfaceId session value throws
        // directly instead of going through handleException.
        int interfaceId = Integer.parseInt((String)pageContext.getSessionValue("InterfaceId"));
        boolean isServiceable = true;
        try{
        if(!classType.equalsIgnoreCase("JAVA")){
            isServiceable = false;
        }else{
           // Logic to check Interface Type
           OADBTransaction oadbTransaction =
            pageContext.getRootApplicationModule().getOADBTransaction();
           String subType = getInterfaceSubType(oadbTransaction,interfaceId);
           if(subType == null || (!subType.equalsIgnoreCase("FORMS_SERVICES") && !subType.equalsIgnoreCase("JAVA_BEAN_SERVICES")  && !subType.equalsIgnoreCase("AM_SERVICES")))
           {
            isServiceable = false;
           }
        }
        }catch(Exception exp){
            // handleException always throws, so the return false that follows is never reached and
            // callers receive an OAException instead.
            handleException(pageContext,"SERVICEENABLED", exp);
            return false;
        }
        return isServiceable;
    }

  /**
   * Each field is filled only while null, so repeated calls are cheap; a failing factory leaves
   * mAccess null and the SOAException propagates to the caller.
   */
  static void initProviderAccess() throws SOAException
  {
    if (mFactory == null)
    {
      mFactory = ProviderAccessFactory.getInstance();
    }
    if ((mAccess == null) && (mFactory != null))
    {
      mAccess = mFactory.getProviderAccessImpl();
    }
  }

    /**
     * Same lazy pattern as initProviderAccess, for the WSP factory and its access object; must run
     * before any use of wAccess.
     */
    static void initWSPProviderAccess() throws WSException
    {
      if (wFactory == null)
      {
        wFactory = WSProviderAccessFactory.getInstance();
      }
      if ((wAccess == null) && (wFactory != null))
      {
        wAccess = wFactory.getProviderAccessImpl();
      }
    }


  /**
   * Asks the admin proxy for endPointType to generate the service artifacts for classId; any
   * failure goes to handleException and therefore always ends in an OAException.
   */
  public static void generateWSDL(OAPageContext pagectx,
                                  int classId, String endPointType) {
    try
    {
        new AdminServiceProxyFactory().getAdminServiceProxy(getISGContext(pagectx),
                                                            endPointType).generateService(classId, null);
    } catch (Exception insExcp) {
      handleException(pagectx,"GENERATE", insExcp);
    }
  }

  /**
   * Runs the caller's query through createDynamicVO with classType as its only bind and returns
   * true when at least one row comes back; vo names the view object, which is reused if it already
   * exists.
   */
  public static boolean isLogEnabled(OAPageContext pagectx, String query,
                                     String vo, String classType) {
    IntegrationRepositoryUIAMImpl am =
      (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
    String[] params = new String[1];
    params[0] = classType;
    ViewObject viewobj = createDynamicVO(am, query, vo, params);
    Row r = viewobj.first();
    if (r != null) {
      return true;
    }
    return false;
  }


  /**
   * Tells both the SOA provider and the WSP provider to reload their log settings, in that order;
   * a failure in either logs a truncated stack trace and throws IREP_SOA_LOG_HANDLE_EXCEP with the
   * exception text as EXC_MSG.
   */
  public static void refreshLogConfiguration(OADBTransaction oadbTransaction) {
      final String myPrefix = CLASS_NAME + "refreshLogConfiguration";
      try {
        initProviderAccess();
        mAccess.refreshLogConfiguration();
        initWSPProviderAccess();
        wAccess.refreshLogConfiguration();
      } catch (Exception synExcp) {
        if(oadbTransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
           oadbTransaction.writeDiagnostics(myPrefix, "Exception Stack Trace " + getStackTrace(synExcp), OAFwkConstants.EXCEPTION);
        MessageToken[] tokens = {
          new MessageToken("EXC_MSG", synExcp.toString()) };
          throw new OAException("FND", "IREP_SOA_LOG_HANDLE_EXCEP",  tokens);
      }
  }

    /**
     * Generates the WSDL through the WSP provider, then records the outcome in the module's value
     * map; errors go to handleException.
     */
    public static void generateWSPWSDL(OAPageContext pagectx, int classId) {
        try {
            initWSPProviderAccess();
            wAccess.generateWSDL(classId);

            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
            // A fresh generation marks the class generated and not deployed, so pages reading
            // these keys offer deploy again.
            am.putValue("ISGENERATED" + Integer.toString(classId), "Y");
            am.putValue("ISDEPLOYED" + Integer.toString(classId), "N");
        } catch (Exception ex) {
            handleException(pagectx, "GENERATE", (Throwable)ex);
        }
    }


    /**
     * Returns the SOAP WSDL URL for classId, first from the module's value map under GETSOAPWSDL
     * plus the id, otherwise from the WSP provider, caching what it gets for later calls in the
     * same session.
     */
    public static String getWSPSOAPWSDLURL(OAPageContext pagectx, int classId) {
        final String myPrefix = CLASS_NAME + "getWSPSOAPWSDLURL";
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();

        String url = null;
        String wsdlUrl = (String)am.getValue("GETSOAPWSDL" + Integer.toString(classId));

        if (wsdlUrl != null) {
            if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                pagectx.writeDiagnostics(myPrefix,
                                         "Got SOAP WSDL URL {" + wsdlUrl +
                                         "} from AM for Class ID " + classId,
                                         AppsLog.STATEMENT);
            }
            url = wsdlUrl;
        } else {
            try {

                initWSPProviderAccess();
                String wsURL = wAccess.getWSDLUrl(classId);
                if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                    pagectx.writeDiagnostics(myPrefix,
                                             "Got SOAP WSDL URL {" + wsURL +
                                             "} for Class ID " + classId,
                                             AppsLog.STATEMENT);
                }
                url = wsURL;
                am.putValue("GETSOAPWSDL" + Integer.toString(classId), wsURL);

            } catch (Exception exp) {
                handleException(pagectx, "GETSOAPWSDL", exp);
            }
        }

        return url;

    }


  /**
   * Shares the GETSOAPWSDL cache key with getWSPSOAPWSDLURL, so a URL cached by either method is
   * the one both return.
   */
  public static String getSOAPWSDLURL(OAPageContext pagectx, int classId) {
      final String myPrefix = CLASS_NAME + "getSOAPWSDLURL";
      IntegrationRepositoryUIAMImpl am =
          (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();

      String wsURL = null;
      String wsdlUrl = (String)am.getValue("GETSOAPWSDL" + Integer.toString(classId));

      if (wsdlUrl != null) {
          if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
              pagectx.writeDiagnostics(myPrefix,
                                       "Got SOAP WSDL URL {" + wsdlUrl +
                                       "} from AM for Class ID " + classId,
                                       AppsLog.STATEMENT);
          }
          wsURL = wsdlUrl;
      } else {
          try {

            wsURL = null;
              if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                  pagectx.writeDiagnostics(myPrefix,
                                           "Got SOAP WSDL URL {" + wsURL +
                                           "} for Class ID " + classId,
                                           AppsLog.STATEMENT);
              }
              am.putValue("GETSOAPWSDL" + Integer.toString(classId), wsURL);

          } catch (Exception exp) {
              handleException(pagectx, "GETSOAPWSDL", exp);
          }
      }

      return wsURL;


  }


  /**
   * Deploys through the WSP provider and, only after that call succeeds, sets the ISDEPLOYED
   * marker to Y; every failure is rethrown as WSException.
   */
  public static void deployWSPService(OAPageContext pagectx, int classId)
      throws WSException {
      try {

        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
        initWSPProviderAccess();
        wAccess.deployService(classId);
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployWSPService",
                                     "Successfully Deployed Service for Class ID " + classId,
                                     AppsLog.STATEMENT);
        }
        am.putValue("ISDEPLOYED" + Integer.toString(classId), "Y");

      } catch (Exception e) {
          throw new WSException(e);
      }
  }

  /**
   * Same as the two-argument variant but passes endPoint, the list of policy names, to the
   * provider's deployService.
   */
  public static void deployWSPService(OAPageContext pagectx, int classId, String[] endPoint)
      throws WSException {


      try {

        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
            initWSPProviderAccess();
        wAccess.deployService(classId,endPoint );
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployWSPService",
                                     "Successfully Deployed Service for Class ID " + classId,
                                     AppsLog.STATEMENT);
        }
        am.putValue("ISDEPLOYED" + Integer.toString(classId), "Y");
      } catch (Exception e) {
          throw new WSException(e);
      }


  }

  /**
   * Replaces the class's stored authentication types with those in policies, then deploys through
   * the endPoint variant. The null second argument to deleteAuthType is passed so that every type
   * for the class is removed before the new ones go in.
   */
  public static void deployWSPService(OAPageContext pagectx, int classId, String policies)
      throws WSException {
    final String myPrefix = CLASS_NAME + "deployWSPService";
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
    try {
        am.invokeMethod("deleteAuthType", new Serializable[] {Integer.toString(classId),  null});
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics(myPrefix,
                                     "Successfully deleted all the authenticationtype for Class ID " +
                                     classId, AppsLog.STATEMENT);
        }
        ArrayList policyList = new ArrayList();
        if (policies != null && policies.length() != 0) {
            // Colon-separated, and empty tokens are skipped, e.g. "A::B" gives [A, B].
            StringTokenizer tokenizer = new StringTokenizer(policies, ":");
            while (tokenizer.hasMoreTokens()) {
               String policy = tokenizer.nextToken();
               policyList.add(policy);
               am.invokeMethod("insertAuthType",
                               new Serializable[] {Integer.toString(classId),
                               policy});
            }
        } else {
            // With no policies given, USERNAME_TOKEN is stored and deployed as the only
            // authentication type.
            String policy = "USERNAME_TOKEN";
            policyList.add(policy);
            am.invokeMethod("insertAuthType",
                            new Serializable[] {Integer.toString(classId),
                            policy});

        }

          if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                      pagectx.writeDiagnostics(myPrefix,
                                               "Successfully inserted all the authentication type for Class ID " +
                                               classId, AppsLog.STATEMENT);
          }
          deployWSPService(pagectx,
                           classId, (String[])policyList.toArray(new String[policyList.size()]));
    } catch (Exception exp) {
        // The rollback discards the auth type changes before handleException throws; the finally
        // commit then has nothing of them left to persist.
        am.getOADBTransaction().rollback();
        handleException(pagectx, "DEPLOY", exp);
    }
    finally {
        // Runs on success too, persisting the deleted and inserted auth types after the deploy
        // call returns.
        am.getOADBTransaction().commit();
    }

  }

  public static void deployService(OAPageContext pagectx, int interfaceId) throws SOAException {
      try {

        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployService",
                                     "Successfully Deployed Service for Class ID " + interfaceId,
                                     AppsLog.STATEMENT);
        }
        am.putValue("ISDEPLOYED" + Integer.toString(interfaceId), "Y");
      } catch (Exception ex) {
          throw new SOAException(ex);
      }


  }

  /**
   * Deploys interfaceId through the admin proxy for proxyType with a null second argument;
   * classType is not used here.
   */
  public static void deployService(OAPageContext pagectx, int interfaceId, String classType, String proxyType) throws
  SOAException,ISGManagementException {

      try {
          (new AdminServiceProxyFactory()).getAdminServiceProxy(getISGContext(pagectx),
                                                                proxyType).deployService(interfaceId, null);
          if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
              pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployService",
                                       "Successfully Deployed Service for Class ID " + interfaceId,
                                       AppsLog.STATEMENT);
          }

      } catch (ISGManagementException isgexp) {
          // ISGManagementException is rethrown as the same type so callers can tell it apart;
          // every other failure becomes an OAException carrying only the message.
          throw new ISGManagementException(isgexp);
      } catch (Exception ex) {
          throw new OAException(ex.getMessage());
      }

  }

  /**
   * One proxy call both generates and deploys the REST service, passing deploymentInfo through;
   * errors are translated as in deployService.
   */
  public static void deployRESTService(OAPageContext pagectx, int interfaceId, String endPointType,
                                       String deploymentInfo) throws SOAException,ISGManagementException {

      try {
          (new AdminServiceProxyFactory()).getAdminServiceProxy(getISGContext(pagectx),
                                                                endPointType).generateNdeploy(interfaceId, null, "", deploymentInfo);
          if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
              pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployRESTService",
                                       "Successfully Deployed Service for Class ID " + interfaceId,
                                       AppsLog.STATEMENT);
          }
      } catch (ISGManagementException isgexp) {
          throw new ISGManagementException(isgexp);
      } catch (Exception ex) {
          throw new OAException(ex.getMessage());
      }
  }


  /**
   * Looks up the derived entry id for classType (-1 when none), replaces the interface's stored
   * policies, commits, and only then deploys through the admin proxy.
   */
  public static void deployService(OADBTransaction oadbTransaction, OAPageContext pagectx, int interfaceId, String policies,String classType,String proxyType) throws
  SOAException,ISGManagementException {

    int classId = -1;
    classId = getDerivedEntry(oadbTransaction, interfaceId, classType);
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
    try {
        // Auth types are keyed by the interface id here, while insertPolicies also receives the
        // derived class id so each policy row can refer to both.
        am.invokeMethod("deleteAuthType", new Serializable[] {Integer.toString(interfaceId),  null});
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployService",
                                     "Successfully deleted all the authenticationtype for Class ID " +
                                                                        interfaceId, AppsLog.STATEMENT);
        }
        ArrayList policyList = new ArrayList();
        if (policies != null && policies.length() != 0) {
            StringTokenizer tokenizer = new StringTokenizer(policies, ":");
            while (tokenizer.hasMoreTokens()) {
               String policy = tokenizer.nextToken();
               policyList.add(policy);
               am.invokeMethod("insertPolicies",
                               new Serializable[] {Integer.toString(interfaceId),
                               policy, Integer.toString(classId)});
            }
        } else {
            String policy = "USERNAME_TOKEN";
            policyList.add(policy);
            am.invokeMethod("insertPolicies",
                            new Serializable[] {Integer.toString(interfaceId),
                            policy, Integer.toString(classId)});

        }
        // Committing before the remote deploy keeps the stored policies even if the deploy call
        // then fails.
        am.getOADBTransaction().commit();
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.deployService",
                                     "Successfully inserted all the authentication type for Class ID " +
                                                                        interfaceId, AppsLog.STATEMENT);
        }
        deployService(pagectx, interfaceId,policies,proxyType);
    } catch (ISGManagementException isgexp) {
          throw new ISGManagementException(isgexp);
    } catch (Exception exp) {
        throw new OAException(exp.getMessage());
    }
  }

    /**
     * Uses the shared factory from initAdminServiceProxy rather than a new one; errors are
     * translated as in deployService.
     */
    public static void activateService(OAPageContext pagectx, int interfaceId, String endPointType) throws ISGManagementException {

        try {
            initAdminServiceProxy();
            af.getAdminServiceProxy(getISGContext(pagectx),
                                    endPointType).activateService(interfaceId);
        } catch (ISGManagementException insExcp) {
            throw new ISGManagementException(insExcp);
        } catch (Exception e) {
            throw new OAException(e.getMessage());
        }


    }


    /**
     * Retires the service through a new admin proxy factory; ISGManagementException keeps its type
     * and other failures become OAException.
     */
    public static void retireService(OAPageContext pagectx, int interfaceId, String endPointType) throws ISGManagementException {

        try {

            (new AdminServiceProxyFactory()).getAdminServiceProxy(getISGContext(pagectx),
                                                                  endPointType).retireService(interfaceId);
        } catch (ISGManagementException insExcp) {
            throw new ISGManagementException(insExcp);
        } catch (Exception e) {
            throw new OAException(e.getMessage());
        }


    }


    /**
     * Resets the service through the admin proxy, then removes all its stored auth types. The
     * boolean result of resetService is unboxed and otherwise ignored, so a false result does not
     * stop the auth type removal.
     */
    public static void resetService(OAPageContext pagectx, int interfaceId, String endPointType) throws ISGManagementException {

        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
        try {

            (new AdminServiceProxyFactory()).getAdminServiceProxy(getISGContext(pagectx),
                                                                  endPointType).resetService(interfaceId).booleanValue();

            try{
            am.invokeMethod("deleteAuthType", new Serializable[] {Integer.toString(interfaceId),  null});
            }catch(Exception e){
                // Only the auth type deletion is rolled back here; the finally commit then runs in
                // every case, including after this rollback and rethrow.
                am.getOADBTransaction().rollback();
                throw new OAException(e.getMessage());
            }



        } catch (ISGManagementException insExcp) {
            throw new ISGManagementException(insExcp);
        } catch (Exception e) {
            throw new OAException(e.getMessage());
        }
        finally{
            am.getOADBTransaction().commit();
        }
    }


    /**
     * Returns one status field of the derived entry whose class type matches, ignoring case.
     * status null gives the service meaning; SOAP_GENERATED, REST_DEPLOYED and ACTIVATED give the
     * generated, deployed and active flags. No matching row, or an unknown status, gives "N".
     */
    public static String getServiceStatus(OAPageContext pagectx, int interfaceId, String status,String classType){
        final String myPrefix = CLASS_NAME + ".getServiceStatus";
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
        DerivedInterfacesListVOImpl dVO = (DerivedInterfacesListVOImpl)am.findViewObject("DerivedInterfacesListVO");
        DerivedInterfacesListVORowImpl dRow = null;
        String value = null;
        // The derived interfaces view object is loaded for interfaceId only when it has never been
        // executed; once executed, its existing rows are reused.
        if(!(dVO.isExecuted())){
            oracle.jbo.domain.Number nInt = new oracle.jbo.domain.Number(interfaceId);
            am.invokeMethod("initDerivedInterfaces",
                            new Serializable[] {nInt},
                            new Class[] {nInt.getClass()});
        if(pagectx.isLoggingEnabled(AppsLog.STATEMENT)){
            pagectx.writeDiagnostics(myPrefix,"Reinitialized Derived Interfaces VO for "+interfaceId,AppsLog.STATEMENT);
          }
        }

        dRow = (DerivedInterfacesListVORowImpl)dVO.first();
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
        pagectx.writeDiagnostics(myPrefix, "Getting Service Status for "+interfaceId+":"+status+":"+classType,AppsLog.STATEMENT);
        }
        value = "N";

        // Stops at the first row of the requested type, so if two rows share a class type only the
        // earlier one counts.
        while(dRow !=null){
           if(dRow.getClassType().equalsIgnoreCase(classType)){
             if(status == null){
               value = dRow.getServiceMeaning();
               break;
             }else if(status.equalsIgnoreCase("SOAP_GENERATED")) {
             value = dRow.getGeneratedFlag();
             break;
             } else if (status.equalsIgnoreCase("REST_DEPLOYED")) {
             value = dRow.getDeployedFlag();
             break;
             } else if (status.equalsIgnoreCase("ACTIVATED")) {
             value = dRow.getActiveFlag();
             break;
             }
           }

           dRow  = (DerivedInterfacesListVORowImpl)dVO.next();

        }
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
        pagectx.writeDiagnostics(myPrefix, "Returning status value "+value,AppsLog.STATEMENT);
        }
        return value;
    }



    /**
     * Defaults to the SOAPSERVICEDOC derived type.
     */
    public static boolean isDeployed(OAPageContext pagectx, int interfaceId){

        return isDeployed(pagectx,interfaceId,"SOAPSERVICEDOC");

    }

  /**
   * True only when the matching row's deployed flag is "Y" in any case; "N", null or no row all
   * give false.
   */
  public static boolean isDeployed(OAPageContext pagectx, int interfaceId,String type) {
    final String myPrefix = CLASS_NAME + "isDeployed";
        String value = getServiceStatus(pagectx, interfaceId,"REST_DEPLOYED",type);
    if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
        pagectx.writeDiagnostics(myPrefix,
                                 "Returning Deployed Flag {" + value +
                                 "} for Class ID " + interfaceId,AppsLog.STATEMENT);
    }
    return "Y".equalsIgnoreCase(value);
  }
    /**
     * True only when the active flag of the derived entry of this type is "Y", ignoring case.
     */
    public static boolean isActive(OAPageContext pagectx, int interfaceId,String type){
    final String myPrefix = CLASS_NAME + "isActive";
    String value = getServiceStatus(pagectx, interfaceId,"ACTIVATED",type);
    if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
    pagectx.writeDiagnostics(myPrefix, "Returning Deployed Flag {" + value +"} for Class ID " + interfaceId,AppsLog.STATEMENT);
    }
    return "Y".equalsIgnoreCase(value);
    }

 /**
  * Defaults to the SOAPSERVICEDOC derived type.
  */
 public static boolean isWSDLGenerated(OAPageContext pagectx, int interfaceId){
     return isWSDLGenerated(pagectx, interfaceId,"SOAPSERVICEDOC");
 }
    /**
     * True only when the generated flag of the derived entry of this type is "Y", ignoring case.
     */
    public static boolean isWSDLGenerated(OAPageContext pagectx, int interfaceId,  String type) {
        final String myPrefix = CLASS_NAME + "isWSDLGenerated";
            String value = getServiceStatus(pagectx,interfaceId,"SOAP_GENERATED",type);
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics(myPrefix,
                                     "Returning Generated Flag {" + value +
                                     "} for Class ID " + interfaceId,
                                     AppsLog.STATEMENT);
        }
        return "Y".equalsIgnoreCase(value);
    }


  /**
   * Undeploys through the WSP provider and, after success, sets the ISDEPLOYED marker to N;
   * failures go to handleException.
   */
  public static void unDeployWSPService(OAPageContext pagectx, int classId) throws WSException {

      try{

     initWSPProviderAccess();
     wAccess.undeployService(classId);


      if(pagectx.isLoggingEnabled(AppsLog.STATEMENT)){
        pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.unDeployWSPService", "Undeployed Service for Class ID "+classId, AppsLog.STATEMENT);
      }
      IntegrationRepositoryUIAMImpl am =
          (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
      am.putValue("ISDEPLOYED" + Integer.toString(classId), "N");
      } catch (Exception e) {
            handleException(pagectx, "UNDEPLOY", e);
      }

  }

  /**
   * Undeploys through the admin proxy for type, then deletes the class's auth types. A false
   * result from the proxy raises an OAException that the outer catch rewraps, so callers see only
   * its message.
   */
  public static void unDeployService(OADBTransaction oadbTransaction, OAPageContext pagectx, int classId,String type) throws SOAException,ISGManagementException {

    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
    try{
      if (!(new AdminServiceProxyFactory()).getAdminServiceProxy(getISGContext(pagectx),type).undeployService(classId).booleanValue())
        throw new OAException("Unable to undeploy service for Class ID "+classId);
      if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
      pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.unDeployService", "Undeployed Service for Class ID "+classId, AppsLog.STATEMENT);
      }
      try{
      am.invokeMethod("deleteAuthType", new Serializable[] {Integer.toString(classId),  null});
      }catch(Exception e){
          am.getOADBTransaction().rollback();
          throw new OAException(e.getMessage());
      }

      } catch (ISGManagementException isgexp) {
          throw new ISGManagementException(isgexp);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
      finally{
      // Commits on every path, so the auth type deletion is persisted on success and nothing
      // pending survives the rollback on failure.
      am.getOADBTransaction().commit();
      }
  }


  /**
   * True when methodName holds any whitespace matched by \s (space, tab, line breaks), e.g. "get
   * Name" is true and "getName" false.
   */
  public static boolean hasSpace(String methodName){
        boolean foundSpace = false;
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(methodName);
        foundSpace = matcher.find();
        return foundSpace;
  }


    /**
     * Always throws. If the request carries one of the listed action buttons, or actStr is Deploy
     * or Undeploy in any case, it logs a truncated stack trace and throws IREP_SOA_PROV_ACC_EXCEP
     * with EXC_MSG and ACTION tokens; otherwise it throws the IREP_SOA_UI_WARNING warning.
     */
    public static void handleException(OAPageContext pagectx,String actStr,
                                       Throwable exp) {
        boolean excpToShow = false;

        if ((pagectx.getParameter("Generate") != null) ||
            (pagectx.getParameter("Regenerate") != null) ||
            (pagectx.getParameter("Deploy") != null) ||
            (pagectx.getParameter("Redeploy") != null) ||
            (pagectx.getParameter("Undeploy") != null) ||
            (pagectx.getParameter("Publish") != null) ||
            (pagectx.getParameter("downloadFile") != null) ||
            (pagectx.getParameter("Activate") != null) ||
            (pagectx.getParameter("Retire") != null) ||
            (pagectx.getParameter("Reset") != null) ||
            (null != actStr &&
             actStr.equalsIgnoreCase("Deploy")) ||
            (null != actStr &&
             actStr.equalsIgnoreCase("Undeploy"))) {

            excpToShow = true;
        }
        if (excpToShow == true) {
            String stackTraceStr = getStackTrace(exp);

            if (pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION)) {

                pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil..handleException",
                                         "Exception Stack Trace " +
                                         stackTraceStr,
                                         OAFwkConstants.EXCEPTION);
            }
            // The message token uses toString, so it carries the exception class name as well as
            // its message.
            String msg = exp.toString();
            MessageToken[] tokens = {
                new MessageToken("EXC_MSG", msg),

                new MessageToken("ACTION", actStr)

            };
            throw new OAException("FND", "IREP_SOA_PROV_ACC_EXCEP",
                                  tokens);
        } else
            throw new OAException("FND", "IREP_SOA_UI_WARNING", null,
                                  OAException.WARNING, null);

    }


  /**
   * Reuses a view object of the given name or creates it from sqlStmt; when it already exists,
   * sqlStmt is ignored. params are bound positionally from 0 and must not be null, then the query
   * runs and the view object is returned.
   */
  public static ViewObject createDynamicVO(OAApplicationModule rootAM, String sqlStmt,
                                            String vo, String[] params) {
      ViewObject viewobj = rootAM.findViewObject(vo);
      if(viewobj == null){
        viewobj = rootAM.createViewObjectFromQueryStmt(vo, sqlStmt);
      }

      for(int i=0;i<params.length;i++){
          viewobj.setWhereClauseParam(i, params[i]);
      }
      viewobj.executeQuery();
      return viewobj;
  }

  /**
   * Defaults to the WF_BPEL_QAGENT agent.
   */
  public static void subscribeEvent(OAPageContext pagectx, String classType){
      subscribeEvent(pagectx,classType,"WF_BPEL_QAGENT");
  }


  /**
   * Adds a subscription that sends event classType to agent agentName, after checking both exist
   * and that none is present yet. Missing agent or event throws IREP_AGENT_UNAVAIL or
   * IREP_EVENT_UNAVAIL; later failures throw IREP_SUBSCRIBE_ERR.
   */
  public static void subscribeEvent(OAPageContext pagectx, String classType, String agentName){
      final String methodName =CLASS_NAME+"subscribeEvent";
      IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
      boolean isSubscribed = false;
      String sqlStmt  = "select 1 from wf_agents where name =:1";
      String viewName = "AgentsVO";
      String[] params = new String[1];
      params[0] = agentName;
      // AgentsVO and EventsVO are shared with unSubscribeEvent; since createDynamicVO keeps the
      // first query, both methods must use the same SQL for these names.
      ViewObject viewobj = createDynamicVO(am,sqlStmt,viewName,params);
      Row agentNameRow = viewobj.first();
      if(agentNameRow == null){
          MessageToken[] tokens =
                  { new MessageToken( "AGENTNAME", agentName)};
          throw new OAException("FND", "IREP_AGENT_UNAVAIL", tokens);
      }
      viewName = "EventsVO";
      sqlStmt = " select 1 from wf_events where name = :1";
      params[0] = classType;
      viewobj = createDynamicVO(am,sqlStmt,viewName,params);
      Row classTypeRow = viewobj.first();
      if(classTypeRow == null){
          MessageToken[] tokens =
                  { new MessageToken( "EVENTNAME", classType)};
          throw new OAException("FND", "IREP_EVENT_UNAVAIL", tokens);
      }
          OADBTransaction oadbTransaction = am.getOADBTransaction();
          Connection conn=oadbTransaction.getJdbcConnection();
          CallableStatement stmt = null;
          // The block creates a subscription only when the number of matching subscriptions is not
          // exactly one. Its phase is twice the event's highest phase plus 201, e.g. max phase 10
          // gives 221 and no subscriptions gives 201. agentName is inlined into a PL/SQL string
          // literal, so its single quotes are doubled.
          String statement = "declare\n"+
                             "subscription_present number := 0;\n"+
                             "agent_guid varchar2(32);\n"+
                             "creation_msg varchar2(4000);\n"+
                             "phase_val number := 0;\n"+
                             "event_guid varchar2(4000);\n"+
                             "begin\n"+
                             " select guid into agent_guid from wf_agents where name = :1;\n"+
                             " select guid into event_guid from wf_events where name = :2;\n"+
                             " select count(*) into subscription_present from wf_event_subscriptions where event_filter_guid = event_guid and out_agent_guid = agent_guid ;\n"+
                             " if ( subscription_present <> 1 ) \n"+
                             " then\n"+
                             " select max(phase) into phase_val from wf_event_subscriptions where event_filter_guid = event_guid;\n"+
                             " phase_val := nvl(phase_val,0)*2 + 201;\n"+
                             " creation_msg := \n"+
                             " '<WF_TABLE_DATA>\n"+
                             " <WF_EVENT_SUBSCRIPTIONS>\n"+
                             " <VERSION>1.0</VERSION>\n"+
                             " <GUID>#NEW</GUID>\n"+
                             " <SYSTEM_GUID>#LOCAL</SYSTEM_GUID>\n"+
                             " <SOURCE_TYPE>LOCAL</SOURCE_TYPE>\n"+
                             " <SOURCE_AGENT_GUID/>\n"+
                             " <EVENT_FILTER_GUID>'||event_guid||'</EVENT_FILTER_GUID>\n"+
                             " <PHASE>'||phase_val||'</PHASE>\n"+
                             " <STATUS>ENABLED</STATUS>\n"+
                             " <RULE_DATA>KEY</RULE_DATA>\n"+
                             " <OUT_AGENT_GUID>'||agent_guid||'</OUT_AGENT_GUID>\n"+
                             " <TO_AGENT_GUID/>\n"+
                             " <PRIORITY>50</PRIORITY>\n"+
                             " <RULE_FUNCTION/>\n"+
                             " <WF_PROCESS_TYPE/>\n"+
                             " <WF_PROCESS_NAME/>\n"+
                             " <PARAMETERS/>\n"+
                             " <OWNER_NAME>FND</OWNER_NAME>\n"+
                             " <OWNER_TAG>FND</OWNER_TAG>\n"+
                             " <CUSTOMIZATION_LEVEL>U</CUSTOMIZATION_LEVEL>\n"+
                             " <LICENSED_FLAG>Y</LICENSED_FLAG>\n"+
                             " <DESCRIPTION>Subscription for enqueuing event to agent "+agentName.replace("'", "''")+" </DESCRIPTION>\n"+
                             " <EXPRESSION/>\n"+
                             " </WF_EVENT_SUBSCRIPTIONS>\n"+
                             " </WF_TABLE_DATA>';\n" +
                             " wf_event_subscriptions_pkg.receive(creation_msg);\n"+
                             " end if;\n"+
                             " end;";
          try{
              // Checked first so an existing subscription, including one already cached in the
              // module's value map, skips the PL/SQL block.
              isSubscribed = isEventSubscribed(pagectx, classType, agentName);
              if(!isSubscribed){
                  stmt =conn.prepareCall(statement);
                  // Bind 1 is the agent name and bind 2 the event name, matching the two selects
                  // at the top of the block.
                  stmt.setString(1, agentName);
                  stmt.setString(2, classType);
                  stmt.execute();
                  // Commits on the raw JDBC connection, which persists everything pending in the
                  // module's transaction, not just this subscription.
                  conn.commit();
                  if(pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                      pagectx.writeDiagnostics(methodName,"Successfully created subscription for "+classType+":"+agentName,AppsLog.STATEMENT);
                      }
                      // Updates the cache read by isEventSubscribed so later checks in the session
                      // return true without querying.
                      am.putValue("ISSUBSCRIBED"+classType+agentName, "Y");
              }
          }catch(Exception e){
              String stackTraceStr = getStackTrace(e);
              if(pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                {
                    pagectx.writeDiagnostics(methodName, "Exception Stack Trace "+ stackTraceStr, OAFwkConstants.EXCEPTION);
                }
              MessageToken[] tokens = { new MessageToken("EXCEPTION", e.toString() ),
                                        new MessageToken("INTERFACENAME", classType),
                                        new MessageToken("AGENT_NAME", agentName)};
              throw new OAException("FND", "IREP_SUBSCRIBE_ERR", tokens);
          }finally{
              // A failure to close the statement is reported with the same IREP_SUBSCRIBE_ERR
              // message and replaces any earlier exception.
              try{
                  if(stmt != null){
                      stmt.close();
                  }
              }catch(Exception e){
                  String stackTraceStr = getStackTrace(e);
                  if(pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    {
                        pagectx.writeDiagnostics(methodName, "Exception Stack Trace "+ stackTraceStr, OAFwkConstants.EXCEPTION);
                    }
                  MessageToken[] tokens = { new MessageToken("EXCEPTION", e.toString() ),
                                            new MessageToken("INTERFACENAME", classType),
                                            new MessageToken("AGENT_NAME", agentName)};
                  throw new OAException("FND", "IREP_SUBSCRIBE_ERR", tokens);
              }
          }
  }

  /**
   * Defaults to the WF_BPEL_QAGENT agent.
   */
  public static void unSubscribeEvent(OAPageContext pagectx, String classType){
      unSubscribeEvent(pagectx,classType,"WF_BPEL_QAGENT");
  }

  /**
   * Deletes the subscriptions linking event classType to agent agentName, after the same existence
   * checks as subscribeEvent; it does nothing when isEventSubscribed reports none. Failures throw
   * IREP_UNSUBSCRIBE_ERR.
   */
  public static void unSubscribeEvent(OAPageContext pagectx, String classType, String agentName){
      final String methodName =CLASS_NAME+"unSubscribeEvent";
      IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
      boolean isSubscribed = false;
      String sqlStmtStr  = "select 1 from wf_agents where name =:1";
      String viewName = "AgentsVO";
      String[] params = new String[1];
      params[0]=agentName;
      ViewObject agentNamevo = createDynamicVO(am,sqlStmtStr,viewName,params);
      Row agentNameRow = agentNamevo.first();
      if(agentNameRow == null){
          MessageToken[] tokens =
                  { new MessageToken( "AGENTNAME", agentName)};
          throw new OAException("FND", "IREP_AGENT_UNAVAIL", tokens);
      }
      viewName = "EventsVO";
      sqlStmtStr = " select 1 from wf_events where name = :1";
      params[0] = classType;
      ViewObject classTypevo = createDynamicVO(am,sqlStmtStr,viewName, params);
      Row classTypeRow = classTypevo.first();
      if(classTypeRow == null){
          MessageToken[] tokens =
                  { new MessageToken( "EVENTNAME", classType)};
          throw new OAException("FND", "IREP_EVENT_UNAVAIL", tokens);
      }
      String statement = "begin\n"+
                         "delete from wf_event_subscriptions where event_filter_guid in(\n"+
                         "select guid from wf_events where name = :1) \n"+
                         "and out_agent_guid in ( select guid from wf_agents where name = :2);\n"+
                         "end;";
      OADBTransaction oadbTransaction = am.getOADBTransaction();
      Connection conn=oadbTransaction.getJdbcConnection();
      CallableStatement stmt = null;
      try{
          isSubscribed = isEventSubscribed(pagectx, classType, agentName);
          if(isSubscribed){
              stmt =conn.prepareCall(statement);
              // The bind order is the reverse of subscribeEvent: bind 1 is the event name and bind
              // 2 the agent name, matching this delete statement.
              stmt.setString(1, classType);
              stmt.setString(2, agentName);
              stmt.executeUpdate();
              conn.commit();
              if(pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
                  pagectx.writeDiagnostics(methodName,"Successfully deleted subscription for "+classType+":"+agentName,AppsLog.STATEMENT);
                  }
                    // Marks the cached subscription state as N so isEventSubscribed stops
                    // returning the old Y.
                    am.putValue("ISSUBSCRIBED"+classType+agentName, "N");

          }
      }catch(Exception e){
          String stackTraceStr = getStackTrace(e);
          if(pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                pagectx.writeDiagnostics(methodName, "Exception Stack Trace "+ stackTraceStr, OAFwkConstants.EXCEPTION);
            }
          MessageToken[] tokens = { new MessageToken("EXCEPTION", e.toString() ),
                                    new MessageToken("INTERFACENAME", classType),
                                    new MessageToken("AGENT_NAME", agentName)};
          throw new OAException("FND", "IREP_UNSUBSCRIBE_ERR", tokens);
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
              String stackTraceStr = getStackTrace(e);
              if(pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                {
                    pagectx.writeDiagnostics(methodName, "Exception Stack Trace "+ stackTraceStr, OAFwkConstants.EXCEPTION);
                }
              MessageToken[] tokens = { new MessageToken("EXCEPTION", e.toString() ),
                                        new MessageToken("INTERFACENAME", classType),
                                        new MessageToken("AGENT_NAME", agentName)};
              throw new OAException("FND", "IREP_UNSUBSCRIBE_ERR", tokens);
          }
      }
  }

  /**
   * Defaults to the WF_BPEL_QAGENT agent.
   */
  public static boolean isEventSubscribed(OAPageContext pagectx, String classType) {
      return isEventSubscribed(pagectx,classType,"WF_BPEL_QAGENT");
  }

  /**
   * Answers from the module's value map when a Y or N is cached for this event and agent;
   * otherwise it runs IsEventSubscribedVO and caches the outcome. That view object must already
   * exist on the module with two binds, event name then agent name.
   */
  public static boolean isEventSubscribed(OAPageContext pagectx, String classType, String agentName) {
      final String myPrefix = CLASS_NAME + "isEventSubscribed";
      boolean isSubscribed = false;
      IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();
      int count = 0;
      String bValue = (String)am.getValue("ISSUBSCRIBED"+classType+agentName);
      if(bValue != null){
          return "Y".equalsIgnoreCase(bValue);
      }
      String viewName = "IsEventSubscribedVO";
      OAViewObject viewobj = (OAViewObject)am.findViewObject(viewName);
      try{

          viewobj.setWhereClauseParam(0, classType);
          viewobj.setWhereClauseParam(1, agentName);
          viewobj.executeQuery();
          count = viewobj.getRowCount();
      } catch (Exception e) {
          String stackTraceStr = getStackTrace(e);
          if(pagectx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                pagectx.writeDiagnostics(myPrefix, "Exception Stack Trace "+ stackTraceStr, OAFwkConstants.EXCEPTION);
            }
          String msg = e.toString();
          MessageToken[] tokens = {new MessageToken("EXCEPTION", msg ),
                                   new MessageToken("INTERFACENAME",classType ),
                                   new MessageToken("AGENT_NAME",agentName )
                                  };
          throw new OAException("FND", "IREP_BES_SUB_STATUS_ERR", tokens);
      }
      if(pagectx.isLoggingEnabled(AppsLog.STATEMENT)){
          pagectx.writeDiagnostics(myPrefix,"Event Subscription Count {" + count+ "} for " + classType +":"+agentName,AppsLog.STATEMENT);
      }
      // Any non-zero count, not just exactly one, counts as subscribed.
      if(count != 0) isSubscribed = true;
      am.putValue("ISSUBSCRIBED"+classType+agentName, isSubscribed?"Y":"N");
      return isSubscribed;
  }


  /**
   * Returns the BPEL WSDL location (location-wsdl artifact from the SOAP admin proxy), cached
   * under GETBPELWSDL plus the id; on failure handleException throws, so a null is never returned
   * from that path.
   */
  public static String getBPELWSDL(OAPageContext pagectx, int interfaceId) {
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();

    String bpelLocation = null;
    bpelLocation = (String)am.getValue("GETBPELWSDL" + Integer.toString(interfaceId));

    if (bpelLocation != null) {
      return bpelLocation;
    } else {
        try {
            initAdminServiceProxy();
        bpelLocation = af.getAdminServiceProxy(getISGContext(pagectx),
                                                    "SOAP").getBPELServiceArtifactLocation(interfaceId, "location-wsdl");
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT))
        {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.getBPELWSDL",
                                     "Successfully got BPEL WSDL File URL {" + bpelLocation + "} for " +
                                     interfaceId, AppsLog.STATEMENT);
        }
        am.putValue("GETBPELWSDL" + Integer.toString(interfaceId), bpelLocation);
      } catch (Exception e) {
        handleException(pagectx, "GETBPELWSDL", e);
      }
    }
    return bpelLocation;
  }

  /**
   * Same cache-then-proxy pattern as getBPELWSDL for the location-bpel artifact, cached under
   * GETBPELXML plus the id.
   */
  public static String getBPELXML(OAPageContext pagectx, int interfaceId) {
    IntegrationRepositoryUIAMImpl am =(IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();

    String bpelLocation = null;
    bpelLocation = (String)am.getValue("GETBPELXML" + Integer.toString(interfaceId));

    if (bpelLocation != null) {
      return bpelLocation;
    } else {
        try{
            initAdminServiceProxy();
            bpelLocation = af.getAdminServiceProxy(getISGContext(pagectx),
                                                  "SOAP").getBPELServiceArtifactLocation(interfaceId, "location-bpel");
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
          pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.getBPELXML",
                                   "Successfully got BPEL XML File URL {" + bpelLocation +
                                   "} for " + interfaceId, AppsLog.STATEMENT);
        }
        am.putValue("GETBPELXML" + Integer.toString(interfaceId), bpelLocation);
      } catch (Exception e) {
        handleException(pagectx, "GETBPELXML", e);
      }
    }
    return bpelLocation;
  }

  /**
   * Same cache-then-proxy pattern for the location-jar artifact, cached under GETBPELFILELOCATION
   * plus the id.
   */
  public static String getDownloadLocation(OAPageContext pagectx, int interfaceId) {
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pagectx.getRootApplicationModule();

    String downloadLocation = null;
    downloadLocation =
        (String)am.getValue("GETBPELFILELOCATION" + Integer.toString(interfaceId));

    if (downloadLocation != null) {
      return downloadLocation;
    } else {
      try {
          initAdminServiceProxy();
        downloadLocation = af.getAdminServiceProxy(getISGContext(pagectx),
                                                    "SOAP").getBPELServiceArtifactLocation(interfaceId, "location-jar");
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
          pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.getDownloadLocation",
                                   "Successfully got Download File Location {" + downloadLocation +
                                   "} for " + interfaceId, AppsLog.STATEMENT);
        }
        am.putValue("GETBPELFILELOCATION" + Integer.toString(interfaceId),
                    downloadLocation);
      } catch (Exception e) {
        handleException(pagectx, "GETBPELFILELOCATION", e);
      }
    }

    return downloadLocation;
  }

  /**
   * Loads the whole file into memory, stores it as a blob in a new row of
   * CompositeServiceDownloadVO1, and hands that row to the download page through
   * setDownloadContext. A missing file throws from the FileInputStream constructor before anything
   * else is done.
   */
  public static void downloadFile(OAPageContext pagectx, String downloadLocation) throws
       Exception {
    File file = new File(downloadLocation);

    InputStream in = new FileInputStream(file);
    String fileName = file.getName();

    // Create the byte array to hold the data
    byte[] bytes = null;
    try {
      // The buffer is sized from file.length() cast to int, so the file must fit in a single
      // int-sized array.
      bytes = new byte[(int)file.length()];

      // Read in the bytes
      int offset = 0;
      int numRead = 0;
      // read may return fewer bytes than asked, so the loop keeps reading until the buffer is full
      // or end of stream returns -1.
      while (offset < bytes.length &&
             (numRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
        offset +=
            numRead;
      }

      // Ensure all the bytes have been read in
      if (offset < bytes.length) {
        // Reached when the stream ends before the expected length, e.g. if the file shrank after
        // its length was taken.
        throw new IOException("Could not completely read file " + fileName);
      }

    } finally {

      // Close the input stream
      in.close();

    }


    BlobDomain blob = new BlobDomain(bytes);

    OAApplicationModule am = pagectx.getRootApplicationModule();
    OAViewObject vo = (OAViewObject)am.findViewObject("CompositeServiceDownloadVO1");
    // The new row is only initialized, not marked new for insert, and made current so the download
    // page can read DownloadContent from the current row.
    vo.reset();
    Row r = vo.createRow();
    r.setNewRowState(Row.STATUS_INITIALIZED);
    r.setAttribute("DownloadContent", blob);
    vo.insertRow(r);
    vo.setCurrentRow(r);

    // The extension is the last dot-separated token, e.g. "svc.tar.gz" gives "gz" and content type
    // "application/gz"; extension stays null only when the name has no tokens at all, e.g. it is
    // made only of dots.
    StringTokenizer tokenizer = new StringTokenizer(fileName, ".");
    String extension = null;
    while (tokenizer.hasMoreTokens()) {
      extension = tokenizer.nextToken();
    }

    String fileContentType = null;
    if (extension != null) {
      fileContentType = "application/" + extension;
    } else {
      fileContentType = "application/octet-stream";
    }

    if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
      pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.downloadFile",
                               "Downloading file {" + fileName +
                               "} with Content Type {" + fileContentType + "}",
                               AppsLog.STATEMENT);
    }

    setDownloadContext(pagectx, am.getDefFullName(), vo.getFullName(),"DownloadContent", fileName, fileContentType);
  }


  /**
   * Stores in the session the module definition, view usage and attribute that hold the blob, plus
   * file name, content type and client charset, then redirects to OADownload.jsp; an IOException
   * from the redirect becomes an OAException.
   */
  public static void setDownloadContext(OAPageContext pagectx, String amDefName,
                                        String viewUsageName, String viewAttrName,
                                        String fileName, String fileContentType) {

    HttpServletRequest req = (HttpServletRequest)pagectx.getNamedDataObject("_SessionParameters").selectValue(null, "HttpServletRequest");
    // The name is passed through FileNameUtil with the request and "Attachment" before being
    // stored, rather than using fileName as given.
    String downloadFileName = FileNameUtil.getDownloadableFileName(req, fileName,"Attachment");
    pagectx.putSessionValue("oaDownloadAmDefName", amDefName);
    pagectx.putSessionValue("oaDownloadViewUsageName", viewUsageName);
    pagectx.putSessionValue("oaDownloadViewAttrName", viewAttrName);
    pagectx.putSessionValue("oaFileDownloadName", downloadFileName);
    pagectx.putSessionValue("oaFileContentType", fileContentType);
    pagectx.putSessionValue("oaDownloadCharSet",
                            pagectx.getOANLSServices().getJAVAClientEncoding());
    try {
      // retainAM=Y with the current transaction id lets the download page reach the same
      // application module and the blob row created in downloadFile.
      pagectx.sendRedirect("OADownload.jsp?transactionid=" +
                           pagectx.getTransactionId() + "&retainAM=Y");
    } catch (IOException ioe) {
      throw new OAException(ioe.getMessage());
    }
  }
    /**
     * Hides the SOA action buttons when they are present in the bean tree; each lookup may return
     * null for pages that lack that button.
     */
    public static void printablePageSetUpForSOA(OAPageContext pagectx, OAWebBean webbean){

        OASubmitButtonBean generateBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Generate");
        OASubmitButtonBean regenerateBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Regenerate");
        OASubmitButtonBean deployBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Deploy");
        OASubmitButtonBean redeployBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Redeploy");
        OASubmitButtonBean undeployBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("UnDeploy");
        OASubmitButtonBean publishBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Publish");

        if (generateBean != null)
            generateBean.setRendered(false);

        if (regenerateBean != null)
            regenerateBean.setRendered(false);

        if (deployBean != null)
            deployBean.setRendered(false);

        if (redeployBean != null)
            redeployBean.setRendered(false);

        if (undeployBean != null)
            undeployBean.setRendered(false);

        if (publishBean != null)
            publishBean.setRendered(false);

    }

   /**
    * Hides the Subscribe and UnSubscribe buttons when present, the Business Event counterpart of
    * printablePageSetUpForSOA.
    */
   public static void printablePageSetUpForBES(OAPageContext pagectx, OAWebBean webbean){

        OASubmitButtonBean subscribeBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("Subscribe");
        OASubmitButtonBean unsubscribeBean =
            (OASubmitButtonBean)webbean.findIndexedChildRecursive("UnSubscribe");

        if (subscribeBean != null)
            subscribeBean.setRendered(false);

        if (unsubscribeBean != null)
            unsubscribeBean.setRendered(false);

   }

    /**
     * Decides which web service regions to show from the interface's scope, class type, direction,
     * subtype, the FND_SOA_SERVICE_PROVIDER profile and SOA configuration. Later rules override
     * earlier ones, so the subtype and configuration checks at the end can hide a region shown
     * above. The first row of InterfaceDetailsUIVO describes the interface.
     */
    public static void handleSOALayout(OAPageContext pagectx, OAWebBean webbean) {
        OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webbean.findChildRecursive("WebServiceRN");

        OADefaultHideShowBean webServiceOldRN = (OADefaultHideShowBean)webbean.findIndexedChildRecursive("WebServiceOldRN");

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pagectx.getRootApplicationModule();
        InterfaceDetailsUIVOImpl detVO = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        InterfaceDetailsUIVORowImpl detRow = (InterfaceDetailsUIVORowImpl)detVO.first();
        String scopeType = detRow.getScopeType();

        int interfaceId = 0;
        try {
            // A missing or non-numeric InterfaceId session value is reported as "Interface id is
            // not numeric." rather than the raw parse error.
            interfaceId = Integer.parseInt((String)pagectx.getSessionValue("InterfaceId"));
        } catch (Exception exp) {
            throw new OAException("Interface id is not numeric.");
        }
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.handleSOALayout",
                                     "Interface ID - " + interfaceId + ", Scope Type - " +
                                     scopeType, AppsLog.STATEMENT);
        }
        boolean isWSDLGenerated = false;
        isWSDLGenerated = isWSDLGenerated(pagectx, interfaceId);
        // Only PUBLIC interfaces can show a web service region; every other scope hides both
        // regions in the else branch.
        if ("PUBLIC".equalsIgnoreCase(scopeType)) {
            if (webServiceOldRN != null) {
                String profValue =
                    pagectx.getProfile("FND_SOA_SERVICE_PROVIDER");
                if (pagectx.isLoggingEnabled(AppsLog.STATEMENT))
                    pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.handleSOALayout",
                                             "Handling WSP WS Region for profile value" +
                                             profValue + "} for Class ID " +
                                             interfaceId, AppsLog.STATEMENT);
                // For an inbound interface the old region follows the profile, shown only for the
                // exact value "YES"; an outbound interface hides both regions.
                if(isInbound(am, interfaceId)){
                    if ("YES".equals(profValue)) {
                      webServiceOldRN.setRendered(true);
                    } else
                      webServiceOldRN.setRendered(false);
                }else{
                    webServiceOldRN.setRendered(false);
                    webServiceRN.setRendered(false);
                }
            } else {
            if(pagectx.isLoggingEnabled(AppsLog.STATEMENT))
              pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.handleSOALayout",
                "Handling SOA WS Region for Class ID " + interfaceId, AppsLog.STATEMENT);

             //if we are handling the public java interface.
             if (detRow.getClassType().equalsIgnoreCase("JAVA") && !isServiceEnabled(pagectx,detRow.getClassType())){
              // A JAVA class type shows the region only when isServiceEnabled approves it; every
              // other public type shows it.
              webServiceRN.setRendered(false);
             }else{
               webServiceRN.setRendered(true);
             }
            }

        }else{

            if (webServiceOldRN != null)
                webServiceOldRN.setRendered(false);

            if (webServiceRN != null)
                webServiceRN.setRendered(false);

        }

        // Hide the SOAP Web service region for Java bean and AM services
        String subType = getInterfaceSubType(pagectx.getRootApplicationModule().getOADBTransaction(),interfaceId);
        if(subType != null && (subType.equalsIgnoreCase("JAVA_BEAN_SERVICES") || subType.equalsIgnoreCase("AM_SERVICES"))){
          webServiceRN.setRendered(false);

        }

        boolean soaConfigured = false;

        soaConfigured = isSOAConfigured();
        // testFunction tells whether the user has the FND_REP_GENERATE function; the regions are
        // hidden and the message added only for such users when SOA is not configured.
        boolean repGeneratetestFunc = pagectx.testFunction("FND_REP_GENERATE");

        /*
        *For validation before declaring as Java Service Enabled
        *For Concurrent Program and XML Gateway Integration Interface.
        */
        if("CONCURRENTPROGRAM".equalsIgnoreCase(detRow.getClassType()) || "XMLGATEWAY".equalsIgnoreCase(detRow.getClassType())){
        if(!soaConfigured && repGeneratetestFunc){
         if (webServiceRN != null)
             webServiceRN.setRendered(false);

         if (webServiceOldRN != null)
             webServiceOldRN.setRendered(false);
         pagectx.putDialogMessage(new OAException("FND", "FND_SOA_SOAP_CONFIG_WARNING",
                                                    null, OAException.INFORMATION, null));
       }
       }
    }

    /**
     * Hides WebServiceRN for non-PUBLIC interfaces; for PUBLIC ones it only logs, leaving the
     * region as the page defines it.
     */
    public static void handleWSPLayout(OAPageContext pagectx, OAWebBean webbean){
        OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webbean.findChildRecursive("WebServiceRN");

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pagectx.getRootApplicationModule();
        InterfaceDetailsUIVOImpl detVO = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        InterfaceDetailsUIVORowImpl detRow = (InterfaceDetailsUIVORowImpl)detVO.first();
        String scopeType = detRow.getScopeType();

        int interfaceId = 0;
        try {
            interfaceId = Integer.parseInt((String)pagectx.getSessionValue("InterfaceId"));
        } catch (Exception exp) {
            throw new OAException("Interface id is not numeric.");
        }
        if (pagectx.isLoggingEnabled(AppsLog.STATEMENT)) {
            pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.handleWSPLayout",
                                     "Interface ID - " + interfaceId + ", Scope Type - " +
                                     scopeType, AppsLog.STATEMENT);
        }
        boolean isWSDLGenerated = false;
        isWSDLGenerated = isWSDLGenerated(pagectx, interfaceId,"WEBSERVICEDOC");
        if ("PUBLIC".equalsIgnoreCase(scopeType)) {
            if (pagectx.isLoggingEnabled(AppsLog.STATEMENT))
                    pagectx.writeDiagnostics("oracle.apps.fnd.rep.util.IrepUtil.handleWSPLayout",
                                             "Handling WSP WS Region for Class ID " +
                                             interfaceId, AppsLog.STATEMENT);
        }else{
             if (webServiceRN != null) {
                 webServiceRN.setRendered(false);
             }
        }
    }

    /**
     * Prints the full trace into a string, then keeps at most its first 500 chars and always
     * appends "...", e.g. a 1200-char trace becomes 503 chars and a 100-char trace 103 chars.
     */
    public static String getStackTrace(Throwable e) {
        StringWriter strWriter = new StringWriter();
        PrintWriter pWriter = new PrintWriter(strWriter);
        e.printStackTrace(pWriter);
        String errorStackTrace = strWriter.getBuffer().toString();
        return errorStackTrace.substring(0, Math.min(500, errorStackTrace.length())) + "...";
    }

    /**
     * Returns the active codes of lookup type lkType, using a view object named lkType + "VO" on
     * the root module. The query runs only when that view object is first created, so later calls
     * in the same module return the rows fetched then.
     */
    public static String[] getLkCodeList(OAPageContext pagectx,String lkType) {
            OAApplicationModule am = (OAApplicationModule)pagectx.getRootApplicationModule();

                    // Only cache valid lists.
                    ViewObject vo = null;
                    int rowCount = 0;
                    String[] lookupCodes = null;
                    vo = am.findViewObject(lkType+ "VO");


                    /*
                    * If the ViewObject isn't cached yet, create it, bind the query param
                    * and run the executeQuery() method.
                    */
                    if (vo == null)
                    {
                        vo =
                        am.createViewObjectFromQueryStmt(lkType+ "VO",
                                                      "SELECT lookup_code from fnd_lookups where lookup_type = :1"+
                                                    "and ENABLED_FLAG = 'Y'"+
                                                    "and trunc(sysdate,'dd')  "+
                                                    " >= nvl(trunc(START_DATE_ACTIVE,'dd'),trunc(sysdate,'dd')) "+
                                                    "and  trunc(sysdate,'dd') <= nvl(trunc(END_DATE_ACTIVE,'dd'),trunc(sysdate,'dd'))");

                        // Bound only on creation, which is safe because each lookup type gets its
                        // own view object name.
                        vo.setWhereClauseParam(0, lkType);

                        vo.executeQuery();
                    }

                    // Copy the ViewObject's rows into a local array.
                    rowCount = vo.getRowCount();

                    // Reset after counting so the loop below starts from the first row.
                    vo.reset();

                    int i = 0;

                    // Sized from the row count taken just above, so each fetched row has one slot.
                    lookupCodes = new String[rowCount];

                    while(vo.hasNext())
                     {
                        Row nextRow = vo.next();
                        lookupCodes[i] = (String)nextRow.getAttribute(0);
                        i++;
                    }

                    return lookupCodes;
    }


    /**
     * Returns the next value of sequence seqName, or -1 if no row comes back; seqName is placed
     * into the SQL text, so it must be a plain sequence name. Closing the statement in finally
     * also releases its result set, per JDBC.
     */
    public static int getSequenceNumber(OADBTransaction transaction, String seqName )
  {
  String sqlstr = "SELECT " + seqName + ".NEXTVAL FROM SYS.DUAL";
  PreparedStatement pst = null;
  ResultSet rs = null;
  try
  {
     pst = transaction.createPreparedStatement(sqlstr,1);
     rs = pst.executeQuery();
     if(rs.next())
     {
        return rs.getInt(1);
     }else{
        return -1;
     }
  }catch(SQLException sqle)
  {
      throw OAException.wrapperException(sqle);
  }
  finally{
    if (pst != null)
    {
       try
       {
          pst.close();
       }
       catch(Exception e)
       {
          throw OAException.wrapperException(e);
       }
    }
  }
  }


  /**
   * Returns the generated, deployed or active flag of the derived entry for classId and classType,
   * chosen by statusFlag GENERATE, DEPLOY or ACTIVATE in any case; with no row it returns null.
   */
  public static String getServiceStatusFlag(OADBTransaction transaction, int classId, String classType,String statusFlag){
      Connection conn=null;
      OraclePreparedStatement ps=null;
      OracleResultSet rs=null;
      String value=null;
      String sql = null;
      try{
          conn=transaction.getJdbcConnection();
          if ("GENERATE".equalsIgnoreCase(statusFlag)) {
              sql = IS_GENERATED;
          } else if ("DEPLOY".equalsIgnoreCase(statusFlag)) {
              sql = IS_DEPLOYED;
          } else if ("ACTIVATE".equalsIgnoreCase(statusFlag)) {
              sql = IS_ACTIVATED;
              }
          ps = (OraclePreparedStatement)conn.prepareStatement(sql);
          ps.setInt(1, classId);
          ps.setString(2, classType);
          rs = (OracleResultSet)ps.executeQuery();
          // If several rows match, the last one read wins.
          while (rs.next()) {
              value = rs.getString(1);
          }

      }catch(SQLException e){
          throw new OAException("FND", "Error in updating Generate Flag.");
      }finally {
          try{
          // A commit on the module's connection runs even for this read, persisting any other
          // pending work in the transaction.
          if(conn != null)
              conn.commit();
          if(ps != null)
              ps.close();
          if(rs != null)
              rs.close();
          } catch (SQLException e) {
            throw new OAException("FND", e.getMessage());
          }

      }
      return value;
  }

  /**
   * Sets the flag chosen by flagType (GENERATE, DEPLOY or ACTIVATE) to value on the derived entry,
   * binding value, classType and classId in that order to match the UPDATE constants.
   */
  public static void setServiceStatusFlag(OADBTransaction transaction, int classId, String classType,String value, String flagType){
      Connection conn=null;
      OraclePreparedStatement ps=null;
      OracleResultSet rs=null;
      String sql = null;
      try{
          conn=transaction.getJdbcConnection();
          if("GENERATE".equalsIgnoreCase(flagType)){
              sql = UPDATE_GENERATED_FLAG;
          }else if("DEPLOY".equalsIgnoreCase(flagType)){
              sql = UPDATE_DEPLOYED_FLAG;
          } else if("ACTIVATE".equalsIgnoreCase(flagType)){
              sql = UPDATE_ACTIVE_FLAG;
          }
          ps =(OraclePreparedStatement)conn.prepareStatement(sql);
          ps.setString(1,value);
          ps.setString(2,classType);
          ps.setInt(3,classId);
          ps.execute();

      }catch(SQLException e){
          throw new OAException("FND", "Error in updating "+flagType +" flag for classId = "+classId);
      }finally {
          try{
          // Commits in finally, so the update, and anything else pending on the connection, is
          // committed whether or not the update succeeded.
          if(conn != null)
              conn.commit();
          if(ps != null)
              ps.close();
          if(rs != null)
              rs.close();
          } catch (SQLException e) {
            throw new OAException("FND", e.getMessage());
          }

      }
  }

    /**
     * Maps level to a log level name, e.g. 4 gives "FINE", then assigns it to the service's
     * composite, found by the composite name and the service name plus "_Service", and releases
     * the proxy. Any failure becomes an OAException with the message.
     */
    public static void configureLog(int interfaceId, oracle.jbo.domain.Number level){
        CompositeServiceProxy cProxy = null;
        String assignedLevel = null;
        try{
        // Number.intValue() gives the log level as a value from 0 to 7.
        int t = level.intValue();
            //initialize the values for logging.
            initLogLevels();
            // The int is autoboxed to Integer, which matches the Integer keys put in by
            // initLogLevels; a level outside 0 to 7 yields null.
            assignedLevel = (String)logLevelMap.get(t);
            initCompositeProxy();
            cProxy = cFactory.getCompositeServiceProxy();
            cProxy.assignLogLevel(cProxy.fetchCompositeServiceName(CompositeUtils.getCompositeName(interfaceId), CompositeUtils.getServiceName(interfaceId)+ "_Service").getCanonicalName(), assignedLevel);
            cProxy.release();

        }catch(Exception e){
          throw new OAException("FND", e.getMessage());
    }

  }



    /**
     * Creates the composite factory once; configureLog calls it before every use of cFactory.
     */
    static void initCompositeProxy() throws ISGException{
      if (cFactory == null)
      {
        cFactory = CompositeServiceProxyFactory.getInstance();
      }

    }


    /**
     * Keys 0 to 7 map to SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST and OFF; the map is
     * filled only while empty, so repeated calls leave it as is.
     */
    static void initLogLevels(){
       if(logLevelMap == null){
          logLevelMap = new HashMap();
       }
       if(logLevelMap.isEmpty()){
          logLevelMap.put(0,"SEVERE");
          logLevelMap.put(1,"WARNING");
          logLevelMap.put(2,"INFO");
          logLevelMap.put(3,"CONFIG");
          logLevelMap.put(4,"FINE");
          logLevelMap.put(5,"FINER");
          logLevelMap.put(6,"FINEST");
          logLevelMap.put(7,"OFF");
       }
    }

  /**
   * Builds the ISG context from the apps context of the root module's transaction, so admin calls
   * act as the current session.
   */
  static IContext getISGContext(OAPageContext pagectx) throws ISGException {
    OADBTransactionImpl txn = (OADBTransactionImpl)pagectx.getRootApplicationModule().getOADBTransaction();
    return EbsUtil.createISGContext(
      (WebAppsContext)txn.getAppsContext());
  }

  /**
   * Creates the shared admin factory on first use; callers must run this before touching af.
   */
  static void initAdminServiceProxy() throws ISGException
  {
    if (af == null)
    {
      af = new AdminServiceProxyFactory();
    }
  }


    /**
     * Deletes the stored design-time errors for classId and commits in finally, so the deletion
     * persists together with anything else pending on the connection.
     */
    public static void resetPreviousError(OADBTransaction transaction, int classId) {
        Connection conn=null;
        OraclePreparedStatement ps=null;
        try{
            conn=transaction.getJdbcConnection();
            ps =(OraclePreparedStatement)conn.prepareStatement(DELETE_LAST_ERROR);
            ps.setInt(1, classId);
            ps.execute();

        }catch(SQLException e){
            throw new OAException("FND", e.getMessage());
        }finally {
            try{
            if(conn != null)
                conn.commit();
            if(ps != null)
                ps.close();
            } catch (SQLException e) {
              throw new OAException("FND", e.getMessage());
            }

        }
    }

    /**
     * Runs the log deletion function for classId, discards its integer result and commits in
     * finally, including after a failure.
     */
    public static void deletePreviousLogs(OADBTransaction transaction, int classId) {
            OracleCallableStatement ps=null;
            try{
                ps = (OracleCallableStatement) transaction.createCallableStatement(DELETE_LAST_LOGS,OADBTransaction.DEFAULT);
                ps.registerOutParameter(1, java.sql.Types.INTEGER);
                ps.setInt(2, classId);
                ps.execute();
                ps.getInt(1);

            }catch(SQLException e){
                throw new OAException("FND", e.getMessage());
            }finally {
                try{
                if(ps != null)
                    ps.close();
                transaction.commit();
                } catch (SQLException e) {
                  throw new OAException("FND", e.getMessage());
                }

            }
        }


    /**
     * Returns the derived entry id for classId and classType, creating it through SOA_GENERATE
     * when none exists; interfaceType picks the class or object procedure, and any other value
     * throws. OUT binds 4 and 5 are read but their values are not used.
     */
    public static int createDerivedEntry(OADBTransaction transaction, int classId,String classType,String interfaceType){
        Connection conn=null;
        OracleCallableStatement ps=null;
        int derivedClassId = -1;
        try{
            conn=transaction.getJdbcConnection();
            // An existing entry short-circuits both supported types, so the procedures run only
            // when no derived row exists yet.
            derivedClassId = getDerivedEntry(transaction, classId, classType);
            String statement = null;
            if(IrepUtil.CLASS_TYPE_INTERFACE.equals(interfaceType)){
                // This early return still passes through the finally block, so the connection is
                // committed even when nothing was created.
                if(derivedClassId != -1) {
                    return derivedClassId;
                }
                statement = CREATE_CLASS_DERIVED_ENTRY;
            } else if(IrepUtil.OBJECT_TYPE_INTERFACE.equals(interfaceType)){
                if(derivedClassId != -1) {
                    return derivedClassId;
                }
                statement = CREATE_OBJECT_DERIVED_ENTRY;
            } else {
                throw new OAException("FND", "InterfaceType :"+interfaceType+ " Not Supported");
            }
            ps = (OracleCallableStatement)conn.prepareCall(statement);
            ps.setInt(1, classId);
            ps.setString(2, classType);
            ps.registerOutParameter(3,java.sql.Types.INTEGER);
            ps.registerOutParameter(4,java.sql.Types.INTEGER);
            // Registers the VARCHAR OUT with a maximum length of 500.
            ps.registerOutParameter(5,java.sql.Types.VARCHAR,0,500);
            ps.execute();
            derivedClassId = ps.getInt(3);
            ps.getInt(4);
            ps.getString(5);
        }catch(SQLException e){
            throw new OAException("FND", "Error in creating derived entry.");
        }finally {
            try{
            // The commit happens before the statement is closed; a close failure is ignored, while
            // a commit failure becomes an OAException.
            if(conn != null)
                conn.commit();
            if(ps != null) {
                try {
                    ps.close();
                } catch(Exception e) {};
                ps = null;
            }
            } catch (SQLException e) {
              throw new OAException("FND", e.getMessage());
            }
        }
        return derivedClassId;
    }

    /**
     * The subtype (IREP_CLASS_SUBTYPE lookup code, e.g. FORMS_SERVICES) assigned to the
     * interface, or null when it has none.
     */
    public static String getInterfaceSubType(OADBTransaction transaction, int classId){
        PreparedStatement pst = null;
        ResultSet rs = null;
        try{
            pst = transaction.createPreparedStatement(GET_INTERFACE_SUBTYPE, 1);
            pst.setString(1, String.valueOf(classId));
            rs = pst.executeQuery();
            // Only the first assignment row is used when several exist.
            return rs.next() ? rs.getString(1) : null;
        }catch(SQLException sqle){
            throw OAException.wrapperException(sqle);
        }finally{
            if (pst != null) {
                try {
                    pst.close();
                } catch(Exception e) {};
            }
        }
    }

    /**
     * Returns the class_id of the derived row of classType whose assoc_class_id is classId, or -1
     * when there is none; if several match, the last one read wins.
     */
    public static int getDerivedEntry(OADBTransaction transaction, int classId, String classType){
        OraclePreparedStatement ps=null;
        OracleResultSet rs=null;
        int derivedClassId = -1;
        try{
            ps = (OraclePreparedStatement)transaction.getJdbcConnection().prepareStatement(GET_DERIVED_ENTRY);
            ps.setString(1, classType);
            ps.setInt(2, classId);

           rs = (OracleResultSet)ps.executeQuery();
            while (rs.next()) {
                derivedClassId = rs.getInt(1);
            }
        }catch(SQLException e){
            throw new OAException("FND", "Error in looking for  derived entry.");
        }finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {};
                rs = null;
            }

            if(ps != null) {
                try {
                    ps.close();
                } catch(Exception e) {};
                ps = null;
            }
        }
        return derivedClassId;
    }

    /**
     * Calls the PL/SQL delete for classId and commits in finally, so the commit also runs when the
     * call fails; any failure becomes an OAException with its message.
     */
    public static void deleteInterfaceAPI(OADBTransaction transaction, int classId) {
            OracleCallableStatement ps=null;
            try{
                ps = (OracleCallableStatement) transaction.createCallableStatement(DELETE_INTERFACE_API,OADBTransaction.DEFAULT);
                ps.setInt(1, classId);
                ps.execute();

            }catch(Exception e){
                throw new OAException("FND", e.getMessage());
            }finally {
                try{
                if(ps != null)
                    ps.close();
                transaction.commit();
                } catch (SQLException e) {
                  throw new OAException("FND", e.getMessage());
                }

            }
        }

}
