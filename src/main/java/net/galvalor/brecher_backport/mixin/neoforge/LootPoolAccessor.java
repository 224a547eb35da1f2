package net.galvalor.brecher_backport.mixin.neoforge;

import java.util.List;

import net.minecraft.class_55;
import net.minecraft.class_79;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Field access for loot injection: reads and replaces a {@link LootPool}'s private entry list.
 */
@Mixin(class_55.class)
public interface LootPoolAccessor {
	@Accessor("entries")
	List<class_79> brecherBackport$getEntries();

	@Mutable
	@Accessor("entries")
	void brecherBackport$setEntries(List<class_79> entries);
}
