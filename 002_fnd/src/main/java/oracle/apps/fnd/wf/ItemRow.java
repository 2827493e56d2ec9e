/*
 * Parses one tab-separated parameter line into name, display name, type, format and value, in that
 * order.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

//individual row of parameter description
public
class ItemRow
{
	public static final String	RCS_ID = "$Header: ItemRow.java 120.0 2005/05/07 11:31:22 builduser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	String		name;
	String		dispName;
	String		type;
	String		format;
	String		value;

	public ItemRow(String rowDesc)
	{
		StringTokenizer l;

		// Tab is the only separator.
		l = new StringTokenizer(rowDesc, "\t");
		try
		{
			//name
			name = WFUtil.rtrimNext(l);
			//display name
			dispName = WFUtil.rtrimNext(l);
			//type
			type = WFUtil.rtrimNext(l);
			//format
			format = WFUtil.rtrimNext(l);
			//value
			value = WFUtil.rtrimNext(l);
		}
		catch(NoSuchElementException e)
		{
			// Fields after the last one read stay null; Item.getProperties treats a null format as
			// no format.
			WFUtil.error("Parsing error, not enough fields in the line: " +
				     rowDesc);
		}
	}
}
