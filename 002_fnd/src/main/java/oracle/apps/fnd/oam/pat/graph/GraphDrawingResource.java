/*
 * Holds the fonts and colors used to draw a graph, with a normal and an active variant each for
 * text, edges and vertices. Each value starts at its public default constant. Every setter throws
 * NullPointerException on null, so the getters never return null. LayeredDiGraph reads the text
 * font, edge color and vertex color from it when it renders an image.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.awt.Color;
import java.awt.Font;

public class GraphDrawingResource {

	public static final String RCS_ID = "$Header: GraphDrawingResource.java 120.0 2005/07/21 11:53:19 jdoe noship $";

	/**
	 * Both text fonts are 13-point Arial; the active one differs only by being bold.
	 */
	public static final Font DEFAULT_TEXT_FONT = new Font("Arial",
			Font.PLAIN, 13);

	public static final Font DEFAULT_ACTIVE_TEXT_FONT = new Font("Arial",
			Font.BOLD, 13);

	public static final Color DEFAULT_TEXT_COLOR = Color.black;

	public static final Color DEFAULT_ACTIVE_TEXT_COLOR = Color.black;

	public static final Color DEFAULT_EDGE_COLOR = new Color(51,
			102, 153);

	/**
	 * The active edge color defaults to the same blue as the normal edge color, so active edges
	 * look identical until this is set.
	 */
	public static final Color DEFAULT_ACTIVE_EDGE_COLOR = new Color(51,
			102, 153);

	public static final Color DEFAULT_VERTEX_COLOR = new Color(51,
			102, 153);

	/**
	 * Among the defaults, only the vertex color gets a distinct lighter shade for the active
	 * state.
	 */
	public static final Color DEFAULT_ACTIVE_VERTEX_COLOR = new Color(
			153, 204, 255);

	private Font _textFont = DEFAULT_TEXT_FONT;

	private Font _activeTextFont = DEFAULT_ACTIVE_TEXT_FONT;

	private Color _textColor = DEFAULT_TEXT_COLOR;

	private Color _activeTextColor = DEFAULT_ACTIVE_TEXT_COLOR;

	private Color _edgeColor = DEFAULT_EDGE_COLOR;

	private Color _activeEdgeColor = DEFAULT_ACTIVE_EDGE_COLOR;

	private Color _vertexColor = DEFAULT_VERTEX_COLOR;

	private Color _activeVertexColor = DEFAULT_ACTIVE_VERTEX_COLOR;

	/**
	 * A new instance carries all the defaults above; each setter replaces exactly one value.
	 */
	public GraphDrawingResource() {
	}

	public void setEdgeColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_edgeColor = color;
	}

	public Color getEdgeColor() {
		return _edgeColor;
	}

	public void setActiveEdgeColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_activeEdgeColor = color;
	}

	public Color getActiveEdgeColor() {
		return _activeEdgeColor;
	}

	public void setVertexColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_vertexColor = color;
	}

	public Color getVertexColor() {
		return _vertexColor;
	}

	public void setActiveVertexColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_activeVertexColor = color;
	}

	public Color getActiveVertexColor() {
		return _activeVertexColor;
	}

	public void setTextFont(Font font) {
		if (font == null) {
			throw new NullPointerException("Font is null");
		}
		_textFont = font;
	}

	public Font getTextFont() {
		return _textFont;
	}

	public void setTextColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_textColor = color;
	}

	public Color getTextColor() {
		return _textColor;
	}

	public void setActiveTextFont(Font font) {
		if (font == null) {
			throw new NullPointerException("Font is null");
		}
		_activeTextFont = font;
	}

	public Font getActiveTextFont() {
		return _activeTextFont;
	}

	public void setActiveTextColor(Color color) {
		if (color == null) {
			throw new NullPointerException("Color is null");
		}
		_activeTextColor = color;
	}

	public Color getActiveTextColor() {
		return _activeTextColor;
	}
}
