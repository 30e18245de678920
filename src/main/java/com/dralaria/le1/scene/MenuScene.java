/*
 * Shows the main menu with a play button and a sound toggle. The constructor pauses or stops music
 * left playing by other screens. It also sets the sound button's tile and Utility.flagSound from
 * the saved sound setting in the data manager. Touching play pulses the button on press and
 * switches to level select on release. Each release on the sound button flips the tile, saves the
 * new setting and updates Utility.flagSound.
 */
package com.dralaria.le1.scene;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.DataManager;
import com.dralaria.le1.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
	private Sprite playButtonSprite;
	private AnimatedSprite soundButtonSprite;
	/**
	 * The two tags in user data tell onAreaTouched which button was touched.
	 */
	private final String USERDATA_PLAY = "play";
	private final String USERDATA_SOUND = "sound";
	private LoveElephants loveElephants;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	public MenuScene(final TextureManager textureManager, 
			final LoveElephants loveElephants) {
		this.loveElephants = loveElephants;
		this.textureManager = textureManager;
		this.audioManager = loveElephants.getAudioManager();
		this.dataManager = loveElephants.getDataManager();
		/*
		 * userData 1 for menu scene
		 */
		this.setUserData(Constants.MENU_SCENE);
		this.setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, textureManager.menuBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		addButtons();
		// The level-failed track is stopped and the other tracks only paused; this scene starts no
		// music of its own.
		if(this.audioManager.bgLevelSelectionMusic.isPlaying()) {
			this.audioManager.bgLevelSelectionMusic.pause();
		}
		if(this.audioManager.bgGamePlayMusic.isPlaying()){
			this.audioManager.bgGamePlayMusic.pause();
		}
		if(this.audioManager.bgLevelFailedMusic.isPlaying()){
			this.audioManager.bgLevelFailedMusic.stop();
		}
		this.setOnAreaTouchListener(this);
		// When sound is on, the tile is left unchanged; the toggle below treats tile 0 as on and
		// tile 1 as off.
		if(this.dataManager.getSoundValue()){
			Utility.flagSound = true;
		}
		else{
			this.soundButtonSprite.setCurrentTileIndex(1);
			Utility.flagSound = false;
		}
	}

	private void addButtons() {
		// The play button is centred on x = 512 at y = 440; the sound button sits 5 pixels from
		// the left edge, with its bottom on the camera's bottom edge.
		playButtonSprite = new Sprite(
				512 - (textureManager.btnPlayTextureRegion.getWidth() / 2),
				440,
				textureManager.btnPlayTextureRegion.deepCopy());
		playButtonSprite.setUserData(USERDATA_PLAY);
		attachChild(playButtonSprite);
		registerTouchArea(playButtonSprite);

		soundButtonSprite = new AnimatedSprite(
				5,
				Constants.CAMERA_HEIGHT - textureManager.btnSoundTiledTextureRegion.getHeight(),
				textureManager.btnSoundTiledTextureRegion.deepCopy());
		soundButtonSprite.setUserData(USERDATA_SOUND);
		attachChild(soundButtonSprite);
		registerTouchArea(soundButtonSprite);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(pTouchArea instanceof Sprite){
			Sprite sprite = (Sprite)pTouchArea;
			if(sprite.getUserData().equals(USERDATA_PLAY)){
				if (pSceneTouchEvent.isActionDown()) {
					SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.1f, 1.0f, 1.2f), 
							new ScaleModifier(0.1f, 1.2f, 1.0f));
					// The pulse scales the button from 1.0 to 1.2 and back, taking 0.1 seconds
					// each way.
					playButtonSprite.registerEntityModifier(sequenceEntityModifier);
				} else if (pSceneTouchEvent.isActionUp()) {
					this.loveElephants.setScene(Constants.LEVEL_SELECT_SCENE);
				}
			}

		}
		else if(pTouchArea instanceof AnimatedSprite){
			if(pSceneTouchEvent.isActionUp()){
				AnimatedSprite animatedSprite = (AnimatedSprite)pTouchArea;
				if(animatedSprite.getUserData().equals(USERDATA_SOUND)){
					// Each release flips the tile between 0 (on) and 1 (off), then saves that
					// choice and mirrors it into Utility.flagSound.
					if(soundButtonSprite.getCurrentTileIndex()==0){
						soundButtonSprite.setCurrentTileIndex(1);
						this.dataManager.setSoundValue(false);
						Utility.flagSound = false;
					}
					else if(soundButtonSprite.getCurrentTileIndex()==1){
						soundButtonSprite.setCurrentTileIndex(0);
						this.dataManager.setSoundValue(true);
						Utility.flagSound = true;
					}
				}
			}
			
		}
		// Returning false leaves the touch unmarked as handled, unlike the level-select scene,
		// which returns true.
		return false;
	}

}
