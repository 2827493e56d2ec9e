/*
 * Holds the identity of one customization (its code, application id, region, name, description and
 * default and developer-mode flags) as plain fields with getters and setters. The static factory
 * builds a query on ak_customizations_vl from a region, a customization level and a level key, and
 * runs it through a temporary view object on the page's application module. It fills a new
 * instance from the first matching row, or returns null when no row matches.
 */
package oracle.apps.fnd.framework.custom;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Holds the identity of an OA Framework layer customization.
 * <br>
 **/
public class CustomizationInfo implements CustomizationConstants, Cloneable
{
    public static final String RCS_ID="$Header: CustomizationInfo.java 120.1 2005/06/02 12:16:45 builder noship $";
    /**
     * Evaluated once when the class initializes, passing RCS_ID and the package group name to
     * VersionInfo.recordClassVersion and keeping the returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.custom.common");

    /**
     * Drops the string references before the superclass finalizer runs; the int and boolean fields
     * need no clearing.
     */
    protected void finalize() throws Throwable
    {
      mCustomizationCode        =  null;
      mRegionCode               =  null;
      mCustomizationName        =  null;
      mCustomizationDescription =  null;
      super.finalize();
    }

    private String  mCustomizationCode        = null;
    /**
     * Stays -1 until set; getCustomizationInfo sets it from the first query column, but the region
     * application id keeps its -1 default there.
     */
    private int     mCustomizationApplicationId     = -1;
    private String  mRegionCode               = null;
    private int     mRegionApplicationId      = -1;
    private String  mCustomizationName        = null;
    private String  mCustomizationDescription = null;
    /**
     * The factory never sets this flag, so looked-up instances report false unless a caller sets
     * it.
     */
    private boolean mIsDefaultCustomization   = false;
    // when set it to true, it is under developer mode.
    private boolean mIsDeveloperMode          = false;

    public String getCustomizationCode()
    {
        return mCustomizationCode;
    }
    public void setCustomizationCode(String pCustomizationCode)
    {
        mCustomizationCode = pCustomizationCode;
    }
    
    public int getCustomizationApplicationId()
    {
        return mCustomizationApplicationId;
    }
    public void setCustomizationApplicationId(int pCustomizationApplicationId)
    {
        mCustomizationApplicationId = pCustomizationApplicationId;
    }
    public String getRegionCode()
    {
        return mRegionCode;
    }
    public void setRegionCode(String pRegionCode)
    {
        mRegionCode = pRegionCode;
    }
    public int getRegionApplicationId()
    {
        return mRegionApplicationId;
    }
    public void setRegionApplicationId(int pRegionApplicationId)
    {
        mRegionApplicationId = pRegionApplicationId;
    }
    public String getCustomizationName()
    {
        return mCustomizationName;
    }
    public void setCustomizationName(String pCustomizationName)
    {
        mCustomizationName = pCustomizationName;
    }
    public String getCustomizationDescription()
    {
        return mCustomizationDescription;
    }
   
    public void setCustomizationDescription(String pCustomizationDescription)
    {
        mCustomizationDescription = pCustomizationDescription;
    }

    public boolean isDefaultCustomization()
    {
        return mIsDefaultCustomization;
    }
    public void setDefaultCustomization(boolean pIsDefaultCustomization)
    {
        mIsDefaultCustomization = pIsDefaultCustomization;
    }

    /**
     * Builds the statement, adds at most one level-key condition, binds the parameters and reads
     * the first row. A non-numeric level id makes Integer.parseInt throw NumberFormatException
     * before the try block, so that error is not wrapped. Any failure inside the try removes the
     * view object and is rethrown through OAException.wrapperException.
     */
    public static CustomizationInfo getCustomizationInfo(OAPageContext pPageContext,
                                                         OAWebBean pWebBean,
                                                         String    pRegionCode,
                                                         String    pRegionApplitionId,
                                                         String    pCustomizationLevelId,
                                                         String    pCustomizationLevelKey)
    {
       CustomizationInfo cusomizationInfo = null;
       String sqlstmt = " select customization_application_id, " +
                                "        customization_code, " +
                                "        customization_name "  +
                         " from ak_customizations_vl " +
                         " where region_application_id = :1 " +
                         " and region_code = :2 " +
                         " and customization_level_id = :3 ";
       // a missing level id falls back to level 60, which adds no level key condition
       int id = (pCustomizationLevelId==null?60:Integer.parseInt(pCustomizationLevelId));
       // Only levels 5, 10, 20, 30, 40, 50 and 70 add a :4 condition. For example, level "30" adds
       // "site_id = :4" and binds pCustomizationLevelKey, while 60 or an unlisted id such as 15
       // adds nothing and ignores the key.
       switch (id)
       {
           case 10:
                sqlstmt = sqlstmt + " and verticalization_id = :4 ";
            break;
           case 20:
                sqlstmt = sqlstmt + " and localization_code = :4 ";
            break;
           case 30:
                sqlstmt = sqlstmt + " and site_id = :4 ";
            break;
           case 40:
                sqlstmt = sqlstmt + " and org_id = :4 ";
            break;
           case 50:
                sqlstmt = sqlstmt + " and responsibility_id = :4 ";
            break;
           case 5:
                sqlstmt = sqlstmt + " and function_name = :4 ";
            break;
           case 70:
                sqlstmt = sqlstmt + " and reference_path = :4 ";
            break;
       }

       // The view object is created in the application module that serves pWebBean.
       OAApplicationModule am = pPageContext.getApplicationModule(pWebBean);
       ViewObject vo = null;
       try
       {
         // Each call creates a view object under this fixed name and removes it on both the
         // success and the failure paths, so the name is free for the next call.
         vo = am.createViewObjectFromQueryStmt("CustInfoVO", sqlstmt);
         // Positions 0 to 3 fill :1 to :4 in order; position 3 only when the level adds :4.
         vo.setWhereClauseParam(0,pRegionApplitionId);
         vo.setWhereClauseParam(1,pRegionCode);
         vo.setWhereClauseParam(2,String.valueOf(id));
         // The statement contains ":4" only when a case above appended it, so binding position 3
         // at any other time would supply a parameter the statement lacks.
         if (sqlstmt.indexOf(":4") >= 0)
           vo.setWhereClauseParam(3,pCustomizationLevelKey);
         vo.executeQuery();
         Row first = vo.first();
         // Only the first row is read; any other matching rows are ignored.
         if (first != null)
         {
             cusomizationInfo = new CustomizationInfo();
             // Column 0 is read as an Object and parsed through toString; a null value here raises
             // an exception that the catch block wraps.
             cusomizationInfo.setCustomizationApplicationId(Integer.parseInt(first.getAttribute(0).toString()));
             cusomizationInfo.setCustomizationCode((String)first.getAttribute(1));
             cusomizationInfo.setCustomizationName((String)first.getAttribute(2));
         }
         vo.remove();
       }
       catch(Exception e)
       {
        // vo is still null when createViewObjectFromQueryStmt itself failed, so there is nothing
        // to remove.
        if (vo!=null)
         vo.remove();
        throw OAException.wrapperException(e);
       }
       // Null means no row matched the region, level and key.
       return cusomizationInfo;
    }

    public boolean isDeveloperMode()
    {
        return mIsDeveloperMode;
    }
    public void setDeveloperMode(boolean pIsDeveloperMode)
    {
        mIsDeveloperMode = pIsDeveloperMode;
    }
}
