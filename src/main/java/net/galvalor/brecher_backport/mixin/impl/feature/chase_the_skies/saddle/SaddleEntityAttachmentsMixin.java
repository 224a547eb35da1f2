/*
 * Adds an averaging query to class_9066 through SaddleAttachmentAccess, reading the shadowed map
 * from attachment kind to a list of points.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import java.util.List;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleAttachmentAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_9066.class)
abstract class SaddleEntityAttachmentsMixin implements SaddleAttachmentAccess {
    @Shadow
    @Final
    private Map<class_9064, List<class_243>> field_47752;

    @Override
    public class_243 brecherBackport$average(class_9064 attachment) {
        List<class_243> points = this.field_47752.get(attachment);
        // A missing key and an empty list both throw, so callers may ask only for kinds that have
        // points. This also keeps the divisor below above zero.
        if (points == null || points.isEmpty()) {
            throw new IllegalStateException("No attachment points of type: " + attachment);
        }
        class_243 total = class_243.field_1353;
        for (class_243 point : points) {
            total = total.method_1019(point);
        }
        // The sum starts from field_1353, adds each point with method_1019 and is scaled by 1.0 /
        // size. With two points the factor is 0.5, and with four it is 0.25.
        return total.method_1021(1.0 / points.size());
    }
}
