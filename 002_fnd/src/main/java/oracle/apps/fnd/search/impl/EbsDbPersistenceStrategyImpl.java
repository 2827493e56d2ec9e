/*
 * Stores and loads searchable business object metadata in database repository tables through JDBC
 * and PL/SQL calls, choosing statements by whether the installed release version starts with 12 or
 * 11. write() checks its parameters and takes a lock shared by all writers for the same target
 * namespace. For release 12 it then uploads the object row and its searchable attribute rows
 * before the serialized XML definition, and in V mode it also creates instance sets and
 * permissions. readStream() fetches the stored definition and reference XML, caches both as
 * streams with the stored status, and returns the one asked for. delete() removes an object and
 * its matching form function in one PL/SQL block that either commits or rolls back.
 */
package oracle.apps.fnd.search.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.ObjectGroup;
import oracle.apps.fnd.search.meta.PermissionGrantFactory;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.apps.fnd.wf.common.DataMergeUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * Instance fields carry the streams and status from the last readXML() between calls and belong to
 * one instance. The write lock map is static, so every instance of this class shares it.
 */
public class EbsDbPersistenceStrategyImpl implements PersistenceStrategy 
{
    public static final String RCS_ID = "$Header: EbsDbPersistenceStrategyImpl.java 120.9 2011/04/08 09:18:28 devuser noship $";
    /**
     * Monitor that guards lazy creation of syncObj and every lookup in it; it is also the source
     * string copied to make each namespace lock.
     */
    private static final String syncOnThis = "";
    /**
     * Maps a target namespace to its lock object. getSyncRef() creates it lazily, and because it
     * is static all instances use the same locks.
     */
    private static Map syncObj = null;

  /**
   * Release 12 version lookup. The 'BIZOBJECT' filter keeps other object types with the same name
   * out, and the single bind is set by position from the object name.
   */
  private static final String getobjver = "select irep_source_file_version from fnd_objects where obj_name = :obj_name and irep_object_type = 'BIZOBJECT'";
  /**
   * Release 11 version lookup through the definitions table. It has no object type filter, so an
   * object of any type with that name matches.
   */
  private static final String get11iobjver = "select fod.irep_source_file_version from fnd_objects fo, fnd_object_definitions fod where obj_name = :obj_name and fo.object_id = fod.object_id";

  /**
   * Release 12 read of the definition and reference. getClobVal() turns both XML columns into CLOB
   * text, matching the CLOB types that readXML() defines for columns 2 and 3.
   */
  private static final String boxml = "select fod.object_id, fod.object_definition.getClobVal(), fod.object_reference.getClobVal(), fod.status from fnd_objects fo, fnd_object_definitions fod where fo.object_id = fod.object_id and fo.obj_name = :object_name and fo.irep_object_type = 'BIZOBJECT'";
  /**
   * Release 11 read of the same four columns, taken straight from CLOB columns and without an
   * object type filter.
   */
  private static final String bo11ixml  = "select fod.object_id, fod.object_definition_clob, fod.object_reference_clob, fod.status from fnd_objects fo, fnd_object_definitions fod where fo.object_id = fod.object_id and fo.obj_name = :object_name ";


/**
 * Anonymous PL/SQL block with 38 named placeholders. populateFndObjects() binds them by position
 * in the order they appear, so adding or moving one placeholder shifts every later index.
 */
private static final String upload_fnd_objects = 
 "begin fnd_irep_loader_private.upload_irep_object( " +
 "                                                :p_upload_mode, " +
 "                                                :p_object_name, " +
 "                                                :p_dest_table, " +
 "                                                :p_owner, " +
 "                                                :p_api_name, " +
 "                                                :p_obj_type, " +
 "                                                :p_product, " +
 "                                                :p_imp_name, " +
 "                                                :p_compatability, " +
 "                                                :p_scope, " +
 "                                                :p_lifecycle, " +
 "                                                :p_source_file_product, " +
 "                                                :p_source_file_path, " +
 "                                                :p_source_file_name, " +
 "                                                :p_source_file_version, " +
 "                                                :p_description, " +
 "                                                :p_standard, " +
 "                                                :p_standard_version, " +
 "                                                :p_standard_spec, " +
 "                                                :p_dispname, " +
 "                                                :p_shortdisc, " +
 "                                                :p_timestamp, " +
 "                                                :p_oi_flag, " +
 "                                                :p_mapcode, " +
 "                                                :p_parser_version, " +
 "                                                :p_sdo_def_class, " +
 "                                                :p_sdo_class_name, " +
 "                                                :p_sdo_is_filter, " +
 "                                                :p_sdo_filter_required, " +
 "                                                :p_sdo_is_expression, " +
 "                                                :p_sb_interface_class, " +
 "                                                :p_crawl_crawlable, " +
 "                                                :p_crawl_visibility_level, " +
 "                                                :p_crawl_search_plugin, " +
 "                                                :p_crawl_ui_function, " +
 "                                                :p_crawl_change_event_name, " +
 "                                                :p_crawl_change_ntf, " +
 "                                                :p_crawl_driving_table); " +
 "                                                end;";


