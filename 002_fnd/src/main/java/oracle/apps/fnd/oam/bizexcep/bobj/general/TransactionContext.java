package oracle.apps.fnd.oam.bizexcep.bobj.general;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Transaction context for the business exception.<br>
 * At its simplest, the transaction context consists of the user, responsibility, responsibility
 * application, security group, component, component application, component type, and DB instance.
 *
 */
public class TransactionContext extends LogContext implements TransactionContextConstants
{
	/**
	 * This field hides the RCS_ID inherited from TransactionContextConstants, so an unqualified
	 * RCS_ID in this class means this one.
	 */
	public static final String
	RCS_ID = "$Header: TransactionContext.java 120.5 2008/01/11 12:48:56 jdoe ship $";

  /**
   * Use this constant for an int variable/parameter to indicate if it has not been initialized.
   */
  public static final int UNINIT_INT = Integer.MIN_VALUE;

  /**
   * Transaction context ID.
   */
  protected int mTransCtxtID     = -1;

  /** Transaction Type */
  protected String          mTransType     = null;
  /** Transaction ID */
  protected int             mTransID       = -1;

  /** Responsibility Application ID */
  protected int             mRespAppID     = -1;
  /** Responsibility Application Short Name */
  protected String          mRespAppShortName = null;
  /** Responsibility Application Display Name */
  protected String          mRespAppDisplayName = null;

  /** Responsibility ID */
  protected int             mRespID        = -1;
  /** Responsibility Name */
  protected String          mRespName      = null;
  /** Responsibility Display Name */
  protected String          mRespDisplayName      = null;

  /** Security Group ID */
  protected int             mSecurityGrpID = -1;
  /** Security Group Name */
  protected String          mSecurityGrpName       = null;
  /** Security Group Display Name */
  protected String          mSecurityGrpDisplayName       = null;

  /** Component Type */
  protected String          mCompType   = null;
  /** Component Application ID */
  protected int             mCompAppID     = -1;
  /** Component Application Short Name */
  protected String          mCompAppShortName = null;
  /** Component Application Display Name */
  protected String					mCompAppDisplayName = null;
  /** Component ID */
  protected int             mCompID        = -1;
  /** Component Short Name */
  protected String          mCompShortName      = null;
  /** Component Display Name */
  protected String          mCompDispName       = null;
  /** Component Description */
  protected String          mCompDesc           = null;

  /** AUDSID */
  protected int             mAudsid = -1;
  /** DB Instance # */
  protected int             mDBInstance       = -1;
  /** DB Instance Name */
  protected String          mDBInstanceName       = null;

  /** Node */
  protected String          mNode       = null;
  /** Process ID */
  protected String          mProcessID       = null;
  /** Thread ID */
  protected String          mThreadID       = null;
  /** JVM ID */
  protected String          mJVMID       = null;
  /** Node Address */
  protected String          mNodeAddress       = null;
  /** Session Module */
  protected String          mSessModule       = null;
  /** Session Action */
  protected String          mSessAction       = null;

	/** Execution Context ID (ECID_ID). */
	protected String mEcidID = null;

	/**
	 * Execution Context Sequence Number (ECID_SEQ).
	 */
	protected int mEcidSeq = -1;

  /** Call Stack. */
  protected String          mCallStack      = null;

  /**Error Stack. */
  protected String          mErrorStack      = null;

  /**Parent Context ID. */
  protected int mParentContextId = Integer.MIN_VALUE;

  /**Parent TransactionContext. */
  protected TransactionContext mParentTransactionContext = null;

  /**
   * Constructor to create a transaction context object.
   */
  public TransactionContext(Locale in_locale)
  {
    // Only the locale is set. IDs stay -1, names stay null and the parent ID stays
    // Integer.MIN_VALUE until setters or retrieveTransactionContext fill them.
    super(in_locale);
  }

