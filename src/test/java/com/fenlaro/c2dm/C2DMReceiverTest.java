/*
 * Robolectric test of the push-registration flow. A manager asks the push service to register, and
 * broadcasts then stand in for the service by sending a registration id and a message with a
 * Flurry id and a version code. The stored values then stop any second registration request and
 * feed the Flurry start-up.
 */
package com.fenlaro.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.fenlaro.adcenter.AdCenterManager;
import com.fenlaro.adcenter.configmanager.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class C2DMReceiverTest {

	/** Plays Google's push service. */
	static void pushFromGoogle(Activity context, Intent intent) {
		// The category set to the package name lets receivers that filter on it match. Idling the
		// main looper delivers the broadcast before the method returns.
		context.sendBroadcast(intent.addCategory(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registersUntilRegistrationAndFlurryIdArePushed() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AdCenterManager first = new AdCenterManager(host);
		// With nothing stored yet, this call must start the REGISTER service with the app
		// PendingIntent and the sender.
		first.onDestroyScheduleCheckUpdate();
		Intent register = shadowOf(host).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		assertTrue(register.getParcelableExtra("app") instanceof PendingIntent);
		assertEquals("sender@mail.example", register.getStringExtra("sender"));

		pushFromGoogle(host, new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "reg-42"));
		pushFromGoogle(host, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("flurryId", "FLURRY-7").putExtra("versionCode", "3"));
		assertTrue(ConfigManager.hasRegistrationId(host));
		assertEquals("3", ConfigManager.getSetting(host, "versionCode", ""));

		AdCenterManager second = new AdCenterManager(host);
		second.onDestroyScheduleCheckUpdate();
		// Once a registration id is stored, a second manager starts no further registration.
		assertNull(shadowOf(host).getNextStartedService());
		AdCenterManager.onStartFlurry(host);
		assertEquals("FLURRY-7", ConfigManager.getFlurryId(host));
		// The Flurry start must log the pushed id.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.endsWith("FLURRY-7"));
	}
}
