// Stand-in for Minecraft 1.21.1's WorldTickScheduler (net.minecraft.world.tick.WorldTickScheduler, intermediary class_6757).
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.LongPredicate;
import java.util.function.Supplier;

/** The ticks a level has scheduled, kept in one list. */
public class class_6757<T> implements class_6762<T> {
    private final List<class_6760<T>> ticks = new ArrayList<>();

    public class_6757(LongPredicate tickingFutureReadyPredicate, Supplier<class_3695> profilerGetter) {
    }

    public class_6757() {
    }

    @Override
    public void method_39363(class_6760<T> orderedTick) {  // scheduleTick
        if (!method_8674(orderedTick.pos(), orderedTick.type())) {
            ticks.add(orderedTick);
        }
    }

    @Override
    public boolean method_8674(class_2338 pos, T type) {  // isQueued
        for (class_6760<T> tick : ticks) {
            if (tick.pos().equals(pos) && tick.type() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int method_20825() {  // getTickCount
        return ticks.size();
    }

    /** Copies the source's ticks inside the box, moved by the offset. */
    public void method_48167(class_6757<T> source, class_3341 box, class_2382 offset) {  // scheduleTicks
        for (class_6760<T> tick : new ArrayList<>(source.ticks)) {
            if (box.method_14662(tick.pos())) {
                method_39363(new class_6760<>(tick.type(), tick.pos().method_10081(offset), tick.triggerTick(), tick.subTickOrder()));
            }
        }
    }

    /** Runs, in order, up to maxTicks ticks that are due at the given time. */
    public void tick(long time, int maxTicks, BiConsumer<class_2338, T> ticker) {
        List<class_6760<T>> due = new ArrayList<>();
        for (class_6760<T> tick : ticks) {
            if (tick.triggerTick() <= time) {
                due.add(tick);
            }
        }
        due.sort(Comparator.comparingLong(class_6760<T>::triggerTick).thenComparingLong(class_6760::subTickOrder));
        int run = 0;
        for (class_6760<T> tick : due) {
            if (run++ >= maxTicks) {
                break;
            }
            ticks.remove(tick);
            ticker.accept(tick.pos(), tick.type());
        }
    }
}
