package com.pelnora.dealer.app.utils;

/** Input checks of the personal data form. */
public final class ValidationRules {

    private ValidationRules() {
    }

    /**
     * Null, empty and blank text fail. Text with other characters passes even with spaces around
     * it.
     */
    public static boolean isValidString(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /* 9 to 13 digits */
    public static boolean isValidMobileNumber(String number) {
        // matches must cover the whole string, so a leading plus sign or any space fails.
        return number != null && number.matches("\\d{9,13}");
    }

    /* NIK: 16 digits */
    public static boolean isValidIdNumber(String number) {
        return number != null && number.matches("\\d{16}");
    }

    /* BPJS card number: 13 digits */
    public static boolean isValidBPJSNumber(String number) {
        return number != null && number.matches("\\d{13}");
    }
}
