/*
 * Handles Box2D contacts for the game scene, choosing a reaction from the string tags carried as
 * body user data. Squares reverse direction at the Left and Right boundaries, bubbles flip an
 * elephant's gravity, and magnets mark an elephant as held. Tigers and spikes end the level
 * through LoveElephants.setScene, and two elephants meeting spawn a heart animation and play a
 * sound. It shares the square and elephant lists with GameScene and reads flags from Utility.
 */
package com.dralaria.le1.common;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.objects.Elephant;
import com.dralaria.le1.objects.HeartAnimation;
import com.dralaria.le1.objects.Square;
import com.dralaria.le1.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener  implements ContactListener {

	private LoveElephants loveElephants;
	private ArrayList<Square> squareList;
	private ArrayList<Elephant> elephantList;
	private GameScene gameScene;
	private AudioManager audioManager;

	public PhysicsListener(LoveElephants loveElephants, GameScene gameScene,
			PhysicsWorld mPhysicsWorld, ArrayList<Square> squareList,
			ArrayList<Elephant> elephantList) {
		this.gameScene = gameScene;
		this.loveElephants = loveElephants;
		this.squareList = squareList;
		this.elephantList = elephantList;
		// The audio manager is read once here, so it must already exist when the listener is
		// built.
		this.audioManager = loveElephants.getAudioManager();

	}

	/**
	 * Contain all the collision logic
	 */
	@Override
	public void beginContact(Contact pContact) {
		final Fixture fixtureA = pContact.getFixtureA();
		final Body bodyA = fixtureA.getBody();
		final Fixture fixtureB = pContact.getFixtureB();
		final Body bodyB = fixtureB.getBody();

		/**
		 *判断出是哪个物体碰撞到哪个物体 Purpose of this function is to check wall collide logic which
		 * decide move right and left logic
		 */
		String userDataA = ((bodyA.getUserData()).toString());
		// Both bodies must carry non-null user data, because the tag is taken from its toString().
		// Only the first matching branch runs for each contact.
		String userDataB = ((bodyB.getUserData()).toString());

		if ((userDataA.equals(Constants.USERDATA_SQUARE) && userDataB
				.equals(Constants.USERDATA_LEFT_BOUNDARY))
				|| (userDataA.equals(Constants.USERDATA_LEFT_BOUNDARY) && userDataB
						.equals(Constants.USERDATA_SQUARE))) {
			// The whole list is scanned for the Square whose body is one of the two in contact.
			// Only that square's direction changes.
			for (Square p : squareList) {
				if (p.getSquareBody().equals(bodyA)
						|| p.getSquareBody().equals(bodyB)) {
					p.setMovingRight(true);
				}
			}
		} else if ((userDataA.equals(Constants.USERDATA_SQUARE) && userDataB
				.equals(Constants.USERDATA_RIGHT_BOUNDARY))
				|| (userDataA.equals(Constants.USERDATA_RIGHT_BOUNDARY) && userDataB
						.equals(Constants.USERDATA_SQUARE))) {
			for (Square p : squareList) {
				if (p.getSquareBody().equals(bodyA)
						|| p.getSquareBody().equals(bodyB)) {
					p.setMovingRight(false);

				}

			}
		}

		/**
		 * Elephant bubble collision logic
		 */

		else if (userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_BUBBLE))
		{
			// Gravity scale toggles on each contact: an elephant at 1 becomes -2, rising at twice
			// gravity's strength, and the next bubble contact sets it back to 1.
			if(bodyA.getGravityScale()<0){
				bodyA.setGravityScale(1);
			}else{
				bodyA.setGravityScale(-2);
			}
		}

		else if (userDataA.equals(Constants.USERDATA_BUBBLE) && userDataB.equals(Constants.USERDATA_ELEPHANT))
		{
			if(bodyB.getGravityScale()<0){
				bodyB.setGravityScale(1);
			}else{
				bodyB.setGravityScale(-2);
			}
		}

		/**
		 * Elephant magnet collision logic
		 */

		else if (((userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_MAGNET)))
				|| ((userDataA.equals(Constants.USERDATA_MAGNET) && userDataB.equals(Constants.USERDATA_ELEPHANT)))) {
			// Only the flag is set here; nothing in this listener clears it.
			for (Elephant p : elephantList) {
				if (bodyA.equals(p.getElephantBody())
						|| bodyB.equals(p.getElephantBody())) {
					p.setIsInMagnet(true);
				}
			}
		}

		/**
		 * Elephant Tiger Collision Logic
		 */

		else if (((userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_TIGER)))
				|| ((userDataA.equals(Constants.USERDATA_TIGER) && userDataB.equals(Constants.USERDATA_ELEPHANT)))) {
			// Clearing winFlag before switching tells the game-over scene that the level was lost.
			Utility.winFlag = false;

			if (audioManager.bgGamePlayMusic.isPlaying())
				audioManager.bgGamePlayMusic.pause();

			loveElephants.setScene(Constants.GAME_OVER_SCENE);
		}

		/**
		 * Elephant spiky collision logic
		 */

		else if (((userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_SPIKY)))
				|| ((userDataA.equals(Constants.USERDATA_SPIKY) && userDataB.equals(Constants.USERDATA_ELEPHANT)))) {
			Utility.winFlag = false;

			if (audioManager.bgGamePlayMusic.isPlaying())
				audioManager.bgGamePlayMusic.pause();

			loveElephants.setScene(Constants.GAME_OVER_SCENE);
		}

		/**
		 * Male female elephant collision logic
		 */

		else if (((userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_ELEPHANT)))
				|| ((userDataA.equals(Constants.USERDATA_ELEPHANT) && userDataB.equals(Constants.USERDATA_ELEPHANT)))) {
			WorldManifold worldManifold = pContact.getWorldManifold();
			Vector2[] pointArray = worldManifold.getPoints();
			// Only the first manifold point is used. Multiplying by 32 converts Box2D metres to
			// scene pixels, and the -80 shifts the heart left of the contact point.
			float x1 = pointArray[0].x;
			float y1 = pointArray[0].y;
			// No new heart is attached while Utility.isHeartAnimationActive is true, but the
			// collision sound plays on every elephant-elephant contact.
			if (!Utility.isHeartAnimationActive)
				gameScene
						.attachChild(new HeartAnimation(32 * x1 - 80, 32 * y1,
								this.loveElephants.loadTextureManager().heartAnimationTiledTextureRegion,
								this.loveElephants));
			this.loveElephants.getAudioManager().elephentCollideSound.play();

		}

		else if ((!userDataA.equals(Constants.USERDATA_SQUARE) || !userDataB.equals(Constants.USERDATA_SQUARE))
				&& (!userDataA.equals(Constants.USERDATA_SQUARE) || !userDataB.equals(Constants.USERDATA_SQUARE))
				&& (!userDataA.equals(Constants.USERDATA_ELEPHANT) || !userDataB.equals(Constants.USERDATA_SQUARE))
				&& (!userDataA.equals(Constants.USERDATA_SQUARE) || !userDataB.equals(Constants.USERDATA_ELEPHANT))
				&& (!userDataA.equals(Constants.USERDATA_TIGER) || !userDataB.equals(Constants.USERDATA_SQUARE))
				&& (!userDataA.equals(Constants.USERDATA_SQUARE) || !userDataB.equals(Constants.USERDATA_TIGER))
				&& (!userDataA.equals(Constants.USERDATA_BUBBLE) || !userDataB.equals(Constants.USERDATA_SQUARE))
				&& userDataA.equals(Constants.USERDATA_SQUARE)) {
			userDataB.equals(Constants.USERDATA_BUBBLE);
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
