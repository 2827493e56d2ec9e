/*
 * Holds one association between a concurrent manager, keyed by its application ID and ID, and a
 * rule, keyed by a type code, a rule application ID and a rule ID, plus an include flag. The
 * constructors fill it in one of three ways: from values given directly, from IDs with names read
 * through CpDbQuery, or from names with IDs read through CpDbQuery. validateBeforeAdd checks the
 * manager keys, the flag, the type code and the ID combination that code requires. addToDatabase
 * binds the fields into an INSERT on fnd_concurrent_queue_content, but it does not call
 * validateBeforeAdd itself. equals compares associations by value, and the D_ constants choose the
 * field that SplRuleAssocComparator sorts on.
 */
package oracle.apps.fnd.oam.bobj.manager.cm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * An ID field holding -1 means unset. Both the validation methods and the insert give that value
 * its own treatment.
 */
public class SplRuleAssoc implements Cloneable
{
   public static final String RCS_ID = "$Header: SplRuleAssoc.java 120.2 2005/08/16 17:37:35 devuser noship $";
  
   /**
    * Concurrent Manager application ID
    */
   private int    mCmAppID           = -1;
   
   /**
    * Concurrent Manager Identifier
    */
   private int    mCmID              = -1;
   
   /**
    * Rule Id 
    */
   private int    mRuleID            = -1;
   
   /**
    * Rule Application ID
    */
   private int    mRuleAppID         = -1;
   
   /**
    * Rule Type Code
    */
   private String mRuleTypeCode;
   
   /**
    * Include Flag
    */
   private String mIncludeFlag;
   
   /**
    * Application Name
    */
   private String mAppName;
     
   /**
    * Rule Name
    */
   private String mRuleName;
   
   /**
    * Rule Description
    */
   private String mDescription;

   /**
    * Create Log
    */
   private CreateLog mCrLog;

   /**
    * Update Log 
    */
   private UpdateLog mUpLog;

   /**
    * Comparison attributes used by SplRuleAssocComparator
    */
   public static final int D_NAME     = 0;
   /**
    * Values 0 to 3 select the compared field. SplRuleAssocComparator falls back to D_NAME for any
    * other value.
    */
   public static final int D_TYPECODE = 1;
   public static final int D_APPNAME  = 2;
   public static final int D_DESC     = 3;

   private static final boolean DEBUG = false;
   
   /**
    * Constructor
    */
   public SplRuleAssoc()
   {
     
   }

   /**
    * Replaces only the stored name. mRuleID is not looked up again, so the name and the ID are not
    * kept in step.
    */
   public void setRuleName(String name)
   {
     mRuleName = name;
   }

   public void setAppName(String name)
   {
     mAppName = name;
   }

   public void setRuleTypeCode(String code)
   {
     mRuleTypeCode = code;
   } 

   /**
    * The Constructor with CM ID, App ID, Rule ID, Rule App ID, Application name,
    * Rule type Code, Include flag.
    */
   public SplRuleAssoc (int cmId, int cmAppId, int ruleId, int ruleAppId,
                        String name, String ruleTypeCode, String incFlag)
   {
      // Makes no database access, so mRuleName and mDescription stay null unless a setter is
      // called.
      mCmAppID   = cmAppId;
      mCmID      = cmId;
      mRuleID    = ruleId;
      mRuleAppID = ruleAppId;
      mAppName      = name;
      mRuleTypeCode = ruleTypeCode;
      mIncludeFlag  = incFlag;
     
      // The same Date object is passed to both the create log and the update log.
      Date date = new Date();
      mCrLog = new CreateLog (date, 0);
      mUpLog = new UpdateLog (date, 0);
   }
   
   /**
    * The Constructor with CM ID, App ID, Rule ID, Rule App ID, Rule type Code,
    * Include flag; application name, rule name and description are read from
    * the database.
    */
   public SplRuleAssoc (int cmId, int cmAppId, 
                        int ruleId, int ruleAppId, String ruleTypeCode,
                        String incFlag,Connection con) throws SplRuleAssocException
   {
      mCmAppID   = cmAppId;
      mCmID      = cmId;
      mRuleID    = ruleId;
      mRuleAppID = ruleAppId;
      mRuleTypeCode = ruleTypeCode;
      mIncludeFlag  = incFlag;
     
      try 
      {
        // Each of the three lookups uses the connection the caller supplies. The rule name must
        // come before the description because the description query takes mRuleName as input.
        mAppName      = CpDbQuery.queryApplicationName(con,mRuleAppID);
        mRuleName     = CpDbQuery.queryTypeName(con,mRuleID,mRuleTypeCode);
        mDescription  = CpDbQuery.queryTypeDescription(con,mRuleTypeCode,mRuleName);
      }
      catch(CpDbQueryException ce)
      {
         // Keeps only the message text of the query failure. If this throws, the logs are never
         // created.
         throw new SplRuleAssocException(ce.getMessage());
      }


      Date date = new Date();
      mCrLog = new CreateLog (date, 0);
      mUpLog = new UpdateLog (date, 0);
   } 

