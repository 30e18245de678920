/*
 * Drives the menu, level select, the back key and pause and resume through the running activity.
 * These tests check the sound button's tile and saved flag, the play button's press animation, the
 * level grid with its digits and saved hearts, and which music plays in each scene. Some steps
 * swap a counting Music into the AudioManager to count how often the game starts it.
 */
package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.TextureManager;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Jobs 2, 3, 4, 10 and 11: the menu, level select, the back key, pause and resume. */
public class MenuTest extends GameTestBase {

	/**
	 * Counts calls to play and still plays, so isPlaying keeps working.
	 */
	static class CountingMusic extends Music {
		int plays;

		@Override
		public void play() {
			plays++;
			super.play();
		}
	}

	@Test
	public void soundButtonFlipsSavesAndSilencesLaterMusic() {
		launchToMenu();
		AnimatedSprite sound = (AnimatedSprite) find(scene(), "sound");
		// Tile 0 shows sound on and tile 1 shows sound off.
		assertEquals(0, sound.getCurrentTileIndex());

		tapEntity("sound");
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(Utility.flagSound);
		assertFalse(game.getDataManager().getSoundValue());

		// A menu built later shows the saved state.
		tapEntity("play");
		tapEntity("home");
		assertEquals(Constants.MENU_SCENE, sceneId());
		assertEquals(1, ((AnimatedSprite) find(scene(), "sound")).getCurrentTileIndex());

		// With sound off, neither level-select nor game music starts.
		AudioManager audio = game.getAudioManager();
		tapEntity("play");
		assertFalse(audio.bgLevelSelectionMusic.isPlaying());
		tapEntity(3);
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertFalse(audio.bgGamePlayMusic.isPlaying());

		// Tapping again turns it back on.
		pressBack();
		pressBack();
		tapEntity("sound");
		assertTrue(Utility.flagSound);
		assertTrue(game.getDataManager().getSoundValue());
		assertEquals(0, ((AnimatedSprite) find(scene(), "sound")).getCurrentTileIndex());
	}

	@Test
	public void playPulsesOnPressAndOpensLevelSelectOnRelease() {
		launchToMenu();
		Sprite play = (Sprite) find(scene(), "play");
		// Presses inside the play sprite at offset (100, 48). While it is held the sprite's scale
		// moves away from 1, and after 0.3 s the scale is back to 1.
		touch(MotionEvent.ACTION_DOWN, play.getX() + 100, play.getY() + 48);
		assertNotEquals(1f, play.getScale(), 0.01f);
		idle(0.3);
		assertEquals(1f, play.getScale(), 0.001f);
		assertEquals(Constants.MENU_SCENE, sceneId());
		// The scene changes only on release.
		touch(MotionEvent.ACTION_UP, play.getX() + 100, play.getY() + 48);
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}

