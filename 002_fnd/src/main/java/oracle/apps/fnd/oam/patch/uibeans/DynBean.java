/*
 * Renders a UIX element whose content is built at render time by a static method named in the
 * element's "class" and "method" attributes. renderContent resolves that method by reflection,
 * requiring it to be public and static with parameters (RenderingContext, ElementMetaData). It
 * then takes an apps database connection for the page's "target" property, fills a StackVar with
 * request context, and calls the method to populate a stack layout, which is then rendered. A
 * failure at lookup or at run time is turned into text beans that hold the stack trace, and these
 * are shown in place of the content. registerSelf declares the element type with its two string
 * attributes so the parser accepts it.
 */
package oracle.apps.fnd.oam.patch.uibeans;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.xml.parse.BaseUINodeType;

public class DynBean extends BaseRenderer {
    public static final String RCS_ID = "$Header: DynBean.java 120.2 2005/10/21 03:36:04 asmith noship $";

    /**
     * Keys for the two attributes read from the node; their names match the attributes declared in
     * registerSelf.
     */
    static AttributeKey class_attr = AttributeKey.getAttributeKey("class");
    static AttributeKey method_attr = AttributeKey.getAttributeKey("method");

    /**
     * Exact parameter signature the target method must declare; getMethod matches parameter types
     * exactly, so a method taking a supertype or subtype of either one is not found.
     */
    static Class[] params = {RenderingContext.class, ElementMetaData.class};

    static Hashtable loaded_cnt = new Hashtable();
    static Hashtable loaded_data = new Hashtable();

    protected void renderContent(RenderingContext rctx, UINode node)
            throws IOException {

        BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);
        HttpServletRequest request = bctx.getServletRequest();

        Page page = BajaRenderingContext.getPage(rctx);
        // JTFHandler.handleDefault stores the page event under this "jtf"/"page_event" property
        // before returning the page.
        PageEvent pgevt = (PageEvent) bctx.getProperty("jtf",
                                                       "page_event");

        String classname = (String) node.getAttributeValue(rctx, class_attr);
        String methodname = (String) node.getAttributeValue(rctx, method_attr);
        // Root layout that lookup errors, the target method and run errors all add children to, so
        // beans from the lookup stage are still present when the run stage renders it.
        ElementMetaData elemData = new ElementMetaData("stackLayout");
        Method method = null;

        try {
            // verify if info is valid
            try {
                method =
                    Class.forName(classname).getMethod(methodname, params);
                // Static is required because invoke below is given null as the target object.
                if (!Modifier.isStatic(method.getModifiers()))
                    throw new IllegalArgumentException("method must be static: " +
                                                       methodname +
                                                       "; under class: " +
                                                       classname);
                if (!Modifier.isPublic(method.getModifiers()))
                    throw new IllegalArgumentException("method must be public: " +
                                                       methodname +
                                                       "; under class: " +
                                                       classname);
            } catch (ClassNotFoundException e) {
                // Checked reflection failures are rethrown as IllegalArgumentException carrying
                // the names, so the outer catch reports every lookup failure the same way.
                throw new IllegalArgumentException("invalid class: " +
                                                   classname);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("invalid method: " +
                                                   methodname +
                                                   "; under class: " +
                                                   classname);
            }
        } catch (Throwable e) {
            // Catches the IllegalArgumentExceptions above as well as any Throwable from
            // Class.forName, such as an error in a class initializer; rendering carries on past
            // this block.
            elemData.addIndexedChild((new StyledTextBean("<LOAD ERROR>",
                                                         "OraInstructionTextStrong")));
            toLayout(e, elemData);
        }

        // ** WE CAN START RUNNING **
        //
        StackVar sv = new StackVar();
        final DBOpen dbopen = new DBOpen(DynBean.class);
        Connection conn = null;

        try {
            try {
                // The page property "target" selects which database connection to obtain; the same
                // name is recorded in the StackVar for the target method.
                String patchdbcon = page.getProperty("target");
                conn = OAMHandler.getAppsDatabaseConnection(bctx, patchdbcon);
                dbopen.setConn(conn);

                // store init parameters as well
                sv.setAttribute("jtf.cabo.namespace",
                                "http://uix-ns.example/uix/jtf");
                sv.setAttribute("jtf.dynbean.oam.dbname",
                                 patchdbcon);
                sv.setAttribute("jtf.dynbean.request", request);
                sv.setAttribute("jtf.dbview.request",
                                RequestFactory.getRequest(pgevt, page));
                // A null target suits a static method; anything the method throws arrives wrapped
                // in InvocationTargetException and is handled by the outer catch.
                method.invoke(null, new Object[]{rctx, elemData});
                elemData.render(rctx);
            } finally {
                // Runs whether or not invoke succeeded: the StackVar is closed first, then the
                // connection is returned, then DBOpen is closed only if it is still open.
                sv.close();
                OAMHandler.returnAppsDatabaseConnection(bctx, conn);
                if (dbopen.isOpen())
                    dbopen.close();
            }
        } catch (Throwable e) {
            // The failure is written to the log first and then added to the page.
            Logger.println("<RUN ERROR>", 3);
            Logger.println(e.getMessage(), 3);
            elemData.addIndexedChild((new StyledTextBean("<RUN ERROR>",
                                                         "OraInstructionTextStrong")));
            toLayout(e, elemData);
            // Rendered here because the normal render call was skipped or did not complete; the
            // layout now ends with the error beans, after anything the method had already added.
            elemData.render(rctx);
        }
    }

    //////////////////////////////////
    // D E B U G G E R    U T I L I T Y
    //
    public static String toString(Throwable t) {
        // Captures the full printStackTrace output as a string; the flush pushes any buffered
        // PrintWriter text into the StringWriter before it is read.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Adds a bold bean holding t.toString(), then one prompt-styled bean per newline-terminated
     * line of the trace. For "a\nb": nl=0 and idx=1 add "a" and set nl=2; indexOf then returns -1,
     * the loop stops, and because 2<3 the unstyled tail bean "b" is added. Where the line
     * separator is "\r\n", each line keeps its trailing "\r".
     */
    public static void toLayout(Throwable t, MutableUINode root) {

        String msg = toString(t);
        root.addIndexedChild((new StyledTextBean("msg: " + t,
                                                 "OraInstructionTextStrong")));
        final int len = msg.length();
        int nl = 0;
        // one text bean per line of the message
        for (int idx;
             nl < len && (idx = msg.indexOf('\n', nl)) != -1; nl = idx + 1)
            root.addIndexedChild((new StyledTextBean(msg.substring(nl,
                                                                   idx),
                                                     "OraPromptText")));
        if (nl < len)
            root.addIndexedChild((new StyledTextBean(msg.substring(nl,
                                                                   len))));
    }

    /**
     * Convenience form that wraps the trace beans in a new StackLayoutBean.
     */
    public static StackLayoutBean toLayout(Throwable t) {
        StackLayoutBean root = new StackLayoutBean();
        toLayout(t, root);
        return root;
    }

    /**
     * Registers the element under name in map as a node type in namespace nsuri, with the String
     * attributes "class" and "method" that renderContent reads.
     */
    public static void registerSelf(String nsuri, String name, ArrayMap map) {
        map.put(name,
                new BaseUINodeType(nsuri, null,
                                   new Object[] { "class", String.class,
                                                 "method", String.class },
                                   BaseUINodeType.getDefaultUINodeType()));
    }
}
