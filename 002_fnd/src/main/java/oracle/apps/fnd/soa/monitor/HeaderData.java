/*
 * Holds the user, responsibility, application, language and security group of a message header,
 * plus up to 15 extra attribute rows that are checked when set.
 */
package oracle.apps.fnd.soa.monitor;

/*
 * Class: HeaderData
 */
public class HeaderData implements WSAuditConstants {

  public static final String RCS_ID =
    "$Header: HeaderData.java 120.0 2008/02/05 10:36:45 jdoe noship $";

  private int userId;
  private int respId;
  private int respAppId;
  private String nlsLang;
  private String secGrpName;
  private String [][] attribs;

  public HeaderData(int uid, int rid, int raid, String nl, String grpName,
                    String [][] addlInfo)
    throws InvalidParamException
  {
    userId = uid;
    respId = rid;
    respAppId = raid;
    nlsLang = nl;
    secGrpName = grpName;

    // The attributes go through setAttributes so the 15-row limit and the null handling also apply
    // at construction; if the check fails, no object is created.
    setAttributes(addlInfo);
  }

  public int getRespAppId()
  {
    return respAppId;
  }

  public void setAppId(int raid)
  {
    respAppId = raid; 
  }

  public String getNlsLang()
  {
    return nlsLang;    
  }

  public void setNlsLang(String nl)
  {
    nlsLang = nl;
  }

  public String getSecGrpName()
  {
    return secGrpName;
  }

  public void setSecGrpName(String grpName)
  {
    secGrpName = grpName;
  }

  public int getUserId()
  {
    return userId;
  }

  public void setUserId(int uid)
  {
    userId = uid;
  }

  public int getRespId()
  {
    return respId;
  }

  public void setRespId(int rid)
  {
    respId = rid;
  }

  public String [][] getAttributes()
  {
    return attribs;
  }

  public void setAttributes(String[][] params)
    throws InvalidParamException
  {
    // Null becomes an empty array, so getAttributes never returns null after a successful set.
    if (params == null)
    {
      attribs = new String[0][0];
      return;
    }

    // Fifteen rows are accepted and sixteen are rejected, and a rejected call leaves the previous
    // attributes in place. Only the row count is checked, and the array is stored by reference.
    if (params.length > 15)
    {
      throw new InvalidParamException("The number of attributes passed in"+
      " is more than the maximum number of additional header attributes"+
      " supported which is 15");
    }

    attribs = params;
  }
}
