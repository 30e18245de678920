/*
 * Holds static state shared across scenes, plus helpers that build texture regions and fonts on
 * the engine's texture and font managers. Each helper creates its own atlas, loads it into the
 * engine's texture manager, and places a TransparentBitmapTextureAtlasSource covering the atlas at
 * the origin before the real content. The state persists for the life of the process, because
 * every scene reads and writes the same static fields.
 */
package com.dralaria.le1.common;

import android.graphics.Typeface;

import com.dralaria.le1.LoveElephants;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * This class contains some global variables and some
 * reusable common function
 */
public class Utility {

	/************************************************************************
	 * 
	 *                     Declaration of variables
	 * 
	 ************************************************************************/
	public static int levelId = 1;
	/**
	 * Game state such as winFlag is written by PhysicsListener and read across scenes; levelId
	 * starts at 1.
	 */
	public static int heartCount = 0;
	public static boolean winFlag = false;
	public static boolean flagOutside = false;
	public static boolean flagGameComplete = false;

	// flag to enable or stop sound
	public static boolean flagSound = true;

	// boolean to identify which background sound is playing currently
	public static boolean isGamePlayMusic = true;
	public static boolean isLevelSelectionMusic = true;
	/**
	 * While true, PhysicsListener attaches no new heart animation when two elephants collide.
	 */
	public static boolean  isHeartAnimationActive=false;

	/*
	 * Function to load TiledTexture
	 */
	public static TiledTextureRegion loadTiledTexture(int width, int height,
			int col, int row, String textureAssetPath,
			LoveElephants loveElephants) {

		// The width and height must hold the whole asset at (0,0), which is split into col×row
		// equal tiles. For example, a 512×128 atlas with col 4 and row 1 gives 128×128 tiles.
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width,
				height, BitmapTexture.BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loveElephants.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, loveElephants, textureAssetPath, 0, 0, col, row);
	}

	/*
	 * Function to load Font
	 */

	public static Font loadFont(int fontSize, int fontColor, LoveElephants loveElephants) {

		// The atlas is fixed at 256×256, so large font sizes may not fit all glyphs. The font is
		// registered with both the texture manager and the font manager.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = new Font(mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true,
				fontColor);
		loveElephants.getEngine().getTextureManager()
				.loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		loveElephants.getEngine().getFontManager().loadFont(mFont);

		return mFont;

	}

	public static Font loadCustomFont(int fontSize, int fontColor, String path,
			LoveElephants loveElephants) {

		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font file is read from the app's assets at the given path; otherwise this matches
		// loadFont.
		Font mFont = FontFactory.createFromAsset(mFontTexture, loveElephants,
				path, fontSize, true, fontColor);
		loveElephants.getEngine().getTextureManager()
				.loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		loveElephants.getEngine().getFontManager().loadFont(mFont);

		return mFont;

	}

	/*
	 * Function to load Texture
	 */
	public static TextureRegion loadTexture(int width, int height,
			String textureAssetPath, LoveElephants loveElephants) {

		// Same steps as loadTiledTexture, but returns one region covering the asset placed at
		// (0,0).
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width,
				height, BitmapTexture.BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loveElephants.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, loveElephants,
						textureAssetPath, 0, 0);
	}
}
