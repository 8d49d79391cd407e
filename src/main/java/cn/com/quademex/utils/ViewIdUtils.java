package cn.com.quademex.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdUtils {
	
	private static final AtomicInteger sNextId = new AtomicInteger(1);

	@SuppressLint("NewApi")
	public static int generateViewId() {
	    // Before API 17 ids come from a local counter. The loop retries whenever another thread
	    // changed sNextId between get and compareAndSet.
	    if (Build.VERSION.SDK_INT < 17) {
	        for (;;) {
	            final int result = sNextId.get();
	            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
	            int newValue = result + 1;
	            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
	            if (sNextId.compareAndSet(result, newValue)) {
	                // The value read before incrementing is returned, so ids start at 1.
	                return result;
	            }
	        }
	    } else {
	        return View.generateViewId();
	    }
	}

}
