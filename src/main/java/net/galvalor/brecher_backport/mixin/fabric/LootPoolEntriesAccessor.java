/*
 * Generated getter that exposes the entries field of class_55 as a List of class_79 to callers
 * that cast a class_55 to this interface.
 */
package net.galvalor.brecher_backport.mixin.fabric;

import java.util.List;

import net.minecraft.class_55;
import net.minecraft.class_79;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_55.class)
public interface LootPoolEntriesAccessor {
    @Accessor("entries")
    List<class_79> brecherBackport$getEntries();
}
