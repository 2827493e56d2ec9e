package oracle.apps.fnd.oid;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used to represent an attribute of an LDIF object.
 * It stores the name of the attribute and the attribute's values.
 * For equality, the name is used.
 * In addition, this class contains an operational attribute that is
 * used to indicate the type of change to an attribute - add, replace, delete.
 */
public class LDIFAttribute {
	
	//<--------------------------------- $Header Info --------------------------------------->
	public static final String RCS_ID = "$Header: LDIFAttribute.java 120.1 2006/04/19 19:30:45 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");
	//<------------------------ $Header End ----------------------------------->

	private String name = null;
	private Vector values = null;
	// 5 = add, 6 = delete, 7 = replace
	private int changeType = 5;

	/**
	 * Constructs an LDIF Attribute with the specified name.
	 * No values for the attribute will be initially added.
	 *
	 * @param name	Name of the LDIF attribute.  This name should not contain
	 *		subtypes.
	 */
	public LDIFAttribute (String name) {
		this.name = name;
		values = new Vector();
	}	

	/**
	 * Copy constructor. This method constructs an LDIF Attribute with the 
	 * same name as the LDIF Attribute passed. All its values will be copied.
	 * @param attr LDIFAttribute to copy
	 */
	public LDIFAttribute (LDIFAttribute attr) {
		this (attr.name);

		int nValues = attr.values.size();
		for ( int i = 0; i < nValues; i++) {
			// Each value is copied so the two attributes never share byte arrays.
			byte[] copy = (byte[])attr.values.elementAt(i);
			byte[] newValue = new byte[copy.length];
			System.arraycopy(copy,0,newValue,0,copy.length);
			values.addElement(newValue);
		}
	}

	/**
	 * Constructs an LDIF Attribute with the specified name and value.
	 *
	 * @param name	Name of the LDIF attribute.  This name should not contain
	 *		subtypes.
	 * @param value byte array value.
	 */
	public LDIFAttribute (String name, byte[] value) {
		this (name);
		addValue(value);
	}

	/**
	 * Constructs an LDIF Attribute with the specified name and value.
	 *
	 * @param name	Name of the LDIF attribute.  This name should not contain
	 *		subtypes.
	 * @param value string value.
	 */
	public LDIFAttribute (String name, String value) {
		this (name);
		addValue(value);
	}

	/**
	 * Constructs an LDIF Attribute with the specified name and values.
	 *
	 * @param name	Name of the LDIF attribute.  This name should not contain
	 *		subtypes.
	 * @param values		String array of values.
	 */
	public LDIFAttribute (String name, String[] values) {
		this (name);
		setValues(values);
	}

	/**
	 * Adds the specified string value to the attribute.
	 *
	 * @param value string value.
	 */
	public void addValue (String value) {
		if (value != null) {
			// String values are encoded with the platform default charset, and the getters decode
			// with the same default. Bytes round-trip only under one default charset.
			addValue(value.getBytes());
		}
	}
	
	/**
	 * Adds the specified byte array value to the attribute.
	 *
	 * @param value byte array value.
	 */
	public synchronized void addValue (byte[] value) {
		if (value != null) {
			// A private copy is stored, so later changes to the caller's array do not reach this
			// attribute.
			byte[] newValue =  new byte[value.length];
			System.arraycopy(value,0,newValue,0,value.length);
			values.addElement(newValue);
		}		
	}

	/**
	 * Adds the specified string array of values to the attribute.
	 *
	 * @param values Array of string values.
	 */
	public synchronized void addValue (String[] values) {
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				this.values.addElement(values[i].getBytes());
			}
		}
	}

	/**
	 * Get all the values of the Attribute. The Object objects
	 * are byte[]
	 * @return Enumeration of values.
	 */
	public Enumeration getByteValues () {
		// The enumeration is live over the stored arrays, so changing a returned array changes the
		// attribute.
		return values.elements();
	}

	/**
	 * Get all the values of the Attribute. The Object objects
	 * are Strings
	 * @return Enumeration of values.
	 */
	public Enumeration getStringValues () {
		return new AttributeValueEnumerator(values);
	}

	/**
	 * Get all the values of the Attribute as a byte[] array.
	 * @return byte[][] of values, or null if there are no values.
	 */
	public byte[][] getByteValueArray () {
		byte[][] valueList = null;
		byte[] b = null;
		
		// With no values this returns null, not an empty array.
		if (values.size() != 0) {
			valueList = new byte[values.size()][];
			// This locks on the same monitor as addValue and removeValue, so the values cannot
			// change during the copy.
			synchronized (this) {			
				for (int i = 0; i < values.size(); i++) {
					b = (byte[]) values.elementAt(i);
					valueList[i] = new byte[b.length ];
					System.arraycopy(b,0, valueList[i], 0, b.length );
				}
			}
		}
		return valueList;
	}

	/**
	 * Get all the values of the Attribute as a String[] array.
     * NOTE : NULL VALUES ARE LEFT AS NULL ENTRIES IN THE ARRAY.
	 * @return String[] of values, or null if there are no values.
	 */
	public String[] getStringValueArray () {
		String[] valueList = null;
		
		if (values.size() != 0) {
			valueList = new String[values.size()];
			synchronized (this) {
				for (int i = 0; i < values.size(); i++) {
                    if (values.elementAt(i) != null) {
    					valueList[i] = new String((byte[])values.elementAt(i));
                    }
				}
			}
		}
		return valueList;
	}

	/**
	 * This method is used to set all the values of the attribute.
	 * All the values are copied to the byte[] vector
	 * @param stringArray	Array of values.
	 */
	public void setValues(String[] stringArray){
		if (stringArray != null) {
			// A null array leaves the current values in place, and an empty array clears them all.
			values.removeAllElements();
			for (int i=0; i < stringArray.length; i++){
				values.addElement(stringArray[i].getBytes());
			}
		}
	}

	/**
	 * Return value of the language subtype for this attribute. If more than 1 attribute is defined,
	 * then the first occurrence of the language subtype is returned.
	 * If no lang subtype exists, then null is returned.
	 * @return	Language subtype string (E.g. if "title;lang-fr" is the name, then "lang-fr" is
	 *			returned.
	 */
	public String getLangSubtype () {
		String[] subtypes = getSubtypes();
		String value = null;

		if (subtypes != null) {
			for (int i=0; i < subtypes.length; i++) {
				String subtype = subtypes[i].trim();
				// The length check keeps substring from throwing on short subtypes, and the prefix
				// test ignores case. The trimmed subtype is returned, e.g. " lang-fr" gives
				// "lang-fr".
				if (subtype.length() >= 5 && subtype.substring(0,5).equalsIgnoreCase("lang-")) {
					value = subtype;
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Obtain the base name (without any subtypes) from the specified attribute
	 * name.
	 *
	 * @return	Base name of the attribute without any subtypes.
	 */
	public static String getBaseName (String name) {
		String basename = name;
		// Everything before the first ";" is the base name, e.g. "cn;lang-en;binary" gives "cn",
		// and ";x" gives "".
		int index = name.indexOf(";");

		if (index != -1) {
			//There are some subtypes on the name.
			basename = name.substring (0, index);
		}
		return basename;
	}

	/**
	 * Obtain the base name (without any subtypes) from the attribute.
	 *
	 * @return	Base name of the attribute without any subtypes.
	 */
	public String getBaseName () {
		return getBaseName(name);
	}

	/**
	 * Obtain the name of this attribute, including any subtypes as a string.
	 *
	 * @return	Name of attribute.
	 */
	public String getName () {
		return name;
	}

	/**
	 * Obtain the subtypes of an attribute name.
	 *
	 * @param attributeName	Name of attribute. This may or may not contain a list of
	 * subtypes, separated by ";".
	 * @return	String array of subtypes of the attribute. If there are no subtypes,
	 * then an empty array is returned; if the name has no tokens at all, null is returned.
	 */
	public static 
	String[] getSubtypes (String attributeName) {
		// StringTokenizer drops empty tokens. "cn;;lang-en" gives {"lang-en"}, ";lang-en" treats
		// "lang-en" as the base name and gives {}, and "" or ";" gives null.
		StringTokenizer tokens = new StringTokenizer(attributeName, ";");
		String[] returnValue = null;
		
		if(tokens.hasMoreElements()){
			//pull off the base name.
			tokens.nextElement();
			// This counts only the tokens left after the base name was taken.
			returnValue = new String[tokens.countTokens()];
			int i = 0; // Index into returnValue
						
			while(tokens.hasMoreElements()) {
				returnValue[i++] = (String)tokens.nextElement();
			}
		}
		return returnValue;
	}

	/**
	 * Obtain the subtypes of this attribute.
	 *
	 * @return	String array of subtypes of the attribute. If there are no subtypes,
	 * then an empty array is returned; if the name has no tokens at all, null is returned.
	 */
	public String[] getSubtypes() {
		return getSubtypes(name);
	}

	/**
	 * Determine if the attribute name has the specified subtype.
	 *
	 * @param subtype	Subtype to check. (E.g. "lang-en")
	 * @return 			true if the subtype exists, else false.
	 */
	public boolean hasSubtype (String subtype) {
		boolean exists = false;
		String[] subtypeList = getSubtypes();

		// The match ignores case but, unlike getLangSubtype, does not trim.
		for(int i=0; i<subtypeList.length; i++) {
			if(subtype.equalsIgnoreCase(subtypeList[i])){
				exists = true;
				break;
			}
		}
		return exists;
	}

	/**
	 * Determine if the attribute has the specified subtypes
	 *
	 * @param subtypes	Subtypes to check. (E.g. "lang-en")
	 * @return 			true if all the subtypes exist, else false.
	 */
	public boolean hasSubtypes (String[] subtypes) {
		// An empty array returns true.
		boolean exists = true;
		for (int i = 0; i < subtypes.length; i++) {
			if (!hasSubtype(subtypes[i])) {
				exists = false;
				break;
			}
		}
		return exists;
	}

	/**
	 * Remove the specified attribute value from the attribute.
	 *
	 * @param value		Value to remove.
	 */
	synchronized public void removeValue (String value) {
		if (value != null && values.size() != 0) {
			for (int i = 0; i < values.size(); i++) {
				// Values are decoded with the default charset and compared ignoring case. Only the
				// first match is removed.
				if (new String((byte[])values.elementAt(i)).equalsIgnoreCase(value)) {
					values.removeElementAt(i);
					break;
				}
			}
		}
	}

	/**
	 * Remove the specified attribute value from the attribute.
	 *
	 * @param value		Value to remove.
	 */
	public void removeValue (byte[] value) {
		if (value != null) {
			// Because of the decoding, byte-array removal also ignores case.
			removeValue(new String(value));
		}
	}

	/**
	 * Determine the number of values for this attribute
	 *
	 * @return 		Number of values
	 */
	public int size() {
		return values.size();
	}

	/**
	 * Determine what kind of operation that is associated with the attribute.
	 *
	 * @return int value specifying operation: 5 (add), 6 (delete) or 7 (replace).
	 */
	public int getChangeType () {
		return changeType;
	}

	/**
	 * Set the operation for this attribute.
	 *
	 * @param changeType 	Operation to perform.
	 */
	public void setChangeType (int changeType) {
		this.changeType = changeType;
	}

	/** 
	 * Get the value of the attribute. Always get the first one.
	 *
 	 * @return String Value of attribute.
	 */
	public String getValue() {
		String value = null;
		if (values.size() > 0) {
			// This is the first value in insertion order, or null when there are none.
			value = new String((byte[])values.elementAt(0));
		}
		return value;	
	}
	
	/**
	 * Determine if the specified string value exists in the attribute.
	 *
	 * @param value		Value to check.
	 *
	 * @return	true if the value exists, else false.
	 */
	public boolean contains (String value) {
		if (value == null || values.size() == 0) {
			return false;
		}

		for (int i = 0; i < values.size(); i++) {
			// The match ignores case, the same as removeValue.
			if (new String((byte[])values.elementAt(i)).equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determine if the specified byte[] value exists in the attribute.
	 *
	 * @param value		Value to check.
	 *
	 * @return	true if the value exists, else false.
	 */
	public boolean contains (byte[] value) {
		if (value == null) {
			return false;
		}
		return contains(new String(value));
	}


	/**
	 * Obtain a JNDI attribute for this LDIF object to include all the attribute
	 * values and names.
	 *
	 * @return	Attribute of this object's data encoded as a JNDI attribute.
	 */
	public Attribute getJNDIAttribute() {
		// An ordered BasicAttribute keeps the values in insertion order and keeps duplicates. The
		// stored byte arrays are added as they are, not copied.
		Attribute attr = new BasicAttribute(name, true);
		for(int i=0; i<values.size(); i++) {
			attr.add(values.elementAt(i));
		}
		return attr;
	}

	/**
 	 * Obtain a JNDI ModificationItem for the specified LDIF attribute.
 	 * The JNDI modification item is used to determine the kind of
 	 * modification operation to perform and which attribute values to use.
 	 * It works with the DirContext add, modify, delete operations.
 	 *
	 * @return	JNDI equivalent ModificationItem.
	 */
	public ModificationItem getJNDIModificationItem () {
		Attribute attr = getJNDIAttribute();
		// Add is the fallback, so 5 and any code other than 6 or 7 become ADD_ATTRIBUTE.
		int dirContextOperation = DirContext.ADD_ATTRIBUTE;
		if (getChangeType() == 7) {
			dirContextOperation = DirContext.REPLACE_ATTRIBUTE;
		} else if (getChangeType() == 6) {
			dirContextOperation = DirContext.REMOVE_ATTRIBUTE;
		}
		return new ModificationItem(dirContextOperation, attr);
	}

	/**
	 * Compare two byte arrays for equality.
	 *
	 * @param a		Byte array 1.
	 * @param b		Byte array 2.
	 *
	 * @return true if equal, else false.
	 */
	private static boolean isEqual (byte[] a, byte[] b )
	{
		if (a.length != b.length)
				return false;

		for( int i = 0; i < b.length; i++ )
			if( b[i] != a[i] )
				return false;

		return true;
	}

	/**
	 * Obtains an LDIF change representation of the attribute: a line
	 * naming the operation (add, delete or replace), one "name: value"
	 * line per value, and a terminating "-" line.
	 * @return	String representation of the Attribute
	 */
	@Override
	public String toString() {
		
		StringBuffer attributeVal = new StringBuffer();
		// The platform line separator is used, so the text differs between operating systems.
		String newLine = System.getProperty("line.separator");
		
		// A change type outside 5 to 7 writes no header line, only the value lines and the closing
		// "-".
		if (changeType == 5)
			attributeVal.append("add: ").append(name).append(newLine);
		else if (changeType == 6)
			attributeVal.append("delete: ").append(name).append(newLine);
		else if (changeType == 7)
			attributeVal.append("replace: ").append(name).append(newLine);
		
		for(int i=0; i<values.size(); i++) {
			attributeVal.append(name).append(": ").
				append(new String((byte[])values.elementAt(i))).append(newLine);
		}
		// The "-" line ends the change block and is written even when the attribute has no values.
		attributeVal.append("-").append(newLine);
		return attributeVal.toString();
	}
	

	/**
	 * Compares the specified object with this attribute for equality.
	 * Returns true if and only if the specified object is also an attribute,
	 * and has the same name as this one. 
	 *
	 * Names are case insensitive.
	 *
	 * @param obj	Object to compare
	 *
	 * @return	true if equal, else false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean equals = false;
	
		if (obj instanceof LDIFAttribute)
			equals = ((name.equalsIgnoreCase(((LDIFAttribute)obj).name)));
	
		return equals;
	}

}
