package oracle.apps.fnd.rep.xgm;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.server.MapReportVORowImpl;

/**
 * Variant that flattens all attributes into one array and walks it in order, keeping the currently
 * open elements on an explicit stack.
 */
public class Ecx_Object2 extends StackElement implements Ecx_Object_Interface{
   public static final String RCS_ID="$Header: Ecx_Object2.java 120.0 2005/05/07 08:54:35 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/* instance variables for object */
	String objectName = "";
	String objectType = "";
	String objectDescription = "";
	String rootElement = "";
	Vector objectLevels = new Vector();
	Vector objectAttributes = new Vector();

	Mappings2 mappings; 
        ObjectAttribute2[] attributeArray;
	
	/* Used for the attributeType instance variable and the report level */
	private static final int INVALID = -1;
	private static final int ROOT = 1;
	private static final int DOCUMENT = 2;
	private static final int ELEMENT = 3;
	private static final int ATTRIBUTE = 4;

        public ObjectLevelInterface getFirstLevel()
	{
		return (ObjectLevelInterface)objectLevels.firstElement();
	}

  	public void setMappings(MappingsInterface maps)
	{
		mappings = (Mappings2)maps;
	}

	public MappingsInterface getMappings()
	{
		return mappings;
	}

 
  /* Override the StackElement processString method */	
	public void processString(String strChunk) {
		
                 if(! (lastElement.equals(""))) 
                   {

                    if(lastElement.equals("OBJECT_NAME"))
	                {
     	                 setObjectName(strChunk);
	                }
                    else if(lastElement.equals("OBJECT_TYPE"))
	                {
     	                 setObjectType(strChunk);
	                }
                    else if(lastElement.equals("OBJECT_DESCRIPTION"))
	                {
     	                 setObjectDescription(strChunk);
	                }
                    else if(lastElement.equals("ROOT_ELEMENT"))
	                {
     	                 setRootElement(strChunk);
	                }
 
                     lastElement = "";    
                 }              

	}

	// Accessor methods for all attributes
	public String getObjectName() {
		return objectName;
	}
	public void setObjectName(String name) {
		objectName = name;
	}
	public String getObjectType() {
		return objectType;
	}
	public void setObjectType(String type) {
		objectType = type;
	}
	public String getObjectDescription() {
		return objectDescription;
	}
	public void setObjectDescription(String description) {
		objectDescription = description;
	}
	public String getRootElement() {
		return rootElement;
	}
	public void setRootElement(String root) {
		rootElement = root;
	}
 
 
        //Add ObjectLevels and ObjectAttribute to List
	public void addObjectLevel(ObjectLevelInterface level) {
		objectLevels.addElement(level);
                level.setEcxObject(this);
	}
	public void addObjectAttribute(ObjectAttributeInterface attribute)
	{
		objectAttributes.addElement(attribute);
	}
	
	/*  Get the attribute with the given id  */
    	public ObjectAttributeInterface getObjectAttribute(int k)
	{
		int attribId;
		
		for(int j=0; j < objectAttributes.size(); j++)
		{
			ObjectAttributeInterface oa =
					(ObjectAttributeInterface)objectAttributes.elementAt(j);
			attribId = oa.getAttributeId();
			
			if(attribId == k)
			{
				return oa;
			}
		}
		return null;
	}
	
	public ObjectLevelInterface getObjectLevel(int lid)
	{
		int levelId;
		
		for(int j=0; j < objectLevels.size(); j++)
		{
			ObjectLevelInterface ol = (ObjectLevelInterface)objectLevels.elementAt(j);
			levelId = ol.getObjectLevelId();
			
			if(levelId == lid)
			{
				return ol;
			}
		}
		
		return null;
	
	}

        /**
         * The array is sized to the total attribute count, and each level stores its own
         * attributes into it. Any slot a level leaves null is skipped by processObjectLevels.
         */
        public void createAttributeArray(){
        
        attributeArray = new ObjectAttribute2[objectAttributes.size()];
        
     
	//store the attributes of each object level
		for(int i=0; i < objectLevels.size(); i++) {
			ObjectLevel2 oLevel = (ObjectLevel2)objectLevels.elementAt(i);
			oLevel.storeObjectAttributes(attributeArray);
		}
        
        
        }
         
