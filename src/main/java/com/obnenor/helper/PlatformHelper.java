/*
 * Static bridge between the Cocos2d-x game and Android. The game calls these static methods, which
 * pass lifecycle, events, purchases and ads on to GalteTecHelper or open intents; outcomes return
 * through the native callbacks. All state is static: onCreateApplication stores _application and
 * onCreate stores _context. Methods that touch _context therefore need onCreate to have run first.
 * Several entry points are empty or return fixed values.
 */
package com.obnenor.helper;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import com.obnenor.galtetec.GalteTecHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlatformHelper
{

	/**
	 * Null until onCreate; openURL, comment, quitGame, vibrate and the ad methods dereference it
	 * and would throw NullPointerException before then.
	 */
	public static Cocos2dxActivity _context = null;
    public static Application _application = null;

	/**
	 * Must run before onCreate, because onCreate passes _application to GalteTecHelper.init.
	 */
	public static void onCreateApplication(Application a)
	{
	     _application = a;
	     GalteTecHelper.onApplicationCreate(a);
	}

	public static void onCreate(Cocos2dxActivity act)
	{
		_context = act;
        GalteTecHelper.init(_application, act);
	}

	public static void onResume()
	{
		GalteTecHelper.onResume();
	}

	public static void onPause()
	{
		GalteTecHelper.onPause();
	}

	public static void onDestroy()
	{

	}

	/**
	 * 初始化平台
	 */
	public static void initPlatform()
	{
	}

	/**
	 * 自定义事件
	 */
	public static void event(String key)
	{
	}

	/**
	 * 自定义事件
	 */
	public static void event(String key, String value)
	{
	}

    /**
     * Unlike the two event overloads, which do nothing, this one forwards the key to
     * GalteTecHelper.
     */
    public static void event_lc(String key)
    {
        GalteTecHelper.event(key);
    }

	/**
	 * 打开url
	 * 
	 * @param newurl
	 */
	public static void openURL(String newurl)
	{
        Uri dataUri = Uri.parse(newurl);
		Intent intent = new Intent(Intent.ACTION_VIEW, dataUri);
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		_context.startActivity(intent);
	}

	/**
	 * 显示IAP购买界面
	 * 
	 * @param id
	 */
	public static void purchase(String id, String dollar)
	{
        GalteTecHelper.purchase(id, dollar);
	}

	/**
	 * IAP购买成功回调
	 */
	public static native void purchaseSuccess();

	/**
	 * IAP购买失败回调
	 */
	public static native void purchaseFail();

	/**
	 * 恢复购买时回调
	 */
	public static native void purchaseRecover(String id);

	/**
	 * 检测当前是否处于检测测试状态
	 */
	public static boolean isDebug()
	{
		ApplicationInfo info = _context.getApplicationInfo();
		// Reports the build's debuggable manifest flag, not MMConfig.DEBUG.
		if (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE))
		{
			return true;
		}
		return false;
	}

	/**
	 * 买家评论
	 */
	public static void comment()
	{
		// show gift on another thread, in case block gl thread
		_context.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				showappInStore(_context.getPackageName());
			}
		});

	}

	/**
	 * 调用此方法 程序在google play商店中打开 显示自己的应用。
	 * 
	 * @param packagename
	 */
	public static void showappInStore(String packagename)
	{
		Uri uri = Uri.parse("market://details?id=" + packagename);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK opens the store page in its own task, outside the game's back stack.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(goToMarket);
	}

	/**
	 * Press count shared by all quitGame calls, reset by a timer 2000 ms after each press.
	 */
	static int s_quitCount = 0;
	static String s_quitGameTipsStr = "";

	public static void quitGame(String tipsStr)
	{
		s_quitGameTipsStr = tipsStr;

		_context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The first press shows the tip and the second press exits. Presses at 0 ms and
				// 1500 ms quit, while presses at 0 ms and 2500 ms show the toast twice because the
				// timer reset the count in between.
				s_quitCount++;
				if (s_quitCount == 1)
				{
					Toast.makeText(_context, s_quitGameTipsStr, Toast.LENGTH_SHORT).show();
				} else
				{
					_context.finish();
					System.exit(0);

				}

				// Each press creates its own Timer; cancel inside the task ends that timer's
				// thread after the reset.
				Timer timer = new Timer();
				timer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						s_quitCount = 0;
						timer.cancel();
					}
				}, 2000);
			}
		});
	}

	/**
	 * 显示插页ad
	 */
	public static void showInterstitial(int adPosType)
	{
		// The position is stored in the static field, but the posted Runnable uses the parameter
		// directly.
		s_adPosType = adPosType;
		_context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				GalteTecHelper.showInterstitialAd(adPosType);
			}
		});
	}

	public static boolean isInterstitialActive(int adPosType)
    {
        return GalteTecHelper.isInterstitialAdActive(adPosType);
	}

	public static native void interstitialADFinished();

	public static native void interstitialADFailed();

	public static native void interstitialADShowSuccessCallback();

	public static native void interstitialADNotReadyCallback();

	static int s_adPosType;

	/**
	 * 展示视频ad
	 */
	public static void showVideo(int adType)
	{
		// adType is not passed on; showRewardVideoAd takes no arguments.
		_context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				GalteTecHelper.showRewardVideoAd();
			}
		});
	}

	/**
	 * 视频ad是否可用
	 */
	public static boolean isVideoActive()
	{
        return GalteTecHelper.isRewardVideoAdActive();
	}

	/**
	 * 视频ad播放回调
	 */
	public static native void videoADFinished();

	/**
	 * 视频ad播放回调
	 *
	 */
	public static native void videoADFailed();

	public static native void videoADShowSuccess();

	public static native void videoADSkipped();

	public static native void videoADNotReady();

	public static void initOnLoadStart()
	{
	}

	public static void initOnLoadComplete()
	{
	}

	public static boolean isLoadingAD()
	{
		// Fixed answer: isLoadingAD always returns true, and isMoreGameButtonActive and
		// verifySensitiveWords below return constants too.
		return true;
	}

	/***********************************************************************************************
	 * 方法描述：是否显示More Game按钮
	 **********************************************************************************************/
	public static boolean isMoreGameButtonActive()
	{
		return false;
	}

	public static String getChannelName()
	{
		return "galtetec";
	}

	public static void onFirstPageEnter()
	{
		GalteTecHelper.onFirstPageEnter();
	}

	public static void requestPermission()
	{
	}

    /**
     * 获取包的签名信息
     */
    public static String getSigning() {
        // Passes the activity, its package name and the algorithm name "SHA1" to
        // AppSigning.getSingInfo and returns that string.
        return AppSigning.getSingInfo(_context, AppUtils.getPackageName(_context), "SHA1");
    }

	/***************************************************************
	 * 方法描述：敏感词屏蔽，cocos调用方法
	 **************************************************************/
	public static boolean verifySensitiveWords(String words)
	{
		return true;
	}

	public static void vibrate() //振动
	{
		Vibrator vibrator = (Vibrator)_context.getSystemService(Service.VIBRATOR_SERVICE);
		// Vibrates for 300 ms, which needs the VIBRATE permission in the manifest.
		vibrator.vibrate(300);
	}

}
