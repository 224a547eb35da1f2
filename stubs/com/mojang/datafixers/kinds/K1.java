// Replacement for DataFixerUpper's K1: a small working version of the members this mod calls.
package com.mojang.datafixers.kinds;

/** Marks a type that names a family of containers, such as {@code RecordCodecBuilder.Mu}. */
public interface K1 {
}
