/*
 * Pools Android images and closes each one as it is released, ignoring any failure to close.
 */
package app.pool;

import android.media.Image;

public class ImageBufferPool extends BasePool<Image> {

	public ImageBufferPool(int count) {
        super(count, Image.class);
	}
	
	@Override
	protected void onItemReleased(Image item, boolean all) {
        try {
            item.close();
        } catch (Exception e) {}
	}
}
