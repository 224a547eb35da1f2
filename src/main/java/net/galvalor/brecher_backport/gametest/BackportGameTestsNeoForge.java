package net.galvalor.brecher_backport.gametest;

import java.util.List;

import net.minecraft.gametest.framework.GameTestGenerator;
import net.minecraft.gametest.framework.TestFunction;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * NeoForge generation of the shared {@link GameTestGateway} tests as {@link TestFunction}s, without
 * a template-name prefix.
 */
@GameTestHolder("brecher_backport")
@PrefixGameTestTemplate(false)
public final class BackportGameTestsNeoForge {
	/**
	 * Tests come from the shared gateway. With prefixing off, their template names are used
	 * exactly as given.
	 */
	@GameTestGenerator
	public List<TestFunction> generateTests() {
		return GameTestGateway.testFunctions();
	}
}