 /**
  * Per-attribute upload call with 32 placeholders. populateFndObjectTypeMembers() binds them by
  * position and executes the call once for each searchable attribute.
  */
 private static final String upload_fnd_object_type_members = 
"begin fnd_irep_loader_private.upload_type_members( " +
"                                                            :p_upload_mode, " +
"                                                            :p_object_name, " +
"                                                            :p_dest_table, " +
"                                                            :p_sequence, " +
"                                                            :p_innertype_sequence, " +
"                                                            :p_member_name, " +
"                                                            :p_type, " +
"                                                            :p_precision, " +
"                                                            :p_size, " +
"                                                            :p_scale, " +
"                                                            :p_null_allowed, " +
"                                                            :p_description, " +
"                                                            :p_attr_set, " +
"                                                            :p_primary_key, " +
"                                                            :p_translatable, " +
"                                                            :p_composite, " +
"                                                            :p_domain_name, " +
"                                                            :p_member_type_name, " +
"                                                            :p_search_criteria_type, " +
"                                                            :p_attachment, " +
"                                                            :p_mime_type, " +
"                                                            :p_domain_implementation, " +
"                                                            :p_is_sortable, " +
"                                                            :p_crawl_is_date_based, " +
"                                                            :p_crawl_member_vis_lvl, " +
"                                                            :p_crawl_is_displayed, " +
"                                                            :p_crawl_ui_fparam_name, " +
"                                                            :p_crawl_indexed, " +
"                                                            :p_crawl_stored, " +
"                                                            :p_crawl_is_secure, " +
"                                                            :p_crawl_is_title, " +
"                                                            :p_crawl_weight); " +
"                                                            end;";


/**
 * Release 12 definition load. The 14th and 15th binds are CLOBs wrapped in XMLTYPE(), so the
 * procedure receives them as XML values rather than plain text.
 */
private static final String upload_fnd_object_definitions =
"begin fnd_object_definitions_pkg.load_row( " +
"                                                           :x_obj_name, " +
"                                                           :x_application_id, " +
"                                                           :x_object_definition_type, " +
"                                                           :x_object_extension_version, " +
"                                                           :x_status, " +
"                                                           :x_enabled_flag, " +
"                                                           :x_start_date_active, " +
"                                                           :x_end_date_active, " +
"                                                           :x_creation_date, " +
"                                                           :x_created_by, " +
"                                                           :x_last_update_date, " +
"                                                           :x_last_updated_by, " +
"                                                           :x_last_update_login, " +
"                                                           XMLTYPE(:x_object_definition), " +
"                                                           XMLTYPE(:x_object_reference)); " +
"                                                           end;";

/**
 * Release 11 definition load in named notation, so the procedure matches arguments by name. The
 * Java side still binds the 28 placeholders by position in their listed order, and the definition
 * and reference are passed as plain CLOBs.
 */
private static final String upload_11ifnd_object_definitions =
"begin fnd_object_definitions_pkg.load_row( " +
"                                                           x_obj_name => :x_obj_name, " +
"                                                           x_application_id => :x_application_id, " +
"                                                           x_object_definition_type => :x_object_definition_type, " +
"                                                           x_object_extension_version => :x_object_extension_version, " +
"                                                           x_status => :x_status, " +
"                                                           x_enabled_flag => :x_enabled_flag, " +
"                                                           x_start_date_active => :x_start_date_active, " +
"                                                           x_end_date_active => :x_end_date_active, " +
"                                                           x_creation_date => :x_creation_date, " +
"                                                           x_created_by => :x_created_by, " +
"                                                           x_last_update_date => :x_last_update_date, " +
"                                                           x_last_updated_by => :x_last_updated_by, " +
"                                                           x_last_update_login => :x_last_update_login, " +
"                                                           x_object_definition => :x_object_definition, " +
"                                                           x_object_reference => :x_object_reference, " +
"                                                           x_irep_source_file_product => :x_irep_source_file_product, " +
"                                                           x_irep_source_file_path => :x_irep_source_file_path, " +
"                                                           x_irep_source_file_name => :x_irep_source_file_name, " +
"                                                           x_irep_source_file_version => :x_irep_source_file_version, " +
"                                                           x_irep_def_class => :x_irep_def_class, " +
"                                                           x_irep_class_name => :x_irep_class_name, " +
"                                                           x_crawl_crawlable => :x_crawl_crawlable, " +
"                                                           x_crawl_visibility_level => :x_crawl_visibility_level, " +
"                                                           x_crawl_search_plugin => :x_crawl_search_plugin, " +
"                                                           x_crawl_ui_function => :x_crawl_ui_function, " +
"                                                           x_crawl_change_event_name => :x_crawl_change_event_name, " +
"                                                           x_crawl_change_notification => :x_crawl_change_notification, " +
"                                                           x_crawl_driving_table => :x_crawl_driving_table); " +
"                                                           end;";




    /**
     * Release 12 delete, bound by position from the object name. If no BIZOBJECT row has that
     * name, it jumps to skipToEnd and changes nothing. Otherwise it removes the type members,
     * definitions, object and instance sets, then the form function of the same name with its menu
     * entries and translations if one exists, and commits. Any other error, including a name that
     * matches more than one row, rolls back and re-raises.
     */
    private static String sql1 = "DECLARE " + 
    "  l_obj_name   VARCHAR2(430) := :1 ; " +
    "  l_obj_id     NUMBER := -1; " +
    "   l_app_id     NUMBER := -1; " +
    "   l_fnc_id     NUMBER := -1; " +
    " BEGIN " +
    "   BEGIN " +
    "     SELECT object_id " +
    "     INTO   l_obj_id " +
    "     FROM   fnd_objects " +
    "     WHERE  obj_name = l_obj_name " +
    "     AND    IREP_OBJECT_TYPE = 'BIZOBJECT'; " +
    "   EXCEPTION " +
    "    WHEN NO_DATA_FOUND THEN " +
    "     GOTO skipToEnd; " +
    "   END; " +
    "  " +
    "   DELETE FROM FND_OBJECT_TYPE_MEMBERS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   DELETE FROM FND_OBJECT_DEFINITIONS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   DELETE FROM FND_OBJECTS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   DELETE FROM FND_OBJECT_INSTANCE_SETS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   BEGIN " +
    "     SELECT function_id " +
    "     INTO   l_fnc_id " +
    "     FROM   FND_FORM_FUNCTIONS " +
    "     WHERE  function_name = l_obj_name; " +
    "   EXCEPTION " +
    "    WHEN NO_DATA_FOUND THEN " +
    "     GOTO skipTo1; " +
    "   END; " +
    "  " +
    "   DELETE FROM fnd_menu_entries " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   DELETE FROM fnd_form_functions_tl " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   DELETE FROM fnd_form_functions " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   <<skipTo1>> " +
    "   COMMIT; " +
    "   <<skipToEnd>>   null; " +
    "  EXCEPTION " +
    "  WHEN OTHERS THEN " +
    "    ROLLBACK; " +
    "    RAISE; " +
    "  END; " +
    " ";

    /**
     * Release 11 delete. It follows the same flow as sql1, but the object lookup has no type
     * filter and no type member rows are removed.
     */
    private static String sql2 = "DECLARE " + 
    "  l_obj_name   VARCHAR2(430) := :1 ; " +
    "  l_obj_id     NUMBER := -1; " +
    "   l_app_id     NUMBER := -1; " +
    "   l_fnc_id     NUMBER := -1; " +
    " BEGIN " +
    "   BEGIN " +
    "     SELECT object_id " +
    "     INTO   l_obj_id " +
    "     FROM   fnd_objects " +
    "     WHERE  obj_name = l_obj_name; " +
    "  EXCEPTION " +
    "    WHEN NO_DATA_FOUND THEN " +
    "     GOTO skipToEnd; " +
    "   END; " +
    "  " +
    "   DELETE FROM FND_OBJECT_DEFINITIONS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   DELETE FROM FND_OBJECTS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   DELETE FROM FND_OBJECT_INSTANCE_SETS " +
    "   WHERE  OBJECT_ID = l_obj_id; " +
    "  " +
    "   BEGIN " +
    "     SELECT function_id " +
    "     INTO   l_fnc_id " +
    "     FROM   FND_FORM_FUNCTIONS " +
    "     WHERE  function_name = l_obj_name; " +
    "   EXCEPTION " +
    "    WHEN NO_DATA_FOUND THEN " +
    "     GOTO skipTo1; " +
    "   END; " +
    "  " +
    "   DELETE FROM fnd_menu_entries " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   DELETE FROM fnd_form_functions_tl " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   DELETE FROM fnd_form_functions " +
    "   WHERE  function_id = l_fnc_id; " +
    "  " +
    "   <<skipTo1>> " +
    "   COMMIT; " +
    "   <<skipToEnd>>   null; " +
    "  EXCEPTION " +
    "  WHEN OTHERS THEN " +
    "    ROLLBACK; " +
    "    RAISE; " +
    "  END; " +
    " ";

    /**
     * Cached stream of the object definition XML, set by readXML() and cleared by flush().
     */
    private InputStream _objStream = null;  
    /**
     * Cached stream of the object reference XML. It stays null when the stored reference CLOB is
     * empty.
     */
    private InputStream _objRelStream = null;
    private InputStream _objGroupStream = null;
    private InputStream _objStreamArr[] = null;
    private InputStream _objRelStreamArr[] = null;
    private InputStream _objGroupStreamArr[] = null;
    private StringBuffer _objDefBuff = null;
    private StringBuffer _objRelDefBuff = null;
    private StringBuffer _objGroupDefBuff = null;
    /**
     * Status column from the last readXML(). flush() does not clear it, so only a new read changes
     * it.
     */
    private String _status = null;

