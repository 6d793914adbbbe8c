package net.minecraft.world.item;

// Stand-in for Minecraft's Item (stacks are never merged here, so no size limit is kept).
public class Item {
    public Item(Properties properties) {}

    public static class Properties {
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
