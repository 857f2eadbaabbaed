/*
 * Checks what a plain start of MainActivity leaves behind: a screen size recorded in Manager, the
 * home tab current with rb0 checked, a bar height taken from the width, and channels and adverts
 * loaded from the server.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import org.junit.Test;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.Manager;
import tsou.activity.fragment.FragmentHelper;
import tsou.activity.fragment.MainActivity;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

public class StartTest extends ServerTest {

	@Test
	public void startShowsHomeAndLoadsFromServer() throws Exception {
		MainActivity activity = startMain();
		assertTrue(Manager.width > 0 && Manager.height > 0);
		MyFragmentTabHost tabHost = (MyFragmentTabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(FragmentHelper.HomeTag, tabHost.getCurrentTabTag());
		RadioGroup rg = (RadioGroup) activity.findViewById(R.id.rg);
		assertEquals(R.id.rb0, rg.getCheckedRadioButtonId());
		// main_home is 96 x 72: the bar is a quarter of the width at that ratio.
		assertEquals(Manager.width * 72 / 96 / 4, rg.getLayoutParams().height);
		assertEquals(14, SystemManager.getInstance().getChannelBeans().size());
		assertEquals(2, SystemManager.getInstance().getAdvertisements().size());
	}
}
