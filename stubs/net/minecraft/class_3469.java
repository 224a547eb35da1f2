// Stand-in for Minecraft 1.21.1's StatHandler (net.minecraft.stat.StatHandler, intermediary class_3469).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

public class class_3469 {
    /**
     * Minecraft synchronizes this map, but this stub does not.
     */
    protected final Object2IntMap<class_3445<?>> field_15431 = new Object2IntOpenHashMap<>();  // statMap

    public void method_15022(class_1657 player, class_3445<?> stat, int value) {  // increaseStat
        method_15023(player, stat, (int) Math.min((long) method_15025(stat) + value, Integer.MAX_VALUE));
    }

    public void method_15023(class_1657 player, class_3445<?> stat, int value) {  // setStat
        field_15431.put(stat, value);
    }

    public int method_15025(class_3445<?> stat) { return field_15431.getInt(stat); }  // getStat
}
