// Stand-in for Minecraft 1.21.1's MutableText (net.minecraft.text.MutableText, intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings;
    private class_2583 style;

    public class_5250(class_7417 content, List<class_2561> siblings, class_2583 style) {
        this.content = content;
        this.siblings = siblings;
        this.style = style;
    }

    public static class_5250 method_43477(class_7417 content) {  // of
        return new class_5250(content, new ArrayList<>(), class_2583.field_24360);
    }

    @Override
    public class_7417 method_10851() { return content; }

    @Override
    public List<class_2561> method_10855() { return siblings; }

    @Override
    public class_2583 method_10866() { return style; }

    public class_5250 method_10862(class_2583 style) {  // setStyle
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {  // append
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }  // append

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { return method_10862(styleUpdater.apply(style)); }  // styled

    public class_5250 method_27696(class_2583 styleOverride) { return method_10862(styleOverride.method_27702(style)); }  // fillStyle

    public class_5250 method_27692(class_124 formatting) { return method_10862(style.method_10949(formatting)); }  // formatted

    public class_5250 method_27695(class_124... formattings) {  // formatted
        class_2583 s = style;
        for (class_124 f : formattings) s = s.method_10949(f);
        return method_10862(s);
    }

    public class_5250 method_54663(int rgb) { return method_10862(style.method_36139(rgb)); }  // withColor

    /**
     * Orders the text again on every call, unlike Minecraft, which caches the result and reuses it
     * until the language instance changes.
     */
    @Override
    public class_5481 method_30937() {  // asOrderedText
        return class_2477.method_10517().method_30934(this);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_5250 t && content.equals(t.content) && style.equals(t.style) && siblings.equals(t.siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(content, style, siblings); }

    /**
     * Puts style and siblings in separate brackets, unlike Minecraft, which joins them in one
     * bracket as "[style=..., siblings=...]".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(content.toString());
        if (!style.method_10967()) sb.append("[style=").append(style).append(']');
        if (!siblings.isEmpty()) sb.append("[siblings=").append(siblings).append(']');
        return sb.toString();
    }
}
