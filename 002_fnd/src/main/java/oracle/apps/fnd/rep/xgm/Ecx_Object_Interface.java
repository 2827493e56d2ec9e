/*
 * Declares the operations that Ecx_Object and Ecx_Object2 both implement. These are property
 * accessors, registration of levels and attributes, lookup by id, and two traversals: one writes
 * an XML skeleton, the other fills report rows, and both use a stack the caller supplies.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;

public interface Ecx_Object_Interface  
{
   public String RCS_ID="$Header: Ecx_Object_Interface.java 120.0 2005/05/07 08:54:39 appldev noship $";
   public boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Both shown implementations cast to their own mappings class, so callers must pass the
	 * matching kind.
	 */
	public void setMappings(MappingsInterface maps);
	public MappingsInterface getMappings();
	public void processString(String strChunk);
   	public String getObjectName();
	public void setObjectName(String name);
	public String getObjectType();
	public void setObjectType(String type);
	public String getObjectDescription();
	public void setObjectDescription(String description);
	public String getRootElement();
	public void setRootElement(String root);
	public void addObjectLevel(ObjectLevelInterface level);
	public void addObjectAttribute(ObjectAttributeInterface attribute);


   	/*  Get the attribute with the given id  */
    	public ObjectAttributeInterface getObjectAttribute(int k);
	/**
	 * Returns null when no level has the id, in both shown implementations.
	 */
	public ObjectLevelInterface getObjectLevel(int lid);
	/**
	 * The caller supplies the buffer and the stack, and the method appends to the buffer.
	 */
	public void processObjectLevels(StringBuffer buf, Stack aStack);
	public void reportObjectLevels(MapReportVOImpl imp, Stack aStack);
}