   /**
    * The Constructor with CM ID, App ID, Rule name, Application name, Rule type Code,
    * Include flag; rule ID and rule application ID are read from the database.
    */
   public SplRuleAssoc (int cmId, int cmAppId,
                        String ruleName,String appName,String typeCode,String incFlag,
                        Connection con) throws SplRuleAssocException
   {
      String msg = null;
      // The code is matched case-insensitively and stored in upper case, so "p" is stored as "P".
      // A null typeCode throws NullPointerException. A code outside P, O, C, R and U matches no
      // branch, which leaves mRuleTypeCode null and both rule IDs at -1; validateRuleTypeCode
      // rejects that later.
      if (typeCode.equalsIgnoreCase("P"))
      {
        mRuleTypeCode = "P";
        
        try
        {
          mRuleAppID = CpDbQuery.queryApplicationId(con,appName);
        }
        catch(CpDbQueryException ce)
        {
          mRuleAppID = -1;
          msg = CpUtil.encodeMsgID("1002");
          throw new SplRuleAssocException(msg);
        }

        // For type P the rule name is optional. A null or empty name gives mRuleID -1, which
        // validateTypeAppID accepts for P and setParamsForAdd writes as NULL.
        if ((ruleName != null) && (ruleName.length() > 0))
        {
          try
          {
            mRuleID = CpDbQuery.queryTypeId(con,ruleName,"P");
          }
          catch(CpDbQueryException ce)
          {
            mRuleID = -1;
            msg = CpUtil.encodeMsgID("1201");
            throw new SplRuleAssocException(msg);
          }
        }
        else
        {
          mRuleID = -1;
        } 
      }
      else if (typeCode.equalsIgnoreCase("O"))
      {
        // Types O and U carry no rule application ID. -1 is the value validateTypeAppID insists on
        // for them.
        mRuleTypeCode = "O";
        mRuleAppID = -1;

        try
        {
          mRuleID = CpDbQuery.queryTypeId(con,ruleName,"O");
        }
        catch(CpDbQueryException ce)
        {
          mRuleID = -1;
          msg = CpUtil.encodeMsgID("1202");
          throw new SplRuleAssocException(msg);
        }
      }
      else if (typeCode.equalsIgnoreCase("C"))
      {
        mRuleTypeCode = "C";

        try
        {
          mRuleAppID = CpDbQuery.queryApplicationId(con,appName);
        }
        catch(CpDbQueryException ce)
        {
          mRuleAppID = -1;
          msg = CpUtil.encodeMsgID("1002");
          throw new SplRuleAssocException(msg);
        }

        try
        {
          // The application ID must be resolved first because the complex-rule lookup is scoped by
          // it.
          mRuleID = CpDbQuery.queryComplexRuleId(con,ruleName,mRuleAppID);
        }
        catch(CpDbQueryException ce)
        {
          mRuleID = -1;
          msg = CpUtil.encodeMsgID("1203");
          throw new SplRuleAssocException(msg);
        }
      }
      else if (typeCode.equalsIgnoreCase("R"))
      {
        // Type R resolves the application ID and the rule ID independently; the ID lookup uses the
        // name alone.
        mRuleTypeCode = "R";

        try
        {
          mRuleAppID = CpDbQuery.queryApplicationId(con,appName);
        }
        catch(CpDbQueryException ce)
        {
          mRuleAppID = -1;
          msg = CpUtil.encodeMsgID("1002");
          throw new SplRuleAssocException(msg);
        }
        
        try
        {
          mRuleID = CpDbQuery.queryTypeId(con,ruleName,"R");
        }
        catch(CpDbQueryException ce)
        {
          mRuleID = -1;
          msg = CpUtil.encodeMsgID("1204");
          throw new SplRuleAssocException(msg);
        }
      }
      else if (typeCode.equalsIgnoreCase("U"))
      {
        mRuleTypeCode = "U";
        mRuleAppID = -1;

        try
        {
          mRuleID = CpDbQuery.queryTypeId(con,ruleName,"U");
        }
        catch(CpDbQueryException ce)
        {
          mRuleID = -1;
          msg = CpUtil.encodeMsgID("1205");
          throw new SplRuleAssocException(msg);
        }
      }

      // Any flag other than a case-insensitive "I" becomes "E". For example "i" gives "I", and "x"
      // gives "E". A null incFlag throws NullPointerException.
      if (incFlag.equalsIgnoreCase("I"))
      {
        mIncludeFlag  = "I";
      }
      else
      {
        mIncludeFlag  = "E";
      }
     
      mCmAppID = cmAppId;
      mCmID    = cmId;

      Date date = new Date();
      mCrLog    = new CreateLog (date, 0);
      mUpLog    = new UpdateLog (date, 0);
      // Both names are stored exactly as passed and are not re-read from the database.
      // mDescription stays null.
      mRuleName = ruleName;
      mAppName  = appName;
   } 
   /**
    * returns This Object's clone
    * @return Object
    */
   public Object clone ()
   {
      Object copy = null;
      try
      {
          // The class implements Cloneable, so Object.clone does not throw here. The copy is field
          // by field, so the clone shares the same CreateLog and UpdateLog objects.
          copy = super.clone();
      }
      catch (CloneNotSupportedException Ex)
      {
          Logger.println(Ex, 1);
      }
      return copy;
   }

