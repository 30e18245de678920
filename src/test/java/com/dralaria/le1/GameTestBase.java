/*
 * Base for the activity tests. It runs the game under Robolectric, advances time on the main
 * looper, sends taps to the content view in scene coordinates and finds entities by their user
 * data. Every helper after launch needs game and controller to be set. Shared static game state is
 * reset before each test, and the activity is torn down after it.
 */
package com.dralaria.le1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralaria.le1.common.Utility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the game as a player does: launch, time on the main looper, taps on the window, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<LoveElephants> controller;
	protected LoveElephants game;

	/**
	 * Utility's fields are static and outlive a test within the same JVM, so each test starts from
	 * these values.
	 */
	@Before
	public void resetGame() {
		Utility.levelId = 1;
		Utility.heartCount = 0;
		Utility.winFlag = false;
		Utility.flagOutside = false;
		Utility.flagGameComplete = false;
		Utility.flagSound = true;
		Utility.isGamePlayMusic = true;
		Utility.isLevelSelectionMusic = true;
		Utility.isHeartAnimationActive = false;
	}

	@After
	public void closeGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	protected void launch() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(LoveElephants.class).setup();
		game = controller.get();
	}

	/** Launches and lets the loading scene hand over to the menu. */
	protected void launchToMenu() {
		launch();
		// 2.1 s of looper time lets the loading scene hand over to the menu.
		idle(2.1);
	}

	protected void idle(double seconds) {
		// Advances Robolectric's clock and runs the tasks due in that span, which drives the
		// game's update loop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return game.getEngine().getScene();
	}

	protected int sceneId() {
		// Each scene stores its id as Integer user data; a scene without one fails here.
		return (Integer) scene().getUserData();
	}

	/** Presses and releases at a scene point, each handled on its own update. */
	protected void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	/**
	 * Maps scene coordinates on a 1024 by 600 camera to view pixels. For example, on a 2048 by
	 * 1200 view the scene point (512, 300) becomes (1024, 600) plus the view's window origin.
	 */
	protected void touch(int action, float sceneX, float sceneY) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				origin[0] + sceneX * view.getWidth() / 1024f, origin[1] + sceneY * view.getHeight() / 600f, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
		// Lets the event be handled on an update before the next event arrives.
		idle(0.05);
	}

	/** Taps the centre of an entity found by its user data. */
	protected void tapEntity(Object userData) {
		// Throws if no top-level entity carries that user data.
		tapCentre((Shape) find(scene(), userData));
	}

	protected void tapCentre(Shape shape) {
		// Shape X and Y are the top-left corner, so half the size is added to reach the centre.
		tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	protected void pressBack() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	protected void openLevel(int level) {
		tapEntity("play");
		tapEntity(level);
	}

	protected <T> List<T> all(Class<T> type) {
		return all(scene(), type);
	}

	/**
	 * Looks only at the direct children of parent; nested entities are not searched.
	 */
	protected static <T> List<T> all(Entity parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChild(i))) {
				found.add(type.cast(parent.getChild(i)));
			}
		}
		return found;
	}

	protected boolean shows(TextureRegion region) {
		return shows(scene(), region);
	}

	/** Whether the scene shows a sprite cut from the region's texture. */
	protected static boolean shows(Entity scene, TextureRegion region) {
		for (BaseSprite sprite : all(scene, BaseSprite.class)) {
			if (sprite.getTextureRegion().getTexture() == region.getTexture()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first direct child whose user data equals the given value, or null. The value
	 * itself must not be null.
	 */
	protected static Entity find(Entity parent, Object userData) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (userData.equals(parent.getChild(i).getUserData())) {
				return parent.getChild(i);
			}
		}
		return null;
	}
}
