/*
 * Holds the shared constants: the camera's 1024×600 virtual resolution, integer ids for the five
 * scenes, and the string tags that identify physics bodies in collision handling. The scene ids
 * are used as switch cases in LoveElephants.setScene and are compared with each scene's user data.
 * The tags are matched against the toString() of a body's user data in PhysicsListener.
 */
package com.dralaria.le1.common;

public class Constants {

	// Size of the CAMERA view port
	public final static int CAMERA_WIDTH = 1024;
	public final static int CAMERA_HEIGHT = 600;

	// List of Different Scenes
	public final static int LOADING_SCENE = 0;
	/**
	 * These ids are switch case labels in LoveElephants.setScene, so they must stay distinct
	 * compile-time constants. The back-key and pause logic compare them, autoboxed as Integer,
	 * with a scene's user data.
	 */
	public final static int MENU_SCENE = 1;
	public final static int LEVEL_SELECT_SCENE = 2;
	public final static int GAME_SCENE = 3;
	public final static int GAME_OVER_SCENE = 4;

	// USERDATA(For Physics Collision Purpose)
	public final static String USERDATA_SQUARE = "Square";
	/**
	 * PhysicsListener compares body user data against the Square, Elephant, Bubble, CircleMagnet,
	 * Tiger, Spiky, Left and Right tags. Changing a value here changes which bodies those rules
	 * match.
	 */
	public final static String USERDATA_ELEPHANT = "Elephant";
	public final static String USERDATA_JOINT_CIRCLE = "JointCircle";
	public final static String USERDATA_BUBBLE = "Bubbles";
	public final static String USERDATA_MAGNET = "CircleMagnet";
	public final static String USERDATA_HEART = "Heart";
	public final static String USERDATA_REPLAY = "Replay";
	public final static String USERDATA_TIGER = "Tiger";
	public final static String USERDATA_SPIKY = "Spiky";
	public final static String USERDATA_RED_CIRCLE = "RedCircle";
	public final static String USERDATA_GREEN_CIRCLE = "GreenCircle";
	public final static String USERDATA_BLUE_CIRCLE = "BlueCircle";
	public final static String USERDATA_YELLOW_CIRCLE = "YellowCircle";
	public final static String USERDATA_BLACK_GREY_CIRCLE = "BlackGreyCircle";

	/**
	 * When a Square body touches a body tagged Left it starts moving right, and touching Right
	 * makes it move left.
	 */
	public final static String USERDATA_RIGHT_BOUNDARY = "Right";
	public final static String USERDATA_LEFT_BOUNDARY = "Left";
	public final static String USERDATA_ELEPHANT_MALE = "EpephantMale";
	public final static String USERDATA_ELEPHANT_FEMALE = "EpephantFemale";
	public final static String USERDATA_ROUNDED_RED_BOX = "RoundedRedBox";
	public final static String USERDATA_ROUNDED_GREEN_BOX = "RoundedGreenBox";
	public final static String USERDATA_ROUNDED_BLUE_BOX = "RoundedBlueBox";
	public final static String USERDATA_ROUNDED_YELLOW_BOX = "RoundedYellowBox";
	public final static String USERDATA_ROUNDED_BLACK_GREY_BOX = "RoundedBlackGreyBox";
	public final static String USERDATA_RED_SQUARE = "RedSquare";
	public final static String USERDATA_GREEN_SQUARE = "GreenSquare";
	public final static String USERDATA_BLUE_SQUARE = "BlueSquare";
	public final static String USERDATA_YELLOW_SQUARE = "YellowSquare";
	public final static String USERDATA_BLACK_GREY_SQUARE = "BlackGreySquare";
	public final static String USERDATA_SQUAREBOX="SquareBox";
	public final static String USERDATA_RED_CIRCLE1 = "RedCircle1";
	public final static String USERDATA_GREEN_CIRCLE1 = "GreenCircle1";
	public final static String USERDATA_BLUE_CIRCLE1 = "BlueCircle1";
	public final static String USERDATA_YELLOW_CIRCLE1= "YellowCircle1";
	public final static String USERDATA_BLACK_GREY_CIRCLE1 = "BlackGreyCircle1";
}
