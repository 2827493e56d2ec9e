/*
 * Represents a grant of operations on one attachment reference, optionally with a context and a
 * validation callback. allowed decides whether the current request may perform an operation, and
 * public constructors register each grant in GrantStore. marshall serialises a grant to JSON and
 * getKey names it by a hash of that JSON. unmarshall rebuilds a grant from such JSON and stores it
 * only when its recomputed key matches the given name. allowed tries the request's Access, then
 * DataSecurity, and the request's Grant only when enableGrants is true, which the declared
 * constant is not.
 */
package oracle.apps.fnd.services.rest.security;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.attachment.AttachmentRef;
import oracle.apps.fnd.services.rest.db.DBException;

public class Grant {


    public static final String RCS_ID = "$Header: Grant.java 120.0.12020000.3 2014/07/28 18:03:31 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, Grant.class.getName());
    
    AttachmentRef att;
    Context ctx;
    ValidateCallback callback ;
    /**
     * The granted operations; an empty set makes can deny everything.
     */
    HashSet<Operation>ops;
    public static final boolean enableGrants = false;
    public static final boolean enableDataSecurity = true;
    public static final boolean enableFunctioSecurity = true; 
    private String marshalled = null;
    /**
     * The store flag lets unmarshall build a grant without registering it until its key is
     * verified. A null varargs array yields an empty operation set.
     */
    protected Grant(boolean store, AttachmentRef att,Context ctx, ValidateCallback vcall,Operation ... ops){
        this.att = att;
        this.ctx = ctx;
        this.callback=vcall;
        this.ops = new HashSet<Operation>();
        if (ops != null)
            for (Operation o:ops)
                this.ops.add(o);
        if (store)
            GrantStore.add(this);
    }

    protected Grant(boolean store, AttachmentRef att,Context ctx, ValidateCallback vcall,Operation op){
        this(store,att,ctx,vcall,new Operation[] {op});
    }

    public Grant(AttachmentRef att,Context ctx, ValidateCallback vcall,Operation op){
        this(true, att,ctx,vcall,op);
    }

    public Grant(AttachmentRef att,Context ctx,Operation ... op){
        this(att,ctx,null,op);
    }

    public Grant(AttachmentRef att,Operation ... op){
        this(att,null,null,op);
    }

    public Grant(AttachmentRef att,Context ctx, ValidateCallback vcall,Operation ... ops){
        this(true, att,ctx,vcall,ops);
    }
    
    protected String getKey() throws DBException{
    	return getKey(marshall());
    }
    
    /**
     * The key is "g:" plus String.hashCode of the marshalled JSON, so equal JSON always yields the
     * same key while distinct grants may share one.
     */
    protected String getKey(String marsh) throws DBException{
        return "g:"+marsh.hashCode();
    }

    /**
     * Attachments loaded from the database are written by id only; others carry every key and
     * value, with a db flag telling unmarshall which form to rebuild. A callback can be written
     * only if it is a PersistentCallback, and then only its class name is stored, because
     * unmarshall recreates it through a no-argument constructor.
     */
    protected String marshall() throws DBException{
    	
        Json j = new Json();
        Json a = new Json();
        if (att.isFromDB()){
            a.add("id",att.getId());
            a.add("db", Data.True);
        }else{
            for  (String s: att.keySet())
                a.add(s,att.get(s));
            a.add("db", Data.False);
        }

        j.add("attachment", a);
        if (ctx !=null){
            Json c = new Json();
            for  (String s: ctx.keySet())
                c.add(s,ctx.get(s));
            j.add("context", c);
        }
        if (callback != null){
            if (callback instanceof PersistentCallback)
                j.add("callback",callback.getClass().getName());
            else
                throw new DBException("Cannot serialized this grant, the callback is not a PersistentCallback");
            
        }
        j.add("operation", ops);
        j.setName("grant");
        this.marshalled = j.toString();
        return this.marshalled;        
    }

