/*
 * Wraps one search hit from the search web service as a document. The constructor copies content
 * (the description, or the snippet when that is null), title, score and language from the
 * ResultElement, then stores each custom attribute as a field whose text is reformatted for the
 * user's locale when its field definition says DATE or NUMBER. getFieldValue answers "title" and
 * "description" from those copies before using the field map. getDisplayURL returns an override if
 * one was set, otherwise getEBSURL builds a link from the searchable object's UI function plus one
 * URL parameter per mapped field that defines a parameter name.
 */
package oracle.apps.fnd.search.ses.impl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.search.IndexedDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.util.URLEncoder;
import oracle.search.query.webservice.client.CustomAttribute;
import oracle.search.query.webservice.client.ResultElement;

/**
 * Class which contains information for a document.
 */
public class SESIndexedDocument extends SESDocument implements
    IndexedDocument
{
    public static final String RCS_ID="$Header: SESIndexedDocument.java 120.37 2011/03/02 06:57:26 devuser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.search");

    /**
     * The quoted T and Z are literals, so the parser cannot infer the zone; the constructor sets
     * UTC on it separately.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Set once by the constructor and read by getResultElement.
     */
    private ResultElement result = null;

    /**
     * Both setFieldURL and getFieldURL upper-case the binding, so lookups ignore case; a null
     * binding throws NullPointerException.
     */
    private HashMap urlMapping = new HashMap();

    private SearchContext searchCtx = null;

    private String defaultURL = null;

    /**
     * Separate from SESDocument's title: getTitle and getFieldValue("title") read this copy, which
     * only the constructor sets, so the parent's setTitle and addField do not change what these
     * return.
     */
    private String title;

    private int score;

    /**
     * Returns null when no URL was stored for the binding.
     */
    public String getFieldURL(String fieldBinding)
    {
        return (String) urlMapping.get(fieldBinding.toUpperCase());
    }

    /**
     * A non-null value wins in getDisplayURL; passing null makes it build the link again.
     */
    public void overrideDisplayURL(String url)
    {
        defaultURL = url;
    }

    public void setFieldURL(String fieldBinding, String url)
    {
        urlMapping.put(fieldBinding.toUpperCase(), url);
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Constructor which creates instance of Indexed Document based on Search
     * Context, Searchable Object and ResultElement.
     *
     * @param searchCtx
     *            Search Context for this search
     * @param so
     *               Searchable Obejct
     * @param result
     *            Result Element for search result
     */
    public SESIndexedDocument(SearchContext searchCtx, SearchableObject so,
        ResultElement result)
    {
        Log log = null;

        // The log is obtained before any null check, so searchCtx must be non-null and its
        // AppsContext must be an AppsContext, or construction fails with NullPointerException or
        // ClassCastException.
        log = ((AppsContext) searchCtx.getAppsContext()).getLog();

        if (log.test(SESIndexedDocument.this,
            Log.PROCEDURE))
        {
            log
                .write(SESIndexedDocument.this,
                    "Start constrcutor SESIndexedDocument(SearchContext, ResultElement)",
                    Log.PROCEDURE);
        }

        // Only a null searchable object is rejected. A missing document is logged below and
        // construction continues, but if custom attributes are present, the getField lookup then
        // dereferences that null document.
        if (so == null)
        {
            if (log.test(SESIndexedDocument.this,
                Log.EXCEPTION))
            {
                log.write(SESIndexedDocument.this,
                    "Searchable object must not be null.",
                    Log.EXCEPTION);
            }

            throw new IllegalArgumentException(
                "Searchable object must not be null");
        }

        if (so.getDocument() == null)
        {
            if (log.test(SESIndexedDocument.this,
                Log.EXCEPTION))
            {
                log.write(SESIndexedDocument.this,
                    "Searchable object has not initialized properly.",
                    Log.EXCEPTION);
            }
        }

        this.searchCtx = searchCtx;

        this.result = result;

        this.searchableObject = so;

        // result must be non-null. Content falls back to the snippet only when the description is
        // null, and both may be null.
        content = this.result.getDescription();

        if (content == null)
        {
            content = this.result.getSnippet();
        }

        this.title = this.result.getTitle();

        this.score = this.result.getScore();

        setLanguage(this.result.getLanguage());

        CustomAttribute[] customFields = this.result
            .getCustomAttributes();

        if (customFields != null)
        {
            AppsContext appsCtx = (AppsContext) searchCtx.getAppsContext();

            for (int i = 0; i < customFields.length; i++)
            {

                // The field binding is the attribute name without the
                // suffix after the last underscore
                String fieldBinding = customFields[i].getName();

                // Example: "ORDER_DATE_D" becomes "ORDER_DATE". A name with no underscore gives
                // lastIndexOf -1, so substring(0, -1) throws StringIndexOutOfBoundsException and
                // construction fails.
                fieldBinding = fieldBinding.substring(0, (fieldBinding
                    .lastIndexOf("_")));

                // Each value is stored in SES
                // as text type. Need to convert values
                // to EBS types.

                String fieldValue = customFields[i].getValue();

                // When no definition matches the trimmed binding, the raw text is stored
                // unchanged.
                FieldDefinition fieldDef = getSearchableObject().getDocument()
                    .getField(fieldBinding);

                if (fieldDef != null)
                {
                    if ("DATE".equals(fieldDef.getDataType()))
                    {
                        try
                        {
                            AppsDateFormatter df = new AppsDateFormatter(appsCtx);

                            // Locale.US fixes how the pattern is read regardless of the server
                            // locale, and the UTC zone gives the literal Z its meaning before the
                            // user's date format is applied.
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                DATE_FORMAT, Locale.US);

                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                            // If parsing or formatting throws, fieldValue keeps the raw text, so
                            // the field is still stored, only unconverted.
                            Date d = sdf.parse(fieldValue);

                            fieldValue = df.format(d);
                        }
                        catch (Exception e)
                        {
                            if (log.test(SESIndexedDocument.this,
                                Log.EXCEPTION))
                            {
                                log.write(SESIndexedDocument.this,
                                    "Failed to convert date " + fieldValue,
                                    Log.PROCEDURE);
                            }
                        }
                    }
                    else if ("NUMBER".equals(fieldDef
                        .getDataType()))
                    {
                        try
                        {
                            AppsNumberFormatter nf = new AppsNumberFormatter(
                                appsCtx);

                            // Example: "1234.5" is parsed exactly as a BigDecimal and rendered
                            // with the user's number format. Null or non-numeric text throws, and
                            // the raw text is kept.
                            fieldValue = nf.format(new BigDecimal(fieldValue));
                        }
                        catch (Exception e)
                        {
                            if (log.test(SESIndexedDocument.this,
                                Log.EXCEPTION))
                            {
                                log.write(SESIndexedDocument.this,
                                    "Failed to convert number " + fieldValue,
                                    Log.PROCEDURE);
                            }
                        }
                    }

                }

                // The upper-cased key matches SESDocument.getFieldValue's upper-case lookup. Two
                // attributes that differ only in their suffix map to one binding, and the later
                // one wins.
                fieldMap.put(fieldBinding.toUpperCase(), fieldValue);
            }

        }
        if (log.test(SESIndexedDocument.this,
            Log.PROCEDURE))
        {
            log
                .write(SESIndexedDocument.this,
                    "End constrcutor SESIndexedDocument(SearchContext, ResultElement)",
                    Log.PROCEDURE);
        }

    }

    /**
     * Package-private access to the raw hit for code in the same package.
     */
    ResultElement getResultElement()
    {
        return result;
    }

    /**
     * Returns the value of the field with the specified name.
     *
     * @param fieldName
     *            The name of the field (case insensitive)
     * @return The value associated with the specified field; null if not found
     */
    public Object getFieldValue(String fieldName)
    {
        // The match ignores case, so a field bound as TITLE or DESCRIPTION in the map can't be
        // reached through this method.
        if ("title".equalsIgnoreCase(fieldName))
        {
            return title;
        }
        else if ("description".equalsIgnoreCase(fieldName))
        {
            return content;
        }
        else
        {
            return super.getFieldValue(fieldName);
        }
    }

    /**
     * Retrieve the relevance score of this document in the result set.
     *
     * @return The score reported by the search result
     */
    public int getScore()
    {
        // The score is copied from the result at construction.
        return score;
    }

    /**
     * Retrieve the EBS defined access URL for the document content. This will
     * be a direct link to the real content stored in / managed by EBS.
     *
     * @return null if no UI function is defined, an empty string if the
     *         function cannot be found, otherwise the URL
     */
    public String getEBSURL()
    {
        // This cast requires the search context's AppsContext to be a WebAppsContext.
        WebAppsContext ctx = (WebAppsContext) searchCtx.getAppsContext();

        Log log = ctx.getLog();

        if (log.test(SESIndexedDocument.this, Log.PROCEDURE))
        {
            log.write(SESIndexedDocument.this,
                "Start getEBSURL(SearchContext, String, Map)", Log.PROCEDURE);
        }

        String fnName = this.searchableObject.getUIFunction();

        if (fnName == null || fnName.length() == 0)
        {
            return null;
        }

        FunctionSecurity functionSecurity = new FunctionSecurity(ctx);

        Function fn = functionSecurity.getFunction(fnName);

        if (fn == null)
        {
            // the function could not be found
            return "";
        }

        String retURL = "";
        String fType = fn.getType();

        StringBuffer sb = new StringBuffer();

        // For non-FORM functions, sb starts with the OA.jsp page path carrying the function name,
        // breadcrumb and retainAM flags and the session's transaction id. For FORM functions, sb
        // holds only "&"-prefixed parameters.
        if (!("FORM".equals(fType)))
        {
            sb.append("OA.jsp?OAFunc=" + fnName + "&addBreadCrumb=Y&retainAM=Y"
                + "&_ti=" + ctx.getSessionAttribute("AppsTransactionID"));
        }

        if (fieldMap != null)
        {
            Iterator iterator = fieldMap.keySet().iterator();

            while (iterator.hasNext())
            {
                String binding = (String) iterator.next();

                // Iteration follows HashMap order, so parameter order is not fixed. The cast
                // assumes String values, which the constructor stores, but an object added through
                // setFieldValue would throw ClassCastException.
                String value = (String) fieldMap.get(binding);

                FieldDefinition fDef = this.getSearchableObject().getDocument()
                    .getField(binding);

                if (fDef == null)
                {
                    // may be some other search attributes
                    continue;
                }

                String paramName = fDef.getParameterName();

                if (paramName == null || "".equals(paramName))
                {
                    // the binding is not url parameter
                    continue;
                }

                // Example: an encrypted field with parameter "pId" appends "&pId={!!" plus the
                // URL-encoded ciphertext and a closing brace; plain fields append the URL-encoded
                // value directly.
                if (fDef.isEncrypted())
                {
                    // If it is encrypted, store the encrypted value
                    String enc = this.searchCtx.encrypt(value);

                    sb.append("&" + paramName + "={!!" + URLEncoder.encode(enc) + "}");
                }
                else
                {
                    sb.append("&" + paramName + "=" + URLEncoder.encode(value));
                }
            }

        }

        log.write(SESIndexedDocument.this,
            "getEBSURL(SearchContext, String, Map) parameters " + sb,
            Log.PROCEDURE);

        if ("FORM".equals(fType))
        {
            // The current security group is used when one exists, otherwise group 0.
            SecurityGroup securityGroup = functionSecurity.getSecurityGroup();

            if (null == securityGroup)
            {
                // fall back to security group 0
                securityGroup = functionSecurity.getSecurityGroup(0L);
            }

            // When any parameter was added, a FORM sb begins with "&", which is dropped, so
            // "&a=1&b=2" is passed as "a=1&b=2"; an empty sb is passed as is.
            if (sb != null && sb.length() > 0 && sb.charAt(0) == '&')
            {
                // remove the first '&'
                retURL = functionSecurity.getRunFunctionURL(fn, functionSecurity
                    .getResp(), securityGroup, sb.toString().substring(1));
            }
            else
            {
                retURL = functionSecurity.getRunFunctionURL(fn, functionSecurity
                    .getResp(), securityGroup, sb.toString());
            }

            // A non-empty URL that is not already javascript is wrapped in a launchForm call; null
            // or empty results are returned unchanged.
            if (retURL != null && !("".equals(retURL))
                && !retURL.startsWith("javascript"))
            {
                retURL = "javascript:launchForm('" + retURL + "')";
            }
        }
        else
        {
            // The OA.jsp path and parameters go through URLMgr.processOutgoingURL with the web
            // context to produce the final link.
            retURL = URLMgr.processOutgoingURL(sb.toString(), ctx);
        }

        log.write(SESIndexedDocument.this,
            "getEBSURL(SearchContext, String, Map) returnURL " + retURL,
            Log.PROCEDURE);

        if (log.test(SESIndexedDocument.this, Log.PROCEDURE))
        {
            log.write(SESIndexedDocument.this,
                "End getEBSURL(SearchContext, String, Map)", Log.PROCEDURE);
        }

        return retURL;
    }

    /**
     * Any override set by overrideDisplayURL takes precedence; otherwise the link is rebuilt on
     * every call.
     */
    public String getDisplayURL()
    {
        if (defaultURL != null)
        {
            return defaultURL;
        }
        return getEBSURL();
    }

}
