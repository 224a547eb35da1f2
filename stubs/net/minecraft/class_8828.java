// Stand-in for Minecraft 1.21.1's PlainTextContent (net.minecraft.text.PlainTextContent, intermediary class_8828).
package net.minecraft;

import java.util.Optional;

public interface class_8828 extends class_7417 {
    class_8828 field_46625 = new class_8828() {  // EMPTY
        @Override
        public String comp_737() { return ""; }

        @Override
        public String toString() { return "empty"; }
    };

    String comp_737();  // string

    static class_8828 method_54232(String string) {  // of
        return string.isEmpty() ? field_46625 : new class_2585(string);
    }

    @Override
    default <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) { return visitor.accept(style, comp_737()); }

    @Override
    default <T> Optional<T> method_27659(class_5348.class_5245<T> visitor) { return visitor.accept(comp_737()); }

    /**
     * Returns null here, unlike the game, which gives the plain text content type.
     */
    @Override
    default class_7417.class_8823<?> method_54163() { return null; }

    /** Literal. */
    record class_2585(String comp_737) implements class_8828 {
        @Override
        public String toString() { return "literal{" + comp_737 + "}"; }
    }
}
