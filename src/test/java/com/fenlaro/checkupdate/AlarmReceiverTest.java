/*
 * Robolectric tests of the update check. A manager schedules an alarm, the test fires it, and a
 * version code received by push decides whether a notification opening the app's market page is
 * posted.
 */
package com.fenlaro.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenlaro.adcenter.AdCenterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private Activity mHost;
	private ShadowAlarmManager mAlarms;
	private NotificationManager mNotifications;

	@Before
	public void setUp() {
		mHost = Robolectric.buildActivity(Activity.class).setup().get();
		mAlarms = shadowOf((AlarmManager) mHost.getSystemService(Context.ALARM_SERVICE));
		mNotifications = (NotificationManager) mHost.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void fireAlarm() throws Exception {
		// Sends the PendingIntent of the next scheduled alarm, then idles the main looper so the
		// receiver runs.
		mAlarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newerPushedVersionPostsMarketNotification() throws Exception {
		mHost.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(mHost.getPackageName()).putExtra("versionCode", "2"));
		AdCenterManager manager = new AdCenterManager(mHost);
		fireAlarm();
		assertEquals(1, shadowOf(mNotifications).size());
		Notification n = shadowOf(mNotifications).getAllNotifications().get(0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("market://details?id=us.prileto.kid.e", tap.getDataString());

		manager.onDestroyScheduleCheckUpdate();
		// onDestroyScheduleCheckUpdate must cancel the alarm. A later broadcast of the alarm
		// action must then post nothing either.
		assertNull(mAlarms.getNextScheduledAlarm());
		mNotifications.cancelAll();
		mHost.sendBroadcast(new Intent("com.fenlaro.adcenter.ALARM_RECEIVER"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void noNotificationWithoutNewerVersion() throws Exception {
		AdCenterManager manager = new AdCenterManager(mHost);
		// With no pushed version code, the alarm's check posts no notification.
		fireAlarm();
		manager.onDestroyScheduleCheckUpdate();
		assertTrue(shadowOf(mNotifications).getAllNotifications().isEmpty());
	}
}
