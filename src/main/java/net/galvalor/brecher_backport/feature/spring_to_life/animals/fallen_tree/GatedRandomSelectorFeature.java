package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3141;
import net.minecraft.class_3226;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.FallenTreeConfiguration;

/**
 * A random selector, as vanilla's, whose entries that place a fallen tree are skipped while that
 * tree's gate feature is off. A skipped entry draws no random value, so with every fallen tree
 * disabled the selector behaves exactly like one that never listed them.
 */
public final class GatedRandomSelectorFeature extends class_3031<class_3141> {
    public GatedRandomSelectorFeature() {
        super(class_3141.field_24902);
    }

    @Override
    public boolean method_13151(class_5821<class_3141> context) {
        class_3141 config = context.method_33656();
        class_5281 level = context.method_33652();
        class_2794 generator = context.method_33653();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        for (class_3226 entry : config.field_13744) {
            if (!enabled(entry.field_14013)) {
                continue;
            }
            if (random.method_43057() < entry.field_14011) {
                return entry.method_14271(level, generator, random, origin);
            }
        }
        return config.field_13745.comp_349().method_39644(level, generator, random, origin);
    }

    private static boolean enabled(class_6880<class_6796> placed) {
        class_3037 config = placed.comp_349().comp_334().comp_349().comp_333();
        return !(config instanceof FallenTreeConfiguration fallen)
                || CommonInit.features().isEnabled(fallen.gateFeature());
    }
}