   /**
    * Returns the Concurrent Manager Application ID
    * @return int
    */
   public int getRuleManagerApplicationID()
   {
      // getRuleManagerApplicationID and getConcurrentManagerAppID both return mCmAppID.
      return mCmAppID;
   }
   /**
    * Returns the Concurrent Manager Id
    * @return int
    */
   public int getRuleManagerID()
   {
      return mCmID;
   }

  /**
    * Returns Rule Application ID
    */
   public int getRuleApplicationID()
   {
      // getRuleApplicationID and getRuleAppID both return mRuleAppID.
      return mRuleAppID;
   }

   /**
    * Returns the Rule Id
    */
   public int getRuleID()
   {
     return mRuleID;
   }
  /**
    * Returns the Application of this rule's id
    * @return int
    */
   public int getRuleAppID()
   {
      return mRuleAppID;
   }
   /**
    *Returns Rule Type Code
    */
   public String getRuleTypeCode()
   {
      return mRuleTypeCode;
   }
   /**
    * Returns Include Flag
    */
   public String getIncludeFlag()
   {
      return mIncludeFlag;
   }
   public String getRuleName()
   {
     return mRuleName;
   }
   public String getDescription()
   {
     return mDescription;
   }
   /**
    * Returns Concurrent Manager Application ID
    * @return int
    */
   public int getConcurrentManagerAppID()
   {
       return mCmAppID;
   }
   /**
    * Returns Concurrent Manager ID
    * @return int
    */
   public int getConcurrentManagerID()
   {
       return mCmID;
   }
   public CreateLog getCreateLog()
   {
        return mCrLog;
   }
   public UpdateLog getUpdateLog()
   {
        return mUpLog;
   }
   /**
    * @return java.lang.String
    */
   public String getAppName()
   {
        return mAppName;
   }
   /**
    * The first argument goes to mCmID and the second to mCmAppID.
    */
   public void setMgrAppID(int cmId, int cmAppId)
   {
     mCmID= cmId;
     mCmAppID = cmAppId; 
   } 

   public void setDescription(String desc)
   {
     mDescription = desc;
   }

   /**
    * Stores the flag without normalizing it. validateIncludeFlag later accepts only an exact "I"
    * or "E".
    */
   public void setIncludeFlag(String includeFlag)
   {
     mIncludeFlag = includeFlag; 
   } 

