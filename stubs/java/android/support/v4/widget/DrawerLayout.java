// Stand-in for the Android support library's DrawerLayout (not served by any registry here),
// under the shrunk member names the app calls. Children whose layout_gravity is start or left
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
		/** The drawer is fully open. */
		void a(View drawerView);

		/** The drawer is fully closed. */
		void b(View drawerView);

		/** The drag state changed. */
		void c(int state);

		/** The drawer moved; 0 is closed, 1 is open. */
		void a(View drawerView, float slideOffset);
	}

	private DrawerListener listener;
	private final Set<View> openDrawers = new HashSet<>();

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(DrawerListener drawerListener) {
		listener = drawerListener;
	}

	/** Closes every drawer. */
	public void a() {
		for (int i = 0; i < getChildCount(); i++) {
			if (isDrawer(getChildAt(i)))
				f(getChildAt(i));
		}
	}

	/** Opens the drawer. */
	public void e(View drawerView) {
		move(drawerView, true);
	}

	/** Closes the drawer. */
	public void f(View drawerView) {
		move(drawerView, false);
	}

	private boolean isDrawer(View child) {
		int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
	}

	private void move(View drawerView, boolean open) {
		if (open)
			openDrawers.add(drawerView);
		else
			openDrawers.remove(drawerView);
		drawerView.setTranslationX(open ? 0 : -drawerView.getWidth());
		if (listener == null)
			return;
		listener.c(0);
		listener.a(drawerView, open ? 1f : 0f);
		if (open)
			listener.a(drawerView);
		else
			listener.b(drawerView);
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
