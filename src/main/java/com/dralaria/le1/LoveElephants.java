/*
 * Runs the game as an AndEngine activity. It sets up a landscape engine with a 1024×600 camera,
 * builds the texture, audio and data managers, and opens on a loading scene. After that, every
 * scene change goes through setScene(int), which builds a new scene object for the requested id
 * and hands it to the engine. The back key walks the same scene order in reverse by reading each
 * scene's user data. Pause and resume share the static music flags in Utility to remember which
 * background track to restart.
 */
package com.dralaria.le1;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.DataManager;
import com.dralaria.le1.manager.TextureManager;
import com.dralaria.le1.scene.GameOverScene;
import com.dralaria.le1.scene.GameScene;
import com.dralaria.le1.scene.LevelSelectScene;
import com.dralaria.le1.scene.LoadingScene;
import com.dralaria.le1.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * BaseGameActivity calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order, so the managers exist before the first scene is built.
 */
public class LoveElephants extends BaseGameActivity {
	/************************************************************************
	 *
	 *                     Declaration of variables
	 *
	 ************************************************************************/

	private Scene mScene;
	/**
	 * Created once in onLoadResources and passed to every scene this activity builds;
	 * loadTextureManager is its getter.
	 */
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	private Camera mCamera;



	/************************************************************************
	 *
	 *               Overriden Methods of BaseGameActivity
	 *
	 ************************************************************************/

	/*
	 * Load Andengin
	 *
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadEngine()
	 */
	@Override
	public Engine onLoadEngine() {
		// The camera fixes the world coordinates that all scenes draw in, whatever the device's
		// screen size.
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT);
		final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // RatioResolutionPolicy is given the display's own width and height, so the surface keeps
        // the device's aspect ratio and fills the screen with the 1024×600 camera. Sound and music
        // must be enabled here for AudioManager to create its sounds and music.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE,new RatioResolutionPolicy(display.getWidth(),display.getHeight()), mCamera).setNeedsSound(true).setNeedsMusic(true);
        // Touch events are delivered on the engine's update thread, so touch handlers run in step
        // with scene and physics updates rather than on the UI thread.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        return new Engine(engineOptions);
	}


	/*
	 * Texture Manager initializing to load loading texture
	 *
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadResources()
	 */
	@Override
	public void onLoadResources() {
		textureManager = new TextureManager(LoveElephants.this);
		// Only the loading texture is loaded at this point, before the first scene is created.
		textureManager.loadLoadingTexture();
		audioManager = new AudioManager(LoveElephants.this);
		dataManager = new DataManager(LoveElephants.this);

	}

	/**
	 * Loading scene initialization
	 */
	@Override
	public Scene onLoadScene() {
		// The loading scene is the first scene shown; later scenes come from setScene(int).
		mScene = new LoadingScene(textureManager, LoveElephants.this);
		return mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	/************************************************************************
	 *
	 *                       Scene management method
	 *
	 ************************************************************************/

	/**
	 * Creates the scene of the given type and makes it the current scene.
	 *
	 * @param pSceneType
	 *            id of the scene to show
	 */
	public void setScene(final int pSceneType) {
		// Each case builds a new scene instance instead of reusing an earlier one. LOADING_SCENE
		// and any unknown id leave mScene unchanged, so the current scene is simply set on the
		// engine again.
		switch (pSceneType) {
		case Constants.LOADING_SCENE:
			break;
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, LoveElephants.this);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, LoveElephants.this);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, LoveElephants.this);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, LoveElephants.this);
			break;
		}
		getEngine().setScene(mScene);
	}

	/************************************************************************
	 *
	 *                       GETTERS AND SETTER
	 *
	 ************************************************************************/

	public Scene getScene() {
		return mScene;
	}

	/**
	 * Replaces only the field; unlike setScene(int), it does not change what the engine is
	 * showing.
	 */
	public void setScene(Scene mScene) {
		this.mScene = mScene;
	}

	public AudioManager getAudioManager() {
		return audioManager;
	}

	public DataManager getDataManager(){
		return dataManager;
	}

	public TextureManager loadTextureManager() {
		return textureManager;
	}


	/*
	 * Key Press Function
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean keyCheck = true;
		// Any back press while a child scene is open goes to level selection, before the user-data
		// checks run. Each equals compares the scene's user data with an autoboxed Integer id, so
		// it matches only when the scene stored its id as an Integer. From the menu the activity
		// finishes; in other cases the press is still consumed by returning true. Keys other than
		// back go to the superclass.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (getScene().hasChildScene())
				setScene(Constants.LEVEL_SELECT_SCENE);

			else if (getScene().getUserData().equals(Constants.LEVEL_SELECT_SCENE))
				setScene(Constants.MENU_SCENE);

			else if (getScene().getUserData().equals(Constants.GAME_SCENE))
				setScene(Constants.LEVEL_SELECT_SCENE);

			else if (getScene().getUserData().equals(Constants.GAME_OVER_SCENE))
				setScene(Constants.LEVEL_SELECT_SCENE);

			else if (getScene().getUserData().equals(Constants.MENU_SCENE))
				finish();

		} else {
			keyCheck = super.onKeyDown(pKeyCode, pEvent);
		}
		return keyCheck;
	}

	@Override
	protected void onPause() {
		// The two flags use false to mean "restart this track on resume". Leaving during the game
		// scene sets isGamePlayMusic to false, and leaving during level selection sets
		// isLevelSelectionMusic to false; every other scene leaves both true.
		if (mScene != null && Utility.flagSound) {

			if (mScene.getUserData().equals(Constants.GAME_SCENE))
				Utility.isGamePlayMusic = false;
			else
				Utility.isGamePlayMusic = true;

			if (mScene.getUserData().equals(Constants.LEVEL_SELECT_SCENE))
				Utility.isLevelSelectionMusic = false;
			else
				Utility.isLevelSelectionMusic = true;


			// The level-failed track is stopped, not paused, and onResume never restarts it.
			if (mScene.getUserData().equals(Constants.GAME_OVER_SCENE)) {
				if (audioManager != null) {
					if (audioManager.bgLevelFailedMusic.isPlaying())
						audioManager.bgLevelFailedMusic.stop();
				}
			}

			if (audioManager.bgGamePlayMusic.isPlaying())
				audioManager.bgGamePlayMusic.pause();

			if (audioManager.bgLevelSelectionMusic.isPlaying())
				audioManager.bgLevelSelectionMusic.pause();
		}
		super.onPause();

	}

	/**
	 * Function called when new scene is called on-resume(Contains background music playing logic)
	 */
	@Override
	protected void onResume() {
		// The game-play flag is checked first, so at most one track restarts. For example, pausing
		// in the game scene leaves isGamePlayMusic false, and resuming plays bgGamePlayMusic. Both
		// flags are then reset to true so the next pause starts from a clean state. The null check
		// skips all of this until onLoadResources has created the audio manager.
		if (audioManager!=null && Utility.flagSound) {
			if (Utility.flagSound) {
				if (!Utility.isGamePlayMusic) {
					audioManager.bgGamePlayMusic.play();
				}
				else {
					if (!Utility.isLevelSelectionMusic) {
						audioManager.bgLevelSelectionMusic.play();

					}
				}
				Utility.isGamePlayMusic = true;
				Utility.isLevelSelectionMusic = true;

			}


		}
		// Asks the VM for a garbage collection before the engine resumes.
		System.gc();
		super.onResume();
	}


}