  /**
   * The constructor to create a transaction context object.
   * @param in_sessionID
   * @param inUserName
   * @param in_userID
   * @param loglevel
   * @param inLogFileName
   * @param inPresentTime
   * @param inTransCtxtID
   * @param inTransType
   * @param inTransID
   * @param inRespAppID
   * @param inRespAppShortName
   * @param inRespAppDisplayName
   * @param inRespID
   * @param inRespName
   * @param inRespDisplayName
   * @param inSecurityGrpID
   * @param inSecurityGrpName
   * @param inSecurityGrpDisplayName
   * @param inCompType
   * @param inCompAppID
   * @param inCompAppShortName
   * @param inCompAppDisplayName
   * @param inCompID
   * @param inCompShortName
   * @param inCompDispName
   * @param inCompDesc
   * @param inAudsid
   * @param inDBInstance
   * @param inNode
   * @param inProcessID
   * @param inThreadID
   * @param inJVMID
   * @param inNodeAddress
   * @param inSessModule
   * @param inSessAction
   * @param inLocale
   * @param inEcidID
   * @param inEcidSeq
   * @param inCallStack
   * @param inErrorStack
   */
  public TransactionContext(int in_sessionID, String inUserName, int in_userID, int loglevel, String inLogFileName,
                            Date inPresentTime, int inTransCtxtID, String inTransType,
                            int inTransID, int inRespAppID, String inRespAppShortName, String inRespAppDisplayName,
                            int inRespID, String inRespName, String inRespDisplayName,
                            int inSecurityGrpID, String inSecurityGrpName, String inSecurityGrpDisplayName,
                            String inCompType, int inCompAppID, String inCompAppShortName, String inCompAppDisplayName,
                            int inCompID, String inCompShortName, String inCompDispName, String inCompDesc,
                            int inAudsid, int inDBInstance,
                            String inNode, String inProcessID, String inThreadID,
                            String inJVMID, String inNodeAddress,
                            String inSessModule, String inSessAction, Locale inLocale,
                            String inEcidID, int inEcidSeq, String inCallStack, String inErrorStack)
  {
    // LogContext holds session, user, log level, log file name, time and locale. It must be
    // constructed before the setters run.
    super(in_sessionID, inUserName, in_userID, loglevel, inLogFileName, inPresentTime,
          inLocale
          );
    // The DB instance name and parent context ID are not constructor arguments. They stay null and
    // Integer.MIN_VALUE, so hasParentContextId() is false until set.
    setTransCtxtID(inTransCtxtID);
    setTransType(inTransType);
    setTransID(inTransID);
    setRespAppID(inRespAppID);
    setRespAppShortName(inRespAppShortName);
    setRespAppDisplayName(inRespAppDisplayName);
    setRespID(inRespID);
    setRespName(inRespName);
    setRespDisplayName(inRespDisplayName);
    setSecurityGrpID(inSecurityGrpID);
    setSecurityGrpName(inSecurityGrpName);
    setSecurityGrpDisplayName(inSecurityGrpDisplayName);
    setCompType(inCompType);
    setCompAppID(inCompAppID);
    setCompAppShortName(inCompAppShortName);
    setCompAppDisplayName(inCompAppDisplayName);
    setCompID(inCompID);
    setCompShortName(inCompShortName);
    setCompDispName(inCompDispName);
    setCompDesc(inCompDesc);
    setAudsid(inAudsid);
    setDBInstance(inDBInstance);
    setNode(inNode);
    setProcessID(inProcessID);
    setThreadID(inThreadID);
    setJVMID(inJVMID);
    setNodeAddress(inNodeAddress);
    setSessModule(inSessModule);
    setSessAction(inSessAction);
    setEcidID(inEcidID);
    setEcidSeq(inEcidSeq);
    setCallStack(inCallStack);
    setErrorStack(inErrorStack);
  }

  /**
   * Get the transaction context ID.
   * @return the transaction context ID.
   */
  public int getTransCtxtID()
  {
    return mTransCtxtID;
  }

  /**
   * Get the transaction type. See #TRANS_TYPE_REQUEST etc.
   * @return the transaction type.
   */
  public String getTransType()
  {
    return mTransType;
  }

  /**
   * Get the transaction ID.
   * @return the transaction ID.
   */
  public int getTransID()
  {
    return mTransID;
  }

  /**
   * Get the responsibility application ID.
   *
   * @return the responsibility application ID.
   */
  public int getRespAppID()
  {
    return mRespAppID;
  }

  /**
   * Get the responsibility application short name.
   *
   * @return the responsibility application short name.
   */
  public String getRespAppShortName()
  {
    return mRespAppShortName;
  }

	/**
	 * Get the responsibility application display name.
	 *
	 * @return the responsibility application display name.
	 */
	public String getRespAppDisplayName()
	{
		return mRespAppDisplayName;
	}

  /**
   * Get the responsibility ID.
   *
   * @return the responsibility ID.
   */
  public int getRespID()
  {
    return mRespID;
  }

  /**
   * Get the responsibility name.
   *
   * @return the responsibility name.
   */
  public String getRespName()
  {
    return mRespName;
  }

