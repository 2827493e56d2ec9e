/*
 * Builds query filter expressions over seven AttachedDocument attributes by handing a fixed
 * attribute name, the caller's operator string and a value or list to the inherited
 * ExpressionFilter methods, returning the expression they create. Each attribute has a
 * single-value overload returning a ValueExpression and a list overload returning a
 * MultiValueExpression; the name strings are the same ones used in AttachedDocument's attribute
 * table.
 */
package oracle.apps.fnd.framework.svc;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class AttachedDocumentFilter extends ExpressionFilter {
  public static final String RCS_ID = "$Header: AttachedDocumentFilter.java 120.5 2008/04/03 10:26:27 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svc");
  public static final String QUALIFIED_NAME="/oracle/apps/fnd/framework/svc/AttachedDocumentFilter";

  /** @serial */
  private static final long serialVersionUID = 1L;


  /**  
   * add Filter Expression  for Attribute AttachmentId
   */
  public ValueExpression addAttachmentId(String op, oracle.jbo.domain.Number r) {
    // The operator and value are passed on unchanged; the attribute name is a string literal, not
    // tied to AttachedDocument's table, so a rename there does not update it.
    return addValueExpression("AttachmentId",op,r);
  }

  /**
   * The raw List is not type-checked here, so its elements are not held to Number at compile time.
   */
  public MultiValueExpression addAttachmentId(String op, java.util.List list) {
    return addMultiValueExpression("AttachmentId",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute UsageType
   */
  public ValueExpression addUsageType(String op, String r) {
    return addValueExpression("UsageType",op,r);
  }

  public MultiValueExpression addUsageType(String op, java.util.List list) {
    return addMultiValueExpression("UsageType",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute Title
   */
  public ValueExpression addTitle(String op, String r) {
    return addValueExpression("Title",op,r);
  }

  public MultiValueExpression addTitle(String op, java.util.List list) {
    return addMultiValueExpression("Title",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute FileName
   */
  public ValueExpression addFileName(String op, String r) {
    return addValueExpression("FileName",op,r);
  }

  public MultiValueExpression addFileName(String op, java.util.List list) {
    return addMultiValueExpression("FileName",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute CategoryName
   */
  public ValueExpression addCategoryName(String op, String r) {
    return addValueExpression("CategoryName",op,r);
  }

  public MultiValueExpression addCategoryName(String op, java.util.List list) {
    return addMultiValueExpression("CategoryName",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute ContentType
   */
  public ValueExpression addContentType(String op, String r) {
    return addValueExpression("ContentType",op,r);
  }

  public MultiValueExpression addContentType(String op, java.util.List list) {
    return addMultiValueExpression("ContentType",op,list);
  }
 
  /**  
   * add Filter Expression  for Attribute DocumentId
   */
  public ValueExpression addDocumentId(String op, oracle.jbo.domain.Number r) {
    // DocumentId takes a Number like AttachmentId; as with every list overload, the list is passed
    // on without inspection.
    return addValueExpression("DocumentId",op,r);
  }

  public MultiValueExpression addDocumentId(String op, java.util.List list) {
    return addMultiValueExpression("DocumentId",op,list);
  }
 
}
