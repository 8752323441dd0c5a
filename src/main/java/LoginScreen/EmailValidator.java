package LoginScreen;

import java.util.regex.Pattern;

/**
 * Checks the e-mail typed on the login screen; {@code StatusOfEmailPassWord} holds whether
 * the e-mail and password of the session have been accepted (false again after logout).
 */
public class EmailValidator {

    public static boolean StatusOfEmailPassWord;

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");

    public boolean validate(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
