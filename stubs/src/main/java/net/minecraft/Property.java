// The stand-ins' own block state property: a key with a name.
package net.minecraft;

public record Property<T>(String name) {
}
