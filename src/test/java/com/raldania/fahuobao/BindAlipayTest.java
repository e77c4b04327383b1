/*
 * Binds an Alipay account through BindAlipayActivity, whose field starts with the account kept in
 * Preference. The tests check the toast, the kept account and the server's customer record.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.view.BindAlipayActivity;
import com.privirel.zfkj.fhb.R;

import kdbserver.KdbServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAlipayTest {
	private KdbServer server;
	private Preference preference;

	@Before
	public void server() throws Exception {
		server = Server.fresh();
		preference = new Preference(RuntimeEnvironment.getApplication());
		// Robolectric gives each test empty preferences, so no phone is kept unless a test saves
		// one.
		preference.saveaccount("old@example.com");
	}

	private void bind(String account) throws Exception {
		BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
		TextView field = (TextView) bind.findViewById(R.id.et_putMoney);
		assertEquals("old@example.com", field.getText().toString());
		field.setText(account);
		bind.findViewById(R.id.btn_bind).performClick();
		Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
		// The new account is kept on the phone whatever the server answered.
		assertEquals(account, preference.getPreference().get("accont"));
	}

	@Test
	public void theKeptAccountIsBoundToTheKeptPhone() throws Exception {
		preference.savephone("13800000000");
		bind("new@example.com");
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// The binding lands on the kept phone's customer, whose zhifubao field takes the account.
		assertEquals("new@example.com", server.customer("13800000000").getString("zhifubao"));
	}

	@Test
	public void withoutAKeptPhoneTheBindingFailsButTheAccountIsKept() throws Exception {
		// No phone is kept here, so the toast shows failure, yet bind still checks that the
		// account was kept.
		bind("new@example.com");
		assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
	}
}
