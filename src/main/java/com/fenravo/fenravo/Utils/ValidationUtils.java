/*
 * Checks user input: an email must fully match Android's email pattern, and a name must be one or
 * more Unicode letters or spaces.
 */
package com.fenravo.fenravo.Utils;

import android.util.Patterns;

public class ValidationUtils {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidaName(String name) {
        // Digits, hyphens and apostrophes fail, so "Ana Maria" passes, "O'Neil" does not, and an
        // empty name fails.
        return name.matches("[\\p{L} ]+");
    }
}
