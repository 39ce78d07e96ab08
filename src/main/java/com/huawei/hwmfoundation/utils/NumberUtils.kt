/*
 * Draws a random int in the range 0 inclusive to bound exclusive from a SecureRandom, using the
 * platform's strong source on API 26 and later.
 */
package com.huawei.hwmfoundation.utils

import android.os.Build

import com.huawei.hwmlogger.HCLog

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object NumberUtils {
    const val TAG = "NumberUtils"
    /**
     * get random number in limit
     *
     * @param bound limit
     * @return random number
     */
    @JvmStatic
    fun getRandomNumber(bound: Int): Int {
        val strongRandom: SecureRandom
        try {
            strongRandom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SecureRandom.getInstanceStrong()
            } else {
                SecureRandom.getInstance("SHA1PRNG")
            }
        } catch (e: NoSuchAlgorithmException) {
            HCLog.e(TAG, " getRandomNumber error $e ")
            // A missing algorithm is logged and yields 0, which is also a value an ordinary draw
            // can return.
            return 0
        }
        // nextInt throws IllegalArgumentException when bound is zero or negative.
        return strongRandom.nextInt(bound)
    }
}
