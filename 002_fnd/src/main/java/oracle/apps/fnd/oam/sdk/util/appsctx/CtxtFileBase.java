/*
 * Holds the descriptive data of one context file: its name, path, node, status, serial number,
 * version, audit columns, raw text and type. It also keeps a Hashtable, mOaVarNodes, that maps
 * each oa var name to the CtxtNode of attributes parsed for it. Subclasses supply how nodes are
 * stored and looked up and how the file is parsed, and those implementations fill mOaVarNodes.
 * getKeys lets them walk every oa var when merging data from another file, and toString dumps the
 * metadata followed by each stored node.
 */
package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base class for all Apps Context files.
 *
 * @version  $Header: CtxtFileBase.java 120.0 2005/05/07 10:35:54 appldev noship $
 */

public abstract class CtxtFileBase
{
    public static final String RCS_ID =
        "$Header: CtxtFileBase.java 120.0 2005/05/07 10:35:54 appldev noship $";

    // Data Members

    protected  String mName;
    protected  String mPath;

    protected  Date mLastSynchronized;
    /**
     * setText keeps the caller's buffer itself, not a copy, so later edits through either
     * reference show up in both.
     */
    protected  StringBuffer mText;

    protected  String mNodeName;
    protected  String mStatus;
    protected  int mSerialNumber;
    protected  String mVersion;

    protected  Date mLastUpdateDate;
    protected   int mLastUpdatedBy;
    protected   Date mCreationDate;
    protected   int mCreatedBy;
    protected   int mLastUpdateLogin;
    /**
     * Set only through setCtxType, so the full constructor leaves it null. CtxtConstants defines
     * "D" and "A" for the two types.
     */
    protected  String mCtxType; // ctx of type D or A

    /**
     * Attribute name whose value CtxtFile.updateTemplateInfo uses to pick the matching template
     * node for an oa var.
     */
    protected static final String ATTR_OSD = "osd";

    // key = oa var name, value = collection of attribute-value pairs
    protected Hashtable mOaVarNodes = new Hashtable();


    //Constructor

    public CtxtFileBase()
    {
    }

    /**
     * @param iName context file name
     * @param iPath context file absolute path
     * @param iLastSynchronized time at which the context file was last synchronized
     * @param iNodeName
     * @param iStatus
     * @param iCtxSerialNumber
     * @param iCtxVersion
     * @param iLastUpdateDate
     * @param iLastUpdatedBy
     * @param iCreationDate
     * @param iCreatedBy
     * @param iLastUpdateLogin
     * @param iText the text of the orig context file
     */
    public CtxtFileBase(String iName,
                   String iPath,
                   Date iLastSynchronized,
                   String iNodeName,
                   String iStatus,
                   int iCtxSerialNumber,
                   String iCtxVersion,
                   Date iLastUpdateDate,
                   int iLastUpdatedBy,
                   Date iCreationDate,
                   int iCreatedBy,
                   int iLastUpdateLogin,
                   StringBuffer iText)
    {
        // Every field goes through its setter. A subclass that overrides a setter has its override
        // run here, before the subclass's own field initializers have run.
        setName(iName);
        setPath(iPath);
        setLastSynchronized(iLastSynchronized);
        setNodeName(iNodeName);
        setStatus(iStatus);
        setSerialNumber(iCtxSerialNumber);
        setVersion(iCtxVersion);
        setLastUpdateDate(iLastUpdateDate);
        setLastUpdatedBy(iLastUpdatedBy);
        setCreationDate(iCreationDate);
        setCreatedBy(iCreatedBy);
        setLastUpdateLogin(iLastUpdateLogin);
        setText(iText);
    }

    // accessors

    public String getName()
    {
        return mName;
    }

    public String getPath()
    {
        return mPath;
    }

    public Date getLastSynchronized()
    {
        return mLastSynchronized;
    }

    public String getNodeName()
    {
        return mNodeName;
    }

    public String getStatus()
    {
        return mStatus;
    }

