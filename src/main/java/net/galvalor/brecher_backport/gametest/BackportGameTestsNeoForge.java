package net.galvalor.brecher_backport.gametest;

import java.util.List;

import net.minecraft.class_6303;
import net.minecraft.class_4529;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * NeoForge generation of the shared {@link GameTestGateway} tests as {@link class_4529}s, without
 * a template-name prefix.
 */
@GameTestHolder("brecher_backport")
@PrefixGameTestTemplate(false)
public final class BackportGameTestsNeoForge {
	/**
	 * Tests come from the shared gateway. With prefixing off, their template names are used
	 * exactly as given.
	 */
	@class_6303
	public List<class_4529> generateTests() {
		return GameTestGateway.testFunctions();
	}
}
