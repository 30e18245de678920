/* Stand-in for AndEngine's MusicManager: keeps the music created. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusic = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusic.add(pMusic);
	}
}
