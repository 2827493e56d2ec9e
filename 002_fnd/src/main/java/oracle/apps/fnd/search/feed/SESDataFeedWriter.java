/*
 * Turns a stream of search documents into an Oracle RSS feed written to the wrapped writer.
 * writeIndexable queues each document, and a full batch triggers flush. flush writes the channel
 * header on its first call only, then serializes the queued batch into item elements. close
 * flushes the rest and, unless told not to, appends the closing channel and rss tags. The
 * SearchContext given to the constructor supplies the server URL and feed type, and receives the
 * status attributes that flush and writeIndexable set.
 */
package oracle.apps.fnd.search.feed;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexableWriter;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.ses.impl.SESDocument;
import oracle.apps.fnd.search.util.EbsUtil;

/**
 * Used to convert a SESDocument to an OracleRSS <item>
 * and write it to the underlying writer.
 * 
 */
public class SESDataFeedWriter extends IndexableWriter {

    public static final String RCS_ID = "$Header: SESDataFeedWriter.java 120.28 2011/03/02 06:50:31 jdoe ship $";
    /**
     * Registers RCS_ID with VersionInfo when the class initializes; the boolean keeps whatever
     * that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.feed");

    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
    /**
     * getHeaderXML writes this element directly after the XML declaration, with no line break
     * between them.
     */
    static final String RSS =
        "<rss xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"2.0\">";

    static final String TITLE = "title";
    static final String LINK = "link";
    static final String CHANNEL_DESC = "channelDesc";
    static final String SOURCE_NAME = "sourceName";
    static final String FEED_TYPE = "feedType";
    static final String LAST_BUILD_DATE = "lastBuildDate";
    static final String DESCRIPTION = "description";
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * One formatter is shared by the header date, the date values in title, summary and keyword
     * text, and the dateTime document attributes, so all of them use the same format and zone.
     */
    SimpleDateFormat dateFormat =
        new SimpleDateFormat(SESDataFeedWriter.DATE_FORMAT, Locale.US);
    /**
     * Number of queued documents that makes writeIndexable flush; a smaller final batch is written
     * only by an explicit flush or close.
     */
    int batchSize = 100;
    List batch = new ArrayList();
    SearchContext searchContext = null;
    /**
     * Set by the first flush so the channel header goes out once, even when a batch is empty.
     */
    boolean headerWritten = false;

