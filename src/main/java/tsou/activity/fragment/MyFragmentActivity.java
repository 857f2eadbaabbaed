/*
 * Base activity that places the fragment from getFragment into the content view when it is first
 * created.
 */
package tsou.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** An activity whose whole content is one fragment. */
public abstract class MyFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation because the fragment manager restores the existing fragment;
		// adding it again would stack a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, getFragment()).commit();
	}

	abstract Fragment getFragment();
}