        /* Writes the XML skeleton of the object into buf */

	public void processObjectLevels(StringBuffer buf, Stack aStack) {
	//check to see if the attributeArray has been populated 
	if (attributeArray == null) createAttributeArray();

      	// The array is built on first use only. Attributes added after that are not picked up by
      	// later calls.
      	for(int i=0; i<attributeArray.length; i++) {
        	ObjectAttribute2 attr = attributeArray[i];
        	
        	if (attr != null) {
        		
        		// The caller must push the enclosing element before this call. peek on an empty
        		// stack throws EmptyStackException.
        		ObjectAttribute2 last = (ObjectAttribute2)aStack.peek();

        		// close elements until the parent of attr is on top of the stack
        		while (last.getAttributeId() != attr.getParentAttributeId()) {
           			if ((last.getHasAttributes()) && !(last.getHasNestedElements()))  {
              				buf.append(">\n");
           			}
           			buf.append(last.getSpaceString() + "</" + last.getAttributeName() + ">\n");
           			aStack.pop();
        			try {
					last = (ObjectAttribute2)aStack.peek();
				} catch (Exception e) { } 
        		}

        		if (attr.getAttributeType() == ROOT) {
        			// The parent's start tag was left open for XML attributes. It is closed here
        			// and marked nested so the final loop does not write a second '>'.
        			if ((last.getHasAttributes()) && !(last.getHasNestedElements())) {
           				buf.append(">\n"); // close the previous element                                
                                        last.setHasNestedElements(true);
                                         
                                }

				String lastSpaceString = last.getSpaceString();
				// Each nesting level adds two spaces of indent. A parent at "  " gives its child "
				// ".
				String spaceString = lastSpaceString + "  ";

				attr.setSpaceString(spaceString);
		                // With XML attributes the start tag is left open, so DOCUMENT-typed
		                // attributes that follow can append name="" to it.
		                if(attr.getHasAttributes() == false) {			
					buf.append(spaceString + "<" + attr.getAttributeName() +">\n");
				} else {
            		  		buf.append(spaceString + "<" + attr.getAttributeName());
       				}
	      			aStack.push(attr);
        		
        		} else if (attr.getAttributeType() == DOCUMENT) {
        			// Written inside the open start tag of the element on top and never pushed. It
        			// must therefore come before any element child of the same parent, since that
        			// child writes the closing '>'.
        			buf.append(" " + attr.getAttributeName() +  "=\"\"");
        		}
         	}
      	}

// need to insure that all elements on stack are closed
// could have a repeating attribute that is also the last element and needs closure
      while (!(aStack.empty())) {
         ObjectAttribute2 a = (ObjectAttribute2)aStack.pop();

         if ((a.getHasAttributes()) && !(a.getHasNestedElements())) {
         	buf.append(">\n");
         }

         buf.append(a.getSpaceString() + "</" + a.getAttributeName() + ">\n");
      }

   }

