package net.galvalor.brecher_backport.mixin.neoforge;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Field access for loot injection: reads and replaces a {@link LootPool}'s private entry list.
 */
@Mixin(LootPool.class)
public interface LootPoolAccessor {
	@Accessor("entries")
	List<LootPoolEntryContainer> brecherBackport$getEntries();

	@Mutable
	@Accessor("entries")
	void brecherBackport$setEntries(List<LootPoolEntryContainer> entries);
}
