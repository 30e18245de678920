/*
 * Builds and runs one level of the game as an AndEngine scene. The constructor clears the static
 * game state kept in Utility. It then adds a background, twinkling stars and a Box2D world, and
 * turns each entry of xml/level<id>.xml into a sprite with a physics body, adding hint sprites,
 * back and replay buttons and two side walls around them. During play, touches on the buttons
 * change scene, touches on joint circles remove their bodies, and each frame elephants are checked
 * against hearts until Utility.flagGameComplete switches to the game-over scene. The square,
 * circle and elephant lists are filled while loading and handed to the contact listener and to
 * objects that need each other.
 */
package com.dralaria.le1.scene;

import android.graphics.Color;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.MaxStepPhysicsWorld;
import com.dralaria.le1.common.PhysicsListener;
import com.dralaria.le1.common.Utility;
import com.dralaria.le1.game.Child;
import com.dralaria.le1.manager.AudioManager;
import com.dralaria.le1.manager.LevelManager;
import com.dralaria.le1.manager.TextureManager;
import com.dralaria.le1.objects.Bubble;
import com.dralaria.le1.objects.Elephant;
import com.dralaria.le1.objects.Heart;
import com.dralaria.le1.objects.JointCircle;
import com.dralaria.le1.objects.Magnet;
import com.dralaria.le1.objects.Spiky;
import com.dralaria.le1.objects.Square;
import com.dralaria.le1.objects.Tiger;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Listens for its own touches: area touches reach only the two registered buttons, and scene
 * touches are used to break joint circles.
 */
public class GameScene extends Scene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {

	/**
	 * Shared slot that loadLevel fills with a fresh copy of the chosen texture just before calling
	 * addSquare, addSpiky or addJointCircle, which read it instead of taking the region as a
	 * parameter.
	 */
	private TextureRegion textureRegion;
	/**
	 * Same pattern as textureRegion, for the animated elephant and tiger textures read by
	 * addElephant and addTiger.
	 */
	private TiledTextureRegion tiledTextureRegion;

	/**
	 * Filled in file order as the level loads; the list object is passed to the contact listener
	 * and to every JointCircle.
	 */
	private ArrayList<Square> squareList = new ArrayList<Square>();
	/**
	 * Passed to every Square, and scanned on each touch-down to find a circle to break; broken
	 * circles stay in the list, flagged as destroyed.
	 */
	private ArrayList<JointCircle> circleList = new ArrayList<JointCircle>();
	/**
	 * Passed to the contact listener and every Magnet, and checked against heartList on each frame
	 * update.
	 */
	private ArrayList<Elephant> elephantList = new ArrayList<Elephant>();
	/**
	 * Hearts stay in this list after being collected; they are only moved away and detached.
	 */
	private ArrayList<Heart> heartList = new ArrayList<Heart>();

	/* data tag for back btn */
	private final String USERDATA_BACK = "back";

	/* data tag for replay btn */
	private final String USERDATA_REPLAY = "replay";

	/**
	 * Source of the audio manager and font loading, and the target of every setScene call made
	 * here.
	 */
	private LoveElephants loveElephants;
	private TextureManager textureManager;
	private AudioManager audioManager;

	/* A maximum step world object */
	private MaxStepPhysicsWorld mPhysicsWorld;

