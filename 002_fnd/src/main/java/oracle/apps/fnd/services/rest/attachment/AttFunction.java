/*
 * Decides whether a named function permits an operation on an attachment reference. Construction
 * loads the function's FND_ATTACHMENT_FUNCTIONS row through the Row superclass, resolves the same
 * name through the request context's function security, and wraps the result in a
 * FunctionParameter. The can method first asks those function parameters. Only if they refuse and
 * the name matched an attachment-function row does it run a per-operation count query and then a
 * category count query. The per-operation queries are looked up in a static map that is filled
 * once when the class loads.
 */
package oracle.apps.fnd.services.rest.attachment;

import java.sql.SQLException;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.db.DBException;
import oracle.apps.fnd.services.rest.db.DBUtil;
import oracle.apps.fnd.services.rest.db.Row;
import oracle.apps.fnd.services.rest.security.FunctionParameter;
import oracle.apps.fnd.services.rest.security.Operation;

/**
 * A form or attachment function, used to check which operations
 * are allowed on an attachment.
 */

public class AttFunction extends Row{
  public static final String RCS_ID="$Header: AttFunction.java 120.0.12020000.2 2014/07/14 21:04:10 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.attachment.AttFunction");
    
  String name = null;
  Function fnd = null;
  Long id = -1L;
  boolean isAttachmentFunction;
    
  private static final String _sql =  "select * from "+
                                      "FND_ATTACHMENT_FUNCTIONS where FUNCTION_NAME=:1";    

  FunctionParameter params;

  /**
   * The four permission queries differ only in the permission column they test, which is insert,
   * update, delete or query; a row counts when that column is 'Y' or 'T'. In each query, :1 is the
   * entity's data object code and :2 is the function name.
   */
  private static final String q_create =
    "select count(*)  \n" +
    "FROM fnd_document_entities fde, \n" +
    "     fnd_attachment_blk_entities abe, \n" +
    "     fnd_attachment_blocks ab, \n" +
    "     fnd_attachment_functions af\n" +
    "WHERE ab.attachment_blk_id = abe.attachment_blk_id\n" +
    "AND ab.attachment_function_id = af.attachment_function_id\n" +
    "AND abe.data_object_code = fde.data_object_code\n" +
    "and abe.insert_permission_type in ('Y','T')\n" +
    "and fde.data_object_code =:1\n" +
    "and af.function_name=:2";
  private static final String q_update =
    "select count(*)  \n" +
    "FROM fnd_document_entities fde, \n" +
    "     fnd_attachment_blk_entities abe, \n" +
    "     fnd_attachment_blocks ab, \n" +
    "     fnd_attachment_functions af\n" +
    "WHERE ab.attachment_blk_id = abe.attachment_blk_id\n" +
    "AND ab.attachment_function_id = af.attachment_function_id\n" +
    "AND abe.data_object_code = fde.data_object_code\n" +
    "and abe.update_permission_type in ('Y','T')\n" +
    "and fde.data_object_code =:1\n" +
    "and af.function_name=:2";
  private static final String q_delete =
    "select count(*)  \n" +
    "FROM fnd_document_entities fde, \n" +
    "     fnd_attachment_blk_entities abe, \n" +
    "     fnd_attachment_blocks ab, \n" +
    "     fnd_attachment_functions af\n" +
    "WHERE ab.attachment_blk_id = abe.attachment_blk_id\n" +
    "AND ab.attachment_function_id = af.attachment_function_id\n" +
    "AND abe.data_object_code = fde.data_object_code\n" +
    "and abe.delete_permission_type in ('Y','T')\n" +
    "and fde.data_object_code =:1\n" +
    "and af.function_name=:2";
  private static final String q_list =
    "select count(*)  \n" +
    "FROM fnd_document_entities fde, \n" +
    "     fnd_attachment_blk_entities abe, \n" +
    "     fnd_attachment_blocks ab, \n" +
    "     fnd_attachment_functions af\n" +
    "WHERE ab.attachment_blk_id = abe.attachment_blk_id\n" +
    "AND ab.attachment_function_id = af.attachment_function_id\n" +
    "AND abe.data_object_code = fde.data_object_code\n" +
    "and abe.query_permission_type in ('Y','T')\n" +
    "and fde.data_object_code =:1\n" +
    "and af.function_name=:2";

  /**
   * The name is bound to :1 of _sql. isAttachmentFunction is true only when both FUNCTION_NAME and
   * FUNCTION_ID came back non-null. The function-security lookup runs whether or not that row
   * exists.
   */
  private AttFunction(String functionName) throws DBException {
    super(_sql,functionName);
    name = functionName;
    isAttachmentFunction = get("FUNCTION_NAME") != null && get("FUNCTION_ID") != null;
    fnd = RestContext.getFunctionSecurity().getFunction(functionName);
    id = fnd.getFunctionID();
    params = new FunctionParameter(fnd);
  }
  
  /**
   * A DBException during construction becomes a null return, so callers must check for null; any
   * other exception still propagates.
   */
  public static AttFunction fetch(String functionName) {
    try{
      return new AttFunction(functionName);
    }catch(DBException e){
      return null;
    }
  }

  /**
   * The form-function check runs first, and the attachment query runs only as a fallback. For
   * example, if the parameters refuse and the row exists with a count of 2, the result then
   * depends on validCategory.
   */
  public boolean can(Operation oper, AttachmentRef ref){
    boolean canDo = false;
    if(fnd!=null)
      canDo = canFormFunction(oper, ref);
    if(!canDo && isAttachmentFunction)
      canDo = canAttachmentFunction(oper, ref);
    return canDo;
      
  }

  public boolean isAccessible() {
    if(fnd == null)
      return false;
    return RestContext.getFunctionSecurity().testFunction(fnd);
  }

  private boolean canFormFunction(Operation operation, AttachmentRef ref){
    if(!params.can(operation, ref))
      return false;
    return true;
  }
  
  /**
   * Only CREATE, DELETE, LIST and UPDATE have a query here.
   */
  static HashMap<Operation, String> query = new HashMap();

  static {
    query.put(Operation.CREATE, q_create);
    query.put(Operation.DELETE, q_delete);
    query.put(Operation.LIST, q_list);
    query.put(Operation.UPDATE, q_update);
  }
    
  private boolean canAttachmentFunction(Operation operation, AttachmentRef ref) {
    if(ref.entity==null)
      return false;
    
    try{
      // DBUtil returns the count as a string, which is then parsed. For example, "3" gives yes=3
      // and the check continues to the category test. Any exception here, including a parse
      // failure, yields false.
      int yes = Integer.parseInt(DBUtil.getString(query.get(operation), ref.entity.name, this.name));
      if(yes<=0)
        return false;
    }catch (Exception e){
      return false;
    }
    // The category access must be validated as well.
    if(!validCategory(ref))
      return false;
    return true;
  }  
  public Function getFndFunction() {
    return fnd;
  }
  private static final String sql_category_id = 
    " select count(*)\n" +
    "from fnd_doc_categories_active_vl ac  ,\n" +
    "   fnd_doc_category_usages fdcu,\n" +
    "   fnd_attachment_functions af\n" +
    "where\n" +
    "ac.category_id =fdcu.category_id\n" +
    "AND fdcu.attachment_function_id = af.attachment_function_id\n" +
    "and fdcu.enabled_flag = 'Y'\n" +
    "AND  ac.category_id=:1 \n" +
    "AND af.function_name = :2";
  /**
   * The category comes from ref.getCategory(), which returns 0 when none can be resolved; the
   * count query is then run with 0 bound to :1.
   */
  private boolean validCategory(AttachmentRef ref) {
    if(ref == null || this.name==null || this.name.trim().length()==0 || this.getFndFunction()==null)
      return false;
    Long category = ref.getCategory();
    try {
      long value = Long.parseLong(DBUtil.getString(sql_category_id, category, this.name));
      return (value > 0)? true:false;
    } catch (SQLException e) {
      // Unlike the permission query above, a database error here is rethrown as a
      // RestServiceException instead of returning false.
      throw new RestServiceException("DB Error validating category ",e);
    }
  }
}
