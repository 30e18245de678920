/*
 * Loads the game's three background music tracks and three sound effects from the sound/ asset
 * folder once, at construction, and exposes them as public fields for other code to play.
 */
package com.dralaria.le1.manager;

import com.dralaria.le1.LoveElephants;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {
    
	public Sound heartSound;
	public Sound elephentCollideSound;
	public Sound jointBreakSound;
	
	public Music bgLevelSelectionMusic;
	public Music bgGamePlayMusic;
	public Music bgLevelFailedMusic;
	
	public AudioManager(LoveElephants game) {
		// Both factories keep a static base path, so it is set here before any create call; the
		// file names below are resolved under sound/.
		MusicFactory.setAssetBasePath("sound/");
    	SoundFactory.setAssetBasePath("sound/");
    	
    	// The loads run in order inside one try, so if one throws, that field and every later one
    	// stay null. The error is only printed and the constructor still returns.
    	try {
			this.bgLevelSelectionMusic = MusicFactory.createMusicFromAsset(game.getEngine().getMusicManager(), game, "Level_Selection.mp3");
			this.bgGamePlayMusic = MusicFactory.createMusicFromAsset(game.getEngine().getMusicManager(), game, "BG.mp3");
			this.bgLevelFailedMusic = MusicFactory.createMusicFromAsset(game.getEngine().getMusicManager(), game, "Level_Failed.mp3");
			this.heartSound = SoundFactory.createSoundFromAsset(game.getSoundManager(), game, "Hearts.mp3");
			this.elephentCollideSound = SoundFactory.createSoundFromAsset(game.getSoundManager(), game, "Elephent_Collide.mp3");
			this.jointBreakSound = SoundFactory.createSoundFromAsset(game.getSoundManager(), game, "Joint_Break.mp3");
		} 
    	catch (IllegalStateException e) {
			e.printStackTrace();
		} 
    	catch (IOException e) {
			e.printStackTrace();
		}
	}
}
