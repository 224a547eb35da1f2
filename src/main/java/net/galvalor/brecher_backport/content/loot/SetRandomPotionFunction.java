package net.galvalor.brecher_backport.content.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Assigns a random potion — from the stored set when one is supplied, otherwise from the whole
 * potion registry.
 */
public final class SetRandomPotionFunction extends class_120 {

    /**
     * options is optional. When it is absent, the draw is over every registered potion.
     */
    public static final MapCodec<SetRandomPotionFunction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_53344(instance)
                    .and(class_6895.method_40340(class_7924.field_41215)
                            .optionalFieldOf("options").forGetter(f -> f.options))
                    .apply(instance, SetRandomPotionFunction::new));

    private final Optional<class_6885<class_1842>> options;

    public SetRandomPotionFunction(List<class_5341> predicates,
            Optional<class_6885<class_1842>> options) {
        super(predicates);
        this.options = options;
    }

    @Override
    public class_5339<SetRandomPotionFunction> method_29321() {
        return (class_5339<SetRandomPotionFunction>) ModContent.LOOT_FUNCTION_SET_RANDOM_POTION
                .get();
    }

    /**
     * The candidates in draw order, without the potions whose owning feature gates new
     * acquisition and is off in {@code state}. Potions the mod does not own always stay.
     */
    public static List<class_6880<class_1842>> eligiblePotions(
            Stream<? extends class_6880<class_1842>> candidates, FeatureState state) {
        Set<class_2960> gated = new HashSet<>();
        ContentCatalog catalog = ContentBootstrap.catalog();
        for (ContentEntry<class_1842> entry : catalog.entriesFor(class_7924.field_41215)) {
            GateContract contract = catalog.gateContract(entry.owner().id());
            if (entry.owner().isFeature() && contract != null
                    && contract.declares(GatePolicy.NEW_ACQUISITION)
                    && !state.isEnabled(entry.owner().id())) {
                gated.add(entry.id());
            }
        }
        return candidates.<class_6880<class_1842>>map(potion -> potion)
                .filter(potion -> potion.method_40230()
                        .map(key -> !gated.contains(key.method_29177())).orElse(true))
                .toList();
    }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        // Both branches draw with the same context source from the filtered list, so a gated
        // potion is never drawn, even when named explicitly. When nothing is left, the stack is
        // returned unchanged.
        List<class_6880<class_1842>> eligible = eligiblePotions(options.isPresent()
                ? options.get().method_40239()
                : context.method_299().method_30349().method_30530(class_7924.field_41215).method_40270(),
                FeatureStateAccess.effective());
        Optional<class_6880<class_1842>> potion = eligible.isEmpty()
                ? Optional.empty()
                : Optional.of(eligible.get(context.method_294().method_43048(eligible.size())));
        // The stack is modified in place and the same instance is returned.
        potion.ifPresent(p -> stack.method_57367(class_9334.field_49651, class_1844.field_49274,
                p, class_1844::method_57403));
        return stack;
    }
}
