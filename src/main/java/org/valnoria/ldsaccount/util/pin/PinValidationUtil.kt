package org.valnoria.ldsaccount.util.pin

object PinValidationUtil {

    fun validatePinIsNotRepeating(pin: String): Boolean {
        // Empty and one-character PINs pass every check, and the helper below throws on them, so
        // this guard must stay.
        if (pin.length < 2) return true
        // Passes if any adjacent pair differs; "1111" fails, "1112" passes.
        return validatePinDigits(pin) { first, second -> first != second }
    }

    fun validatePinIsNonSequential(pin: String): Boolean {
        if (pin.length < 2) return true
        // Passes unless every step is +1 or every step is -1, so "1234" and "4321" fail while
        // "1235" passes.
        return if (
            validatePinDigits(pin) { first, second -> (first + 1) != second } &&
            validatePinDigits(pin) { first, second -> (first - 1) != second }
        ) {
            true
        } else {
            false
        }
    }

    private fun validatePinDigits(pin: String, comparator: (Int, Int) -> Boolean): Boolean {
        if (pin.length < 2) throw IllegalArgumentException("Pin must be at least 2 characters long")
        // The fold starts with -1 as "no previous char" since a char code is never negative; the
        // result is true once any adjacent pair satisfies the comparator.
        val (_, result) = pin.fold(-1 to false) { (prev, result), next ->
            when {
                // Initial char set the previous character and do not
                // actually evaluate the comparator
                prev == -1 -> next.code to result

                // Calculate the next result by evaluating the comparator
                // and possibly changing the result from false to true
                else -> next.code to (result || comparator(prev, next.code))
            }
        }
        return result
    }
}
