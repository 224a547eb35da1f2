// Stand-in for Minecraft 1.21.1's Language (net.minecraft.util.Language, intermediary class_2477).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Translations by key. The stand-in's default instance starts empty, so a key renders as itself. */
public abstract class class_2477 {
    private static volatile class_2477 instance = create(new ConcurrentHashMap<>());

    public static class_2477 method_10517() { return instance; }  // getInstance

    public static void method_10519(class_2477 language) { instance = language; }  // setInstance

    private static class_2477 create(Map<String, String> translations) {
        return new class_2477() {
            @Override
            public String method_48307(String key, String fallback) { return translations.getOrDefault(key, fallback); }

            @Override
            public boolean method_4678(String key) { return translations.containsKey(key); }
        };
    }

    public String method_4679(String key) { return method_48307(key, key); }  // get

    public abstract String method_48307(String key, String fallback);  // get

    public abstract boolean method_4678(String key);  // hasTranslation

    /**
     * Each code point is passed on as is, whereas the game sends the string through its formatting
     * visitor, which applies § codes instead of emitting them.
     */
    public class_5481 method_30934(class_5348 text) {  // reorder
        return visitor -> text.method_27658((style, string) -> {
            int i = 0;
            for (int cp : string.codePoints().toArray()) {
                if (!visitor.accept(i++, style, cp)) return class_5348.field_25309;
            }
            return java.util.Optional.empty();
        }, class_2583.field_24360).isEmpty();
    }
}
