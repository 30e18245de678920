/* Stand-in for AndEngine's TextureManager: keeps the textures a renderer would upload. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return !this.mTexturesLoaded.contains(pTexture) && this.mTexturesLoaded.add(pTexture);
	}
}
