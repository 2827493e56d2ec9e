/*
 * Builds UIX beans for a report page from data stored per document and node: message boxes,
 * footers, hide-show regions, links, tables, form views and trees. Most builders create a
 * ReportDAO and ask it for a node's column headers, which they read either as reference keys or as
 * field labels. Message boxes and footers both turn referenced components into note rows through
 * createNote. createNote adds a bold heading and replaces "?" placeholders in the content with
 * links. Trees are filled depth-first by recursive child lookups.
 */
package oracle.apps.fnd.oam.diagnostics.ui;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.to.ComponentInfo;
import oracle.apps.fnd.oam.diagnostics.util.ReportTableRowsHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HideShowBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.TreeBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
*This Class contains the methods which helps in creating
*the UIX Beans and adding them to bean tree. 
*
*/

public class ReportNode
{
	public static final String RCS_ID = "$Header: ReportNode.java 120.10 2011/05/24 12:10:34 pdoe ship $";

    /**
     * Key under which each column header dictionary stores its label, and which the header stamp
     * reads back.
     */
    private static final String TEXT = "text";
    private static final String TREE_CONSTRUCTION_ERR_MESSAGE =
        "Problem with rendering Tree: Tree can have only one root node";
    private static final String ACTION_LABEL = "Action: ";
    private static final String ATTENTION_LABEL = "Attention";

    /**
     * Inline text colors for all text in a message box, chosen by message category.
     */
    private static final String ERROR_MESSAGE_COLOR = "#ED1C24";
    private static final String WARNING_MESSAGE_COLOR = "#336699";
    private static final String ATTENTION_MESSAGE_COLOR = "#800080";
    private static final String INFO_MESSAGE_COLOR = "#3C3C3C";
    private static final String COLOR_ATTRIBUTE_KEY = "color";

    /**
     * The body is either the plain message text or a note built from a referenced component,
     * followed by an optional action section. Exactly two column headers are read as message key
     * and action key; any other count leaves both at "0", which means no reference. Example:
     * headers ["M1","A1"] render component M1's note, then "Action: ", then the action text if
     * there is any, then component A1's note. messageCategory must not be null.
     */
    public static MessageBoxBean createMessageBox(String messageText,
                                                  String messageCategory,
                                                  String actionText,
                                                  String docId,
                                                  String nodeId) throws SQLException
    {
        MessageBoxBean mb = new MessageBoxBean();
        ReportDAO rd = new ReportDAO();

        //find the message box type and get the messagekey if any
        ArrayList headers = rd.getColumnHeaders(docId, nodeId);
        String messageKey = "0";
        String actionKey = "0";

        if (headers.size() == 2)
        {
            messageKey = (String)headers.get(0);
            actionKey = (String)headers.get(1);
        }
        
        // "attention" is not passed on as a box type: it is shown as a warning box labeled
        // Attention, but it still gets its own color below.
        if(messageCategory.equalsIgnoreCase("attention"))
        {
        	mb.setText(ATTENTION_LABEL);
        	mb.setMessageType("warning");
        }
        else
        	mb.setMessageType(messageCategory);
        
        //setting style for messageBox
        CSSStyle style = new CSSStyle();
        if (messageCategory.equalsIgnoreCase("error"))
            style.setProperty(COLOR_ATTRIBUTE_KEY, ERROR_MESSAGE_COLOR);
        else if (messageCategory.equalsIgnoreCase("warning"))
            style.setProperty(COLOR_ATTRIBUTE_KEY, WARNING_MESSAGE_COLOR);
        else if(messageCategory.equalsIgnoreCase("attention"))
        	style.setProperty(COLOR_ATTRIBUTE_KEY, ATTENTION_MESSAGE_COLOR);
        else
            //for info messages
            style.setProperty(COLOR_ATTRIBUTE_KEY, INFO_MESSAGE_COLOR);

        StackLayoutBean messageStack = new StackLayoutBean();
        RowLayoutBean messageRow = null;

        // A message key replaces messageText entirely; messageText is shown only when no key is
        // set. If the keyed component is not found, the box body stays empty.
        if (messageKey.equals("0"))
        {

            //adding the message to messagebox
            StyledTextBean msgText =
                new StyledTextBean(messageText, "OraInstructionText");
            msgText.setInlineStyle(style);
            messageStack.addIndexedChild(msgText);
        }
        else if (!messageKey.equals("0"))
        {
            //get details of messageKey
            ComponentInfo ci = rd.getComponentDetails(docId, messageKey);
            if (ci != null)
            {
                messageRow =
                        createNote(ci.getContent(), ci.getHeading(), docId,
                                   messageKey);
                messageRow.setInlineStyle(style); 
                messageStack.addIndexedChild(messageRow);
            }
        }

        // The action label appears when there is action text or an action key, even if the keyed
        // component later turns out to be missing.
        if (!JavaUtil.isNullOrEmpty(actionText)||!actionKey.equals("0"))
        {
            StyledTextBean actionString =
                new StyledTextBean(ACTION_LABEL, "OraDataText");
            actionString.setInlineStyle(style);
            messageStack.addIndexedChild(actionString);


            if (!JavaUtil.isNullOrEmpty(actionText))
            {
                StyledTextBean actionTextContent =
                    new StyledTextBean(actionText, "OraInstructionText");
                actionTextContent.setInlineStyle(style);
                messageStack.addIndexedChild(actionTextContent);
            }
            //get details of actionKey
            if (!actionKey.equals("0"))
            {
                ComponentInfo ci = rd.getComponentDetails(docId, actionKey);
                if (ci != null)
                {
                    messageRow =
                            createNote(ci.getContent(), ci.getHeading(), docId,
                                       actionKey);
                    messageRow.setInlineStyle(style); 
                    messageStack.addIndexedChild(messageRow);
                }
            }

        }
        mb.addIndexedChild(messageStack);
        return mb;
    }

