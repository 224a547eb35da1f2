/*
 * Splits a command string at each $(name) marker into literal segments and variable names, then
 * rebuilds it by interleaving those segments with values from a map. parse rejects strings with no
 * marker, an unclosed marker or a bad name. instantiate relies on segment i coming before variable
 * i, with at most one trailing segment after the last variable.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Parses dialog command templates containing $(name) macro variables and fills them in. */
public final class DialogTemplate {
    private final String raw;
    private final List<String> segments;
    private final List<String> variables;

    private DialogTemplate(String raw, List<String> segments, List<String> variables) {
        this.raw = raw;
        this.segments = List.copyOf(segments);
        this.variables = List.copyOf(variables);
    }

    public static DialogTemplate parse(String raw) {
        List<String> segments = new ArrayList<>();
        List<String> variables = new ArrayList<>();
        // The scan jumps from one '$' to the next; a '$' that is not followed by '(' stays literal
        // and ends up in the next segment.
        int start = 0;
        int marker = raw.indexOf('$');
        while (marker >= 0) {
            if (marker + 1 >= raw.length() || raw.charAt(marker + 1) != '(') {
                marker = raw.indexOf('$', marker + 1);
                continue;
            }
            segments.add(raw.substring(start, marker));
            // Example: "say $(a) hi" gives segments ["say ", " hi"] and variables ["a"], because
            // start moves to 8 and the text after it is added at the end.
            int end = raw.indexOf(')', marker + 2);
            if (end < 0) throw new IllegalArgumentException("Unterminated macro variable");
            String variable = raw.substring(marker + 2, end);
            // Names may contain only letters, digits and '_'; an empty name from "$()" passes,
            // because the loop has no characters to reject.
            if (!isValidVariableName(variable)) {
                throw new IllegalArgumentException("Invalid macro variable name '" + variable + "'");
            }
            variables.add(variable);
            start = end + 1;
            marker = raw.indexOf('$', start);
        }
        // start stays 0 only when no marker was consumed, so a string with no variables is
        // rejected.
        if (start == 0) {
            throw new IllegalArgumentException("No variables in macro");
        }
        // A template that ends with a variable gets no trailing segment, which is why instantiate
        // compares the two sizes.
        if (start != raw.length()) segments.add(raw.substring(start));
        return new DialogTemplate(raw, segments, variables);
    }

    public static boolean isValidVariableName(String value) {
        for (int i = 0; i < value.length(); i++) {
            char character = value.charAt(i);
            if (!Character.isLetterOrDigit(character) && character != '_') return false;
        }
        return true;
    }

    public String instantiate(Map<String, DialogValue> values) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < variables.size(); i++) {
            result.append(segments.get(i));
            DialogValue value = values.get(variables.get(i));
            // A variable with no value in the map contributes nothing, and only the literals
            // around it remain.
            if (value != null) result.append(value.asTemplateSubstitution());
            // The length is checked after each variable is appended, and passing 2,000,000
            // characters throws.
            if (result.length() > 2_000_000) {
                throw new IllegalArgumentException("Dialog command template exceeds command limit");
            }
        }
        // The trailing literal exists only when there are more segments than variables, and it is
        // appended after the last variable.
        if (segments.size() > variables.size()) result.append(segments.get(segments.size() - 1));
        return result.toString();
    }

    public String raw() {
        return raw;
    }

    public List<String> variables() {
        return variables;
    }
}
