// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity, intermediary class_746).
package net.minecraft;

/** The player this client controls. */
public class class_746 extends class_742 {
    protected final class_310 field_3937;  // client
    public final class_634 field_3944;  // networkHandler

    public class_746(class_310 client, class_638 world, class_634 networkHandler, class_3469 stats, Object recipeBook,
            boolean lastSneaking, boolean lastSprinting) {
        super(world, networkHandler.method_2879());
        this.field_3937 = client;
        this.field_3944 = networkHandler;
    }

    public float method_3151() { return 0.0F; }  // getMountJumpStrength

    public class_1316 method_45773() { return null; }  // getJumpingMount
}