	/**
	 * Get the responsibility display name.
	 *
	 * @return the responsibility display name.
	 */
	public String getRespDisplayName()
	{
		return mRespDisplayName;
	}

  /**
   * Get the security group ID.
   *
   * @return the security group ID.
   */
  public int getSecurityGrpID()
  {
    return mSecurityGrpID;
  }

  /**
   * Get the security group name.
   *
   * @return the security group name.
   */
  public String getSecurityGrpName()
  {
    return mSecurityGrpName;
  }

	/**
	 * Get the security group display name.
	 *
	 * @return the security group display name.
	 */
	public String getSecurityGrpDisplayName()
	{
		return mSecurityGrpDisplayName;
	}

  /**
   * Get the component type.
   *
   * @return the component type.
   */
  public String getCompType()
  {
    return mCompType;
  }

  /**
   * Get the component application ID.
   *
   * @return the component application ID.
   */
  public int getCompAppID()
  {
    return mCompAppID;
  }

  /**
   * Get the component application short name.
   *
   * @return the component application short name.
   */
  public String getCompAppShortName()
  {
    return mCompAppShortName;
  }

	/**
	 * Get the component application display name.
	 *
	 * @return the component application display name.
	 */
	public String getCompAppDisplayName()
	{
		return mCompAppDisplayName;
	}

  /**
   * Get the component ID.
   *
   * @return the component ID.
   */
  public int getCompID()
  {
    return mCompID;
  }

  /**
   * Get the component short name.
   *
   * @return the component short name.
   */
  public String getCompShortName()
  {
    return mCompShortName;
  }

  /**
   * Get the component display name.
   *
   * @return the component display name.
   */
  public String getCompDispName()
  {
    return mCompDispName;
  }

  /**
   * Get the component description.
   *
   * @return the component description.
   */
  public String getCompDesc()
  {
    return mCompDesc;
  }

  /**
   * Get the Audsid.
   *
   * @return the Audsid.
   */
  public int getAudsid()
  {
    return mAudsid;
  }

  /**
   * Get the DB Instance #.
   * @return the DB Instance #.
   */
  public int getDBInstance()
  {
    return mDBInstance;
  }

  /**
   * Get the DB Instance Name.
   * @return the DB Instance Name.
   */
  public String getDBInstanceName()
  {
    return mDBInstanceName;
  }

  /**
   * Get the Node.
   * @return the Node.
   */
  public String getNode()
  {
    return mNode;
  }

  /**
   * Get the Process ID.
   * @return the Process ID.
   */
  public String getProcessID()
  {
    return mProcessID;
  }

  /**
   * Get the Thread ID.
   * @return the Thread ID.
   */
  public String getThreadID()
  {
    return mThreadID;
  }

  /**
   * Get the JVM ID.
   * @return the JVM ID.
   */
  public String getJVMID()
  {
    return mJVMID;
  }

  /**
   * Get the Node Address.
   * @return the Node Address.
   */
  public String getNodeAddress()
  {
    return mNodeAddress;
  }

  /**
   * Get the Session Module.
   * @return the Session Module.
   */
  public String getSessModule()
  {
    return mSessModule;
  }

  /**
   * Get the Session Action.
   * @return the Session Action.
   */
  public String getSessAction()
  {
    return mSessAction;
  }

	/**
	 * Get the Execution Context ID (ECID) which has the execution context information.
	 *
	 * @return the execution context ID.
	 */
	public String getEcidID()
	{
		return mEcidID;
	}

	/**
	 * Get the execution context sequence number (ECID_SEQ).
	 *
	 * @return the execution context sequence number.
	 */
	public int getEcidSeq()
	{
		return mEcidSeq;
	}

  /**
   * Get the call stack.
   * @return the call stack as a string.
   */
  public String getCallStack()
  {
    return mCallStack;
  }

  /**
   * Get the error stack.
   * @return the error stack as a string.
   */
  public String getErrorStack()
  {
    return mErrorStack;
  }

  /**
   * Get the parent context ID.
   * @return the parent context ID.
   */
  public int getParentContextId()
  {
    return mParentContextId;
  }

  /**
   * Get the parent transaction context.
   * @return the TransactionContext object of the parent transaction context.
   */
  public TransactionContext getParentTransactionContext()
  {
    return mParentTransactionContext;
  }

