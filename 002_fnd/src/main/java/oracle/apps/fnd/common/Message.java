package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

import oracle.apps.fnd.metadata.DatabaseClass;

// ---------------------------------------------------------------------------
// Class:
//  Message
// ---------------------------------------------------------------------------
public class Message implements DatabaseClass 
{
    public static final String RCS_ID = "$Header: Message.java 120.2.12020000.4 2019/03/28 11:29:19 avelu ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    String  mAppName;
    String  mName;
    private static final String mDefaultModule = "fnd.common.Message.auto_log";
    String  mModule = mDefaultModule;
    Stack   mToken;
    Throwable mException;
    String  mStackTrace;
    
    public Message()
    { mToken = new Stack(); }

    public Message(String appName, String name)
    {
        mAppName = appName;
        mName = name;
        mToken = new Stack();
    }
    
    public void setName(String appName, String name) 
    { 
        mAppName = appName; 
        mName = name; 
        mModule = mDefaultModule;
        mToken.removeAllElements();
    }
    
    public void setToken(String tokenName, String tokenValue, boolean translated) 
    {
        MessageToken mt = new MessageToken(tokenName, tokenValue, translated);
        mToken.push(mt);
    }
    
    public void setModule(String mdl) { mModule = mdl; }
    
    public void setModule(Object obj)
    {
        if (obj != null)
        {
            mModule = obj.getClass().getName();
        }
    }

    public void setSQLToken(String tokenName, String sql) 
    {
        MessageToken mt = new MessageToken(tokenName, "");
        mt.setSQL(sql);
        mToken.push(mt);
    }

    public void setException(Throwable exc) { mException = exc; }

    public String getAppName()  { return  mAppName; }
    public String getName()     { return  mName; }
    
    public String getType(DBResourceStore s)
    { 
        if (s == null) return null;
        ResObject ro = s.getResource(mAppName, mName);
        if (ro == null) return null;
		return ro.getResType(); 
    }
    
    public Stack getTokenStack() { return mToken; }
    
    public Throwable getException() { return mException; }

    
    public String getStackTrace()
    {
        if (mException != null)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            mException.printStackTrace(pw);
            try{ pw.close(); sw.close(); }
            catch(Exception ignore) { }
            mStackTrace = sw.toString();
            pw.flush();
            sw.flush();
        }
        
        return mStackTrace;
    }

    public String getEncodedText()
    {
        final char ENC = '\u0000';
        
        String ret = mAppName + ENC + mName + ENC;
        Stack st = (Stack)mToken.clone();
        while (!st.empty())
        {
            MessageToken mt = (MessageToken)st.pop();
            String tp = "N";
            if (mt.mTranslated) tp = "Y";
            String sql = mt.getTokenValue();
            if (mt.isSQLToken()) sql = mt.getSQL();
            ret += tp + ENC + mt.mTokenName + ENC + sql + ENC;
        }
        
        return ret;
    }

    public String getMessageText(ResourceStore s)
    {
        return getMessageText(s, null);
    }
    
    public String getMessageText(ResourceStore s, final String lang)
    {
        if (s == null) return getEncodedText();
        
        if (s instanceof DBResourceStore)
        {
            ResObject ro = ((DBResourceStore)s).getResource(mAppName, mName, lang);
            Log lg = ((DBResourceStore)s).getAppsContext().getLog();
            if (lg instanceof AppsLog) 
            {
                AppsLog alg = (AppsLog)lg;
                if (ro == null) 
                {
                    if (alg.isEnabled(AppsLog.EXCEPTION)) 
                    { alg.write(mModule, "No Message found! " + getEncodedText(), AppsLog.EXCEPTION); }
                }
                else if (alg.isEnabled(ro.getLogSeverity())) 
                { alg.write(mModule, this, ro.getLogSeverity()); }
                else if (alg.isEnabled(AppsLog.UNEXPECTED))
                {
                    if ((ro.getAlertCategory() != null) && (ro.getAlertSeverity() != null))
                    { alg.write(mModule, this, AppsLog.UNEXPECTED); }
                }
            }
        }
        
        Resource[] resArr = new Resource[mToken.size() + 1];
        resArr[0] = new Resource(mAppName, mName);

        Stack st = (Stack)mToken.clone();
        int i = 1;
        while (!st.empty())
        {
            MessageToken mt = (MessageToken)(st.pop());
            if (mt.mTranslated) // Resolve only translated tokens
            { try { resArr[i++] = new Resource(mAppName, mt.mTokenValue); } catch(ArrayIndexOutOfBoundsException ignore) { } }
        }

        // Load all resources related to the message, in one slurp!
        String mtxt = null;
        if (s instanceof DBResourceStore)
        { 
            ((DBResourceStore)s).loadResources(resArr, lang);
            mtxt = ((DBResourceStore)s).getResourceText(mAppName, mName, lang);
        }
        else    
        { 
            s.loadResources(resArr);
            mtxt = s.getResourceText(mAppName, mName);
        }
        
        // No point proceeding further!
        if (mtxt == null) return null;
        // Not found, replace with an encoded message and return!
        if (mtxt.equals(mName)) 
        {
            String extra = "";
            st = (Stack)mToken.clone();
            while (!st.empty())
            {
                MessageToken mt = (MessageToken)st.pop();
                extra = " (" + mt.mTokenName + "=" + mt.mTokenValue + ")" + extra;
            }
            return mName + extra;
        }   

        st = (Stack)mToken.clone();
        String extra = ""; // To hold all non-translatable tokens!
        while (!st.empty())
        {
            String val = null;
            MessageToken mt = (MessageToken)(st.pop());
            if (mt.isTranslated()) val = s.getResourceText(mAppName, mt.mTokenValue);
            else if (mt.isSQLToken()) 
            {
                if (s instanceof DBResourceStore)
                { val = ((DBResourceStore)s).getDynamicValue(mt.getSQL()); } 
                else 
                { val = mt.getSQL(); }
            }
            else val = mt.mTokenValue;
            // If this token is translated and has been resolved to null, then it
            // is translated but related resource is missing. In that case, leave
            // the token in message, which will help admins figure out the issues
            // quickly and modify resources as necessary.
            if (!mt.mTranslated || (val != null))
            { mtxt = replaceTokens(mtxt, "&" + mt.mTokenName.toUpperCase(), val); }
            else
            { extra = " (" + mt.mTokenName + "=" + mt.mTokenValue + ")" + extra; }
        }
        
        if (!"".equals(extra)) mtxt += extra;
        
        return mtxt;
    }
    
    public static String replaceTokens(String source, String token, String replacement)
    {
        if (null == source || null == token || "".equals(source) || "".equals(token)) return source;
        if (null == replacement) replacement = "";
        int tlen = token.length();
        
        // estimate number of 'token's in source string
        int loc, count = 0, offset = 0;
        while ((loc = source.indexOf(token, offset)) >= 0) { count++; offset += tlen + loc; }

        // allocate string buffer of size (src len) - (token len * # tokens) + (subst len * # tokens)
        int newlen = source.length() - (tlen * count) + (replacement.length() * count);
		StringBuffer sb = new StringBuffer(newlen);

        offset = 0;
        int oldoffset = 0;
        while (offset != -1)
        {
            offset = source.indexOf(token, oldoffset);
            if (offset == -1)
            {
                sb.append(source.substring(oldoffset));
            }
            else
            {
                sb.append(source.substring(oldoffset, offset)).append(replacement);
            }
            oldoffset = offset + tlen;
        }
        
        return sb.toString();
    }
}