   /**
    * Requires attributeArray to be built already, with every slot filled, because each entry is
    * dereferenced without a null check.
    */
   public void reportObjectLevels(MapReportVOImpl imp, Stack aStack) {
      
      //populate View Row with the appropriate data for the attribute
      //and push the element on to the stack
      for(int i=0; i<attributeArray.length; i++) {
      	int indLevel = -1;
      	
      	//Grab the attribute at array location i
      	ObjectAttribute2 attr = attributeArray[i];
      	ObjectAttribute2 last;
      	
      	// Attribute id 0 acts as its own parent for indenting. An empty prefix becomes
      	// "&nbsp;&nbsp;".
      	if (attr.getAttributeId() != 0) {
		//get parent attribute from stack
		last = (ObjectAttribute2)aStack.peek();

		while (last.getAttributeId() != attr.getParentAttributeId()) {
			aStack.pop();
			try {
				last = (ObjectAttribute2)aStack.peek();
			} catch (EmptyStackException e) {}
		}
	} else 	last = attr;

	String lastNBSPString = last.getNBSPString();
	// Two &nbsp; per level, so a child two levels below the top gets six.
	String nbspString = lastNBSPString + "&nbsp;&nbsp;";
	attr.setNBSPString(nbspString);
          
        //create new row object for the next row
        imp.next();
	MapReportVORowImpl aRow = (MapReportVORowImpl)
				  imp.createRow();

        //Set XML column element (attribute will have the whole tag.
        if(attr.getAttributeType() == DOCUMENT) {
                 indLevel = ATTRIBUTE;
        	 aRow.setTargetXML(nbspString + "<i>" + attr.getAttributeName() + "</i>");
        } else {
         	// check if attribute is the root attribute
         	ObjectLevel2 ol = (ObjectLevel2)attr.getObjectLevel();
         
		// The first attribute of the first level is the document root (bold, ROOT). The first
		// attribute of any other level is bold with DOCUMENT. Everything else is ELEMENT.
		if (ol != null && ol == this.getFirstLevel() &&
	    	attr == ol.getFirstAttribute())  {
			indLevel = ROOT;
		        aRow.setTargetXML(nbspString + "<b>" + attr.getAttributeName() + "</b>");
		 } else if (ol != null && attr == ol.getFirstAttribute()) {
		        //bold the first attribute in the level
		        indLevel = DOCUMENT;
			aRow.setTargetXML(nbspString + "<b>" + attr.getAttributeName() + "</b>");
		 } else {
		        indLevel = ELEMENT;
		        aRow.setTargetXML(nbspString + attr.getAttributeName());
	       	 }
         }

         //Set required optional column element
         if(attr.getIsRequired()) {
        	 aRow.setRequiredOptional("Yes");
         } else {
         	aRow.setRequiredOptional("No");
         }

         StringBuffer transData = new StringBuffer();

         //Set transformation column element
         String aString = "<font size=\"1\">";
         transData.append(aString);
         boolean addedActionDesc = false;

         // getDefaultValue must not return null here.
         if(!attr.getDefaultValue().equals("")) {
        	 aString = "Default to '" + attr.getDefaultValue() + "'";
         	 transData.append(aString);
             	 addedActionDesc = true;
         }

         ActionLib.printActions(transData, attr.getPreActions(), attr.getInActions(), attr.getPostActions(), addedActionDesc, indLevel);

  	 aString = "&nbsp;";
 	 transData.append(aString);

	 aString = "</font>";

 	 transData.append(aString);
 	 aRow.setTransformation(transData.toString());

         //Set source column element   
	 transData = new StringBuffer();
 
         // Get the mapped attributes
	 int[] mappedAttributes = attr.getMappedToAttributeIds();

         if(mappedAttributes!= null) {
		MappingsInterface maps = attr.getObjectLevel().getEcxObject().getMappings();
		// Mapped ids are looked up in the map's source object, not in this one.
		Ecx_Object2 srcObject = (Ecx_Object2)maps.getSrcObject();

		aString = "";

		for(int j = 0; j < mappedAttributes.length; j++) {
             	 	ObjectAttribute2 srcAttr = (ObjectAttribute2)
                                           srcObject.getObjectAttribute(mappedAttributes[j]);

			 if(attr.getIsLevelMapped()) {
				aString = aString + "<b>" + srcAttr.getAttributeName() + "</b>,<br>";
			 }
		     	 else {
		                ObjectAttribute2 aParent = (ObjectAttribute2)srcObject.getObjectAttribute(srcAttr.getParentAttributeId());
			 	aString = aString + aParent.getAttributeName() + "." +
                                          srcAttr.getAttributeName() + ",<br>";
			 }
		}

		// Entries are joined with ",<br>", and the trailing separator is cut off. "A,<br>B,<br>"
		// becomes "A,<br>B".
		transData.append(aString.substring(0,aString.lastIndexOf(",<br>")));
         }
         else
         {
            aString = "&nbsp;"; 
            transData.append(aString);
         }

         aRow.setSource(transData.toString());

         //Set field constraint column element
         if(!attr.getDataType().equals("")) {
         	aRow.setFieldConstraint(attr.getDataType());
         } else {
         	aRow.setFieldConstraint("&nbsp;");
         }

         imp.insertRow(aRow);

         // Pushed after its row is inserted so the following children find it as their parent.
         aStack.push(attr);
      }

      //final stack cleanup
      while (!(aStack.empty())) {
         aStack.pop();
      }
   }
}
