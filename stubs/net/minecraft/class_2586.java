// Stand-in for Minecraft 1.21.1's BlockEntity (net.minecraft.block.entity.BlockEntity, intermediary class_2586).
package net.minecraft;

/** A block's extra data: keeps its type, position, cached state and world. */
public class class_2586 {
    private class_2591<?> type;
    protected class_1937 field_11863;  // world
    protected class_2338 field_11867;  // pos
    private class_2680 cachedState;
    protected boolean field_11865;  // removed
    private class_9323 components = class_9323.method_57827().method_57838();

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos == null ? null : pos.method_10062();
        this.cachedState = state;
    }

    protected class_2586() {}

    public class_1937 method_10997() { return field_11863; }  // getWorld
    void setWorld(class_1937 world) { this.field_11863 = world; }
    /** A new block entity of the type that the saved "id" names, read from the saved data; null when the id names none. */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_7225.class_7874 registries) {  // createFromNbt
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null) return null;
        // Minecraft catches a failure to create or read the block entity, logs it and yields null;
        // here such an exception reaches the caller.
        return class_7923.field_41181.method_17966(id).map(type -> {
            class_2586 entity = type.method_11032(pos, state);
            if (entity != null) entity.method_58690(nbt, registries);
            return entity;
        }).orElse(null);
    }
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}  // writeNbt
    public class_2680 method_11010() { return cachedState; }  // getCachedState
    void setCachedState(class_2680 state) { this.cachedState = state; }
    public void method_11012() { this.field_11865 = true; }  // markRemoved
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}  // readNbt
    public boolean method_11015() { return field_11865; }  // isRemoved
    public class_2338 method_11016() { return field_11867; }  // getPos
    public class_2591<?> method_11017() { return type; }  // getType
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }  // toInitialChunkDataNbt
    public class_2596 method_38235() { return null; }  // toUpdatePacket
    public class_2487 method_38242(class_7225.class_7874 registries) {  // createNbtWithIdentifyingData
        class_2487 nbt = method_38244(registries);
        // A missing type id is skipped here, while Minecraft throws when it cannot find the type's
        // id.
        class_2960 id = type == null ? null : class_2591.method_11033(type);
        if (id != null) nbt.method_10582("id", id.toString());
        if (field_11867 != null) {
            nbt.method_10569("x", field_11867.method_10263());
            nbt.method_10569("y", field_11867.method_10264());
            nbt.method_10569("z", field_11867.method_10260());
        }
        return nbt;
    }
    public class_2487 method_38244(class_7225.class_7874 registries) {  // createNbt
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }
    /**
     * Empty here; in Minecraft this marks the chunk as changed and updates nearby comparators when
     * a world is set.
     */
    public void method_5431() {}  // markDirty
    public class_9323 method_57590() { return components; }  // createComponentMap
    /**
     * The stack is ignored here, while Minecraft copies the stack's components into this block
     * entity.
     */
    public void method_58683(class_1799 stack) {}  // readComponents
    public void method_58684(class_9323 components) { this.components = components; }  // setComponents
    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }  // read
    public void method_58691(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }  // readComponentlessNbt
    public class_2487 method_58692(class_7225.class_7874 registries) { return method_38244(registries); }  // createComponentlessNbt
    public class_9323 method_58693() { return components; }  // getComponents
    public boolean method_61176(class_2680 state) { return type == null || type.supports(state); }  // supports
}
