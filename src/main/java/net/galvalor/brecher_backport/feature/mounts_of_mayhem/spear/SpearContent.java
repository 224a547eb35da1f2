package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.copper_age.CopperTier;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Holders for the spear items and sounds, and the per-tier stats that SpearItem and
 * SpearRegistrar turn into components and attributes.
 */
public final class SpearContent {
    private SpearContent() {}

    public static final ModContent.Holder<class_3414> ATTACK = new ModContent.Holder<>("SPEAR_ATTACK");
    public static final ModContent.Holder<class_3414> HIT = new ModContent.Holder<>("SPEAR_HIT");
    public static final ModContent.Holder<class_3414> LUNGE_1 = new ModContent.Holder<>("SPEAR_LUNGE_1");
    public static final ModContent.Holder<class_3414> LUNGE_2 = new ModContent.Holder<>("SPEAR_LUNGE_2");
    public static final ModContent.Holder<class_3414> LUNGE_3 = new ModContent.Holder<>("SPEAR_LUNGE_3");
    public static final ModContent.Holder<class_3414> USE = new ModContent.Holder<>("SPEAR_USE");
    public static final ModContent.Holder<class_3414> WOOD_ATTACK = new ModContent.Holder<>("SPEAR_WOOD_ATTACK");
    public static final ModContent.Holder<class_3414> WOOD_HIT = new ModContent.Holder<>("SPEAR_WOOD_HIT");
    public static final ModContent.Holder<class_3414> WOOD_USE = new ModContent.Holder<>("SPEAR_WOOD_USE");

    /**
     * Order matters: callers pick spears by index (2 copper for the camp chest, 3 iron for mobs and
     * the advancement icon, 4 golden for piglins, 5 diamond for undead-mount loot), and the
     * creative tab follows this order. Only the wooden spear is fuel and uses the wooden sounds.
     */
    public static final List<Entry> ITEMS = List.of(
            new Entry("wooden_spear", class_1834.field_8922, true, 0.65F, 15, 0.7F,
                    5.0F, 14.0F, 10.0F, 5.1F, 15.0F, 4.6F),
            new Entry("stone_spear", class_1834.field_8927, false, 0.75F, 14, 0.82F,
                    4.5F, 10.0F, 9.0F, 5.1F, 13.75F, 4.6F),
            new Entry("copper_spear", CopperTier.INSTANCE, false, 0.85F, 13, 0.82F,
                    4.0F, 9.0F, 8.25F, 5.1F, 12.5F, 4.6F),
            new Entry("iron_spear", class_1834.field_8923, false, 0.95F, 12, 0.95F,
                    2.5F, 11.0F, 6.75F, 5.1F, 11.25F, 4.6F),
            new Entry("golden_spear", class_1834.field_8929, false, 0.95F, 14, 0.7F,
                    3.5F, 13.0F, 8.5F, 5.1F, 13.75F, 4.6F),
            new Entry("diamond_spear", class_1834.field_8930, false, 1.05F, 10, 1.075F,
                    3.0F, 7.5F, 6.5F, 5.1F, 10.0F, 4.6F),
            new Entry("netherite_spear", class_1834.field_22033, false, 1.15F, 8, 1.2F,
                    2.5F, 7.5F, 5.5F, 5.1F, 8.75F, 4.6F));

    /**
     * One spear tier. attackDuration and the condition windows are in seconds (SpearItem truncates
     * them to ticks), delayTicks is the charge delay in ticks and the thresholds are speeds. The
     * holder is named after the path, so it is filled by the item registered under that path.
     */
    public record Entry(
            String path,
            ModContent.Holder<class_1792> holder,
            class_1832 tier,
            boolean fuel,
            float attackDuration,
            int delayTicks,
            float damageMultiplier,
            float dismountSeconds,
            float dismountThreshold,
            float knockbackSeconds,
            float knockbackThreshold,
            float damageSeconds,
            float damageThreshold) {

        Entry(String path, class_1832 tier, boolean fuel, float attackDuration, int delayTicks,
                float damageMultiplier, float dismountSeconds, float dismountThreshold,
                float knockbackSeconds, float knockbackThreshold, float damageSeconds,
                float damageThreshold) {
            this(path, new ModContent.Holder<>(path.toUpperCase(java.util.Locale.ROOT)), tier, fuel,
                    attackDuration, delayTicks, damageMultiplier, dismountSeconds, dismountThreshold,
                    knockbackSeconds, knockbackThreshold, damageSeconds, damageThreshold);
        }

        /** Swing length of a jab; 0.95 s becomes 19 ticks. */
        public int attackDurationTicks() {
            return (int) (attackDuration * 20.0F);
        }
    }
}
