/*
 * Builds names by joining one random entry of FIRST with one of LAST.
 */
package com.galsato.jinryuufamilyc.setup.helpers;

import java.util.Random;

public class RandomNames {
	/**
	 * One shared, unseeded Random serves every call.
	 */
	private static final Random RANDOM = new Random();
	private static final String[] FIRST = {"Ash", "Black", "Bright", "Stone", "Wood", "Iron", "Gold", "Silver", "Storm", "Oak",
			"Rose", "River", "Winter", "Summer", "Hawk", "Wolf", "Fox", "Thorn", "Elder", "Moon", "Red", "Green", "Hill", "Frost"};
	private static final String[] LAST = {"field", "wood", "brook", "stone", "ford", "ridge", "well", "worth", "hart", "wick",
			"ton", "ley", "more", "croft", "dale", "shaw", "bury", "wright", "vale", "holm"};

	//a random family name made of two parts, e.g. "Stoneford" (never contains ':' or ';')
	public static String namGen() {
		// 24 first parts times 20 last parts gives 480 possible names, so two calls can return the
		// same one.
		return FIRST[RANDOM.nextInt(FIRST.length)] + LAST[RANDOM.nextInt(LAST.length)];
	}
}
