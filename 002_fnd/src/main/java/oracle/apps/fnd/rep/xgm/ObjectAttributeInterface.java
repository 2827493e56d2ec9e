/*
 * Contract for an object attribute record: string-taking setters that parse raw text values,
 * getters for the parsed fields, and indentation strings plus the owning level used while
 * rendering.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public interface ObjectAttributeInterface {
	public static final String RCS_ID = "$Header: ObjectAttributeInterface.java 120.0 2005/05/07 08:55:06 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	/**
	 * Links the attribute to the level that contains it, so renderers can reach that level's
	 * object and mappings.
	 */
	void setObjectLevel(ObjectLevelInterface objectLevel);
	ObjectLevelInterface getObjectLevel();
	void setMappedToAttributeId(int attributeId);
	int getMappedToAttributeId();
	void setHasNestedElements(boolean hasNestedElements);
	boolean getHasNestedElements();
	String getSpaceString();
	void setSpaceString(String str);
	String getNBSPString();
	void setNBSPString(String str);
	/**
	 * Dispatches a text value to one of the string setters, depending on the element currently
	 * being read.
	 */
	void processString(String str);
	int getObjectLevelId();
	void setObjectLevelId(String str);
	int getAttributeId();
	void setAttributeId(String str);
	String getAttributeName();
	void setAttributeName(String str);
	boolean getObjectColumn();
	void setObjectColumn(String str);
	int getParentAttributeId();
	void setParentAttributeId(String str);
	String getDefaultValue();
	void setDefaultValue(String str);
	int getAttributeType();
	void setAttributeType(String str);
	String getDataType();
	void setDataType(String str);
	int getWidth();
	void setWidth(String str);
	boolean getHasAttributes();
	void setHasAttributes(String str);
	boolean getIsRequired();
	void setIsRequired(String str);
	boolean getIsMapped();
	void setIsMapped(String str);
}
