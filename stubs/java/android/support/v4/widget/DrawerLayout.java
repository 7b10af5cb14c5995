// Stand-in for the Android support library's DrawerLayout (not served by any registry here):
// the members the app calls. Children whose layout_gravity is start or left
// are drawers: a closed drawer sits off screen to the left, an open one over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {
		/** The drawer moved; 0 is closed, 1 is open. */
		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}

	private DrawerListener listener;
	private final Set<View> openDrawers = new HashSet<>();

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawerListener(DrawerListener drawerListener) {
		listener = drawerListener;
	}

	public void closeDrawers() {
		for (int i = 0; i < getChildCount(); i++) {
			if (isDrawer(getChildAt(i)))
				closeDrawer(getChildAt(i));
		}
	}

	public void openDrawer(View drawerView) {
		move(drawerView, true);
	}

	public void closeDrawer(View drawerView) {
		move(drawerView, false);
	}

	private boolean isDrawer(View child) {
		int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		// Left drawers only; the library also takes right ones.
		return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
	}

	private void move(View drawerView, boolean open) {
		if (open)
			openDrawers.add(drawerView);
		else
			openDrawers.remove(drawerView);
		// Jumps at once, unlike the library, which animates the slide.
		drawerView.setTranslationX(open ? 0 : -drawerView.getWidth());
		if (listener == null)
			return;
		listener.onDrawerStateChanged(0);
		listener.onDrawerSlide(drawerView, open ? 1f : 0f);
		if (open)
			listener.onDrawerOpened(drawerView);
		else
			listener.onDrawerClosed(drawerView);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (isDrawer(child))
				child.setTranslationX(openDrawers.contains(child) ? 0 : -child.getWidth());
		}
	}
}
