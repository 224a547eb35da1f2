// Stand-in for Minecraft 1.21.1's TrunkPlacer (net.minecraft.world.gen.trunk.TrunkPlacer, intermediary class_5141).
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;

/** Places a tree's logs and tells the foliage placer where the leaves go. */
public abstract class class_5141 {
    final int baseHeight;
    final int firstRandomHeight;
    final int secondRandomHeight;

    /** CODEC: a trunk placer as {"type": id of its kind, ...the kind's fields}. */
    static final com.mojang.serialization.Codec<class_5141> CODEC = class_4662.registry(class_7924.field_41233).method_39673()
            .dispatch("type", class_5141::method_28903, class_5142::codec);

    static {
        // The vanilla kinds the stand-in has; a trunk placer is read by its kind's id.
        class_2378.method_10226(class_4662.registry(class_7924.field_41233), "straight_trunk_placer", class_5140.TYPE);
    }

    public class_5141(int baseHeight, int firstRandomHeight, int secondRandomHeight) {
        this.baseHeight = baseHeight;
        this.firstRandomHeight = firstRandomHeight;
        this.secondRandomHeight = secondRandomHeight;
    }

    protected abstract class_5142<?> method_28903();  // getType

    /** The trunk's height: the base height and two random parts. */
    public int method_26993(class_5819 random) {  // getHeight
        return baseHeight + random.method_43048(firstRandomHeight + 1) + random.method_43048(secondRandomHeight + 1);
    }

    /** Places the trunk of the given height at startPos; answers the foliage nodes. */
    public abstract List<class_4647.class_5208> method_26991(class_3746 world, BiConsumer<class_2338, class_2680> replacer,
            class_5819 random, int height, class_2338 startPos, class_4643 config);  // generate

    /** Turns the block under the trunk into dirt, unless it already is dirt (forced by the config). */
    protected static void method_27400(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
            class_2338 pos, class_4643 config) {  // setToDirt
        if (config.forceDirt() || !world.method_16358(pos, state -> state.method_26164(class_3481.field_29822)
                && !state.method_27852(class_2246.field_10219) && !state.method_27852(class_2246.field_10402))) {
            replacer.accept(pos, config.field_29279.method_23455(random, pos));
        }
    }

    /** Places one log if the cell can take it. */
    protected boolean method_27402(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
            class_2338 pos, class_4643 config) {  // getAndSetState
        if (class_2944.method_27371(world, pos) || world.method_16358(pos, state -> state.method_26164(class_3481.field_15475))) {
            replacer.accept(pos, config.trunkProvider().method_23455(random, pos));
            return true;
        }
        return false;
    }
}
