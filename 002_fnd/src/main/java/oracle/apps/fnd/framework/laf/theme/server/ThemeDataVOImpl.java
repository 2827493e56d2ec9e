package oracle.apps.fnd.framework.laf.theme.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* *****************************************************
!
!  NAME
!    ThemeDataVOImpl.java
!
!  DESCRIPTION
!    VO for theme data
!
! * ***************************************************** */

public class ThemeDataVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
    "$Header: ThemeDataVOImpl.java 120.0.12020000.1 2018/12/03 07:21:11 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.laf.theme.server");



  /*
   * Query the theme file data for this Theme Code         
   */
   

  public void initQuery(String themeCode)
  {
    // A null file type leaves out the FileType condition, so every file of the theme is returned.
    initQuery(themeCode,null);
  }


  /*
   * Query the theme file data for this Theme Code, optionally
   * restricted to one file type
   */
   public void initQuery(String themeCode, oracle.jbo.domain.Number fileType)
  {
    StringBuffer sb = new StringBuffer(100);
    Vector vec      = new Vector(2);
    int i           = 0;

    // Flushing ViewObject cache and turning off range paging
    this.clearCache();
    // -1 lifts the fetch limit so all matching rows can be fetched.
    this.setMaxFetchSize(-1);
    this.setFetchMode( (byte) 1);

    // Both the old clause and its bind values are cleared, so conditions from an earlier call
    // never carry over.
    setWhereClauseParams(null);
    setWhereClause(null);
    
    // Bind names are numbered from 1 and follow the order of vec. With a file type, this builds
    // "ThemeCode = :1 AND FileType = :2" with params {themeCode, fileType}. A null themeCode is
    // still bound, and an equality test against null matches no rows.
    sb.append("ThemeCode = :"); 
    i++;
    sb.append(i); 
    vec.addElement(themeCode);


    if (fileType != null)
    {
       sb.append(" AND FileType = :"); 
       i++;
       sb.append(i); 
       vec.addElement(fileType);

    }

    this.setWhereClause(sb.toString());
    // i equals the number of values bound, 1 or 2, so the array holds exactly those values.
    Object[] objArray = new Object[i];
    vec.copyInto(objArray);    
    this.setWhereClauseParams(objArray);

    // executing query on database    
    executeQuery();

  }





} // end class
