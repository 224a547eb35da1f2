// Stand-in for Minecraft 1.21.1's MaterialRules (net.minecraft.world.gen.surfacebuilder.MaterialRules, intermediary class_6686).
package net.minecraft;

import java.util.List;
import java.util.function.Function;

/** Surface rules: conditions and the block states chosen where they hold. */
public class class_6686 {
    public static final class_6686.class_6693 field_35222 = new Condition("stone_depth_floor");  // STONE_DEPTH_FLOOR

    public static class_6686.class_6693 method_39046(int offset, int surfaceDepthMultiplier) {  // water
        return new Condition("water");
    }

    public static class_6686.class_6693 method_39473() {  // surface
        return new Condition("surface");
    }

    public static class_6686.class_6693 method_39053(class_5321<?> noise, double min, double max) {  // noiseThreshold
        return new Condition("noise_threshold");
    }

    @SafeVarargs
    public static class_6686.class_6693 method_39055(class_5321<class_1959>... biomes) {  // biome
        return new Condition("biome");
    }

    /** A rule that always places the state. */
    public static class_6686.class_6708 method_39047(class_2680 state) {  // block
        return new Rule(context -> (x, y, z) -> state);
    }

    /** A rule that applies only where the condition holds (the stand-in does not evaluate conditions). */
    public static class_6686.class_6708 method_39049(class_6686.class_6693 condition, class_6686.class_6708 rule) {  // condition
        return new Rule(rule);
    }

    /** The first rule that gives a state wins. */
    public static class_6686.class_6708 method_39050(class_6686.class_6708... rules) {  // sequence
        List<class_6686.class_6708> list = List.of(rules);
        return new Rule(context -> {
            List<class_6715> applied = list.stream().map(rule -> rule.apply(context)).toList();
            return (x, y, z) -> {
                for (class_6715 rule : applied) {
                    class_2680 state = rule.tryApply(x, y, z);
                    if (state != null) {
                        return state;
                    }
                }
                return null;
            };
        });
    }

    /** Where a surface rule is evaluated. */
    public static final class class_6694 {
        public class_6694() {
        }
    }

    /** A condition of a surface rule. */
    public interface class_6693 {
    }

    /** A surface rule: makes a block-state rule for a context. */
    public interface class_6708 extends Function<class_6686.class_6694, class_6686.class_6715> {
        class_7243<? extends class_6686.class_6708> method_39061();  // codec
    }

    /** The state for a position, or null. */
    @FunctionalInterface
    public interface class_6715 {
        class_2680 tryApply(int x, int y, int z);
    }

    private record Condition(String kind) implements class_6693 {
    }

    private record Rule(Function<class_6694, class_6715> body) implements class_6708 {
        @Override
        public class_6715 apply(class_6694 context) {
            return body.apply(context);
        }

        @Override
        public class_7243<? extends class_6708> method_39061() {
            throw new UnsupportedOperationException("The stand-in's built-in surface rules are not serialized");
        }
    }
}
