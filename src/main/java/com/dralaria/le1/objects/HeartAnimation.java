/*
 * Plays the heart animation that marks a win and switches to the game-over scene when a given
 * frame is reached. The constructor also raises two shared Utility flags that other code can read.
 */
package com.dralaria.le1.objects;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class HeartAnimation extends AnimatedSprite {

	LoveElephants loveElephants;
	public HeartAnimation(float pX, float pY, TiledTextureRegion pTiledTextureRegion, LoveElephants loveElephants) {
		super(pX, pY, pTiledTextureRegion.deepCopy());	
		this.loveElephants = loveElephants;
		// Advances one tile every 100 ms. Tile 17 therefore shows about 1.7 s after construction.
		animate(100);
		// Both flags are set as soon as the animation is created, not when it finishes.
		Utility.winFlag = true;
		Utility.isHeartAnimationActive = true;
		
	}	

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Checked on every update while tile 17 is showing, after which the game-over scene is set.
		if(this.getCurrentTileIndex() == 17){
			
			if(loveElephants.getAudioManager().bgGamePlayMusic.isPlaying())
				loveElephants.getAudioManager().bgGamePlayMusic.pause();
			
			loveElephants.setScene(Constants.GAME_OVER_SCENE);
		}
			
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
}
