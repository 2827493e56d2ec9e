/*
 * Models an object definition: name, type, description and root element read from parsed text,
 * plus ordered lists of its levels and attributes and a link to its mappings. Levels added through
 * addObjectLevel are linked back to this object, and addRootElement puts the root attribute first
 * in the attribute list and hands it to the first level. processObjectLevels walks the levels in
 * insertion order to write an XML skeleton through a shared stack of open elements, and
 * reportObjectLevels walks them to fill report rows. Both methods leave the stack empty.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;

public class Ecx_Object extends StackElement implements Ecx_Object_Interface
{
   public static final String RCS_ID="$Header: Ecx_Object.java 120.0 2005/05/07 08:54:31 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	// instance variables for object
	 String     objectName;
	 String     objectType;
	 String     objectDescription;
	 String     rootElement;
	 /**
	  * Levels are kept in insertion order; getFirstLevel and addRootElement both rely on element
	  * 0.
	  */
	 Vector     objectLevels;
	 Vector     objectAttributes;
	 Mappings   mappings;                 // holds a reference to the maps for the object
	 ObjectAttribute rootObjAttribute;
        	
     
    public Ecx_Object()
    {
     	objectName = "";
     	objectType = "";
     	objectDescription = "";
     	rootElement = "";
     	objectLevels = new Vector();
     	objectAttributes = new Vector();

        rootObjAttribute = null;
    }

   public ObjectLevel getFirstLevel()
   {
     // Vector.firstElement throws NoSuchElementException if no level has been added yet.
     return (ObjectLevel)objectLevels.firstElement();
    }

	public void setMappings(MappingsInterface maps)
	{
		 // The cast accepts only Mappings; any other MappingsInterface throws ClassCastException
		 // here.
		 mappings = (Mappings)maps;
	}

	public MappingsInterface getMappings()
	{
		return mappings;
	}
	
	public void processString(String strChunk)
	{
         // Takes only the first chunk after a known tag, then clears lastElement; chunks arriving
         // with no tag pending are dropped.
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

	// accessor methods for all attributes

	public String getObjectName()
	{
		return objectName;
	}
	
	public void setObjectName(String name)
	{
		objectName = name;
	}

	public String getObjectType()
	{
		return objectType;
	}
	
	public void setObjectType(String type)
	{
		objectType = type;
	}

	public String getObjectDescription()
	{
		return objectDescription;
	}
	
	public void setObjectDescription(String description)
	{
		objectDescription = description;
	}

	public String getRootElement()
	{
		return rootElement;
	}
	
	public void setRootElement(String root)
	{
		rootElement = root;
	}
 
	public void addObjectLevel(ObjectLevelInterface level)
	{
		objectLevels.addElement(level);
                // Links the level back to this object through setEcxObject.
                level.setEcxObject(this);
	}

        /**
         * Must run after at least one level exists, because the root is also passed to the first
         * level. Inserting at index 0 makes getObjectAttribute find the root before any later
         * attribute with the same id.
         */
        public void addRootElement(ObjectAttribute rootObject)
        {
		objectAttributes.insertElementAt(rootObject, 0); // insert at first element in vector
              ((ObjectLevel)objectLevels.firstElement()).addRootAttribute(rootObject);
         // Kept so reportObjectLevels can push it as the bottom of the stack.
         rootObjAttribute = rootObject;
        
     
        }

	public void addObjectAttribute(ObjectAttributeInterface attribute)
	{

		objectAttributes.addElement(attribute);

	}

   /*  Get the attribute with the given id  */
    public ObjectAttributeInterface getObjectAttribute(int k)
        {
           
             int attribId;
 
		    // Linear scan in list order. The first attribute with a matching id wins, and null is
		    // returned when none matches.
		    for(int i=0; i<objectAttributes.size(); i++)
		    {
		    	
                  Object iObject = objectAttributes.elementAt(i);
                  ObjectAttributeInterface objatt = (ObjectAttributeInterface)iObject;
		    	attribId = objatt.getAttributeId();
		    	
		    	if(attribId == k)
		    	{
		    		return (ObjectAttributeInterface)objatt;
		    	}
		    }

		   return null;

	   }

	public ObjectLevelInterface getObjectLevel(int lid)
	{
		int levelId;

		// Same linear search over the levels; returns null if no level has the id.
		for(int i=0; i<objectLevels.size(); i++)
		{
			Object iObject = objectLevels.elementAt(i);
                  ObjectLevelInterface ol = (ObjectLevelInterface)iObject;

			levelId = ol.getObjectLevelId();

			if(levelId == lid)
			{
				return ol;
			}
		}

		return null;

	}


    /* Writes the XML skeleton of the object into buf */

      public void processObjectLevels(StringBuffer buf, Stack aStack)
   {

      //process each object level

      for(int i=0; i < objectLevels.size(); i++)
      {
           // All levels share one buffer and one stack, so whatever a level leaves open on the
           // stack carries over to the next level and is closed by the loop below.
           ObjectLevel oLevel = (ObjectLevel)objectLevels.elementAt(i);
           oLevel.processObjectAttributes(buf, aStack);
      }

      // need to insure that all elements on stack are closed
      // could have a repeating attribute that is also the last element and needs closure

      while(!(aStack.empty()))
      {
         ObjectAttribute a = (ObjectAttribute)aStack.pop();

        // An element with attributes but no nested elements still has an unterminated start tag.
        // Writing ">" first yields, for an element Item, "<Item ..." then ">\n" then "</Item>".
        if ((a.getHasAttributes()) && !(a.getHasNestedElements()))
        {
          buf.append(">\n");
        }

        // The element's own space string indents the closing tag to match its opening line.
        buf.append(a.getSpaceString() + "</" + a.getAttributeName() + ">\n");

      }

   }

   public void reportObjectLevels(MapReportVOImpl imp, Stack aStack)
   {

    //process the root attribute defined for document

    if (rootObjAttribute != null)
    {
      // Pushed first so the root sits at the bottom of the stack while the levels report; the null
      // check covers objects where addRootElement never ran.
      aStack.push(rootObjAttribute);
    }

    for(int i=0; i < objectLevels.size(); i++)
    {
      ObjectLevel oLevel = (ObjectLevel)objectLevels.elementAt(i);
      oLevel.reportObjectAttributes(imp, aStack);
    }

    // Drains whatever the levels left so the caller's stack ends empty; nothing is written here.
    while(!(aStack.empty()))
    {
       aStack.pop();
    }

   }

}
