/*
 * Parses a form function's parameter string into limits on which attachment entities, operations
 * and document category the function may act on. can then answers for a given operation and
 * attachment. The constructor also looks up the function's object in fnd_form_functions and leaves
 * it null on any failure.
 */
package oracle.apps.fnd.services.rest.security;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.services.rest.attachment.AttachmentRef;
import oracle.apps.fnd.services.rest.db.DBException;
import oracle.apps.fnd.services.rest.db.DBUtil;
import oracle.apps.fnd.services.rest.db.FndObject;

/** All properties defined in a function's parameters that limit/expand access to
 * auth features
 *
 */
public class FunctionParameter {

	public static final String RCS_ID = "$Header: FunctionParameter.java 120.0.12020000.2 2014/07/11 17:47:33 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, FunctionParameter.class.getName());

	String parameter;
	FndObject object;

	public FunctionParameter(Function f){
		this.parameter = f.getParameters();
		// determine the object this is called against
	
		try{
		    // The object_id comes back as text and is parsed; a missing row or a non-numeric value
		    // lands in the catch and leaves object null.
		    Long oId = Long.parseLong(DBUtil.getString("select object_id from fnd_form_functions where function_name=:1", f.getFunctionName()));
		    object = FndObject.fetch (oId);
		}catch(Exception | DBException e){
		    object = null;
		}
		parseParameters();
	}

	Set<String>entities = null;
	Set<String> operations = null;
	String category = null;

	private void parseParameters(){
		if (parameter == null || parameter.trim().length() == 0)
			return;

		// Parameters are name=value pairs joined by &, and each pair is split only at its first =.
		// For example, "entity=a, b&operation=all" gives entities {A, B} and operations {ALL}.
		// Unknown names are ignored, and the first non-blank category wins, uppercased.
		String [] params = parameter.split("&");

		for (String p : params){
			String [] v = p.split("=",2);
			String name = v[0];
			String value = v.length > 1 ? v[1] : null;
			if ("entity".equals(name))
				parseEntity(value);
			else if ("operation".equals(name))
				parseOperation(value);
			else if ( "category".equals(name)){
				if (category == null && value != null && value.trim().length() > 0)
					category = value.toUpperCase();
			}
		}
		// default to all operations
		if (operations == null){
			parseOperation("ALL");
		}
	}
	
	private void parseEntity(String entity){
		if (entity == null || entity.trim().length() == 0)
			return;
		
		String [] se = entity.split(",");
		
		for (String s : se){
			if (s == null || s.trim().length() == 0)
				continue;
			if (entities == null)
				entities = new HashSet<>();
			s = s.trim().toUpperCase();
			if (!entities.contains(s)){
				entities.add( s);
			}
		}
	}
	private void parseOperation(String operation){
		if (operation == null || operation.trim().length() == 0)
			return;
		
		
		// Names that are not Operation constants are dropped silently; stored values are the
		// constant's toString.
		Operation op = null;
		try{
			op = Operation.valueOf(operation.trim().toUpperCase());
		}catch(Exception e){
			op = null;
		}
		if (op != null){
			if (operations == null)
				operations = new HashSet<>();
			operations.add(op.toString());
		}
	}
	
	/**
	 * With no attachment entity or no entity list, nothing is restricted. Otherwise operations is
	 * non-null, because parseParameters defaults it to ALL, and op must be listed or covered by
	 * ALL. The entity name must be in the set. When a category is set, it must equal the name
	 * looked up for the attachment's CATEGORY_ID, and a lookup error denies.
	 */
	public boolean can(Operation op, AttachmentRef attref){
	    if (attref == null || attref.getEntity() == null)
	        return true;
		if (entities == null)
			return true;
		if (!operations.contains("ALL") && !operations.contains(op.toString()))
			return false;
		
		if (entities.contains(attref.getEntity().name)){
			if (category == null)
				return true;
			try{
			String cat = DBUtil.getString ("select name from fnd_documents_categories_vl where category_id=:1 ", attref.get("CATEGORY_ID") );
			return category.equals( cat);
			}catch(SQLException e){
				return false;
			}
		}
		

		
		return false;
	}
}
