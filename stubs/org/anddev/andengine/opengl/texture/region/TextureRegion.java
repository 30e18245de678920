/* Stand-in for AndEngine's TextureRegion: an area of a texture, of a width and height. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	protected final BitmapTextureAtlas mTexture;
	protected final int mWidth;
	protected final int mHeight;

	/**
	 * AndEngine's region also stores its texture position; this stub keeps only size.
	 */
	public TextureRegion(final BitmapTextureAtlas pTexture, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mWidth, this.mHeight);
	}
}