    /**
     * Logs entry and exit and returns an empty buffer without querying the database.
     */
    public StringBuffer readBuff(SearchContext pctx, String pobjname, String pgroupname, Object[] pparams) 
      throws Exception 
    {     
      String methodName = "EbsDbPersistenceImpl read(SearchContext, String, String, boolean)";

      //     assert if pctx is null
      SearchUtil.assertNotNull(this,pctx, methodName + " IllegalArgument null SearchContext");
   
      //     assert if pobjname is null
      SearchUtil.assertNotNull(this,pctx, methodName + " IllegalArgument null object name");

      Log log = SearchUtil.getLogger(pctx);
      log.write(this, "Begin " + methodName, Log.STATEMENT);
      log.write(this, "End " + methodName, Log.STATEMENT);
      return new StringBuffer();
    }

    /**
     * pparams[0] must be "OBJ" or "OBJREL" in any case, and pparams needs an index 1, where the
     * stored status is written back. The returned stream comes from readXML(), which also caches
     * the other stream.
     */
    public InputStream readStream(SearchContext pctx, String pobjname, String pgroupname, Object[] pparams) 
      throws Exception 
    {
      String methodName = "EbsDbPersistenceImpl read(SearchContext, String, String, boolean)";

      //     assert if pctx is null
      SearchUtil.assertNotNull(this,pctx, methodName + " IllegalArgument null SearchContext");
   
      //     assert if pobjname is null
      SearchUtil.assertNotNull(this,pctx, methodName + " IllegalArgument null object name");

      Log log = SearchUtil.getLogger(pctx);

      log.write(this, "Begin " + methodName, Log.STATEMENT);

      String brtype = null;
      try {
        // A null pparams, an empty array or a non-String first element fails here and is logged,
        // then rethrown. A null element passes this step and is rejected by the type check below.
        brtype = (String)pparams[0];
      } catch(Exception e) {
        log.write(this, methodName + " IllegalArgument String type parameter expected", Log.EXCEPTION);
        throw e;
      } 

      //We can accept only either "OBJ" or "OBJREL"
      if( ("OBJ".equalsIgnoreCase(brtype)) || ("OBJREL".equalsIgnoreCase(brtype)) )
      {
        //OK..
      }
      else
      {
        log.write(this, methodName + " InvalidArgument params specified", Log.EXCEPTION);
        throw new RuntimeException("InvalidArgument params specified");
      }

      // Clearing the cached streams here means the null checks below fall through to readXML(), so
      // each call reads the database afresh.
      flush(pctx);

      pctx.getConnection();

      InputStream ret = null;
      try {
        //Reading from the database is done here.
        if("OBJ".equalsIgnoreCase(brtype))
        {
          if(_objStream!=null)
            ret = _objStream;
          else
            ret = readXML(pobjname, pgroupname, "OBJ", pctx);
        }
        else
        {
          if(_objRelStream!=null)
            ret = _objRelStream;
          else
            ret = readXML(pobjname, pgroupname, "OBJREL", pctx);
        }
        // Status out-parameter, taken from the same readXML() call. An array of length 1 fails
        // here, and the exception is logged and rethrown.
        pparams[1] = _status;
      } catch(Exception e) {
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw e;
      }

      log.write(this, "End " + methodName, Log.STATEMENT);
   
      return ret;
    }

    public StringBuffer[] readBuff(SearchContext pctx, Object[] pparams) throws Exception {
      return new StringBuffer[0];
    }

    public InputStream[] readStream(SearchContext pctx, Object[] pparams) throws Exception {
      StringBuffer sb[] = new StringBuffer[0];
      return null;
    }

    /**
     * pparams must hold four Strings in this order: destination table, source path, source name
     * and upload mode (N, P or V, any case). The source name becomes the class name stored with
     * the object.
     */
    public void write(SearchContext pctx, AbstractBusinessObject pbo, Object[] pparams, boolean pflush, boolean pforce) throws Exception 
    {
      String methodName = "EbsDbPersistenceImpl write(SearchContext, AbstractBusinessObject, Object[], boolean, boolean)";

      //     Assert if pctx is null
      SearchUtil.assertNotNull(this,pctx, methodName + "IllegalArgument null SearchContext");

      //     Assert if pbo is null
      SearchUtil.assertNotNull(this,pctx, methodName + "IllegalArgument null AbstractBusinessObject");

      Log log = SearchUtil.getLogger(pctx);

      log.write(this, "Begin " + methodName, Log.STATEMENT);


      //// Check if it is of type BusinessObject
    
      if( !(pbo instanceof SearchableBusinessObject) ) 
      {
        log.write(this, "SearchableBusinessObject type expected !", Log.EXCEPTION);
        throw new IllegalArgumentException("SearchableBusinessObject definition expected !");
      }

      // Cached read streams are dropped before the rows they were read from are rewritten.
      flush(pctx);
   
      SearchableBusinessObject bo = (SearchableBusinessObject)pbo;

      // Only a null or empty array is caught here. An array with fewer than four elements fails in
      // the reads below.
      if (pparams == null || pparams.length < 1) {
        throw new IllegalArgumentException("Invalid arguments to write() !");
      }

      String p_dest_tbl = null;
      //Here the mode should be passes as part of the param
      String p_upload_mode = null;
      String p_src_path = null;
      String p_src_name = null;

      // An ArrayIndexOutOfBoundsException or ClassCastException from these reads becomes an
      // IllegalArgumentException carrying the original message.
      try {
        p_dest_tbl = (String)pparams[0];
        p_src_path = (String)pparams[1];
        p_src_name = (String)pparams[2];
        p_upload_mode = (String)pparams[3];
      } catch (Exception e) {
        throw new IllegalArgumentException(e.getMessage());
      }

      // A null mode fails all three comparisons and is rejected as well.
      if( (!"N".equalsIgnoreCase(p_upload_mode)) &&
          (!"P".equalsIgnoreCase(p_upload_mode)) &&
          (!"V".equalsIgnoreCase(p_upload_mode))
        ) 
      {
        throw new IllegalArgumentException("Invalid mode to write() : " + p_upload_mode + "!");
      }

      //Stick on to this
      synchronized(getSyncRef(pctx))
      {

        // Everything from here runs under the namespace lock from getSyncRef(). Two writers for
        // the same target namespace therefore upload one at a time, while other namespaces proceed
        // in parallel. The application id comes from the object's module and is stored on the
        // definition row.
        int olApplId = EbsCommonUtil.getAppId(pctx, pbo.getModule());
        String owner = pctx.getSecurityContext().getUserName();

        // The owner falls back to ANONYMOUS when the user name is missing. The same name is
        // uppercased as the row owner and is resolved to the user id stamped on the definition
        // rows.
        if ((owner == null) || ("".equals(owner))) {
          owner = "ANONYMOUS";
        }

        int olUserId = EbsCommonUtil.getUserId(pctx, owner);

        // Only the leading digits of the installed version choose the path. For example, "12.1.3"
        // takes the first branch, "11.5.10" the second, and null or anything else throws.
        String d_ver = SearchUtil.getInstallVersion(pctx);

        // For 12 only... 
        if(d_ver!=null && d_ver.startsWith("12"))
        {
          //fnd_objects
          populateFndObjects(bo, p_src_name, pctx, owner);

          // The object row is uploaded first because the type member and definition uploads look
          // the object up by name and need it in place.
          PermissionGrantFactory pf = new PermissionGrantFactory(pctx);
          pf.create_objects(bo);


          //fnd_object_type_members
          populateFndObjectTypeMembers(bo, pctx, owner);


          //fnd_object_definitions
          populateFndObjectDefinitions(bo, olApplId, p_upload_mode, pctx, olUserId);

          //In V mode the definition is written again and instance sets and permissions are created
          if( "V".equalsIgnoreCase(p_upload_mode) )
          {
            populateFndObjectDefinitions(bo, olApplId, p_upload_mode, pctx, olUserId);
            pf.create_object_instance_sets(bo);
            pf.create_permissions(bo);
          }
        }
        else if(d_ver!=null && d_ver.startsWith("11"))//11i specific code
        {
          // Release 11 has no separate object or type member upload here. create_11iobjects() runs
          // first, and the object's source file and crawl values go with the definition row
          // instead.
          PermissionGrantFactory pf = new PermissionGrantFactory(pctx);
          pf.create_11iobjects(bo);

          //fnd_object_definitions
          populate11iFndObjectDefinitions(bo, olApplId, p_upload_mode, pctx, olUserId, p_src_name) ;

          if( "V".equalsIgnoreCase(p_upload_mode) )
           {
             populate11iFndObjectDefinitions(bo, olApplId, p_upload_mode, pctx, olUserId, p_src_name) ;
             pf.create_object_instance_sets(bo);
             pf.create_permissions(bo);
           }
        }
        else //Something else
        {
          // Unrecognised versions are rejected before any upload, although the application and
          // user ids have already been looked up.
          throw new RuntimeException("Not a recognized version - " + d_ver);
        }
      }

      log.write(this, "End " + methodName, Log.STATEMENT);
    }

