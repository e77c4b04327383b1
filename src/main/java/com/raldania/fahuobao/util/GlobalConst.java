/*
 * Holds the server address and the calculator's price table; country[k] pairs with gedijiage[k],
 * so 广东 at index 2 with {12, 8} charges 2.3 kg as 12 + 2 × 8 = 28.
 */
package com.raldania.fahuobao.util;

public class GlobalConst {
	/** The server's address: the system property fhb.server where it is set. */
	public static final String SERVER = System.getProperty("fhb.server", "http://203.0.113.10:8080/kdb_server");

	/** The destinations of the price calculator; gedijiage holds their prices in the same order. */
	public static final String[] country = {"北京", "上海", "广东", "江苏", "浙江", "四川", "新疆"};

	/** For each destination: [0] the first kilogram, [1] each further started kilogram. */
	public static final float[][] gedijiage = {{10, 5}, {10, 6}, {12, 8}, {8, 4}, {8, 4}, {12, 10}, {20, 18}};
}
