/*
 * Entity object for the short text of a document, whose media id is drawn from a database sequence
 * when a new entity is created. create sets MediaId and a fixed source-version string only when
 * the sequence query returns a value, and unlike the long-text entity it raises no error
 * otherwise. lock and doDML share the transaction value oaFndAttachDocDeleteSuccess. While it is
 * "Y", a lock error for an already-deleted row is ignored and the next delete statement is
 * skipped, which also removes the value. Index-based framework access goes through the two switch
 * methods to the three typed accessors, and the audit setters are empty.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/*  Entity object for fnd_documents_short_text. Contains the short text for the document. */
public class FndDocumentsShortTextEOImpl extends OAEntityImpl
{
    // Column Index
    protected static final int MEDIAID=0;
    /**
     * MEDIAID, SHORTTEXT and APPSOURCEVERSION are positions in the entity definition, used both by
     * the typed accessors and by the switch statements below.
     */
    protected static final int SHORTTEXT=1;
    protected static final int APPSOURCEVERSION=2;
  
    public static final String RCS_ID =
        "$Header: FndDocumentsShortTextEOImpl.java 120.1 2006/05/24 13:59:43 akbansal noship $";
    /**
     * Evaluated during class initialization, so the version is recorded once when the class first
     * loads; the boolean result is only stored.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");        

    public FndDocumentsShortTextEOImpl()
    {        
    }

    /**
  * Gets Definition object for this Entity.
  */
    private static OAEntityDefImpl mDefinitionObject;
    /**
     * Lazy, synchronized lookup cached in the static field, so every caller shares one definition
     * object; a null result leaves the field null, and the next call looks up again.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            mDefinitionObject =
            (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndDocumentsShortTextEO");
        }
        return mDefinitionObject;
    }

    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
        OADBTransactionImpl tx = (OADBTransactionImpl)
        this.getOADBTransaction();
        final String QUERY =
        "select fnd_documents_short_text_s.nextval from dual";
        // A temporary view object runs the sequence query on this entity's transaction. There is
        // no try block here, so any exception from building or running it propagates to the caller
        // as thrown.
        ViewObject qr =
        tx.createViewObjectFromQueryStmt(QUERY);
        oracle.jbo.domain.Number keyID = null;
        while (qr.hasNext())
        {
            keyID =
             (oracle.jbo.domain.Number)qr.next().getAttribute(0);
        }
        // If the query returned no value, MediaId and AppSourceVersion stay as super.create left
        // them, and the method still goes on to remove the query view object.
        if (keyID != null)
        {
            this.setMediaId(keyID);
            this.setAppSourceVersion("OA 5.10.H");
        }
        qr.remove();
    }

    public void remove()
    {
        super.remove();
    }

    public void lock()
    {
        try
        {
            super.lock();
        }
        catch (OAException e)
        {
            // Both the message name and the product code must match. A deleted-record error under
            // another product, or any other lock error, is rethrown.
            if ("FND_RECORD_DELETED_ERROR".equals(e.getMessageName()) && ("FND".equals(e.getProductCode())))
            {
                String flag =
                (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");
                if ("Y".equals(flag))
                {
                    // Ignore the already-deleted record while the attachment delete flag is set.
                }
                else
                {
                    throw e;
                }
            }
            else
            {
                throw e;
            }
        }
    }

    public void doDML(int operation, TransactionEvent e)
    {
        String flag =
        (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");
        // The flag has to be set before the delete reaches doDML. The first short-text delete that
        // sees it consumes it, so a second delete in the same transaction runs normally.
        if (OAEntityImpl.DML_DELETE == operation && "Y".equals(flag))
        {
            // Skip the delete and clear the attachment delete flag.
            getOADBTransaction().removeValue("oaFndAttachDocDeleteSuccess");
        }
        else
        {
            super.doDML(operation, e);
        }
    }

    // Attribute Accessors
    public oracle.jbo.domain.Number getMediaId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MEDIAID);
    }

    public void setMediaId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MEDIAID, value);
    }

    public String getShortText()
    {
        return (String)getAttributeInternal(SHORTTEXT);
    }

    public void setShortText(String value)
    {
        setAttributeInternal(SHORTTEXT, value);
    }

    public String getAppSourceVersion()
    {
        return (String)getAttributeInternal(APPSOURCEVERSION);
    }

    public void setAppSourceVersion(String value)
    {
        setAttributeInternal(APPSOURCEVERSION, value);
    }

    // created by and date are not used.
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
    }

    /**
     * Empty bodies: these audit setters drop their argument, and no index constant exists for
     * these values.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }

    /**
     *  Retrieve the attribute value, using attribute index.
     *  @param index attribute index
     *  @param attribute attribute metadata
     *  @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           oracle.jbo.server.AttributeDefImpl attribute)
    throws java.lang.Exception
    {
        // Indexes 0 to 2 go to the typed getters, and any other index is handled by the base
        // class; index 3, for example, goes straight to OAEntityImpl.
        switch (index)
        {
            case MEDIAID:
            return getMediaId();
            case SHORTTEXT:
            return getShortText();
            case APPSOURCEVERSION:
            return getAppSourceVersion();
            default:
            return super.getAttrInvokeAccessor(index, attribute);
        }
    }

    /**
     * Set the attribute value, using attribute index.
     *  @param index attribute index
     *  @param value the new attribute value
     *  @param attribute attribute metadata
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         oracle.jbo.server.AttributeDefImpl attribute)
    throws java.lang.Exception
    {
        // The value is cast to the setter's parameter type, so a Number passed for SHORTTEXT fails
        // with ClassCastException. Each case returns straight after its setter.
        switch (index)
        {
            case MEDIAID:
            setMediaId((oracle.jbo.domain.Number)value);
            return;
            case SHORTTEXT:
            setShortText((String)value);
            return;
            case APPSOURCEVERSION:
            setAppSourceVersion((String)value);
            return;
            default:
            super.setAttrInvokeAccessor(index, value, attribute);
            return;
        }
    }

    /**
* @param mediaId key constituent
*
* @return the primary key for the given media id.
*/
    public static Key createPrimaryKey(oracle.jbo.domain.Number mediaId)
    {
        // One-element key wrapping mediaId, the attribute that create fills from the sequence when
        // a value is returned.
        return new Key(new Object[] { mediaId });
    }
}
