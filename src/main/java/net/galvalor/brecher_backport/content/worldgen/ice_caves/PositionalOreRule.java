/*
 * Defines block predicates that may look at the position as well as the state, with a codec that
 * reads and writes them as nested data. CODEC dispatches on a "predicate_type" string from Kind.
 * The All, Any and Not forms reuse the same codec through Codec.recursive, so rules nest to any
 * depth. Each record returns its own Kind. A rule written as a lambda keeps the default kind(): it
 * can be tested but throws when encoded.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3542;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Ore target predicate that can consider the full target position.
 */
@FunctionalInterface
public interface PositionalOreRule {
    boolean test(class_2680 state, class_2338 pos, class_5819 random);

    default Kind kind() {
        throw new UnsupportedOperationException("Unserializable test rule");
    }

    /**
     * Each kind reads its own field: tag, block, min_inclusive and max_inclusive, rules, or rule.
     */
    Codec<PositionalOreRule> CODEC = Codec.recursive(
        "ice_caves_ore_rule",
        self -> Kind.CODEC.dispatch("predicate_type", PositionalOreRule::kind, kind -> switch (kind) {
            case TAG -> class_6862.method_40090(class_7924.field_41254).fieldOf("tag").xmap(Tag::new, r -> r.tag());
            case BLOCK -> class_7923.field_41175.method_39673().fieldOf("block").xmap(BlockMatch::new, r -> r.block());
            // If min_inclusive exceeds max_inclusive, the resulting rule matches no position.
            case HEIGHT -> RecordCodecBuilder.<Height>mapCodec(i -> i.group(
                Codec.INT.fieldOf("min_inclusive").forGetter(Height::minInclusive),
                Codec.INT.fieldOf("max_inclusive").forGetter(Height::maxInclusive)
            ).apply(i, Height::new));
            case ALL -> self.listOf().fieldOf("rules").xmap(All::new, r -> r.rules());
            case ANY -> self.listOf().fieldOf("rules").xmap(Any::new, r -> r.rules());
            case NOT -> self.fieldOf("rule").xmap(Not::new, r -> r.rule());
        })
    );

    /**
     * The strings given here are what method_15434 returns, and Kind.CODEC matches data against
     * them.
     */
    enum Kind implements class_3542 {
        TAG("minecraft:tag_match"),
        BLOCK("minecraft:block_match"),
        HEIGHT("minecraft:height_match"),
        ALL("minecraft:all_of"),
        ANY("minecraft:any_of"),
        NOT("minecraft:not");

        static final Codec<Kind> CODEC = class_3542.method_28140(Kind::values);

        private final String name;

        Kind(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }
    }

    /**
     * Looks only at tag membership of the state; pos and random are ignored.
     */
    record Tag(class_6862<class_2248> tag) implements PositionalOreRule {
        @Override
        public Kind kind() {
            return Kind.TAG;
        }

        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            return state.method_26164(tag);
        }
    }

    record BlockMatch(class_2248 block) implements PositionalOreRule {
        @Override
        public Kind kind() {
            return Kind.BLOCK;
        }

        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            return state.method_27852(block);
        }
    }

    /**
     * Ignores the state and checks y against both bounds inclusively, so 0..10 accepts y = 0 and y
     * = 10.
     */
    record Height(int minInclusive, int maxInclusive) implements PositionalOreRule {
        @Override
        public Kind kind() {
            return Kind.HEIGHT;
        }

        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            return minInclusive <= pos.method_10264() && pos.method_10264() <= maxInclusive;
        }
    }

    record All(List<PositionalOreRule> rules) implements PositionalOreRule {
        /**
         * Copies rules into an unmodifiable list; a null list or null entry throws.
         */
        public All {
            rules = List.copyOf(rules);
        }

        @Override
        public Kind kind() {
            return Kind.ALL;
        }

        /**
         * Stops at the first failing rule. An empty list matches everything.
         */
        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            for (PositionalOreRule rule : rules) {
                if (!rule.test(state, pos, random)) {
                    return false;
                }
            }
            return true;
        }
    }

    record Any(List<PositionalOreRule> rules) implements PositionalOreRule {
        public Any {
            rules = List.copyOf(rules);
        }

        @Override
        public Kind kind() {
            return Kind.ANY;
        }

        /**
         * Stops at the first match. An empty list matches nothing.
         */
        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            for (PositionalOreRule rule : rules) {
                if (rule.test(state, pos, random)) {
                    return true;
                }
            }
            return false;
        }
    }

    record Not(PositionalOreRule rule) implements PositionalOreRule {
        @Override
        public Kind kind() {
            return Kind.NOT;
        }

        /**
         * Inverts the inner result, so Not of an empty All matches nothing.
         */
        @Override
        public boolean test(class_2680 state, class_2338 pos, class_5819 random) {
            return !rule.test(state, pos, random);
        }
    }
}
