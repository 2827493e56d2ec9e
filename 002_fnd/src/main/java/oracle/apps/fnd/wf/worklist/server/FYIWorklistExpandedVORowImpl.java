package oracle.apps.fnd.wf.worklist.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the expanded FYI worklist. Subject, Status and PriorityF are worked out on read instead
 * of being returned as stored. The other attributes are plain accessors.
 */
public class FYIWorklistExpandedVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
{
    public static final String RCS_ID="$Header: FYIWorklistExpandedVORowImpl.java 120.2 2007/04/19 17:48:28 userone ship $";
    /**
     * This runs at class initialisation, so the version string is recorded with VersionInfo under
     * the package name as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * These are the positions passed to getAttributeInternal and used by the accessor switches.
     * They must match the attribute order of the view object definition.
     */
    protected static final int NOTIFICATIONID = 0;
    protected static final int FROMUSER = 1;
    protected static final int TOUSER = 2;
    protected static final int SUBJECT = 3;
    protected static final int LANGUAGE = 4;
    protected static final int BEGINDATE = 5;
    protected static final int DUEDATE = 6;
    protected static final int STATUS = 7;
    protected static final int PRIORITY = 8;
    protected static final int PRIORITYF = 9;
    protected static final int RECIPIENTROLE = 10;
    protected static final int ENDDATE = 11;
    protected static final int TYPE = 12;
    protected static final int MOREINFOROLE = 13;
    protected static final int FROMROLE = 14;
    protected static final int SELECTFLAG = 15;
    protected static final int REASSIGNROLE = 16;

