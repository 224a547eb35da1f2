package net.galvalor.brecher_backport.content.particle;

import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2248;
import net.minecraft.class_2388;
import net.minecraft.class_2396;
import net.minecraft.class_2680;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * A particle type whose option is a block state, such as the creaking's {@code block_crumble}.
 * The codecs are built per instance, because each decoded option names this type.
 */
public final class BackportBlockParticleType extends class_2396<class_2388> {
    private final MapCodec<class_2388> codec;
    private final class_9139<ByteBuf, class_2388> streamCodec;

    public BackportBlockParticleType(boolean alwaysShow) {
        super(alwaysShow);
        this.codec = class_2680.field_24734.xmap(state -> new class_2388(this, state), class_2388::method_10278)
                .fieldOf("block_state");
        // The network form is the state's raw id, which both sides share through the block registry.
        this.streamCodec = class_9135.field_48550.method_56432(
                id -> new class_2388(this, class_2248.method_9531(id)),
                option -> class_2248.method_9507(option.method_10278()));
    }

    @Override
    public MapCodec<class_2388> method_29138() {
        return codec;
    }

    @Override
    public class_9139<? super class_9129, class_2388> method_56179() {
        return streamCodec;
    }
}
