/*
 * Holds a key under class_7924.field_41239 and, through the class_2256 hooks, resolves that key
 * and runs the entry at the position from pos.method_10084(). Every hook checks the pale_moss
 * feature flag, so with the flag off the block refuses the action and does nothing. CODEC reads
 * and writes the key, so blocks with different keys serialize differently.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_moss;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;

public final class PaleMossBlock extends class_2248 implements class_2256 {
    /**
     * CODEC stores the key under the field name "feature" together with the settings from
     * method_54096, and rebuilds the block through the two-argument constructor.
     */
    public static final MapCodec<PaleMossBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_5321.method_39154(class_7924.field_41239).fieldOf("feature").forGetter(block -> block.feature),
            method_54096()).apply(instance, PaleMossBlock::new));

    private final class_5321<class_2975<?, ?>> feature;

    public PaleMossBlock(class_5321<class_2975<?, ?>> feature, class_4970.class_2251 settings) {
        super(settings);
        this.feature = feature;
    }

    @Override protected MapCodec<PaleMossBlock> method_53969() { return CODEC; }

    /**
     * Returns true only when pale_moss is enabled and the state at pos.method_10084() reports
     * method_26215; method_9652 targets the same position.
     */
    @Override public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        class_2338 target = pos.method_10084();
        return enabled() && level.method_8320(target).method_26215();
    }

    @Override public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // Returns with no effect while pale_moss is disabled, whatever the result of the earlier
        // hooks was.
        if (!enabled()) return;
        // If the registry or the key's entry is missing, the Optional chain stays empty and
        // nothing is placed. Otherwise the holder's comp_349() runs with
        // level.method_14178().method_12129(), the random source and the position above pos.
        level.method_30349().method_33310(class_7924.field_41239)
                .flatMap(registry -> registry.method_40264(feature))
                .ifPresent(holder -> holder.comp_349()
                        .method_12862(level, level.method_14178().method_12129(), random, pos.method_10084()));
    }

    @Override public class_2256.class_9077 method_55770() {
        return class_2256.class_9077.field_47834;
    }

    /**
     * Reads the flag through CommonInit.features() on every call instead of caching it, so a
     * change takes effect on the next hook.
     */
    private static boolean enabled() {
        return CommonInit.features().isEnabled("pale_moss");
    }
}
