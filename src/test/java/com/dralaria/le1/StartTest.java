/*
 * Checks a first launch: the loading scene still shows after idle(1.9) and the menu shows after
 * idle(0.2) more, with "play" and "sound" entries and a 1024-wide background, and first-run
 * preferences are written.
 */
package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralaria.le1.common.Constants;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void launchShowsLoadingThenMenuAndSeedsFirstRun() {
		launch();
		assertEquals(Constants.LOADING_SCENE, sceneId());

		idle(1.9);
		assertEquals(Constants.LOADING_SCENE, sceneId());
		idle(0.2);
		assertEquals(Constants.MENU_SCENE, sceneId());
		assertNotNull(find(scene(), "play"));
		assertNotNull(find(scene(), "sound"));
		assertEquals(1024, game.loadTextureManager().menuBgRegion.getWidth());

		SharedPreferences prefs = game.getPreferences(Context.MODE_PRIVATE);
		for (int level = 1; level <= 24; level++) {
			// With -1 as the default, the check fails unless each of the 24 level keys is stored
			// as 0; in the same way, the default of false means "soundOn" must be stored as true.
			assertEquals(0, prefs.getInt("level" + level, -1));
		}
		assertTrue(prefs.getBoolean("soundOn", false));
	}
}