    public void write(SearchContext pctx, OutputStream pstream, Object[] pparams, boolean pflush, boolean pforce) throws Exception 
    {
    }

    public StringBuffer readGroupBuff(SearchContext pctx, String pname, String pgroupname, Object[] pparams) 
      throws Exception 
    {     
      return new StringBuffer();
    }

    public InputStream readGroupStream(SearchContext pctx, String pname, String pgroupname, Object[] pparams) 
      throws Exception 
    {
      return null;
    }

    public StringBuffer[] readGroupsBuff(SearchContext pctx, Object[] pparams) throws Exception {
      return new StringBuffer[0];
    }

    public InputStream[] readGroupsStream(SearchContext pctx, Object[] pparams) throws Exception {
      StringBuffer sb[] = new StringBuffer[0];
      return null;
    }

    public void writeGroup(SearchContext pctx, ObjectGroup pbo, Object[] pparams, boolean pflush, boolean pforce) throws Exception 
    {
    }

    public void writeGroup(SearchContext pcxt, OutputStream pstream, Object[] pparams, boolean pflush, boolean pforce) throws Exception 
    {
    }

    public void addToGroup(String pgroupname, String pobjname) 
    {
    }

    public void deleteFromGroup(String pgroupname, String pobjname) 
    {
    }

    /**
     * Resets every cached stream and buffer reference without closing any stream, and leaves
     * _status at its last value.
     */
    public void flush(SearchContext pctx) 
    {
      _objStream = null;
      _objRelStream = null;
      _objGroupStream = null;
      _objStreamArr = null;
      _objRelStreamArr = null;
      _objGroupStreamArr = null;
      _objDefBuff = null;
      _objRelDefBuff = null;
      _objGroupDefBuff = null;
    }

    //Reads the object definition and reference for a given object and caches them with its status.
    private InputStream readXML(String pobjname, String porigin, String ptype, SearchContext pctx) 
      throws Exception 
    {
      //     Get a pointer to the global Log file
      Log log = pctx.getLogger();

      // Starting from empty LOBs means that when no row matches, both stay empty and the
      // isEmptyLob() check below raises the error.
      CLOB imdef = CLOB.empty_lob();
      CLOB refdef = CLOB.empty_lob();
      String status = null;
      oracle.jdbc.OraclePreparedStatement ps = null;
      oracle.jdbc.OracleResultSet rs = null;

      try
      {
        Connection conn = pctx.getConnection();
        String version = SearchUtil.getInstallVersion(pctx);

        // Column types are declared to the driver before execution: object id as integer, the two
        // XML texts as CLOB, and status as VARCHAR of up to 10 characters.
        if (version!=null && version.startsWith("12")) {

        ps = (oracle.jdbc.OraclePreparedStatement) conn.prepareStatement(boxml);
        ps.defineColumnType(1, Types.INTEGER);
        ps.defineColumnType(2, Types.CLOB);
        ps.defineColumnType(3, Types.CLOB);
        ps.defineColumnType(4, Types.VARCHAR, 10);
        // The single :object_name placeholder is bound by position.
        ps.setString(1, pobjname);

        rs = (oracle.jdbc.OracleResultSet) ps.executeQuery();
        }
        else if (version!=null && version.startsWith("11")) {
          ps = (oracle.jdbc.OraclePreparedStatement) conn.prepareStatement(bo11ixml);
          ps.defineColumnType(1, Types.INTEGER);
          ps.defineColumnType(2, Types.CLOB);
          ps.defineColumnType(3, Types.CLOB);
          ps.defineColumnType(4, Types.VARCHAR, 10);
          ps.setString(1, pobjname);

          rs = (oracle.jdbc.OracleResultSet) ps.executeQuery();
        }
        else
          throw new RuntimeException("Not a supported version - " + version);

        // If several rows match, each overwrites the previous one and the last row wins. If none
        // match, the locators stay empty.
        while (rs.next()) {
          imdef = rs.getCLOB(2);
          refdef = rs.getCLOB(3);
          status = rs.getString(4);
        }
      } catch(SQLException e) {
        if(log.test(this, Log.PROCEDURE)) {
          log.write(this, "Exception readXML() " + e.getMessage(), Log.PROCEDURE);
        }
        throw new RuntimeException(e.getMessage());
      } catch(Exception e) {
        if(log.test(this, Log.PROCEDURE)) {
          log.write(this, "Exception readXML() " + e.getMessage(), Log.PROCEDURE);
        }
        throw new RuntimeException(e.getMessage());
      } finally {
        // The result set and statement are closed in separate try blocks, so a failure closing one
        // does not skip the other, and close errors never replace the result.
        try {
          if(rs!=null) {
            rs.close();
            rs = null;
          }
        } catch(SQLException ex) {
          //Ignore
        }

        try {
          if(ps!=null) {
            ps.close();
            ps = null;
          }
        } catch(SQLException e) {
          //Ignore
        }
      }

      InputStream pis = null;
      InputStream pisref = null;
  
      // A missing object or an empty definition fails here. An empty reference is allowed and
      // leaves the reference stream null.
      if (imdef.isEmptyLob()) {
        throw new RuntimeException("Empty object definition found !");
      }

      pis = imdef.getAsciiStream();

      if (!refdef.isEmptyLob()) {
        pisref = refdef.getAsciiStream();
      }

      //Now put this Input stream as _objStream
      _objStream = pis;
      // Both streams are cached from this single read whichever type was requested, and the status
      // is cached with them.
      _objRelStream = pisref;
      _status = status;
   
      if (log.test(this, Log.PROCEDURE)) {
        log.write(this, "End readXML()", Log.PROCEDURE);
      }

      //Return the Input stream
      if("OBJ".equals(ptype))
        return _objStream;
      else if("OBJREL".equals(ptype))
        return _objRelStream;
      else
        return null;
    }

