/*
 * Checks IDCardUtil.iDCardValidate, which returns the fixed valid text or a message naming the
 * failed rule: length, digits, check digit, region code or birth date range. Impossible birth
 * dates make it throw ParseException instead of returning a message, and the real-name presenter
 * turns such a number into invalid.
 */
package com.selvotra.art.util.baidu

import com.selvotra.art.ui.my.IdAuthenticationPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.ParseException

@RunWith(RobolectricTestRunner::class)
class IDCardUtilTest {
    /**
     * The text returned for every number that passes all checks.
     */
    private val valid = "该身份证有效"

    @Test
    fun checkDigitAndFifteenDigitNumbers() {
        assertEquals(valid, IDCardUtil.iDCardValidate("110105200002290013"))
        // A check digit of X is accepted in both upper and lower case.
        assertEquals(valid, IDCardUtil.iDCardValidate("44030619951231006X"))
        assertEquals(valid, IDCardUtil.iDCardValidate("44030619951231006x"))
        // The same number as the first with its last digit changed, so only the check digit fails.
        assertEquals("身份证无效，不是合法的身份证号码", IDCardUtil.iDCardValidate("110105200002290014"))
        assertEquals("身份证无效，不是合法的身份证号码", IDCardUtil.iDCardValidate("440306199512310060"))
        // A fifteen-digit number carries no check digit and passes.
        assertEquals(valid, IDCardUtil.iDCardValidate("110101900307001"))
        assertEquals("身份证号码长度应该为15位或18位", IDCardUtil.iDCardValidate("11010520000229001"))
        assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字", IDCardUtil.iDCardValidate("11010520000229X013"))
    }

    @Test
    fun regionAndBirthDate() {
        // An unknown region code, with otherwise valid digits, gets its own message.
        assertEquals("身份证地区编码错误", IDCardUtil.iDCardValidate("990101199003070015"))
        assertEquals("身份证生日不在有效范围", IDCardUtil.iDCardValidate("110101209903070013"))
        // A February 29 in a century year that is not a leap year, and a month 13 on the next
        // line, throw instead of returning a message.
        assertThrowsParse("110105190002290010")
        assertThrowsParse("110101199013070011")
        // the real-name page counts an impossible birth date as a wrong number
        assertFalse(IdAuthenticationPresenter().isValidIdCard("110105190002290010"))
    }

    /**
     * Passes only when ParseException is thrown. A returned message leads to an AssertionError,
     * which the catch does not take, and any other exception fails the test as it is.
     */
    private fun assertThrowsParse(id: String) {
        try {
            IDCardUtil.iDCardValidate(id)
            throw AssertionError("$id passed")
        } catch (expected: ParseException) {
        }
    }
}
