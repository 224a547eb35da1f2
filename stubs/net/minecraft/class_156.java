// Stand-in for Minecraft 1.21.1's Util (net.minecraft.util.Util, intermediary class_156).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class class_156 {
    public static final UUID field_25140 = new UUID(0L, 0L);  // NIL_UUID

    private class_156() {
    }

    public static long method_658() { return System.nanoTime() / 1000000L; }  // getMeasuringTimeMs

    public static <T> T method_32309(List<T> list, class_5819 random) { return list.get(random.method_43048(list.size())); }  // getRandom

    public static <T> List<T> method_43027(ObjectArrayList<T> list, class_5819 random) {  // copyShuffled
        List<T> copy = new ArrayList<>(list);
        method_43028(copy, random);
        return copy;
    }

    public static <T> void method_43028(List<T> list, class_5819 random) {  // shuffle
        for (int i = list.size(); i > 1; i--) {
            int j = random.method_43048(i);
            list.set(i - 1, list.set(j, list.get(i - 1)));
        }
    }

    public static URI method_60931(String uri) throws URISyntaxException {  // validateUri
        URI parsed = new URI(uri);
        String scheme = parsed.getScheme();
        if (scheme == null) throw new URISyntaxException(uri, "Missing protocol in URI: " + uri);
        if (!scheme.toLowerCase(Locale.ROOT).equals("http") && !scheme.toLowerCase(Locale.ROOT).equals("https")) throw new URISyntaxException(uri, "Unsupported protocol in URI: " + uri);
        return parsed;
    }

    public static class_156.class_158 method_668() {  // getOperatingSystem
        String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (os.contains("win")) return class_158.field_1133;
        if (os.contains("mac")) return class_158.field_1137;
        // Solaris and SunOS names fall through to field_1132 in this stub, whereas the game maps
        // them to field_1134, so that entry is never returned here.
        if (os.contains("linux") || os.contains("unix")) return class_158.field_1135;
        return class_158.field_1132;
    }

    /** OperatingSystem. */
    public enum class_158 {
        field_1135("linux"),  // LINUX
        field_1134("solaris"),  // SOLARIS
        field_1133("windows"),  // WINDOWS
        field_1137("mac"),  // OSX
        field_1132("unknown");  // UNKNOWN

        private final String name;

        class_158(String name) {
            this.name = name;
        }

        /** Opening links is left to the desktop; the stand-in has none, so it does nothing. */
        public void method_673(URI uri) {  // open
        }

        public String method_37237() { return name; }  // getName
    }
}
