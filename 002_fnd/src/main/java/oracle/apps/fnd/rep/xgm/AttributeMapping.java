/*
 * Holds one attribute mapping record: the ids of the mapping, its level mapping, and its source
 * and target attributes. The record is filled element by element from parsed text. processString
 * receives each text chunk and uses lastElement, inherited from StackElement, to pick which id to
 * set, converting the text with Integer.parseInt.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public class AttributeMapping extends StackElement
{
   public static final String RCS_ID="$Header: AttributeMapping.java 120.0 2005/05/07 08:54:30 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	 int     attributeMappingId;
	 int     levelMappingId;
	 int     srcAttributeId;
	 int     targetAttributeId;
	 /**
	  * Both names start empty, and processString never sets them.
	  */
	 String  srcAttribute;
	 String  targetAttribute;

	 public AttributeMapping()
 	{
		srcAttribute = "";
		targetAttribute = "";
		attributeMappingId = 0;
		levelMappingId = 0;
		srcAttributeId = 0;
		targetAttributeId = 0;
	}

 	/**
 	 * Acts only while lastElement names a tag. Once one chunk is consumed, lastElement is reset to
 	 * "", so a second chunk for the same tag is ignored, and a tag that matches none of the four
 	 * is simply cleared.
 	 */
 	public void processString(String strChunk)
	{
         if(! (lastElement.equals(""))) 
           {

            if(lastElement.equals("ATTRIBUTE_MAP_ID"))
	        {
     	         setAttributeMappingId(strChunk);
	        }
            else if(lastElement.equals("LEVEL_MAPPING_ID"))
	        {
     	         setLevelMappingId(strChunk);
	        }
            else if(lastElement.equals("SOURCE_ATTRIBUTE_ID"))
	        {
     	         setSrcAttributeId(strChunk);
	        }
            else if(lastElement.equals("TARGET_ATTRIBUTE_ID"))
	        {
     	         setTargetAttributeId(strChunk);
	        }
 
             lastElement = "";    
         }              

          
        }

	 public int getAttributeMappingId()
	 {
		return attributeMappingId;
	}

	 /**
	  * Parses decimal text; for example, "42" gives 42. An empty chunk or one with surrounding
	  * spaces throws NumberFormatException, which skips the lastElement reset in processString.
	  */
	 public void setAttributeMappingId(String attrib)
	 {
		attributeMappingId = Integer.parseInt(attrib);
	}

	 public int getLevelMappingId()
	 {
		return levelMappingId;
	}

	 public void setLevelMappingId(String attrib)
	 {
		levelMappingId = Integer.parseInt(attrib);
	}

	 public int getSrcAttributeId()
	 {
		return srcAttributeId;
	}

	 public void setSrcAttributeId(String attrib)
	 {
		srcAttributeId = Integer.parseInt(attrib);
	}

	 public int getTargetAttributeId()
	 {
		return targetAttributeId;
	}

	 public void setTargetAttributeId(String attrib)
	 {
		targetAttributeId = Integer.parseInt(attrib);
	}



	}
