// Stand-in for Minecraft 1.21.1's PlayerEntityModel (net.minecraft.client.render.entity.model.PlayerEntityModel, intermediary class_591).
package net.minecraft;

/** The player's model: a biped with sleeves, pants and jacket. */
public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484;  // leftSleeve
    public final class_630 field_3486;  // rightSleeve
    public final class_630 field_3482;  // leftPants
    public final class_630 field_3479;  // rightPants
    public final class_630 field_3483;  // jacket
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
        this.thinArms = thinArms;
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
    }

    @Override
    public void method_2805(boolean visible) {  // setVisible
        super.method_2805(visible);
        this.field_3484.field_3665 = visible;
        this.field_3486.field_3665 = visible;
        this.field_3482.field_3665 = visible;
        this.field_3479.field_3665 = visible;
        this.field_3483.field_3665 = visible;
    }

    /**
     * Draws nothing in this stub; Minecraft's player model renders its cloak part here.
     */
    public void method_2823(class_4587 matrices, class_4588 vertices, int light, int overlay) {}  // renderCape
}
