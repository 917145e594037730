/*
 * Wraps HCNetSDK and the PlayM4 Player in one shared manager that logs in to a DVR, opens a live
 * stream on one channel, decodes it onto a SurfaceHolder and sends PTZ, zoom and focus commands.
 * Callers set the context, surface and device details, call initSDK, and then call realPlay, which
 * logs in on demand and starts the stream; stopPlay, logoutDevice and freeSDK undo those steps.
 * The stream callback passes every block to processRealData, which opens a Player port when the
 * header block arrives and feeds later blocks into it. The handles m_iLogID, m_iPlayID and m_iPort
 * hold the session state that every method shares, and -1 means none is held.
 */
package com.dalvevik;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.SurfaceHolder;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack.PlayerDisplayCB;

/**
 * Lazily created singleton; all public methods act on the single login and single play handle held
 * in its fields, so one device and one live channel are active at a time.
 */
public class HC_DVRManager
{
	private static HC_DVRManager  manager=null;//实例
	/**
	 * Used only to send broadcasts; the display callback checks it for null, but the error branch
	 * in realPlay does not, so it must be set before realPlay runs.
	 */
	private  Context  context;
	/**
	 * Surface passed to Player.play when the stream header arrives, so it has to be set before
	 * realPlay starts a stream.
	 */
	private  SurfaceHolder holder;
	private  String tmDataString;
	public static final String ACTION_DVR_OUTLINE = "";
	/**
	 * Action of the broadcast sent once Player.play succeeds and again when the first frame is
	 * displayed.
	 */
	public static final String ACTION_START_RENDERING="";

	//保存DVR信息用于重连
	private String ip;
	private int port;
	private String username;
	private String password;
	private int channel;
	private String linkType;

	private HCNetSDK videoCtr;

	/**
	 * NET_DVR_Login_V30 fills this with the device's channel layout and serial; loginDevice
	 * replaces it on every attempt.
	 */
	private NET_DVR_DEVICEINFO_V30 deviceInfo_V30 = null;
	/**
	 * Login handle from NET_DVR_Login_V30; a negative value means not logged in, and realPlay
	 * reads it to decide whether it must log in first.
	 */
	private int m_iLogID = -1;
	private int m_iPlayID = -1;			// -1: stop, >0, playing
	/**
	 * Decoder port claimed in processRealData when the header block arrives and released in
	 * stopPlay; -1 means no port is held.
	 */
	private int m_iPort = -1;			// play port

	private static final String TAG = "";

	//当前为空实现
	public static void writeErrorLog(String error) {
	}
	
	/**
	 * Private, so getInstance is the only way to obtain the manager.
	 */
	private HC_DVRManager(){

	}
	/**
	 * Synchronized so two threads calling it at once cannot each create a manager; every call
	 * after the first returns the same object.
	 */
	public static synchronized HC_DVRManager getInstance()
	{
		if(null==manager)
		{
			manager=new HC_DVRManager();
		}
		return manager;

	}
	/**
	 * Copies the connection details into the fields that loginDevice and changePlayChannel read
	 * later. Port and channel must be decimal strings, or Integer.parseInt throws
	 * NumberFormatException; fields assigned before the failing parse keep their new values, so a
	 * bad channel leaves ip, port, username and password already replaced.
	 */
	public void setDeviceBean(DeviceBean deviceBean)
	{
		ip=deviceBean.getIP();
		port=Integer.parseInt(deviceBean.getPort());
		username=deviceBean.getUserName();
		password=deviceBean.getPassWord();
		channel=Integer.parseInt(deviceBean.getChannel());
		linkType=deviceBean.getDefinition();
	}
	public void setSurfaceHolder(SurfaceHolder holder)
	{
		this.holder=holder;
	}
	public void setContext(Context context)
	{
		this.context=context;
	}
	//初始化SDK
	public void initSDK()
	{
		// The result of NET_DVR_Init only goes to the log; the timeouts below are applied whether
		// or not init succeeded.
		if (HCNetSDK.getInstance().NET_DVR_Init() == true)
		{
			writeErrorLog("");
			Log.e("", "");
		}
		else
		{
			writeErrorLog("");
			Log.e("", "");
		}
		// SDK-wide settings: a 2000 ms connect timeout, and automatic reconnection enabled with a
		// 10000 ms interval.
		HCNetSDK.getInstance().NET_DVR_SetConnectTime(2000);
		HCNetSDK.getInstance().NET_DVR_SetReconnect(10000, true);

	}

