/*
 * Sends page-view log records to the server, each tagged with the public IP address that a server
 * request reports for the device. A caller passes an activity to writePage, which fills blank
 * fields from the activity's data or class. writePageWithIP then decides whether to refresh the
 * cached IP: it fetches again when the IP is empty or when the static netStateChange flag is set.
 * getInstance and the connectivity receiver set that flag, and a successful fetch clears it. The
 * private writePage swaps in defaults for blank values, posts the log and echoes it to logcat.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import appframe.module.http.utils.HttpResult;
import appframe.utils.SystemConfig;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.helper.PageNameHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetLogUtil {
	
	public String getIp() {
		return ip;
	}

	static NetLogUtil netLogUtil;
	private String ip;
	/**
	 * Starts true, so the first log after class load fetches the IP.
	 */
	private  static boolean netStateChange = true;
	private NetLogUtil(){

	}

	/**
	 * Sets the refresh flag only when SystemConfig.isConn reports a connection, so a disconnect
	 * alone does not force a new lookup. It has no effect until registerReceiver has been called.
	 */
	private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if(SystemConfig.isConn(context)){
				netStateChange = true;
			}
		}
    };
    
	public static void registerReceiver(Context context) {

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registering on the application context keeps the receiver alive beyond any single
        // activity.
        context.getApplicationContext().registerReceiver(mBroadcastReceiver, filter);
    }
	
	public static NetLogUtil getInstance(){
		if (netLogUtil == null) {
			synchronized(NetLogUtil.class){
				if(netLogUtil == null){
					// Creating the instance also forces an IP refresh on its first log.
					netStateChange = true;
					netLogUtil = new NetLogUtil();
				}
			}
		}
		return netLogUtil;
	}
	

	/**
	 * Joins the activity's data map as "key:value" pairs separated by commas, with no trailing
	 * comma. The counter detects the last key. For example, a map of a=1 and b=2 gives "a:1,b:2"
	 * in HashMap iteration order. A null map gives "".
	 */
	private String getFuncContent(Mo2oActivity context){
		HashMap<String, String> dataMap = context.getDataMap();
		if (dataMap != null) {
			String funcContent = "";
			Set<String> keys = dataMap.keySet();
			int i = 0;
			for (String key : keys) {
				i++;
				String v = dataMap.get(key);
				if (i >= keys.size()) {
					funcContent += key + ":" + v;
					break;
				}
				funcContent += key + ":" + v + ",";
			}
			return funcContent;
		}
		return "";
	}

	public void writePage(Mo2oActivity context,String newpageName,
			String goodId,String funcType,String cateId,String funcContent){
		if (TextUtils.isEmpty(newpageName)) {
			newpageName = context.getData("logName");
			if (TextUtils.isEmpty(newpageName))
				newpageName = PageNameHelper.getPageName(context.getClass());
		}
		goodId= TextUtils.isEmpty(goodId)?context.getData("goodsId"):goodId;
		
		funcType= TextUtils.isEmpty(funcType)?FuncTypeGetter.getFuncType(context.getClass()):funcType;
		
		cateId= TextUtils.isEmpty(cateId)?context.getData("cateId"):cateId;

		// A caller's funcContent is appended straight after the map text with no separator, so
		// "a:1" plus "x" gives "a:1x".
		funcContent = TextUtils.isEmpty(funcContent)? getFuncContent(context):
			getFuncContent(context)+funcContent;
		
		// The argument order differs here: funcContent now comes before funcType.
		writePageWithIP(context, newpageName, goodId, funcContent, funcType, cateId);

	}

	public void writePageWithIP(final Context context,final String newpageName,
			final String goodId,final String funcContent, final String funcType,final String cateId){

		if(TextUtils.isEmpty(ip) || netStateChange){

			Mo2oRequestUtil.getInstance(context).getIP().continueWith(new Continuation<HttpResult<String>, Object>() {
				@Override
				public Object then(Task<HttpResult<String>> task) throws Exception {
					// Only a fetch that is not faulted, not cancelled and reports success updates
					// the IP and clears the flag. Otherwise the flag stays set and the next log
					// tries again.
					if (!task.isFaulted() && (!task.isCancelled() & task.getResult().isSucceed())) {
						String ipStr = task.getResult().getData();
						Pattern p = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
						Matcher m = p.matcher(ipStr);
						// Keeps the last IPv4-shaped match in the response. If nothing matches, ip
						// keeps its earlier value.
						while (m.find()) {
							ip = m.group();
						}
						netStateChange = false;
					}
					// The log is posted whether or not the fetch succeeded, using " " when no IP
					// is known.
					writePage(context, newpageName, goodId, funcContent, TextUtils.isEmpty(ip) ? " " : ip, funcType, cateId);
					return null;
				}
			});
		}else{
			writePage(context,newpageName,goodId,funcContent,
					TextUtils.isEmpty(ip)?" ":ip,funcType,cateId);
		}
	}

	private void writePage(Context context,String newpageName,
						   String goodId,String funcContent,String ip,String funcType,String cateId){
		// The member id comes from the current login state at the time of posting, not at the time
		// writePage was called.
		String memberId = LoginManager.getInstance(context).getUserInfosGeter().getMemberId();

		String cookieId = Mo2oConfig.COOKIE_ID;

		// Blank values are replaced before posting: funcType becomes " ", and cateId and goodId
		// become "0".
		funcType= TextUtils.isEmpty(funcType)?" ":funcType;

		cateId= TextUtils.isEmpty(cateId)?"0":cateId;

		goodId= TextUtils.isEmpty(goodId)?"0":goodId;
		Mo2oRequestUtil.getInstance(context).postPageLog(newpageName,memberId, goodId, cookieId,
				funcContent, ip,funcType,cateId);
		Log.i("PageLog","Activity:"+newpageName + "\t\tgoodId:"+ goodId +
				"\t\tfuncType:" + funcType + "\t\tcateId:" + cateId
				+ "\t\tfuncContent:" + funcContent +"\t\tip:"+ ip);
	}

}
