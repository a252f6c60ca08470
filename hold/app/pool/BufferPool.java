/*
 * Supplies fixed-length byte buffers for frames, either handing each one to an outside recycler or
 * keeping them in its own bounded queue. Which path applies is fixed at construction by whether a
 * recycler was given, and both setUp and released buffers use that same path.
 */
package app.pool;

import java.util.concurrent.LinkedBlockingQueue;

import app.orientation.FrameAngles;
import app.size.FrameSize;

public class BufferPool extends BasePool<byte[]> {
    /**
     * 0 means buffers go to the recycler, 1 means they go to the local queue.
     */
    private final int mode;
    private LinkedBlockingQueue<byte[]> pool;
    private BufferRecycler recycler;
	public BufferPool(int count, BufferRecycler recycler) {
        super(count, byte[].class);
        if (recycler != null) {
			mode = 0;
            this.recycler = recycler;
        } else {
			mode = 1;
            this.pool = new LinkedBlockingQueue<byte[]>(count);
        }
	}

	@Override
	public void release() {
		super.release();
        if (mode == 1) {
            pool.clear();
        }
	}

	@Override
	public void setUp(int width, FrameSize size, FrameAngles angles) {
		super.setUp(width, size, angles);
		// The length is read only after super.setUp, because the base class derives it from the
		// new frame settings.
		int len = getFrameBytes();
        for (int i = 0; i < getPoolSize(); i++) {
			if (mode == 0) {
				recycler.recycle(new byte[len]);
			} else {
				pool.offer(new byte[len]);
			}
		}
	}

	@Override
	protected void onItemReleased(byte[] buffer, boolean all) {
		if (all) {
			 // A buffer whose length no longer matches the current frame size is dropped instead
			 // of reused, and offer on a full queue also drops it.
			 if (buffer.length == getFrameBytes()) {
				 if (mode == 0) {
					 recycler.recycle(buffer);
				 } else {
					 pool.offer(buffer);
				 }
			}
        }
	}

	public interface BufferRecycler {
		public void recycle(byte[] buffer);
	}
}