    /**
     * Creates a writer that writes the RSS to the given writer.
     * @param searchContext
     * @param writer
     */
    public SESDataFeedWriter(SearchContext searchContext, Writer writer) {
        super(writer);
        this.searchContext = searchContext;
        // The pattern ends in a literal 'Z' rather than a zone field, so the output is correct
        // only because the formatter is pinned to UTC here.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Escapes the input so that it can be used as XML.
     * TODO: test for values not allowed in valid XML
     * @param value
     * @return
     */
    public String escape(String value) {
        // Null becomes an empty string, so a null ACL value still yields an empty securityAttr
        // element instead of failing.
        if (value == null) {
            return "";
        }

        // Only <, > and & are replaced; quotes pass through unchanged, so the result fits element
        // text but not a quoted attribute value. For example, "a<b & c" becomes "a&lt;b &amp; c".
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);

            if (c == '<') {
                result.append("&lt;");
            } else if (c == '>') {
                result.append("&gt;");
            } else if (c == '&') {
                result.append("&amp;");
            } else if (c == '"') { // escape?
                result.append("\"");
            } else if (c == '\'') { // escape?
                result.append("'");
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    //-------------------------------------------------------------------------
    // Methods used for indexing
    //-------------------------------------------------------------------------

    /**
     * Accepts a SESDocument to write to the feed as an Oracle RSS
     * <item>
     * @param searchContext
     * @param indexable
     */
    @Override
    public void writeIndexable(SearchContext searchContext,
                               IndexableDocument indexable) {
        // Documents only collect here; nothing reaches the writer until the batch holds batchSize
        // entries (100 by default, so the 100th call writes all 100 items).
        this.batch.add(indexable);
        if (this.batch.size() >= this.batchSize) {
            try {
                this.flush();
            } catch (IOException ie) {
                // The error description is stored before the exception is thrown, so the caller
                // can read it from the context. The RuntimeException carries only the message, not
                // the IOException as its cause.
                searchContext.setAttribute("ERROR_DESC",
                                           "IOException when trying to flush data feed.");
                throw new RuntimeException(ie.getMessage());
            }
        }

    }

    @Override
    public void flush() throws IOException {
        // Marks the context as not needing an error feed on every flush, before any writing is
        // attempted.
        this.searchContext.setAttribute("SEND_ERROR_RSS", "false");
        if (!this.headerWritten) {
            // The header opens rss and channel but closes neither; only getFooterXML closes them,
            // so items written later land inside the channel.
            this.write(this.getHeaderXML(this.searchContext).toString());
            this.headerWritten = true;
        }
        if (this.batch.size() > 0) {
            this.write(this.serializeDocuments(this.searchContext,
                                               this.batch).toString());
        }
        // serializeDocuments has already emptied the batch; clearing again also covers the empty
        // case.
        this.batch.clear();
        super.flush();
    }

    @Override
    public void close() throws IOException {
        // Closes with the footer, so a plain close always yields a complete rss document.
        this.close(true);
    }

    public void close(boolean closeFeed) throws IOException {
        this.flush();
        // With false the channel and rss elements stay unclosed, although the underlying writer is
        // still closed below.
        if (closeFeed) {
            this.write(this.getFooterXML().toString());
        }
        super.flush();
        super.close();
    }

    /**
     * Writes header xml
     * @param searchContext
     * @return
     */
    StringBuffer getHeaderXML(SearchContext searchContext) {
        // When no URL attribute is set, the link becomes the text "null/DataFeed" because of
        // string concatenation.
        String searchServerURL = (String)searchContext.getAttribute("URL");
        StringBuffer result =
            new StringBuffer(SESDataFeedWriter.XML + SESDataFeedWriter.RSS);
        // addTag drops any element whose value is null or blank, so the feedType element is left
        // out when the FEED_TYPE attribute is unset, leaving an empty channelDesc.
        result.append("<channel>").append(addTag(SESDataFeedWriter.TITLE,
                                                 "RSS for Oracle Applications Search")).append(addTag(SESDataFeedWriter.LINK,
                                                                                                      searchServerURL +
                                                                                                      "/DataFeed")).append(addTag(SESDataFeedWriter.DESCRIPTION,
                                                                                                                                             "RSS for Oracle Applications Search")).append(addTag(SESDataFeedWriter.LAST_BUILD_DATE,
                                                                                                                                                                                                  this.dateFormat.format(new Date()))).append("<channelDesc " +
                                                                                                                                                                                                                                              "xmlns=\"http://xmlns.oracle.com/orarss\" " +
                                                                                                                                                                                                                                              ">").append(addTag(SESDataFeedWriter.FEED_TYPE,
                                                                                                                                                                                                                                                                 searchContext.getAttribute("FEED_TYPE"))).append("</channelDesc>");
        return result;
    }

    /**
     * Writes footer xml
     * @return
     */
    StringBuffer getFooterXML() {
        StringBuffer result = new StringBuffer("</channel></rss>");
        // When this system property equals "DataFeed", a second closing rss tag is appended, so
        // the resulting document is not well-formed XML.
        if ("DataFeed".equals(System.getProperty("FND_SEARCH_FORCE_ERROR"))) {
            result.append("</rss>");
        }
        return result;
    }

    /**
     * Serializes all of the SESDocument objects contained in the list.
     * @param searchContext
     * @param list
     * @return
     */
    StringBuffer serializeDocuments(SearchContext searchContext, List list) {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = list.iterator(); i.hasNext();) {
            Object indexable = i.next();
            // Items are joined with no separator, in list order.
            sb.append(this.serializeDocument(this.searchContext, indexable));
        }
        // Empties the list it was given, which for flush is the shared batch itself.
        list.clear();
        return sb;
    }

    /**
     * Builds an XML element; empty when the value is null or blank.
     * @param tagName
     * @param value
     */

    StringBuffer addTag(String tagName, Object value) {
        return this.addTag(tagName, value, false);
    }

    StringBuffer addTag(String tagName, Object value, boolean asCDATA) {
        // The blank test trims toString(), so a StringBuffer holding only spaces also yields no
        // element.
        if ((value == null) || (value.toString().trim().length() == 0)) {
            return new StringBuffer();
        }
        if (asCDATA) {
            // CDATA keeps characters such as & or < in URLs and titles literal without entity
            // escaping; cdataText protects the section from an embedded end marker.
            return new StringBuffer("<" + tagName + ">" + "<![CDATA[" + cdataText(value) +
                                    "]]>" + "</" + tagName + ">");
        } else {
            return new StringBuffer("<" + tagName + ">" + this.escape(value.toString()) + "</" +
                                    tagName + ">");
        }
    }

    /**
     * Splits any CDATA end marker so the value stays inside its CDATA section.
     * @param value
     * @return
     */
    private static String cdataText(Object value) {
        // Each "]]>" closes the current section after "]]" and reopens one for ">", e.g. "a]]>b"
        // becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
        return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
    }

    private void appendStrings(StringBuffer sb, Object[] values, boolean addExtra) {
        if (values != null)
            for (int i = 0; i < values.length; i++) {
                // Only Date and String values produce text; any other type adds nothing, but its
                // separator space is still written, e.g. {"a", 5, "b"} gives "a  b".
                if (values[i] instanceof Date) {
                    sb.append(this.escape(this.dateFormat.format(values[i])));
                } else if (values[i] instanceof String) {
                    sb.append(values[i].toString());
                }

                // Add space not at last object
                if (i < values.length - 1) {
                    // Values within one field are separated by single spaces, with none after the
                    // last value.
                    sb.append(" ");
                }
            }

        // Add space extra
        if (addExtra) {
            // This space separates one field from the next field written into the same buffer. The
            // flag only says that another field follows in the collection, so it is also set when
            // that field lands in a different buffer or is skipped.
            sb.append(" ");
        }
    }

    /**
     * Serializes a document into an Oracle RSS <item>.
     * @param searchContext
     * @param indexable
     * @return
     */
    StringBuffer serializeDocument(SearchContext searchContext, Object indexable) {
        // Every queued object must be an SESDocument; anything else fails this cast with a
        // ClassCastException.
        SESDocument sesDoc = (SESDocument)indexable;
        Object fieldValue = null;
        StringBuffer result = new StringBuffer();
        // The same field collection is walked twice: first to build title, keyword and summary
        // text, then to emit ACL and stored attributes.
        Collection fields =
            sesDoc.getSearchableObject().getDocument().getFields();

        Object[] values = null;
        String searchContextURL =
            (String)this.searchContext.getAttribute("URL");

        AppsContext appsContext = (AppsContext)searchContext.getAppsContext();
        appsContext.getAppsLog();

        StringBuffer keywords = new StringBuffer();
        StringBuffer summary = new StringBuffer();
        StringBuffer title = new StringBuffer();

        // Loop through fields to fill up title, keywords and summary by boost.
        for (Iterator i = fields.iterator(); i.hasNext();) {
            FieldDefinitionImpl fdImpl = (FieldDefinitionImpl)i.next();
            fieldValue = sesDoc.getFieldValue(fdImpl.getBinding());
            float boost = fdImpl.getBoost();

            // Multi-valued fields arrive as arrays; a single value is wrapped so both cases share
            // one path.
            if (fieldValue instanceof Object[]) {
                values = (Object[])fieldValue;
            } else {
                values = new Object[] { fieldValue };
            }

            // Computed before the secure check, so a field followed only by a secure field still
            // gets a trailing space.
            boolean addExtraSpace = i.hasNext();

            // If it's from security, nothing to do here.
            if (fdImpl.isSecure()) {
                // Secure fields never reach title, summary or keyword text; the second loop turns
                // them into ACL entries.
                continue;
            }

            // Boost picks the target: [2,4) goes to summary, [4,6) to keywords, 6 or more to
            // title, and below 2 the field is not used here. A boost of 3 therefore feeds the
            // summary, and a boost of 7 feeds the title.
            if ((boost >= 2) && (boost < 4)) {

                // Summary
                this.appendStrings(summary, values, addExtraSpace);

            } else if ((boost >= 4) && (boost < 6)) {

                // Keyword
                this.appendStrings(keywords, values, addExtraSpace);

            } else if (boost >= 6) {

                // Separate the field values from the document title.
                if (title.length() == 0) {
                    // Runs only before the first title value, so document title "Order" plus field
                    // value "42" becomes "Order 42".
                    title.append(" ");
                }

                // Title
                this.appendStrings(title, values, addExtraSpace);
            }
        }

        result.append("<item>");

        // Link and title are written for every action, including deletes.
        result.append(this.addTag(SESDataFeedWriter.LINK,
                                  sesDoc.getDisplayURL(), true));


        // title is the document title followed by the high-boost field values
        result.append(this.addTag(SESDataFeedWriter.TITLE,
                                  sesDoc.getTitle() + title, true));
        // A delete item carries only link, title and the itemDesc marked operation="delete", with
        // no metadata, ACL or content.
        if ("DELETE".equals(sesDoc.getActionType())) {
            result.append("<itemDesc xmlns=\"http://xmlns.oracle.com/orarss\" operation=\"delete\" " +
                          ">");
        } else { // For DELETE operation, we don't need to pass keywords, metatags, etc..
            result.append("<itemDesc xmlns=\"http://xmlns.oracle.com/orarss\">");
            result.append("<documentMetadata>");
            // The access URL is computed from the document using the method's searchContext
            // argument.
            result.append(this.addTag("accessURL",
                                      sesDoc.getAccessURL(searchContext), true));

            // Empty buffers are skipped so no empty keywords or summary element is emitted.
            if (keywords.length() > 0) {
                result.append(this.addTag("keywords", keywords, true));
            }

            if (summary.length() > 0) {
                result.append(this.addTag("summary", summary, true));
            }

            // Fall back to the session language when the document has none
            String lang = sesDoc.getLanguage();
            // The language comes from the document first, otherwise from the session: first its
            // current language code, then the LangInfo code, and "US" when neither exists.
            if (lang == null || lang.length() == 0) {
                LangInfo li = appsContext.getCurrLangInfo();
                String langCode = appsContext.getCurrLangCode();
                String territory = null;
                if (langCode == null) {
                    if (li != null) {
                        langCode = li.getLangCode();
                    } else {
                        langCode = "US";
                    }
                }
                // The territory is passed only when LangInfo is available; otherwise getISOLang
                // receives null.
                if (li != null) {
                    territory = li.getNLSTerritory();
                }
                lang = EbsUtil.getISOLang(langCode, territory);
            }
            result.append(this.addTag("language", lang));

            // Add security
            StringBuffer xmlSecurityAttr = new StringBuffer(); // Security Attribute
            // ACL entries are gathered in a separate buffer because documentAcl must follow the
            // closed documentMetadata, while docAttr elements go straight into the result.
            for (Iterator i = fields.iterator(); i.hasNext();) {
                FieldDefinitionImpl fdImpl = (FieldDefinitionImpl)i.next();
                String binding = fdImpl.getBinding();
                fieldValue = sesDoc.getFieldValue(binding);

                // A field can be both secure and stored, in which case it yields a securityAttr
                // and docAttr elements.
                if (fdImpl.isSecure()) {
                    String[] securityAttributes =
                        sesDoc.getAttributeAcl(binding);
                    // Each ACL value becomes its own securityAttr element named by the field
                    // binding, so a binding with values {"A","B"} yields two elements.
                    if (securityAttributes != null) {
                        for (int j = 0; j < securityAttributes.length; j++) {
                            xmlSecurityAttr.append("<securityAttr name=\"");
                            xmlSecurityAttr.append(binding);
                            xmlSecurityAttr.append("\"");
                            xmlSecurityAttr.append(">");
                            xmlSecurityAttr.append(this.escape(securityAttributes[j]));
                            xmlSecurityAttr.append("</securityAttr>\n");
                        }
                    }
                }

                // Stored fields are emitted whatever their boost; each array element becomes a
                // separate docAttr with the same name.
                if (fdImpl.isStored()) { // Add stored fields as document attributes
                    if (fieldValue != null) {

                        if (fieldValue instanceof Object[]) {
                            values = (Object[])fieldValue;
                        } else {
                            values = new Object[] { fieldValue };
                        }

                        for (int j = 0; j < values.length; j++) {
                            result.append("<docAttr name=\"");
                            result.append(binding);
                            result.append("\"");
                            // Dates are formatted with the shared UTC formatter and typed
                            // dateTime, so the indexer can treat them as date attributes and not
                            // as text.
                            if (values[j] instanceof Date) {
                                result.append(" type=\"dateTime\"");
                                result.append(">");
                                result.append(this.escape(this.dateFormat.format(values[j])));
                            } else if (values[j] instanceof BigDecimal) {
                                result.append(" type=\"decimal\"");
                                result.append(">");
                                result.append("<![CDATA[" + values[j] + "]]>");
                            } else {
                                // Any other type is written untyped, from its toString inside a
                                // protected CDATA section.
                                result.append(">");
                                result.append("<![CDATA[" +
                                              cdataText(values[j].toString()) + "]]>");
                            }
                            result.append("</docAttr>\n");
                        }
                    }
                }
            }

            result.append("</documentMetadata>");

            // Set Security info
            {
                // Always emitted for non-delete items, as an empty documentAcl when no secure
                // field has ACL values.
                result.append("<documentAcl>");
                result.append(xmlSecurityAttr);
                result.append("</documentAcl>");
            }

            // Status
            result.append("<documentInfo>");
            // Every non-delete item is reported ready for indexing; no other status is written.
            result.append(this.addTag("status", "STATUS_OK_FOR_INDEX"));
            result.append("</documentInfo>");

            // If document content or attachments are available, write them
            String documentContent = sesDoc.getContent();
            List attachments = sesDoc.getAttachments();
            // The container appears when content is non-null, even if blank, or when at least one
            // attachment exists; a blank content string yields an empty documentContent.
            if ((documentContent != null) ||
                (attachments != null && attachments.size() > 0)) {

                result.append("<documentContent>");

                // Serialize document content, if any
                if (documentContent != null &&
                    documentContent.trim().length() > 0) {
                    result.append("<content type=\"text/plain\">" +
                                  "<![CDATA[");
                    result.append(cdataText(documentContent));
                    result.append("]]>" + "</content>");
                }

                // Serialize content links, if any
                Iterator li = (attachments == null) ? null : attachments.iterator();
                // A null attachment list is handled by leaving the iterator null, which ends the
                // loop at once.
                while (li != null && li.hasNext()) {
                    Attachment attachment = (Attachment)li.next();
                    // Do a sanity check
                    if (attachment.getTableName() == null) {
                        // Attachments with no table name produce no contentLink at all.
                        continue;
                    }
                    // Each attachment becomes a link to the Attachment servlet under the search
                    // server URL, and the servlet reads the row back from these parameters.
                    result.append("<contentLink type=\"text/html\"><![CDATA[");

                    // Get attachment data
                    Map keyValues = attachment.getKeyValues();
                    Map dataTypes = attachment.getKeyDataTypes();

                    // Write servlet URL up to ?
                    result.append(searchContextURL + "/" +
                                  "Attachment" + "?");

                    String schemaName;
                    String tableName;
                    String columnName;
                    // Write params
                    try {
                        // A missing schema name is sent as the literal text "null".
                        if (attachment.getSchemaName() == null) {
                            schemaName = "null";
                        } else {
                            schemaName =
                                    URLEncoder.encode(attachment.getSchemaName());
                        }
                        tableName = URLEncoder.encode(attachment.getTableName());
                        columnName = URLEncoder.encode(attachment.getColumnName());
                        // The encoded values are written back into the maps returned by the
                        // attachment. Replacing values of existing keys does not alter the key
                        // set, so iterating over it stays valid.
                        Iterator k = keyValues.keySet().iterator();
                        while (k.hasNext()) {
                            Object oKey = k.next();
                            keyValues.put(oKey,
                                          URLEncoder.encode(keyValues.get(oKey).toString()));
                            dataTypes.put(oKey,
                                          URLEncoder.encode(dataTypes.get(oKey).toString()));
                        }
                    } catch (Exception e) {
                        // If any encoding step throws, for example a null column name, the three
                        // names fall back to their raw values, and key values already encoded stay
                        // encoded.
                        schemaName = attachment.getSchemaName();
                        tableName = attachment.getTableName();
                        columnName = attachment.getColumnName();
                    }
                    result.append("schemaName" + "=" +
                                  schemaName + "&");
                    result.append("tableName" + "=" +
                                  tableName + "&");
                    result.append("columnName" + "=" +
                                  columnName + "&");
                    // keyCount tells the servlet how many numbered keyName/keyValue/keyType
                    // triples follow.
                    result.append("keyCount" + "=" +
                                  keyValues.size() + "&");
                    // Keys are numbered from 0 in map iteration order, e.g. one key ID gives
                    // keyName0=ID&keyValue0=...&keyType0=...; key names themselves are not
                    // encoded.
                    int p = 0;
                    for (Iterator k = keyValues.keySet().iterator();
                         k.hasNext(); p++) {
                        String oKey = (String)k.next();
                        result.append("keyName" + p + "=" +
                                      oKey + "&");
                        result.append("keyValue" + p + "=" +
                                      keyValues.get(oKey) + "&");
                        result.append("keyType" + p + "=" +
                                      dataTypes.get(oKey));
                        // An ampersand goes between triples but not after the last one, so the
                        // query string ends with the final keyType value.
                        if (p + 1 != keyValues.size()) {
                            result.append("&");
                        }
                    }
                    result.append("]]></contentLink>");
                }
                result.append("</documentContent>");
            }
        }

        // Closes itemDesc and item for both branches, including the delete form opened above.
        result.append("</itemDesc>" + "</item>");
        return result;
    }

}
