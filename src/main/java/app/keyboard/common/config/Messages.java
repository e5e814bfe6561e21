package app.keyboard.common.config;

/**
 * Fixed user messages shared by the quote screens.
 */
public class Messages {

    public static String saveSuccessMessage = "Quote saved to your pictures";
}
