// Stand-in for the Android support library's PagerAdapter (not served by any registry here):
// the members the app's adapters override.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract boolean isViewFromObject(View view, Object object);

	/** Removes a page that instantiateItem made. */
	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
