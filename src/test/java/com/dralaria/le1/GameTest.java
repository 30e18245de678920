package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.TextureManager;
import com.dralaria.le1.objects.Elephant;
import com.dralaria.le1.objects.Heart;
import com.dralaria.le1.objects.JointCircle;

import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** Jobs 5 to 9 on levels 1 and 7, played through the running activity. */
public class GameTest extends GameTestBase {

	static class CountingSound extends Sound {
		int plays;

		@Override
		public void play() {
			plays++;
		}
	}

	/** The joint circle nearest to a scene point. */
	private JointCircle jointNear(float x, float y) {
		JointCircle nearest = null;
		for (JointCircle circle : all(JointCircle.class)) {
			if (nearest == null || Math.hypot(circle.getX() - x, circle.getY() - y) < Math.hypot(nearest.getX() - x, nearest.getY() - y)) {
				nearest = circle;
			}
		}
		return nearest;
	}

	@Test
	public void levelOnePlaysToAWinAndNextOpensLevelTwo() {
		launchToMenu();
		AudioManager audio = game.getAudioManager();
		CountingSound joint = new CountingSound(), heart = new CountingSound();
		audio.jointBreakSound = joint;
		audio.heartSound = heart;
		openLevel(1);

		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals("Level  1", all(Text.class).get(0).getText());
		TextureManager textures = game.loadTextureManager();
		assertTrue(shows(textures.jointInstructionRegion));
		assertTrue(shows(textures.heartInstructionRegion));
		assertTrue(audio.bgGamePlayMusic.isPlaying());
		assertTrue(audio.bgGamePlayMusic.isLooping());
		assertEquals(4, all(JointCircle.class).size());

		Elephant male = (Elephant) find(scene(), "Elephant");
		for (Elephant elephant : all(Elephant.class)) {
			male = elephant.getY() < male.getY() ? elephant : male;
		}
		float maleY = male.getY();
		JointCircle pin = jointNear(502, 266);
		tapCentre(pin);
		assertEquals(1, joint.plays);
		assertTrue(pin.isDestroyed());
		idle(0.3);
		assertEquals(-500, pin.getX(), 0f);
		assertTrue(male.getY() > maleY + 20);

		tap(510, 274);
		assertEquals(1, joint.plays);

		idle(0.5);
		assertEquals(1, Utility.heartCount);
		assertEquals(1, heart.plays);

		idle(2);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertTrue(shows(textures.levelCompleteRegion));
		assertTrue(shows(textures.goodRegion));
		assertEquals(1, all(Heart.class).size());
		for (String button : new String[] { "menu", "restart", "home", "next" }) {
			assertNotNull(button, find(scene(), button));
		}
		assertEquals(1, game.getDataManager().getNumberHeart(1));

		tapEntity("next");
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(2, Utility.levelId);
		assertEquals("Level  2", all(Text.class).get(0).getText());
	}

	@Test
	public void losingShowsLevelFailedAndItsButtonsLeadOn() {
		launchToMenu();
		AudioManager audio = game.getAudioManager();
		openLevel(1);

		// The female's plank pin: she falls off the screen.
		tapCentre(jointNear(384, 546));
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertFalse(Utility.winFlag);
		TextureManager textures = game.loadTextureManager();
		assertTrue(shows(textures.levelFailedRegion));
		assertFalse(shows(textures.levelCompleteRegion));
		assertTrue(audio.bgLevelFailedMusic.isPlaying());
		assertFalse(audio.bgGamePlayMusic.isPlaying());
		assertNotNull(find(scene(), "menu"));
		assertNotNull(find(scene(), "home"));
		assertNull(find(scene(), "next"));

		// Game over's replay, then the game's own replay, restart level one.
		tapEntity("restart");
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(1, Utility.levelId);
		assertFalse(audio.bgLevelFailedMusic.isPlaying());
		Scene first = scene();
		tapEntity("replay");
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertNotSame(first, scene());
		assertEquals(4, all(JointCircle.class).size());

		// The game's back button opens level select.
		tapEntity("back");
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());

		// Level 7: the female falls onto the tiger.
		tapEntity(7);
		tapCentre(jointNear(452, 406));
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertTrue(shows(textures.levelFailedRegion));
		assertEquals(0, game.getDataManager().getNumberHeart(7));

		tapEntity("menu");
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
		tapEntity(1);
		tapCentre(jointNear(384, 546));
		idle(1);
		tapEntity("home");
		assertEquals(Constants.MENU_SCENE, sceneId());
	}
}
