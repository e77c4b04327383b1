/*
 * Drives CalculateActivity through its spinner, fields and buttons and checks the price text, the
 * prompts and the payment intent. Prices follow GlobalConst: the first kilogram, plus each further
 * started kilogram, plus the packing fee.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldania.fahuobao.view.AlipayActivity;
import com.raldania.fahuobao.view.CalculateActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest {
	private CalculateActivity calculator;

	@Before
	public void start() {
		calculator = Robolectric.buildActivity(CalculateActivity.class).setup().get();
	}

	private void type(int id, String text) {
		((TextView) calculator.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) calculator.findViewById(id)).getText().toString();
	}

	/** The price of weight kilograms to the destination at place, with the packing fee. */
	private String price(int place, String weight, String fee) {
		((Spinner) calculator.findViewById(R.id.address)).setSelection(place);
		// Running the main looper delivers the pending spinner selection before the price is
		// reckoned.
		shadowOf(Looper.getMainLooper()).idle();
		type(R.id.kilo, weight);
		type(R.id.chief, fee);
		calculator.findViewById(R.id.reckon).performClick();
		return text(R.id.priceReslut);
	}

	@Test
	public void thePriceOfAParcelToADestinationGoesOnToPayment() {
		assertEquals("广东", ((Spinner) calculator.findViewById(R.id.address)).getAdapter().getItem(2));
		// 广东 is {12, 8}, so 2.3 kg is the first kilogram plus two started ones: 12 + 2 × 8 = 28,
		// shown with two leading spaces.
		assertEquals("  28.0", price(2, "2.3", ""));
		calculator.findViewById(R.id.btn_pay).performClick();
		Intent pay = shadowOf(calculator).getNextStartedActivity();
		assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
		// The padded text travels to payment unchanged, and AlipayActivity trims it there.
		assertEquals("  28.0", pay.getStringExtra("jiage"));
		// The calculator sends order id 0 and finishes itself after starting payment.
		assertEquals(0, pay.getIntExtra("expid", -1));
		assertTrue(calculator.isFinishing());
	}

	@Test
	public void upToOneKilogramPaysTheFirstKilogramAndTheFeeIsAdded() {
		// 1 kg to 广东 is just 12; 0.4 kg to 北京 still pays its first 10; 1.01 kg to 北京 with fee 3 is
		// 10 + 5 + 3 = 18; exactly 1 kg with fee 3 is 10 + 3 = 13.
		assertEquals("  12.0", price(2, "1", ""));
		assertEquals("  10.0", price(0, "0.4", ""));
		assertEquals("  18.0", price(0, "1.01", "3"));
		assertEquals("  13.0", price(0, "1", "3"));
	}

	@Test
	public void noWeightIsAskedFor() {
		// An empty weight leaves the result empty and asks for the weight, even with a fee typed.
		assertEquals("", price(0, "", "3"));
		assertEquals("请输入重量！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theVolumeWeightIsRoundedHalfUpAndEachSideIsAskedFor() {
		type(R.id.lasting, "15");
		type(R.id.broad, "10");
		calculator.findViewById(R.id.computation).performClick();
		// With the height missing, the button asks for it instead of computing.
		assertEquals("请输入快递物品的高！", ShadowToast.getTextOfLatestToast());
		type(R.id.centimeters, "5");
		calculator.findViewById(R.id.computation).performClick();
		// 15 × 10 × 5 cm comes out as 0.13 kg, rounded half up to two decimals.
		assertEquals("0.13 公斤", text(R.id.kilograms));
	}
}
