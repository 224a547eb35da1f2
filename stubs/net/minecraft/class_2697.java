// Stand-in for Minecraft 1.21.1's BlockPatternBuilder (net.minecraft.block.pattern.BlockPatternBuilder, intermediary class_2697).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Builds a block pattern from aisles of rows of characters and a predicate per character. */
public class class_2697 {
    private final List<String[]> aisles = new ArrayList<>();
    private final Map<Character, Predicate<class_2694>> charMap = new HashMap<>();

    private class_2697() {
        charMap.put(' ', position -> true);
    }

    public static class_2697 method_11701() { return new class_2697(); }  // start

    public class_2697 method_11702(String... aisle) {  // aisle
        if (aisle.length == 0 || aisle[0].isEmpty()) throw new IllegalArgumentException("Empty pattern for aisle");
        for (String row : aisle) {
            if (row.length() != aisle[0].length()) throw new IllegalArgumentException("Not all rows in the given aisle are the correct width");
        }
        // Only rows within one aisle are compared; Minecraft also throws IllegalArgumentException
        // when an aisle's height or width differs from the earlier aisles.
        aisles.add(aisle);
        return this;
    }

    public class_2697 method_11700(char key, Predicate<class_2694> predicate) {  // where
        charMap.put(key, predicate);
        return this;
    }

    @SuppressWarnings("unchecked")
    public class_2700 method_11704() {  // build
        int depth = aisles.size();
        int height = aisles.get(0).length;
        int width = aisles.get(0)[0].length();
        Predicate<class_2694>[][][] predicates = new Predicate[depth][height][width];
        for (int k = 0; k < depth; k++) {
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    Predicate<class_2694> p = charMap.get(aisles.get(k)[j].charAt(i));
                    if (p == null) throw new IllegalStateException("Predicates for character set are missing");
                    predicates[k][j][i] = p;
                }
            }
        }
        return new class_2700(predicates);
    }
}
