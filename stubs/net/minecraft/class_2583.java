// Stand-in for Minecraft 1.21.1's Style (net.minecraft.text.Style, intermediary class_2583).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Objects;

/**
 * This stub's style has no hover event, unlike Minecraft's Style, so that field is never merged,
 * compared or printed here.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null, null);  // EMPTY
    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final class_2558 clickEvent;
    private final String insertion;
    private final class_2960 font;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
            class_2558 clickEvent, String insertion, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.insertion = insertion;
        this.font = font;
    }

    public class_5251 method_10973() { return color; }  // getColor
    public boolean method_10984() { return bold == Boolean.TRUE; }  // isBold
    public boolean method_10966() { return italic == Boolean.TRUE; }  // isItalic
    public boolean method_10986() { return strikethrough == Boolean.TRUE; }  // isStrikethrough
    public boolean method_10965() { return underlined == Boolean.TRUE; }  // isUnderlined
    public boolean method_10987() { return obfuscated == Boolean.TRUE; }  // isObfuscated
    /**
     * Any style whose fields are all null counts as empty here; Minecraft checks identity with
     * EMPTY only, which works there because its with-methods hand back EMPTY when every field ends
     * up null.
     */
    public boolean method_10967() { return this == field_24360 || equals(field_24360); }  // isEmpty
    public class_2558 method_10970() { return clickEvent; }  // getClickEvent
    public String method_10955() { return insertion; }  // getInsertion
    public class_2960 method_27708() { return font; }  // getFont

    /**
     * Each with-method here always builds a new style; Minecraft returns the same instance when
     * the value is unchanged, and EMPTY when the result has no fields set.
     */
    public class_2583 method_27703(class_5251 c) { return new class_2583(c, bold, italic, underlined, strikethrough, obfuscated, clickEvent, insertion, font); }  // withColor
    public class_2583 method_10977(class_124 f) { return method_27703(f == null ? null : class_5251.method_27718(f)); }  // withColor
    public class_2583 method_36139(int rgb) { return method_27703(class_5251.method_27717(rgb)); }  // withColor
    public class_2583 method_10982(Boolean v) { return new class_2583(color, v, italic, underlined, strikethrough, obfuscated, clickEvent, insertion, font); }  // withBold
    public class_2583 method_10978(Boolean v) { return new class_2583(color, bold, v, underlined, strikethrough, obfuscated, clickEvent, insertion, font); }  // withItalic
    public class_2583 method_30938(Boolean v) { return new class_2583(color, bold, italic, v, strikethrough, obfuscated, clickEvent, insertion, font); }  // withUnderline
    public class_2583 method_36140(Boolean v) { return new class_2583(color, bold, italic, underlined, v, obfuscated, clickEvent, insertion, font); }  // withStrikethrough
    public class_2583 method_36141(Boolean v) { return new class_2583(color, bold, italic, underlined, strikethrough, v, clickEvent, insertion, font); }  // withObfuscated
    public class_2583 method_10958(class_2558 e) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, e, insertion, font); }  // withClickEvent
    public class_2583 method_10975(String s) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, s, font); }  // withInsertion
    public class_2583 method_27704(class_2960 id) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, insertion, id); }  // withFont

    public class_2583 method_10949(class_124 f) {  // withFormatting
        return switch (f) {
            case field_1051 -> method_36141(true);
            case field_1067 -> method_10982(true);
            case field_1055 -> method_36140(true);
            case field_1073 -> method_30938(true);
            case field_1056 -> method_10978(true);
            case field_1070 -> field_24360;
            default -> method_10977(f);
        };
    }

    public class_2583 method_27702(class_2583 parent) {  // withParent
        if (this == field_24360) return parent;
        if (parent == field_24360) return this;
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, clickEvent != null ? clickEvent : parent.clickEvent,
                insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
    }

    Boolean boldRaw() { return bold; }
    Boolean italicRaw() { return italic; }
    Boolean underlinedRaw() { return underlined; }
    Boolean strikethroughRaw() { return strikethrough; }
    Boolean obfuscatedRaw() { return obfuscated; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2583 s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic)
                && Objects.equals(s.underlined, underlined) && Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated)
                && Objects.equals(s.clickEvent, clickEvent) && Objects.equals(s.insertion, insertion) && Objects.equals(s.font, font);
    }

    @Override
    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, insertion); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough=" + strikethrough
                + ", obfuscated=" + obfuscated + ", clickEvent=" + clickEvent + ", insertion=" + insertion + ", font=" + font + "}";
    }

    /** Codecs. */
    public static final class class_2584 {
        public static final Codec<class_2583> field_46613 = class_8824.styleCodec();  // CODEC

        private class_2584() {
        }
    }
}