	@Test
	public void levelSelectShowsNumberedBoxesWithSavedHeartsAndMusic() {
		launchToMenu();
		// Saved before level select is built, so the boxes must show these values.
		game.getDataManager().setNumberOfHeart(2, 2);
		game.getDataManager().setNumberOfHeart(24, 3);
		tapEntity("play");
		AudioManager audio = game.getAudioManager();
		assertTrue(audio.bgLevelSelectionMusic.isPlaying());
		assertTrue(audio.bgLevelSelectionMusic.isLooping());

		TextureManager textures = game.loadTextureManager();
		for (int level = 1; level <= 24; level++) {
			Sprite box = (Sprite) find(scene(), level);
			// Six boxes per row, 140 apart, with rows 110 apart. For example, level 8 is row 1,
			// column 1, so its box sits at (240, 260).
			int row = (level - 1) / 6, column = (level - 1) % 6;
			assertEquals(100 + 140 * column, box.getX(), 0.01f);
			assertEquals(150 + 110 * row, box.getY(), 0.01f);

			List<Integer> digits = new ArrayList<Integer>();
			int filled = 0, blank = 0;
			for (int i = 0; i < scene().getChildCount(); i++) {
				Entity child = scene().getChild(i);
				// Only children inside the box's area count: from its top down 80 and from 10 left
				// of it to 100 right.
				if (child.getY() < box.getY() || child.getY() > box.getY() + 80
						|| child.getX() < box.getX() - 10 || child.getX() > box.getX() + 100) {
					continue;
				}
				// Animated sprites are digit tiles; every other child in the area is taken as a
				// Sprite and sorted by its heart texture.
				if (child instanceof AnimatedSprite) {
					digits.add(((AnimatedSprite) child).getCurrentTileIndex());
				} else if (((Sprite) child).getTextureRegion().getTexture() == textures.heartFilledRegion.getTexture()) {
					filled++;
				} else if (((Sprite) child).getTextureRegion().getTexture() == textures.heartBlankRegion.getTexture()) {
					blank++;
				}
			}
			List<Integer> expected = new ArrayList<Integer>();
			for (char c : Integer.toString(level).toCharArray()) {
				expected.add(c - '0');
			}
			assertEquals("digits of box " + level, expected, digits);
			// Levels 2 and 24 were saved with 2 and 3 hearts; all others show 0 filled and 3
			// blank.
			int best = level == 2 ? 2 : level == 24 ? 3 : 0;
			assertEquals("filled hearts of box " + level, best, filled);
			assertEquals("blank hearts of box " + level, 3 - best, blank);
		}

		// One tap on a box builds one game: its music starts once.
		CountingMusic gameMusic = new CountingMusic();
		// Swapped in after level select is shown, so only the box tap can start it.
		audio.bgGamePlayMusic = gameMusic;
		tapEntity(17);
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(17, Utility.levelId);
		assertEquals(1, gameMusic.plays);
		assertFalse(audio.bgLevelSelectionMusic.isPlaying());

		pressBack();
		tapEntity("home");
		assertEquals(Constants.MENU_SCENE, sceneId());
	}

	@Test
	public void backKeyWalksBackFromEachScene() {
		launch();
		// Back on the loading scene neither changes the scene nor finishes the activity.
		pressBack();
		assertEquals(Constants.LOADING_SCENE, sceneId());
		assertFalse(game.isFinishing());

		idle(2.1);
		tapEntity("play");
		tapEntity(1);
		assertEquals(Constants.GAME_SCENE, sceneId());
		pressBack();
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());

		// Level one lost: its female's plank pin drops her off the screen.
		tapEntity(1);
		// The female's plank pin on level 1.
		tap(392, 554);
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		pressBack();
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());

		pressBack();
		assertEquals(Constants.MENU_SCENE, sceneId());
		// Back on the menu finishes the activity.
		pressBack();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsMusicAndResumeRestartsWhatPlayed() {
		launchToMenu();
		AudioManager audio = game.getAudioManager();
		tapEntity("play");
		// Pause must stop the music that was playing, and resume must restart that same track and
		// no other.
		controller.pause();
		assertFalse(audio.bgLevelSelectionMusic.isPlaying());
		controller.resume();
		assertTrue(audio.bgLevelSelectionMusic.isPlaying());
		assertFalse(audio.bgGamePlayMusic.isPlaying());

		tapEntity(1);
		assertTrue(audio.bgGamePlayMusic.isPlaying());
		controller.pause();
		assertFalse(audio.bgGamePlayMusic.isPlaying());
		controller.resume();
		assertTrue(audio.bgGamePlayMusic.isPlaying());
		assertFalse(audio.bgLevelSelectionMusic.isPlaying());

		// The loop stops while paused and runs again after.
		controller.pause();
		// While paused, an elephant's Y stays the same across a second of looper time.
		float y = find(scene(), "Elephant").getY();
		idle(1);
		assertEquals(y, find(scene(), "Elephant").getY(), 0f);
	}
}
