/*
 * Checks two rules level select relies on. ImageFont must turn a number into one tile sprite per
 * digit, spaced from a start x. DataManager must keep saved hearts and the sound setting so that a
 * new instance reading the same storage sees them.
 */
package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dralaria.le1.common.ImageFont;
import com.dralaria.le1.manager.DataManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** The rules level select rests on: ImageFont's digit tiles and DataManager's saved values. */
public class MenuRulesTest extends GameTestBase {

	/**
	 * Renders the number into a fresh scene with a ten-tile strip and returns each sprite as
	 * "tile@x". It also checks that every digit is scaled to 0.6 and sits at y = 50, and that the
	 * shared region stays on tile 0.
	 */
	private static String digitsOf(float number, float space) {
		Scene scene = new Scene();
		TiledTextureRegion digits = new TiledTextureRegion(null, 500, 64, 10, 1);
		new ImageFont(100, 50, number, space, scene, digits);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			AnimatedSprite sprite = (AnimatedSprite) scene.getChild(i);
			assertEquals(0.6f, sprite.getScale(), 0f);
			assertEquals(50, sprite.getY(), 0f);
			shown.append(sprite.getCurrentTileIndex()).append('@').append((int) sprite.getX()).append(' ');
		}
		assertEquals(0, digits.getCurrentTileIndex());
		return shown.toString().trim();
	}

	@Test
	public void imageFontShowsEachDigitAsItsTileSpacedApart() {
		// 7.9 shows only 7 and -3 shows 0; with a space of 20, the 4 of 24 sits at 100 + 20 = 120.
		assertEquals("7@100", digitsOf(7.9f, 22));
		assertEquals("0@100", digitsOf(-3, 22));
		assertEquals("1@100 0@122", digitsOf(10, 22));
		assertEquals("2@100 4@120", digitsOf(24, 20));
		assertEquals("1@100 0@122 7@144", digitsOf(107, 22));
	}

	@Test
	public void dataManagerKeepsSavedValuesOnceSeeded() {
		launch();
		DataManager data = game.getDataManager();
		data.setNumberOfHeart(5, 2);
		data.setSoundValue(false);

		// A new instance reads the saved values, and a level never saved reads 0.
		DataManager later = new DataManager(game);
		assertEquals(2, later.getNumberHeart(5));
		assertEquals(0, later.getNumberHeart(6));
		assertFalse(later.getSoundValue());
	}
}