    /**
     * The footer key is set only when the node has exactly one column header; with any other count
     * the lookup runs with key "0". When no component is found, the returned stack is empty. The
     * note uses footer styling through createNote's isFooterRow flag.
     */
    public static StackLayoutBean createFooter(String docId, String nodeId) throws SQLException
    {
        StackLayoutBean footer = new StackLayoutBean();
        RowLayoutBean footerRow = null;
        ReportDAO rd = new ReportDAO();

        //find the footer type and get the footerkey
        ArrayList headers = rd.getColumnHeaders(docId, nodeId);
        String footerKey = "0";

        if (headers.size() == 1)
        {
            footerKey = (String)headers.get(0);
        }

        //setting style here for footer, as of now it is empty
        CSSStyle style = new CSSStyle();

        //get details of footer
        ComponentInfo ci = rd.getComponentDetails(docId, footerKey);
        if (ci != null)
        {
            footerRow =
                    createNote(ci.getContent(), ci.getHeading(), docId, footerKey,
                               true);
            footerRow.setInlineStyle(style);
            footer.addIndexedChild(footerRow);
        }

        return footer;

    }

    /**
     * disclosed must be a Boolean; it sets whether the text starts out shown.
     */
    public static HideShowBean createHideShow(String linkDisplayText,
                                              String nodeDataText,
                                              String linkStyle,
                                              String disclosureToPartialTargetId,
                                              Object disclosed)
    {
        HideShowBean hideShow =
            new HideShowBean(linkDisplayText, linkStyle,
                             disclosureToPartialTargetId);
        hideShow.addIndexedChild(new StyledTextBean(nodeDataText,
                                              "OraInstructionText"));
        hideShow.setDisclosed((Boolean)disclosed);
        // Added to ensure only the self element is refreshed.
        hideShow.setPartialRenderMode("self");
        return hideShow;
    }

    public static RawTextBean createRawText(String text)
    {
        return new RawTextBean(text);

    }

    public static LinkBean createLink(String destination, String target)
    {
        LinkBean link = new LinkBean(destination, target);
        // Links built here always open in a new browser window.
        link.setTargetFrame("_blank");
        return link;
    }

