/*
 * Builds a heart sprite that pulses in size for as long as it exists.
 */
package com.dralaria.le1.objects;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Heart extends Sprite {
	
	public Heart(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());	
		setUserData("Heart");
		// Each cycle scales from 1 to 0.5 over 0.5 s and back to 1 over 0.5 s. One pulse therefore
		// takes 1 s, and the loop has no end count.
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.5f),
				new ScaleModifier(0.5f, 0.5f, 1f)));
		this.registerEntityModifier(loopEntityModifier);
	}
}
