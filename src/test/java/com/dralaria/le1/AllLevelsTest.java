/*
 * Plays all twenty-four levels in order in one running game. Each level is entered from level
 * select. The test checks the scene, the "Level  n" label and which instruction hints show, then
 * taps that level's winning joint circles. It waits for game over and checks the win flag, the
 * complete banner and the saved heart count, then walks on to the next level.
 */
package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.TextureManager;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

/** Job 12: every level loads, shows its label and hint, and is won by tapping its joint circles. */
public class AllLevelsTest extends GameTestBase {

	/** Scene points of the joint circles that win each level, tapped half a second in. */
	private static final float[][] WINNING_TAPS = {
			{ 510, 274 }, { 370, 244 }, { 630, 224 }, { 750, 204 }, { 670, 324 }, { 270, 264 },
			{ 570, 134 }, { 310, 254, 714, 254 }, { 350, 324 }, { 430, 274 }, { 770, 164 }, { 630, 134 },
			{ 582, 134 }, { 320, 264, 704, 264 }, { 670, 254 }, { 180, 134 }, { 470, 134 }, { 770, 324 },
			{ 770, 134 }, { 410, 254 }, { 730, 134 }, { 310, 254, 714, 254 }, { 570, 324 }, { 490, 134 } };

	@Test
	public void everyLevelCanBeWon() {
		launchToMenu();
		tapEntity("play");
		TextureManager textures = game.loadTextureManager();
		// Paired by index with hintLevels: hint i must show on level hintLevels[i] and on no other
		// level, so the two arrays must keep the same order and length.
		TextureRegion[] hints = { textures.jointInstructionRegion, textures.invertGravityInstructionRegion,
				textures.tigetInstructionRegion, textures.magnetInstructionRegion,
				textures.spinningJointInstructionRegion, textures.spikyInstructionRegion };
		int[] hintLevels = { 1, 5, 7, 8, 10, 13 };

		for (int level = 1; level <= 24; level++) {
			tapEntity(level);
			assertEquals(Constants.GAME_SCENE, sceneId());
			// The label is the scene's first Text child, with two spaces before the number.
			assertEquals("Level  " + level, all(Text.class).get(0).getText());
			for (int i = 0; i < hints.length; i++) {
				assertEquals("hint " + i + " on level " + level, hintLevels[i] == level, shows(hints[i]));
			}

			idle(0.5);
			// Taps are stored as x, y pairs, so levels 8, 14 and 22 tap two circles.
			float[] taps = WINNING_TAPS[level - 1];
			for (int i = 0; i < taps.length; i += 2) {
				tap(taps[i], taps[i + 1]);
			}
			// Polls in steps of 0.1 s for at most 10 s, stopping as soon as the game scene is
			// left.
			for (int wait = 0; wait < 100 && sceneId() == Constants.GAME_SCENE; wait++) {
				idle(0.1);
			}
			assertEquals("level " + level, Constants.GAME_OVER_SCENE, sceneId());
			assertTrue("level " + level, Utility.winFlag);
			assertTrue(shows(textures.levelCompleteRegion));
			// The saved best matches this run's hearts only because each test starts with no saved
			// data for these levels.
			assertEquals(Utility.heartCount, game.getDataManager().getNumberHeart(level));
			// Menu returns to level select for the next box. On level 24, next is tapped instead,
			// and that leads to level select too.
			tapEntity(level < 24 ? "menu" : "next");
		}
		// Next after the last level opens level select.
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}
}