    /**
     * This is the default constructor (do not remove).
     */
    public FYIWorklistExpandedVORowImpl()
    {
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Reads by index go through the typed getters, so framework reads of Subject, Status and
        // PriorityF also get the computed values.
        switch (index)
        {
        case NOTIFICATIONID:
            return getNotificationId();
        case FROMUSER:
            return getFromUser();
        case TOUSER:
            return getToUser();
        case SUBJECT:
            return getSubject();
        case LANGUAGE:
            return getLanguage();
        case BEGINDATE:
            return getBeginDate();
        case DUEDATE:
            return getDueDate();
        case STATUS:
            return getStatus();
        case PRIORITY:
            return getPriority();
        case PRIORITYF:
            return getPriorityF();
        case RECIPIENTROLE:
            return getRecipientRole();
        case ENDDATE:
            return getEndDate();
        case TYPE:
            return getType();
        case MOREINFOROLE:
            return getMoreInfoRole();
        case FROMROLE:
            return getFromRole();
        case SELECTFLAG:
            return getSelectFlag();
        case REASSIGNROLE:
            return getReassignRole();
        default:
            // Any index outside 0 to 16 is handled by the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
      throws Exception
    {
        // Each cast assumes the value already has the attribute's type. A value of another type
        // throws ClassCastException.
        switch (index)
        {
        case NOTIFICATIONID:
            setNotificationId((oracle.jbo.domain.Number)value);
            return;
        case FROMUSER:
            setFromUser((String)value);
            return;
        case TOUSER:
            setToUser((String)value);
            return;
        case SUBJECT:
            setSubject((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case BEGINDATE:
            setBeginDate((Date)value);
            return;
        case DUEDATE:
            setDueDate((Date)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case PRIORITY:
            setPriority((oracle.jbo.domain.Number)value);
            return;
        case PRIORITYF:
            setPriorityF((String)value);
            return;
        case RECIPIENTROLE:
            setRecipientRole((String)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case MOREINFOROLE:
            setMoreInfoRole((String)value);
            return;
        case FROMROLE:
            setFromRole((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case REASSIGNROLE:
            setReassignRole((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value using the alias name NotificationId.
     */
    public oracle.jbo.domain.Number getNotificationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name NotificationId.
     */
    public void setNotificationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**
     * Gets the attribute value using the alias name FromUser.
     */
    public String getFromUser()
    {
        return (String)getAttributeInternal(FROMUSER);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name FromUser.
     */
    public void setFromUser(String value)
    {
        setAttributeInternal(FROMUSER, value);
    }

    /**
     * Gets the attribute value using the alias name ToUser.
     */
    public String getToUser()
    {
        return (String)getAttributeInternal(TOUSER);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name ToUser.
     */
    public void setToUser(String value)
    {
        setAttributeInternal(TOUSER, value);
    }

    /**
     * Gets the subject. When it is not available in the current language the notification is
     * denormalized and the subject read from the database. Subjects longer than 65 characters
     * are cut off and end in "...".
     */
    public String getSubject()
    {
        OADBTransactionImpl dbtxn = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
        String dbLang = dbtxn.getCurrentLanguage();

        String subject = null;
        // The stored subject is used only when the row's language equals the session language. A
        // null or different row language leaves subject null and takes the database path.
        if(dbLang.equals(getLanguage()))
        {
            subject = (String)getAttributeInternal(SUBJECT);
        }

        if(subject != null)
        {   
            // A subject over 65 characters keeps its first 65 and gains "...". For example, an
            // 80-character subject comes back as 68 characters. Shorter subjects are returned as
            // they are.
            if(subject.length() > 65)
            {
                subject = subject.substring(0, 65) + "...";
            }
            return subject;
        }
        else
        {
            // Call Denormalize_Notification
            CallableStatement call = null;
            
            try
            {
                // The notification's denormalized data is rebuilt for the session language before
                // the subject is read back.
                call = dbtxn.createCallableStatement(
                        "begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT);
                // The notification id must be set, since intValue() is called on it directly.
                call.setInt(1, getNotificationId().intValue());
                call.execute();
                // This commits the whole DB transaction, not just this call. Any other pending
                // changes in that transaction are committed by a read of Subject.
                dbtxn.commit();
                call.close();
                
                // Bind 1 receives the subject as a VARCHAR out parameter and bind 2 takes the
                // notification id.
                call = dbtxn.createCallableStatement("BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT);
                call.registerOutParameter(1, Types.VARCHAR);
                call.setInt(2, getNotificationId().intValue());
                call.execute();
                subject = call.getString(1);
            }
            catch (SQLException e)
            {
                // SQL failures reach the caller as an unchecked OAException wrapping the original
                // exception.
                throw OAException.wrapperException(e);
            }
            finally
            {
                try
                {
                    call.close();
                }
                catch (Exception e)
                {
                    throw OAException.wrapperException(e);
                }
            }
            
            // A null subject from the database is returned as null and is not truncated.
            if(subject == null) return null;
            // The same 65-character limit applies here as on the stored-value path.
            if(subject.length() > 65)
            {
                subject = subject.substring(0, 65) + "...";
            }
            return subject;
        }
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name Subject.
     */
    public void setSubject(String value)
    {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * Gets the attribute value using the alias name Language.
     */
    public String getLanguage()
    {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name Language.
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value using the alias name BeginDate.
     */
    public Date getBeginDate()
    {
        return (Date)getAttributeInternal(BEGINDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name BeginDate.
     */
    public void setBeginDate(Date value)
    {
        setAttributeInternal(BEGINDATE, value);
    }

    /**
     * Gets the attribute value using the alias name DueDate.
     */
    public Date getDueDate()
    {
        return (Date)getAttributeInternal(DUEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name DueDate.
     */
    public void setDueDate(Date value)
    {
        setAttributeInternal(DUEDATE, value);
    }

    /**
     * Gets the translated status name for the Status attribute.
     */
    public String getStatus()
    {
        String statusname = (String)getAttributeInternal(STATUS);
        String strstatusname = null;
        OADBTransactionImpl trans = (OADBTransactionImpl) getApplicationModule().getTransaction();

        // Only OPEN, CLOSED and CANCELED map to a translated message. Any other code, or null,
        // yields null rather than the raw status.
        if ("OPEN".equals(statusname))
        {

            // The text comes from the FND message dictionary through the session transaction.
            strstatusname = OAExceptionUtils.getMessageFromDB(
                                                            trans,
                                                            "FND",
                                                            "FNDWF_STATUS_OPEN",
                                                            null);

        } else if ("CLOSED".equals(statusname))
        {
            strstatusname = OAExceptionUtils.getMessageFromDB(
                                                            trans,
                                                            "FND",
                                                            "FNDWF_STATUS_CLOSED",
                                                            null);

        } else if ("CANCELED".equals(statusname))
        {
            strstatusname = OAExceptionUtils.getMessageFromDB(
                                                            trans,
                                                            "FND",
                                                            "FNDWF_STATUS_CANCELED",
                                                            null);
        }

        return strstatusname;
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name Status.
     */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value using the alias name Priority.
     */
    public oracle.jbo.domain.Number getPriority()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name Priority.
     */
    public void setPriority(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PRIORITY, value);
    }

    /**
     * Gets the translated priority name (high, medium or low) for the Priority attribute.
     */
    public String getPriorityF()
    {
        OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
        // Priority must be non-null, since intValue() is called on it directly.
        int priority = getPriority().intValue();
        String priorityname = "";

        // Below 34 is high, above 66 is low, and 34 through 66 is medium. For example, 20 gives
        // high, 50 gives medium and 80 gives low.
        if (priority < 34)
        {
            priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                           "FND",
                                           "WF_PRIORITY_HIGH",
                                           null);
        }
        else if (priority > 66)
        {
            priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                           "FND",
                                           "WF_PRIORITY_LOW",
                                           null);
        }
        else
        {
            priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                           "FND",
                                           "WF_PRIORITY_MEDIUM",
                                           null);
        }
        return priorityname;
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name PriorityF.
     */
    public void setPriorityF(String value)
    {
        setAttributeInternal(PRIORITYF, value);
    }

    /**
     * Gets the attribute value using the alias name RecipientRole.
     */
    public String getRecipientRole()
    {
        return (String)getAttributeInternal(RECIPIENTROLE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name RecipientRole.
     */
    public void setRecipientRole(String value)
    {
        setAttributeInternal(RECIPIENTROLE, value);
    }

    /**
     * Gets the attribute value using the alias name EndDate.
     */
    public Date getEndDate()
    {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name EndDate.
     */
    public void setEndDate(Date value)
    {
        setAttributeInternal(ENDDATE, value);
    }

    /**
     * Gets the attribute value using the alias name Type.
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name Type.
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value using the alias name MoreInfoRole.
     */
    public String getMoreInfoRole()
    {
        return (String)getAttributeInternal(MOREINFOROLE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name MoreInfoRole.
     */
    public void setMoreInfoRole(String value)
    {
        setAttributeInternal(MOREINFOROLE, value);
    }

    /**
     * Gets the attribute value using the alias name FromRole.
     */
    public String getFromRole()
    {
        return (String)getAttributeInternal(FROMROLE);
    }

    /**
     * Sets <code>value</code> as the attribute value using the alias name FromRole.
     */
    public void setFromRole(String value)
    {
        setAttributeInternal(FROMROLE, value);
    }

    /**
     * Gets dynamic attribute SelectFlag
     */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for SelectFlag.
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**
     * Gets dynamic attribute ReassignRole
     */
    public String getReassignRole()
    {
        return (String)getAttributeInternal(REASSIGNROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for ReassignRole.
     */
    public void setReassignRole(String value)
    {
        setAttributeInternal(REASSIGNROLE, value);
    }

    /**
     * Overridden method to handle the dynamic attribute.
     */
    public void setAttribute(int attrIndex, Object attrValue)
    {
        // The indexes are looked up by name on every call, so they follow the view definition
        // rather than the constants above.
        int selectFlagIdx = getAttributeIndexOf("SelectFlag");
        int priorityFIdx  = getAttributeIndexOf("PriorityF");

        // SelectFlag and PriorityF are display-only. populateAttribute stores them without the
        // change handling of super.setAttribute.
        if(attrIndex == selectFlagIdx || attrIndex ==  priorityFIdx)
        {
            populateAttribute(attrIndex, attrValue);
        }
        else
            super.setAttribute(attrIndex, attrValue);
    }
}
