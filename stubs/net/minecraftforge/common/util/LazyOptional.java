package net.minecraftforge.common.util;

// Stand-in for Forge's LazyOptional.
public record LazyOptional<T>(T value) {
    public T orElse(T other) { return value != null ? value : other; }
}
