// Stand-in for Minecraft 1.21.1's Text (net.minecraft.text.Text, intermediary class_2561).
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface class_2561 extends Message, class_5348 {
    class_2583 method_10866();  // getStyle

    class_7417 method_10851();  // getContent

    List<class_2561> method_10855();  // getSiblings

    class_5481 method_30937();  // asOrderedText

    @Override
    default String getString() {
        return class_5348.super.getString();
    }

    default class_5250 method_27662() {  // copyContentOnly
        return class_5250.method_43477(method_10851());
    }

    default class_5250 method_27661() {  // copy
        return new class_5250(method_10851(), new ArrayList<>(method_10855()), method_10866());
    }

    default List<class_2561> method_36136(class_2583 style) {  // getWithStyle
        List<class_2561> out = new ArrayList<>();
        method_27658((s, string) -> {
            if (!string.isEmpty()) out.add(method_43470(string).method_10862(s));
            return Optional.empty();
        }, style);
        return out;
    }

    @Override
    default <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style) {
        class_2583 s = method_10866().method_27702(style);
        Optional<T> r = method_10851().method_27660(visitor, s);
        if (r.isPresent()) return r;
        for (class_2561 sibling : method_10855()) {
            r = sibling.method_27658(visitor, s);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    default <T> Optional<T> method_27657(class_5348.class_5245<T> visitor) {
        Optional<T> r = method_10851().method_27659(visitor);
        if (r.isPresent()) return r;
        for (class_2561 sibling : method_10855()) {
            r = sibling.method_27657(visitor);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    static class_5250 method_43470(String string) { return class_5250.method_43477(class_8828.method_54232(string)); }  // literal
    static class_2561 method_30163(String string) { return string != null ? method_43470(string) : method_43473(); }  // of
    static class_2561 method_54154(class_2960 id) { return method_43470(id.toString()); }  // of
    static class_5250 method_43473() { return class_5250.method_43477(class_8828.field_46625); }  // empty
    static class_5250 method_43471(String key) { return class_5250.method_43477(new class_2588(key, null, new Object[0])); }  // translatable
    static class_5250 method_43469(String key, Object... args) { return class_5250.method_43477(new class_2588(key, null, args)); }  // translatable
    static class_5250 method_48321(String key, String fallback) { return class_5250.method_43477(new class_2588(key, fallback, new Object[0])); }  // translatableWithFallback
    static class_5250 method_48322(String key, String fallback, Object... args) { return class_5250.method_43477(new class_2588(key, fallback, args)); }  // translatableWithFallback

    static class_5250 method_54159(String key, Object... args) {  // stringifiedTranslatable
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            // Unlike Minecraft, which turns null into the string "null" (by writing into the
            // caller's array), this stub leaves a null argument as null in a new array; it still
            // renders as "null" when shown.
            out[i] = a instanceof class_2561 || a instanceof Number || a instanceof Boolean || a instanceof String || a == null ? a : a.toString();
        }
        return method_43469(key, out);
    }

    /** Serialization: reads and writes text as JSON. */
    class class_2562 {
        private class_2562() {
        }

        public static class_5250 method_10872(com.google.gson.JsonElement json, class_7225.class_7874 registries) {  // fromJsonTree
            // The registries argument is ignored here, while Minecraft parses and writes text
            // through registry-aware ops built from it.
            return json == null ? null : class_8824.fromJson(json).method_27661();
        }

        public static com.google.gson.JsonElement method_10868(class_2561 text, class_7225.class_7874 registries) {  // toJsonTree
            return class_8824.toJson(text);
        }

        public static String method_10867(class_2561 text, class_7225.class_7874 registries) {  // toJsonString
            return class_8824.toJson(text).toString();
        }
    }
}
