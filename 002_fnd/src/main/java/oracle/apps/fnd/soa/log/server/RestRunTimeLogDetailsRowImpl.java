package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of RestRunTimeLogDetails with one typed getter and setter per attribute, each reaching its
 * value by a fixed index.
 */
public class RestRunTimeLogDetailsRowImpl extends OAViewRowImpl
{
    public static final String RCS_ID =
        "$Header: RestRunTimeLogDetailsRowImpl.java 120.0.12020000.1 2020/03/20 10:19:03 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**Attribute indexes of this view row.
   */
    public static final int MODULE = 0;
    /**
     * Indexes run from 0 to 19 in the attribute order of the view definition. If that order
     * changes without renumbering here, every accessor reads the wrong attribute.
     */
    public static final int LOGLEVEL = 1;
    public static final int MESSAGETEXT = 2;
    public static final int SESSIONID = 3;
    public static final int USERID = 4;
    public static final int TIMESTAMP = 5;
    public static final int LOGSEQUENCE = 6;
    public static final int ENCODED = 7;
    public static final int NODE = 8;
    public static final int NODEIPADDRESS = 9;
    public static final int PROCESSID = 10;
    public static final int JVMID = 11;
    public static final int THREADID = 12;
    public static final int AUDSID = 13;
    public static final int DBINSTANCE = 14;
    public static final int TRANSACTIONCONTEXTID = 15;
    public static final int ECIDID = 16;
    public static final int ECIDSEQ = 17;
    /**
     * CALLSTACK and ERRORSTACK are the only CLOB attributes, so their accessors use ClobDomain
     * rather than String.
     */
    public static final int CALLSTACK = 18;
    public static final int ERRORSTACK = 19;

    /**This is the default constructor.
   */
    public RestRunTimeLogDetailsRowImpl() {
    }