  /**
   * Set the transaction context ID.
   * @param inTransCtxtID the transaction context ID.
   */
  public void setTransCtxtID(int inTransCtxtID)
  {
    // Changing the ID does not reload the other fields. Call retrieveTransactionContext afterwards
    // to refresh them.
    mTransCtxtID = inTransCtxtID;
  }

  /**
   * Set the transaction type.
   * @param inTransType the transaction type.
   */
  public void setTransType(String inTransType)
  {
    mTransType = inTransType;
  }

  /**
   * Set the transaction ID.
   * @param inTransID the transaction ID.
   */
  public void setTransID(int inTransID)
  {
    mTransID = inTransID;
  }

  /**
   * Set the responsibility application ID.
   *
   * @param inRespAppID the responsibility application ID.
   */
  public void setRespAppID(int inRespAppID)
  {
    mRespAppID = inRespAppID;
  }

  /**
   * Set the responsibility application short name.
   *
   * @param inRespAppShortName the responsibility application short name.
   */
  public void setRespAppShortName(String inRespAppShortName)
  {
    mRespAppShortName = inRespAppShortName;
  }

	/**
	 * Set the responsibility application display name.
	 *
	 * @param inRespAppDisplayName the responsibility application display name.
	 */
	public void setRespAppDisplayName(String inRespAppDisplayName)
	{
		mRespAppDisplayName = inRespAppDisplayName;
	}

  /**
   * Set the responsibility ID.
   *
   * @param inRespID the responsibility ID.
   */
  public void setRespID(int inRespID)
  {
    mRespID = inRespID;
  }

  /**
   * Set the responsibility name.
   *
   * @param inRespName the responsibility name.
   */
  public void setRespName(String inRespName)
  {
    mRespName = inRespName;
  }

	/**
	 * Set the responsibility display name.
	 *
	 * @param inRespDisplayName the responsibility display name.
	 */
	public void setRespDisplayName(String inRespDisplayName)
	{
		mRespDisplayName = inRespDisplayName;
	}

  /**
   * Set the security group ID.
   *
   * @param inSecurityGrpID the security group ID.
   */
  public void setSecurityGrpID(int inSecurityGrpID)
  {
    mSecurityGrpID = inSecurityGrpID;
  }

  /**
   * Set the security group name.
   *
   * @param inSecurityGrpName the security group name.
   */
  public void setSecurityGrpName(String inSecurityGrpName)
  {
    mSecurityGrpName = inSecurityGrpName;
  }

	/**
	 * Set the security group display name.
	 *
	 * @param inSecurityGrpDisplayName the security group display name.
	 */
	public void setSecurityGrpDisplayName(String inSecurityGrpDisplayName)
	{
		mSecurityGrpDisplayName = inSecurityGrpDisplayName;
	}

  /**
   * Set the component type.
   * @param inCompType the component type.
   */
  public void setCompType(String inCompType)
  {
    mCompType = inCompType;
  }

  /**
   * Set the component application ID.
   *
   * @param inCompAppID the component application ID.
   */
  public void setCompAppID(int inCompAppID)
  {
    mCompAppID = inCompAppID;
  }

  /**
   * Set the component application short name.
   *
   * @param inCompAppShortName the component application short name.
   */
  public void setCompAppShortName(String inCompAppShortName)
  {
    mCompAppShortName = inCompAppShortName;
  }

	/**
	 * Set the component application display name.
	 *
	 * @param inCompAppDisplayName the component application display name.
	 */
	public void setCompAppDisplayName(String inCompAppDisplayName)
	{
		mCompAppDisplayName = inCompAppDisplayName;
	}

  /**
   * Set the component ID.
   *
   * @param inCompID the component ID.
   */
  public void setCompID(int inCompID)
  {
    mCompID = inCompID;
  }

  /**
   * Set the component short name.
   *
   * @param inCompShortName the component short name.
   */
  public void setCompShortName(String inCompShortName)
  {
    mCompShortName = inCompShortName;
  }

  /**
   * Set the component display name.
   *
   * @param inCompDispName the component display name.
   */
  public void setCompDispName(String inCompDispName)
  {
    mCompDispName = inCompDispName;
  }

  /**
   * Set the component description.
   *
   * @param inCompDesc the component description.
   */
  public void setCompDesc(String inCompDesc)
  {
    mCompDesc = inCompDesc;
  }

  /**
   * Set the Audsid.
   *
   * @param inAudsid the Audsid.
   */
  public void setAudsid(int inAudsid)
  {
    mAudsid = inAudsid;
  }

  /**
   * Set the DB Instance #.
   *
   * @param inDBInstance the DB Instance #.
   */
  public void setDBInstance(int inDBInstance)
  {
    mDBInstance = inDBInstance;
  }

