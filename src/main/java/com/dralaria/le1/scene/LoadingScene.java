/*
 * Shows a full-screen loading background and, two seconds later, loads the game, level-select,
 * menu and game-over textures through the texture manager. It then switches to the menu scene. The
 * timer that does this removes itself after it fires, so the loading runs once.
 */
package com.dralaria.le1.scene;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene {
	private LoveElephants loveElephants;
	private TextureManager textureManager;
	public LoadingScene(
			final TextureManager textureManager, final LoveElephants loveElephants) {
		this.loveElephants = loveElephants;
		this.textureManager = textureManager;
		/*
		 * userData 0 for loading scene
		 */
		this.setUserData(Constants.LOADING_SCENE);
		// The background sprite is stretched to the full camera size.
		this.setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, textureManager.loadingBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		this.setUserData(Constants.LOADING_SCENE);
		// Fires once after 2 seconds, so the loading screen is drawn before the texture loading
		// starts.
		this.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						textureManager.loadGameTexture();
						textureManager.loadLevelSelectTexture();
						textureManager.loadMenuTexture();
						textureManager.loadGameOverTexture();
						loveElephants.setScene(Constants.MENU_SCENE);
						// Unregistering stops the timer from firing again and reloading the
						// textures.
						LoadingScene.this.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

}