   private void setParamsForAdd (PreparedStatement ps)
   throws SQLException
   {
      Date ts;
      java.sql.Date createDate;
      int          createdBy;

      Date updTs;
      java.sql.Date updDate; 
      int      updatedBy;
      int      updateLogin;    

      // Reads both logs without a null check. Only the constructors that take arguments create
      // them, so an object built with the no-argument constructor cannot be inserted as is.
      ts           = mCrLog.getCreatedOn();
      createDate   = new java.sql.Date(ts.getTime());
      createdBy    = mCrLog.getCreatedBy();

      updTs = mUpLog.getUpdatedOn();
      updDate = new java.sql.Date(updTs.getTime());
      updatedBy = mUpLog.getUpdatedBy();
      updateLogin = mUpLog.getUpdateLogin();

      try {
           ps.setInt   (1,mCmAppID);
           ps.setInt   (2,mCmID);
           ps.setString(3,mRuleTypeCode);
           // The rule application ID and the rule ID are written as SQL NULL when they hold -1.
           // For example, an O rule has mRuleAppID -1, so placeholder 4 becomes NULL.
           if(mRuleAppID == -1)
              ps.setNull  (4,Types.INTEGER);
           else
              ps.setInt   (4,mRuleAppID);
           if(mRuleID == -1)
              ps.setNull  (5,Types.INTEGER);
           else
              ps.setInt   (5,mRuleID);
           // The placeholder order matches the INSERT column list: positions 6 to 10 are the
           // update date, updated by, creation date, created by and update login, and position 11
           // is the include flag.
           ps.setDate  (6,updDate);
           ps.setInt   (7,updatedBy);
           ps.setDate  (8,createDate);
           ps.setInt   (9,createdBy);
           ps.setInt   (10,updateLogin);
           ps.setString(11,mIncludeFlag);

      }
      catch(SQLException se)
      {
           throw se;
      }
 }

   public void addToDatabase(Connection con) throws SplRuleAssocException
   {

      PreparedStatement ps;
      try {

              // The statement uses the eleven numbered placeholders that setParamsForAdd fills in
              // column order.
              ps = con.prepareStatement("INSERT INTO fnd_concurrent_queue_content(QUEUE_APPLICATION_ID, CONCURRENT_QUEUE_ID  , TYPE_CODE, TYPE_APPLICATION_ID, TYPE_ID  , LAST_UPDATE_DATE, LAST_UPDATED_BY  , CREATION_DATE, CREATED_BY, LAST_UPDATE_LOGIN  , INCLUDE_FLAG  ) VALUES (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11)");

              this.setParamsForAdd(ps);

              ps.execute();
              ps.close();

      }

      catch (SQLException e) 
      {
          // Any SQLException from preparing, binding or executing becomes a SplRuleAssocException
          // with the formatted message.
          String error = SQLExceptionFormat.formatMessage(e);
          throw new SplRuleAssocException(error);
      }

   }
   public void validateBeforeAdd(Connection con)
   throws SplRuleAssocException
   {

      // The manager keys are checked before anything else. A negative application ID is reported
      // before a negative manager ID.
      String prefix = "Unable to validate specialization rule association: ";
      String msg = null;
      if (mCmAppID < 0)
      {
        msg = CpUtil.encodeMsgID("1002");
        throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
      }
      if (mCmID < 0)
      {
        msg = CpUtil.encodeMsgID("1000");
        throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
      }

      
      // Order matters here. validateTypeAppID calls equals on mRuleTypeCode without a null check,
      // so validateRuleTypeCode must reject a null code first.
      this.validateIncludeFlag();
      this.validateRuleTypeCode();
      this.validateTypeAppID();
   }

 
   public void validateIncludeFlag()
   throws SplRuleAssocException
   {
      String msg = null;
      String prefix = "Unable to validate specialization rule association: ";
      // A null or empty flag fails with the same message ID as an unknown flag. The check is
      // case-sensitive, so "i" fails.
      if ((mIncludeFlag != null) && (!mIncludeFlag.equals("")))
      {
        if ((!mIncludeFlag.equals("I")) &&
            (!mIncludeFlag.equals("E")))
        { 
          msg = CpUtil.encodeMsgID("1207");
          throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
        }
      }
      else
      {
        msg = CpUtil.encodeMsgID("1207");
        throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
      }
   } 