	/**
	 * Steps run in a fixed order: the physics world must exist before setInstructions, loadLevel
	 * and loadBoundaries, because the later two create bodies in it. The contact listener is built
	 * while the lists it receives are still empty; loadLevel fills them afterwards.
	 */
	public GameScene(TextureManager textureManager, LoveElephants loveElephants) {

		// reset the state left over from a previous game
		Utility.heartCount = 0;
		// These are static fields, so without this reset a new scene would start with the win and
		// completion flags and the heart count of the previous game.
		Utility.winFlag = false;
		Utility.flagGameComplete = false;
		Utility.isHeartAnimationActive = false;

		this.loveElephants = loveElephants;
		this.textureManager = textureManager;
		this.audioManager = loveElephants.getAudioManager();

		// The same id the replay button passes to setScene.
		setUserData(Constants.GAME_SCENE);

		/* add background */
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				textureManager.gameBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering is switched on just before the background sprite is first drawn, to
				// smooth its colour gradients.
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		/* Add Star Animation using for loop */

		for (int i = 0; i < 25; i++) {
			// Positions range over the whole camera area, so a star placed near the right or
			// bottom edge can be partly off screen.
			float starX = (float) (Math.random() * Constants.CAMERA_WIDTH);
			float starY = (float) (Math.random() * Constants.CAMERA_HEIGHT);
			AnimatedSprite starSprite = new AnimatedSprite(starX, starY,
					textureManager.starTiledTextureRegion);
			// Advances one tile every 100 ms and loops forever.
			starSprite.animate(100, true);
			this.attachChild(starSprite);
		}

		/* Create the physics world with earth gravity pointing down. */
		final Vector2 gravity = new Vector2(0, SensorManager.GRAVITY_EARTH);

		// Uses the default steps-per-second constant with the gravity vector above, which is about
		// 9.81 along +y, the downward direction in screen coordinates.
		this.mPhysicsWorld = new MaxStepPhysicsWorld(MaxStepPhysicsWorld.STEPSPERSECOND_DEFAULT, gravity, false);
		mPhysicsWorld.setContactListener(new PhysicsListener(loveElephants,
				this, mPhysicsWorld, squareList, elephantList));
		// Registering the world as an update handler makes it advance during this scene's updates,
		// inside super.onManagedUpdate.
		this.registerUpdateHandler(this.mPhysicsWorld);

		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);

		// Hint sprites are attached before any level object.
		setInstructions();

		/* load the current level from the XML file */
		loadLevel();

		/* add back ang replay buttons */
		loadButtons();

		/* add the left and right walls. */
		loadBoundaries();

		/* Resume BG music if going back from Game Over or Level Failed */
		if (Utility.flagSound) {

			// Failed-level music is stopped, which rewinds it, while level-selection music is only
			// paused, so it can carry on from the same place later.
			if (audioManager.bgLevelFailedMusic.isPlaying()) {
				audioManager.bgLevelFailedMusic.stop();
			}
			if (audioManager.bgLevelSelectionMusic.isPlaying()) {
				audioManager.bgLevelSelectionMusic.pause();
			}
			audioManager.bgGamePlayMusic.play();
			// All three music calls run only when Utility.flagSound is set; with sound off the
			// game music is neither started nor changed here.
			audioManager.bgGamePlayMusic.setLooping(true);
		}

		// showing the level number on the top of game scene

