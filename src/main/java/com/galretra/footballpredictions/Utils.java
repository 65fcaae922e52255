/*
 * Holds one static, mutable, process-wide flag, BUY_VIP, which starts false.
 */
package com.galretra.footballpredictions;

public class Utils {
    public static boolean BUY_VIP = false;
}
