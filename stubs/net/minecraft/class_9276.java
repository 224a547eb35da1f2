// Stand-in for Minecraft 1.21.1's BundleContentsComponent (net.minecraft.component.type.BundleContentsComponent, intermediary class_9276).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.apache.commons.lang3.math.Fraction;

/** The stacks in a bundle, newest first, and how full they make it (each stack weighs count / max count). */
public class class_9276 {
    public static final class_9276 field_49289 = new class_9276(List.of());  // DEFAULT
    public static final com.mojang.serialization.Codec<class_9276> field_49290 = class_1799.field_24671.listOf()  // CODEC
            .xmap(class_9276::new, contents -> contents.stacks);

    final List<class_1799> stacks;
    final Fraction occupancy;

    public class_9276(List<class_1799> stacks) { this(stacks, occupancy(stacks)); }

    public class_9276(List<class_1799> stacks, Fraction occupancy) {
        this.stacks = stacks;
        this.occupancy = occupancy;
    }

    static Fraction weight(class_1799 stack) { return Fraction.getFraction(1, stack.method_7914()); }

    static Fraction occupancy(List<class_1799> stacks) {
        Fraction total = Fraction.ZERO;
        for (class_1799 stack : stacks) total = total.add(weight(stack).multiplyBy(Fraction.getFraction(stack.method_7947(), 1)));
        return total;
    }

    public class_1799 method_57422(int index) { return stacks.get(index); }  // get
    public int method_57426() { return stacks.size(); }  // size
    public Fraction method_57428() { return occupancy; }  // getOccupancy
    public boolean method_57429() { return stacks.isEmpty(); }  // isEmpty
    public Stream<class_1799> method_59707() { return stacks.stream().map(class_1799::method_7972); }  // stream

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_9276 other) || other.stacks.size() != stacks.size()) return false;
        for (int i = 0; i < stacks.size(); i++) {
            if (!class_1799.method_7973(stacks.get(i), other.stacks.get(i))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (class_1799 stack : stacks) hash = 31 * hash + class_1799.method_57355(stack);
        return hash;
    }

    @Override
    public String toString() { return "BundleContents" + stacks; }

    /** Changes a copy of the contents: adds what fits, removes the newest stack. */
    public static class class_9277 {
        public final List<class_1799> field_49296;  // stacks
        private Fraction occupancy;

        public class_9277(class_9276 base) {
            this.field_49296 = new ArrayList<>(base.stacks);
            this.occupancy = base.occupancy;
        }

        /** Adds as much of the stack as fits (merging with an equal stack) and returns how many were added. */
        public int method_57432(class_1799 stack) {  // add
            if (stack.method_7960()) return 0;
            Fraction free = Fraction.ONE.subtract(occupancy);
            int fits = Math.max(free.divideBy(weight(stack)).intValue(), 0);
            int count = Math.min(stack.method_7947(), fits);
            if (count == 0) return 0;
            occupancy = occupancy.add(weight(stack).multiplyBy(Fraction.getFraction(count, 1)));
            for (int i = 0; i < field_49296.size(); i++) {
                class_1799 existing = field_49296.get(i);
                if (class_1799.method_31577(existing, stack)) {
                    class_1799 merged = existing.method_46651(existing.method_7947() + count);
                    stack.method_7934(count);
                    field_49296.remove(i);
                    field_49296.add(0, merged);
                    return count;
                }
            }
            field_49296.add(0, stack.method_7971(count));
            return count;
        }

        /** Adds what fits of the slot's stack, taking it out of the slot. */
        public int method_57431(class_1735 slot, class_1657 player) {  // add
            class_1799 stack = slot.method_7677();
            return method_57432(stack);
        }

        public class_1799 method_57430() {  // removeFirst
            if (field_49296.isEmpty()) return null;
            class_1799 stack = field_49296.remove(0).method_7972();
            occupancy = occupancy.subtract(weight(stack).multiplyBy(Fraction.getFraction(stack.method_7947(), 1)));
            return stack;
        }

        public class_9276 method_57435() { return new class_9276(List.copyOf(field_49296), occupancy); }  // build
    }
}
