// Stand-in for Minecraft 1.21.1's TranslatableTextContent (net.minecraft.text.TranslatableTextContent, intermediary class_2588).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A translation key with its arguments; it renders through {@link class_2477}'s translations. */
public class class_2588 implements class_7417 {
    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final String fallback;
    private final Object[] args;

    public class_2588(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String method_11022() { return key; }  // getKey
    public String method_48323() { return fallback; }  // getFallback
    public Object[] method_11023() { return args; }  // getArgs

    private List<class_5348> parts() {
        class_2477 language = class_2477.method_10517();
        String translation = fallback != null ? language.method_48307(key, fallback) : language.method_4679(key);
        List<class_5348> parts = new ArrayList<>();
        // Minecraft shows just the key and drops the arguments in this case.
        if (fallback == null && args.length > 0 && !language.method_4678(key)) {
            // No translation (the stand-in's language starts empty, and the mod's lang comes from
            // data generation): the key shows with its arguments, "key[arg, arg]", so nothing it carries is lost.
            parts.add(class_5348.method_29430(key + "["));
            for (int i = 0; i < args.length; i++) {
                if (i > 0) parts.add(class_5348.method_29430(", "));
                parts.add(arg(i));
            }
            parts.add(class_5348.method_29430("]"));
            return parts;
        }
        Matcher m = ARG_FORMAT.matcher(translation);
        int last = 0;
        int implicit = 0;
        while (m.find(last)) {
            if (m.start() > last) parts.add(class_5348.method_29430(translation.substring(last, m.start())));
            String type = m.group(2);
            if ("%".equals(type)) {
                parts.add(class_5348.method_29430("%"));
            } else if ("s".equals(type)) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : implicit++;
                parts.add(arg(index));
            } else {
                // Minecraft rejects any conversion other than %s or %% and then shows the whole
                // translation as plain text; this stub keeps the sequence literally and goes on.
                parts.add(class_5348.method_29430(m.group()));
            }
            last = m.end();
            if (m.end() == m.start()) break;
        }
        if (last < translation.length()) parts.add(class_5348.method_29430(translation.substring(last)));
        return parts;
    }

    private class_5348 arg(int index) {
        // Minecraft treats an index out of range as a format error and shows the raw translation,
        // while this stub inserts an empty string.
        if (index < 0 || index >= args.length) return class_5348.method_29430("");
        Object a = args[index];
        return a instanceof class_2561 text ? text : class_5348.method_29430(String.valueOf(a));
    }

    @Override
    public <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) {
        for (class_5348 p : parts()) {
            Optional<T> r = p.method_27658(visitor, style);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    public <T> Optional<T> method_27659(class_5348.class_5245<T> visitor) {
        for (class_5348 p : parts()) {
            Optional<T> r = p.method_27657(visitor);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    public class_7417.class_8823<?> method_54163() { return null; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2588 t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
    }

    @Override
    public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }

    @Override
    public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
