/*
 * Keeps the log panel's grid columns in step with its header: once a header item finishes
 * resizing, that item's new size becomes the width of the grid column with the same index.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;

/**
 * Class HeaderEventHandler: class handles the header resize events.
 */
public class HeaderEventHandler implements HeaderResizeListener
{
    public static final String RCS_ID = "$Header: HeaderEventHandler.java 120.0 2005/06/02 16:00:38 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    private LogPanel m_caller;

    public HeaderEventHandler(LogPanel p_caller)
    {
      m_caller = p_caller;
    }

    public void itemResizing(HeaderEvent event)
    {}

    public void itemResized(HeaderEvent event)
    {
	int itemno = event.getHeaderItem();
	try {
	    Header source = (Header)event.getSource();
	    int size = source.getItemSize(itemno);
	    // Any failure, such as an event source that is not a Header, is printed and the column
	    // keeps its old width.
	    m_caller.getGrid().setColumnWidth(itemno, size);
	} catch (Exception e)
	{
	    e.printStackTrace();
	}

    }
}
