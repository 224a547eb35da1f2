// Stand-in for Minecraft 1.21.1's AdvancementRequirements (net.minecraft.advancement.AdvancementRequirements, intermediary class_8782).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** Groups of criterion names: every group needs one of its names obtained. */
public record class_8782(List<List<String>> comp_1922) {  // requirements
    public static final class_8782 field_46051 = new class_8782(List.of());  // EMPTY
    public static final com.mojang.serialization.Codec<class_8782> field_46052 = com.mojang.serialization.Codec.STRING.listOf().listOf()  // CODEC
            .xmap(class_8782::new, class_8782::comp_1922);

    public class_8782(class_2540 buf) {
        this(read(buf));
    }

    private static List<List<String>> read(class_2540 buf) {
        int n = buf.method_10816();
        List<List<String>> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            int m = buf.method_10816();
            List<String> group = new ArrayList<>(m);
            for (int j = 0; j < m; j++) group.add(buf.method_10800(32767));
            out.add(group);
        }
        return out;
    }

    public static class_8782 method_53883(Collection<String> names) {  // allOf
        List<List<String>> out = new ArrayList<>();
        for (String name : names) out.add(List.of(name));
        return new class_8782(out);
    }

    public boolean method_53886(Predicate<String> obtained) {  // matches
        if (comp_1922.isEmpty()) return false;
        for (List<String> group : comp_1922) {
            if (group.stream().noneMatch(obtained)) return false;
        }
        return true;
    }

    public java.util.Set<String> method_53885() {  // getNames
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        comp_1922.forEach(names::addAll);
        return names;
    }
}
