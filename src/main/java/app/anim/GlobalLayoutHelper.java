/*
 * Removes a global layout listener through a strategy object chosen once, when the class loads, by
 * the running API level. removeGlobalLayoutListener delegates to that shared static remover, so
 * every caller uses the same choice.
 */
package app.anim;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

public class GlobalLayoutHelper {

	public static ListenerRemover remover;

	static {

		// Only API 16 exactly uses removeOnGlobalLayoutListener; every other level, including
		// newer ones, uses the deprecated removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT != 16) {
			remover = new GlobalLayoutHelper.LegacyRemover();
		} else {
			remover = new GlobalLayoutHelper.JellyBeanRemover();
		}
	}

	public static interface ListenerRemover {
		public void removeListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener);
	}

	public static void removeGlobalLayoutListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnGlobalLayoutListener listener) {

		remover.removeListener(viewTreeObserver, listener);
	}

	@SuppressWarnings("deprecation")
	public static class LegacyRemover implements ListenerRemover {

		@Override
		public void removeListener(final ViewTreeObserver vto, final ViewTreeObserver.OnGlobalLayoutListener listener) {
			vto.removeGlobalOnLayoutListener(listener);
		}
	}

	@TargetApi(16)
	public static class JellyBeanRemover implements ListenerRemover {

		@Override
		public void removeListener(final ViewTreeObserver vto, final ViewTreeObserver.OnGlobalLayoutListener listener) {
			vto.removeOnGlobalLayoutListener(listener);
		}
	}

}