  /**
   * Set the DB Instance Name.
   *
   * @param inDBInstanceName the DB Instance Name.
   */
  public void setDBInstanceName(String inDBInstanceName)
  {
    // Neither the full constructor nor retrieveTransactionContext sets this, so this setter is the
    // only way it is filled.
    mDBInstanceName = inDBInstanceName;
  }

  /**
   * Set the Node.
   *
   * @param inNode Node.
   */
  public void setNode(String inNode)
  {
    mNode = inNode;
  }

  /**
   * Set the Process ID.
   *
   * @param inProcessID the Process ID.
   */
  public void setProcessID(String inProcessID)
  {
    mProcessID = inProcessID;
  }

  /**
   * Set the Thread ID.
   *
   * @param inThreadID the Thread ID.
   */
  public void setThreadID(String inThreadID)
  {
    mThreadID = inThreadID;
  }

  /**
   * Set the JVM ID.
   *
   * @param inJVMID the JVM ID.
   */
  public void setJVMID(String inJVMID)
  {
    mJVMID = inJVMID;
  }

  /**
   * Set the Node Address.
   *
   * @param inNodeAddress the Node Address.
   */
  public void setNodeAddress(String inNodeAddress)
  {
    mNodeAddress = inNodeAddress;
  }

  /**
   * Set the Session Module.
   *
   * @param inSessModule Session Module.
   */
  public void setSessModule(String inSessModule)
  {
    mSessModule = inSessModule;
  }

  /**
   * Set the Session Action.
   *
   * @param inSessAction Session Action.
   */
  public void setSessAction(String inSessAction)
  {
    mSessAction = inSessAction;
  }

  /**
   * Set the parent context ID.
   * @param inParentContextId the parent context ID.
   */
  public void setParentContextId(int inParentContextId)
  {
    // This does not reload or clear mParentTransactionContext. Setting Integer.MIN_VALUE makes
    // hasParentContextId() false and stops debugPrint from printing the parent.
    mParentContextId = inParentContextId;
  }

	/**
	 * Set the execution context ID (ECID_ID).
	 *
	 * @param inEcidID the execution context ID.
	 */
	public void setEcidID(String inEcidID)
	{
		mEcidID = inEcidID;
	}

	/**
	 * Set the execution context sequence number (ECID_SEQ).
	 *
	 * @param inEcidSeq the execution context sequence number.
	 */
	public void setEcidSeq(int inEcidSeq)
	{
		mEcidSeq = inEcidSeq;
	}

  /**
   * Set the call stack.
   * @param inCallStack the call stack as a string.
   */
  public void setCallStack(String inCallStack)
  {
    mCallStack = inCallStack;
  }

  /**
   * Set the error stack.
   * @param inErrorStack the error stack as a string.
   */
  public void setErrorStack(String inErrorStack)
  {
    mErrorStack = inErrorStack;
  }

  /**
   * Get a transaction type supported by the query module based on the
   * New Log Center transaction type, e.g.:
   * <pre>
   * CONCURRENT_PROGRAM -> REQUEST
   * FUNCTION           -> ICX
   * SERVICE_INSTANCE   -> SERVICE
   * FORM               -> FORM
   * other              -> null
   * </pre>
   *
   * @param inTransactionType the New Log Center transaction type
   *
   * @return the equivalent transaction type for the query module
   */
  public static String getTransactionTypeFor(String inTransactionType)
  {
    // Stays null for any type not matched below.
    String transactionType = null;

    // A null or empty type returns null. Matching uses case-sensitive equals, so for example
    // "form" or COMP_TYPE_OTHER and COMP_TYPE_ALL also return null.
    if (! JavaUtil.isNullOrEmpty(inTransactionType))
    {
      if ( inTransactionType.equals(COMP_TYPE_CONC_PROG) )
      {
        transactionType = TRANS_TYPE_REQUEST;
      }
      else if (inTransactionType.equals(COMP_TYPE_FORM))
      {
        transactionType = TRANS_TYPE_FORM;
      }
      else if (inTransactionType.equals(COMP_TYPE_ICX))
      {
        transactionType = TRANS_TYPE_ICX;
      }
      else if (inTransactionType.equals(COMP_TYPE_SERVICE))
      {
        transactionType = TRANS_TYPE_SERVICE;
      }
    }

    return transactionType;
  }

