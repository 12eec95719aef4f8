/*
 * Decodes a packed decimal status code into a user type, an advanced role, and auth, renewal and
 * overdue states, each read from its own digit range. The properties are computed in declaration
 * order from code through subCode when the object is constructed. Any digit group that matches no
 * enum value throws CodeParseException, so an invalid code produces no instance. The boolean
 * checks then combine the decoded fields, and renewal further splits lawyer status into grey and
 * red marks.
 */
package com.velrebex.client.model

import common.util.CodeParseException
import common.util.logDebug
import java.io.Serializable
import kotlin.math.pow

data class UserClass(val code:Int) : Serializable {
    enum class UserType(val code: Int) { GUEST(1), LOGINING(2), NORMAL(3), ADVANCED(4)}
    enum class UserAdvancedType(val code: Int) {
        NONE(0),
        ADVANCED_USER(10),
        ASSISTANT(20),
        INTERN(30),
        LAWYER(40)
    }
    enum class Auth(val code: Int){NONE(0),SUCCESS(1),FAIL(2)}
    enum class Renew(val code: Int){NONE(0),SUCCESS(1)}
    enum class Overdue(val code: Int){NO(0),YES(1)}

    private val userType: UserType = initUserType()
    val userAdvancedType: UserAdvancedType = initUserAdvancedType()
    val auth: Auth = initAuth()
    val renew: Renew = initRenew()
    val overdue: Overdue = initOverdue()


    private fun initUserType():UserType {
        // Reads the sixth digit from the right; higher digits are dropped by the modulo, so
        // 1300001 still decodes as type 3.
        val subCode = subCode(6, 5)
        UserType.values().forEach {
            if (it.code == subCode) {
                return it
            }
        }
        throw CodeParseException("Cannot parse UserType code $subCode in $code")
    }

    private fun initUserAdvancedType(): UserAdvancedType {
        // Takes the fourth and fifth digits as one two-digit value, so only 0, 10, 20, 30 or 40
        // parse, and a nonzero fourth digit throws.
        val subCode = subCode(5, 3)
        UserAdvancedType.values().forEach {
            if (it.code == subCode) {
                return it
            }
        }
        throw CodeParseException("Cannot parse UserAdvancedType code $subCode in $code")
    }

    private fun initAuth(): Auth {
        // Hundreds digit, which must be 0, 1 or 2.
        val subCode = subCode(3, 2)
        Auth.values().forEach {
            if (it.code == subCode) {
                return it
            }
        }
        throw CodeParseException("Cannot parse Auth code $subCode in $code")
    }

    private fun initRenew(): Renew {
        // Tens digit, which must be 0 or 1.
        val subCode = subCode(2, 1)
        Renew.values().forEach {
            if (it.code == subCode) {
                return it
            }
        }
        throw CodeParseException("Cannot parse Renew code $subCode in $code")
    }

    private fun initOverdue(): Overdue {
        // Units digit, which must be 0 or 1; for 300001 it is 1, giving YES.
        val subCode = subCode(1, 0)
        Overdue.values().forEach {
            if (it.code == subCode) {
                return it
            }
        }
        throw CodeParseException("Cannot parse Overdue code $subCode in $code")
    }

    // Extracts the decimal digits of code between positions divExp (inclusive) and modExp (exclusive)
    private fun subCode(modExp:Int, divExp:Int):Int{
        // Integer modulo, then integer division: for 340110 with subCode(5, 3), 340110 % 100000 =
        // 40110, and 40110 / 1000 = 40 (LAWYER). A negative code yields negative groups that match
        // no enum and throw.
        return code % 10.0.pow(modExp).toInt() / 10.0.pow(divExp).toInt()
    }

    fun isInAuditing():Boolean{
        logDebug(auth.toString())
        // True for an advanced user whose auth digit is still 0.
        return userType == UserType.ADVANCED && auth == Auth.NONE
    }

    fun isLawyer():Boolean{
        return userType == UserType.ADVANCED && userAdvancedType == UserAdvancedType.LAWYER
    }

    fun isGreyMark():Boolean{
        // The grey and red marks both require an advanced lawyer and differ only in the renew
        // digit; overdue is never consulted.
        return userType == UserType.ADVANCED && userAdvancedType == UserAdvancedType.LAWYER && renew == Renew.NONE
    }

    fun isRedMark():Boolean {
        return userType == UserType.ADVANCED && userAdvancedType == UserAdvancedType.LAWYER && renew == Renew.SUCCESS
    }
}
