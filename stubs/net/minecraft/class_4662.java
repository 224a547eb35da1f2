// Stand-in for Minecraft 1.21.1's TreeDecorator (net.minecraft.world.gen.treedecorator.TreeDecorator, intermediary class_4662).
package net.minecraft;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.function.BiConsumer;

/** Adds blocks around a grown tree (vines, moss, beehives, ...). */
public abstract class class_4662 {
    /** Reads and writes a decorator as {"type": id of its kind, ...the kind's fields}. */
    public static final Codec<class_4662> field_24962 = registry(class_7924.field_41232).method_39673()
            .dispatch("type", class_4662::method_28893, class_4663::codec);  // TYPE_CODEC

    protected abstract class_4663<?> method_28893();  // getType

    public abstract void method_23469(class_4662.class_7402 generator);  // generate

    /** A built-in registry found through the root registry by its key. */
    @SuppressWarnings("unchecked")
    static <T> class_2378<T> registry(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());
    }

    /** What a decorator works on: the world, where to set blocks, and the tree's positions. */
    public static final class class_7402 {  // Generator
        private final class_3746 world;
        private final BiConsumer<class_2338, class_2680> replacer;
        private final class_5819 random;
        private final ObjectArrayList<class_2338> logPositions;
        private final ObjectArrayList<class_2338> leavesPositions;
        private final ObjectArrayList<class_2338> rootPositions;

        /** The positions are copied and sorted from the lowest up. */
        public class_7402(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
                Set<class_2338> logPositions, Set<class_2338> leavesPositions, Set<class_2338> rootPositions) {
            this.world = world;
            this.replacer = replacer;
            this.random = random;
            this.rootPositions = sorted(rootPositions);
            this.logPositions = sorted(logPositions);
            this.leavesPositions = sorted(leavesPositions);
        }

        private static ObjectArrayList<class_2338> sorted(Set<class_2338> positions) {
            ObjectArrayList<class_2338> list = new ObjectArrayList<>(positions);
            list.sort(Comparator.comparingInt(class_2338::method_10264));
            return list;
        }

        public class_3746 method_43316() {  // getWorld
            return world;
        }

        public void method_43318(class_2338 pos, class_2680 state) {  // replace
            replacer.accept(pos, state);
        }

        public class_5819 method_43320() {  // getRandom
            return random;
        }

        public ObjectArrayList<class_2338> method_43321() {  // getLogPositions
            return logPositions;
        }

        public ObjectArrayList<class_2338> method_43322() {  // getLeavesPositions
            return leavesPositions;
        }
    }
}
