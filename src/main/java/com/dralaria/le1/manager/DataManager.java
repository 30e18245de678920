/*
 * Persists level progress and the sound setting in the activity's private SharedPreferences. On
 * the first construction, detected by the absence of a stored first-run flag, it seeds a zero
 * heart count for levels 1 to 24, marks the first run done and turns sound on. Every setter
 * commits immediately.
 */
package com.dralaria.le1.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralaria.le1.LoveElephants;

/**
 * Class responsible for storing and retrieving game configuration data
 *
 */
 
public class DataManager {
	
	private SharedPreferences gamePreferences;//only using a file where we keep all of our configurations
    /**
     * Shared editor; several methods replace it with a fresh one before writing.
     */
    private SharedPreferences.Editor prefEditor;
    
    private static final String PREF_LEVEL = "PREF_LEVEL";
    private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";
    
    public DataManager(LoveElephants game){
    	
    	this.gamePreferences = game.getPreferences(Context.MODE_PRIVATE);
        this.prefEditor = gamePreferences.edit();
        
        // Because isFirstRun defaults to true, this also runs again after resetData clears the
        // flag, restoring the zeroed levels and sound on.
        if(isFirstRun()) {
        	setInitialLevelDetail();
        	setFirstRun(false);
        	setSoundValue(true);
        }
    }
    
    private void setFirstRun(boolean value) {
    	prefEditor.putBoolean(PREF_FIRST_RUN, value);
    	prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

    public void resetData(){
    	//clears all stored data
    	this.prefEditor.clear();
    	this.prefEditor.commit();
    }

    //will reset all levels with no hearts collected
    private void setInitialLevelDetail(){
		
		this.prefEditor = gamePreferences.edit();
		//levels from 1 to 24
		for (int i = 1; i <= 24; i++) {
        	prefEditor.putInt("level" + i, 0);
		}
        this.prefEditor.commit();
	}
    
    public int getNumberHeart(int level){
    	// Levels never written, such as numbers above 24, read as 0 hearts.
    	return gamePreferences.getInt("level"+level, 0);
    }
    

    
    public void setNumberOfHeart(int level,int heart){
    	this.prefEditor = gamePreferences.edit();
        prefEditor.putInt("level" + level, heart);
        prefEditor.commit();
    }

    public void setSoundValue(boolean isOn) {
    	prefEditor.putBoolean("soundOn", isOn).commit();
    }
    
    public boolean getSoundValue() {
    	// Reads false only if nothing has been stored, since the first run writes true.
    	return gamePreferences.getBoolean("soundOn", false);
    }
}