  /**
   * Return true if the transaction context has a parent Transaction Context Id.
   * @return true if the transaction context has a parent Transaction Context Id.
   */
  public boolean hasParentContextId()
  {
    // Integer.MIN_VALUE, the same value as UNINIT_INT, means no parent. It is the field default,
    // the NULL value in retrieveTransactionContext, and never set by the full constructor.
    return (getParentContextId() != Integer.MIN_VALUE);
  }

  /**
   * Populate the parent transaction context.
   * @param connection the connection to use to perform query of the parent.
   * @throws SQLException if there is an exception when quering the parent from DB fnd tables.
   */
  public void populateParentTransactionContext(Connection connection) throws SQLException
  {
    if (hasParentContextId())
    {
      // The parent starts with only the locale, and its transaction context ID is set to this
      // context's parent ID before querying. Other fields stay at their defaults until the query
      // fills them.
      mParentTransactionContext = new TransactionContext(getLocale());
      mParentTransactionContext.setTransCtxtID(getParentContextId());

      // Only one level is loaded. The parent's own parent ID is read, but its
      // mParentTransactionContext stays null unless this method is called on the parent too. If no
      // row matches, the parent keeps only its ID.
      mParentTransactionContext.retrieveTransactionContext(connection);
    }
  }

  /**
   * Fill in extra attributes from JDBC method.
   *
   * @param connection the DB connection to query
   *
   * @throws SQLException exception in querying
   */
  protected void retrieveTransactionContext (Connection connection)
    throws SQLException
  {
    // The query outer-joins every lookup table with (+), so a context row with no matching user,
    // component, application, responsibility or security group still comes back. Unmatched ID
    // columns then read as 0 and unmatched names as null. Translated names are picked by the DB
    // session's userenv('LANG'), not by this object's locale.
    String sql = createSQL();
    PreparedStatement st = null;
    ResultSet rs = null;
    try
    {
      // The single bind parameter is the :1 placeholder on transaction_context_id. Column indexes
      // start at 1, so index 0 is never valid here.
      st = connection.prepareStatement(sql);
      // transaction_context_id
      st.setInt(1, getTransCtxtID());

      rs = st.executeQuery();
      // Only the first row is read. If no row matches, nothing is set and the object keeps its
      // current values, which are the -1 and null defaults for a context built with only a locale.
      if (rs.next())
      {
        // session, user
        int sessionID = rs.getInt(1);
        int userID = rs.getInt(2);
        String userName = rs.getString(3);
        // transaction context
        int transCtxtID = rs.getInt(4);
        String transType = rs.getString(5);
        int transID = rs.getInt(6);
        //   responsibility, responsibility application
        int respAppID = rs.getInt(7);
        String respAppShortName = rs.getString(8);
        int respID = rs.getInt(9);
        // Column 10 is fr.responsibility_key, so the responsibility "name" is the key. The
        // translated name comes from column 21.
        String respName = rs.getString(10);
        //   security group
        int secGrpID = rs.getInt(11);
        // Column 12 is fsg.security_group_key. The translated name comes from column 23.
        String secGrpName = rs.getString(12);
        //   component, component application, component type
        String compType = rs.getString(13);
        int compAppID = rs.getInt(14);
        String compAppShortName = rs.getString(15);
        int compID = rs.getInt(16);
        // The component short name is fac.component_name, and the display name is
        // fac.display_name.
        String compShortName = rs.getString(17);
        String compDispName = rs.getString(18);
        String compDesc = rs.getString(19);
        // Columns 20 to 23 hold the translated display names. They are null when no row exists for
        // the session language.
        String compAppDisplayName = rs.getString(20);
        String respDisplayName = rs.getString(21);
        String respAppDisplayName = rs.getString(22);
        String secGrpDisplayName = rs.getString(23);

        // Parent Transaction Context Id
        int parentContextId = rs.getInt(24);
        // rs.wasNull() must follow getInt(24) directly, because it reports on the last column
        // read. getInt returns 0 for SQL NULL.
        if (rs.wasNull())
        {
          // Store NULL as Integer.MIN_VALUE so hasParentContextId() returns false. Leaving the 0
          // from getInt would make a context with no parent look like it has parent ID 0.
          parentContextId = Integer.MIN_VALUE;
        }

        // Set the transaction context
        // session, user
        setSessionID(sessionID);
        setUserID(userID);
        setUserName(userName);
        // transaction context
        setTransCtxtID(transCtxtID);
        setTransType(transType);
        setTransID(transID);
        //   responsibility, responsibility application
        setRespAppID(respAppID);
        setRespAppShortName(respAppShortName);
        setRespID(respID);
        setRespName(respName);
        //   security group
        setSecurityGrpID(secGrpID);
        setSecurityGrpName(secGrpName);
        //   component, component application, component type
        setCompType(compType);
        setCompAppID(compAppID);
        setCompAppShortName(compAppShortName);
        setCompID(compID);
        setCompShortName(compShortName);
        setCompDispName(compDispName);
        setCompDesc(compDesc);

        // Display names
        setCompAppDisplayName(compAppDisplayName);
        setRespDisplayName(respDisplayName);
        setRespAppDisplayName(respAppDisplayName);
        setSecurityGrpDisplayName(secGrpDisplayName);

        // Parent Transaction Context Id
        setParentContextId(parentContextId);
      }
    }
    catch (SQLException se)
    {
      // The exception is rethrown unchanged. The finally block still runs first.
      throw se;
    }
    finally
    {
      // Errors while closing are ignored so they do not replace the query's own result or
      // exception. The result set is closed before its statement.
      try
      {
        rs.close();
        st.close();
      }
      catch (Exception e)
      {}
    }
  }

