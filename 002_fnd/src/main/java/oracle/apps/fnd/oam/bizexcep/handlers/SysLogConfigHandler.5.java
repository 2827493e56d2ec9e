package oracle.apps.fnd.oam.bizexcep.handlers;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.JVMInfo;
import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Builds the logging profile tables for the site, application, responsibility and user levels (ids
 * 10001 to 10004), plus the single JVM settings row.
 */
public class SysLogConfigHandler extends OAMHandler  implements DBType   {
    public static String enabledImage = null;
    public static String disabledImage = null;

    public static DictionaryData getJVMTableData() {

       String jvmid= JVMInfo.getJVMID();
       String enabled = System.getProperty("AFLOG_ENABLED");
       // Each unset system property becomes "", so the row map never holds null.
       if (enabled == null) { enabled = ""; }
       String level = System.getProperty("AFLOG_LEVEL");
       if (level == null) { level = ""; }
       String repos = System.getProperty("AFLOG_FILENAME");
       if (repos == null) { repos = ""; }
       String module = System.getProperty("AFLOG_MODULE");
       if (module == null) { module = ""; }

       DataObject[] objs = new DataObject[1];
       ArrayMap map = new ArrayMap(5);
       map.put("value", jvmid);
       map.put("enabled", enabled);
       map.put("level", level);
       map.put("repos", repos);
       map.put("module", module);

       objs[0] = new DictionaryData(map);
       // The result is a one-row table built from this map.
       return getTableDataMap(null,null,new TableData(objs,0,objs.length),null);
    }

