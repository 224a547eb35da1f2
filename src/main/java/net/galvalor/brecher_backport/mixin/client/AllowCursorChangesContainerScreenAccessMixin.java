package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_465;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes class_465 implement AllowCursorChangesContainerAccess by returning five shadowed fields:
 * left and top position, image height, the menu, and the hovered slot. That gives cursor code read
 * access to state that is protected in the target class.
 */
@Mixin(class_465.class)
abstract class AllowCursorChangesContainerScreenAccessMixin implements AllowCursorChangesContainerAccess {
    @Shadow
    protected int field_2776;
    @Shadow
    protected int field_2800;
    @Shadow
    protected int field_2779;
    @Shadow
    protected class_1703 field_2797;
    @Shadow
    protected @Nullable class_1735 field_2787;

    @Override
    public int brecherBackport$leftPos() {
        return this.field_2776;
    }

    @Override
    public int brecherBackport$topPos() {
        return this.field_2800;
    }

    @Override
    public int brecherBackport$imageHeight() {
        return this.field_2779;
    }

    @Override
    public class_1703 brecherBackport$menu() {
        return this.field_2797;
    }

    /**
     * Marked nullable, so callers must handle a null hovered slot.
     */
    @Override
    public @Nullable class_1735 brecherBackport$cursorHoveredSlot() {
        return this.field_2787;
    }
}