    public int getSerialNumber()
    {
        return mSerialNumber;
    }

    public String getVersion()
    {
        return mVersion;
    }

    public Date getLastUpdateDate()
    {
        return mLastUpdateDate;
    }

    public int getLastUpdatedBy()
    {
        return mLastUpdatedBy;
    }

    public Date getCreationDate()
    {
        return mCreationDate;
    }

    public int getCreatedBy()
    {
        return mCreatedBy;
    }

    public int getLastUpdateLogin()
    {
        return mLastUpdateLogin;
    }

    /**
     * Returns the stored buffer, not a copy, so appending to it changes this file's text.
     */
    public StringBuffer getText()
    {
        return mText;
    }

    public String getCtxType()
    {
        return mCtxType;
    }

    // mutators

    public void setName( String iName)
    {
        mName = iName;
    }

    public void setPath( String iPath)
    {
        mPath = iPath;
    }

    public void setLastSynchronized( Date iLastSynchronized )
    {
        mLastSynchronized = iLastSynchronized;
    }

    public void setNodeName( String iNodeName)
    {
        mNodeName = iNodeName;
    }

    public void setStatus( String iStatus)
    {
        mStatus = iStatus;
    }

    public void setSerialNumber( int iCtxSerialNumber)
    {
        mSerialNumber = iCtxSerialNumber;
    }

    public void setVersion( String iCtxVersion)
    {
        mVersion = iCtxVersion;
    }

    public void setLastUpdateDate( Date iLastUpdateDate )
    {
        mLastUpdateDate = iLastUpdateDate;
    }

    public void setLastUpdatedBy( int iLastUpdatedBy )
    {
        mLastUpdatedBy = iLastUpdatedBy;
    }

    public void setCreationDate( Date iCreationDate )
    {
        mCreationDate = iCreationDate;
    }

    public void setCreatedBy( int iCreatedBy )
    {
        mCreatedBy = iCreatedBy;
    }

    public void setLastUpdateLogin( int iLastUpdateLogin )
    {
        mLastUpdateLogin = iLastUpdateLogin;
    }

    public void setText( StringBuffer iText)
    {
        mText = iText;
    }

    public void setCtxType( String iCtxType)
    {
        mCtxType = iCtxType;
    }

    // store a reference to a collection of context file attributes
    public abstract void setCtxtNodeForOaVar(String iOaVarName, CtxtNode iCtxtNode);

    // get a reference to a collection of context file attributes
    public abstract CtxtNode getCtxtNodeForOaVar(String iOaVarName);

    // parse file
    public abstract void parse() throws CtxtFileParseException;

    /**
     * Hashtable gives no defined key order, so callers must not rely on oa vars arriving in file
     * order.
     */
    protected Enumeration getKeys()
    {
        return mOaVarNodes.keys();
    }


    /**
     * The node lines come out in the same undefined Hashtable order, not in the order the file
     * lists them.
     */
    public String toString()
    {
        StringBuffer lSbf = new StringBuffer();

        lSbf.append("File Name: ").append(getName()).append(" ");
        lSbf.append("Path: ").append(getPath()).append(" ");
        lSbf.append("Status: ").append(getStatus()).append(" ");
        lSbf.append("Node Name: ").append(getNodeName()).append(" ");
        lSbf.append("Serial Number: ").append(getSerialNumber()).append(" ");
        lSbf.append("Version: ").append(getVersion()).append(" ");
        lSbf.append('\n');

        for(Enumeration mEn = mOaVarNodes.keys(); mEn.hasMoreElements();)
        {
            String lName = (String)mEn.nextElement();
            // Hashtable rejects null values, so every entry here is non-null and toString can be
            // called directly.
            Object lCn = mOaVarNodes.get(lName);

            lSbf.append(" ").append(lCn.toString()).append('\n');
        }

        return lSbf.toString();
    }

    /**
     * Does nothing, so the messages CtxtFile passes here are dropped.
     */
    protected void debug(String str)
    {
        // debug output is disabled
    }
}
