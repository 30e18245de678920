/*
 * Holds every texture region the game draws, grouped by screen, and loads each group on demand
 * through Utility helpers. Each load method first points BitmapTextureAtlasTextureRegionFactory's
 * static asset base path at that screen's folder, then fills its public fields. A field therefore
 * stays null until its group's method runs, and calling a method again reloads and replaces its
 * regions. Because the base path is shared and static, later texture loading elsewhere must set
 * its own path rather than rely on the last one set here.
 */
package com.dralaria.le1.manager;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Utility;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {

	/**
	 * Activity handed to every Utility load call; set once in the constructor.
	 */
	private LoveElephants loveElephants;
	
	/**
	 * ============================ GAME TEXTURE ===================
	 */
	
	//BackGround
	public TextureRegion gameBgRegion;
	/**
	 * Loaded in loadGameTexture as a tiled region from bg/star.png, unlike the plain background
	 * above it.
	 */
	public TiledTextureRegion starTiledTextureRegion;
	

	
	// ObjectRegion 1
	public TextureRegion blackGreyCircleRegion;
	/**
	 * Each colour in this group has a plain circle, a second circle image and a square, all under
	 * game/objects/.
	 */
	public TextureRegion blackGreyCircle1Region;
	public TextureRegion blackGreySquareRegion;
	public TextureRegion blueCircleRegion;
	public TextureRegion blueCircle1Region;
	public TextureRegion blueSquareRegion;
	public TextureRegion greenCircleRegion;
	public TextureRegion greenCircle1Region;
	public TextureRegion greenSquareRegion;
	public TextureRegion redCircleRegion;
	public TextureRegion redCircle1Region;
	public TextureRegion redSquareRegion;
	public TextureRegion yellowCircleRegion;
	public TextureRegion yellowCircle1Region;
	public TextureRegion yellowSquareRegion;
	
	//ObjectRegion 2
	public TextureRegion bubblesRegion;
	/**
	 * Regions in this group each load from a single image under game/objects/.
	 */
	public TextureRegion circleMagnetRegion;
	public TextureRegion magnetRegion;
	public TextureRegion replayRegion;
	public TextureRegion roundedBlackGreyBoxRegion;
	public TextureRegion roundedBlueBoxRegion;
	public TextureRegion roundedGreenBoxRegion;
	public TextureRegion roundedRedBoxRegion;
	public TextureRegion roundedYellowBoxRegion;
	public TextureRegion spikyRegion;
	public TextureRegion square1aRegion;
	public TextureRegion squareBoxaRegion;
	public TextureRegion elephantMaleRegion;
	public TextureRegion elephantFemaleRegion;
	public TextureRegion tigerRegion;
	
	//AnimatedRegion
	public TiledTextureRegion elephantMaleTiledTextureRegion;
	public TiledTextureRegion elephantFemaleTiledTextureRegion;
	public TiledTextureRegion tigerTiledTextureRegion;
	/**
	 * Though listed with the animated regions, this is a plain region from Heart.png; the tiled
	 * heart region follows it.
	 */
	public TextureRegion heartRegion;
	public TiledTextureRegion heartAnimationTiledTextureRegion;
	
	//Instruction
	public TextureRegion jointInstructionRegion;
	/**
	 * These load from the numbered files instructions/1.png to 7.png under game/, plus Arrow.png
	 * and Circle.png.
	 */
	public TextureRegion heartInstructionRegion;
	public TextureRegion spinningJointInstructionRegion;
	public TextureRegion spikyInstructionRegion;
	public TextureRegion magnetInstructionRegion;
	public TextureRegion tigetInstructionRegion;
	public TextureRegion invertGravityInstructionRegion;
	public TextureRegion arrowRegion;
	public TextureRegion circleRegion;
	
	
	/**
	 * ========================= LEVEL_SELECT TEXTURE ===============
	 */
	
	public TextureRegion levelSelectLabelTextureRegion;
	
	public TextureRegion btnlevelSelectionRegion;
	
	/**
	 * Filled by loadLevelSelectTexture from levelselect/, as a blank and a filled heart image.
	 */
	public TextureRegion heartBlankRegion;
	public TextureRegion heartFilledRegion;
	public TiledTextureRegion numberTiledTextureRegion;

	
	/**
	 * ========================== LOADING TEXTURE ===================
	 */
	
	public TextureRegion loadingBgRegion;
	

	/**
	 * =========================== MENU TEXTURE =====================
	 */
	
	public TextureRegion menuBgRegion;
	
	/**
	 * Filled by loadMenuTexture from menu/.
	 */
	public TextureRegion btnPlayTextureRegion;
	
	public TiledTextureRegion btnSoundTiledTextureRegion;
	
	
    
	/**
	 * ========================== GAMEOVER TEXTURE ==================
	 */
	
	public TextureRegion btnBackRegion;
	/**
	 * The button and banner regions here are filled by loadGameOverTexture from gameover/.
	 */
	public TextureRegion btnHomeRegion;
	public TextureRegion btnNextRegion;
	public TextureRegion btnReplayRegion;
	
	public TextureRegion levelFailedRegion;
	public TextureRegion levelCompleteRegion;
	
	public TextureRegion awesomeRegion;
	public TextureRegion goodRegion;
	public TextureRegion greatRegion;
	public TextureRegion passedRegion;
	
	
	/**
	 * Stores the activity only; no texture is loaded until a load method is called.
	 */
	public TextureManager(LoveElephants loveElephants) {
		this.loveElephants = loveElephants;
	}
	
	/**
	 * This method loads all the games related texture 
	 */
	public void loadGameTexture() {
		// Must run before the calls below, since their paths are relative to it: bg/bg.png
		// resolves to game/bg/bg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		
		// The size pairs passed to Utility throughout this class are all powers of two, from 32 up
		// to 1024; new entries follow the same pattern.
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", loveElephants);
		starTiledTextureRegion = Utility.loadTiledTexture(512, 256, 6, 3, "bg/star.png", loveElephants);
		
		blackGreyCircleRegion = Utility.loadTexture(64, 64, "objects/BlackGreyCircle.png", loveElephants);
		blackGreyCircle1Region = Utility.loadTexture(64, 64, "objects/BlackGreyCircle1.png", loveElephants);
		// Square images use a wide 512 by 64 size, while the circles use 64 by 64.
		blackGreySquareRegion = Utility.loadTexture(512, 64, "objects/BlackGreySquare.png", loveElephants);
		blueCircleRegion = Utility.loadTexture(64, 64, "objects/BlueCircle.png", loveElephants);
		blueCircle1Region = Utility.loadTexture(64, 64, "objects/BlueCircle1.png", loveElephants);
		blueSquareRegion = Utility.loadTexture(512, 64, "objects/BlueSquare.png", loveElephants);
		greenCircleRegion = Utility.loadTexture(64, 64, "objects/GreenCircle.png", loveElephants);
		greenCircle1Region = Utility.loadTexture(64, 64, "objects/GreenCircle1.png", loveElephants);
		greenSquareRegion = Utility.loadTexture(512, 64, "objects/GreenSquare.png", loveElephants);
		redCircleRegion = Utility.loadTexture(64, 64, "objects/RedCircle.png", loveElephants);
		redCircle1Region = Utility.loadTexture(64, 64, "objects/RedCircle1.png", loveElephants);
		redSquareRegion = Utility.loadTexture(512, 64, "objects/RedSquare.png", loveElephants);
		yellowCircleRegion = Utility.loadTexture(64, 64, "objects/YellowCircle.png", loveElephants);
		yellowCircle1Region = Utility.loadTexture(64, 64, "objects/YellowCircle1.png", loveElephants);
		yellowSquareRegion = Utility.loadTexture(512, 64, "objects/YellowSquare.png", loveElephants);
		
		bubblesRegion = Utility.loadTexture(128, 128, "objects/Bubbles.png", loveElephants);
		// The largest object image, at 512 by 512.
		circleMagnetRegion = Utility.loadTexture(512, 512, "objects/CircleMagnet.png", loveElephants);
		magnetRegion = Utility.loadTexture(64, 64, "objects/Magnet.png", loveElephants);
		replayRegion = Utility.loadTexture(32, 32, "objects/Replay.png", loveElephants);
		roundedBlackGreyBoxRegion = Utility.loadTexture(512, 64, "objects/RoundedBlackGreyBox.png", loveElephants);
		roundedBlueBoxRegion = Utility.loadTexture(512, 64, "objects/RoundedBlueBox.png", loveElephants);
		roundedGreenBoxRegion = Utility.loadTexture(512, 64, "objects/RoundedGreenBox.png", loveElephants);
		roundedRedBoxRegion = Utility.loadTexture(512, 64, "objects/RoundedRedBox.png", loveElephants);
		roundedYellowBoxRegion = Utility.loadTexture(512, 64, "objects/RoundedYellowBox.png", loveElephants);
		spikyRegion = Utility.loadTexture(512, 128, "objects/Spiky.png", loveElephants);
		square1aRegion = Utility.loadTexture(64, 64, "objects/Square1a.png", loveElephants);
		squareBoxaRegion = Utility.loadTexture(512, 64, "objects/SquareBoxa.png", loveElephants);
		// These three are single images, kept apart from the tiled sheets loaded next.
		elephantMaleRegion = Utility.loadTexture(256, 128, "objects/Elephant_0001.png", loveElephants);
		elephantFemaleRegion = Utility.loadTexture(256, 128, "objects/Elephant_female0001.png", loveElephants);
		tigerRegion = Utility.loadTexture(256, 128, "objects/tiger0001.png", loveElephants);
		
		// Tiled sheets take two extra numbers after the size. The three character sheets share
		// 1024 by 256 with 5 and 2, while the heart animation below uses 6 and 3.
		elephantMaleTiledTextureRegion = Utility.loadTiledTexture(1024, 256, 5, 2, "objects/ElephentMale.png", loveElephants);
		elephantFemaleTiledTextureRegion = Utility.loadTiledTexture(1024, 256, 5, 2, "objects/ElephentFemale.png", loveElephants);
		tigerTiledTextureRegion = Utility.loadTiledTexture(1024, 256, 5, 2, "objects/Tiger.png", loveElephants);
		heartRegion = Utility.loadTexture(128, 128, "objects/Heart.png", loveElephants);
		heartAnimationTiledTextureRegion = Utility.loadTiledTexture(1024, 256, 6, 3, "objects/heartAnimated.png", loveElephants);
		
		// Only the field each line assigns links a numbered file to its use, so renaming or
		// renumbering a file means editing that line.
		jointInstructionRegion = Utility.loadTexture(512, 64, "instructions/1.png", loveElephants);
		heartInstructionRegion = Utility.loadTexture(512, 128, "instructions/2.png", loveElephants);
		spinningJointInstructionRegion = Utility.loadTexture(512, 128, "instructions/3.png", loveElephants);
		spikyInstructionRegion = Utility.loadTexture(512, 128, "instructions/4.png", loveElephants);
		magnetInstructionRegion = Utility.loadTexture(512, 128, "instructions/5.png", loveElephants);
		tigetInstructionRegion = Utility.loadTexture(512, 128, "instructions/6.png", loveElephants);
		invertGravityInstructionRegion = Utility.loadTexture(512, 128, "instructions/7.png", loveElephants);
		arrowRegion = Utility.loadTexture(256, 128, "instructions/Arrow.png", loveElephants);
		circleRegion = Utility.loadTexture(256, 128, "instructions/Circle.png", loveElephants);
	}

	/**
	 * This method loads all the menu related texture 
	 */
	public void loadMenuTexture() {
		// Switches the shared base path to menu/ so the following relative paths resolve there.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/home.png", loveElephants);
		btnPlayTextureRegion = Utility.loadTexture(256, 128, "buttons/Play_01-ipad.png", loveElephants);
		// A tiled region, passed 2 and 1 after its 256 by 128 size.
		btnSoundTiledTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "buttons/sound.png", loveElephants);
	}

	/**
	 * This method loads all the level_select related texture 
	 */
	public void loadLevelSelectTexture() {
		// Sets the base path to levelselect/ before loading.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
		
		levelSelectLabelTextureRegion = Utility.loadTexture(512, 128, "bg/select_level-ipad.png", loveElephants);
		btnlevelSelectionRegion = Utility.loadTexture(256, 128, "buttons/Level_Selection-ipad.png", loveElephants);
		
		heartBlankRegion = Utility.loadTexture(64, 64, "bg/heart_blank-ipad.png", loveElephants);
		heartFilledRegion = Utility.loadTexture(64, 64, "bg/heart_filled-ipad.png", loveElephants);
		// Number.png sits directly in levelselect/, not in bg/ or buttons/, and is tiled with the
		// pair 10, 1.
		numberTiledTextureRegion = Utility.loadTiledTexture(512, 256, 10, 1, "Number.png", loveElephants);
	}

	/**
	 * This method loads all the loading_view related texture 
	 */
	public void loadLoadingTexture() {
		// A single background loaded from loading/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion = Utility.loadTexture(1024, 1024, "loadingbg.png", loveElephants);
	}

	/**
	 * This method loads all the gameover_view related texture 
	 */
	public void loadGameOverTexture() {
		// Base path gameover/ for the buttons and banners below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		
		btnBackRegion = Utility.loadTexture(128, 128, "buttons/back-ipad.png", loveElephants);
		btnHomeRegion = Utility.loadTexture(128, 128, "buttons/home-ipad.png", loveElephants);
		btnNextRegion = Utility.loadTexture(128, 128, "buttons/next-ipad.png", loveElephants);
		btnReplayRegion = Utility.loadTexture(128, 128, "buttons/replay-ipad.png", loveElephants);
		// The level-complete banner is given a 1024-wide size, twice that of the other banners
		// here.
		levelCompleteRegion = Utility.loadTexture(1024, 128, "bg/level_complete.png", loveElephants);
		levelFailedRegion = Utility.loadTexture(512, 128, "bg/level_Failed.png", loveElephants);
		awesomeRegion = Utility.loadTexture(512, 128, "bg/awesome.png", loveElephants);
		goodRegion = Utility.loadTexture(512, 128, "bg/good.png", loveElephants);
		greatRegion = Utility.loadTexture(512, 128, "bg/great.png", loveElephants);
		passedRegion = Utility.loadTexture(512, 128, "bg/passed.png", loveElephants);
	}
}