    /**
     * To populate fnd_objects table.
     * <br/>
     * The source file version is the stored version incremented by 0.1, or 12.0 if none is stored.
     * @param sbo SearchableBusinessObject
     * @param pd_sdoclass String SDO class name
     * @param pctx SearchContext
     * @param powner String Username of the current user
     */
    private void populateFndObjects(SearchableBusinessObject sbo, String pd_sdoclass, SearchContext pctx, String powner) {
      //     get a pointer to the global Log file
      Log log = pctx.getLogger();
      String methodName = "EbsDbPersistenceStrategyImpl populateFndObjects(SearchableBusinessObject, Connection, Log)";
      log.write(this, ("Begin " + methodName), Log.STATEMENT);

      Connection con = null;
      OracleCallableStatement stmt = null;
      ResultSet rs = null;

      String sver = null;

      String p_upload_mode = null;
      String p_object_name = sbo.getName();
      String p_api_name = sbo.getName();
      String p_obj_type = "BIZOBJECT"; //Metadata - BIZOBJECT Should be constant
      String p_product = sbo.getModule();
      String p_imp_name = "";//Should be null
      String p_compatability = "S";  //Constant
      String p_scope = "PRIVATE";  //Constant
      String p_lifecycle = "ACTIVE";  //Constant
      String p_source_file_product = sbo.getModule();
      String p_source_file_path = "java/search"; //Constant for the present
      String p_source_file_name = sbo.getName();
      String p_description = sbo.getDescription();
      String p_standard = "";
      String p_standard_version = "";
      String p_standard_spec = "";
      String p_timestamp = "";//Should be null.
      String p_oi_flag = "";//Should be null;
      String p_mapcode = "";//Should be null
      String p_parser_version = "";//Should be null
      String p_sdo_def_class = null;
      p_sdo_def_class = sbo.getName();
      // The caller's source name is stored as the SDO class name, while the object name is used as
      // the definition class.
      String p_sdo_class_name = pd_sdoclass;
      String p_sdo_is_filter = "";
      String p_sdo_filter_required = "";
      String p_sdo_is_expression = "";
      String p_sb_interface_class = "";
      String p_crawl_change_event_name = "";

      try {
        con = pctx.getConnection();
        OraclePreparedStatement ps = null;
        ps = (OraclePreparedStatement) con.prepareStatement(getobjver);
        ps.defineColumnType(1, Types.VARCHAR,300);
        ps.setString(1, sbo.getName());
        rs = ps.executeQuery();
        if (rs.next()) {
          // Worked example: a stored "12.0" is trimmed and parsed to 12.0f, 0.1 is added as a
          // double, and the cast back to float prints "12.1". A null or non-numeric stored value
          // throws and is rethrown below as a RuntimeException.
          sver = String.valueOf((float) (Float.valueOf(rs.getString(1).trim()).floatValue() + 0.1));
        } else {
          sver = "12.0";
        }
        rs.close(); rs = null;
        ps.close(); ps = null;

        sbo.getObjectProperties();
        sbo.getSearchProperties();

        stmt = (OracleCallableStatement) con.prepareCall(upload_fnd_objects);

        // The mode passed to write() is not forwarded here. :p_upload_mode always receives an
        // empty string, and :p_dest_table is fixed to "O".
        p_upload_mode = "";
        stmt.setString(1, p_upload_mode);
        stmt.setString(2, p_object_name);
        stmt.setString(3, "O");
        // The owner is uppercased. write() has already replaced a null or empty name, so calls
        // from that path never pass null here.
        stmt.setString(4, powner.toUpperCase());
        stmt.setString(5, p_api_name);
        stmt.setString(6, p_obj_type);
        stmt.setString(7, p_product);
        stmt.setString(8, p_imp_name);
        stmt.setString(9, p_compatability);
        stmt.setString(10, p_scope);
        stmt.setString(11, p_lifecycle);
        stmt.setString(12, p_source_file_product);
        stmt.setString(13, p_source_file_path);
        stmt.setString(14, p_source_file_name);
        stmt.setString(15, sver);
        stmt.setString(16, p_description);
        stmt.setString(17, p_standard);
        stmt.setString(18, p_standard_version);
        stmt.setString(19, p_standard_spec);
        // The display name and description fill :p_dispname and :p_shortdisc. The description is
        // also bound to :p_description above.
        stmt.setString(20, sbo.getDisplayName());
        stmt.setString(21, sbo.getDescription());
        stmt.setString(22, p_timestamp);
        stmt.setString(23, p_oi_flag);
        stmt.setString(24, p_mapcode);
        stmt.setString(25, p_parser_version);
        stmt.setString(26, p_sdo_def_class);
        stmt.setString(27, p_sdo_class_name);
        stmt.setString(28, p_sdo_is_filter);
        stmt.setString(29, p_sdo_filter_required);
        stmt.setString(30, p_sdo_is_expression);
        stmt.setString(31, p_sb_interface_class);
        Properties po = sbo.getObjectProperties();
        Properties sp = sbo.getSearchProperties();
        // Positions 32 to 38 are the crawl parameters. :p_crawl_crawlable comes from the object
        // properties, and the rest come from the search properties by numeric key, except
        // :p_crawl_change_ntf, which receives an empty string.
        stmt.setString(32, po.getSpecific(102));
        stmt.setString(33, sp.getSpecific(204));
        stmt.setString(34, sp.getSpecific(202));
        stmt.setString(35, sp.getSpecific(201));
        stmt.setString(36, sp.getSpecific(206));
        stmt.setString(37, p_crawl_change_event_name);
        stmt.setString(38, sp.getSpecific(203));

        stmt.execute();
      } catch(Exception e) {
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      } finally {
        try {
          if(stmt!=null) {
            stmt.close();
            stmt = null;
          }
        } catch(SQLException e) {
          //Ignore
        }
        // The connection is released even after a failure. Each populate method takes its own
        // connection from the context.
        pctx.releaseConnection(con);
        con = null;
      }

      log.write(this, ("End " + methodName), Log.STATEMENT);
    }

