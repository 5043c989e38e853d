/*
 * Holds static logging helpers and cannot be instantiated, since its only constructor is private.
 */
package unnamed;

/**
 * 日志显示
 */
public final class LogUtils2 {
    private static final boolean DEBUG = false;
    private static final int MAX_LENGTH = 127;

    private LogUtils2() {}

    /**
     * A message longer than 127 characters is cut to its first 126, so a 200-character message
     * keeps indices 0 to 125 while a 127-character one is returned whole.
     */
    private static String truncateMessage(String message) {
        return message.length() > MAX_LENGTH ? message.substring(0, MAX_LENGTH - 1) : message;
    }

    public static void logMessage(String message) {

    }

    public static void logWithArg(String message, Object arg) {

    }

    public static void logWithTwoArgs(String message, Object arg1, Object arg2) {

    }

    public static void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {

    }

    public static void logEmpty() {
    }
}
