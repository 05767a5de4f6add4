/*
 * One precompiled pattern: a local part of word characters, dots, plus and minus, then a domain
 * with at least one dot. Null gives false.
 */
package validate;

import java.util.regex.Pattern;

/**
 * Checks of user-typed text.
 */
public class TextValidator {

    public static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
