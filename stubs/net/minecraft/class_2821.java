// Stand-in for Minecraft 1.21.1's WrapperProtoChunk (net.minecraft.world.chunk.WrapperProtoChunk, intermediary class_2821).
package net.minecraft;

/** A proto chunk that stands for a finished level chunk. */
public class class_2821 extends class_2839 {
    private final class_2818 wrapped;

    public class_2821(class_2818 wrapped, boolean propagateToWrapped) {
        super(wrapped.method_12004(), class_2843.field_12950, wrapped, null, null);
        this.wrapped = wrapped;
    }

    public class_2818 method_12240() { return wrapped; }  // getWrappedChunk

    @Override
    public class_2680 method_8320(class_2338 pos) { return wrapped.method_8320(pos); }  // getBlockState

    @Override
    public class_2586 method_8321(class_2338 pos) { return wrapped.method_8321(pos); }  // getBlockEntity

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) { return wrapped.method_12010(pos, state, moved); }  // setBlockState
}