    public static TableData getUserTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getRespTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getAppTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getSiteTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }

    //
    // samePageWithoutEvent() returns an EventResult for the same page.
    //
    private static EventResult samePageWithoutEvent(BajaContext bc, Page page) {
        return new EventResult(page);
    }

    //
    // Resource bundle
    //
    private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

    public static void userdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eUsrname = getRBValue(bc, "GENTBL_COL_USERNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        // The header order matches the row columns: name, enabled, level, file, module, delete.
        produceTable("usertbl", new
        String[]{eUsrname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10004,getSearchFilter(rcontext,"10004","search_level_user_value","search_level_user_search"),rcontext);
    }

    public static void respdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eRespname = getRBValue(bc, "GENTBL_COL_RESPNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        produceTable("resptbl", new
        String[]{eRespname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10003,getSearchFilter(rcontext, "10003", "search_level_resp_value","search_level_resp_search"),rcontext);
    }

    public static void appdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eAppname = getRBValue(bc, "GENTBL_COL_APPNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        produceTable("apptbl", new
        String[]{eAppname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10002,getSearchFilter(rcontext, "10002", "search_level_app_value","search_level_app_search"),rcontext);
    }

    public static void sitedata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eProfonm = getRBValue(bc, "GENTBL_COL_PROFNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        // The site table has no name column and no delete column, so it has four headers.
        produceTable("sitetbl", new
        String[]{eLoGen, eLevel, eFilname, eModule}, meta, 10001,
        getSearchFilter(rcontext, "10001", "search_level_site_value","search_level_site_search"),rcontext);
    }

    private static class BaseParser extends DefaultParser {
        //
        // level Hashtable; static level labels
        //
        private static final Hashtable levelLabels = new Hashtable();

        static {
            levelLabels.put("1", "Statement");
            levelLabels.put("2", "Procedure");
            levelLabels.put("3", "Event");
            levelLabels.put("4", "Exception");
            levelLabels.put("5", "Error");
            levelLabels.put("6", "Unexpected");
        }

        protected final Hashtable formValues;
        protected final int mylevel_id;

        //
        // context used for resource bundle lookups
        //
        private BajaContext bajaContext = null;

        public BajaContext getBC() {
            return bajaContext;
        }

        /**
         * Besides storing the context, this fills the level option labels from the resource
         * bundle. Without it, the level choice texts are null.
         */
        public void setBC(BajaContext bc) {
            bajaContext = bc;

            levelChoices.put("1", getRBValue(bajaContext, "BF_SL_S"));
            levelChoices.put("2", getRBValue(bajaContext, "BF_SL_P"));
            levelChoices.put("3", getRBValue(bajaContext, "BF_SL_EV"));
            levelChoices.put("4", getRBValue(bajaContext, "BF_SL_EX"));
            levelChoices.put("5", getRBValue(bajaContext, "BF_SL_ER"));
            levelChoices.put("6", getRBValue(bajaContext, "BF_SL_U"));
        }

        private Hashtable levelChoices = new Hashtable();

        /**
         * fv is the map shared with produceTable. The parser adds the original file and module
         * values to it.
         */
        public BaseParser(final Hashtable fv, int level_id) {
            this.formValues = fv;
            this.mylevel_id = level_id;
        }

        protected int getLevelId() {
            return mylevel_id;
        }

        protected int getLevelValue() {
            Object obj = getVal("aflog_delete");
            if (obj == null) { return -1; }
            String deleteS = obj.toString();
            // The aflog_delete value is "<value>" or "<value>_<appid>". This takes the part before
            // the first underscore, so "50_20" gives 50. A null value gives -1, and text that is
            // not a number throws NumberFormatException.
            int underscore = deleteS.indexOf("_");
            if (underscore != -1) {
                deleteS = deleteS.substring(0, underscore);
            }
            return Integer.parseInt(deleteS);
        }

        protected int getLevelAppId() {
            Object obj = getVal("aflog_delete");
            if (obj == null) { return -1; }
            String deleteS = obj.toString();
            // Takes the part after the first underscore, so "50_20" gives 20. It returns -1 when
            // the value is null or has no underscore.
            int underscore = deleteS.indexOf("_");
            if (underscore != -1) {
                int success = Integer.parseInt(deleteS.substring(underscore + 1));
                return success;
            } else {
                return -1;
            }
        }

        protected String _suffix = null;

        /**
         * The suffix is ":<level id>:<level value>", optionally followed by "_<app id>". It is
         * appended to every form field name in the row.
         */
        protected String suffix() {
            if (_suffix != null) { return _suffix; }

            // The suffix is cached per row, and only the aflog_delete branch clears it. The
            // aflog_delete column must therefore be parsed before the other columns of each row;
            // otherwise they reuse the previous row's suffix. For example, level 10002 with
            // aflog_delete "3" gives ":10002:3".
            _suffix = ":" + getLevelId() + ":" + getLevelValue();
            int aid = getLevelAppId();
            // Only the responsibility level (10003) keeps the part after the underscore. For
            // example, "50_20" gives ":10003:50_20" there, but ":10002:50" at the application
            // level.
            if (aid == -1 || mylevel_id != 10003) return _suffix;
            _suffix = _suffix + "_" + aid;
            return _suffix;
        }

        //
        // This function parses any element name and value
        // and sets the display data for each column;
        // original file and module values go into formValues
        //
        @SuppressWarnings("unchecked")
        protected String parseElem(String name, Object value, int type) {
            // Branches that return early hand off through the value-only overload. The filename,
            // module and name branches fall through to the name-aware call at the end.
            if (name.equals("aflog_delete")) {
                set("del_dest", "doDelete(" + getLevelId() + "," + getLevelValue() + ")");
                set("del_img", enabledImage);
                _suffix = null;
                return super.parseElem(value, type);
            } else if (name.equals("aflog_enabled")) {
                // Concatenating with "" turns a null column value into "null", so the "null"
                // option below matches an unset value.
                String value_s = "" + value;
                set("en_val", "no_op:" + value + suffix());

                DictionaryData[] ddata = new DictionaryData[3];
                for (int i = 0; i < ddata.length; i++) {
                    ddata[i] = new DictionaryData();
                }
                ddata[0].put("text", "");
                ddata[0].put("value", (("null".equals(value_s)) ? "no_op:null" : "null") + suffix());
                ddata[1].put("text", getRBValue(bajaContext, "BF_YES"));
                ddata[1].put("value", (("Y".equals(value_s)) ? "no_op:Y" : "Y") + suffix());
                ddata[2].put("text", getRBValue(bajaContext, "BF_NO"));
                ddata[2].put("value", (("N".equals(value_s)) ? "no_op:N" : "N") + suffix());
                set("en_c", new ArrayDataSet(ddata));

                return super.parseElem(value, type);
            } else if (name.equals("aflog_level")) {
                String value_s = "" + value;
                set("level_val", "no_op:" + value + suffix());

                // There are seven options. Index 0 is the blank "null" entry, and 1 to 6 take
                // their text from levelChoices, so setBC must run before any row is parsed.
                DictionaryData[] ddata = new DictionaryData[7];
                for (int i = 0; i < ddata.length; i++) {
                    ddata[i] = new DictionaryData();
                    String idx = "" + i;
                    if (i == 0) {
                        idx = "null";
                        ddata[i].put("text", "");
                    } else ddata[i].put("text", levelChoices.get(idx));
                    ddata[i].put("value", (idx.equals(value_s) ? "no_op:" + idx : idx) + suffix());
                }
                set("level_c", new ArrayDataSet(ddata));

                return super.parseElem(value, type);
            } else if (name.equals("aflog_repos")) {
                set("repos_cs", (value == null) ? "null" : "");

                DictionaryData[] ddata = new DictionaryData[2];
                ddata[0] = new DictionaryData();
                ddata[0].put("text", getRBValue(bajaContext, "DB_VAL"));
                ddata[0].put("value", "null");
                ddata[1] = new DictionaryData();
                ddata[1].put("text", getRBValue(bajaContext, "FILE_VAL"));
                ddata[1].put("value", "");
                set("repos_c", new ArrayDataSet(ddata));
                return super.parseElem(value, type);
            } else if (name.equals("aflog_filename")) {
                set("file", (value == null) ? "" : ("" + value));
                set("filev", "file" + suffix());
                // Keeps the value as first shown, keyed by the row suffix. A null value is stored
                // as the string "null". These entries are emitted later as formValue children.
                this.formValues.put("file_orig" + suffix(), "" + value);
            } else if (name.equals("aflog_module")) {
                set("module", (value == null) ? "" : ("" + value));
                set("modulev", "module" + suffix());
                this.formValues.put("module_orig" + suffix(), "" + value);
            } else if (name.equals("user_name")) {
                set("userName", (value == null) ? "" : ("" + value));
                set("userLovUrl", "");
                set("userReadOnly", new Boolean(true));
            } else if (name.equals("resp_name")) {
                set("respName", (value == null) ? "" : ("" + value));
                set("respLovUrl", "");
                set("respReadOnly", new Boolean(true));
            } else if (name.equals("app_name")) {
                set("appName", (value == null) ? "" : ("" + value));
                set("appLovUrl", "");
                set("appReadOnly", new Boolean(true));
            }
            return super.parseElem(name, value, type);
        }
    }

    private static SQLFilter getProfileQuery(int id, boolean strict) {
        // Only the site query ignores strict. Any id outside 10001 to 10004 throws
        // IllegalStateException.
        if (id == 10001) {
            return siteProfile();
        } else if (id == 10002) {
            return appProfile(strict);
        } else if (id == 10003) {
            return respProfile(strict);
        } else if (id == 10004) {
            return userProfile(strict);
        } else {
            throw new IllegalStateException("Invalid id: " + id);
        }
    }

    private static void produceTable(String tableName,
                                     String[] headers,
                                     ElementMetaData meta,
                                     int level_id,
                                     SearchFilter smtbl,
                                     RenderingContext context) throws Exception {

        Hashtable formValues = new Hashtable();
        BaseParser parser = new BaseParser(formValues,level_id);

        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        // setBC must precede content parsing, because parseElem reads both the context and
        // levelChoices.
        parser.setBC(bc);

        Hashtable requestParams = getContainer(bc);

        Logger.println("my level_id : filter level_id  == " + level_id + " : " + smtbl.level_id,0);

        Integer file_id = null;
        String mycolkey = null;
        Integer level_app_id = null;
        if (level_id == 10001) {
          // do nothing
        } else if (level_id == 10002) {
          mycolkey = "search_app_type";
          String app_id = (String)((DictionaryData)getSingleAppData(context,null,null)).selectValue(context,"appId");
          if (!JavaUtil.isNullOrEmpty(app_id)) {
            mycolkey = "id";
            level_app_id = new Integer(app_id);
          }
        } else if (level_id == 10003) {
          mycolkey = "search_resp_type";
          String resp_id = (String)((DictionaryData)getSingleRespData(context,null,null)).selectValue(context,"respId");
          if (!JavaUtil.isNullOrEmpty(resp_id)) {
            mycolkey = "id";
            level_app_id = new Integer(resp_id);
          }
        } else if (level_id == 10004) {
          mycolkey = "search_user_type";
          String user_id = (String)((DictionaryData)getSingleUserData(context,null,null)).selectValue(context,"userId");
          if (!JavaUtil.isNullOrEmpty(user_id)) {
            mycolkey = "id";
            level_app_id = new Integer(user_id);
          }
        }

        SQLFilter tbl = getProfileQuery(level_id,false);

        // Delete button images, enabled and disabled
        DictionaryData imgD = (DictionaryData)getImageLinks(context,"","");

        // These static fields are assigned before setContent hands the parser to the view. The
        // parser reads enabledImage for every row's delete image.
        enabledImage = (String)imgD.selectValue(context,"DELETE_ENABLED_IMG");
        disabledImage = (String)imgD.selectValue(context,"DELETE_DISABLED_IMG");

        Request viewReq = (Request)StackVar._getAttribute("jtf.dbview.request");
        StackVar viewStack = StackVar._currStackVar();

        if (level_id == 10002) {
          viewStack.setAttribute("dbview.format."+"app_name",
                               "lovInput name='appLov' "+
                               "id='appLov'  "+
                               "onLovInit='InitCallBack' "+
                               "onLovValidate='ValidateCallBack' "+
                               "partialRenderMode='none' "+
                               "partialTargets='appprof' "+
                               "data:readOnly=appReadOnly "+
                               "data:text=appName "+
                               "data:destination=appLovUrl");
        } else if (level_id == 10003) {
          viewStack.setAttribute("dbview.format."+"resp_name",
                              "lovInput name='respLov' "+
                              "id='respLov' "+
                              "onLovInit='InitCallBack' "+
                              "onLovValidate='ValidateCallBack' "+
                              "partialRenderMode='none' "+
                              "partialTargets='respprof' "+
                              "data:readOnly=respReadOnly "+
                              "data:text=respName "+
                              "data:destination=respLovUrl");
            } else if (level_id == 10004) {
          viewStack.setAttribute("dbview.format."+"user_name",
                              "lovInput name='userLov' "+
                              "id='userLov' "+
                              "onLovInit='InitCallBack' "+
                              "onLovValidate='ValidateCallBack' "+
                              "partialRenderMode='none' "+
                              "partialTargets='userprof' "+
                              "data:readOnly=userReadOnly "+
                              "data:text=userName "+
                              "data:destination=userLovUrl");
        }

        // Each "dbview.format." key is a column name, and each data: binding names a key that
        // BaseParser sets. Renaming either side breaks the binding.
        viewStack.setAttribute("dbview.format."+"aflog_delete",
                               "image data:source=del_img "+
                               "formName='profiles' "+
                               "shortDesc='delete' "+
                               "hAlign='center' "+
                               "text='Delete' "+
                               "data:onClick=del_dest ");

        viewStack.setAttribute("dbview.format."+"aflog_enabled",
                               "choice name=aflog_enabled "+
                               "data:selectedValue=en_val "+
                               "data:optionData=en_c");

        viewStack.setAttribute("dbview.format."+"aflog_level",
                               "choice name=aflog_level "+
                               "data:selectedValue=level_val "+
                               "data:optionData=level_c");

        viewStack.setAttribute("dbview.format."+"aflog_repos",
                               "choice data:name=filev "+
                               "data:selectedValue=repos_cs "+
                               "data:optionData=repos_c");

        viewStack.setAttribute("dbview.format."+"aflog_filename",
                               "textInput data:name=filev "+
                               "data:text=file "+
            "columns=10");
        viewStack.setAttribute("dbview.format."+"aflog_module",
                               "textInput data:name=modulev "+
                               "data:text=module "+
            "columns=7");

        // do view
        CaboView caboTd = new CaboView(tableName, meta, viewReq);
        // The table shows 15 rows per page.
        caboTd.setTableSize(15);
        caboTd.setContent(headers, tbl, parser);
        int[] sortable = new int[headers.length];
        // All columns start out sortable.
        for (int i = 0; i < sortable.length; i++) {
            sortable[i] = 1;
        }

        if (sortable.length == 7) sortable[6] = 0;
        caboTd.setSortableColumns(sortable, 0);
        TableMetaData   tableMetaData = caboTd.getCaboTable();
        Logger.println("RUDAS:Got table form database",0);

        // Saved changes are replayed onto the freshly loaded table only when the session holds a
        // non-empty table.
        Hashtable ht = (Hashtable)getSessionObject(bc,"oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
        if ( null != ht ) {
             Logger.println("RUDAS:Got hashtable form session", 0);
             if ( 0 != ht.size()) {
                 changetablevalues(context,tableMetaData,tableName,formValues);
             }
        }

        tableMetaData.setAttribute("destination", "#");
        tableMetaData.setAttribute("formSubmitted", "true");

        tableMetaData.setAttribute("summary",getRBValue(bc,tableName.toUpperCase()+"_TABLE_NAME"));

        DictionaryData tblFormat = new DictionaryData();
        tblFormat.put("tableBanding" , "rowBanding");
        tableMetaData.setAttribute("tableFormat", tblFormat);
        tableMetaData.setAttribute ( "nameTransformed", "false" ) ;
        setSessionObject(bc,tableName,tableMetaData);

        // The add button is placed in the footer only when no row is being added, and never on the
        // site table.
        String addTable = (String)requestParams.get("ADDROWS-"+tableName);
        if ("true".equals(addTable)) {
            addRowToTableMetaData(context,tableName,tableMetaData,formValues);
        }
        if (!"true".equals(addTable)) {
            if ( level_id ==  10004 || level_id == 10003  || level_id ==  10002) {
            tableMetaData.setNamedChild("columnFooter",
                               new ElementMetaData ("addTableRow rows=1"));
            }
        }
        meta.addIndexedChild(tableMetaData);

        // This runs after every step that receives formValues, so the hidden fields carry every
        // entry collected for the page.
        Enumeration keys = formValues.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            String value = (String)formValues.get(key);
            meta.addIndexedChild(new ElementMetaData("formValue name='"+key+"' value='"+value+"'"));
        }
      }

    public static void addRowToTableMetaData(RenderingContext context,String tableName,TableMetaData tableMeta,Hashtable formVal){
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        ArrayDataSet ads = (ArrayDataSet)tableMeta.getAttributeValue(null, AttributeKey.getAttributeKey("tableData"));
        int adslen = 0;
        // A table without data counts as having zero rows. With 3 rows, a 4-element array is built
        // and the new row goes at index 3.
        if ( ads != null ) adslen = ads.getLength();
        Logger.println("DYOO: addRowToTableMetaData: ads.getLength()="+adslen,0);
        DictionaryData newData = createLastRow(context, tableName,formVal);
        DictionaryData [] newTableData = new DictionaryData[adslen +1];
        for (int idx=0; idx < adslen; idx++)
            newTableData [idx] = (DictionaryData)ads.getItem(idx);

        newTableData[adslen] = newData;
        Logger.println("DYOO: addRowToTableMetaData: adding new Data to table",0);
        // The rows are replaced with a new data set rather than being added to the existing one.
        tableMeta.setData(new ArrayDataSet(newTableData));
    }


    static class SearchFilter {
        public final int level_id;
        public final int level_value;
        public final String level_search;

        public SearchFilter(int level_id, int level_value, String search) {
            this.level_id = level_id;
            this.level_value = level_value;
            this.level_search = search;
        }
        public SearchFilter(String level_id, String level_value, String search) {
            // A null argument becomes -1. A non-numeric string throws NumberFormatException.
            if (level_id == null) { this.level_id = -1; }
            else { this.level_id = Integer.parseInt(level_id); }
            if (level_value == null) { this.level_value = -1; }
            else { this.level_value = Integer.parseInt(level_value); }
            this.level_search = search;
        }
    }
}
