/*
 * Writes an RSS 2.0 control feed in which each work unit becomes one item. The item's link points
 * at the DataFeed endpoint under the context's "URL" attribute and carries the table name plus any
 * start id, end id, type and event id as query parameters. The header and footer wrap the items in
 * a channel tagged feedType "control". writeWorkUnits adds units to the inherited batch and calls
 * the superclass flush once the batch reaches batchSize.
 */
package oracle.apps.fnd.search.feed;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.data.WorkUnit;

public class SESControlFeedWriter extends SESDataFeedWriter {
    public static final String RCS_ID = "$Header: SESControlFeedWriter.java 120.14 2011/03/02 06:49:50 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.feed");
    
    public SESControlFeedWriter(SearchContext context, Writer writer) {
        super(context, writer);
    }

    @Override
    StringBuffer serializeDocument(SearchContext context, Object wobj) {
        String control = (String)context.getAttribute("URL");
        WorkUnit wu = (WorkUnit)wobj;
        // A null unit produces an empty entry, so nothing is written for it.
        if(wu == null) {//should not be null
            return new StringBuffer();
        }
        StringBuffer controlURL = new StringBuffer();
        controlURL.append(control).append("/DataFeed?");
        try{
        // The table name is appended unencoded; the optional values use the one-argument
        // URLEncoder.encode, which uses the platform default charset.
        controlURL.
        append("tableName=").
        append(wu.getTableName());

        if(wu.getStartId() != null) {
            controlURL.append("&workUnitStart=").append(URLEncoder.encode(wu.getStartId()));
        }

        if(wu.getEndId() != null) {
            controlURL.append("&workUnitEnd=").append(URLEncoder.encode(wu.getEndId()));
        }
            if(wu.getType()!=null) {
                controlURL.append("&type=").append(URLEncoder.encode(wu.getType()));
            }
        if(wu.getEventId() != null) {
            controlURL.append("&eventId=").append(URLEncoder.encode(wu.getEventId()));
        }
        }catch(Exception e){
            // After any exception, the parameters are appended again after whatever the try had
            // already added: the table and range values raw, the event id encoded, and no type.
            if(wu.getTableName() != null) {
                controlURL.append("tableName=").append(wu.getTableName());
            }

            if(wu.getStartId() != null) {
                controlURL.append("&workUnitStart=").append((wu.getStartId()));
            }

            if(wu.getEndId() != null) {
                controlURL.append("&workUnitEnd=").append((wu.getEndId()));
            }
            if(wu.getEventId() != null) {
                controlURL.append("&eventId=").append(URLEncoder.encode(wu.getEventId()));
            }
        }
        StringBuffer entry = new StringBuffer("<item>");
        // CDATA lets the "&" separators stand in the link without XML escaping.
        entry.append("<link><![CDATA[").append(controlURL.toString()).append("]]></link>");
        entry.append("</item>");
        return entry;     
    }

    @Override
    StringBuffer getHeaderXML(SearchContext context) {
        StringBuffer header = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        
        String control = (String)context.getAttribute("URL");
        
        header.append("<rss").append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"2.0\">");
        header.append("<channel>");
        header.append(addTag("title","Control feed for apps EBusiness Suite"));
        header.append(addTag("link", control+"/ControlFeed"));
        header.append(addTag("description", "Control feed for apps EBusiness Suite"));
        // dateFormat comes from the superclass.
        header.append(addTag("lastBuildDate", dateFormat.format(new Date())));
        header.append("<channelDesc xmlns=\"http://xmlns.oracle.com/orarss\" >");
        header.append(addTag("feedType", "control"));
        header.append("</channelDesc>");
        return header;
    }

    @Override
    StringBuffer getFooterXML() {
        StringBuffer footer = new StringBuffer("</channel></rss>");

        // The property is read on every call, so the malformed footer can be switched on at
        // runtime.
        if("ControlFeed".equals(System.getProperty("FND_SEARCH_FORCE_ERROR"))) {
            //make the xml invalid
            footer.append("</rss>");
        }
        
        return footer;
    }
    
    public void writeWorkUnits(SearchContext context, List workUnits) {
        batch.addAll(workUnits);
        // For example, with batchSize 100, a batch of 80 plus 30 new units reaches 110 and
        // triggers a flush.
        if(batch.size() >= batchSize) {
            try {
                flush();
            }
            catch (IOException e) {
                // ERROR_DESC is set on the context before rethrowing, so callers can report why
                // the feed failed.
                context.setAttribute("ERROR_DESC", "IOException when trying to flush control feed.");
                throw new RuntimeException(e.getMessage());
            }
        }
    }
}
