package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

// Stand-in for Forge's FMLJavaModLoadingContext: creates a @Mod class with its own mod bus.
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }

    public static IEventBus load(String modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext();
        Class.forName(modClass).getConstructor().newInstance();
        return current.modEventBus;
    }
}
