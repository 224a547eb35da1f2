package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusInventoryMenu;

/**
 * The nautilus's saddle and armor screen, laid out like the horse screen: the two equipment slots
 * down the left edge at (8, 18) and (8, 36), the nautilus itself in the 52 by 52 box beside them,
 * and the player's inventory below. A slot frame is drawn only while its slot is active.
 */
public final class NautilusInventoryScreen extends class_465<NautilusInventoryMenu> {
    /** The horse screen's background has the same slot layout and the empty entity box. */
    private static final class_2960 BACKGROUND = class_2960.method_60656("textures/gui/container/horse.png");
    private static final class_2960 SLOT = class_2960.method_60656("container/slot");
    private static final int ENTITY_BOX_X = 26;
    private static final int ENTITY_BOX_Y = 18;
    private static final int ENTITY_BOX_SIZE = 52;

    private float mouseX;
    private float mouseY;

    public NautilusInventoryScreen(NautilusInventoryMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;
        graphics.method_25302(BACKGROUND, left, top, 0, 0, this.field_2792, this.field_2779);
        // Slot frames sit one pixel up and left of the slot's item position.
        if (this.field_2797.saddleSlotActive()) {
            graphics.method_52706(SLOT, left + 7, top + 17, 18, 18);
        }
        if (this.field_2797.armorSlotActive()) {
            graphics.method_52706(SLOT, left + 7, top + 35, 18, 18);
        }
        AbstractNautilus nautilus = this.field_2797.entity();
        if (nautilus != null) {
            class_490.method_48472(graphics, left + ENTITY_BOX_X, top + ENTITY_BOX_Y,
                    left + ENTITY_BOX_X + ENTITY_BOX_SIZE, top + ENTITY_BOX_Y + ENTITY_BOX_SIZE,
                    17, 0.25F, this.mouseX, this.mouseY, nautilus);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The entity follows the cursor, so the position is kept for the next background pass.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }
}
