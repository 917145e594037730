/*
 * Runs as a background service that polls a server every five seconds for notification messages
 * and shows each one as a status-bar notification, while a second thread checks every second that
 * the YBXXMonitorLock service is running and starts it again if not. The polling thread builds a
 * request from values stored through SPOut_Sub and runs it in a new XHHQXX_Thread. That thread
 * posts the response to handler_Service, whose HandlerThread parses it in cltxxx_XSDZ and calls
 * XXTZL_XSDZ once per entry. stopLockFlag is shared between the binder, the start callbacks and
 * the watchdog thread, and threadDisable links onDestroy to the polling loop.
 */
package com.jalvadex.enongzi;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Bound clients reach the serviceBinder stub, and the process runs three threads: the watchdog,
 * the poller, and the HandlerThread behind handler_Service.
 */
public class YBXXMessageRemberBasic extends Service {

    /**
     * Compared with running-service class names by isServiceRunning; SH names the companion
     * service that the watchdog restarts.
     */
    private String ServiceName_JB="com.jalvadex.enongzi.YBXXMessageRemberBasic";
    private String ServiceName_SH="com.jalvadex.enongzi.YBXXMonitorLock";

    private String Process_Name_JB="com.jalvadex.enongzi:YBXXMessageRemberBasic";
    private String Process_Name_SH="com.jalvadex.enongzi:YBXXMonitorLock";

    /**
     * Set true in onDestroy; the poller checks it only at the top of each loop, so a cycle already
     * sleeping still finishes its request.
     */
    private boolean threadDisable = false;

    /**
     * Both default to "1" and are replaced in onCreate from stored values; when KQCSXX is "1",
     * cltxxx zeroes its counts and its stored "dc" string.
     */
    private String KQCSXX="1";
    private String ZJDCXXTS="1";

    /**
     * Holds the last "dc" string written by cltxxx, so an unchanged value is not written to
     * storage again.
     */
    public String SCFSDBTZYM="";
    public String SCFSDBTZYM_SCDQBJ="0";

    public String  UID = "";

    //去网上取最新消息的HANDLER
    public static final int XHHQXX_Service = 601;
    /**
     * Static and assigned in onCreate; each XHHQXX_Thread is given the handler in this field at
     * the moment its request is built.
     */
    static Handler handler_Service;