    //Not called at present.
    private void populate11iFndObjects(SearchableBusinessObject sbo, String pd_sdoclass, SearchContext pctx, String powner) {
      //     get a pointer to the global Log file
      Log log = pctx.getLogger();
      String methodName = "EbsDbPersistenceStrategyImpl populate11iFndObjects(SearchableBusinessObject, Connection, Log)";
      log.write(this, ("Begin " + methodName), Log.STATEMENT);

      Connection con = null;
      OracleCallableStatement stmt = null;
      ResultSet rs = null;

      String sver = null;

      String p_upload_mode = null;
      String p_object_name = sbo.getName();
      String p_api_name = sbo.getName();
      String p_obj_type = "BIZOBJECT"; //Metadata - BIZOBJECT Should be constant
      String p_product = sbo.getModule();
      String p_imp_name = "";//Should be null
      String p_compatability = "S";  //Constant
      String p_scope = "PRIVATE";  //Constant
      String p_lifecycle = "ACTIVE";  //Constant
      String p_source_file_product = sbo.getModule();
      String p_source_file_path = "java/search"; //Constant for the present
      String p_source_file_name = sbo.getName();
      String p_description = sbo.getDescription();
      String p_standard = "";
      String p_standard_version = "";
      String p_standard_spec = "";
      String p_timestamp = "";//Should be null.
      String p_oi_flag = "";//Should be null;
      String p_mapcode = "";//Should be null
      String p_parser_version = "";//Should be null
      String p_sdo_def_class = null;
      p_sdo_def_class = sbo.getName();
      String p_sdo_class_name = pd_sdoclass;
      String p_sdo_is_filter = "";
      String p_sdo_filter_required = "";
      String p_sdo_is_expression = "";
      String p_sb_interface_class = "";
      String p_crawl_change_event_name = "";

      try {
        con = pctx.getConnection();
        OraclePreparedStatement ps = null;
        // Same as populateFndObjects(), except that the version comes from the release 11 lookup
        // and defaults to "11.5". For example, a stored "11.5" becomes "11.6". The upload still
        // uses the same object call.
        ps = (OraclePreparedStatement) con.prepareStatement(get11iobjver);
        ps.defineColumnType(1, Types.VARCHAR,300);
        ps.setString(1, sbo.getName());
        rs = ps.executeQuery();
        if (rs.next()) {
          sver = String.valueOf((float) (Float.valueOf(rs.getString(1).trim()).floatValue() + 0.1));
        } else {
          sver = "11.5";
        }
        rs.close(); rs = null;
        ps.close(); ps = null;

        sbo.getObjectProperties();
        sbo.getSearchProperties();

        stmt = (OracleCallableStatement) con.prepareCall(upload_fnd_objects);

        p_upload_mode = "";
        stmt.setString(1, p_upload_mode);
        stmt.setString(2, p_object_name);
        stmt.setString(3, "O");
        stmt.setString(4, powner.toUpperCase());
        stmt.setString(5, p_api_name);
        stmt.setString(6, p_obj_type);
        stmt.setString(7, p_product);
        stmt.setString(8, p_imp_name);
        stmt.setString(9, p_compatability);
        stmt.setString(10, p_scope);
        stmt.setString(11, p_lifecycle);
        stmt.setString(12, p_source_file_product);
        stmt.setString(13, p_source_file_path);
        stmt.setString(14, p_source_file_name);
        stmt.setString(15, sver);
        stmt.setString(16, p_description);
        stmt.setString(17, p_standard);
        stmt.setString(18, p_standard_version);
        stmt.setString(19, p_standard_spec);
        stmt.setString(20, sbo.getDisplayName());
        stmt.setString(21, sbo.getDescription());
        stmt.setString(22, p_timestamp);
        stmt.setString(23, p_oi_flag);
        stmt.setString(24, p_mapcode);
        stmt.setString(25, p_parser_version);
        stmt.setString(26, p_sdo_def_class);
        stmt.setString(27, p_sdo_class_name);
        stmt.setString(28, p_sdo_is_filter);
        stmt.setString(29, p_sdo_filter_required);
        stmt.setString(30, p_sdo_is_expression);
        stmt.setString(31, p_sb_interface_class);
        Properties po = sbo.getObjectProperties();
        Properties sp = sbo.getSearchProperties();
        stmt.setString(32, po.getSpecific(102));
        stmt.setString(33, sp.getSpecific(204));
        stmt.setString(34, sp.getSpecific(202));
        stmt.setString(35, sp.getSpecific(201));
        stmt.setString(36, sp.getSpecific(206));
        stmt.setString(37, p_crawl_change_event_name);
        stmt.setString(38, sp.getSpecific(203));

        stmt.execute();
      } catch(Exception e) {
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      } finally {
        try {
          if(stmt!=null) {
            stmt.close();
            stmt = null;
          }
        } catch(SQLException e) {
        }
        pctx.releaseConnection(con);
        con = null;
      }

      log.write(this, "End " + methodName, Log.STATEMENT);
    }

    /**
     * To populate fnd_object_types_members table.
     * <br/>
     * Uses the Property values from the entityDef.
     * Depends on fnd_objects, so assumes the earlier fnd_object insert has happend.
     * @param sbo SearchableBusinessObject
     * @param pctx SearchContext
     * @param powner String  Username of the current user
     */
    private void populateFndObjectTypeMembers(SearchableBusinessObject sbo, SearchContext pctx, String powner) {
      //     get a pointer to the global Log file
      Log log = pctx.getLogger();
      String methodName = "EbsDbPersistenceStrategyImpl populateFndObjectTypeMembers(SearchableBusinessObject, Connection, Log)";
      log.write(this, ("Begin " + methodName), Log.STATEMENT);

      Connection con = null;
      OracleCallableStatement stmt = null;

      int mseq = 0;

      try {
        // Only the entities returned by getEntities(0) are uploaded. The early return below still
        // runs the finally block, with stmt and con both null.
        EntityDef[] ents = sbo.getEntities(0);

        //No entities, nothing to upload.
        if(ents == null)
          return;
     
        Properties bop = sbo.getObjectProperties();
        Properties sop = sbo.getSearchProperties();
        con = pctx.getConnection();
        // One call is prepared and reused. Every parameter is rebound before each execute, so no
        // value carries over from the previous attribute.
        stmt = (OracleCallableStatement) con.prepareCall(upload_fnd_object_type_members);

        //For each entity
        for(int i=0; i<ents.length; i++)
        {
          EntityAttrDef[] attrs = ents[i].getAttributes();
          for(int j=0; j<attrs.length; j++)
          {
            if (attrs[j].isSearchable()) {
              // mseq numbers searchable attributes from 1 across all entities without restarting.
              // For example, two searchable attributes in the first entity and one in the second
              // give 1, 2 and 3. Attributes that are not searchable take no number.
              mseq++;
              stmt.setString(1, "");
              stmt.setString(2, sbo.getName());
              stmt.setString(3, "O");
              // The sequence is sent as text, and the inner-type sequence is always "0".
              stmt.setString(4, String.valueOf(mseq));
              stmt.setString(5, "0");
              stmt.setString(6, attrs[j].getAttrDisplayName());
              // The data type is bound both as :p_type and as :p_member_type_name.
              stmt.setString(7, attrs[j].getDataType());
              // Precision is sent as text, while size is fixed at "0" and scale is left empty.
              stmt.setString(8, String.valueOf(attrs[j].getPrecision()));
              stmt.setString(9, "0");
              stmt.setString(10, "");
              if(attrs[j].isNullable())
                stmt.setString(11, "Y");
              else
                stmt.setString(11, "N");
    
              stmt.setString(12, attrs[j].getAttrDesc());
              stmt.setString(13, "");
              if(attrs[j].isPrimaryKey())
                stmt.setString(14, "Y");
              else
                stmt.setString(14, "N");

              // Translatable is always N and composite is always Y.
              stmt.setString(15, "N");
              stmt.setString(16, "Y");
              stmt.setString(17, "");
              stmt.setString(18, attrs[j].getDataType());
              stmt.setString(19, "");
              if(attrs[j].isAttachment())
                stmt.setString(20, "Y");
              else
                stmt.setString(20, "N");
    
              stmt.setString(21, "");
              stmt.setString(22, "");
              stmt.setString(23, "");
              if(attrs[j].isDateBased())
                stmt.setString(24, "Y");
              else
                stmt.setString(24, "N");

              stmt.setString(25, attrs[j].getVisibilityLevel());
              if(attrs[j].isDisplayed())
                stmt.setString(26, "Y");
              else
                stmt.setString(26, "N");
      
              // UI function parameter. Because the enclosing check already passed isSearchable(),
              // the indexed flag bound next is always Y.
              stmt.setString(27, attrs[j].getUiFunctionParam());

              //Based on the _searchable flag
              if(attrs[j].isSearchable())
                stmt.setString(28, "Y");
              else
                stmt.setString(28, "N");

              //Based on the _stored flag
              if(attrs[j].isStored())
                stmt.setString(29, "Y");
              else
                stmt.setString(29, "N");
      
              if(attrs[j].isSecured())
                stmt.setString(30, "Y");
              else
                stmt.setString(30, "N");

              if(attrs[j].isTitle())
                stmt.setString(31, "Y");
              else
                stmt.setString(31, "N");
              // Weight is sent as its String.valueOf() text.
              stmt.setString(32, String.valueOf(attrs[j].getWeight()));
              // Each attribute is a separate execute. Nothing in this method commits or rolls
              // back, so what earlier executes leave behind after a later failure depends on the
              // procedure and the connection.
              stmt.execute();
            } //End of isSearchable
         }//End of Attributes
        }//End of Entities
      } catch(Exception e) {
        // Any failure, including one from getEntities(), is logged and rethrown as a
        // RuntimeException carrying only the message.
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      } finally {
        try {
          if(stmt!=null) {
            stmt.close();
            stmt = null;
          }
        } catch(SQLException e) {
        }
        pctx.releaseConnection(con);
        con = null;
      }

      log.write(this, "End " + methodName, Log.STATEMENT);
    }

