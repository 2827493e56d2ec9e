/*
 * Renders one flexible content region as HTML table, div and script markup, choosing one of three
 * layouts from the bean's flags. renderContent is the entry point: it skips unrendered nodes,
 * brackets the output with HTML comments, then picks a header with show/hide behaviour, an
 * expanded body or a collapsed title row. The expanded and show/hide paths both use
 * renderContentOfFlexibleContent to render the indexed children, while the collapsed path writes
 * no children. The remaining getters read neighbour IDs, layout style and the parent from node
 * attributes, using the node stored under the parent-node attribute rather than walking the tree.
 */
package oracle.apps.fnd.framework.configpage.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentBean;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleCellLayoutBean;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class FlexibleContentRenderer extends BaseRenderer
{
	public static final String RCS_ID = "$Header: FlexibleContentRenderer.java 120.1.12020000.6 2016/02/01 16:05:48 spunam ship $";
	/**
	 * Evaluated once when the class loads, registering the header string with VersionInfo under
	 * this package name.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.renderer");
	/**
	 * Holds the runtime class name, so a subclass gets its own name as the prefix for log lines
	 * and output comments; renderContent shadows it with a local copy that adds the node id.
	 */
	private String _classMsg = new StringBuffer(100).append(getClass().getName()).toString();

	protected void renderContent(RenderingContext rc, UINode node)
		throws IOException
	{
		// Builds a per-call prefix such as "<class name> id=region1: " that is reused in the skip
		// log and in both output comments.
		String _classMsg = new StringBuffer(100).append(this._classMsg).append(" id=")
			.append(node.getID()).append(": ")
			.toString();
		// The node must be a BaseMutableUINode or the cast fails; when it is not rendered, nothing
		// is written, not even the start and end comments, and a message is logged only at
		// verbosity 3.
		if (!(((BaseMutableUINode)node).isRendered()))
		{
			ErrorLog elog = rc.getErrorLog();
			if (elog.matchesVerbosity(3)) elog.log(new StringBuffer(100)
				.append(_classMsg)
				.append(" rendered attribute is false")
				.toString(), null, 3);
			return;
		}
		
		OutputMethod outputMethod = rc.getOutputMethod();
		// Writes an HTML comment into the page recording the header, border and disclosed flags,
		// paired with the "render end" comment written after the chosen layout.
		outputMethod.writeComment(new StringBuffer(100)
			.append(_classMsg).append(" render start ")
			.append(" hasHeader=")
			.append(FlexibleContentBean.hasHeader(rc, node))
			.append(" hasBorder=")
			.append(FlexibleContentBean.hasBorder(rc, node))
			.append(" isDisclosed=")
			.append(FlexibleContentBean.isDisclosed(rc, node))
			.toString());
			
		//Disclose render logic
		if(FlexibleContentBean.isUserCustomizable(rc, node) && 
			FlexibleContentBean.hasHeader(rc, node) && 
			"disclose".equals(FlexibleContentBean.getUserOperations(rc, node))) 
		{
			// Taken only when all three hold: customizable, has a header, and the user operation
			// is exactly "disclose"; renderState then draws both states itself. Otherwise the
			// disclosed flag decides, e.g. customizable true but no header and disclosed true goes
			// to renderExpandedState.
			renderState(rc, node);
		} 
		else if ( FlexibleContentBean.isDisclosed (rc, node))
		{
			renderExpandedState(rc, node);
		}
		else
		{
			renderCollapsedState(rc, node);
		}
		outputMethod.writeComment(new StringBuffer(100).append(_classMsg).append(" render end").toString());
	}
	
	//Render a single flexibleContent (collapsed: title with an optional disclose link)
	protected void renderCollapsedState(RenderingContext rc, UINode node) throws IOException
	{
		// Writes just a single title row; the node's children are never rendered in this state.
		String id = node.getID();
		OutputMethod outputMethod = rc.getOutputMethod();
		// Names the event parameter that carries the new disclosed value back when the link is
		// clicked.
		String disclosedKey = "flexibleContent." + id + ".disclosed";
		String style = "";
		// With a border, the top and left edges are drawn in one colour and the right and bottom
		// in a darker one; the style goes on the outer table here.
		if(FlexibleContentBean.hasBorder(rc, node))
		{
			style = "border-left:1px #6699cc solid;" + 
				"border-right:1px #333333 solid;" +
				"border-bottom:1px #333333 solid;" +
				"border-top:1px #6699cc solid;";
		}
		// Under the "alta" look-and-feel the image comes from RendererUtil; otherwise a GIF name
		// is appended to the layout's image path.
		boolean isAlta = "alta".equals(rc.getLookAndFeel().getFamily());
		String hAlign = RendererUtil.getHAlign(rc);
		
		outputMethod.writeRawText(RendererUtil.createTableTag(id, "100%", style));
		outputMethod.writeRawText(RendererUtil.createRowTag(id + "_internalRow1", ""));
		outputMethod.writeRawText(RendererUtil.createColumnTag(id + "_internalRow1_column1", hAlign, "center", ""));
		
		// Without a header, the table still opens and closes but its single cell stays empty.
		if(FlexibleContentBean.hasHeader(rc, node))
		{
			// The disclose link appears only for customizable content whose user operation is
			// "disclose"; the link sends "true" for flexibleContentDisclosedEvent, the opposite of
			// the expanded state's "false".
			if(FlexibleContentBean.isUserCustomizable(rc, node) && 
				"disclose".equals(FlexibleContentBean.getUserOperations(rc, node))) 
			{	
				//Renders the image
				RendererUtil.createAndRenderLinkBean(rc, 
					isAlta ? 
					RendererUtil.getDiscloseImagePath(rc) : 
					FlexibleCellLayoutBean.getImagePath(rc, node) + "hideshow_infohidden.gif", 
				"Disclose", 
				new String[] {id}, 
				new String[] {"portalEvent", disclosedKey}, 
				new String[] {"flexibleContentDisclosedEvent", "true"});				
				// Two non-breaking spaces separate the disclose image from the title text.
				outputMethod.writeRawText("&nbsp;&nbsp;");	
			}
			outputMethod.writeRawText("<font class=\"OraHeaderSubSub\">" +
				FlexibleContentBean.getTitle(rc, node) +
				"</font>"); 
		}
		// Closes the one column, row and table opened above, so every branch leaves balanced
		// markup.
		outputMethod.writeRawText(RendererUtil.closeColumnRowAndTableTag());
	}
	
	//Render a single flexibleContent (opened state)
	protected void renderExpandedState(RenderingContext rc, UINode node) throws IOException
	{
		String id = node.getID();
		OutputMethod outputMethod = rc.getOutputMethod();
		boolean isAlta = "alta".equals(rc.getLookAndFeel().getFamily());
		String hAlign = RendererUtil.getHAlign(rc);
		String disclosedKey = "flexibleContent." + id + ".disclosed";
		String removedKey = "flexibleContent." + id + ".removed";
		String flexibleLayoutRefKey = "flexibleContent." + id + ".flexibleLayoutRef";
		String relativeContentKey = "flexibleContent." + id + ".relativeFlexibleContent";
		// Unlike the collapsed state, the border style is applied to the content column instead of
		// the table.
		String style = "";
		if(FlexibleContentBean.hasBorder(rc, node))
		{
			style = "border-left:1px #6699cc solid;" + 
				"border-right:1px #333333 solid;" +
				"border-bottom:1px #333333 solid;" +
				"border-top:1px #6699cc solid;";
		}
		
		outputMethod.writeRawText(RendererUtil.createTableTag(id, "100%", ""));
		outputMethod.writeRawText(RendererUtil.createRowTag(id + "_internalRow1", ""));

		if(FlexibleContentBean.isUserCustomizable(rc, node) && FlexibleContentBean.hasHeader(rc, node) && 
			"disclose".equals(FlexibleContentBean.getUserOperations(rc, node))) 
		{
			// A narrow first column, 10 wide and top-aligned, holds only the "Don't Disclose"
			// image link.
			outputMethod.writeRawText(RendererUtil.createColumnTag(id + "_internalRow1_Col1", hAlign, "top",  "10", "", ""));		
	
			// renders the image
					
			RendererUtil.createAndRenderLinkBean(rc, 
				isAlta ? 
					RendererUtil.getCloseImagePath(rc) : 
					FlexibleCellLayoutBean.getImagePath(rc, node) + "hideshow_infoshown.gif", 
				"Don't Disclose", 
				new String[] {id}, 
				new String[] {"portalEvent", disclosedKey}, 
				new String[] {"flexibleContentDisclosedEvent", "false"});

			//the end tag of the first column	
			outputMethod.writeRawText(RendererUtil.closeColumnTag()); 
		}

		// The second column carries the border style and wraps the rendered children.
		outputMethod.writeRawText(RendererUtil.createColumnTag(id + "_internalRow1_Col2", hAlign, "top", style));

		renderContentOfFlexibleContent(rc, node);

		//The end of the row
		outputMethod.writeRawText(RendererUtil.closeColumnRowAndTableTag());
	}

	//	Render a single flexibleContent with a show/hide header
	protected void renderState(RenderingContext rc, UINode node) throws IOException
	{
		String id = node.getID();
		OutputMethod outputMethod = rc.getOutputMethod();
		String style = "";
		if(FlexibleContentBean.hasBorder(rc, node))
		{
			style = "border-left:1px #6699cc solid;" + 
				"border-right:1px #333333 solid;" +
				"border-bottom:1px #333333 solid;" +
				"border-top:1px #6699cc solid;";
		}
		// The look-and-feel family is passed on to both the header markup and the show/hide
		// script.
		String family = rc.getLookAndFeel().getFamily();
		boolean isAlta = "alta".equals(family);
		String hAlign = RendererUtil.getHAlign(rc);
		outputMethod.writeRawText(RendererUtil.createTableTag(id, "100%", ""));
		outputMethod.writeRawText(RendererUtil.createRowTag(id + "_internalRow1", ""));
		String imagePath = null;

		// renders the image
		if(FlexibleContentBean.isDisclosed(rc, node)) 
		{
			imagePath = isAlta ? 
				RendererUtil.getCloseImagePath(rc) : 
				FlexibleCellLayoutBean.getImagePath(rc, node) + "hideshow_infoshown.gif";
		} else 
		{
			imagePath = isAlta ?
				RendererUtil.getDiscloseImagePath(rc) : 
				FlexibleCellLayoutBean.getImagePath(rc, node) + "hideshow_infohidden.gif";
		}

		// renders in the second cell
		outputMethod.writeRawText(RendererUtil.createColumnTag(id + "_internalRow1_Col2", hAlign, "top", ""));
		// The outer div is given the node id and the border style, and encloses both the header
		// and the body.
		outputMethod.writeRawText(RendererUtil.createDivTag(rc, id, "100%", "100%", style));

		// rootAMName is read from the rendering context's "flexibleLayout" properties and is null
		// when nothing set it.
		String rootAMName = (String)rc.getProperty("flexibleLayout", 
												   "rootAMName");
		
		// Requires the node to be an OAWebBean; the base document reference is passed through to
		// the header markup.
		String baseDocRef = (String)((OAWebBean) node).getAttributeValue(FlexibleLayoutConstants.BASE_DOC_REF_ATTR); 
		
		// Builds the configuration page REST endpoint URL from the current page context for the
		// header to use.
		String RESTEndpointPlaceHolder = OARESTUtil.prepareRFUrl(OARenderingContext.getOAPageContext(rc), "CONFIG_PAGE_REST_SERVICE");
				
		outputMethod.writeRawText(RendererUtil.createHeader(id, 
															FlexibleContentBean.getTitle(rc, node), 
														    imagePath,
														    rootAMName, 
														    baseDocRef,
														    RESTEndpointPlaceHolder,
														    family));

		// The "<id>_hsitem" div wraps the body, and the scripts written below are created with the
		// same id.
		outputMethod.writeRawText(RendererUtil.createDivTag(rc, id + "_hsitem", "100%", "100%", null));
		outputMethod.writeRawText("<div class=\"OraFlexibleLayoutContentPadding\">");

		// Children are rendered whether or not the content is disclosed; which state shows is left
		// to the script written afterwards.
		renderContentOfFlexibleContent(rc, node);

		//The end of the padding, item and outer divs
		outputMethod.writeRawText(RendererUtil.closeDivTag());
		// Closes the item div opened with the "_hsitem" id.
		outputMethod.writeRawText(RendererUtil.closeDivTag());
		// Closes the outer div opened with the node id.
		outputMethod.writeRawText(RendererUtil.closeDivTag());
		outputMethod.writeRawText(RendererUtil.closeColumnRowAndTableTag());  //The end of the row

		// state to render
		if(FlexibleContentBean.isDisclosed(rc, node)) 
		{
			// The script is written after all the closing tags, so it follows the header and item
			// markup it was created for, using the same id.
			outputMethod.writeRawText(RendererUtil.createShowHeaderScript(id, family));
		} 
		else 
		{
			outputMethod.writeRawText(RendererUtil.createHideHeaderScript(id, family));
		}
	} 
	
	protected void renderContentOfFlexibleContent(RenderingContext rc, UINode node) throws IOException 
	{
		// Children are counted through the rendering context, so the count can differ from the
		// node's static child list.
		int cnt = node.getIndexedChildCount(rc);
		ErrorLog elog = rc.getErrorLog();
		if (elog.matchesVerbosity(3))
		{
			elog.log(new StringBuffer(100)
				.append("FlexibleContentRenderer.renderContentOfFlexibleContent")
				.append(" no. of children=").append(cnt)
				.toString(), 
				null, 3);
		}

		// With no children, the method returns before writing anything.
		if(cnt == 0)
		{
			return;
		}

		String id = node.getID(); 
		OutputMethod outputMethod = rc.getOutputMethod();
  		UINode child = null;
		for (int i = 0; i < cnt; i++)
		{
			child = node.getIndexedChild(rc, i);
			// A child is rendered only when its "rendered" attribute is exactly Boolean.TRUE; a
			// null or missing value skips it.
			Object rendObj = child.getAttributeValue(rc, _renderedKey);
			boolean rendered = Boolean.TRUE.equals(rendObj);
			if (rendered)
			{
				child.render(rc);
			}
		}
	}
	
	/**
	 * Returns the flexible layout reference attribute or null; a value that is not a String fails
	 * the cast.
	 */
	private String getFlexibleLayoutRef(RenderingContext rc, UINode node)
	{
		Object flexibleLayoutRefObj = node.getAttributeValue(rc, 
			FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);
		if(flexibleLayoutRefObj == null) 
		{
			return null;
		}
		else 
		{
			return (String) flexibleLayoutRefObj;
		}	
	}
	
	/**
	 * Falls back to "vertical" both when there is no parent node and when the parent has no style
	 * attribute.
	 */
	protected String getFlexibleLayoutStyle(RenderingContext rc, UINode node)
	{
		String layoutStyle = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			Object styleObj = parentNode.getAttributeValue(rc, 
				FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR);
			if(styleObj == null) 
			{
				layoutStyle = "vertical";
			}
			else 
			{
				layoutStyle = (String) styleObj;
			}	
		}
		else 
		{
			layoutStyle = "vertical";
		}	

		return layoutStyle;
	}

	/**
	 * Reads the previous-row layout id from the parent node, giving null when either the parent or
	 * the attribute is absent.
	 */
	protected String getPrevRowName(RenderingContext rc, UINode node)
	{
		String prevRowFlexibleLayoutID = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			Object prevRowFlexibleLayoutObj = parentNode.getAttributeValue(rc, 
				FlexibleLayoutConstants.PREV_ROW_FLEXIBLE_LAYOUT_ID_ATTR);
			if(prevRowFlexibleLayoutObj == null) 
			{
				prevRowFlexibleLayoutID = null;
			}
			else 
			{
				prevRowFlexibleLayoutID = (String) prevRowFlexibleLayoutObj;
			}	
		}
		else 
		{
			prevRowFlexibleLayoutID = null;
		}	

		return prevRowFlexibleLayoutID;		
	}

	/**
	 * Same pattern as getPrevRowName, reading the next-row layout id from the parent node.
	 */
	protected String getNextRowName(RenderingContext rc, UINode node)
	{
		String nextRowFlexibleLayoutID = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			Object nextRowFlexibleLayoutObj = parentNode.getAttributeValue(rc, 
				FlexibleLayoutConstants.NEXT_ROW_FLEXIBLE_LAYOUT_ID_ATTR);
			if(nextRowFlexibleLayoutObj == null) 
			{
				nextRowFlexibleLayoutID = null;
			}
			else 
			{
				nextRowFlexibleLayoutID = (String) nextRowFlexibleLayoutObj;
			}	
		}
		else 
		{
			nextRowFlexibleLayoutID = null;
		}	

		return nextRowFlexibleLayoutID;		
	}

	/**
	 * Same pattern, reading the previous-column layout id from the parent node.
	 */
	protected String getPrevColumnName(RenderingContext rc, UINode node)
	{
		String prevColumnFlexibleLayoutID = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			Object prevColumnFlexibleLayoutObj = parentNode.getAttributeValue(rc, 
				FlexibleLayoutConstants.PREV_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR);
			if(prevColumnFlexibleLayoutObj == null) 
			{
				prevColumnFlexibleLayoutID = null;
			}
			else 
			{
				prevColumnFlexibleLayoutID = (String) prevColumnFlexibleLayoutObj;
			}	
		}
		else 
		{
			prevColumnFlexibleLayoutID = null;
		}	

		return prevColumnFlexibleLayoutID;		
	}


	/**
	 * Same pattern, reading the next-column layout id from the parent node.
	 */
	protected String getNextColumnName(RenderingContext rc, UINode node)
	{
		String nextColumnFlexibleLayoutID = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			Object nextColumnFlexibleLayoutObj = parentNode.getAttributeValue(rc, 
				FlexibleLayoutConstants.NEXT_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR);
			if(nextColumnFlexibleLayoutObj == null) 
			{
				nextColumnFlexibleLayoutID = null;
			}
			else 
			{
				nextColumnFlexibleLayoutID = (String) nextColumnFlexibleLayoutObj;
			}	
		}
		else 
		{
			nextColumnFlexibleLayoutID = null;
		}	

		return nextColumnFlexibleLayoutID;		

	}


	/**
	 * Unlike the row and column getters, this reads the node's own attribute and not the parent's.
	 */
	protected String getPrevFlexibleContentID(RenderingContext rc, UINode node)
	{
		String prevFlexibleContentID = null;
		Object prevFlexibleContentIDObj = node.getAttributeValue(rc, 
			FlexibleContentConstants.PREV_FLEXIBLE_CONTENT_ID_ATTR);
		if(prevFlexibleContentIDObj == null) 
		{
			prevFlexibleContentID = null;
		}
		else 
		{
			prevFlexibleContentID = (String) prevFlexibleContentIDObj;
		}	

		return prevFlexibleContentID;
	}


	/**
	 * Also reads the node's own attribute; null when unset.
	 */
	protected String getNextFlexibleContentID(RenderingContext rc, UINode node)
	{
		String nextFlexibleContentID = null;
		Object nextFlexibleContentIDObj = node.getAttributeValue(rc, 
			FlexibleContentConstants.NEXT_FLEXIBLE_CONTENT_ID_ATTR);
		if(nextFlexibleContentIDObj == null) 
		{
			nextFlexibleContentID = null;
		}
		else 
		{
			nextFlexibleContentID = (String) nextFlexibleContentIDObj;
		}	

		return nextFlexibleContentID;
	}

	/**
	 * The target is the parent node's id, or null when no parent node attribute is set.
	 */
	protected String getTargetID(RenderingContext rc, UINode node)
	{
		String targetID = null;
		UINode parentNode = getParentNode(rc, node);
		if(parentNode != null) 
		{					
			targetID = (parentNode).getID();
		}
		else 
		{
			targetID = null;
		}	

		return targetID;					
	}


	/**
	 * The parent is whatever UINode is stored in the parent-node attribute, not the tree parent;
	 * every parent-based getter above returns its default when this is null.
	 */
	protected UINode getParentNode(RenderingContext rc, UINode node) 
	{
		return (UINode) node.getAttributeValue(rc, 
			FlexibleContentConstants.PARENT_NODE_ATTR);
	}

	/**
	 * Always returns false, so moving is disabled unless a subclass overrides this.
	 */
	protected boolean isMoveEnabled(RenderingContext rc, UINode node)
	{
		return false;
	}

  	/**
  	 * Key for the "rendered" attribute checked on each child; as a static field it is initialised
  	 * when the class loads, before any rendering.
  	 */
  	private static final AttributeKey _renderedKey  = AttributeKey.getAttributeKey("rendered");
}
