// Stand-in for Minecraft 1.21.1's LootPool (net.minecraft.loot.LootPool, intermediary class_55).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.loot.v3.FabricLootPoolBuilder;

/** A pool of a loot table: its entries, conditions, functions and rolls. */
public class class_55 {
    public static final com.mojang.serialization.Codec<class_55> field_45795 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_79.CODEC.listOf().fieldOf("entries").forGetter(pool -> pool.field_953),
            class_5341.field_51809.listOf().optionalFieldOf("conditions", List.of()).forGetter(pool -> pool.field_954),
            class_131.field_50023.listOf().optionalFieldOf("functions", List.of()).forGetter(pool -> pool.field_956),
            class_5659.field_45888.fieldOf("rolls").forGetter(pool -> pool.field_957),
            class_5659.field_45888.fieldOf("bonus_rolls").orElse(class_44.method_32448(0.0F)).forGetter(pool -> pool.field_958)
    ).apply(instance, class_55::new));
    final List<class_79> field_953;  // entries
    final List<class_5341> field_954;  // conditions
    final List<class_117> field_956;  // functions
    final class_5658 field_957;  // rolls
    final class_5658 field_958;  // bonusRolls

    public class_55(List<class_79> entries, List<class_5341> conditions, List<class_117> functions, class_5658 rolls, class_5658 bonusRolls) {
        this.field_953 = List.copyOf(entries);
        this.field_954 = List.copyOf(conditions);
        this.field_956 = List.copyOf(functions);
        this.field_957 = rolls;
        this.field_958 = bonusRolls;
    }

    /** Rolling entries needs loot evaluation, which the stand-in does not do: adds nothing. */
    public void method_341(Consumer<class_1799> lootConsumer, class_47 context) {}  // addGeneratedLoot

    public static class_55.class_56 method_347() { return new class_56(); }  // builder

    /** Builds a pool; also takes built entries (Fabric). */
    public static class class_56 implements FabricLootPoolBuilder {
        final List<class_79> entries = new ArrayList<>();
        final List<class_5341> conditions = new ArrayList<>();
        final List<class_117> functions = new ArrayList<>();
        class_5658 rolls = class_44.method_32448(1.0F);
        class_5658 bonusRolls = class_44.method_32448(0.0F);

        public class_55.class_56 method_351(class_79.class_80<?> entry) { entries.add(entry.method_419()); return this; }  // with
        public class_55.class_56 method_352(class_5658 rolls) { this.rolls = rolls; return this; }  // rolls
        public class_55.class_56 method_353(class_117.class_118 function) { functions.add(function.method_515()); return this; }  // apply
        public class_55.class_56 method_356(class_5341.class_210 condition) { conditions.add(condition.build()); return this; }  // conditionally
        public class_55 method_355() { return new class_55(entries, conditions, functions, rolls, bonusRolls); }  // build

        @Override
        public class_55.class_56 with(class_79 entry) { entries.add(entry); return this; }

        static class_56 copyOf(class_55 pool) {
            class_56 builder = new class_56();
            builder.entries.addAll(pool.field_953);
            builder.conditions.addAll(pool.field_954);
            builder.functions.addAll(pool.field_956);
            builder.rolls = pool.field_957;
            builder.bonusRolls = pool.field_958;
            return builder;
        }
    }
}
