package oracle.apps.fnd.functionSecurity.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

/**
 * Holds per-node data for nodes in the Function Tree.
 *
 */
public class FunctionNodeData extends NodeData implements NodeDataFactory
{
	// RCS info
	public static final String RCS_ID =
		"$Header: FunctionNodeData.java 120.0 2005/05/07 09:32:38 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.common");

	// number of type tags
	public static final int NUM_TYPES = 2;

	// type tags
	public static final int MENU = 0, FUNCTION = 1;

	// label delimiter
	public static final String DELIMITER = "\0";

	// factory
	private static NodeDataFactory m_factory;

	// internal function name
	private String m_name;

	// translated name
	private String m_translatedName;

	// label data, carried along when a node is copied
	private String[] m_label;

	/**
	 * Constructor.
	 *
	 * @param key the key of the node, cannot be null
	 * @param name internal name of the Function
	 * @param translatedName user-visible name of the Function
	 */
	public FunctionNodeData(KeyInfo key, String name, String translatedName)
	{
		super(key);
		m_name = name;
		m_translatedName = translatedName;
	}

	/**
	 * @param key the key of the node, cannot be null
	 * @param name internal name of the Function
	 * @param translatedName user-visible name of the Function
	 * @param numChildren number of children of the node
	 */
	public FunctionNodeData(KeyInfo key, String name, String translatedName, int numChildren)
	{
		super(key, numChildren);
		m_name = name;
		m_translatedName = translatedName;
	}

	/**
	 * @return String the string representation of the FunctionNode object in the format of:
	 *     [FunctionNode ID][DELIMITER][FunctionNode Type][DELIMITER][Internal-name][DELIMITER][FunctionNode translated name][DELIMITER][Number of Children]
	 */
	public String toString()
	{
		// Five fields joined by the NUL delimiter. For example, ID 12, type 1, names "A" and "B",
		// and 3 children give "12\01\0A\0B\03". A null name is written as the text "null".
		return getID() + DELIMITER + getType() + DELIMITER + m_name + DELIMITER + m_translatedName + DELIMITER + getNumChildren();
	}

	/**
	 * Gets the label of this node.
	 *
	 * @return String the translated name of the FunctionNode
	 */
	public String getLabel()
	{
		return m_translatedName;
	}

	/**
	 * @return String the internal FunctionNode name
	 */
	public String getInternalName()
	{
		return m_name;
	}

	/**
	 * @return String the translated FunctionNode name
	 */
	public String getTranslatedName()
	{
		return m_translatedName;
	}

	/**
	 * @return Integer the ID of the FunctionNode
	 */
	public Integer getID()
	{
		// Throws ClassCastException unless the key is a TypedKeyInfo. On the factory instance,
		// whose key is null, it throws NullPointerException.
		return ((TypedKeyInfo) m_key).getID();
	}

	/**
	 * @return int the type tag of the FunctionNode
	 */
	public int getType()
	{
		return ((TypedKeyInfo) m_key).getType();
	}

	// Override
	public int compare(NodeData data)
	{
		return 0;
	}

	/**
	 * Copy the source data into the current object.
	 *
	 * @param data the FunctionNodeData to be copied from
	 * @return boolean true if the copy is successful, false otherwise
	 */
	public boolean copy(TreeData data)
	{
		FunctionNodeData nodeData = (FunctionNodeData) data;
		m_name = nodeData.m_name;
		m_translatedName = nodeData.m_translatedName;

		// The label array is shared, not duplicated. The result is true whatever the superclass
		// copy does.
		m_label = nodeData.m_label;

		super.copy(data);

		return true;
	}

	// Override
	public boolean matches(String substr)
	{
		try
		{
			// Case-insensitive prefix match on the translated name. An empty substring matches any
			// non-null label, and a null label or substring gives false.
			return getLabel().toUpperCase().startsWith(substr.toUpperCase());
		}
		catch (NullPointerException e)
		{
			return false;
		}
	}

	/**
	 * Creates a FunctionNodeData object given a string that was outputted by the method
	 * <code>toString()</code>.
	 *
	 * @param str string in the format of [Key][Delimiter][Type][Delimiter][Internal-name][Delimiter][Translated name][Delimiter][Number of Children]
	 * @return NodeData object with data members set to the strings parsed
	 */
	public NodeData parseNode(String str)
	{
		StringTokenizer parser;
		String idStr;
		int type;
		TypedKeyInfo key;
		String name;
		String trans_name;
		int numChild;

		// This tokenizer skips empty fields, so every field must be non-empty for the positions to
		// line up.
		parser = new StringTokenizer(str, DELIMITER);
		idStr = parser.nextToken();
		type = Integer.parseInt(parser.nextToken());
		key = new TypedKeyInfo(idStr, type);

		name = parser.nextToken();
		trans_name = parser.nextToken();
		numChild = Integer.parseInt(parser.nextToken());

		return new FunctionNodeData(key, name, trans_name, numChild);
	}

	/**
	 * Gets the next token.
	 *
	 * @param parser tokenizer
	 * @return String the next token, null if it is a delimiter, or end of string
	 */
	private String getNextToken(StringTokenizer parser)
	{
		String token;
		// Expects delimiters to be returned as tokens. A data token also consumes its trailing
		// delimiter, so each call reads one field: "a\0\0b" gives "a", null, "b".
		if (parser.hasMoreTokens())
		{
			token = parser.nextToken();
			if (token.equals(DELIMITER))
			{
				return null;
			}
			else
			{
				if (parser.hasMoreTokens())
				{
					parser.nextToken();
				}
				return token;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Creates a LinkData object given a string that was outputted by the method
	 * <code>toString()</code> of FunctionLinkData.
	 *
	 * @param str string in the format of
	 *     [Parent key][Delimiter][FunctionNodeData][Delimiter][Prompt][Delimiter][Description][Delimiter][Entry Sequence]
	 * @param keyFactory KeyInfoFactory used for translation of the strings into keys
	 * @param nodeFactory NodeDataFactory used for translation of the string into nodes
	 * @return LinkData object with data members set to the strings parsed
	 */
	public LinkData parseLink(String str, KeyInfoFactory keyFactory, NodeDataFactory nodeFactory)
	{
		StringTokenizer parser;
		TypedKeyInfo key;
		String idStr;
		int type;
		TypedKeyInfo parKey;
		String name;
		String translatedName;
		String prompt;
		String description;
		int numChild;
		int entryIndex;
		FunctionNodeData nodeData;

		// Delimiters are returned so that empty fields keep their place and come back as null.
		parser = new StringTokenizer(str, DELIMITER, true);
		key = (TypedKeyInfo) keyFactory.parseKey(getNextToken(parser));
		// The next five fields are the child node's data. Its ID and type form the child's key,
		// while the first field is the parent key.
		idStr = getNextToken(parser);
		type = Integer.parseInt(getNextToken(parser));
		parKey = new TypedKeyInfo(idStr, type);
		name = getNextToken(parser);
		translatedName = getNextToken(parser);
		numChild = Integer.parseInt(getNextToken(parser));
		nodeData = new FunctionNodeData(parKey, name, translatedName, numChild);

		prompt = getNextToken(parser);
		description = getNextToken(parser);
		entryIndex = Integer.parseInt(getNextToken(parser));

		return new FunctionLinkData(key, nodeData, prompt, description, entryIndex);
	}

	/**
	 * @return NodeDataFactory returns a NodeDataFactory object
	 */
	public static NodeDataFactory getFactory()
	{
		// The shared instance has a null key and null names, so it serves only parseNode and
		// parseLink.
		if (m_factory == null)
		{
			m_factory = new FunctionNodeData(null, null, null);
		}
		return m_factory;
	}
}