   public void validateRuleTypeCode()
   throws SplRuleAssocException 
   {
      String msg = null;
      String prefix = "Unable to validate specialization rule association: ";
      // The check is case-sensitive. "p" fails here even though the name-based constructor turns
      // "p" into "P".
      if((mRuleTypeCode != null) && (!mRuleTypeCode.equals("")))
      {
        if ((!mRuleTypeCode.equals("P")) &&
            (!mRuleTypeCode.equals("C")) && 
            (!mRuleTypeCode.equals("R"))  &&
            (!mRuleTypeCode.equals("O")) &&
            (!mRuleTypeCode.equals("U")))
        {
          msg = CpUtil.encodeMsgID("1208");
          throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
        }
      }
      else
      {
        msg = CpUtil.encodeMsgID("1208");
        throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
      }     

   } 
   public void validateTypeAppID() 
   throws SplRuleAssocException
   {
      String msg = null;
      String prefix = "Unable to validate specialization rule association: ";

      // O and U require mRuleAppID to be exactly -1 and mRuleID to be non-negative. For example, O
      // with an app ID of 0 fails.
      if ((mRuleTypeCode.equals("O")) || 
          (mRuleTypeCode.equals("U")))
      {
          //mRuleAppID must be -1
          if(mRuleAppID != -1)
          {
             msg = CpUtil.encodeMsgID("1209"); 
             throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
          }
          if(mRuleID < 0)
          {
             msg = CpUtil.encodeMsgID("1208"); 
             throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
          }
      }

      // R and C require both the rule application ID and the rule ID to be non-negative.
      if ((mRuleTypeCode.equals("R")) || 
          (mRuleTypeCode.equals("C")))
      {
          //mRuleAppID must not be negative
          if(mRuleAppID < 0)
          {
             msg = CpUtil.encodeMsgID("1209"); 
             throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
          }
          if(mRuleID < 0)
          {
             msg = CpUtil.encodeMsgID("1208"); 
             throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
          }
      }

      // P checks only the application ID, so a P association with mRuleID -1 passes.
      if (mRuleTypeCode.equals("P"))
      {
          //mRuleAppID must not be negative
          if(mRuleAppID < 0)
          {
             msg = CpUtil.encodeMsgID("1209"); 
             throw new SplRuleAssocException(CpUtil.buildMsg(prefix,msg));
          }
      }
 
   }
   /**
    * Prints seven fields to the console. The rule name, the description and the logs are not
    * included.
    */
   public void debugPrintSplRuleAssoc() {

      Logger.systemOutPrintln(" CM AppID: " + mCmAppID);
      Logger.systemOutPrintln(" App Name: " + mAppName);
      Logger.systemOutPrintln(" CM ID: " + mCmID);
      Logger.systemOutPrintln(" Rule ID :" + mRuleID);
      Logger.systemOutPrintln(" Rule App ID :" + mRuleAppID);
      Logger.systemOutPrintln(" Rule Type Code :" + mRuleTypeCode);
      Logger.systemOutPrintln(" Include flag: " + mIncludeFlag); 
   }

   public boolean equals(Object obj)
   {
     boolean eql = false;
     
     // A null argument gives false and the same reference gives true. The class check then makes
     // instances of different runtime classes unequal.
     if   (obj == null)
       eql = false;
     else if (this == obj)
       eql = true;
     else 
     {
       if (getClass() != obj.getClass())
         eql = false;
       else
       {
         SplRuleAssoc other = (SplRuleAssoc)obj;
     
         // Compares nine fields but not the create or update logs, so two objects built at
         // different moments can be equal.
         if ((this.getConcurrentManagerAppID() == other.getConcurrentManagerAppID()) && 
             (this.getConcurrentManagerID() == other.getConcurrentManagerID()) &&
             (this.getRuleID() == other.getRuleID()) &&
             (this.getRuleAppID() == other.getRuleAppID()) && 
             (JavaUtil.compare(this.getRuleTypeCode(),other.getRuleTypeCode()) == 0) &&
             (JavaUtil.compare(this.getIncludeFlag(),other.getIncludeFlag()) == 0) &&
             (JavaUtil.compare(this.getAppName(),other.getAppName()) == 0) &&
             (JavaUtil.compare(this.getRuleName(),other.getRuleName()) == 0) && 
             (JavaUtil.compare(this.getDescription(),other.getDescription()) == 0))
         {
           eql = true;
         }
       } 
     }
     return eql; 
   } 

   public static void main(String args[])
   {
     // Builds three objects with identical arguments through the constructor that does no
     // validation, then prints the results of equals.
     SplRuleAssoc lTemp1 = new SplRuleAssoc(1,1,1,1,"A","B","C");
     SplRuleAssoc lTemp2 = new SplRuleAssoc(1,1,1,1,"A","B","C");
     
     Logger.systemOutPrintln("lTemp1.equals(lTemp2)(Should return true):"+lTemp1.equals(lTemp2));
     
     SplRuleAssoc lSra3 = new SplRuleAssoc(1, 1, 1,1,"A","B","C");
     Logger.systemOutPrintln("lTemp1.equals(lTemp3)(Should return true):"+lTemp1.equals(lSra3));

   }
}