	/**
	 * Logs in with the stored ip, port, username and password and leaves the handle in m_iLogID;
	 * callers check that field, since nothing is returned.
	 */
	public void loginDevice(){
		// A stream that is still running is torn down first, so the new login does not begin with
		// a stale play handle or decoder port.
		if (m_iPlayID >= 0)
		{
			Log.e("", "");
			if(m_iPort >= 0)
			{
				Player.getInstance().closeStream(m_iPort);
				Player.getInstance().freePort(m_iPort);
			}

			stopPlay();// stop RealPlay / playback
			m_iPort = -1;
			m_iPlayID = -1;
		}

		// A new structure is created on each call, so the device info logged below comes only from
		// this attempt.
		deviceInfo_V30 = new NET_DVR_DEVICEINFO_V30();

		Log.e("", ip+"  "+port + "  " + username);
		Log.e("", "");
		// 注册设备
		m_iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(
				ip,
				port,
				username,
				password,
				deviceInfo_V30);
		Log.e("", "");
		Log.e("", "");
		Log.e("", "" + m_iLogID);
		Log.e("", "" + deviceInfo_V30.byStartChan);
		Log.e("", "" + deviceInfo_V30.byChanNum);
		Log.e("", "" + deviceInfo_V30.byDVRType);
		Log.e("", "" + deviceInfo_V30.byIPChanNum);
		// The serial is logged as the decimal value of each byte, joined with no separator; for
		// example, bytes 49 and 50 give "4950".
		byte[] serialBytes = deviceInfo_V30.sSerialNumber;
		String sNo = "";
		for(int i=0;i<serialBytes.length;i++)
		{
			sNo+=String.valueOf(serialBytes[i]);
		}
		Log.e("", "" + sNo);
		Log.e("", "************************");
		// The failure reason comes from NET_DVR_GetLastError, read straight after the login call.
		if (m_iLogID < 0)
		{
			writeErrorLog("");
			Log.e("", "" + getErrorMsg(HCNetSDK.getInstance().NET_DVR_GetLastError()));

		} else
		{
			writeErrorLog("");
			Log.e("", "");
		}
	}
	/**
	 * Synchronized together with stopPlay, so a start and a stop cannot interleave on m_iPlayID;
	 * it does nothing when a stream is already open.
	 */
	public synchronized void  realPlay()
	{
		Log.e("", "");
		try
		{
			Log.e("", "" + String.valueOf(m_iLogID) + ""
					+ String.valueOf(m_iPlayID));
			if (m_iLogID < 0)
			{
				Log.e("", "");
				int  count = 0;
				// Makes up to 10 login attempts with a 200 ms pause after each failure, about 2000
				// ms of waiting in total; if all fail, count ends at 10 and the method returns
				// without playing.
				for (count = 0; count < 10; count++)
				{
					Log.e("", "" + (count + 1) + "");
					loginDevice();
					if (m_iLogID >= 0)
					{
						Log.e("", "" + (count + 1) + "");
						break;
					}
					Thread.sleep(200);
				}
				if (m_iLogID < 0)
				{

					Log.e("", "" + count + "");
					return;
				}
			}
			if (m_iPlayID < 0)
			{
				Log.e("", "");
				// Requests the channel stored in the channel field; stream data then arrives
				// through the callback built by getRealPlayerCallBack.
				NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
				ClientInfo.lChannel = channel;
				if (linkType.endsWith("")) {
					ClientInfo.lLinkMode = 0;// 主码流
				} else {
					ClientInfo.lLinkMode = 0x80000000; // 子码流
				}
				ClientInfo.sMultiCastIP = null;
				Log.e("", "" + channel);

				Log.e("", "");
				// On success, m_iPlayID becomes the handle that stopPlay and every PTZ, zoom and
				// focus method use.
				m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V30(m_iLogID, ClientInfo, getRealPlayerCallBack(), false);
				Log.e("", "" + String.valueOf(m_iPlayID));
				if (m_iPlayID < 0)
				{
					writeErrorLog("");
					Log.e("", "");
					Log.e("", "" + getErrorMsg(HCNetSDK.getInstance().NET_DVR_GetLastError()));
					Log.e("", "");
					Log.e("", "");
					// Only error 416 triggers a broadcast here; any other failure just logs and
					// returns.
					if(HCNetSDK.getInstance().NET_DVR_GetLastError()==416)
					{
						Log.e("", "");
						context.sendBroadcast(new Intent(""));
					}

					Log.e("", "");

					return;
				}
				else
				{
					writeErrorLog("");
					Log.e("", "" + String.valueOf(m_iPlayID));

				}
			} else
			{
				Log.e("", "");
			}
		} catch (Exception err)
		{
			// Any exception, including an interrupted sleep during the login retries, is logged
			// and swallowed, so callers get no signal beyond the state of m_iLogID and m_iPlayID.
			Log.e("", "" + err.toString());
		}
		Log.e("", "");

	}
	/**
	 * Switches playback to the device in deviceBean. setDeviceBean must have run earlier, because
	 * ip, username and password are dereferenced here.
	 */
	public void changePlayChannel(DeviceBean deviceBean)
	{
		// Identical ip, port, username and password mean the current login can be reused, so only
		// the channel has to change.
		if(ip.equals(deviceBean.getIP())&&
				port==Integer.parseInt(deviceBean.getPort())&&
				username.equals(deviceBean.getUserName())&&
				password.equals(deviceBean.getPassWord()))//切换设备在一个用户之内
		{
			// For example, while channel 1 is playing, a request for channel 2 stops the stream
			// and realPlay opens channel 2 on the existing login; a second request for channel 1
			// changes nothing.
			if(channel!=Integer.parseInt(deviceBean.getChannel()))
			{
				//切换播放
				Log.i("", "" + channel + "" + deviceBean.getChannel());
				channel=Integer.parseInt(deviceBean.getChannel());
				stopPlay();
				realPlay();
			}else
			{//相同的设备
				Log.i("",  "");
			}

		}else
		{//设备在不同的用户之间
			Log.i("", "");
			//保存原始
			DeviceBean old=new DeviceBean();
			old.setIP(ip);
			old.setPort(String.valueOf(port));
			old.setUserName(username);
			old.setPassWord(password);
			old.setChannel(String.valueOf(channel));
			Log.i("", old.toString());
			Log.i("", deviceBean.toString());
			// Order of steps: stop the stream, drop the login, load the new details, then log in
			// with them.
			stopPlay();
			logoutDevice();
			setDeviceBean(deviceBean);//配置新的用户信息
			Log.i("", "");
			loginDevice();//登陆新用户
			// If the new login fails, the old details are restored and logged in again; realPlay
			// runs in both cases and, if no login holds, retries up to 10 times itself.
			if(m_iLogID<0)//切换用户失败
			{
				Log.e("", "");
				setDeviceBean(old);//用户信息重置
				loginDevice();//重连原始用户
			}else//切换用户成功
			{
				Log.i("", "");
			}
			realPlay();
		}




	}
	/**
	 * Stops the SDK stream first, then the Player port in the order stop, closeStream, freePort;
	 * each Player step runs only if the step before it returned true.
	 */
	public synchronized void  stopPlay(){
		// With no stream open there is nothing to stop.
		if (m_iPlayID < 0)
		{
			Log.e("", "");
			return;
		}

		// m_iPlayID is cleared as soon as the SDK stream stops, even if a later Player step fails;
		// m_iPort goes back to -1 only when freePort succeeds.
		if (HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID) == true)
		{
			Log.i("", "");
			m_iPlayID = -1;
			if(Player.getInstance().stop(m_iPort)){
				Log.i("", "");
				if(Player.getInstance().closeStream(m_iPort))
				{
					Log.i("", "");
					if(Player.getInstance().freePort(m_iPort))
					{
						Log.i("", "");
						m_iPort = -1;
						Log.i("", "");
					}else
					{
						Log.e("", "");
					}

				}else
				{
					Log.e("", "");
				}
			}else
			{
				Log.e("", "");
			}
		}
		else
		{
			Log.e("", "" + getErrorMsg(HCNetSDK.getInstance().NET_DVR_GetLastError()));

		}
	}
	/**
	 * Releases the login. m_iLogID is set to -1 on both success and failure, so the next realPlay
	 * logs in again. It does not stop a running stream, so callers run stopPlay first, as
	 * changePlayChannel does.
	 */
	public void  logoutDevice()
	{
		if (HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID) == true)
		{
			m_iLogID = -1;
			Log.i("", "");
		}
		else
		{
			m_iLogID = -1;
			Log.e("", "" + getErrorMsg(HCNetSDK.getInstance().NET_DVR_GetLastError()));

		}
	}

	/**
	 * Counterpart of initSDK for the whole SDK; its result only goes to the log.
	 */
	public void  freeSDK() {
		if (HCNetSDK.getInstance().NET_DVR_Cleanup() == true)
		{
			Log.e("", "");
		}
		else
		{
			Log.e("", "");
		}
	}
	/**
	 * Logs out the current device, with 1 ms pauses between the logging steps; a running stream is
	 * not stopped here.
	 */
	public void logoutAll() {
		Log.e("", "");
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		getInstance().logoutDevice();
		writeErrorLog("");
		Log.e("", "");
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		writeErrorLog("");
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.e("", "");
	}
	/**
	 * Each call builds a new callback that passes every block to processRealData with stream mode
	 * 0.
	 */
	private RealPlayCallBack getRealPlayerCallBack()
	{
		return new RealPlayCallBack()
		{
			@Override
			public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize)
			{
				processRealData(iDataType, pDataBuffer, iDataSize, 0);
			}
		};
	}
	/**
	 * Dispatches on the block type from the SDK. Type 1 is the header and sets up the decoder;
	 * types 2, 4 and 5 are fed into that decoder; every other type is dropped.
	 */
	private void processRealData(int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
		switch (iDataType)
		{
			case 1: //系统头 开始播放解码
				try {
					// Claims a free decoder port; -1 means none is free, and setup stops.
					m_iPort = Player.getInstance().getPort();// get port
					Log.e("", "" + Integer.toString(m_iPort));

					Log.e("", "");
					if (m_iPort == -1) {
						Log.e("", "");
						break;
					}
					Log.i("", "");
					Log.e("", "");
					// An empty header leaves nothing to open the stream with, so setup is skipped
					// while m_iPort keeps the port just claimed.
					if(iDataSize>0)
					{
						if (!Player.getInstance().setStreamOpenMode(
								m_iPort, iStreamMode)) //set stream mode
						{
							Log.e("", "");
							break;
						}
						Log.i("", "");
						Log.e("", "");
						// One-shot display callback: on the first frame it broadcasts
						// ACTION_START_RENDERING and then unregisters itself by passing null.
						Player.getInstance().setDisplayCB(m_iPort, new PlayerDisplayCB() {
							@Override
							public void onDisplay(int port, byte[] data, int size, int width, int height,
												  int stamp, int type, int reserved)
							{
								Log.e("", "");
								if(context!=null)
								{
									context.sendBroadcast(new Intent(ACTION_START_RENDERING));
								}else
								{
									Log.e("", "");
								}
								Log.e("", "");
								if(Player.getInstance().setDisplayCB(m_iPort, null))
								{//释放显示回调
									Log.e("", "");
								}else
								{
									Log.e("", "");
								}
							}
						});
						Log.e("", "");
						// Each setup step from here on must succeed before the next one runs; the
						// first failure leaves the claimed port set up only partly and not
						// playing.
						if (!Player.getInstance().setDisplayBuf(m_iPort, 10)) {//设置显示缓冲
							Log.e("", "");
							break;
						}
						Log.e("", "");

						// Opens the stream with the header bytes and a buffer pool of 2 * 1024 *
						// 1024 = 2,097,152 bytes.
						if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) {//打开视频流
							Log.e("", "");
							break;
						}
						Log.e("", "");

						// Decoded frames render onto holder, which was set earlier through
						// setSurfaceHolder.
						if (!Player.getInstance().play(m_iPort, holder)) {//播放视频
							Log.e("", "");
							break;
						}
						Log.e("", "");

						// Sent as soon as play succeeds, before any frame appears; the display
						// callback sends the same broadcast again on the first frame.
						if(context!=null)
						{
							context.sendBroadcast(new Intent(ACTION_START_RENDERING));
						}else
						{
							Log.e("", "");
						}
					}else{
						Log.e("", "");
						break;
					}
				} catch (Exception e) {
					break;
				}
				break;
			// Stream blocks reach the decoder only once a port exists; blocks that arrive before
			// the header, or with size 0, are dropped.
			case 2:   //码流数据
			case 4:
			case 5:
				try {
					if ((iDataSize > 0) && (m_iPort != -1)) {
						int i = 0;
						// A rejected block is retried every 10 ms up to 400 times, about 4 s,
						// which blocks the callback thread for that long; i reaching 400 means the
						// block was never accepted and is dropped. Exceptions here are swallowed
						// silently.
						for (i = 0; i < 400; i++)
						{
							if(Player.getInstance().inputData(m_iPort,
									pDataBuffer, iDataSize))
							{
								break;
							}
							Thread.sleep(10);
						}

						if (i == 400)
						{
							Log.e("", "");
						}

					}
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Starts a movement on the playing stream. lDirection 1 to 9 selects one of nine command
	 * codes, and any other value sends nothing. Start methods pass 0 as the third argument and
	 * stop methods pass 1, always with speed 2.
	 */
	public void  startMove(int lDirection)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		switch (lDirection) {
			case 1:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						27, 0, 2);
				break;
			case 2:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						22, 0, 2);
				break;
			case 3:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						28, 0, 2);
				break;
			case 4:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						23, 0, 2);
				break;
			case 5:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						29, 0, 2);
				break;
			case 6:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						24, 0, 2);
				break;
			case 7:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						25, 0, 2);
				break;
			case 8:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						21, 0, 2);
				break;
			case 9:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						26, 0, 2);
				break;
		}
	}
	/**
	 * Must get the same lDirection as the matching startMove, because each direction maps to its
	 * own code and the stop form is sent only for that code.
	 */
	public void  stopMove(int lDirection)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		switch (lDirection) {
			case 1:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						27, 1, 2);
				break;
			case 2:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						22, 1, 2);
				break;
			case 3:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						28, 1, 2);
				break;
			case 4:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						23, 1, 2);
				break;
			case 5:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						29, 1, 2);
				break;
			case 6:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						24, 1, 2);
				break;
			case 7:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						25, 1, 2);
				break;
			case 8:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						21, 1, 2);
				break;
			case 9:
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID,
						26, 1, 2);
				break;
		}
	}
	/**
	 * A negative lState sends code 12, and zero or a positive value sends code 11; stopZoom must
	 * get the same sign to stop the same motion.
	 */
	public void  startZoom(int lState)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		if (lState < 0)
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 12, 0, 2);
		else
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 11, 0, 2);

	}

	public void  stopZoom(int lState)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		if (lState < 0)
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 12, 1, 2);
		else
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 11, 1, 2);

	}
	/**
	 * Same pattern as startZoom: code 13 for a negative lState and 14 otherwise, and nothing is
	 * sent when no stream is open.
	 */
	public void  startFocus(int lState)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		if (lState < 0)
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 13, 0, 2);
		else
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 14, 0, 2);

	}
	/**
	 * Sends the stop form of the code that startFocus chose for the same sign of lState.
	 */
	public void  stopFocus(int lState)
	{
		if(m_iPlayID<0)
		{
			return;
		}
		if (lState < 0)
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 13, 1, 2);
		else
			HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(m_iPlayID, 14, 1, 2);

	}
	/**
	 * Turns an SDK error code into a log string built around that code; codes without a case of
	 * their own fall through to default.
	 */
	private String getErrorMsg(int errorCode)
	{
		String errorDesc = "";
		switch (errorCode)
		{
			case 0:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 1:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 2:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 3:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 4:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 5:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 6:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 7:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 8:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 9:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 10:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 11:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 12:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 13:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 14:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 15:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 16:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 17:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 18:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 19:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 20:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 21:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 22:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 23:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 24:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 25:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 26:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 27:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 28:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 29:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 30:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 31:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 32:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 33:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 34:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 35:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 36:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 37:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 38:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 39:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 40:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 41:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 42:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 43:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 44:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 45:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 46:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 47:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 48:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 49:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 50:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 51:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 52:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 53:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 54:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 55:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 56:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 57:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 58:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 59:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 60:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 61:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 62:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 63:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 64:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 65:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 66:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 67:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 68:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 69:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 70:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 71:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 72:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 73:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 74:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 75:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 76:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 77:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 78:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 79:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 80:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 81:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 82:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 83:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 84:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 85:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 86:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 87:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 88:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 89:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 90:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 91:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 92:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 93:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 94:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 95:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 96:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 97:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 99:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 150:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 200:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 201:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 202:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 203:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 204:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 205:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 206:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 207:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 208:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 209:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 210:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 211:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 212:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 213:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 214:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 215:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 216:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 217:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 218:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 219:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 220:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 221:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 222:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 223:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 224:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 225:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 226:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 227:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 228:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 229:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 230:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 231:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 232:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 233:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 234:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 235:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 236:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 237:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 238:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 239:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 240:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 300:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 301:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 302:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 303:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 304:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 305:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 306:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 307:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 308:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 309:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 310:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 311:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 312:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 313:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 314:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 315:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 316:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 317:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 318:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 319:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 320:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 321:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 322:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 323:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 324:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 325:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 401:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 402:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 403:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 404:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 406:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 407:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 410:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 411:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 412:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 413:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 414:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 415:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 416:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 420:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 421:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 422:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 423:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 424:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 425:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 426:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 430:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 431:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 432:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 433:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 434:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 435:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 436:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 440:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 441:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 442:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 443:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 444:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 445:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 446:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 500:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 501:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 502:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 503:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 504:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 505:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 506:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 507:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 508:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 509:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 510:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 511:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 512:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 513:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 514:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 515:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 516:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 517:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 518:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 519:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 520:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 521:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 522:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 523:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 524:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 525:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 526:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 527:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 528:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 678:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 679:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 680:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 687:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 688:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 689:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 690:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 695:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 696:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 697:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 698:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 699:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 700:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 800:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 801:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 802:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 901:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 902:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 903:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 904:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 905:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 906:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 907:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 908:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 909:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 910:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 911:
				errorDesc = "" + errorCode
						+ "";
				break;
			case 912:
				errorDesc = "" + errorCode
						+ "";
				break;
			// For example, code 98, codes between the listed ranges and negative codes all land
			// here.
			default:
				errorDesc = "" + errorCode
						+ "";
				break;
		}

		return errorDesc;
	}
}
