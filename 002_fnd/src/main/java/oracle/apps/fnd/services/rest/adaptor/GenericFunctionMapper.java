/*
 * Splits an operation descriptor of the form TYPE:PACKAGE:METHOD on colons into its three parts
 * and keeps an upper-cased copy of the whole string. PlSqlAdaptor reads the package and method
 * names from it to look up and call a stored procedure.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class GenericFunctionMapper {
  public static final String RCS_ID = "$Header: GenericFunctionMapper.java 120.0 2009/08/16 19:44:41 user03 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
  private String operationType;
  private String packageName;
  private String methodName;
  private String typeString;
      
  public GenericFunctionMapper(String inString) {
    if (inString == null) {
      throw new IllegalArgumentException();
    }
    // Only typeString is upper-cased, and the parts keep the input's case: "plsql:Pkg:Run" gives
    // typeString PLSQL:PKG:RUN but packageName Pkg.
    typeString = inString.toUpperCase();
    // StringTokenizer skips empty tokens, so "PLSQL::RUN" yields packageName RUN and a null
    // methodName. Tokens after the third are ignored.
    StringTokenizer st = new StringTokenizer(inString,":");
    int count = 1;
    String buf = null;
    while (st.hasMoreTokens() && count <= 3) {
      buf = st.nextToken();
      if (count == 1) {
        setOperationType(buf);
      } else if (count == 2) {
        setPackageName(buf);
      } else if (count == 3) {
        setMethodName(buf);
      }
      ++count;
    }
  }


  public String getOperationType() {
    return operationType;
  }

  public void setOperationType(String operationType) {
    this.operationType = operationType;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String aPackageName) {
    this.packageName = aPackageName;
  }

  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public String getTypeString() {
    return typeString;
  }

  public void setTypeString(String typeString) {
    this.typeString = typeString;
  }
}
