package m5;

import B.ErrorFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Formats using {@link String#format}-like format String syntax, but with {@code %s} as the
 * only format specifier.
 *
 * <p>Arguments whose {@code toString()} throws an exception are replaced by a description of
 * the object and the exception, which is also logged.
 */
public abstract class LenientFormat {
    /**
     * args is rewritten in place: each element becomes its string form.
     */
    public static String format(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String text;
            // A null argument is written as "null".
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectToString = ErrorFactory.concat(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    // The placeholder text uses identity hash and class name, neither of which
                    // calls the failing toString.
                    text = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = text;
        }
        // 16 characters per argument is only a capacity guess; the builder grows as needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Placeholders beyond the argument count stay literal: format("%s-%s", "a") gives
            // "a-%s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // Arguments without a placeholder are appended in square brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

}
