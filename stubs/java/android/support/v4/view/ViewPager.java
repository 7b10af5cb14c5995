// Stand-in for the Android support library's ViewPager (not served by any registry here): the
// members the app calls. It shows one page at a time: the adapter's page at the
// current index, kept in range.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	public interface OnPageChangeListener {
		/** Told the index of the page that became current. */
		void onPageSelected(int position);
	}

	public static class SimpleOnPageChangeListener implements OnPageChangeListener {
		public void onPageSelected(int position) {
		}
	}

	private PagerAdapter adapter;
	private Object page;
	private int current;
	private OnPageChangeListener listener;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		removePage();
		adapter = pagerAdapter;
		current = 0;
		showPage();
	}

	public void setOnPageChangeListener(OnPageChangeListener pageListener) {
		listener = pageListener;
	}

	public int getCurrentItem() {
		return current;
	}

	/** Makes the page at the index current; an index out of range goes to the nearest end. */
	public void setCurrentItem(int index) {
		if (adapter == null)
			return;
		int target = Math.max(0, Math.min(index, adapter.getCount() - 1));
		if (target == current && page != null)
			return;
		removePage();
		current = target;
		showPage();
		if (listener != null)
			listener.onPageSelected(current);
	}

	private void removePage() {
		if (adapter != null && page != null)
			adapter.destroyItem(this, current, page);
		page = null;
	}

	private void showPage() {
		// Only the current page exists here; the library's ViewPager also keeps the pages beside
		// it.
		if (adapter.getCount() > 0)
			page = adapter.instantiateItem(this, current);
	}
}
