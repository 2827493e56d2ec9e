package oracle.apps.fnd.functionSecurity.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * Holds per-tree data for all pairs of nodes in the Function Tree.
 *
 */
public class FunctionLinkData extends LinkData
{
	// RCS info
	public static final String RCS_ID =
		"$Header: FunctionLinkData.java 120.0 2005/05/07 09:32:37 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.common");

	// prompt and description variables
	private String m_prompt;
	private String m_description;

	// entry sequence variable
	private int m_entrySeq;

	/**
	 * Creates a FunctionLinkData object which contains a parent key (Direct parent to be clear),
	 * a child node data object, the link prompt, the link description and the link entry
	 * sequence.
	 *
	 * @param parentKey the key of the parent node of the tree, null if it is at the root level
	 * @param data the data for the child (this) node
	 * @param prompt the link prompt
	 * @param description the link description
	 * @param entry_seq the link entry sequence
	 */
	public FunctionLinkData(KeyInfo parentKey, NodeData data, String prompt, String description, int entry_seq)
	{
		super(parentKey, data);
		m_prompt = prompt;
		m_description = description;
		m_entrySeq = entry_seq;
	}

	/**
	 * @return String the string representation of the FunctionLinkData object formated as:
	 *     [Parent Key][Delimiter][Node Data][Delimiter][Link Prompt][Delimiter][Link Description][Delimiter][Entry Sequence]
	 */
	public String toString()
	{
		String retStr;
		String parentKey;
		String nodeData;

		// A root-level link has no parent key. It is then written as the text "null", which
		// parseLink passes unchanged to the key factory.
		if (m_parentKey != null)
		{
			parentKey = m_parentKey.toString();
		}
		else
		{
			parentKey = null;
		}

		nodeData = m_data.toString();

		// A null prompt or description is written as an empty field, and parseLink reads an empty
		// field back as null. The node data is embedded here with its own five delimited fields.
		retStr = parentKey + FunctionNodeData.DELIMITER + nodeData + FunctionNodeData.DELIMITER
			+ (m_prompt == null ? "" : m_prompt) + FunctionNodeData.DELIMITER
			+ (m_description == null ? "" : m_description) + FunctionNodeData.DELIMITER + m_entrySeq;

		return retStr;
	}

	// Override
	public String getLabel()
	{
		// Root links show the node's own name. Links under a parent show the prompt, which may be
		// null.
		if (getParentKeyInfo() == null)
			return getData().getLabel();
		else
		    return	getPrompt();		
	}

	/**
	 * @return String the link prompt
	 */
	public String getPrompt()
	{
		return m_prompt;
	}

	/**
	 * @return String the link description
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * @return int the link entry sequence
	 */
	public int getEntrySeq()
	{
		return m_entrySeq;
	}

	/**
	 * @param prompt sets the link prompt
	 */
	public void setPrompt(String prompt)
	{
		m_prompt = prompt;
	}

	/**
	 * @param description sets the link description
	 */
	public void setDescription(String description)
	{
		m_description = description;
	}

	/**
	 * @param entry_seq sets the link entry sequence
	 */
	public void setEntrySeq(int entry_seq)
	{
		m_entrySeq = entry_seq;
	}

	/**
	 * @return Object a new FunctionLinkData object containing the same values of prompt, description,
	 * entry sequence, parent key and node data
	 */
	public Object clone()
	{
		// The clone shares the parent key reference; only the node data is cloned.
		return new FunctionLinkData(m_parentKey, (NodeData) m_data.clone(), m_prompt, m_description, m_entrySeq);
	}

	/**
	 * Copy the source data into the current object.
	 *
	 * @param data A TreeData object.
	 * @return boolean true if the copy is successful, false otherwise
	 */
	public boolean copy(TreeData data)
	{
		// Throws ClassCastException for any other TreeData type. The parent key and node data stay
		// as they are, and the result is always true.
		FunctionLinkData linkData = (FunctionLinkData) data;
		m_prompt = linkData.m_prompt;
		m_description = linkData.m_description;
		m_entrySeq = linkData.m_entrySeq;
		return true;
	}
}