    /**
     * The same header strings serve as column labels and as text bindings for the column stamps.
     * Each row from getElements(tableNum) must therefore hold its values under keys equal to those
     * headers. Example: headers ["Name","Status"] give two columns that read the row keys Name and
     * Status.
     */
    public static TableBean createTable(ReportTableRowsHandler handler,
                                        String summaryVal, String id,
                                        int tableNum) throws SQLException
    {
        TableBean table = new TableBean();
        table.setID(id);
        ListDataObjectList columnHeaders = new ListDataObjectList();
        DictionaryData dictionary = null;
        ArrayList tableHeaders = handler.getColumnHeaders();
        Iterator iterator = tableHeaders.iterator();
        while (iterator.hasNext())
        {
            dictionary = new DictionaryData();
            dictionary.put(TEXT, iterator.next());
            columnHeaders.addItem(dictionary);

        }
        table.setColumnHeaderData(columnHeaders);
        table.setColumnHeaderStamp(new DataTextNode(TEXT));
        table.setSummary("Table Summary");
        table.setTableData(handler.getElements(tableNum));
        for (int i = 0; i < tableHeaders.size(); i++)
        {
            StyledTextBean text = new StyledTextBean("OraInstructionText");
            text.setTextBinding((String)tableHeaders.get(i));
            table.addIndexedChild(text);

        }
        dictionary = new DictionaryData();
        dictionary.put("tableBanding", "rowBanding");
        table.setTableFormat(dictionary);
        // Added to ensure only the self element is refreshed.
        table.setPartialRenderMode("self");
        return table;

    }

    /**
     * Builds a two-column label/value grid. Header i is the right-aligned label and form data
     * entry i is its value, with a 10 by 5 spacer between them. formData needs at least as many
     * entries as headers; extra data entries are ignored.
     */
    public static TableLayoutBean createFormView(String docID,String nodeID) throws SQLException
    {
        TableLayoutBean table = new TableLayoutBean();
        table.setID(nodeID);
        RowLayoutBean firstRow = null;
        StyledTextBean firstText = null;
        StyledTextBean secondText = null;
        CellFormatBean firstCell = null;
        CellFormatBean secondCell = null;


        ReportDAO rd = new ReportDAO();
        ArrayList headers = rd.getColumnHeaders(docID, nodeID);
        ArrayList formData = rd.getFormData(docID, nodeID);


        for (int i = 0; i < headers.size(); i++)
        {
            firstRow = new RowLayoutBean();
            firstText = new StyledTextBean((String)headers.get(i),"OraInstructionText");
            secondText = new StyledTextBean((String)formData.get(i),"OraDataText");
            firstCell = new CellFormatBean();
            firstCell.setHAlign("right");
            firstCell.addIndexedChild(firstText);
            firstRow.addIndexedChild(firstCell);
            firstRow.addIndexedChild(new SpacerBean(10,5));
            
            secondCell = new CellFormatBean();
            secondCell.addIndexedChild(secondText);
            firstRow.addIndexedChild(secondCell);

            table.addIndexedChild(firstRow);
        }
        table.setHAlign("start");

        return table;
    }


    public static TreeBean createTree(String docId,String nodeId) throws SQLException
    {

        // The tree id is "tree" plus the node id, so trees for different nodes get distinct ids.
        TreeBean tree = new TreeBean("tree"+nodeId);
        ListDataObjectList data = new ListDataObjectList();
        data.addItem(getTreeData(docId,nodeId));
        tree.setNodes(data);
        // Added to ensure only the self element is refreshed.
        tree.setPartialRenderMode("self");
        return tree;
    }
    
    /**
     * The node must have exactly one child component. That child becomes the root, shown expanded
     * with its subtree filled below. Zero or several children produce a single non-expandable node
     * that shows the error message instead.
     */
    public static DataObject getTreeData(String docId,String nodeId) throws SQLException
	{
		ReportDAO rd = new ReportDAO();
		SimpleTreeData root = new SimpleTreeData();
		ArrayList al = rd.getChildren(nodeId, docId);

		if (al.size() != 1)
		{
			//add a problem with rendering tree node in the view
			root.setText(TREE_CONSTRUCTION_ERR_MESSAGE);
			root.setExpandable("no");

		}
		else
		{
			ComponentInfo ci = (ComponentInfo)al.get(0);
			root.setText(ci.getContent());
			root.setExpandable("expanded");
			constructTree(root, ci.getUINodeID(), docId, rd);
		}
		return root;
	}
    
