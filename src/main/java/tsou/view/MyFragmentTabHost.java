/*
 * Records the tag of every tab added, so callers can ask by index whether a tab exists.
 */
package tsou.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/** A FragmentTabHost that knows which tabs it has added. */
public class MyFragmentTabHost extends FragmentTabHost {
	private final Set<String> tags = new HashSet<String>();

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		super.addTab(tabSpec, clss, args);
		tags.add(tabSpec.getTag());
	}

	/** Whether the tab of that index, tag letter 'a' + index, was added. */
	public boolean hasTag(int index) {
		// Index 0 checks tag "a" and index 2 checks tag "c"; tabs added under other tags are never
		// matched.
		return tags.contains(String.valueOf((char) ('a' + index)));
	}
}
