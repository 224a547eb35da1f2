// Stand-in for Minecraft 1.21.1's TextColor (net.minecraft.text.TextColor, intermediary class_5251).
package net.minecraft;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    public static class_5251 method_27718(class_124 formatting) {  // fromFormatting
        Integer v = formatting.method_532();
        return v == null ? null : new class_5251(v, formatting.method_15434());
    }

    public static class_5251 method_27717(int rgb) { return new class_5251(rgb, null); }  // fromRgb

    /**
     * A bad hex string or unknown name gives null here; the game's parse returns a DataResult
     * carrying an error instead.
     */
    public static class_5251 method_27719(String name) {  // parse
        if (name.startsWith("#")) {
            try {
                return method_27717(Integer.parseInt(name.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        class_124 f = class_124.method_533(name);
        return f == null ? null : method_27718(f);
    }

    public int method_27716() { return rgb; }  // getRgb

    public String method_27723() { return name != null ? name : String.format(java.util.Locale.ROOT, "#%06X", rgb); }  // getName

    @Override
    public boolean equals(Object o) { return o instanceof class_5251 c && c.rgb == rgb && java.util.Objects.equals(c.name, name); }

    @Override
    public int hashCode() { return java.util.Objects.hash(rgb, name); }

    @Override
    public String toString() { return method_27723(); }
}