	/**
	 * Adds each child of uiNodeID under node in the order the DAO returns them, depth-first. A
	 * child with no children of its own is marked non-expandable; any other child starts collapsed
	 * and is filled recursively. Each child's children are fetched here to make that choice, and
	 * fetched again by the recursive call.
	 */
	private static void constructTree(SimpleTreeData node, String uiNodeID, String docID, ReportDAO rd) throws SQLException
	{

		ArrayList list = rd.getChildren(uiNodeID, docID);
		Iterator treeItr = list.iterator();
		while (treeItr.hasNext())
		{
			ComponentInfo childCi = (ComponentInfo)treeItr.next();
			String nextUINodeId = childCi.getUINodeID();
			String childNodeVal = childCi.getContent();
			SimpleTreeData child = new SimpleTreeData();
			child.setText(childNodeVal);
			ArrayList childList = rd.getChildren(nextUINodeId, docID);
			if (childList.size() == 0)
			{
				child.setExpandable("no");
				node.addChild(child);

			}
			else
			{
				child.setExpandable("collapsed");
				node.addChild(child);
				constructTree(child, nextUINodeId, docID, rd);
			}
		}
	}


    /**
    *Method used for creating Note Section Row/Section Row
    */
    public static RowLayoutBean createNote(String content, String heading,String docID,String nodeID) throws SQLException
    {
        // Non-footer rows use the instruction text style.
        return createNote(content, heading, docID, nodeID, false);
    }

    /**
   * Overloaded method of createNote with an extra param isFooterRow
   */
    public static RowLayoutBean createNote(String content, String heading,String docID,String nodeID,boolean isFooterRow) throws SQLException
    {

        RowLayoutBean row = new RowLayoutBean();
        RawTextBean rawText = null;

        StringBuffer sb = new StringBuffer();
        if (!JavaUtil.isNullOrEmpty(heading))
            sb.append("<b>"+heading+"</b><br/>");
        // firstIndex starts after the bold heading, so a "?" inside the heading is never replaced.
        int firstIndex = sb.length();
        sb.append(content);


        ReportDAO rd = new ReportDAO();
        ArrayList references = null;
        ArrayList list = null;
        ComponentInfo ci = null;
        int index = 0;

        //Getting the inline references within the content/note
        references = rd.getColumnHeaders(docID,nodeID);
        // The node's column headers are read as reference ids, matched in order to the "?"
        // placeholders in the content. With no references, the content is emitted unchanged.
        if(references.size() > 0)
        {

            //getting all the references in description/messages
            list = rd.getSectionComponents(docID,nodeID);

            //each "?" placeholder is replaced by a link to the next reference
            for (int i = 0; i < references.size(); i++)
            {
                String reference = (String)references.get(i);

                // Example: heading "H", content "See ? or ?" and references ["R1","R2"]. The
                // buffer starts as "<b>H</b><br/>See ? or ?" and the search starts at 13. The
                // first "?" becomes a link to the component whose UI node id equals R1, ignoring
                // case, and the second becomes a link to R2.
                index = sb.indexOf("?", firstIndex);
                // References left over after the last "?" are skipped.
                if (index != -1)
                {
                    // firstIndex moves past the "?" before the lookup. If no component matches,
                    // the placeholder stays literal and the next reference uses the following "?".
                    firstIndex = index + 1;
                    ci = null;
	
                    for (int j = 0; j < list.size(); j++)
                    {
                        ComponentInfo info = (ComponentInfo)list.get(j);
                        if (reference.equalsIgnoreCase(info.getUINodeID()))
                        {	
                        	ci = info;
                        	break;
                        }		
                    }
                    if (ci != null)
                    {
                        String link = "<a class=\"OraLinkText\" href=\""+ci.getDestination()+"\" target=\"_blank\">"+ci.getHeading()+"</a>";
                        // Only the single "?" character is replaced, so offsets before index stay
                        // valid. Jumping past the whole anchor keeps a "?" inside a destination or
                        // heading from being taken as the next placeholder.
                        sb.replace(index, index + 1, link);
                        // continue searching after the inserted link
                        firstIndex = index + link.length();
                    }
                }
            }
        }
        rawText = new RawTextBean(sb.toString());
        row.addIndexedChild(rawText);
        // Footer rows use the data text style.
        row.setStyleClass(isFooterRow ?
        		          "OraDataText" : "OraInstructionText");
        return row;
    }

}
