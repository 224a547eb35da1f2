// Stand-in for Minecraft 1.21.1's BlockEntityUpdateS2CPacket (net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket, intermediary class_2622).
package net.minecraft;

public class class_2622 implements class_2596<Object> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    public class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {  // create
        class_1937 world = blockEntity.method_10997();
        // A block entity without a world gets null registries here; Minecraft reads them from the
        // world directly.
        class_2487 nbt = blockEntity.method_38244(world == null ? null : world.method_30349());
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), nbt);
    }

    public class_2338 method_11293() { return pos; }  // getPos
    public class_2591<?> method_11291() { return blockEntityType; }  // getBlockEntityType
    public class_2487 method_11290() { return nbt; }  // getNbt

    @Override
    public void method_11054(Object listener) {
    }
}
