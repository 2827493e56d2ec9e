/*
 * Holds one attribute's metadata and carries it into the rendering code. processString fills
 * fields from text values, using the element name last recorded in lastElement. Renderers read the
 * fields and also store per-attribute indentation strings here. Three action lists are kept sorted
 * by sequence number. The attribute can also record up to ten source attribute ids it is mapped
 * from, alongside a single mapped id.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectAttribute2 extends StackElement implements ObjectAttributeInterface {
	public static final String RCS_ID = "$Header: ObjectAttribute2.java 120.0 2005/05/07 08:55:02 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	int objectLevelId;
	int attributeId;
	String attributeName;
	boolean objectColumn;
	int parentAttributeId;
	int attributeType;
	String dataType;
	int width;
	boolean hasAttributes;
	boolean hasNestedElements;
	boolean isRequired;
	boolean isMapped;
	boolean isLevelMapped;
	/**
	 * Starts at -1 and stays there until setMappedToAttributeId is called.
	 */
	int mappedToAttributeId;
	ObjectLevel2 objectLevel;
	String defaultValue;
	/**
	 * Indentation prefixes a renderer stores for this attribute so its children can extend them.
	 * Both are empty until set.
	 */
	String spaceString;
	String nbspString;
	
	/**
	 * Each list stays null until its first add, so the getters can return null.
	 */
	Vector preActions;
	Vector inActions;
	Vector postActions; 

	/**
	 * Fixed-capacity store with a fill count; only the first numMappedToAttributeIds slots hold
	 * real ids.
	 */
	int[] mappedToAttributeIds;
	int numMappedToAttributeIds;

	public ObjectAttribute2() {
		objectLevelId = 0;
		attributeId = 0;
		attributeName = "";
		objectColumn = false;
		parentAttributeId = 0;
		attributeType = 0;
		dataType = "";
		width = 0;
		hasAttributes = false;
		hasNestedElements = false;
		isRequired = false;
		isMapped = false;
		spaceString = "";
		nbspString = "";
		mappedToAttributeId = -1;
		objectLevel = null;

		preActions = null;
		inActions = null; 
		postActions = null;
		
		defaultValue = "";
		mappedToAttributeIds = new int[10];
		numMappedToAttributeIds = 0;
	}

	// Supports mapping from several source attributes; at most 10 ids are kept
	public void addMappedToAttributeId(int attributeId)
	{
		// Ids past the tenth are ignored without any error, so callers cannot tell whether an id
		// was kept.
		if(numMappedToAttributeIds >= 10)
			return;
		
		mappedToAttributeIds[numMappedToAttributeIds++] = attributeId;
	}
	
	// Returns a copy of the mapped source attribute ids, or null if there are none
	public int[] getMappedToAttributeIds()
	{
		// Callers get null rather than an empty array and must check for it.
		if(numMappedToAttributeIds == 0)
			return null;
		
		// The array is sized to the fill count, so after adding 5 and 7 it is {5, 7}. Writing to
		// it does not change this object.
		int[] attributeIds = new int[numMappedToAttributeIds];
		for(int i=0;i<numMappedToAttributeIds;i++)
			attributeIds[i] = mappedToAttributeIds[i];
		
		return attributeIds;
	}

	public void setObjectLevel(ObjectLevelInterface objectLevel) {
		// Throws ClassCastException if the level is any ObjectLevelInterface other than
		// ObjectLevel2.
		this.objectLevel = (ObjectLevel2) objectLevel;
	}

	public ObjectLevelInterface getObjectLevel() {
		return objectLevel;
	}

	public void setMappedToAttributeId(int attributeId) {
		mappedToAttributeId = attributeId;
	}

	public int getMappedToAttributeId() {
		return mappedToAttributeId;
	}

	public void setHasNestedElements(boolean hasNestedElements) {
		this.hasNestedElements = hasNestedElements;
	}

	public boolean getHasNestedElements() {
		return hasNestedElements;
	}

	public String getSpaceString() {
		return spaceString;
	}

	public void setSpaceString(String str) {
		this.spaceString = str;
	}

	public String getNBSPString() {
		return nbspString;
	}

	public void setNBSPString(String str) {
		this.nbspString = str;
	}

	/**
	 * Routes a text value to the setter for the element name held in lastElement. Nothing happens
	 * when lastElement is empty.
	 */
	public void processString(String str) {
		if (!lastElement.equals("")) {
			if (lastElement.equals("OBJECTLEVEL_ID")) {
				setObjectLevelId(str);
			} else if (lastElement.equals("ATTRIBUTE_ID")) {
				setAttributeId(str);
			} else if (lastElement.equals("ATTRIBUTE_NAME")) {
				setAttributeName(str);
			} else if (lastElement.equals("OBJECT_COLUMN_FLAG")) {
				setObjectColumn(str);
			} else if (lastElement.equals("PARENT_ATTRIBUTE_ID")) {
				setParentAttributeId(str);
			} else if (lastElement.equals("ATTRIBUTE_TYPE")) {
				setAttributeType(str);
			} else if (lastElement.equals("DATA_TYPE")) {
				setDataType(str);
			} else if (lastElement.equals("WIDTH")) {
				setWidth(str);
			} else if (lastElement.equals("HAS_ATTRIBUTES")) {
				setHasAttributes(str);
			} else if (lastElement.equals("REQUIRED_FLAG")) {
				setIsRequired(str);
			} else if (lastElement.equals("IS_MAPPED")) {
				setIsMapped(str);
			} else if (lastElement.equals("DEFAULT_VALUE")) {
				setDefaultValue(str);
			} 
			// Clearing lastElement, even for an unrecognised name, means a second text value for
			// the same element is ignored.
			lastElement = "";
		}
	}

	public int getObjectLevelId() {
		return objectLevelId;
	}

	public void setObjectLevelId(String str) {
		// Integer.parseInt throws NumberFormatException for empty or non-numeric text; the same
		// holds for the other int setters.
		objectLevelId = Integer.parseInt(str);
	}

	public int getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(String str) {
		attributeId = Integer.parseInt(str);
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String str) {
		attributeName = str;
	}

	public boolean getObjectColumn() {
		return objectColumn;
	}

	public void setObjectColumn(String str) {
		// Case-insensitive, so "TRUE" or "True" also give true; any other text gives false.
		if (str.toLowerCase().equals("true")) {
			objectColumn = true;
		} else {
			objectColumn = false;
		}
	}

	public int getParentAttributeId() {
		return parentAttributeId;
	}

	public void setParentAttributeId(String str) {
		parentAttributeId = Integer.parseInt(str);
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String str) {
		defaultValue = str;
	}

	public int getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(String str) {
		attributeType = Integer.parseInt(str);
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String str) {
		dataType = str;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(String str) {
		width = Integer.parseInt(str);
	}

	public boolean getHasAttributes() {
		return hasAttributes;
	}

	public void setHasAttributes(String str) {
		// Only the exact text "0" gives false. Anything else, including "" or "N", gives true.
		if (str.toLowerCase().equals("0")) {
			hasAttributes = false;
		} else {
			hasAttributes = true;
		}
	}

	public boolean getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String str) {
		// "Y" or "y" marks the attribute required; any other value leaves it optional.
		if (str.toLowerCase().equals("y")) {
			isRequired = true;
		} else {
			isRequired = false;
		}
	}

	public boolean getIsMapped() {
		return isMapped;
	}

	public void setIsMapped(String str) {
		// Case-insensitive match on "true"; any other text gives false.
		if (str.toLowerCase().equals("true")) {
			isMapped = true;
		} else {
			isMapped = false;
		}
	}

	/**
	 * processString never sets this flag, so it stays false unless setIsLevelMapped is called.
	 */
	public boolean getIsLevelMapped() {
		return isLevelMapped;
	}

	public void setIsLevelMapped(boolean isLevelMapped) {
		this.isLevelMapped = isLevelMapped;
	}

	public Vector getPreActions() {
		return preActions;
	}

	public void addPreAction(Ecx_Tran_Stage_Data action) {
		// Created lazily on the first add.
		if (preActions == null) {
			preActions = new Vector();
		}

		// Inserts before the first action with a strictly greater sequence number, keeping the
		// list ascending. With existing sequences 10 and 30, adding 20 puts it at index 1. Adding
		// another 30 goes after the existing 30, so equal numbers keep their arrival order.
		for (int i=0; i < preActions.size(); i++) {
			if (((Ecx_Tran_Stage_Data) preActions.elementAt(i)).getSeqNumber() > action.getSeqNumber() ) {
				preActions.insertElementAt(action, i);
				return;
			}
		}

		// if get here we need to add it to the end of the list
		preActions.addElement(action);
	}

	/**
	 * Same ordered insertion as addPreAction, applied to the in-action list.
	 */
	public void addInAction(Ecx_Tran_Stage_Data action) {
		if (inActions == null) {
			inActions = new Vector();
		}

		for (int i=0; i < inActions.size(); i++) {
			if (((Ecx_Tran_Stage_Data) inActions.elementAt(i)).getSeqNumber() > action.getSeqNumber() ) {
				inActions.insertElementAt(action, i);
				return;
			}
		}

		// if get here we need to add it to the end of the list
		inActions.addElement(action);
	}

	public Vector getInActions() {
		return inActions;
	}

	/**
	 * Same ordered insertion as addPreAction, applied to the post-action list.
	 */
	public void addPostAction(Ecx_Tran_Stage_Data action) {
		if (postActions == null) {
			postActions = new Vector();
		}

		for (int i=0; i < postActions.size(); i++) {
			if (((Ecx_Tran_Stage_Data) postActions.elementAt(i)).getSeqNumber() > action.getSeqNumber() ) {
				postActions.insertElementAt(action, i);
				return;
			}
		}

		// if get here we need to add it to the end of the list
		postActions.addElement(action);
	}

	public Vector getPostActions() {
		return postActions;
	}
}
