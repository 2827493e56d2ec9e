/*
 * Keeps one object level's attributes in order and renders them in one of three forms: an XML
 * skeleton, rows in a MapReportVOImpl, or HTML table rows. Every renderer shares a caller-supplied
 * Stack of ObjectAttribute that holds the current ancestor path. For each attribute it pops until
 * the attribute's parent is on top, emits output indented from that parent, then pushes the
 * attribute so later attributes can nest under it. The stack can carry on across levels.
 * addAttribute also registers each attribute with the owning Ecx_Object, which must be set first.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.server.MapReportVORowImpl;

public class ObjectLevel extends StackElement implements ObjectLevelInterface {
	public static final String RCS_ID = "$Header: ObjectLevel.java 120.0 2005/05/07 08:55:07 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	int objectId;
	int objectLevelId;
	int objectLevel;
	String objectLevelName;
	int parentLevel;
	boolean enabled;
	Vector attributes;
	int mappedToObjectLevel;
	/**
	 * Null until setEcxObject is called. addAttribute and both reportObjectAttributes methods
	 * dereference it.
	 */
	Ecx_Object ecxObject;

	/**
	 * Display levels handed to ActionLib.printActions to describe what kind of node the actions
	 * belong to.
	 */
	private static final int INVALID = -1;
	private static final int ROOT = 1;
	private static final int DOCUMENT = 2;
	private static final int ELEMENT = 3;
	private static final int ATTRIBUTE = 4;

	public ObjectLevel() {
		attributes = new Vector();
		objectId = 0;
		objectLevelId = 0;
		objectLevel = 0;
		objectLevelName = "";
		parentLevel = 0;
		enabled = false;
	}

	public void setEcxObject(Ecx_Object_Interface ecxObject) {
		this.ecxObject = (Ecx_Object ) ecxObject;
	}
	public Ecx_Object_Interface getEcxObject() {
		return ecxObject;
	}
	public void setMappedToObjectLevel(int objectLevel) {
		mappedToObjectLevel = objectLevel;
	}
	public int getMappedToObjectLevel() {
		return mappedToObjectLevel;
	}
	/**
	 * Writes XML for this level's attributes into sb. Type-1 attributes become indented elements
	 * and are pushed; type-2 attributes become empty attributes inside the open tag. Elements are
	 * closed as the stack unwinds.
	 */
	public void processObjectAttributes(StringBuffer sb, Stack stack) {
		for (int i=0; i < attributes.size() ; i++) {
			// 1. Check to see if the subsequent elements are at a same level or at a lower level.
			//    - If it is the same level or a lower level, then this is a sibling.
			//    - If it is at a upper level then we print out the xml and move up in the stack.
			ObjectAttribute oa = (ObjectAttribute) attributes.elementAt(i);
			ObjectAttribute oa2 = (ObjectAttribute) stack.peek();
			// Relies on an attribute with the parent's id being somewhere on the stack.
			while (oa2.getAttributeId() != oa.getParentAttributeId()) {
				// close a start tag that was left open for its attributes
				if ((oa2.getHasAttributes()) && (!oa2.getHasNestedElements())) {
					sb.append(">\n");
				}
				// Each element popped is closed at its own indentation.
				sb.append(oa2.getSpaceString() + "</" + oa2.getAttributeName() + ">\n");
				// We want this object no longer ...
				stack.pop();
				try {
					oa2 = (ObjectAttribute) stack.peek();
				}
				catch (Exception e) { ; }
			}
				
			// We have either an object_level, delimited, or attribute for this object.
			if (oa.getAttributeType() == ROOT) {
				// Closes the parent's still-open start tag before nesting a child. Marking the
				// parent as nested stops the close step from appending ">" again.
				if ((oa2.getHasAttributes()) && (!oa2.getHasNestedElements())) {
					sb.append(">\n");
					oa2.setHasNestedElements(true);
				}
				
				// Indentation grows by two spaces per level: a parent at "  " gives a child "
				// ".
				String spaceStr = oa2.getSpaceString();
				spaceStr += "  ";
				oa.setSpaceString(spaceStr);
				// A tag with attributes is left open so the following type-2 attributes can be
				// written into it.
				if (!oa.getHasAttributes()) {
					sb.append(spaceStr + "<" + oa.getAttributeName() + ">\n");
				}
				else {
					sb.append(spaceStr + "<" + oa.getAttributeName());
				}
				stack.push(oa);
			}
			else if (oa.getAttributeType() == 2) {
				// Writes the attribute into the parent's open start tag with an empty value, for
				// example <TAG name="">. Types other than 1 and 2 produce no output and are not
				// pushed.
				sb.append(" " + oa.getAttributeName() + "=\"\"");
			}
		}
	}

	/**
	 * Vector.firstElement throws NoSuchElementException when the level has no attributes. After
	 * addRootAttribute it returns that root.
	 */
	public ObjectAttribute getFirstAttribute() {
		return (ObjectAttribute) attributes.firstElement();
	}

	/**
	 * Adds one MapReportVOImpl row per attribute. Each row holds the indented name, Yes/No for
	 * required, the default-value and action text, the mapped source names and the data type.
	 */
	public void reportObjectAttributes(MapReportVOImpl mrvo, Stack stack) {
		for (int i=0; i < attributes.size() ; i++) {
			// Move up in the stack until the parent of this attribute is on top.
			ObjectAttribute oa = (ObjectAttribute) attributes.elementAt(i);
			ObjectAttribute oa2 = (ObjectAttribute) stack.peek();
			// Pops until the parent is on top; the attributes being rendered are assumed to have
			// an ancestor on the stack.
			while (oa2.getAttributeId() != oa.getParentAttributeId()) {
				stack.pop();
				try {
					oa2 = (ObjectAttribute) stack.peek();
				}
				catch (java.util.EmptyStackException ese) { ; }
			}
				
			// The indent grows by two &nbsp; per level, so "&nbsp;&nbsp;" becomes
			// "&nbsp;&nbsp;&nbsp;&nbsp;".
			String spaceStr = oa2.getNBSPString();
			spaceStr += "&nbsp;&nbsp;";
			oa.setNBSPString(spaceStr);
			MapReportVORowImpl mrvori;
			// Advances the view object before creating and inserting the new row.
			mrvo.next();
			mrvori = (MapReportVORowImpl) mrvo.createRow();
			int displayLevel = -1;
			// Type 2 is shown in italics as ATTRIBUTE. The first attribute of the object's first
			// level is bold as ROOT. The first attribute of any other level is bold as DOCUMENT.
			// Everything else is plain as ELEMENT.
			if (oa.getAttributeType() == 2) {
				mrvori.setTargetXML(spaceStr + "<i>" + oa.getAttributeName() + "</i>");
				displayLevel = ATTRIBUTE;
			}
			else if ((this == ecxObject.getFirstLevel()) && (oa == getFirstAttribute())) {
				mrvori.setTargetXML(spaceStr + "<b>" + oa.getAttributeName() + "</b>");
				displayLevel = ROOT;
			}
			else {
				// We have either an object_level, delimited, or attribute for this object.
				if (oa == getFirstAttribute()) {
					mrvori.setTargetXML(spaceStr + "<b>" + oa.getAttributeName() + "</b>");
					displayLevel = DOCUMENT;
				}
				else {
					mrvori.setTargetXML(spaceStr + oa.getAttributeName());
					displayLevel = ELEMENT;
				}
			}
			
			// Required is shown as Yes and optional as No.
			if (oa.getIsRequired()) {
				mrvori.setRequiredOptional("Yes");
			}
			else {
				mrvori.setRequiredOptional("No");
			}
			// Handle the default value and actions here.
			boolean hasPreviousTransformation = false;
			// The default-value text is written first. hasPreviousTransformation tells
			// printActions that earlier text is already present.
			StringBuffer tran = new StringBuffer();
			tran.append("<font size=\"1\">");
			if (oa.getDefaultValue().equals("")) {
				;
			}
			else {
				tran.append("Default to '" + oa.getDefaultValue() + "'");
				hasPreviousTransformation = true;
			}

			// print out the actions
			ActionLib.printActions(tran, oa.getPreActions(), oa.getInActions(), oa.getPostActions(), hasPreviousTransformation, displayLevel);


			tran.append("&nbsp;</font>");
			mrvori.setTransformation(tran.toString());
			
			StringBuffer sbsource = new StringBuffer();
			// Source names come from the source object of the owning Ecx_Object's mappings.
			int[] intArray = oa.getMappedToAttributeIds();
			if (intArray != null) {
				Ecx_Object srcObj = (Ecx_Object) oa.getObjectLevel().getEcxObject().getMappings().getSrcObject();
				ObjectAttribute oa3;
				ObjectAttribute oa4;
				String sb = "";
				// Level-mapped ids are listed as bold names. Other ids are qualified by their
				// parent, so ids for A under P and B under Q give "P.A,<br>Q.B" once trimmed.
				for (int j=0;j<intArray.length;j++) {
					oa3 = (ObjectAttribute) srcObj.getObjectAttribute(intArray[j]);
					if (oa.getIsLevelMapped()) {
						sb += "<b>" + oa3.getAttributeName() + "</b>,<br>";
					}
					else {
						oa4 = (ObjectAttribute) srcObj.getObjectAttribute(oa3.getParentAttributeId());
						sb += oa4.getAttributeName() + "." + oa3.getAttributeName() + ",<br>";
					}
				} 
				// Cuts the trailing ",<br>" left by the loop.
				sbsource.append(sb.substring(0,sb.lastIndexOf(",<br>")));
			}
			else {
				sbsource.append("&nbsp;");
			}
			mrvori.setSource(sbsource.toString());

			// An empty data type gets &nbsp; so the cell is not blank.
			if (!oa.getDataType().equals("")) {
				mrvori.setFieldConstraint(oa.getDataType());
			}
			else {
				mrvori.setFieldConstraint("&nbsp;");
			}
			mrvo.insertRow(mrvori);
			// Pushed so that later attributes, including those of other levels, can find it as a
			// parent.
			stack.push(oa);
		}
	}

	/**
	 * HTML counterpart of the view-object report. It appends one five-cell table row per
	 * attribute: name, Required/Optional, transformation, source and data type.
	 */
	public void reportObjectAttributes(StringBuffer sb, Stack stack) {
		for (int i=0; i < attributes.size() ; i++) {
			// Move up in the stack until the parent of this attribute is on top.
			ObjectAttribute oa = (ObjectAttribute) attributes.elementAt(i);
			ObjectAttribute oa2 = (ObjectAttribute) stack.peek();
			while (oa2.getAttributeId() != oa.getParentAttributeId()) {
				stack.pop();
				try {
					oa2 = (ObjectAttribute) stack.peek();
				}
				catch (java.util.EmptyStackException ese) { ; }
			}
				
			String spaceStr = oa2.getNBSPString();
			spaceStr += "&nbsp;&nbsp;";
			oa.setNBSPString(spaceStr);
			// The first cell holds the name, indented with &nbsp; pairs taken from the parent's
			// nbspString.
			sb.append("<tr>\n");
			sb.append("<td align=left valign=top>\n");
			sb.append("<span class=\"bodycopy\">" + spaceStr);
			int displayLevel = -1;
			// Same display-level choice as the view-object report: ATTRIBUTE, ROOT, DOCUMENT or
			// ELEMENT.
			if (oa.getAttributeType() == 2) {
				sb.append("<i>" + oa.getAttributeName() + "</i></span></td>\n");
				displayLevel = ATTRIBUTE;
			}
			else if ((this == ecxObject.getFirstLevel()) && (oa == getFirstAttribute())) {
				sb.append("<b>" + oa.getAttributeName() + "</b></span></td>\n");
				displayLevel = ROOT;
			}
			else {
				// We have either an object_level, delimited, or attribute for this object.
				if (oa == getFirstAttribute()) {
					sb.append("<b>" + oa.getAttributeName()+ "</b></span></td>\n");
					displayLevel = DOCUMENT;
				}
				else {
					sb.append(oa.getAttributeName() + "</span></td>\n");
					displayLevel = ELEMENT;
				}
			}

			sb.append("<td align=left valign=top><span class=\"bodycopy\">\n");
			// Required status is written as text, unlike the Yes/No used for view-object rows.
			if (oa.getIsRequired()) {
				sb.append("Required\n");
			}
			else {
				sb.append("Optional\n");
			}
			sb.append("</span></td>\n");

			// Handle the default value and actions here.
			sb.append("<td valign=top><span class=\"bodycopy\"><font size=\"1\">");
			boolean hasPreviousTransformation = false;
			if (oa.getDefaultValue().equals("")) {
				;
			}
			else {
				sb.append("Default to '" + oa.getDefaultValue() + "'");
				hasPreviousTransformation = true;
			}

			// print out the actions
			ActionLib.printActions(sb, oa.getPreActions(), oa.getInActions(), oa.getPostActions(), hasPreviousTransformation, displayLevel);

			// The trailing &nbsp; keeps the transformation cell non-empty when no default or
			// action was written.
			sb.append("</font>&nbsp;");
			sb.append("</span></td>");
			
			sb.append("<td valign=top><span class=\"bodycopy\">\n");
			int[] intArray = oa.getMappedToAttributeIds();
			if (intArray != null) {
				Ecx_Object srcObj = (Ecx_Object) oa.getObjectLevel().getEcxObject().getMappings().getSrcObject();
				ObjectAttribute oa3;
				ObjectAttribute oa4;
				String sb2 = "";
				// Builds the source text the same way as the view-object report. Level-mapped ids
				// give bold names; others give parent.name.
				for (int j=0;j<intArray.length;j++) {
					oa3 = (ObjectAttribute) srcObj.getObjectAttribute(intArray[j]);
					if (oa.getIsLevelMapped()) {
						sb2 += "<b>" + oa3.getAttributeName() + "</b>,<br>";
					}
					else {
						oa4 = (ObjectAttribute) srcObj.getObjectAttribute(oa3.getParentAttributeId());
						sb2 += oa4.getAttributeName() + "." + oa3.getAttributeName() + ",<br>";
					}
				} 
				// Drops the final ",<br>" separator.
				sb.append(sb2.substring(0,sb2.lastIndexOf(",<br>")));
			}
			else {
				sb.append("&nbsp;");
			}
			sb.append("</span></td>\n");
			if (!oa.getDataType().equals("")) {
				sb.append("<td valign=top><span class=\"bodycopy\">" + oa.getDataType() + "</span></td>\n");
			}
			else {
				sb.append("<td valign=top>&nbsp;</td>\n");
			}
			sb.append("</tr>\n");
			// Pushed after its row is written so that later attributes can nest under it.
			stack.push(oa);
		}
	}

	/**
	 * Sets level fields from text according to lastElement, then clears lastElement so a repeated
	 * value is ignored. Unknown names are cleared without effect.
	 */
	public void processString(String str) {
		if (!lastElement.equals("")) {
			if (lastElement.equals("OBJECTLEVEL_ID")) {
				setObjectLevelId(str);
			} else if (lastElement.equals("OBJECT_ID")) {
				setObjectId(str);
			} else if (lastElement.equals("OBJECT_LEVEL")) {
				setObjectLevel(str);
			} else if (lastElement.equals("OBJECT_LEVEL_NAME")) {
				setObjectLevelName(str);
			} else if (lastElement.equals("PARENT_LEVEL")) {
				setParentLevel(str);
			} else if (lastElement.equals("ENABLED")) {
				setEnabled(str);
			} 
			lastElement = "";
		}
	}

	public int getObjectId() {
		return objectId;
	}
	public void setObjectId(String str) {
		objectId = Integer.parseInt(str);
	}

	public int getObjectLevelId() {
		return objectLevelId;
	}
	public void setObjectLevelId(String str) {
		objectLevelId = Integer.parseInt(str);
	}

	public int getObjectLevel() {
		return objectLevel;
	}
	public void setObjectLevel(String str) {
		objectLevel = Integer.parseInt(str);
	}

	public String getObjectLevelName() {
		return objectLevelName;
	}
	public void setObjectLevelName(String str) {
		objectLevelName = str;
	}

	public int getParentLevel() {
		return parentLevel;
	}
	public void setParentLevel(String str) {
		parentLevel = Integer.parseInt(str);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(String str) {
		// Case-insensitive "y" enables the level; anything else disables it.
		if (str.toLowerCase().equals("y")) {
			enabled = true;
		} else {
			enabled = false;
		}
	}

	/**
	 * Appends the attribute to this level and registers it with ecxObject, so setEcxObject must be
	 * called first or a NullPointerException follows. Then it links the attribute back to this
	 * level.
	 */
	public void addAttribute(ObjectAttributeInterface oa) {
		// Add to the attributes
		attributes.addElement(oa);

		// Add to the overall ecxObject
		ecxObject.addObjectAttribute(oa);

		oa.setObjectLevel(this);
	}

	/**
	 * Puts the attribute at index 0 so getFirstAttribute returns it, which makes it render as ROOT
	 * or DOCUMENT. Unlike addAttribute, it is not registered with ecxObject.
	 */
	public void addRootAttribute(ObjectAttribute oa) {
		// Insert the root attribute at the front of this level
		attributes.insertElementAt(oa, 0);
		oa.setObjectLevel(this);
	}
}
