/* Stand-in for AndEngine's BitmapTexture: only its pixel formats are used. */
package org.anddev.andengine.opengl.texture.bitmap;

public class BitmapTexture {
	public enum BitmapTextureFormat {
		RGBA_8888
	}
}
