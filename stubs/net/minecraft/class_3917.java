// Stand-in for Minecraft 1.21.1's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType, intermediary class_3917).
package net.minecraft;

/** A kind of screen handler: makes the client's handler for a sync id and the player's inventory. */
public class class_3917<T extends class_1703> {
    private final class_3917.class_3918<T> factory;
    private final class_7699 requiredFeatures;

    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    /** A handler of this type for the sync id and inventory (unnamed in the stand-in). */
    public T create(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }


    /** Makes a screen handler for a sync id and inventory. */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
