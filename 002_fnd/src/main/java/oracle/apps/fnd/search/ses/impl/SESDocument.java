package oracle.apps.fnd.search.ses.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Class which contains information for a document.
 */
public class SESDocument implements IndexableDocument
{
    public static final String RCS_ID="$Header: SESDocument.java 120.16 2011/03/02 06:56:45 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.search.ses.impl");
    private static String ERROR_URL = "http://apps-search.example/error";

    private static String APPS_URL = "http://apps-search.example/appsearch/";

    /**
     * setFieldValue and getFieldValue upper-case their keys, but addField stores the binding as
     * given. A binding must therefore already be upper case for getFieldValue to find it.
     */
    protected Map fieldMap = new HashMap();

    //maintain one <key,values> pair for attribute security
    private Map securtAttrAcl = new HashMap();

    protected String content;
    private String contentType;
    /**
     * Starts empty so that addField can append title fields in call order with no separator. For
     * example, "Order" then "123" gives "Order123", and a null value appends the text "null".
     */
    private String title = "";
    private String actionType;

    private PrimaryKey primaryKey;
    protected SearchableObject searchableObject;
    private ArrayList attachments = new ArrayList();

    private String language;

    private String accessURL;


    /**
     * The EBS_ACL_KEY field must hold a String[], or this cast throws ClassCastException; an unset
     * field yields null.
     */
    public String[] getAcl(SearchContext ctx)
    {
        return (String[]) getFieldValue("EBS_ACL_KEY");
    }
    /**
     * Add an attachment to this document.
     *
     * @param att
     *            The attachment to add
     */
    public void addAttachment(Attachment att)
    {
        attachments.add(att);
    }

    /**
     * Retrieve the language code associated with this document.
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Set the language code to be used for this document.
     */
    public void setLanguage(String lang)
    {
        this.language = lang;
    }

    /**
     * A null value is ignored, so any earlier entry for the key stays in place.
     */
    public void setAttribueAcl(String key, String[] value)
    {
        if(value !=null)
            securtAttrAcl.put(key,value);
    }

    public String[] getAttributeAcl(String key)
    {
       return (String[])securtAttrAcl.get(key);
    }

    /**
     * Constructor which creates instance of SESDocument based on Searchable
     * Object.
     * @param so Searchable Object
     */
    public SESDocument(SearchableObject so)
    {
        this.searchableObject = so;
    }

    /**
     * Constructor which creates instance of SESDocument.
     */
    public SESDocument()
    {

    }

    /**
     * Returns a string representation of this document.
     * @return Document title
     */
    public String toString()
    {
        return getTitle();
    }

    /**
     * Returns the searchable object with which this document is associated.
     * @return Searchable object
     */
    public SearchableObject getSearchableObject()
    {
        return this.searchableObject;
    }

    /**
     * Set the supplied primary key onto this document.
     * @param pk The primary key value
     */
    public void setPrimaryKey(PrimaryKey pk)
    {
        this.primaryKey = pk;
    }

    /**
     * Returns the primary key associated with this document.
     * @return Primary Key or null if unable to determine
     *
     */
    public PrimaryKey getPrimaryKey()
    {
        // A key set through setPrimaryKey takes precedence over one derived from the fields.
        if (primaryKey != null) return primaryKey;

        boolean noPK = true;

        primaryKey = new PrimaryKey();

        // Requires a searchable object with a document; the no-argument constructor leaves
        // searchableObject null.
        Iterator fields = searchableObject.getDocument().getFields()
            .iterator();

        while (fields.hasNext())
        {
            // Field definitions must be FieldDefinitionImpl instances, or this cast throws.
            FieldDefinitionImpl fieldDef = (FieldDefinitionImpl) fields.next();

            if (fieldDef.isPrimaryKey())
            {
                // Each key field contributes its binding and its current value, which is null if
                // the field was never set.
                primaryKey.put(fieldDef.getBinding(), getFieldValue(fieldDef
                    .getBinding()));

                noPK = false;
            }
        }

        if (noPK)
        {
            return null;
        }
        else
        {
            return primaryKey;
        }
    }

    /**
     * Returns a map of the field identifier/value pairs which are associated
     * with this document.
     *
     * @return Mapped identifier/value pair
     */
    public Map getFields()
    {
        return fieldMap;
    }

    /**
     * Returns the value of the field with the specified name.
     *
     * @param fieldName
     *            The name of the field (case insensitive)
     * @return The value associated with the specified field; null if not
     *         found
     */
    public Object getFieldValue(String fieldName)
    {
        // Upper-casing uses the default locale, so keys must be written and read under the same
        // locale. A null name throws NullPointerException.
        return fieldMap.get(fieldName.toUpperCase());
    }

    /**
     * Add the supplied field/value pair to this document.
     * @param fieldName The name of the field (case insensitive)
     * @param fieldValue The value associated with the field
     */
    public void setFieldValue(String fieldName, Object fieldValue)
    {
        fieldMap.put(fieldName.toUpperCase(), fieldValue);
    }

    /**
     * Returns the document content to be indexed.
     *
     * @return Textual document contents
     */
    public String getContent()
    {
        return content;
    }

    /**
     * Set the content to be indexed for this document.
     * @param content Document content to be indexed
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * Sets the content type of the document content.
     * @param contentType The new content type
     */
    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    /**
     * Retrieve the content type of the document.
     * @return The content type, null if not set
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * Add the supplied field/value pair to this document.
     * @param fieldDef The Field definition for this field
     * @param fieldValue The value associated with the field
     */
    public void addField(FieldDefinition fieldDef, Object fieldValue)
    {
        if (fieldDef.isTitle())
        {
            this.title = this.title + fieldValue;
        }
        // The value is stored under the binding as given, without upper-casing.
        fieldMap.put(((FieldDefinitionImpl)fieldDef).getBinding(), fieldValue);
    }

    /**
     * Set the title for this document.
     * @param title The new title value
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Returns the title as specified in the IndexableDocument object.
     * @return Document title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * This method is used to return the access URL for the document content.
     * @param ctx The current search context
     * @return Access URL
     */
    public String getAccessURL(SearchContext ctx)
    {
        // A URL set through overrideAccessURL wins over building one.
        if (accessURL != null)
            return accessURL;

        PrimaryKey pk = getPrimaryKey();

        // Without any primary key field, the error URL is returned.
        if (pk == null) return ERROR_URL;

        Iterator itr = pk.keySet().iterator();

        StringBuffer sb = new StringBuffer();

        while (itr.hasNext())
        {
            String fieldId = (String) itr.next();

            Object value = pk.get(fieldId);

            if (sb.length() > 0)
            {
                sb.append("&");
            }

            sb.append(fieldId + "=" + value);
        }

        // Collects every field that has a non-empty parameter name, joined with "&". For example,
        // parameters A and B with values 1 and 2 give "A=1&B=2". An unset value appears as the
        // text "null".
        Iterator fListItr = getSearchableObject().getDocument().getFields()
            .iterator();

        StringBuffer parameters = new StringBuffer();

        while (fListItr.hasNext())
        {
            FieldDefinition fDef = (FieldDefinition) fListItr.next();

            String param = fDef.getParameterName();

            if (param != null && param.length() > 0)
            {
               if(parameters.length() > 0)
               {
                 parameters.append("&");
               }

               Object objValue = getFieldValue(fDef.getBinding());

               String srcValue = String.valueOf(objValue);

               if(fDef.isEncrypted())
               {
                 parameters.append("{!!"+param+"="+srcValue);
               }
               else
               {
                 parameters.append(param+"="+srcValue);
               }

            }
        }

        // Any exception from building the display link falls back to the error URL.
        try
        {
            String accessURL = SearchUtil.getDisplayLink(ctx, this
                .getSearchableObject().getUIFunction(), parameters.toString());

            return accessURL;
        }
        catch (Exception e)
        {
            return ERROR_URL;
        }
    }

    public List getAttachments()
    {
        return attachments;
    }

    /**
     * Produces the base URL, then the object name, "?" and key=value pairs joined by "&". For
     * example, key ID with value 5 on object ORDER gives ".../ORDER?ID=5".
     */
    private String pkToURL()
    {
        if (primaryKey == null)
            primaryKey = getPrimaryKey();

        if (primaryKey == null) return ERROR_URL;

        Iterator itr = primaryKey.keySet().iterator();

        StringBuffer sb = new StringBuffer();

        while (itr.hasNext())
        {
            String fieldId = (String) itr.next();

            Object value = primaryKey.get(fieldId);

            if (sb.length() > 0)
            {
                sb.append("&");
            }

            sb.append(fieldId + "=" + value);
        }

        return APPS_URL + getSearchableObject().getName() + "?" + sb;
    }

    /**
     * Affects getAccessURL only; getDisplayURL ignores this override.
     */
    public void overrideAccessURL(String accessURL)
    {
        this.accessURL = accessURL;
    }

    /**
     * Retrieve the URL which should be used to directly access this document.
     * The default implementation returns a URL that simply provides the primary
     * key and searchable object identifier.
     * @return URL for the document
     */
    public String getDisplayURL()
    {
        return pkToURL();
    }

    /**
     * Returns the document action type used on the search index.
     *
     * @return action type, default string value is INSERT.
     */
    public String getActionType()
    {
        // A null action type reads as INSERT.
        if( actionType != null)
            return actionType;

        return "INSERT";
    }

    /**
     * Set the document action type used on the search index.
     * @param actionType The new action type.
     *
     */
    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

}
