package net.galvalor.brecher_backport.mixin.neoforge;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read-only access for loot injection: exposes a {@link LootTable}'s pool list so an entry can be
 * appended to the pool its resolved index targets.
 */
@Mixin(LootTable.class)
public interface LootTableAccessor {
	/**
	 * Returns the table's own list. Loot injection only reads it and adds whole pools through
	 * addPool.
	 */
	@Accessor("pools")
	List<LootPool> brecherBackport$getPools();
}
