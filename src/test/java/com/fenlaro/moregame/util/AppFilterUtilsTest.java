/*
 * Checks that AppFilterUtils.filterGameList drops every game whose package the package manager
 * reports as installed. Only package two is installed, so One and Three remain, in their original
 * order.
 */
package com.fenlaro.moregame.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.fenlaro.morgame.gameitem.GameItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFilterUtilsTest {

	@Test
	public void installedGamesAreLeftOut() {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.games.two";
		// Registers the package with Robolectric's shadow package manager so the filter sees it as
		// installed.
		shadowOf(context.getPackageManager()).installPackage(installed);
		ArrayList<GameItem> list = new ArrayList<GameItem>();
		list.add(new GameItem("One", "u1", "com.example.games.one"));
		list.add(new GameItem("Two", "u2", "com.example.games.two"));
		list.add(new GameItem("Three", "u3", "com.example.games.three"));

		ArrayList<GameItem> shown = AppFilterUtils.filterGameList(context, list);

		assertEquals(2, shown.size());
		assertEquals("One", shown.get(0).getNameGame());
		assertEquals("Three", shown.get(1).getNameGame());
	}
}
