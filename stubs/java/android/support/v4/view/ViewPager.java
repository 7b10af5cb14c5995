// Stand-in for the Android support library's ViewPager (not served by any registry here), under
// the shrunk member names the app calls. It shows one page at a time: the adapter's page at the
// current index, kept in range.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	/** Told the index of the page that became current. */
	public interface d {
		void a(int position);
	}

	private PagerAdapter adapter;
	private Object page;
	private int current;
	private d listener;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		removePage();
		adapter = pagerAdapter;
		current = 0;
		showPage();
	}

	public void a(d pageListener) {
		listener = pageListener;
	}

	/** The current page's index. */
	public int a() {
		return current;
	}

	/** Makes the page at the index current; an index out of range goes to the nearest end. */
	public void b(int index) {
		if (adapter == null)
			return;
		int target = Math.max(0, Math.min(index, adapter.getCount() - 1));
		if (target == current && page != null)
			return;
		removePage();
		current = target;
		showPage();
		if (listener != null)
			listener.a(current);
	}

	private void removePage() {
		if (adapter != null && page != null)
			adapter.a(this, page);
		page = null;
	}

	private void showPage() {
		if (adapter.getCount() > 0)
			page = adapter.instantiateItem(this, current);
	}
}
