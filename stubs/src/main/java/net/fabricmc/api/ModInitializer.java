// Stand-in for Fabric Loader's ModInitializer (not Fabric's code): a mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {

	void onInitialize();
}
