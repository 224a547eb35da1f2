// Stand-in for Minecraft 1.21.1's AllOfLootCondition (net.minecraft.loot.condition.AllOfLootCondition, intermediary class_8548).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Passes when every one of its terms passes. */
public class class_8548 implements class_5341 {
    private final List<class_5341> terms;

    public class_8548(List<class_5341> terms) { this.terms = List.copyOf(terms); }

    @Override
    public boolean test(class_47 context) {
        for (class_5341 term : terms) if (!term.test(context)) return false;
        return true;
    }

    public static class_8548.class_8549 method_51723(class_5341.class_210... terms) { return new class_8549(terms); }  // builder

    public static class class_8549 implements class_5341.class_210 {
        private final List<class_5341> terms = new ArrayList<>();

        public class_8549(class_5341.class_210... terms) {
            for (class_5341.class_210 term : terms) this.terms.add(term.build());
        }

        @Override
        public class_5341 build() { return new class_8548(terms); }
    }
}
