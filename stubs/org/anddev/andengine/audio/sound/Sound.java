/* Stand-in for AndEngine's Sound: there is no audio device, so playing it does nothing. */
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
