package net.galvalor.brecher_backport.content.worldgen.template;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2470;
import net.minecraft.class_3031;
import net.minecraft.class_3485;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5497;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Places one structure template, picked from a weighted list, at the feature origin.
 *
 * <p>The template is centred horizontally on the origin, rotated by one of the entry's allowed
 * rotations, and run through the configured processors, if any.
 */
public final class TemplateFeature extends class_3031<TemplateFeatureConfiguration> {
    public TemplateFeature() {
        super(TemplateFeatureConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<TemplateFeatureConfiguration> context) {
        class_5819 random = context.method_33654();
        // The weighted list must not be empty. An empty list throws here instead of placing
        // nothing and returning false.
        TemplateFeatureConfiguration.TemplateEntry entry = context.method_33656().templates()
                .method_34973(random)
                .orElseThrow(() -> new IllegalStateException("Template feature has no weighted entries"));
        class_2470 rotation = class_156.method_32309(entry.rotations(), random);
        class_3485 manager = context.method_33652().method_8410().method_14183();
        class_3499 template = manager.method_15091(entry.template());
        // The template is shifted on both horizontal axes only, so its lowest layer stays at the
        // origin's height. For example, an unrotated template 9 wide on X and 6 deep on Z is moved
        // 4 blocks toward negative X and 3 toward negative Z.
        class_2338 position = context.method_33655()
                .method_10081(rotatedOffset(rotation, class_2350.class_2351.field_11048,
                        template.method_15160()))
                .method_10081(rotatedOffset(rotation, class_2350.class_2351.field_11051,
                        template.method_15160()));
        class_3492 settings = new class_3492()
                .method_15123(rotation)
                .method_15112(random);
        // Processors are appended in their list order, after the rotation and random are set on
        // the settings.
        context.method_33656().processors().ifPresent(processors -> {
            for (class_3491 processor : processors.comp_349().method_31027()) {
                settings.method_16184(processor);
            }
        });
        return template.method_15172(context.method_33652(), position, position, settings, random, 3);
    }

    // Half the template's size along the axis, pointing in the rotated negative direction of
    // that axis, so the template ends up centred on the origin.
    public static class_2382 rotatedOffset(class_2470 rotation, class_2350.class_2351 axis,
            class_2382 templateSize) {
        // Integer division rounds odd sizes down, so a size of 7 gives an offset of 3. The
        // rotation then turns that direction, so the template's size still sets the distance after
        // turning.
        class_2350 negative = class_2350.method_10156(class_2350.class_2352.field_11060, axis);
        return rotation.method_10503(negative).method_10163()
                .method_35862(templateSize.method_30558(axis) / 2);
    }
}
