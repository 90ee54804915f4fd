/*
 * Decides ad visibility and wires background services for the host activity. Construction
 * registers for C2DM messaging when no registration id or Flurry id is stored, then schedules a
 * one-shot update-check alarm. The alarm's broadcast receiver is registered on the activity, so
 * onDestroyScheduleCheckUpdate must be called before the activity goes away. isHideAd hides ads
 * only when a companion key package is installed with this app's signature and its stored expiry
 * date has not passed. Static helpers start and end Flurry sessions and log events.
 */
package com.fenlaro.adcenter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.fenlaro.adcenter.configmanager.ConfigManager;
import com.fenlaro.adcenter.configmanager.IAdCenterConstants;
import com.fenlaro.c2dm.C2DMessaging;
import com.fenlaro.checkupdate.AlarmReceiver;
import com.fenlaro.provider.ItemInfo;
import com.fenlaro.provider.RubyProviderDAO;
import com.fenlaro.provider.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class AdCenterManager implements IAdCenterConstants {

    public static final String NAME_PACKAGE_CHECK_HIDE_AD = "com.fenlaro.adfreekey.pro";

    /**
     * Both the activity launched by show and every receiver registration depend on this activity.
     */
    private Activity mContext;

    private AlarmManager mAlarmManager;
    private AlarmReceiver mAlarmReceiver;
    private PendingIntent pendingIntent;

    public AdCenterManager(Activity context) {
        this.mContext = context;

        System.out.println("------->C2DM=" + ConfigManager.hasRegistrationId(context));
        // Registration is retried when either value is missing, so an empty Flurry id alone also
        // triggers it.
        if (!ConfigManager.hasRegistrationId(context)
                || ConfigManager.getFlurryId(mContext).equals("")) {
            Log.w("C2DM", "start registration process");
            C2DMessaging.register(context, "sender@mail.example");
        }
        onScheduleCheckUpdate();
    }

    public void show() {
        Intent mIt = new Intent(mContext, FenlaroAdCenterActivity.class);
        // Request code 3500 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        mContext.startActivityForResult(mIt, 3500);
    }

    public AdRequest initAdMob(AdView mAdView, boolean isTestMode) {
        AdRequest adRequest = new AdRequest();
        // When isTestMode is true, the request is marked as a testing request before loading
        // starts.
        adRequest.setTesting(isTestMode);
        mAdView.loadAd(adRequest);
        return adRequest;
    }

    public String getLastConfig() {
        // Returns "admob" when no ad network has been saved under this setting.
        return ConfigManager.getSetting(mContext, SETTING_SELECTED_AD, "admob");
    }

    /**
     * 
     * @param mContext
     *            is current context
     * @return true if the ad free key is installed with this package's
     *         signature and is not out of date, else false
     */
    public static boolean isHideAd(Context mContext) {

        boolean result = false;
        // find package of ruby ad free key
        // and check its signature
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // Only packages with a launcher activity are found, so a key package without one is
        // treated as absent.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> mApps = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo mRes : mApps) {
            if (mRes.activityInfo.packageName.equals(NAME_PACKAGE_CHECK_HIDE_AD)) {
                String mSignaturePckHideAd = getSignature(mContext, NAME_PACKAGE_CHECK_HIDE_AD);
                String mSignatureThisPackage = getSignature(mContext, mContext.getPackageName());
                // The two signature strings are compared for equality, and the key counts only
                // when they match.
                if (mSignaturePckHideAd.equals(mSignatureThisPackage)) {

                    ArrayList<ItemInfo> mListDateInfos = RubyProviderDAO.getAllOutOfDates(mContext);
                    // An empty or null expiry list is not treated as out of date, so a matching
                    // key with no stored dates still hides ads.
                    boolean outOfdate = checkOutOfDate(mListDateInfos);
                    if (!outOfdate)
                        result = true;
                }
                // The loop stops at the first match because only one package name is checked.
                break;
            }
        }
        return result;
    }

    /**
     * 
     * @param mContext
     * @param mNamePackage
     *            name of package
     * @return signature for mNamePackage
     */
    public static String getSignature(Context mContext, String mNamePackage) {

        // Stays null when the package is not installed, since the exception is only logged.
        String result = null;

        try {
            PackageInfo appInfo = mContext.getPackageManager().getPackageInfo(mNamePackage,
                    PackageManager.GET_SIGNATURES);
            // Only the first signature of the package is compared.
            result = appInfo.signatures[0].toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean checkSignatureMatch(Context mContext, String mNamePackage1,
            String mNamePackage2) {
        PackageManager manager = mContext.getPackageManager();
        // Unlike getSignature, this uses the platform's own signature check, which compares all
        // certificates.
        return manager.checkSignatures(mNamePackage1, mNamePackage2) == PackageManager.SIGNATURE_MATCH;
    }

    private static boolean checkOutOfDate(ArrayList<ItemInfo> mListDateInfos) {
        if (mListDateInfos != null) {
            int size = mListDateInfos.size();
            if (size > 0) {
                // Only the last entry in the list decides the result. For example, if its expiry
                // date is yesterday, the current time is after it, so true is returned and
                // isHideAd shows ads.
                ItemInfo mInfo = mListDateInfos.get(size - 1);
                DateTime mDtOutOfDate = Utils.parsingDate(mInfo.getNewOutOfDate());
                DateTime mCurrentDateTime = Utils.getCurrentDateTime();
                return mCurrentDateTime.isAfter(mDtOutOfDate);
            }
        }
        return false;
    }

    public void onScheduleCheckUpdate() {
        IntentFilter mAlarmIntentFilter = new IntentFilter();
        mAlarmIntentFilter.addAction("com.fenlaro.adcenter.ALARM_RECEIVER");
        mAlarmReceiver = new AlarmReceiver();
        // Each call registers a new receiver and replaces the stored reference.
        mContext.registerReceiver(mAlarmReceiver, mAlarmIntentFilter);

        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent("com.fenlaro.adcenter.ALARM_RECEIVER");
        pendingIntent = PendingIntent.getBroadcast(mContext, 0, mIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The check fires once, three minutes after scheduling. For example, a call at 10:00 sets
        // the wakeup alarm for 10:03.
        calendar.add(Calendar.MINUTE, 3);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public void onDestroyScheduleCheckUpdate() {
        if (mAlarmReceiver != null) {
            mContext.unregisterReceiver(mAlarmReceiver);
            if (mAlarmManager != null && pendingIntent != null) {
                mAlarmManager.cancel(pendingIntent);
                // Clearing these fields makes a repeated call do nothing.
                mAlarmManager = null;
                pendingIntent = null;
            }
            mAlarmReceiver = null;
        }
    }

    public static void onFlurryEvent(String mEvent) {
        FlurryAgent.onEvent(mEvent);
    }

    public static void onStartFlurry(Context mContext) {
        String mFlurryId = ConfigManager.getFlurryId(mContext);
        System.out.println("------------>FlurryId=" + mFlurryId);
        if (!mFlurryId.equals("")) {
            FlurryAgent.onStartSession(mContext, mFlurryId);
            FlurryAgent.onPageView();
        } else {
            // Without a stored id, the session starts with this literal key instead.
            FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
            FlurryAgent.onPageView();
        }
    }

    public static void onStopFlurry(Context mContext) {
        // The session is ended only when a stored Flurry id exists, so a session started with the
        // fallback key is not ended here.
        if (!ConfigManager.getFlurryId(mContext).equals(""))
            FlurryAgent.onEndSession(mContext);
    }

}
