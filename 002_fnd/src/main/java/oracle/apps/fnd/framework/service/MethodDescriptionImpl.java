/*
 * Stores a method signature as class-name strings passed to the constructor and renders it in
 * Java-like form.
 */
package oracle.apps.fnd.framework.service;

/**
 * Serializable value holder for a method description.
 */
public class MethodDescriptionImpl implements MethodDescription
{
  private String mName;
  private String mReturnType;
  private String[] mParameterTypes;
  private String[] mExceptionTypes;

  public MethodDescriptionImpl(String name, String returnType, String[] parameterTypes,
                               String[] exceptionTypes)
  {
    mName = name;
    mReturnType = returnType;
    mParameterTypes = parameterTypes;
    mExceptionTypes = exceptionTypes;
  }

  public String getName()
  {
    return mName;
  }

  public String getReturnType()
  {
    return mReturnType;
  }

  public String[] getParameterTypes()
  {
    return mParameterTypes;
  }

  public String[] getExceptionTypes()
  {
    return mExceptionTypes;
  }

  /**
   * Builds "returnType name(p1, p2)", so a method get taking String and int prints as String
   * get(String, int). A null parameter array prints empty parentheses, and exception types are
   * left out.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(mReturnType).append(' ').append(mName).append('(');
    for (int i = 0; mParameterTypes != null && i < mParameterTypes.length; i++)
    {
      if (i > 0)
        sb.append(", ");
      sb.append(mParameterTypes[i]);
    }
    sb.append(')');
    return sb.toString();
  }
}
