// Stand-in for Minecraft 1.21.1's OrderedText (net.minecraft.text.OrderedText, intermediary class_5481).
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = visitor -> true;  // EMPTY

    boolean accept(class_5224 visitor);

    static class_5481 method_30747(String string, class_2583 style) {  // styledForwardsVisitedString
        return visitor -> {
            int i = 0;
            for (int cp : string.codePoints().toArray()) {
                // The index here counts code points, while the game passes each one's char offset.
                if (!visitor.accept(i++, style, cp)) return false;
            }
            return true;
        };
    }
}
