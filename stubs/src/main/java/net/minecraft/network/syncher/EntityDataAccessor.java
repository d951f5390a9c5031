// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {}