  /**
   * Create an SQL string to query the DB for all extra transaction context attributes not previously set
   * when created from an exception. Note the attributes cannot have an index of 0 with a prepared
   * statement.
   *
   * @return An SQL string.
   */
  protected String createSQL()
  {
    // Create an SQL statement for transaction context
    String sql = " SELECT " +
    // session, user
            " \tfltc.session_id, " +
            " fltc.user_id, " +
            " fu.user_name, " +
    // transaction context
            " fltc.transaction_context_id, " +
            " fltc.transaction_type, " +
            " fltc.transaction_id, " +
    //   responsibility, responsibility application
            " fltc.resp_appl_id, " +
            " fra.application_short_name, " +
            " fltc.responsibility_id, " +
            " fr.responsibility_key, " +
    //   security group
            " fltc.security_group_id, " +
            " fsg.security_group_key, " +
    //   component, component application, component type
            " fltc.component_type, " +
            " fltc.component_appl_id, " +
            " fa.application_short_name, " +
            " fltc.component_id, " +
            " fac.component_name, " +
            " fac.display_name, " +
            " fac.description, " +
            " fat.application_name, " +
            " frt.responsibility_name, " +
            " frat.application_name, " +
            " fsgt.security_group_name, " +
            " fltc.parent_context_id " +
            " FROM " +
            " \tfnd_log_transaction_context fltc, " +
            " fnd_user fu, " +
            " fnd_app_components_vl fac, " +
            " fnd_application fa, " +
            " fnd_application_tl fat, " +
            " fnd_responsibility fr, " +
            " fnd_responsibility_tl frt, " +
            " fnd_application fra, " +
            " fnd_application_tl frat, " +
            " fnd_security_groups fsg, " +
            " fnd_security_groups_tl fsgt " +
            " WHERE " +
    // outer joins to the lookup tables
            " \tfltc.user_id = fu.user_id (+) " +
            " and " +
            " \tfltc.component_type = fac.component_type (+) " +
            " and " +
            " \tfltc.component_appl_id = fac.application_id (+) " +
            " and " +
            " \tfltc.component_id = fac.component_id (+) " +
            " and " +
            " \tfltc.component_appl_id = fa.application_id (+) " +
            " and " +
            "\tfltc.responsibility_id = fr.responsibility_id (+) " +
            " and " +
            "\tfltc.resp_appl_id = fra.application_id (+) " +
            " and " +
            " \tfltc.security_group_id = fsg.security_group_id (+) " +
            " and " +
            " fa.application_id = fat.application_id (+) " +
            " and " +
            " fat.language (+) = userenv('LANG') " +
            " and " +
            " fr.responsibility_id = frt.responsibility_id (+) " +
            " and " +
            " frt.language (+) = userenv('LANG') " +
            " and " +
            " fra.application_id = frat.application_id (+) " +
            " and " +
            " frat.language (+) = userenv('LANG') " +
            " and " +
            " fsg.security_group_id = fsgt.security_group_id (+) " +
            " and " +
            " fsgt.language (+) = userenv('LANG') " +
            " and " +
            " fltc.transaction_context_id = :1 ";

    return sql;
  }

