// Stand-in for the support library's GridLayoutManager, which is not served: only the constructor
// and VERTICAL that the app uses.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
	public static final int VERTICAL = 1;

	/**
	 * Ignores its arguments; the real one applies span and orientation.
	 */
	public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
	}
}
