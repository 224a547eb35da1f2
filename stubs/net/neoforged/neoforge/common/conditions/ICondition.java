// Stand-in for NeoForge's ICondition: a condition a data file must pass to load.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.MapCodec;

/** A load condition of a data file. */
public interface ICondition {
    /** True if the file may load. */
    boolean test(IContext context);

    /** The codec of this condition's type. */
    MapCodec<? extends ICondition> codec();

    /** What a condition may consult while data loads. */
    interface IContext {
        /** A context that offers nothing (no tags). */
        IContext EMPTY = new IContext() {};
    }
}
