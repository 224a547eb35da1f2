package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_454;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesAdvancementAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Implements AllowCursorChangesAdvancementAccess on class_454 from four shadowed ints. Each method
 * reports whether the span between a pair of values exceeds a fixed size.
 */
@Mixin(class_454.class)
abstract class AllowCursorChangesAdvancementTabMixin implements AllowCursorChangesAdvancementAccess {
    @Shadow
    private int field_2694;
    @Shadow
    private int field_2692;
    @Shadow
    private int field_2693;
    @Shadow
    private int field_2691;

    @Override
    public boolean brecherBackport$canScrollHorizontally() {
        // For example, field_2692 = 300 and field_2694 = 40 give 260 > 234, which is true; a span
        // of exactly 234 gives false.
        return this.field_2692 - this.field_2694 > 234;
    }

    @Override
    public boolean brecherBackport$canScrollVertically() {
        return this.field_2691 - this.field_2693 > 113;
    }
}