  /**
  * For debugging purposes, print out everything.
  */
  @Override
  public void debugPrint()
  {
    // The base fields print first, then this class's fields.
    super.debugPrint();

    // Display names and the DB instance name are not printed.
    Logger.println("Trans Ctxt ID: " + getTransCtxtID(), 0);
    Logger.println("Trans Type: " + getTransType(), 0);
    Logger.println("Trans ID: " + getTransID(), 0);
    Logger.println("Resp App ID: " + getRespAppID(), 0);
    Logger.println("Resp App Short Name: " + getRespAppShortName(), 0);
    Logger.println("Resp ID: " + getRespID(), 0);
    Logger.println("Resp Name: " + getRespName(), 0);
    Logger.println("Security Grp ID: " + getSecurityGrpID(), 0);
    Logger.println("Security Grp Name: " + getSecurityGrpName(), 0);
    Logger.println("Comp Type: " + getCompType(), 0);
    Logger.println("Comp App ID: " + getCompAppID(), 0);
    Logger.println("Comp App Short Name: " + getCompAppShortName(), 0);
    Logger.println("Comp ID: " + getCompID(), 0);
    Logger.println("Comp Short Name: " + getCompShortName(), 0);
    Logger.println("Comp Disp Name: " + getCompDispName(), 0);
    Logger.println("Comp Desc: " + getCompDesc(), 0);
    Logger.println("Audsid: " + getAudsid(), 0);
    Logger.println("DB Instance: " + getDBInstance(), 0);
    Logger.println("Node: " + getNode(), 0);
    Logger.println("Process ID: " + getProcessID(), 0);
    Logger.println("Thread ID: " + getThreadID(), 0);
    Logger.println("JVM ID: " + getJVMID(), 0);
    Logger.println("Node Address: " + getNodeAddress(), 0);
    Logger.println("Session Module: " + getSessModule(), 0);
    Logger.println("Session Action: " + getSessAction(), 0);
    Logger.println("Ecid ID: " + getEcidID(), 0);
    Logger.println("Ecid Sequence: " + getEcidSeq(), 0);
    Logger.println("Call Stack: " + getCallStack(), 0);
    Logger.println("Error Stack: " + getErrorStack(), 0);
    Logger.println("Parent Context Id: " + getParentContextId(), 0);

    // Printing recurses into the parent only when it was populated. Since
    // populateParentTransactionContext loads a single level, the chain normally ends at the
    // parent.
    if (hasParentContextId() &&
        getParentTransactionContext() != null)
    {
      Logger.println("Parent Context Start:", 0);
      getParentTransactionContext().debugPrint();
      Logger.println("Parent Context End:", 0);
    }
  }

  /**
   * Main program to test the methods of this class.
   *
   * @param a_args
   */
  public static void main(String[] a_args)
  {
    String USERNAME = "apps";
    String PASSWORD = "<password>";
    String DATABASE = "oam12dev";
    String HOSTNAME = "dbhost.example";
    String PORTNUM = "1524";
    // Thin-driver URL in host:port:SID form.
    String url = "jdbc:oracle:thin:@"+HOSTNAME+":"+PORTNUM+":"+DATABASE;

    try
    {
      // Loads the driver class. The next block also registers a driver instance explicitly.
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (java.lang.ClassNotFoundException cnfe)
    { }

    try
    {
      DriverManager.registerDriver(new OracleDriver());
      Connection  connection =  DriverManager.getConnection( url, USERNAME, PASSWORD);

      TransactionContext transCtxt = new TransactionContext(Locale.US);
      transCtxt.setTransCtxtID(386627);
      // retrieveTransactionContext is protected, so main can call it because it is in the same
      // class.
      transCtxt.retrieveTransactionContext(connection);
      
      Logger.systemOutPrintln("Has parent: " + transCtxt.hasParentContextId());
      Logger.systemOutPrintln("Parent Context Id: " + transCtxt.getParentContextId());
            
      transCtxt.populateParentTransactionContext(connection);
      
      // These calls need a parent. getParentTransactionContext() stays null when
      // hasParentContextId() is false.
      Logger.systemOutPrintln("Parent Comp: " + transCtxt.getParentTransactionContext().getCompDispName());
      Logger.systemOutPrintln("Parent Comp App: " + transCtxt.getParentTransactionContext().getCompAppDisplayName());
      Logger.systemOutPrintln("Parent Comp Type: " + transCtxt.getParentTransactionContext().getCompType());
      Logger.systemOutPrintln("Parent has parent: " + transCtxt.getParentTransactionContext().hasParentContextId());
      
      connection.close();
    } 
    catch (Exception sqle)
    {
    }
  } 
}
