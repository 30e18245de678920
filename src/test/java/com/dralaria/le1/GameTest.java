/*
 * Plays levels 1, 5, 7, 8, 10 and 11 through the running activity. The scenarios cover a win, a
 * loss, the game-over buttons, and the bubble, magnet, moving square and spinning joint. Some
 * tests swap counting sounds into the AudioManager before a level opens, so the game's own calls
 * to play are counted. Joint circles are picked by their position in the scene, because several
 * circles share one type.
 */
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
import com.dralaria.le1.objects.Square;

import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** Jobs 5 to 9 on levels 1 and 7, played through the running activity. */
public class GameTest extends GameTestBase {

	/**
	 * Counts calls to play and makes no sound, so a test can assert how often the game triggered
	 * the sound.
	 */
	static class CountingSound extends Sound {
		int plays;

		@Override
		public void play() {
			plays++;
		}
	}

	/** The joint circle nearest to a scene point. */
	private JointCircle jointNear(float x, float y) {
		// Scans every joint circle and keeps the closest one; the earlier circle wins a tie. The
		// result is null when the scene has no circles.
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
		// Set before the level opens, so the scene built afterwards plays these counters.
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

		// Keeps whichever elephant has the smallest Y, that is the one highest on screen.
		Elephant male = (Elephant) find(scene(), "Elephant");
		for (Elephant elephant : all(Elephant.class)) {
			male = elephant.getY() < male.getY() ? elephant : male;
		}
		float maleY = male.getY();
		// The pin holding the upper elephant's plank. Once it is tapped, that elephant must drop
		// more than 20 units within 0.3 s.
		JointCircle pin = jointNear(502, 266);
		tapCentre(pin);
		assertEquals(1, joint.plays);
		assertTrue(pin.isDestroyed());
		idle(0.3);
		// After a short idle, a destroyed circle is parked at x = -500.
		assertEquals(-500, pin.getX(), 0f);
		assertTrue(male.getY() > maleY + 20);

		// A second tap where the circle was plays no second break sound.
		tap(510, 274);
		assertEquals(1, joint.plays);

		idle(0.5);
		assertEquals(1, Utility.heartCount);
		assertEquals(1, heart.plays);

		idle(2);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertTrue(shows(textures.levelCompleteRegion));
		assertTrue(shows(textures.goodRegion));
		// Game over shows one Heart sprite for each heart collected.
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
		// One second is enough for the fall to end the level.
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
		// On level 7, the pin near (452, 406) drops the female onto the tiger, which is a loss
		// that saves no hearts.
		tapCentre(jointNear(452, 406));
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertTrue(shows(textures.levelFailedRegion));
		assertEquals(0, game.getDataManager().getNumberHeart(7));

		tapEntity("menu");
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
		// Lose level 1 again so that game over's home button can be checked.
		tapEntity(1);
		tapCentre(jointNear(384, 546));
		idle(1);
		tapEntity("home");
		assertEquals(Constants.MENU_SCENE, sceneId());
	}

	@Test
	public void bubbleMagnetMovingSquareAndSpinningJointActInTheirLevels() {
		launchToMenu();
		openLevel(5);
		// Index 1 is the elephant the bubble at (670, 324) acts on.
		Elephant male = all(Elephant.class).get(1);
		tap(670, 324);
		float flippedAt = Float.NaN;
		// Polls every 0.05 s for up to 2 s and records the Y at which the gravity scale first
		// reads -2. Within the next 0.6 s the elephant must rise more than 50 units, so its Y gets
		// smaller.
		for (int i = 0; i < 40 && Float.isNaN(flippedAt); i++) {
			idle(0.05);
			flippedAt = male.getElephantBody().getGravityScale() == -2 ? male.getY() : Float.NaN;
		}
		idle(0.6);
		assertTrue(male.getY() < flippedAt - 50);

		// Back from a game opens level select, where the next box is tapped.
		pressBack();
		tapEntity(8);
		tap(310, 254);
		tap(714, 254);
		idle(1.5);
		List<Elephant> pair = all(Elephant.class);
		assertTrue(pair.get(0).isInMagnet() && pair.get(1).isInMagnet());
		float maleX = pair.get(0).getX(), femaleX = pair.get(1).getX();
		idle(0.5);
		// The magnet pulls the pair together: the first elephant moves right and the second moves
		// left, each by more than 5 units in 0.5 s.
		assertTrue(pair.get(0).getX() > maleX + 5 && pair.get(1).getX() < femaleX - 5);

		pressBack();
		tapEntity(11);
		Square mover = null;
		for (Square square : all(Square.class)) {
			// Keeps the last moving square, since level 11 is expected to have one.
			mover = square.getMoving() ? square : mover;
		}
		float x = mover.getX();
		idle(0.5);
		assertTrue(mover.getX() < x);
		assertFalse(mover.getMovingRight());
		// The square starts moving left and has turned right within 2 s in all.
		idle(1.5);
		assertTrue(mover.getMovingRight());
		x = mover.getX();
		idle(0.3);
		assertTrue(mover.getX() > x);

		// Level 10's spinning joint turns its plank clockwise once the other pin is gone.
		pressBack();
		tapEntity(10);
		// The second square is the plank that must turn past 20 degrees of rotation within 0.2 s.
		Square plank = all(Square.class).get(1);
		tap(430, 274);
		idle(0.2);
		assertTrue(plank.getRotation() > 20);
	}
}
