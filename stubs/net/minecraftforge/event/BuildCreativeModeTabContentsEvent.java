package net.minecraftforge.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

// Stand-in for Forge's BuildCreativeModeTabContentsEvent: the entries of one creative tab.
public record BuildCreativeModeTabContentsEvent(ResourceLocation tabKey, List<Item> entries) {
    public ResourceLocation getTabKey() { return tabKey; }

    public void m_246326_(Item item) { entries.add(item); }
}
