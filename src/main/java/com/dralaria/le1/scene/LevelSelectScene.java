/*
 * Builds the level-selection screen: a title, a home button and a 4 by 6 grid of level boxes, each
 * showing its number and three hearts, with as many filled as the data manager reports for that
 * level. Each touchable sprite carries user data that identifies it: the string "home", or an
 * Integer level number from 1 to 24. A press pulses the touched sprite. A release queues the
 * scene's teardown, pauses the selection music and switches to the menu, or stores the level in
 * Utility.levelId and switches to the game scene.
 */
package com.dralaria.le1.scene;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.ImageFont;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.DataManager;
import com.dralaria.le1.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener {
	private Sprite levelSprite;
	private Sprite levelSelectionTitleSprite;
	private DataManager dataManager;
	private LoveElephants loveElephants;
	private TextureManager textureManager;
	private Sprite homeSprite;
	/**
	 * Tag for the home button; level boxes carry Integer level numbers instead, which is how
	 * onAreaTouched tells the two apart.
	 */
	private final String USERDATA_HOME = "home";
	private AudioManager audioManager;

	public LevelSelectScene(TextureManager textureManager,
			final LoveElephants loveElephants) {
		this.loveElephants = loveElephants;
		this.textureManager = textureManager;
		this.dataManager = loveElephants.getDataManager();
		this.audioManager = loveElephants.getAudioManager();
		this.setOnAreaTouchListener(this);
		/*
		 * integer 2 is the level select scene
		 */
		this.setUserData(Constants.LEVEL_SELECT_SCENE);
		// Dithering is enabled in GL before the background draws, smoothing colour banding on
		// surfaces with few bits per colour.
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		// The label is drawn at 80% size and centred on x = 512; a 400-pixel-wide region becomes
		// 320 wide and starts at x = 352.
		levelSelectionTitleSprite = new Sprite(
				512 - ((textureManager.levelSelectLabelTextureRegion.getWidth() * 0.8f) / 2),
				10,
				textureManager.levelSelectLabelTextureRegion.getWidth() * 0.8f,
				textureManager.levelSelectLabelTextureRegion.getHeight() * 0.8f,
				textureManager.levelSelectLabelTextureRegion.deepCopy());
		attachChild(levelSelectionTitleSprite);
		homeSprite = new Sprite(0, 0, textureManager.btnHomeRegion.deepCopy());
		homeSprite.setUserData(USERDATA_HOME);
		registerTouchArea(homeSprite);
		attachChild(homeSprite);

		createLevelSelectionMenu();
		// Music changes only when sound is enabled: gameplay music is paused, level-failed music
		// is stopped, and the selection track plays in a loop.
		if (Utility.flagSound) {
			if(this.audioManager.bgGamePlayMusic.isPlaying()){
				this.audioManager.bgGamePlayMusic.pause();
			}
			if(this.audioManager.bgLevelFailedMusic.isPlaying()){
				this.audioManager.bgLevelFailedMusic.stop();
			}
			this.audioManager.bgLevelSelectionMusic.play();
			this.audioManager.bgLevelSelectionMusic.setLooping(true);
		}
	}

	public void createLevelSelectionMenu() {
		/*
		 * X and Y are initial positions for level selection boxes
		 */
		float x = 100, y = 150;
		// k is the level number, counting 1 to 24 along each row and then down; it becomes the
		// box's user data and chooses its heart count.
		int k = 1;
		for (int i = 1; i <= 4; i++) {
			for (int j = 1; j <= 6; j++) {
				// With x stepping by 140 from 100, the columns sit at x = 100, 240, 380, 520, 660
				// and 800; the rows sit at y = 150, 260, 370 and 480.
				levelSprite = new Sprite(x, y,
						textureManager.btnlevelSelectionRegion.getWidth() * 0.7f,
						textureManager.btnlevelSelectionRegion.getHeight() * 0.7f,
						textureManager.btnlevelSelectionRegion.deepCopy());
				registerTouchArea(levelSprite);
				levelSprite.setUserData(k);
				attachChild(levelSprite);
				registerTouchArea(levelSprite);
				// One-digit numbers start at x + 30, and two-digit ones 15 pixels further left, at
				// x + 15.
				if (k < 10) {

					new ImageFont(x + 30, y + 8, k, 0, this,
							textureManager.numberTiledTextureRegion.deepCopy());
				} else {
					new ImageFont(x + 15, y + 8, k, 22, this,
							textureManager.numberTiledTextureRegion.deepCopy());
				}
				// Hearts sit 65 pixels below the box top, at x - 10, x + 35 and x + 80; the first
				// getNumberHeart(k) are filled, so a count of 2 gives two filled and one blank.
				float tempX = x - 10;
				for (int m = 1; m <= 3; m++) {
					if(m<=dataManager.getNumberHeart(k)){
						attachChild(new Sprite(tempX, y + 65, 
								textureManager.heartFilledRegion.getWidth()*0.80f, 
								textureManager.heartFilledRegion.getHeight()*0.80f, 
								textureManager.heartFilledRegion.deepCopy()));
					}
					else {
						attachChild(new Sprite(tempX, y + 65, 
								textureManager.heartBlankRegion.getWidth()*0.80f, 
								textureManager.heartBlankRegion.getHeight()*0.80f, 
								textureManager.heartBlankRegion.deepCopy()));
					}
					tempX += 45;
				}
				registerTouchArea(levelSprite);
				/*
				 * 140 is distance between levelSprites in horizontal direction
				 */
				x += 140;
				k++;
			}
			x = 100;
			/*
			 * 110 is distance between levelSprite in vertical direction
			 */
			y += 110;
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {
			Sprite sprite = (Sprite) pTouchArea;
			if (pSceneTouchEvent.isActionDown()) {
				SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
						new ScaleModifier(0.1f, 1.0f, 1.2f), new ScaleModifier(
								0.1f, 1.2f, 1.0f));
				sprite.registerEntityModifier(sequenceEntityModifier);
			} else if (pSceneTouchEvent.isActionUp()) {
				// For a level box this is the Integer k as text, so box 7 yields "7" and later
				// Utility.levelId = 7.
				String levelId = sprite.getUserData().toString();
				// Teardown is passed to runOnUpdateThread as a Runnable rather than done inside
				// this touch callback.
				clearScene();
				if(this.audioManager.bgLevelSelectionMusic.isPlaying()) {
					this.audioManager.bgLevelSelectionMusic.pause();
				}
				// "home" returns to the menu. Any other value is a level number, stored globally
				// before switching to the game scene.
				if(sprite.getUserData().equals(USERDATA_HOME)){
					this.loveElephants.setScene(Constants.MENU_SCENE);
				}
				else{
					Utility.levelId = Integer.parseInt(levelId);
					this.loveElephants.setScene(Constants.GAME_SCENE);
				}
			}
		}
		// Each box is registered three times, so the touch is consumed here to act on it once.
		return true;
	}
	/**
	 * Removes every child, modifier, touch area and update handler, so nothing from this screen
	 * stays on the scene after the switch.
	 */
	private void clearScene(){
		this.loveElephants.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}
}
