package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_3542;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The kind of swing a {@link SwingAnimation} plays: none, the ordinary arm whack, or the spear's
 * forward stab. Data stores the serialized name and the network stores the ordinal, so the order
 * and the names must not change.
 */
public enum AttackAnimationType implements class_3542 {
    NONE("none"),
    WHACK("whack"),
    STAB("stab");

    public static final Codec<AttackAnimationType> CODEC = class_3542.method_28140(AttackAnimationType::values);

    /** An out-of-range id decodes as WHACK, the ordinary swing, rather than failing the packet. */
    public static final class_9139<ByteBuf, AttackAnimationType> STREAM_CODEC = class_9135.method_56375(
            id -> id >= 0 && id < values().length ? values()[id] : WHACK, AttackAnimationType::ordinal);

    private final String serializedName;

    AttackAnimationType(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }
}
