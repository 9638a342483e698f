/*
 * Returns a cached bitmap for a URL at once; otherwise it fetches the image on a worker thread
 * through ImageUtil and hands it to an ImageCallback on the calling thread through a Handler.
 */
package com.elvaren.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {

	/**
	 * Soft references let the runtime reclaim bitmaps when memory is low, and a cleared entry
	 * counts as a miss.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap loadDrawable(final String imageUrl,final ImageCallback callback,final int position) {
		if (imageCache.containsKey(imageUrl)) {  
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			if (softReference.get() != null) {
				return softReference.get();
			}
		} 
		// The no-argument Handler binds to the calling thread's Looper, so the caller needs one,
		// and imageLoaded runs on that thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				callback.imageLoaded((Bitmap) msg.obj, imageUrl,position);
			}
		};
		new Thread() {
			@Override
			public void run() {
				Bitmap bm = loadImageFromUrl(imageUrl,position);
				if (bm!=null) {
					imageCache.put(imageUrl, new SoftReference<Bitmap>(bm));
				}
				// The message is sent even when bm is null, so the callback also reports a failed
				// load.
				Message message = handler.obtainMessage(0, bm);
				handler.sendMessage(message);
			}
		}.start();
		return null;
	}

	protected Bitmap loadImageFromUrl(String imageUrl,int position) {
		try {
			Bitmap bm_small=ImageUtil.getBitmapFromURL(imageUrl);
                // Any position other than -1 scales the image to 60%, so 200x100 becomes 120x60.
                if(position!=-1)
                {
                    Matrix matrix = new Matrix();  
                    matrix.postScale(0.6f, 0.6f);
                    bm_small=Bitmap.createBitmap(bm_small, 0, 0, bm_small.getWidth(), bm_small.getHeight(), matrix, true);
                }
			return bm_small;
		} catch (Exception e) {
			return null;
		
	}
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageUrl,int position);
	}
}