	static void unmarshall(String name, String marsh) throws IOException, SQLException,DBException {
		Json j = Json.parse(marsh);
		AttachmentRef att = null;
        // Reads the db flag written by marshall to choose between fetching the attachment by id
        // and redefining it from the stored keys.
        if (j.getValue("attachment/db")== Data.True){
            att = AttachmentRef.fetch(Long.parseLong((String) j.getValue("attachment/id")));
        }else
            att = AttachmentRef.define(j.get("attachment"));
		Context ctx = null;
		if (j.get("context") != null)
			ctx = new Context((Json)j.get("context"));
		String cback = (String) j.getValue("callback");
		ValidateCallback vcall=null;
		if (cback != null){
			try {
				// A callback class that cannot be loaded or instantiated is dropped, and the grant
				// is rebuilt without it.
				vcall = (ValidateCallback) Class.forName(cback).newInstance();
			} catch (Exception e) {
				vcall = null;
			}
		}
		Data att_ops = (Data) j.getValue("operation");
		Operation [] ops = null;
		
		// The operation entry may hold an array or a single value, and each name must be an
		// Operation constant or valueOf throws.
		if (att_ops instanceof Data.Array){
			String [] sops = ((Data.Array)att_ops).toStringArray();
			ops = new Operation[sops.length];
			for (int i=0; (sops != null) && (i< sops.length); i++)
				ops[i] = Operation.valueOf(sops[i]);
				
		}else{
			String sop = (String)att_ops.getValue();
			ops = new Operation[]{Operation.valueOf(sop)};
		}
		Grant g = new Grant(false, att, ctx, vcall, ops);
		
		// getKey re-marshalls the rebuilt grant, so a name that does not match its content is
		// refused with an IOException rather than stored.
		if (name.equals(g.getKey()))
			GrantStore.add(g);
		else{
			throw new IOException("Incorrect unmarshall of "+name);
		}
	}

    /**
     * Denies on any null input, then requires the stored attachment to contain the requested one;
     * ALL in the operation set grants every operation.
     */
    public boolean can(Operation op,AttachmentRef att){
    	if (op == null)
    		return false;
    	
    	if (att == null)
    		return false;
    	
    	if (this.att == null)
    		return false;
    		
        if (!this.att.contains(att))
            return false;
        
        if (ops.contains(Operation.ALL))
            return true;
        if (ops.contains(op))
            return true;
        
        return false;
    }
    
    /**
     * Checks in a fixed order and stops at the first grant: the request's Access, then
     * DataSecurity.check when enabled. With enableGrants false as declared, the request's Grant is
     * never consulted, and the result is false once both earlier checks deny.
     */
    public static boolean  allowed(Operation op,AttachmentRef att){
    	
    	Access access = (Access)RestContext.getObject("request.info", "access");
        if (access != null){
            if (access.can(op,att))
                return true;
        }
        if (Grant.enableDataSecurity && DataSecurity.check(op, att) )
            return true;
        
        if (Grant.enableGrants){
            Grant g = (Grant)RestContext.getObject("request.info", "grant");
            
            if (g != null)
                return g.can(op, att);
            else
                return false;
        }else
            return false;
    }    

    public static boolean allowed(Operation op, Data d){
    	return allowed (op, new AttachmentRef(d) );
    }
    
    /**
     * When function security is allowed, this grants without loading the attachment. Otherwise the
     * id is parsed and the attachment fetched, and a DBException from the fetch denies.
     */
    public static boolean AttIdAllowed (Operation op, String attId){
    	if (Access.isFunctionSecurityAllowed())
    		return true;    	
  
    	try{
  	        return Grant.allowed(op, AttachmentRef.fetch(Long.parseLong(attId)) ); 

    	}catch(DBException xx){
    		return false;
    	}
    }
    
    /**
     * Prefixes the uppercased function, so "view" is checked as FND_ATTACHMENT_VIEW.
     */
    public static void checkinAccess (String function, Data object){
    	Access.checkinAccess("FND_ATTACHMENT_"+function.toUpperCase(), object);
    }
	
	
}
