/*
 * Keeps one KdbServer per test JVM on the port in GlobalConst.SERVER. fresh starts it once and
 * resets it for each test, down stops it, and await pumps Robolectric's paused main looper while
 * the app's threads call the server.
 */
package com.raldania.fahuobao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldania.fahuobao.util.GlobalConst;

import java.net.URI;
import java.util.concurrent.Callable;

import kdbserver.KdbServer;

/** The kdb_server stand-in at the address the tests point the app at, and a wait for the app's background calls. */
public class Server {
	private static KdbServer server;

	/** The stand-in, started once and brought back to its seed. */
	public static synchronized KdbServer fresh() throws Exception {
		// Started only once, because a second bind to the same port would fail while the first
		// server is up.
		if (server == null) {
			server = KdbServer.start(URI.create(GlobalConst.SERVER).getPort());
		}
		server.reset();
		return server;
	}

	/** Stops the stand-in, so that the app's calls find no server until the next fresh. */
	public static synchronized void down() {
		server.stop();
		server = null;
	}

	/** Runs the main looper until done holds, while the background threads finish. */
	public static void await(Callable<Boolean> done) throws Exception {
		// Runs at most 1000 rounds of an idle plus a 10 ms sleep, about ten seconds in all, before
		// failing.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