    /**
     * Grows by each entry's index in cltxxx_XSDZ: a reply with three entries adds 0+1+2 = 3.
     */
    int TXSL=0;
    /**
     * Caps the request-URL log line at the first three poll requests.
     */
    int testCount =0;
    MyBroadcastReceiver receiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get the stub, which exposes stopLock and start and stop of
        // YBXXMonitorLock.
        return serviceBinder;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // 注册广播
        IntentFilter filter3 = new IntentFilter();
        // The system sends TIME_TICK once a minute, and only to receivers registered in code, so
        // it is registered here rather than in the manifest.
        filter3.addAction(Intent.ACTION_TIME_TICK);
        BroadcastReceiver mReceiver3 = new MyBroadcastReceiver();
        registerReceiver(mReceiver3, filter3);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean SRisRun = true;
                    Log.e("YBXXMessageRemberBasic  onCreate","YBXXMessageRemberBasic  1");
                    while (SRisRun) {
                        // If this service is no longer listed as running, the loop ends after this
                        // pass.
                        SRisRun = isServiceRunning(YBXXMessageRemberBasic.this, ServiceName_JB);
                        if(SRisRun==false){
                            Log.e("YBXXMessageRemberBasic  onCreate","YBXXMessageRemberBasic停止");
                        }
                        // Any value other than "0" ends the watchdog for good. onStart and
                        // onStartCommand reset the flag but do not start a new watchdog; only a
                        // new onCreate does.
                        if(!stopLockFlag.equals("0")){
                            Log.e("YBXXMessageRemberBasic  onCreate", "停止进程互锁");
                            return;
                        }
                        boolean isRun = isServiceRunning(YBXXMessageRemberBasic.this, ServiceName_SH);
                        if (isRun == false) {
                            Log.e("YBXXMessageRemberBasic  onCreate", "YBXXMessageRemberBasic中    重新启动服务：YBXXMonitorLock ");

                            try {
                                // Calls the binder method in-process, which sends an explicit
                                // startService intent for YBXXMonitorLock.
                                serviceBinder.startService();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        }
                        Thread.sleep(1000);// 每秒检查一次
                    }
                } catch (Exception ex) {

                }
            }
        }).start();

        //获取传入参数
        final String CKM_IN = SPOut_Sub("CKM_IN", "").replace("'", "");
        SPOut_Sub("DWJP_IN", "").replace("'", "");
        final String SPJKDI_IN = SPOut_Sub("SPJKDI_IN", "").replace("'", "");
        String tm_KQCSXX = SPOut_Sub("KQCSXX_IN", "").replace("'", "");
        // An empty stored value falls back to "1", the same as the field default.
        if(tm_KQCSXX.length()<=0){
            tm_KQCSXX="1";
        }

        String tm_ZJDCXXTS = SPOut_Sub("ZJDCXXTS_IN", "").replace("'", "");
        if(tm_ZJDCXXTS.length()<=0){
            tm_ZJDCXXTS="1";
        }

        KQCSXX = tm_KQCSXX;
        ZJDCXXTS = tm_ZJDCXXTS;

        // 每5秒获取一次数据新信息
        new Thread(new Runnable(){
            @Override
            public void run() {
                while (threadDisable == false){
                    try {
                        Thread.sleep(5000);// 每隔5秒获取一次数据

                        // With an empty CKM_IN the loop keeps sleeping and never sends a request.
                        if (CKM_IN.length() > 0) {
                            // 挂网络了，才进行链接
                            if (isOpenNetwork() == true) {

                                // UID is read again on every cycle, so a value stored after the
                                // service started is picked up on the next poll.
                                UID =  SPOut_Sub("UID", "").replace("'", "");
                                SPOut_Sub("SPJKDI_IN", "").replace("'", "");

                                // 取得登录人员的主键
                                if(UID.equals("")==false) {
                                    // The request path is appended to the stored SPJKDI_IN base.
                                    String url =  SPJKDI_IN + "/svcERP30/aa.aspx";
                                    String post="";

                                    // inParam and inCtrl carry JSON built by string concatenation,
                                    // with UID inserted as is.
                                    post = "cmdKind=YTG_APP_GetNotifyMsg&inParam={\"Param\":[{\"UID\":\""+UID+"\",\"MsgType\":\"\",\"Ext1\":\"\","
                                            +"\"Ext2\":\"\",\"Ext3\":\"\"}]}&inCtrl=[{\"DataWhere\":\"\",\"Ord\":\"\",\"BeginRecordNo\":\"\",\"RecordCnt\":\"\"}]";


                                    // Each poll starts its own thread, so a response slower than
                                    // five seconds can overlap the next request.
                                    XHHQXX_Thread refreshThread = new XHHQXX_Thread("GET",url,post,handler_Service,XHHQXX_Service);
                                    new Thread(refreshThread).start();

                                    if(testCount<3){
                                        testCount++;

                                        // Logs a fixed sample request rather than the one actually
                                        // sent.
                                        Log.e("YBXXMessageRemberBasic","发起请求的URL:"+SPJKDI_IN+"/svcERP30/aa.aspx?cmdKind=App_GetNotifyMsg&inParam={\"Param\":[{\"UID\":\"admin\",\"MsgType\":\"\",\"Ext1\":\"\",\"Ext2\":\"\",\"Ext3\":\"\"}]}&inCtrl=[{\"DataWhere\":\"\",\"Ord\":\"\",\"BeginRecordNo\":\"\",\"RecordCnt\":\"\"}]");
                                    }

                                }else{
                                    Log.e("YBXXMessageRemberBasic","UID 为空，重新读取调用");
                                }

                            }
                        }

                    }catch (InterruptedException e){

                    }
                }
            }
        }).start();


        // 应答在自己的线程中处理：逐条通知之间的2秒等待不阻塞主线程
        HandlerThread notifyThread = new HandlerThread("YBXXMessageRemberBasic");
        // Messages are handled one at a time on this thread, so each reply's 2-second waits finish
        // before the next reply is parsed.
        notifyThread.start();
        handler_Service = new Handler(notifyThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (!Thread.currentThread().isInterrupted()) {
                        switch (msg.what) {
                            case XHHQXX_Service:
                                // A message without obj throws here, and the catch below drops it
                                // without posting anything.
                                String xxsl = msg.obj.toString();
                                cltxxx_XSDZ(xxsl);
                                break;

                        }
                    }
                } catch (Exception e) {
                }
                super.handleMessage(msg);
            }
        };
    }




    /**
     * "0" keeps the watchdog running; stopLock stores whatever string a client passes.
     */
    private String stopLockFlag="0";
    @Override
	public void onStart(Intent intent, int startId) {
        // A fresh start re-arms the flag, but a watchdog that has already returned stays stopped.
        stopLockFlag="0";
        Log.e("YBXXMessageRemberBasic", "onStart  执行");
        super.onStart(intent, startId);
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Same reset as in onStart, so a start through either path clears an earlier stopLock
            // request.
            stopLockFlag="0";
            Log.e("onStartCommand", "onStartCommand 执行");
            flags = START_STICKY;
        }catch (Exception ex){

        }
		return super.onStartCommand(intent, flags, startId);
	}

    @Override
    public void onDestroy() {
        try {
            Log.e("YBXXMessageRemberBasic", "on destroy");
            // Stops the poller and quits the looper, which discards any replies still queued. The
            // watchdog is not stopped here; it ends once isServiceRunning no longer lists this
            // service.
            threadDisable = true;
            handler_Service.getLooper().quit();
            writeLog("on destroy");
        }catch (Exception ex){

        }
        super.onDestroy();
    }

    /* 包装器Binder */
    private IYBXXMessageRemberBasic.Stub serviceBinder = new IYBXXMessageRemberBasic.Stub(){
        @Override
        public int getCount(String inVar) throws RemoteException {
            Log.e("getCount","传入参数inVar："+inVar);
            // Returns a fixed value whatever the argument; inVar is only logged.
            return 100000;
        }

        //传入参数，为"0"时继续进程互锁，否则停止
        @Override
        public void stopLock(String inVar) throws RemoteException {
            Log.e("stopLock", "传入参数inVar：" + inVar);
            // Read by the watchdog once a second, so a non-"0" value stops it within about one
            // second.
            stopLockFlag = inVar;
        }


        @Override
        public void startService() throws RemoteException {
            try{
                Log.e("YBXXMessageRemberBasic","startService  执行开始");

                // Starting a service that is already running does not create a second instance; it
                // only delivers another start command.
                Intent i = new Intent(YBXXMessageRemberBasic.this, YBXXMonitorLock.class);
                YBXXMessageRemberBasic.this.startService(i);
                Log.e("YBXXMessageRemberBasic","startService  执行结束");
            }

            catch (Exception ex){

            }
        }

        @Override
        public void stopService() throws RemoteException {
            try{
                Log.e("YBXXMessageRemberBasic","stopService  执行开始");
                // Stops the companion service. The watchdog here will start it again within a
                // second unless stopLock was set first.
                Intent i = new Intent(YBXXMessageRemberBasic.this, YBXXMonitorLock.class);
                YBXXMessageRemberBasic.this.stopService(i);
                Log.e("YBXXMessageRemberBasic","stopService  执行结束");
            }
            catch (Exception ex){

            }
        }

    };

    /**
     * The body is empty, so every writeLog call, including the request logging in XHHQXX_Thread,
     * records nothing.
     */
    private static void writeLog(String context) {
    }
    /**
     * Runs one request and sends the reply text to the given handler as message MesWhat.
     */
    public class XHHQXX_Thread implements Runnable {

        private String op;
        private String url;
        private String params;
        private Handler h;
        private int MesWhat ;

        public XHHQXX_Thread(String op, String url, String params, Handler h,int MesWhat) {
            this.op = op;
            this.url = url;
            this.params = params;
            this.h = h;
            this.MesWhat = MesWhat;
        }

        @Override
        public void run() {
            try {
                // Without an active network nothing is sent, so the handler gets no message for
                // this poll.
                if (isOpenNetwork() == true) {
                    Message m = h.obtainMessage();
                    m.what = MesWhat;

                    // Any op other than "GET" or "POST" leaves m.obj null, but the message is
                    // still sent.
                    if (op.equals("GET")) {
                        writeLog("发送GET请求");
                        writeLog("发送GET内容："+this.url+"?"+  this.params);
                        m.obj = GetPostUtil.sendGet(this.url, this.params);
                        writeLog("GET内容："+m.obj);
                    }

                    if (op.equals("POST")) {
                        Log.e("iiiiiii", "发送POST请求");
                        m.obj = GetPostUtil.sendPost(this.url, this.params);
                        Log.e("gggggggg", ">>>>>>>>>>>>" + m.obj);
                    }
                    h.sendMessage(m);
                }
            }
            catch (Exception e) {
                // A failed request sends nothing, because the exception skips sendMessage.
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain method on the service, separate from the binder's getCount, which returns 100000.
     */
    public int getCount() {
        return 0;
    }

    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // A null active network, or any exception, gives false.
            if (connManager.getActiveNetworkInfo() != null) {
                return connManager.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
        }
        return false;
    }



    /**
     * Posts up to two notifications. Messages use request code and id 0, and reminders use 1, so
     * the two do not replace each other, while a later call replaces the same kind.
     */
    public void tmXXTZL(String XXSL,String TXSL) {
        try {

            Log.e("tmXXTZL ","接收参数：XXSL:"+XXSL+"   TXSL:"+ TXSL);
            NotificationManager manager = (NotificationManager) super.getSystemService(Context.NOTIFICATION_SERVICE);

            /*没读数值不通知，当消息通知数量为0的时候，不要提示消息通知*/

            if (Integer.parseInt(XXSL) > 0) {    // 消息

                Notification notification = new Notification(R.drawable.ic_launcher, "未读消息",System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL|Notification.FLAG_ONGOING_EVENT;
                notification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE;
                // Shows the count on the notification, for example 5 for XXSL "5".
                notification.number = Integer.parseInt(XXSL);   // 为0时不显示数字
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.putExtra("JHLX", "0");  // 消息
                intent.putExtra("XXSL", XXSL);
                intent.putExtra("TXSL", TXSL);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Targets the MainActivity class in this app's own package, and JHLX tells it
                // which kind was tapped.
                intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);// 这几句是关键
                //PendingIntent.FLAG_UPDATE_CURRENT指明,如果PendingIntent中已有是一样的则替换


                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                notification.setLatestEventInfo(this,"易吧", "您有  " + XXSL + " 条新消息.", pendingIntent);
                manager.notify(0, notification);
            }

            if (Integer.parseInt(TXSL) > 0) {     // 提醒

                Notification notification = new Notification(R.drawable.ic_launcher, "提醒", System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                notification.number = Integer.parseInt(TXSL);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.putExtra("JHLX", "1"); // 提醒
                intent.putExtra("XXSL", XXSL);
                intent.putExtra("TXSL", TXSL);

                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Request code 1 keeps this PendingIntent apart from the message one;
                // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same code.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(getApplicationContext(),"易吧", "您有  " + TXSL + " 条提醒.", pendingIntent);
                manager.notify(1, notification);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parses a summary reply into a message count and a reminder count, and stores its "dc"
     * string.
     */
    public void cltxxx(String result) {
        String tms="";
        try {
            // Rejects replies of two characters or fewer, so even "{}" is refused.
            if (result == null || result.length() <= 2) {
                Log.e("cltxxx", "result为非法数值");
                return;
            }
            tms= result.substring(0,1);
            if (tms.equals("{")==false){
                Log.e("cltxxx:","返回消息不是JSON结构");
                return;
            }
        }catch (Exception ex){

        }



        try {
            JSONTokener jsonParser = new JSONTokener(result);
            // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
            JSONObject outdata = (JSONObject) jsonParser.nextValue();

            JSONArray tmList_xx;
            tmList_xx = outdata.getJSONArray("outdata");
            int xxsl = 0;
            int length_xx = tmList_xx.length();
            // Adds the "msy" string of each entry: entries with "2" and "3" give 5. A non-numeric
            // value throws NumberFormatException, which the JSONException catch does not handle.
            for (int i = 0; i < length_xx; i++) {
                JSONObject oj = tmList_xx.getJSONObject(i);
                xxsl = xxsl + Integer.parseInt(oj.getString("msy"));
            }


            JSONArray tmList_tx;
            tmList_tx = outdata.getJSONArray("tx");
            // Reminders are counted by entry, not by a field value.
            int txsl = tmList_tx.length();

            // With KQCSXX "1", both counts become 0, so no notification is posted.
            if(KQCSXX.equals("1")){
                xxsl = 0;
                txsl = 0;
            }
            if (xxsl>0 || txsl>0){
                tmXXTZL(String.valueOf(xxsl), String.valueOf(txsl));
            }


            String parsString="";
            if(ZJDCXXTS.equals("1")){

                parsString = outdata.get("dc")
                        .toString();
                if(KQCSXX.equals("1")){
                    // The same switch replaces the reply's "dc" with a fixed string.
                    parsString = "0,0,0,0,0";
                }

                if (parsString.length() > 0 && SCFSDBTZYM.equals(parsString) == false) {

                    Log.e("cltxxx" , "原始值SCFSDBTZYM："+SCFSDBTZYM+"  新值parsString："+parsString+"   需要重新写入");

                    // Written to the shared File.txt through SPIn, then cached so the next
                    // identical value is skipped.
                    SPIn("SCFSDBTZYM_IN",parsString);

                    SCFSDBTZYM = parsString;
                }
            }

        } catch (JSONException ex) {
        }
    }
    /**
     * Parses the poll reply: an outer object with "rslt" and "rtnData", where rtnData is itself a
     * JSON string holding a "Data" array of messages.
     */
    public void cltxxx_XSDZ(String result) {
        String tms="";
        try {
            if (result == null || result.length() <= 2) {
                Log.e("cltxxx_XSDZ", "result为非法数值");
                return;
            }
            tms= result.substring(0,1);
            if (tms.equals("{")==false){
                Log.e("cltxxx_XSDZ:","返回消息不是JSON结构");
                return;
            }
        }catch (Exception ex){

        }
        try {
            JSONTokener jsonParser = new JSONTokener(result);
            // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
            JSONObject outdata = (JSONObject) jsonParser.nextValue();

            String rslt = outdata.get("rslt").toString();

            // Only rslt "0" goes on; any other value drops the reply without a notification.
            if(rslt.equals("0")) {

                String rtnData = outdata.get("rtnData").toString();
                if(rtnData.length()>0){
                    // Parsed a second time because rtnData comes back as text, not as a nested
                    // object.
                    JSONTokener jsonrtnData = new JSONTokener(rtnData);
                    JSONObject outdata_rtnData = (JSONObject) jsonrtnData.nextValue();

                    JSONArray tmList_xx;
                    tmList_xx = outdata_rtnData.getJSONArray("Data");
                    int length_xx = tmList_xx.length();
                    String MsgTitle="";
                    String Msg="";
                    String PicUrl="";
                    // Each getString throws JSONException on a missing key, which ends the whole
                    // method before the notification loop.
                    for (int i = 0; i < length_xx; i++) {
                        JSONObject oj = tmList_xx.getJSONObject(i);
                        MsgTitle = oj.getString("MsgTitle");
                        Msg = oj.getString("Msg");
                        PicUrl = oj.getString("PicUrl");
                        oj.getString("Ext1");
                        oj.getString("Ext2");
                        oj.getString("Ext3");
                        oj.getString("Ext4");
                        oj.getString("Ext5");
                    }
                    // 所有消息的键都齐全才发通知，否则整个应答作废
                    for (int i = 0; i < length_xx; i++) {
                        // Each entry's index becomes its notification id, so entries 0, 1 and 2
                        // replace the notifications with those ids from earlier replies.
                        JSONObject oj = tmList_xx.getJSONObject(i);
                        try {
                            TXSL=TXSL+i;
                            // The sleep runs on the HandlerThread, so three entries hold it for
                            // about six seconds.
                            Thread.sleep(2000);// 每隔2秒发一条通知
                            XXTZL_XSDZ(Integer.toString(i),oj.getString("MsgTitle"),oj.getString("Msg"),oj.getString("PicUrl"));// 发起通知
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (JSONException ex) {
        }
    }


    /**
     * XXSL must parse as an int; it serves as the badge number, the PendingIntent request code and
     * the notification id.
     */
    public void XXTZL_XSDZ(String XXSL,String MsgTitle,String Msg,String PicUrl) {
        try {

            Log.e("tmXXTZL ","接收参数：MsgTitle:"+MsgTitle+"   Msg:"+ Msg+"   PicUrl:"+PicUrl);
            NotificationManager manager = (NotificationManager) super.getSystemService(Context.NOTIFICATION_SERVICE);


            // An entry with an empty Msg posts nothing.
            if (Msg.length() > 0) {    // 报警信息

                Notification notification = new Notification(R.drawable.ic_launcher, "报警",System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL|Notification.FLAG_ONGOING_EVENT;
                notification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE;
                notification.number = Integer.parseInt(XXSL);   // 为0时不显示数字
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.putExtra("JHLX", "0");  // 消息
                intent.putExtra("XXSL", XXSL);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);// 这几句是关键
                //PendingIntent.FLAG_UPDATE_CURRENT指明,如果PendingIntent中已有是一样的则替换

                PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(XXSL), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                notification.setLatestEventInfo(this,MsgTitle,  Msg , pendingIntent);
                manager.notify(Integer.parseInt(XXSL), notification);
            }

        } catch (Exception ex) {
        }
    }


    /**
     * Posts under id 0, the same id that tmXXTZL uses for messages, so each replaces the other.
     */
    public void XXTZL(String tmDLTime,String tmDLUid,String XXSL)
    {
        try {

            writeLog("XXTZL传入参数:    tmDLTime:"+tmDLTime+"   tmDLUid:"+tmDLUid);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.ic_launcher, "通知", System.currentTimeMillis());
            // 设置通知效果
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".MainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, intent, 0);
            notification.setLatestEventInfo(getApplicationContext(),
                    "通知标题", "通知显示的内容", pendingIntent);

            // This call sets the title and text that are shown, replacing those set just before.
            notification.setLatestEventInfo(this, "虚拟团队消息提醒", "您有 " + XXSL+ " 新消息.", pendingIntent);
            manager.notify(0, notification);
        }
        catch (Exception ex)
        {
        }
    }


    /*********************************************************  判断服务是否运行   *****************************************************************/

    public static boolean isServiceRunning(Context context, String serviceName){
        // Matches the full class name of each running service; Integer.MAX_VALUE asks for the
        // whole list.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceLists = activityManager.getRunningServices(Integer.MAX_VALUE);
        for(ActivityManager.RunningServiceInfo serviceInfo: serviceLists){
            if(serviceInfo.service.getClassName().equals(serviceName)){
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Matches process names such as the "package:name" form kept in the Process_Name fields.
     */
    public static boolean isProessRunning(Context context,  String proessName) {

        boolean isRunning = false;

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /*********************************************************  读取保存文件   *****************************************************************/

    public void SPIn(String keyStrs,String keyvals ) {

        try {
            // SPIn and SPOut_Sub use the same file under the app's private files directory, so
            // values written here are the ones read in onCreate and the poll loop.
            String filePath = getFilesDir().getPath() + "/jalvadex/";
            String fileName = "File.txt";

            ShareFun.SPIn_Sub(keyStrs,keyvals,filePath,fileName);


        }
        catch (Exception ex){

        }


    }

    /**
     * On an exception the result stays "", not defVal.
     */
    public String SPOut_Sub(String keyStrs,String defVal) {

        String res ="";
        try {
            String filePath = getFilesDir().getPath() + "/jalvadex/";
            String fileName = "File.txt";



            res = ShareFun.SPOut_Sub_Sub(keyStrs,defVal,filePath,fileName);


        }
        catch (Exception ex){
        }
        return res;
    }
}
