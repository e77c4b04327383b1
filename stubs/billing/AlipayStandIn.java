package billing;

/**
 * Stand-in for the Alipay billing service, which is not rebuilt here. It takes no money: every
 * payment is answered unpaid, unless a test's own call to answerPaid has set it to answer paid.
 */
public class AlipayStandIn {
	private static boolean paid;

	/** For tests only: whether the payments that follow are answered paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	/** Returns the trade number of the payment, or null when it is not paid. */
	public static String pay(String goodsName, String money) {
		return paid ? "T" + System.currentTimeMillis() : null;
	}
}
