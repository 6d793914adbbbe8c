package net.minecraftforge.common.capabilities;

import java.util.function.Supplier;

// Stand-in for Forge's Capability: here it makes the value each entity holds for it.
public record Capability<T>(Supplier<T> factory) {}
