package net.galvalor.brecher_backport.feature.tweaks.dialog;

import net.minecraft.class_2481;
import net.minecraft.class_2494;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

/**
 * The value an input holds when an action fires: the text it puts into a command template, and
 * the tag it adds to a custom action's payload.
 */
public sealed interface DialogValue permits DialogValue.BooleanValue, DialogValue.FloatValue, DialogValue.StringValue {
    String asTemplateSubstitution();

    class_2520 asTag();

    /** A checkbox: its template text is the dialog's on_true or on_false string. */
    record BooleanValue(boolean value, String onTrue, String onFalse) implements DialogValue {
        @Override
        public String asTemplateSubstitution() {
            return value ? onTrue : onFalse;
        }

        @Override
        public class_2520 asTag() {
            return class_2481.method_23234(value);
        }
    }

    /** A slider value; whole numbers print without a fraction, so 5.0 becomes "5". */
    record FloatValue(float value) implements DialogValue {
        @Override
        public String asTemplateSubstitution() {
            int whole = (int) value;
            return whole == value ? Integer.toString(whole) : Float.toString(value);
        }

        @Override
        public class_2520 asTag() {
            return class_2494.method_23244(value);
        }
    }

    /**
     * A text field (freeText) or the id of the chosen option. Typed text is escaped for the
     * template, so it cannot close a quoted string and change the command around it; option ids
     * come from the dialog's own definition and go in as they are. The tag always holds the raw
     * string.
     */
    record StringValue(String value, boolean freeText) implements DialogValue {
        @Override
        public String asTemplateSubstitution() {
            return freeText ? escape(value) : value;
        }

        @Override
        public class_2520 asTag() {
            return class_2519.method_23256(value);
        }

        private static String escape(String text) {
            StringBuilder escaped = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char character = text.charAt(i);
                switch (character) {
                    case '\\' -> escaped.append("\\\\");
                    case '"' -> escaped.append("\\\"");
                    case '\'' -> escaped.append("\\'");
                    case '\n' -> escaped.append("\\n");
                    case '\r' -> escaped.append("\\r");
                    case '\t' -> escaped.append("\\t");
                    case '\b' -> escaped.append("\\b");
                    case '\f' -> escaped.append("\\f");
                    default -> escaped.append(character);
                }
            }
            return escaped.toString();
        }
    }
}