    /**
     * To populate fnd_object_definitions table.
     * <br/>
     * Uses the BusinessObject object to get the object definition and object refrence clobs.
     * Depends on fnd_objects, so assumes the earlier fnd_object insert has happend.
     * @param sbo SearchableBusinessObject
     * @param papplid int
     * @param pmode String Upload mode (N, P or V)
     * @param pctx SearchContext
     * @param pcreatedby int User Id
     */
    private void populateFndObjectDefinitions(SearchableBusinessObject sbo, int papplid, String pmode, SearchContext pctx, int pcreatedby) {
      //     get a pointer to the global Log file
      Log log = pctx.getLogger();
      String methodName = "EbsDbPersistenceStrategyImpl populateFndObjectDefinitions(SearchableBusinessObject, int, String, Connection, Log, int)";
      log.write(this, ("Begin " + methodName), Log.STATEMENT);

      Connection con = null;
      OracleCallableStatement stmt = null;
      CLOB defClob = null;
      CLOB refClob = null;

      // The current time is formatted as text and parsed into an oracle.sql.DATE. The same value
      // is bound as start, end, creation and last update date.
      Date d = new Date();
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
      String dateStr = df.format(d);

      oracle.sql.DATE ts = new oracle.sql.DATE(dateStr);

      //CLOB values needs to be string here
     
      StringBuffer sb = sbo.serialize("OBJ");
      // Serialization and refineXML() run before the try block, so their exceptions escape
      // unwrapped, before any connection is taken.
      sb = SearchUtil.refineXML(sb);
      // In P and V modes a null definition fails the assertion. In N mode it continues and is sent
      // as an empty CLOB.
      if("P".equalsIgnoreCase(pmode) || "V".equalsIgnoreCase(pmode))
        SearchUtil.assertNotNull(this, sb, methodName);
      String strdef = null;
      if(sb!=null)
        strdef = sb.toString();

      // The reference is optional in every mode, and a null reference is also sent as an empty
      // CLOB.
      StringBuffer sbr = sbo.serialize("OBJREL");
      sbr = SearchUtil.refineXML(sbr);
      String strref = null;
      if(sbr != null)
        strref = sbr.toString();

      try {
        con = pctx.getConnection();

        stmt = (OracleCallableStatement) con.prepareCall(upload_fnd_object_definitions);
    
        // Binds follow the placeholder order of the load_row call. The same user id fills created
        // by, last updated by and last update login.
        stmt.setString(1, sbo.getName());
        stmt.setInt(2, papplid);
        stmt.setString(3, "BIZOBJECT");
        // The extension version is passed as an empty string.
        stmt.setString(4, "");
        stmt.setString(5, sbo.getStatus());//Right now it is set from the metadata
        stmt.setString(6, "Y");
        stmt.setDATE(7, ts);
        stmt.setDATE(8, ts);
        stmt.setDATE(9, ts);
        stmt.setInt(10, pcreatedby); //user_id
        stmt.setDATE(11, ts);
        stmt.setInt(12, pcreatedby); //user_id
        stmt.setInt(13, pcreatedby); //user_id

        // Each string is copied into a session temporary CLOB on this connection, and XMLTYPE() in
        // the call turns it into XML.
        defClob = getCLOB(strdef, con);
        stmt.setCLOB(14, defClob);
        refClob = getCLOB(strref, con);
        stmt.setCLOB(15, refClob);

        stmt.execute();
      } catch(Exception e) {
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      } finally {
        try {
          if(stmt!=null) {
            stmt.close();
            stmt = null;
          }
        } catch(SQLException e) {
        }
        // Temporary CLOBs are freed after the call whether or not it succeeded, before the
        // connection is handed back.
        DataMergeUtils.freeTemporaryCLOB(defClob);
        DataMergeUtils.freeTemporaryCLOB(refClob);
        pctx.releaseConnection(con);
        con = null;
      }
      log.write(this, "End " + methodName, Log.STATEMENT);
    }


