package net.minecraftforge.registries;

// Stand-in for Forge's RegistryObject: what a DeferredRegister entry became.
public class RegistryObject<T> {
    T value;

    public T get() { return value; }
}
