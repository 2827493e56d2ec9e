/*
 * Holds one page of an inbox listing, filled by Jackson through its setters; unknown JSON
 * properties are ignored at both levels, so extra fields from the server do not fail the read. A
 * page carries its message items and, when hasMore is true, the link of the next page.
 */
package oracle.apps.fnd.wf.mailer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of the inbox listing returned by the notification service's REST
 * interface (read from JSON): the message items, and whether another page
 * follows at nextLink.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ONSInboundMessage
{
    /**
     * Starts empty, and the setter turns null into an empty array, so getItems never returns null
     * and a page without items loops zero times.
     */
    private Item[] items = new Item[0];
    private boolean hasMore;
    private String nextLink;

    public ONSInboundMessage()
    {
    }

    public Item[] getItems()
    {
        return items;
    }

    public void setItems(Item[] items)
    {
        this.items = items == null ? new Item[0] : items;
    }

    /**
     * Named isHasMore so that Jackson derives the property hasMore, matching setHasMore and the
     * JSON key.
     */
    public boolean isHasMore()
    {
        return hasMore;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    /** The link of the next page, relative to the server. */
    public String getNextLink()
    {
        return nextLink;
    }

    public void setNextLink(String nextLink)
    {
        this.nextLink = nextLink;
    }

    /** A message of the inbox. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item
    {
        private String id;
        private boolean isRead;
        private String sourceLink;
        private String canonicalLink;

        public Item()
        {
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        /**
         * getIsRead rather than isRead keeps the bean property name isRead, matching setIsRead and
         * the JSON key of that name.
         */
        public boolean getIsRead()
        {
            return isRead;
        }

        public void setIsRead(boolean isRead)
        {
            this.isRead = isRead;
        }

        /** The link of the message source (the MIME text). */
        public String getSourceLink()
        {
            return sourceLink;
        }

        public void setSourceLink(String sourceLink)
        {
            this.sourceLink = sourceLink;
        }

        /** The link that names the message on the server. */
        public String getCanonicalLink()
        {
            return canonicalLink;
        }

        public void setCanonicalLink(String canonicalLink)
        {
            this.canonicalLink = canonicalLink;
        }
    }
}
