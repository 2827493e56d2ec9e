/*
 * Records, once per request, which function-security function a REST call was checked in under,
 * and later answers permission questions from that record. checkinAccess builds an Access from the
 * context's function security and the current user, then stores it in the request context. get
 * reads it back, so it only returns a value after check-in within the same request. can derives a
 * sibling function name for each operation and tests it, after first narrowing to attachments of
 * the checked-in object when one is set.
 */
package oracle.apps.fnd.services.rest.security;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.attachment.AttachmentRef;

/**
 * The function-security access a request was checked in with: the function the request runs
 * under (for example FND_ATTACHMENT_VIEW), the user it runs for (grantee) and, optionally, the
 * business object it is limited to. It is kept in the request context under
 * ("request.info", "access").
 */
public class Access
{
  public static final String CATEGORY = "request.info";
  public static final String KEY = "access";

  public Function function;
  public String grantee;
  public String objectName;

  public Access()
  {
  }

  /**
   * The access checked in for the current request, or null.
   */
  public static Access get()
  {
    return (Access)RestContext.getObject(CATEGORY, KEY);
  }

  /**
   * Checks the current request in under the named function, for the current user. When the
   * given data names an object ("objectName"), the access is limited to that object.
   */
  public static void checkinAccess(String functionName, Data object)
  {
    FunctionSecurity fs = RestContext.getFunctionSecurity();
    Access access = new Access();
    access.function = fs.getFunction(functionName);
    User user = fs.getUser();
    // A missing user gives a null grantee rather than a failure.
    access.grantee = (user == null) ? null : user.getUserName();
    // Only Json data is searched for objectName; other Data kinds or a null object leave the
    // access unrestricted.
    if (object instanceof Json)
    {
      Object name = ((Json)object).getValue("objectName");
      if (name != null)
        access.objectName = name.toString();
    }
    RestContext.putObject(CATEGORY, KEY, access);
  }

  /**
   * True when an access was checked in and the current user may run its function.
   */
  public static boolean isFunctionSecurityAllowed()
  {
    Access access = get();
    // Short-circuits, so a missing check-in or an unknown function gives false without calling
    // testFunction.
    return access != null && access.function != null &&
           RestContext.getFunctionSecurity().testFunction(access.function);
  }

  /**
   * The function that grants the operation within the same function family: the checked-in
   * function name with its last part replaced by the operation, for example
   * FND_ATTACHMENT_VIEW and DELETE give FND_ATTACHMENT_DELETE.
   */
  public String OperationFunctionName(Operation op)
  {
    if (function == null)
      return null;
    String name = function.getFunctionName();
    // Cuts at the last underscore, so FND_ATTACHMENT_VIEW keeps FND_ATTACHMENT. A name with no
    // underscore after index 0 is kept whole, so ADMIN with DELETE gives ADMIN_DELETE.
    int us = name.lastIndexOf('_');
    String prefix = (us > 0) ? name.substring(0, us) : name;
    return prefix + "_" + op.name();
  }

  /**
   * True when the current user may run the function granting the operation, or the checked-in
   * function itself when the operation is ALL. When the access is limited to an object, the
   * attachment must belong to it.
   */
  public boolean can(Operation op, AttachmentRef att)
  {
    if (function == null)
      return false;
    // The object test runs only when both an object limit and an attachment entity exist; if
    // either is missing, it is skipped.
    if (objectName != null && att != null && att.getEntity() != null &&
        !att.getEntity().belongsTo(objectName))
      return false;
    FunctionSecurity fs = RestContext.getFunctionSecurity();
    // If getFunction returns null for the derived name, the result is false.
    Function f = (op == Operation.ALL) ? function : fs.getFunction(OperationFunctionName(op));
    return f != null && fs.testFunction(f);
  }
}
