/*
 * Holds one type method parameter as six strings: method number, parameter name, parameter number,
 * mode, and the owner and name of its type. Values are set only by the six-argument constructor
 * and are read through getters. With no setters, an instance built by the no-argument constructor
 * returns null from every getter.
 */
package oracle.apps.fnd.odf2;

public class FndTypeMethodParam
{
  public static final String RCS_ID= "$Header: FndTypeMethodParam.java 120.0 2006/02/15 02:25 appldev noship $";

  private String mMethodNo;
  private String mParamName;
  private String mParamNo;
  private String mParamMode;
  private String mParamTypeOwner;
  private String mParamTypeName;

  public FndTypeMethodParam()
  {
  }
  public FndTypeMethodParam( String mMethodNo,  String mParamName, 
                             String mParamNo, String mParamMode,
                             String mParamTypeOwner, 
                             String mParamTypeName)
  {
    this.mMethodNo = mMethodNo;
    this.mParamName = mParamName;
    this.mParamNo = mParamNo;
    this.mParamMode = mParamMode;
    this.mParamTypeOwner = mParamTypeOwner;
    this.mParamTypeName = mParamTypeName;
  }
  
  public String getMParamName() {
    return mParamName;
  }
  
  public String getMParamNo() {
    return mParamNo;
  }
  
  public String getMParamMode() {
    return mParamMode;
  }
  
  public String getMParamTypeOwner() {
    return mParamTypeOwner;
  }
  
  public String getMParamTypeName() {
    return mParamTypeName;
  }  
      
  public String getMMethodNo() {
    return mMethodNo;
  }
}
