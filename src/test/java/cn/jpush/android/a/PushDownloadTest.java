/*
 * Drives i over one message per case and checks the "id code" lines collected in
 * ServiceInterface.reports and the messages collected in owner.shown. Each test starts from a
 * fresh server and an empty report list. JUnit makes a new instance per test, so owner starts
 * empty too.
 */
package cn.jpush.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jpush.android.c.r;
import cn.jpush.android.service.ServiceInterface;

import com.raldania.fahuobao.util.GlobalConst;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushDownloadTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final h owner = new h();

	@Before
	public void clear() throws Exception {
		com.raldania.fahuobao.Server.fresh();
		ServiceInterface.reports.clear();
	}

	/**
	 * Builds a new h with the given id, URL and flag, then runs i directly on this thread with
	 * owner, the app context and 7.
	 */
	private h run(String id, String url, boolean rich) {
		h message = new h();
		message.c = id;
		message.ac_2.j = url;
		message.ac_2.i = rich;
		new i(owner, message, context, 7).run();
		return message;
	}

	@Test
	public void aBadUrlReports996() {
		run("m1", "not a url", true);
		assertEquals(Arrays.asList("m1 996"), ServiceInterface.reports);
	}

	@Test
	public void aMessageThatIsNotARichPageReportsItsCodeAndIsHandedOn() {
		h message = run("m2", GlobalConst.SERVER + "/huodong.html", false);
		// The 7 reported here is the value that run passes to i.
		assertEquals(Arrays.asList("m2 7"), ServiceInterface.reports);
		assertEquals(Arrays.asList(message), owner.shown);
	}

	@Test
	public void aPageThatCantBeFetchedReports1014And1021() {
		// r.failures is not reset by clear, so the count is taken before the run and must grow by
		// exactly one.
		int failures = r.failures;
		String url = GlobalConst.SERVER + "/missing.html";
		run("m3", url, true);
		assertEquals(2, ServiceInterface.reports.size());
		assertEquals("m3 1014", ServiceInterface.reports.get(0));
		assertTrue(ServiceInterface.reports.get(1).startsWith("m3 1021 " + url));
		assertEquals(failures + 1, r.failures);
		assertTrue(owner.shown.isEmpty());
	}
}
