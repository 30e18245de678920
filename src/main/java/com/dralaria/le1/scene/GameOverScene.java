/*
 * Shows the result screen after a level ends and routes the player to the next screen when they
 * tap a button. The constructor reads the shared win flag, heart count and level id from Utility;
 * on a win it saves a better heart score and builds the level-complete layout, and on a loss it
 * switches music and builds the level-failed layout. Each layout registers its buttons as touch
 * areas tagged with a string in user data. onAreaTouched reads that tag on release and asks
 * LoveElephants to switch to the matching scene.
 */
package com.dralaria.le1.scene;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.DataManager;
import com.dralaria.le1.manager.TextureManager;
import com.dralaria.le1.objects.Heart;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener{

	/**
	 * Tags stored as each button's user data; onAreaTouched compares against these exact strings
	 * to pick the target scene.
	 */
	private final String USERDATA_HOME = "home";
	private final String USERDATA_MENU = "menu";
	private final String USERDATA_RESTART = "restart";
	private final String USERDATA_NEXT = "next";
	
	private Sprite homeBtnSprite;
	private Sprite menuBtnSprite;
	private Sprite restartBtnSprite;
	/**
	 * Only assigned in the win layout, so the failed screen has no next button registered.
	 */
	private Sprite nextBtnSprite;
	
	private LoveElephants loveElephants;
	private TextureManager textureManager;
	
	private DataManager dataManager;
	private AudioManager audioManager;
	
	public GameOverScene(TextureManager pTextureManager, LoveElephants pLoveElephant) {
		this.loveElephants = pLoveElephant;
		this.textureManager = pTextureManager;
		
		dataManager = pLoveElephant.getDataManager();
		audioManager = pLoveElephant.getAudioManager();
		
		final Sprite bgSprite = new Sprite(0, 0, 
									Constants.CAMERA_WIDTH ,Constants.CAMERA_HEIGHT , textureManager.gameBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering is switched on when this background sprite initialises its draw state.
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		
		this.setBackground(new SpriteBackground(bgSprite));
		// Tags the scene itself so other code can tell which scene is active.
		this.setUserData(Constants.GAME_OVER_SCENE);
		
		if(Utility.winFlag)	{
			//check win a level here
			if(dataManager.getNumberHeart(Utility.levelId) < Utility.heartCount)	{
				dataManager.setNumberOfHeart(Utility.levelId, Utility.heartCount);
			}
			loadLevelCompleteData();
		} else {
			// Pause the gameplay music only when it is playing, before the failure music starts
			// (only with sound on).
			if(audioManager.bgGamePlayMusic.isPlaying())
				audioManager.bgGamePlayMusic.pause();
			
			if(Utility.flagSound)
				audioManager.bgLevelFailedMusic.play();
			loadLevelFailedData();
		}
		// The listener is set last, after the chosen layout has registered its buttons.
		this.setOnAreaTouchListener(this);
	}
	
	private void loadLevelCompleteData()	{
		// Every element is scaled to 0.8 of its region size and centred on x = 512 by subtracting
		// half the scaled width.
		Sprite levelComplete = new Sprite(512 - (textureManager.levelCompleteRegion.getWidth()*0.8f) / 2, 100,
				textureManager.levelCompleteRegion.getWidth()*0.8f, 
				textureManager.levelCompleteRegion.getHeight()*0.8f, textureManager.levelCompleteRegion.deepCopy());
		attachChild(levelComplete);
		
		Sprite levelText = null;
		// Picks the rating banner from the heart count: 1 is good, 2 great, 3 awesome, and any
		// other value, such as 0, falls to passed.
		switch (Utility.heartCount) {
		case 1:
			levelText = new Sprite(512 - (textureManager.goodRegion.getWidth()*0.8f) / 2, 200,
					textureManager.goodRegion.getWidth()*0.8f, 
					textureManager.goodRegion.getHeight()*0.8f, textureManager.goodRegion.deepCopy());
			attachChild(levelText);
			break;
			
		case 2:
			levelText = new Sprite(512 - (textureManager.greatRegion.getWidth()*0.8f) / 2, 200,
					textureManager.greatRegion.getWidth()*0.8f, 
					textureManager.greatRegion.getHeight()*0.8f, textureManager.greatRegion.deepCopy());
			attachChild(levelText);
			break;
		case 3:
			levelText = new Sprite(512 - (textureManager.awesomeRegion.getWidth()*0.8f) / 2, 200,
					textureManager.awesomeRegion.getWidth()*0.8f, 
					textureManager.awesomeRegion.getHeight()*0.8f, textureManager.awesomeRegion.deepCopy());
			attachChild(levelText);
			break;

		default:
			levelText = new Sprite(512 - (textureManager.passedRegion.getWidth()*0.8f) / 2, 200,
					textureManager.passedRegion.getWidth()*0.8f, 
					textureManager.passedRegion.getHeight()*0.8f, textureManager.passedRegion.deepCopy());
			attachChild(levelText);
			break;
		}
		// Hearts start at x = 370 and step 100 to the right, so three hearts sit at 370, 470 and
		// 570 on row y = 300.
		float tempX = 370;
		for(int i = 1; i <= Utility.heartCount; i++)	{
			final Heart heart = new Heart(tempX, 300, 
					textureManager.heartRegion.getWidth(), 
					textureManager.heartRegion.getHeight(), textureManager.heartRegion.deepCopy());
			
			// Clears any entity modifiers the Heart carries so none run while it is shown here.
			heart.clearEntityModifiers();
			attachChild(heart);
			tempX += 100;
		}
		
		// The menu button's right edge sits 10 px left of the centre line, and the restart button
		// starts 10 px right of it, giving a 20 px gap around x = 512.
		menuBtnSprite = new Sprite(512 
				- textureManager.btnBackRegion.getWidth()*0.8f - 10, 
				380f, textureManager.btnBackRegion.getWidth()*0.8f, 
				textureManager.btnBackRegion.getHeight()*0.8f, 
				textureManager.btnBackRegion.deepCopy());
		this.attachChild(menuBtnSprite);
		menuBtnSprite.setUserData(USERDATA_MENU);
		this.registerTouchArea(menuBtnSprite);
		
		restartBtnSprite = new Sprite(512 + 10, 
				menuBtnSprite.getY(), textureManager.btnReplayRegion.getWidth()*0.8f,
				textureManager.btnReplayRegion.getHeight()*0.8f,
				textureManager.btnReplayRegion.deepCopy());
		this.attachChild(restartBtnSprite);
		restartBtnSprite.setUserData(USERDATA_RESTART);
		this.registerTouchArea(restartBtnSprite);
		
		// Home is placed 10 px left of the menu button, so the four buttons extend outward from
		// the centre in pairs.
		homeBtnSprite = new Sprite(menuBtnSprite.getX() - textureManager.btnHomeRegion.getWidth() * 0.8f -10,
				menuBtnSprite.getY(), textureManager.btnHomeRegion.getWidth() *0.8f,
				textureManager.btnHomeRegion.getHeight() * 0.8f, textureManager.btnHomeRegion.deepCopy());
		this.attachChild(homeBtnSprite);
		this.homeBtnSprite.setUserData(USERDATA_HOME);
		this.registerTouchArea(homeBtnSprite);
		
		// Offset uses the replay region's width, the same region the restart button is drawn with,
		// so next lands 10 px past restart's right edge.
		nextBtnSprite = new Sprite(restartBtnSprite.getX() + textureManager.btnReplayRegion.getWidth() * 0.8f + 10,
				menuBtnSprite.getY(), textureManager.btnNextRegion.getWidth() * 0.8f,
				textureManager.btnNextRegion.getHeight()*0.8f, textureManager.btnNextRegion.deepCopy());
		this.attachChild(nextBtnSprite);
		this.nextBtnSprite.setUserData(USERDATA_NEXT);
		this.registerTouchArea(nextBtnSprite);
	}
	
	private void loadLevelFailedData()	{
		Sprite levelFailed = new Sprite(512 - (textureManager.levelFailedRegion.getWidth() * 0.8f / 2), 200f,
				textureManager.levelFailedRegion.getWidth()*0.8f, textureManager.levelFailedRegion.getHeight()*0.8f,
				textureManager.levelFailedRegion.deepCopy());
		attachChild(levelFailed);
		
		// On failure the menu button is centred alone at y = 350, with home and restart placed
		// around it.
		menuBtnSprite = new Sprite(512 - textureManager.btnBackRegion.getWidth()*0.8f/2, 350f, 
				textureManager.btnBackRegion.getWidth() * 0.8f, textureManager.btnBackRegion.getHeight() * 0.8f, 
				textureManager.btnBackRegion.deepCopy());
		attachChild(menuBtnSprite);
		menuBtnSprite.setUserData(USERDATA_MENU);
		registerTouchArea(menuBtnSprite);
		
		// Example: with scaled back and home widths of 80, menu x is 472 and home x is 472 - 80 -
		// 40 = 352.
		homeBtnSprite = new Sprite(menuBtnSprite.getX() - 80 - textureManager.btnHomeRegion.getWidth() * 0.8f/2,
				menuBtnSprite.getY(), textureManager.btnHomeRegion.getWidth() * 0.8f, textureManager.btnHomeRegion.getHeight() * 0.8f,
				textureManager.btnHomeRegion.deepCopy());
		attachChild(homeBtnSprite);
		homeBtnSprite.setUserData(USERDATA_HOME);
		registerTouchArea(homeBtnSprite);
		
		// Continuing that example with a scaled replay width of 80: 472 + 80 + 80 - 40 = 592,
		// mirroring home across the menu button.
		restartBtnSprite = new Sprite(menuBtnSprite.getX() + textureManager.btnBackRegion.getWidth() * 0.8f + 80 - textureManager.btnReplayRegion.getWidth() * 0.8f/2,
				menuBtnSprite.getY(), textureManager.btnReplayRegion.getWidth() * 0.8f, textureManager.btnReplayRegion.getHeight() * 0.8f,
				textureManager.btnReplayRegion.deepCopy());
		attachChild(restartBtnSprite);
		restartBtnSprite.setUserData(USERDATA_RESTART);
		registerTouchArea(restartBtnSprite);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pTouchArea instanceof Sprite)	{
			final Sprite sprite = (Sprite) pTouchArea;
						
			// Any touch on a button, down or up, stops the failure music if it is still playing.
			if(audioManager.bgLevelFailedMusic.isPlaying())	{
				audioManager.bgLevelFailedMusic.pause();
			}
			
			if(pSceneTouchEvent.isActionDown())	{
				// Press feedback: grows to 1.2 and back to 1 over 0.2 seconds in total; the scene
				// switch waits for the release.
				final SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
						new ScaleModifier(0.1f, 1f, 1.2f),
						new ScaleModifier(0.1f, 1.2f, 1f));
				sprite.registerEntityModifier(sequenceEntityModifier);
			} else if (pSceneTouchEvent.isActionUp()) {
				// Every registered touch area has its user data set in a layout method, so these
				// equals calls always have a tag to compare.
				if(sprite.getUserData().equals(USERDATA_HOME))	{
					loveElephants.setScene(Constants.MENU_SCENE);
				} else if( sprite.getUserData().equals(USERDATA_MENU)){
					loveElephants.setScene(Constants.LEVEL_SELECT_SCENE);
				} else if(sprite.getUserData().equals(USERDATA_RESTART)){
					//load current level here
					loveElephants.setScene(Constants.GAME_SCENE);
				} else if(sprite.getUserData().equals(USERDATA_NEXT))	{
					//load next level here
					Utility.levelId++;
					// Next and restart both open the game scene; next first increments the level id.
					// After the last level, 24, next opens level select instead.
					loveElephants.setScene(Utility.levelId <= 24 ? Constants.GAME_SCENE : Constants.LEVEL_SELECT_SCENE);
				}
				
			}
		}
		// Returning false reports the touch as not consumed.
		return false;
	}
}
