package cn.jpush.android.c;

/** Stand-in for the push SDK's count of failed downloads. */
public final class r {
	public static int failures;

	public static void b() {
		failures++;
	}
}