		Text text = new Text(512, 580,
				Utility.loadFont(25, Color.rgb(30, 144, 255), loveElephants),
				"Level  " + Utility.levelId);
		// The constructor's (512, 580) is replaced here: x centres the text, for example (1024 -
		// 120) / 2 = 452 for a 120 px wide label on a 1024 px camera, and y is fixed at 570.
		text.setPosition((Constants.CAMERA_WIDTH - text.getWidth()) / 2, 570);
		// Z index 5, with sortChildren below, draws the label above children left at the default z
		// index of 0.
		text.setZIndex(5);
		attachChild(text);
		sortChildren();

	}

	/**
	 * Adds fixed hint sprites only for levels 1, 5, 7, 8, 10 and 13; any other level id gets none.
	 * Each sprite takes its own deepCopy of the region and is drawn at 0.8 or 0.6 of the region
	 * size.
	 */
	private void setInstructions() {

		if (Utility.levelId == 1) {

			// One local variable is reused; each sprite is attached before the variable points to
			// the next one, so all of them stay in the scene.
			Sprite sprite;

			sprite = new Sprite(185f, -5f,
					textureManager.circleRegion.getWidth() * 0.8f,
					textureManager.circleRegion.getHeight() * 0.8f,
					textureManager.circleRegion.deepCopy());
			attachChild(sprite);

			sprite = new Sprite(80.4f, 71.25f,
					textureManager.arrowRegion.getWidth() * 0.8f,
					textureManager.arrowRegion.getHeight() * 0.8f,
					textureManager.arrowRegion.deepCopy());
			// Rotation is in degrees; -20 and 160 turn the same arrow image toward different
			// targets.
			sprite.setRotation(-20f);
			attachChild(sprite);

			sprite = new Sprite(-17.5f, 152.7f,
					textureManager.jointInstructionRegion.getWidth() * 0.8f,
					textureManager.jointInstructionRegion.getHeight() * 0.8f,
					textureManager.jointInstructionRegion.deepCopy());

			attachChild(sprite);

			sprite = new Sprite(537f, 163f,
					textureManager.arrowRegion.getWidth() * 0.8f,
					textureManager.arrowRegion.getHeight() * 0.8f,
					textureManager.arrowRegion.deepCopy());
			sprite.setRotation(160f);
			attachChild(sprite);

			sprite = new Sprite(597f, 105f,
					textureManager.heartInstructionRegion.getWidth() * 0.8f,
					textureManager.heartInstructionRegion.getHeight() * 0.8f,
					textureManager.heartInstructionRegion.deepCopy());
			attachChild(sprite);

		} else if (Utility.levelId == 5) {

			Sprite sprite;

			sprite = new Sprite(529f, 362f,
					textureManager.arrowRegion.getWidth() * 0.6f,
					textureManager.arrowRegion.getHeight() * 0.6f,
					textureManager.arrowRegion.deepCopy());
			sprite.setRotation(160f);
			attachChild(sprite);

			sprite = new Sprite(
					550f,
					315f,
					textureManager.invertGravityInstructionRegion.getWidth() * 0.8f,
					textureManager.invertGravityInstructionRegion.getHeight() * 0.8f,
					textureManager.invertGravityInstructionRegion.deepCopy());

			attachChild(sprite);
		} else if (Utility.levelId == 7) {
			Sprite sprite;

			sprite = new Sprite(266f, 319f,
					textureManager.tigetInstructionRegion.getWidth() * 0.8f,
					textureManager.tigetInstructionRegion.getHeight() * 0.8f,
					textureManager.tigetInstructionRegion.deepCopy());
			attachChild(sprite);

		} else if (Utility.levelId == 8) {
			Sprite sprite;

			sprite = new Sprite(329f, 135f,
					textureManager.magnetInstructionRegion.getWidth() * 0.8f,
					textureManager.magnetInstructionRegion.getHeight() * 0.8f,
					textureManager.magnetInstructionRegion.deepCopy());
			attachChild(sprite);

		} else if (Utility.levelId == 10) {
			Sprite sprite;

			sprite = new Sprite(240f, 380f,
					textureManager.circleRegion.getWidth() * 0.8f,
					textureManager.circleRegion.getHeight() * 0.8f,
					textureManager.circleRegion.deepCopy());
			attachChild(sprite);

			sprite = new Sprite(187f, 460f,
					textureManager.arrowRegion.getWidth() * 0.6f,
					textureManager.arrowRegion.getHeight() * 0.6f,
					textureManager.arrowRegion.deepCopy());
			sprite.setRotation(-30f);
			attachChild(sprite);

			sprite = new Sprite(
					59f,
					519f,
					textureManager.spinningJointInstructionRegion.getWidth() * 0.8f,
					textureManager.spinningJointInstructionRegion.getHeight() * 0.8f,
					textureManager.spinningJointInstructionRegion.deepCopy());

			attachChild(sprite);
		} else if (Utility.levelId == 13) {
			Sprite sprite;

			sprite = new Sprite(21f, 354f,
					textureManager.spikyInstructionRegion.getWidth() * 0.8f,
					textureManager.spikyInstructionRegion.getHeight() * 0.8f,
					textureManager.spikyInstructionRegion.deepCopy());
			attachChild(sprite);

		}

	}

	/**
	 * Both buttons are drawn at 80% of their region size and pinned to the bottom corners. For a
	 * region 100 px high, y = CAMERA_HEIGHT - 80, so the sprite's bottom edge meets the screen
	 * edge.
	 */
	private void loadButtons() {
		/* Create back button and add it to the scene */
		Sprite button;
		button = new Sprite(
				0,
				Constants.CAMERA_HEIGHT - textureManager.btnBackRegion.getHeight()
						* 0.8f,
				textureManager.btnBackRegion.getWidth()
						* 0.8f,
				textureManager.btnBackRegion.getHeight()
						* 0.8f,
				textureManager.btnBackRegion.deepCopy());
		// This tag is how onAreaTouched tells the two buttons apart on release.
		button.setUserData(USERDATA_BACK);
		// Without registering, the sprite would be drawn but onAreaTouched would never receive it.
		registerTouchArea(button);
		attachChild(button);

		/* Create replay button and add it to the scene */
		button = new Sprite(
				Constants.CAMERA_WIDTH - textureManager.btnReplayRegion.getWidth()
						* 0.8f,
				Constants.CAMERA_HEIGHT - textureManager.btnReplayRegion.getHeight()
						* 0.8f,
				textureManager.btnReplayRegion.getWidth()
						* 0.8f,
				textureManager.btnReplayRegion.getHeight()
						* 0.8f,
				textureManager.btnReplayRegion.deepCopy());
		button.setUserData(USERDATA_REPLAY);
		registerTouchArea(button);
		attachChild(button);
	}

	/**
	 * Adds two 2 px strips running the full camera height, one spanning x 0 to 2 and one spanning
	 * 1022 to 1024, each backed by a static box body.
	 */
	private void loadBoundaries() {
		// x, y, width, height
		final Shape left = new Rectangle(0, 0, 2, Constants.CAMERA_HEIGHT);
		final Shape right = new Rectangle(1022, 0, 2, Constants.CAMERA_HEIGHT);

		// Arguments are density 0, elasticity 0.5, friction 0.5 and sensor true. As sensors, the
		// walls report contacts but do not push bodies back.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.5f, 0.5f, true);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("Left");
		attachChild(left);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("Right");
		attachChild(right);
	}

	/**
	 * Maps each level entry's type string to a texture and an add method. Type strings not matched
	 * below are skipped without error.
	 */
	private void loadLevel() {
		/* Load level per XML file */
		LevelManager levelManager = new LevelManager(loveElephants);
		// For Utility.levelId 3 the path is "xml/level3.xml".
		ArrayList<Child> list = levelManager.loadLevel("xml/level"
				+ Utility.levelId + ".xml");

		for (Child child : list) {

			if (child.getType().equals("EpephantMale")) {
				// The shared field must be set before addElephant runs, because addElephant reads
				// it rather than receiving the texture.
				tiledTextureRegion = textureManager.elephantMaleTiledTextureRegion
						.deepCopy();

				addElephant(child);
			} else if (child.getType().equals("EpephantFemale")) {
				tiledTextureRegion = textureManager.elephantFemaleTiledTextureRegion
						.deepCopy();
				addElephant(child);
			} else if (child.getType().equals("Tiger")) {
				tiledTextureRegion = textureManager.tigerTiledTextureRegion
						.deepCopy();
				addTiger(child);
			} else if (child.getType().equals("Square")) {
				textureRegion = textureManager.square1aRegion.deepCopy();
				// Only "Square" and "SquareBox" are forced static; every other square-type entry
				// keeps the static flag read from the file.
				child.setStatic(true);
				addSquare(child);
			} else if (child.getType().equals("SquareBox")) {
				textureRegion = textureManager.squareBoxaRegion.deepCopy();
				child.setStatic(true);
				addSquare(child);
			} else if (child.getType().equals("Spiky")) {
				textureRegion = textureManager.spikyRegion.deepCopy();
				addSpiky(child);
			} else if (child.getType().equals("Bubbles")) {
				// Bubbles, magnets and hearts take their textures straight from textureManager, so
				// the shared texture fields keep whatever value was set last.
				addBubble(child);
			} else if (child.getType().equals("CircleMagnet")) {
				addMagnet(child);
			} else if (child.getType().equals("Heart")) {
				addHeart(child);
			} else if (child.getType().equals("BlackGreyCircle")) {
				textureRegion = textureManager.blackGreyCircleRegion
						.deepCopy();
				// The type name is also passed as the circle's user data, so each colour and
				// variant carries its own tag.
				addJointCircle(child, "BlackGreyCircle");
			} else if (child.getType().equals("BlackGreyCircle1")) {
				textureRegion = textureManager.blackGreyCircle1Region
						.deepCopy();
				addJointCircle(child, "BlackGreyCircle1");
			} else if (child.getType().equals("BlackGreySquare")) {
				textureRegion = textureManager.blackGreySquareRegion
						.deepCopy();
				addSquare(child);
			}

			else if (child.getType().equals("BlueCircle")) {
				textureRegion = textureManager.blueCircleRegion.deepCopy();
				addJointCircle(child, "BlueCircle");
			} else if (child.getType().equals("BlueCircle1")) {
				textureRegion = textureManager.blueCircle1Region.deepCopy();
				addJointCircle(child, "BlueCircle1");
			} else if (child.getType().equals("BlueSquare")) {
				textureRegion = textureManager.blueSquareRegion.deepCopy();
				addSquare(child);
			}

			else if (child.getType().equals("GreenCircle")) {
				textureRegion = textureManager.greenCircleRegion.deepCopy();
				addJointCircle(child, "GreenCircle");
			} else if (child.getType().equals("GreenCircle1")) {
				textureRegion = textureManager.greenCircle1Region.deepCopy();
				addJointCircle(child, "GreenCircle1");
			} else if (child.getType().equals("GreenSquare")) {
				textureRegion = textureManager.greenSquareRegion.deepCopy();
				addSquare(child);
			}

			else if (child.getType().equals("RedCircle")) {
				textureRegion = textureManager.redCircleRegion.deepCopy();
				addJointCircle(child, "RedCircle");
			} else if (child.getType().equals("RedCircle1")) {
				textureRegion = textureManager.redCircle1Region.deepCopy();
				addJointCircle(child, "RedCircle1");
			} else if (child.getType().equals("RedSquare")) {
				textureRegion = textureManager.redSquareRegion.deepCopy();
				addSquare(child);
			}

			else if (child.getType().equals("YellowCircle")) {
				textureRegion = textureManager.yellowCircleRegion.deepCopy();
				addJointCircle(child, "YellowCircle");
			} else if (child.getType().equals("YellowCircle1")) {
				textureRegion = textureManager.yellowCircle1Region.deepCopy();
				addJointCircle(child, "YellowCircle1");
			} else if (child.getType().equals("YellowSquare")) {
				textureRegion = textureManager.yellowSquareRegion.deepCopy();
				addSquare(child);
			}

			else if (child.getType().equals("RoundedBlackGreyBox")) {
				textureRegion = textureManager.roundedBlackGreyBoxRegion
						.deepCopy();
				addSquare(child);
			} else if (child.getType().equals("RoundedBlueBox")) {
				textureRegion = textureManager.roundedBlueBoxRegion.deepCopy();
				addSquare(child);
			} else if (child.getType().equals("RoundedGreenBox")) {
				textureRegion = textureManager.roundedGreenBoxRegion.deepCopy();
				addSquare(child);
			} else if (child.getType().equals("RoundedRedBox")) {
				textureRegion = textureManager.roundedRedBoxRegion.deepCopy();
				addSquare(child);
			} else if (child.getType().equals("RoundedYellowBox")) {
				textureRegion = textureManager.roundedYellowBoxRegion
						.deepCopy();
				addSquare(child);
			}

		}
	}

	/**
	 * If the entry's width or height is 0, both dimensions fall back to the male elephant region's
	 * size, for female elephants too. For example, a width of 0 with a height of 50 still uses the
	 * region's width and height.
	 */
	private void addElephant(Child child) {
		Elephant ele;

		if (child.getWidth() != 0 && child.getHeight() != 0)
			ele = new Elephant(child.getX(), child.getY(), child.getWidth(),
					child.getHeight(), tiledTextureRegion.deepCopy(),
					mPhysicsWorld, loveElephants);
		else
			ele = new Elephant(child.getX(), child.getY(),
					textureManager.elephantMaleRegion.getWidth(),
					textureManager.elephantMaleRegion.getHeight(),
					tiledTextureRegion.deepCopy(), mPhysicsWorld,
					loveElephants);

		attachChild(ele);

		// Elephants are the only creatures tracked in a list; tigers are attached but kept nowhere
		// else.
		elephantList.add(ele);
	}

	private void addTiger(Child child) {
		if (child.getWidth() != 0 && child.getHeight() != 0)
			this.attachChild(new Tiger(child.getX(), child.getY(), child
					.getWidth(), child.getHeight(), tiledTextureRegion
					.deepCopy(), mPhysicsWorld));
		else
			this.attachChild(new Tiger(child.getX(), child.getY(),
					textureManager.tigerRegion.getWidth(),
					textureManager.tigerRegion.getHeight(), tiledTextureRegion
							.deepCopy(), mPhysicsWorld));
	}

	/**
	 * The circleList passed in holds only the circles created so far in file order; circles later
	 * in the file are added to that same list object afterwards.
	 */
	private void addSquare(Child child) {

		Square square;

		// As with elephants, a 0 in either dimension switches to the shared texture's own width
		// and height.
		if (child.getWidth() != 0 && child.getHeight() != 0)
			square = new Square(child.getX(), child.getY(), child.getWidth(),
					child.getHeight(), child.getRotaion(),
					textureRegion.deepCopy(), mPhysicsWorld,
					child.isStatic(), child.isMoving(), circleList);
		else
			square = new Square(child.getX(), child.getY(),
					textureRegion.getWidth(), textureRegion.getHeight(),
					child.getRotaion(), textureRegion.deepCopy(),
					mPhysicsWorld, child.isStatic(), child.isMoving(),
					circleList);

		attachChild(square);

		squareList.add(square);

	}

	private void addSpiky(Child child) {
		if (child.getWidth() != 0 && child.getHeight() != 0)
			this.attachChild(new Spiky(child.getX(), child.getY(), child
					.getWidth(), child.getHeight(), child.getRotaion(),
					textureRegion.deepCopy(), mPhysicsWorld));
		else
			this.attachChild(new Spiky(child.getX(), child.getY(), textureRegion
					.getWidth(), textureRegion.getHeight(), child.getRotaion(),
					textureRegion.deepCopy(), mPhysicsWorld));
	}

	private void addBubble(Child child) {
		if (child.getWidth() != 0 && child.getHeight() != 0)
			this.attachChild(new Bubble(child.getX(), child.getY(), child
					.getWidth(), child.getHeight(), child.getRotaion(),
					textureManager.bubblesRegion.deepCopy(), mPhysicsWorld));
		else
			this.attachChild(new Bubble(child.getX(), child.getY(),
					textureManager.bubblesRegion.getWidth(),
					textureManager.bubblesRegion.getHeight(),
					child.getRotaion(),
					textureManager.bubblesRegion.deepCopy(), mPhysicsWorld));
	}

	private void addMagnet(Child child) {
		if (child.getWidth() != 0 && child.getHeight() != 0)
			this.attachChild(new Magnet(child.getX(), child.getY(), child
					.getWidth(), child.getHeight(),
					textureManager.circleMagnetRegion.deepCopy(),
					mPhysicsWorld, textureManager, elephantList));
		else
			this.attachChild(new Magnet(child.getX(), child.getY(),
					textureManager.circleMagnetRegion.getWidth(),
					textureManager.circleMagnetRegion.getHeight(),
					textureManager.circleMagnetRegion.deepCopy(),
					mPhysicsWorld, textureManager, elephantList));
	}

	/**
	 * Hearts are not moved by physics; collisions with them are checked in
	 * onManagedUpdate.
	 * */
	private void addHeart(final Child child) {
		// Always uses the heart region's own size and no rotation; width, height and rotation from
		// the level file are ignored.
		Heart heart = new Heart(child.getX(), child.getY(),
				textureManager.heartRegion.getWidth(),
				textureManager.heartRegion.getHeight(),
				textureManager.heartRegion.deepCopy());

		attachChild(heart);

		heartList.add(heart);
	}

	private void addJointCircle(Child child, String userData) {

		JointCircle circle;

		// squareList here, like circleList in addSquare, holds only the squares loaded before this
		// circle.
		if (child.getWidth() != 0 && child.getHeight() != 0)
			circle = new JointCircle(child.getX(), child.getY(),
					child.getWidth(), child.getHeight(), child.getRotaion(),
					textureRegion.deepCopy(), mPhysicsWorld, squareList,
					userData);
		else
			circle = new JointCircle(child.getX(), child.getY(),
					textureRegion.getWidth(), textureRegion.getHeight(),
					child.getRotaion(), textureRegion.deepCopy(),
					mPhysicsWorld, squareList, userData);

		attachChild(circle);

		circleList.add(circle);

	}

	// ===========================================================
	// Event Listener
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Only the back and replay sprites are registered as touch areas here, and both carry user
		// data, so getUserData below is not null for them.
		if (pTouchArea instanceof Sprite) {
			Sprite sprite = ((Sprite) pTouchArea);

			if (pSceneTouchEvent.isActionDown()) {
				// Pulses the button from 1.0 to 1.2 and back, 0.1 s each way, as feedback on
				// press; the action itself waits for release.
				SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
						new ScaleModifier(.1f, 1.0f, 1.2f),
						new ScaleModifier(.1f, 1.2f, 1.0f));
				sprite.registerEntityModifier(sequenceEntityModifier);
			} else if (pSceneTouchEvent.isActionUp()) {
				if (sprite.getUserData().equals(USERDATA_BACK)) {
					loveElephants.setScene(Constants.LEVEL_SELECT_SCENE);

				} else if (sprite.getUserData().equals(USERDATA_REPLAY)) {
					loveElephants.setScene(Constants.GAME_SCENE);
				}
			}
		}

		// Returning false lets the same event go on to onSceneTouchEvent, so a button press also
		// runs the joint-circle check there.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only a touch-down breaks a circle; move and up events are ignored.
		if (pSceneTouchEvent.isActionDown()) {
			for (JointCircle circle : circleList) {

				// A broken circle is moved to x -500, so later touches miss it, and isDestroyed
				// guards against removing its body twice.
				if (circle.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {

					if (!circle.isDestroyed()) {
						audioManager.jointBreakSound.play();

						// move the broken joint off screen and remove its body
						circle.setPosition(-500, 0);

						circle.setDestroyed(true);

						// The connector is removed before the body is destroyed, so the sprite no
						// longer follows a body that no longer exists.
						final PhysicsConnector physicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(circle);
						mPhysicsWorld
								.unregisterPhysicsConnector(physicsConnector);
						mPhysicsWorld.destroyBody(circle.getJointCircleBody());

						// Returns after the first matching circle, so one touch breaks at most one
						// circle even if several overlap at that point.
						return true;
					}
				}
			}

		}
		return false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Checks every elephant against every heart on each frame, before super.onManagedUpdate
		// steps the physics, so the checks use the positions from the previous step.
		for (Elephant ele : elephantList) {

			for (Heart heart : heartList) {
				if (ele.collidesWith(heart)) {
					Utility.heartCount++;
					audioManager.heartSound.play();
					// Moving the heart to x -300 matters because it stays in heartList; without
					// the move, it would keep overlapping the elephant and be counted again on
					// later frames.
					heart.setPosition(-300, 0);
					heart.detachSelf();
				}
			}

		}

		// Checked on every frame while the flag is set: music is paused, not stopped, and the
		// game-over scene is requested.
		if (Utility.flagGameComplete) {
			if (audioManager.bgGamePlayMusic.isPlaying()) {
				audioManager.bgGamePlayMusic.pause();
			}

			loveElephants.setScene(Constants.GAME_OVER_SCENE);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
