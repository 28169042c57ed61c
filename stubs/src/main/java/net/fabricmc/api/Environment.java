// Stand-in for Fabric Loader's @Environment (not Fabric's code): marks what belongs to one side only.
package net.fabricmc.api;

public @interface Environment {

	EnvType value();
}
