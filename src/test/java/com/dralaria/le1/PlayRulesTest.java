/*
 * Drives the game's physics rules directly in a private MaxStepPhysicsWorld. Bodies are tagged
 * with the game's user-data strings, and Squares, JointCircles and Elephants are built by hand. A
 * PhysicsListener wired to this world and the test's own lists turns contacts into square
 * direction changes, bubble gravity, magnet marks, losses and the heart animation. Other tests
 * build GameOverScene directly to check its captions, heart sprites, saved best and failed-level
 * music. Tests that need textures, audio or saved data launch the activity first.
 */
package com.dralaria.le1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.MaxStepPhysicsWorld;
import com.dralaria.le1.common.PhysicsListener;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.manager.TextureManager;
import com.dralaria.le1.objects.Elephant;
import com.dralaria.le1.objects.Heart;
import com.dralaria.le1.objects.HeartAnimation;
import com.dralaria.le1.objects.JointCircle;
import com.dralaria.le1.objects.Square;
import com.dralaria.le1.scene.GameOverScene;
import com.dralaria.le1.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** The rules play rests on: contacts, joint circles, squares and the game-over screen. */
public class PlayRulesTest extends GameTestBase {
	/**
	 * A 32 by 32 region with no texture, for squares and circles whose drawing the tests never
	 * use.
	 */
	private final TextureRegion region = new TextureRegion(null, 32, 32);
	/**
	 * The listener and each new JointCircle read these lists, so squares and circles must be added
	 * before the call or step that should see them.
	 */
	private final ArrayList<Square> squares = new ArrayList<Square>();
	private final ArrayList<JointCircle> circles = new ArrayList<JointCircle>();
	private final ArrayList<Elephant> elephants = new ArrayList<Elephant>();
	/**
	 * Stepped only by explicit onUpdate calls, with gravity pointing down Y.
	 */
	private final MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 9.8f), false);

	private Body body(String userData, float x, float y, BodyType type, boolean sensor) {
		// A circle of radius 20 with density 1 and no elasticity or friction. Sensors report
		// contact without colliding.
		Body body = PhysicsFactory.createCircleBody(world, x, y, 20, 0, type, PhysicsFactory.createFixtureDef(1, 0, 0, sensor));
		body.setUserData(userData);
		return body;
	}

	private Square square(float x, float y, boolean moving) {
		// A 200 by 20 square with no rotation that is not static, registered so later JointCircles
		// and the listener can find it.
		Square square = new Square(x, y, 200, 20, 0, region, world, false, moving, circles);
		squares.add(square);
		return square;
	}

	/**
	 * Launches the game for its textures, audio and data. The listener is wired to this world and
	 * to the test's square and elephant lists.
	 */
	private GameScene listenedGame() {
		launchToMenu();
		GameScene gameScene = new GameScene(game.loadTextureManager(), game);
		world.setContactListener(new PhysicsListener(game, gameScene, world, squares, elephants));
		return gameScene;
	}

	@Test
	public void contactsTurnSquaresFlipGravityAndMarkElephants() {
		listenedGame();
		Square towardsLeft = square(100, 100, true);
		Square towardsRight = square(600, 100, true);
		towardsRight.setMovingRight(true);
		// Each boundary sensor overlaps one moving square; touching the left boundary turns a
		// square right, and touching the right boundary turns it left.
		body(Constants.USERDATA_LEFT_BOUNDARY, 120, 110, BodyType.StaticBody, true);
		body(Constants.USERDATA_RIGHT_BOUNDARY, 780, 110, BodyType.StaticBody, true);

		Body floater = body(Constants.USERDATA_ELEPHANT, 300, 400, BodyType.DynamicBody, false);
		// Placed on the floater, so the first step sets its gravity scale to -2.
		body(Constants.USERDATA_BUBBLE, 300, 400, BodyType.StaticBody, true);

		TiledTextureRegion tiles = game.loadTextureManager().elephantMaleTiledTextureRegion;
		Elephant caught = new Elephant(700, 400, 128, 96, tiles, world, game);
		Elephant free = new Elephant(100, 400, 128, 96, tiles, world, game);
		elephants.add(caught);
		elephants.add(free);
		// Overlaps only the elephant built at x 700, so only that one is marked as in the magnet.
		body(Constants.USERDATA_MAGNET, 764, 410, BodyType.StaticBody, true);

		world.onUpdate(1 / 60f);
		assertTrue(towardsLeft.getMovingRight());
		assertFalse(towardsRight.getMovingRight());
		assertEquals(-2, floater.getGravityScale(), 0);
		assertTrue(caught.isInMagnet());
		assertFalse(free.isInMagnet());

		// Leaving the bubble changes nothing; touching it again restores gravity.
		floater.setTransform(300 / 32f, 100 / 32f, 0);
		world.onUpdate(1 / 60f);
		assertEquals(-2, floater.getGravityScale(), 0);
		floater.setTransform(300 / 32f, 400 / 32f, 0);
		// Two steps run after the floater moves back before the scale is checked for 1.
		world.onUpdate(1 / 60f);
		world.onUpdate(1 / 60f);
		assertEquals(1, floater.getGravityScale(), 0);
	}

	@Test
	public void tigerAndSpikyLoseAndElephantsMeetingStartOneHeartAnimation() {
		GameScene gameScene = listenedGame();
		float y = 100;
		for (String danger : new String[] { Constants.USERDATA_TIGER, Constants.USERDATA_SPIKY }) {
			// Each danger first gets a menu scene, a set win flag and playing music, so the test
			// can see the contact undo all three.
			game.setScene(Constants.MENU_SCENE);
			Utility.winFlag = true;
			game.getAudioManager().bgGamePlayMusic.play();
			body(Constants.USERDATA_ELEPHANT, 100, y, BodyType.DynamicBody, false);
			body(danger, 110, y, BodyType.StaticBody, false);
			world.onUpdate(1 / 60f);
			assertEquals(danger, Constants.GAME_OVER_SCENE, sceneId());
			assertFalse(Utility.winFlag);
			assertFalse(game.getAudioManager().bgGamePlayMusic.isPlaying());
			// Each pair sits 200 units lower than the last, so the new bodies touch only each
			// other.
			y += 200;
		}

		// Two elephants touching start the heart animation and set the win flag.
		body(Constants.USERDATA_ELEPHANT, 500, 100, BodyType.DynamicBody, false);
		body(Constants.USERDATA_ELEPHANT, 520, 100, BodyType.DynamicBody, false);
		world.onUpdate(1 / 60f);
		assertEquals(1, all(gameScene, HeartAnimation.class).size());
		assertTrue(Utility.winFlag);
		// A second meeting must not add another animation.
		body(Constants.USERDATA_ELEPHANT, 800, 100, BodyType.DynamicBody, false);
		body(Constants.USERDATA_ELEPHANT, 820, 100, BodyType.DynamicBody, false);
		world.onUpdate(1 / 60f);
		assertEquals(1, all(gameScene, HeartAnimation.class).size());
	}

	@Test
	public void jointCirclePinsTheSquareUnderItWithTheLevelsMotor() {
		Square plank = square(100, 100, false);
		// No square lies under (400, 400), so no joint is made.
		JointCircle off = new JointCircle(400, 400, 16, 16, 0, region, world, squares, "RedCircle");
		assertEquals(0, off.getJointCircleBody().getJointList().size);

		// Lies on the plank, so it gets one revolute joint to the plank's body with no motor, and
		// it does not update itself.
		JointCircle plain = new JointCircle(110, 104, 16, 16, 0, region, world, squares, "RedCircle");
		assertEquals(1, plain.getJointCircleBody().getJointList().size);
		assertEquals(plank.getSquareBody(), plain.getJointCircleBody().getJointList().get(0).other);
		assertFalse(((RevoluteJoint) plain.getJointCircleBody().getJointList().get(0).joint).isMotorEnabled());
		assertTrue(plain.isIgnoreUpdate());

		// Both spinning circle names get a motor. Its speed is +2 on levels 10, 15, 17 and 19 and
		// -2 on all others.
		for (int level = 1; level <= 24; level++) {
			Utility.levelId = level;
			for (String spinning : new String[] { "GreenCircle1", "BlueCircle1" }) {
				JointCircle circle = new JointCircle(250, 104, 16, 16, 0, region, world, squares, spinning);
				RevoluteJoint joint = (RevoluteJoint) circle.getJointCircleBody().getJointList().get(0).joint;
				assertTrue(joint.isMotorEnabled());
				boolean reversed = level == 10 || level == 15 || level == 17 || level == 19;
				assertEquals(spinning + " on level " + level, reversed ? 2f : -2f, joint.getMotorSpeed(), 0);
			}
		}
	}

	@Test
	public void movingSquareFollowsItsDirectionUntilNoJointCircleLiesOnIt() {
		Square moving = square(100, 100, true);
		// A moving square, and a circle placed on it, both keep receiving updates.
		assertFalse(moving.isIgnoreUpdate());
		circles.add(new JointCircle(110, 104, 16, 16, 0, region, world, squares, "RedCircle"));
		assertFalse(circles.get(0).isIgnoreUpdate());

		moving.onUpdate(1 / 60f);
		// Moving left sets an x velocity of -2 and moving right sets +2.
		assertEquals(-2, moving.getSquareBody().getLinearVelocity().x, 0);
		moving.setMovingRight(true);
		moving.onUpdate(1 / 60f);
		assertEquals(2, moving.getSquareBody().getLinearVelocity().x, 0);
		assertFalse(moving.isIgnoreUpdate());

		// Once no joint circle lies on the moving square, its next update stops it from updating
		// again.
		circles.get(0).setPosition(-500, 0);
		moving.onUpdate(1 / 60f);
		assertTrue(moving.isIgnoreUpdate());
		// A square that is not moving ignores updates from the start.
		assertTrue(square(300, 300, false).isIgnoreUpdate());
	}

	@Test
	public void gameOverCaptionsHeartsAndBestNeverLowered() {
		launchToMenu();
		TextureManager textures = game.loadTextureManager();
		// Indexed by hearts: 0 shows passed, 1 good, 2 great, 3 awesome, and 4 passed again.
		TextureRegion[] captions = { textures.passedRegion, textures.goodRegion, textures.greatRegion,
				textures.awesomeRegion, textures.passedRegion };
		Utility.levelId = 3;
		game.getDataManager().setNumberOfHeart(3, 2);
		for (int hearts = 0; hearts <= 4; hearts++) {
			Utility.winFlag = true;
			Utility.heartCount = hearts;
			GameOverScene over = new GameOverScene(textures, game);
			assertTrue("caption for " + hearts, shows(over, captions[hearts]));
			assertTrue(shows(over, textures.levelCompleteRegion));
			assertEquals(hearts, all(over, Heart.class).size());
			// The saved best starts at 2 and only rises. For example, 1 heart leaves it at 2,
			// while 4 hearts raise it to 4.
			assertEquals(Math.max(2, hearts), game.getDataManager().getNumberHeart(3));
		}

		Utility.winFlag = false;
		// A loss with 5 hearts must show failed, offer no next button and leave the best at 4.
		Utility.heartCount = 5;
		GameOverScene lost = new GameOverScene(textures, game);
		assertTrue(shows(lost, textures.levelFailedRegion));
		assertFalse(shows(lost, textures.passedRegion));
		assertNull(find(lost, "next"));
		assertTrue(game.getAudioManager().bgLevelFailedMusic.isPlaying());
		assertEquals(4, game.getDataManager().getNumberHeart(3));

		// With sound off the failed-level music stays silent.
		game.getAudioManager().bgLevelFailedMusic.stop();
		Utility.flagSound = false;
		new GameOverScene(textures, game);
		assertFalse(game.getAudioManager().bgLevelFailedMusic.isPlaying());
	}
}
