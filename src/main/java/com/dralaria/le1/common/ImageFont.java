/*
 * Draws a non-negative number on a scene as digit sprites cut from a tiled texture region, with
 * tile index n showing digit n. The constructor draws immediately. Negative values are clamped to
 * 0 and the fractional part is dropped by the int cast. A single digit gets one sprite; larger
 * numbers get one sprite per digit, each placed `space` further right.
 */
package com.dralaria.le1.common;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ImageFont{

	private float pX;
	private float pY;
	private float number;
	private float space;
	private TiledTextureRegion numberTileRegion;
	private Scene mScene;

	public ImageFont(float pX, float pY, float number, float space,
			Scene mScene, TiledTextureRegion numberTileRegion) {
		this.pX = pX;
		this.pY = pY;
		this.number = number;
		this.space = space;
		this.mScene = mScene;
		this.numberTileRegion = numberTileRegion;

		showNumber();

	}

	private void showNumber() {
		if (number < 0)
			number = 0;

		if (number < 10) {

			AnimatedSprite sprite = new AnimatedSprite(pX, pY,
					this.numberTileRegion.deepCopy());
			sprite.setCurrentTileIndex((int) number);
			sprite.setScale(0.6f);

			mScene.attachChild(sprite);
		} else {

			// one digit sprite per character, laid out left to right
			String strNumber = Integer.toString((int) number);
			char[] arrayNumber = strNumber.toCharArray();

			for (int i = 0; i < arrayNumber.length; i++) {
				AnimatedSprite sprite = new AnimatedSprite(pX, pY,
						this.numberTileRegion.deepCopy());
				sprite.setCurrentTileIndex(Integer.parseInt(""
						+ (arrayNumber[i])));
				sprite.setScale(0.6f);

				mScene.attachChild(sprite);
				pX = pX + space;

			}

		}

	}
}