    /**Gets the attribute value for the attribute Module.
   */
    public String getModule() {
        // The cast fails with ClassCastException if the attribute holds something other than a
        // String. A null value passes through as null.
        return (String) getAttributeInternal(MODULE);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Module.
   */
    public void setModule(String value) {
        setAttributeInternal(MODULE, value);
    }

    /**Gets the attribute value for the attribute LogLevel.
   */
    public Number getLogLevel() {
        // This Number is oracle.jbo.domain.Number, not java.lang.Number, so callers need its own
        // conversion methods to get a primitive.
        return (Number) getAttributeInternal(LOGLEVEL);
    }

    /**Sets <code>value</code> as the attribute value for the attribute LogLevel.
   */
    public void setLogLevel(Number value) {
        setAttributeInternal(LOGLEVEL, value);
    }

    /**Gets the attribute value for the attribute MessageText.
   */
    public String getMessageText() {
        return (String) getAttributeInternal(MESSAGETEXT);
    }

    /**Sets <code>value</code> as the attribute value for the attribute MessageText.
   */
    public void setMessageText(String value) {
        setAttributeInternal(MESSAGETEXT, value);
    }

    /**Gets the attribute value for the attribute SessionId.
   */
    public Number getSessionId() {
        return (Number) getAttributeInternal(SESSIONID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute SessionId.
   */
    public void setSessionId(Number value) {
        setAttributeInternal(SESSIONID, value);
    }

    /**Gets the attribute value for the attribute UserId.
   */
    public Number getUserId() {
        return (Number) getAttributeInternal(USERID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute UserId.
   */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**Gets the attribute value for the attribute Timestamp.
   */
    public Date getTimestamp() {
        // This Date is oracle.jbo.domain.Date, not java.util.Date.
        return (Date) getAttributeInternal(TIMESTAMP);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Timestamp.
   */
    public void setTimestamp(Date value) {
        setAttributeInternal(TIMESTAMP, value);
    }

    /**Gets the attribute value for the attribute LogSequence.
   */
    public Number getLogSequence() {
        return (Number) getAttributeInternal(LOGSEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for the attribute LogSequence.
   */
    public void setLogSequence(Number value) {
        setAttributeInternal(LOGSEQUENCE, value);
    }

    /**Gets the attribute value for the attribute Encoded.
   */
    public String getEncoded() {
        return (String) getAttributeInternal(ENCODED);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Encoded.
   */
    public void setEncoded(String value) {
        setAttributeInternal(ENCODED, value);
    }

    /**Gets the attribute value for the attribute Node.
   */
    public String getNode() {
        return (String) getAttributeInternal(NODE);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Node.
   */
    public void setNode(String value) {
        setAttributeInternal(NODE, value);
    }

    /**Gets the attribute value for the attribute NodeIpAddress.
   */
    public String getNodeIpAddress() {
        return (String) getAttributeInternal(NODEIPADDRESS);
    }

    /**Sets <code>value</code> as the attribute value for the attribute NodeIpAddress.
   */
    public void setNodeIpAddress(String value) {
        setAttributeInternal(NODEIPADDRESS, value);
    }

    /**Gets the attribute value for the attribute ProcessId.
   */
    public String getProcessId() {
        // ProcessId, JvmId and ThreadId are held as String, unlike the numeric SessionId and
        // UserId.
        return (String) getAttributeInternal(PROCESSID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute ProcessId.
   */
    public void setProcessId(String value) {
        setAttributeInternal(PROCESSID, value);
    }

    /**Gets the attribute value for the attribute JvmId.
   */
    public String getJvmId() {
        return (String) getAttributeInternal(JVMID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute JvmId.
   */
    public void setJvmId(String value) {
        setAttributeInternal(JVMID, value);
    }

    /**Gets the attribute value for the attribute ThreadId.
   */
    public String getThreadId() {
        return (String) getAttributeInternal(THREADID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute ThreadId.
   */
    public void setThreadId(String value) {
        setAttributeInternal(THREADID, value);
    }

    /**Gets the attribute value for the attribute Audsid.
   */
    public Number getAudsid() {
        // Audsid and DbInstance are held as domain Numbers.
        return (Number) getAttributeInternal(AUDSID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Audsid.
   */
    public void setAudsid(Number value) {
        setAttributeInternal(AUDSID, value);
    }

    /**Gets the attribute value for the attribute DbInstance.
   */
    public Number getDbInstance() {
        return (Number) getAttributeInternal(DBINSTANCE);
    }

    /**Sets <code>value</code> as the attribute value for the attribute DbInstance.
   */
    public void setDbInstance(Number value) {
        setAttributeInternal(DBINSTANCE, value);
    }

    /**Gets the attribute value for the attribute TransactionContextId.
   */
    public Number getTransactionContextId() {
        return (Number) getAttributeInternal(TRANSACTIONCONTEXTID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute TransactionContextId.
   */
    public void setTransactionContextId(Number value) {
        setAttributeInternal(TRANSACTIONCONTEXTID, value);
    }

    /**Gets the attribute value for the attribute EcidId.
   */
    public String getEcidId() {
        return (String) getAttributeInternal(ECIDID);
    }

    /**Sets <code>value</code> as the attribute value for the attribute EcidId.
   */
    public void setEcidId(String value) {
        setAttributeInternal(ECIDID, value);
    }

    /**Gets the attribute value for the attribute EcidSeq.
   */
    public Number getEcidSeq() {
        return (Number) getAttributeInternal(ECIDSEQ);
    }

    /**Sets <code>value</code> as the attribute value for the attribute EcidSeq.
   */
    public void setEcidSeq(Number value) {
        setAttributeInternal(ECIDSEQ, value);
    }

    /**Gets the attribute value for the attribute Callstack.
   */
    public ClobDomain getCallstack() {
        // The CLOB comes back as a ClobDomain, and turning it into text is left to the caller.
        return (ClobDomain) getAttributeInternal(CALLSTACK);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Callstack.
   */
    public void setCallstack(ClobDomain value) {
        setAttributeInternal(CALLSTACK, value);
    }

    /**Gets the attribute value for the attribute Errorstack.
   */
    public ClobDomain getErrorstack() {
        return (ClobDomain) getAttributeInternal(ERRORSTACK);
    }

    /**Sets <code>value</code> as the attribute value for the attribute Errorstack.
   */
    public void setErrorstack(ClobDomain value) {
        setAttributeInternal(ERRORSTACK, value);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case must match an index constant above. An index with no case here falls through
        // to the superclass.
        switch (index) {
        case MODULE:
            return getModule();
        case LOGLEVEL:
            return getLogLevel();
        case MESSAGETEXT:
            return getMessageText();
        case SESSIONID:
            return getSessionId();
        case USERID:
            return getUserId();
        case TIMESTAMP:
            return getTimestamp();
        case LOGSEQUENCE:
            return getLogSequence();
        case ENCODED:
            return getEncoded();
        case NODE:
            return getNode();
        case NODEIPADDRESS:
            return getNodeIpAddress();
        case PROCESSID:
            return getProcessId();
        case JVMID:
            return getJvmId();
        case THREADID:
            return getThreadId();
        case AUDSID:
            return getAudsid();
        case DBINSTANCE:
            return getDbInstance();
        case TRANSACTIONCONTEXTID:
            return getTransactionContextId();
        case ECIDID:
            return getEcidId();
        case ECIDSEQ:
            return getEcidSeq();
        case CALLSTACK:
            return getCallstack();
        case ERRORSTACK:
            return getErrorstack();
        default:
            // Indexes outside 0 to 19 go to the framework's default lookup.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // A value of the wrong type fails its cast here before the setter runs, while null passes
        // through to the setter.
        switch (index) {
        case MODULE:
            setModule((String) value);
            return;
        case LOGLEVEL:
            setLogLevel((Number) value);
            return;
        case MESSAGETEXT:
            setMessageText((String) value);
            return;
        case SESSIONID:
            setSessionId((Number) value);
            return;
        case USERID:
            setUserId((Number) value);
            return;
        case TIMESTAMP:
            setTimestamp((Date) value);
            return;
        case LOGSEQUENCE:
            setLogSequence((Number) value);
            return;
        case ENCODED:
            setEncoded((String) value);
            return;
        case NODE:
            setNode((String) value);
            return;
        case NODEIPADDRESS:
            setNodeIpAddress((String) value);
            return;
        case PROCESSID:
            setProcessId((String) value);
            return;
        case JVMID:
            setJvmId((String) value);
            return;
        case THREADID:
            setThreadId((String) value);
            return;
        case AUDSID:
            setAudsid((Number) value);
            return;
        case DBINSTANCE:
            setDbInstance((Number) value);
            return;
        case TRANSACTIONCONTEXTID:
            setTransactionContextId((Number) value);
            return;
        case ECIDID:
            setEcidId((String) value);
            return;
        case ECIDSEQ:
            setEcidSeq((Number) value);
            return;
        case CALLSTACK:
            setCallstack((ClobDomain) value);
            return;
        case ERRORSTACK:
            setErrorstack((ClobDomain) value);
            return;
        default:
            // Indexes this row does not declare go to the framework's default handling.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
