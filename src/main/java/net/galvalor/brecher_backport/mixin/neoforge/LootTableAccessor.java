package net.galvalor.brecher_backport.mixin.neoforge;

import java.util.List;

import net.minecraft.class_55;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read-only access for loot injection: exposes a {@link LootTable}'s pool list so an entry can be
 * appended to the pool its resolved index targets.
 */
@Mixin(class_52.class)
public interface LootTableAccessor {
	/**
	 * Returns the table's own list. Loot injection only reads it and adds whole pools through
	 * addPool.
	 */
	@Accessor("pools")
	List<class_55> brecherBackport$getPools();
}