    /**
     * Release 11 counterpart of populateFndObjectDefinitions(). Besides the definition, it sends
     * the source file, class and crawl values, with pdclass as the class name and a version
     * derived as in populateFndObjects().
     */
    private void populate11iFndObjectDefinitions(SearchableBusinessObject sbo, int papplid, String pmode, SearchContext pctx, int pcreatedby, String pdclass) {
      //     get a pointer to the global Log file
      Log log = pctx.getLogger();
      String methodName = "EbsDbPersistenceStrategyImpl populate11iFndObjectDefinitions(SearchableBusinessObject, int, String, Connection, Log, int)";
      log.write(this, ("Begin " + methodName), Log.STATEMENT);

      Connection con = null;
      OracleCallableStatement stmt = null;
      OraclePreparedStatement ps = null;
      ResultSet rs = null;
      CLOB defClob = null;
      CLOB refClob = null;

      Date d = new Date();
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
      String dateStr = df.format(d);

      oracle.sql.DATE ts = new oracle.sql.DATE(dateStr);

      //CLOB values needs to be string here
     
      StringBuffer sb = sbo.serialize("OBJ");
      sb = SearchUtil.refineXML(sb);
      if("P".equalsIgnoreCase(pmode) || "V".equalsIgnoreCase(pmode))
        SearchUtil.assertNotNull(this, sb, methodName);
      String strdef = null;
      if(sb!=null)
        strdef = sb.toString();

      StringBuffer sbr = sbo.serialize("OBJREL");
      sbr = SearchUtil.refineXML(sbr);
      String strref = null;
      if(sbr != null)
        strref = sbr.toString();

      String sver = null;

      try {
        con = pctx.getConnection();
        ps = (OraclePreparedStatement) con.prepareStatement(get11iobjver);
        ps.defineColumnType(1, Types.VARCHAR,300);
        ps.setString(1, sbo.getName());
        rs = ps.executeQuery();
        if (rs.next()) {
          // Worked example: a stored "11.5" gives "11.6". With no row, the version is "11.5".
          sver = String.valueOf((float) (Float.valueOf(rs.getString(1).trim()).floatValue() + 0.1));
        } else {
          sver = "11.5";
        }
        rs.close(); rs = null;
        ps.close(); ps = null;

        con = pctx.getConnection();

        stmt = (OracleCallableStatement) con.prepareCall(upload_11ifnd_object_definitions);

        stmt.setString(1, sbo.getName());// x_obj_name
        stmt.setInt(2, papplid);// x_application_id
        stmt.setString(3, "BIZOBJECT");// x_object_definition_type
        stmt.setString(4, "");// x_object_extension_version
        stmt.setString(5, sbo.getStatus());// x_status
        stmt.setString(6, "Y");// x_enabled_flag
        stmt.setDATE(7, ts);// x_start_date_active
        stmt.setDATE(8, ts);// x_end_date_active
        stmt.setDATE(9, ts);// x_creation_date
        stmt.setInt(10, pcreatedby); //x_created_by
        stmt.setDATE(11, ts);// x_last_update_date
        stmt.setInt(12, pcreatedby); //x_last_updated_by
        stmt.setInt(13, pcreatedby); //x_last_update_login

        defClob = getCLOB(strdef, con);
        stmt.setCLOB(14, defClob);// x_object_definition
        refClob = getCLOB(strref, con);
        stmt.setCLOB(15, refClob);// x_object_reference

        // Source product, path and name are the same values that the release 12 path stores on the
        // object row.
        stmt.setString(16, sbo.getModule());// x_irep_source_file_product
        stmt.setString(17,"java/search");// x_irep_source_file_path
        stmt.setString(18, sbo.getName());// x_irep_source_file_name
        stmt.setString(19, sver);// x_irep_source_file_version
        stmt.setString(20, sbo.getName());// x_irep_def_class
        stmt.setString(21, pdclass);// x_irep_class_name

        // The crawl values use the same property keys as in populateFndObjects(), and the change
        // notification is sent as an empty string.
        Properties po = sbo.getObjectProperties();
        Properties sp = sbo.getSearchProperties();
        stmt.setString(22, po.getSpecific(102));// x_crawl_crawlable
        stmt.setString(23, sp.getSpecific(204));// x_crawl_visibility_level
        stmt.setString(24, sp.getSpecific(202));// x_crawl_search_plugin
        stmt.setString(25, sp.getSpecific(201));// x_crawl_ui_function
        stmt.setString(26, sp.getSpecific(206));// x_crawl_change_event_name
        stmt.setString(27,"");// x_crawl_change_notification
        stmt.setString(28, sp.getSpecific(203));// x_crawl_driving_table


        stmt.execute();
      } catch(Exception e) {
        log.write(this, methodName + " " + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      } finally {
        try {
          if(stmt!=null) {
            stmt.close();
            stmt = null;
          }
        } catch(SQLException e) {
        }
        DataMergeUtils.freeTemporaryCLOB(defClob);
        DataMergeUtils.freeTemporaryCLOB(refClob);
        pctx.releaseConnection(con);
        con = null;
      }
      log.write(this, "End " + methodName, Log.STATEMENT);
    }

    
    /**
     * Reports only by exception. SQL errors are wrapped in RuntimeException with their message,
     * and an unsupported version throws directly.
     */
    public void delete(SearchContext pctx, String pname) 
    {
      Connection con = null;
      CallableStatement cs = null;
      try 
      {
        con = pctx.getConnection();
 	String version = SearchUtil.getInstallVersion(pctx);

        // For 11 and 12 there have to be separate delete procedures
 	if (version!=null && version.startsWith("12")) {
             cs = con.prepareCall(sql1);
        }
        else if (version!=null && version.startsWith("11")) {
             cs = con.prepareCall(sql2);
        }
        else
          throw new RuntimeException("Not a supported version - " + version);
   
        // The object name is the only bind and is assigned to l_obj_name inside the block.
        cs.setString(1, pname);
        cs.execute();
      }
      catch (SQLException e) 
      {
        throw new RuntimeException("Error in executing delete SQL " + e.getMessage());
      } 
      finally 
     {
        // The catch-all around close() covers a null statement after the version check threw, so
        // the original exception is the one that propagates.
        try {
          cs.close();
        }
        catch (Exception ex) 
        {
          //ignore
        }
        // The connection goes back to the context on every path.
        pctx.releaseConnection(con);
        con=null;
     }
    
    }

    //One lock object per target namespace
    private Object getSyncRef(SearchContext pctx) {
      Object obj = null;
      // Creation and lookup happen under one monitor, so two threads cannot create different locks
      // for the same namespace.
      synchronized(syncOnThis) {
         if(syncObj==null)
            syncObj = new HashMap();

         // A null namespace is a valid HashMap key and gets a lock of its own.
         obj = (String) syncObj.get(pctx.getTargetNameSpace());
      
         if(obj==null) {
            // new String() gives each namespace a distinct object instead of the shared literal,
            // so different namespaces never contend for the same monitor.
            obj = new String(syncOnThis);
            syncObj.put(pctx.getTargetNameSpace(), obj);
         }
       }
      return obj;
    }

    /**
     * Writes a String to an Oracle CLOB
     * @param str String
     * @return CLOB
     */
    private CLOB getCLOB(String str, Connection conn) throws SQLException, IOException  {
       CLOB clob = null;
       try {
           // Session-duration temporary CLOB on the caller's connection. The caller owns it and
           // must free it, as the populate methods do in their finally blocks.
           clob = CLOB.createTemporary(conn, true, CLOB.DURATION_SESSION);  
           clob.open(CLOB.MODE_READWRITE); 
           Writer clbWriter = clob.getCharacterOutputStream();  
           // Null or empty input writes nothing and leaves an empty CLOB rather than null.
           if(str!=null && !"".equals(str)) {
               clbWriter.write(str);
           }
           clbWriter.flush(); 
           clbWriter.close(); 
       } catch(SQLException e) {
           // On failure the temporary CLOB is freed before rethrowing, so the caller receives no
           // locator to free.
           clob.freeTemporary();
           throw e;
       } catch(IOException e) {
           clob.freeTemporary();
           throw e;
       } finally {
           // close() ends the open/close pair begun above and its errors are ignored. The
           // temporary CLOB stays allocated until the caller frees it.
           try {clob.close();}catch(Exception e) {}
       }
      return clob;
    }
}
